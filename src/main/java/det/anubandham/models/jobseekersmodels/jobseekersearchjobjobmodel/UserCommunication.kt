/*
 * Immutable record of one user's postal and office contact details, keyed by userMasterId; state,
 * district and taluka appear both as numeric ids and as untyped Any fields, with active/deleted
 * flags and created/updated audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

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
