/*
 * Holds one user's postal and contact record, storing each location level as both a numeric id and
 * a nested object.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Equality and copy cover every field, and none may be null, including those typed Any.
 */
data class UserCommunication(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val cityId: Int,
    val cityMaster: City,
    val createdBy: Any,
    val createdDate: String,
    val district: District,
    val districtId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val officeEmail: Any,
    val officeNumber: Any,
    val pincode: Int,
    val stateId: Int,
    val states: States,
    val taluka: Taluka,
    val talukaId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val website: Any
)
