/*
 * Holds a Result together with a numeric status and flags for completion, success, cancellation
 * and fault.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * asyncState and exception are typed Any, so callers must cast them before use.
 */
data class JobSeekerJoblistJobDetailModel(
    val asyncState: Any,
    val creationOptions: Int,
    val exception: Any,
    val id: Int,
    val isCanceled: Boolean,
    val isCompleted: Boolean,
    val isCompletedSuccessfully: Boolean,
    val isFaulted: Boolean,
    val result: Result,
    val status: Int
)
