/*
 * Immutable record of a state: name, id, active and deleted flags, and audit users and dates kept
 * as plain strings.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class States(
    val createdBy: Any,
    val createdDate: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val updatedBy: Any,
    val updatedDate: String
)
