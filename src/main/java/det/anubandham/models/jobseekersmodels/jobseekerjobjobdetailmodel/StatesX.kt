package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Same fields as States but a distinct type, so values of one can't be passed where the other is
 * expected.
 */
data class StatesX(
    val createdBy: Any,
    val createdDate: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val updatedBy: Any,
    val updatedDate: String
)
