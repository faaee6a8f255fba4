/*
 * Immutable district record holding its state, audit fields and active or deleted flags; createdBy
 * and updatedBy are untyped Any.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

data class District(
    val code: String,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val states: States,
    val updatedBy: Any,
    val updatedDate: String
)
