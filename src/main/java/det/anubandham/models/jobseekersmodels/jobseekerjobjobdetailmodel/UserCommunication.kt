/*
 * Holds one contact and address record as an immutable value, with numeric ids such as stateId
 * kept beside nested District and StatesX objects.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Only cityMaster may be null; createdBy, taluka and updatedBy are typed Any, so readers must cast
 * them.
 */
data class UserCommunication(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val cityId: Int,
    val cityMaster: String?,
    val createdBy: Any,
    val createdDate: String,
    val district: District,
    val districtId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val officeEmail: String,
    val officeNumber: String,
    val pincode: Int,
    val stateId: Int,
    val states: StatesX,
    val taluka: Any,
    val talukaId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val website: String
)
