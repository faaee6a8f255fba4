/*
 * Immutable value holder for one communication record: three address lines, city, pincode, office
 * email and number, website, location ids, active and deleted flags, and created/updated audit
 * fields, with equality and copy() generated by the data class.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel

data class UserCommunication(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val createdBy: Any,
    val createdDate: String,
    val district: Any,
    val districtId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val officeEmail: String,
    val officeNumber: String,
    val pincode: Int,
    val stateId: Int,
    val states: Any,
    val taluka: Any,
    val talukaId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val website: String
)
