/*
 * Immutable state record with stateId and name, active and deleted flags, and creation and update
 * audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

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
