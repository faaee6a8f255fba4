/*
 * Holds one district, its audit fields and its state, given both as stateId and as nested States.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Here createdBy and updatedBy are typed Any, so they take any value.
 */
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
