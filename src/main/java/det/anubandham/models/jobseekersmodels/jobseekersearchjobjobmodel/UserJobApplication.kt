/*
 * Immutable record linking a user, by userMasterId, to one job post by jobPostId, carrying a
 * numeric status id, active/deleted flags and an untyped list of scheduled interviews.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class UserJobApplication(
    val appNo: Any,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val jobPostId: Int,
    val jobStatus: Any,
    val jobStatusId: Int,
    val scheduleInterviews: List<Any>,
    val updatedBy: Any,
    val updatedDate: String,
    val userMaster: Any,
    val userMasterId: String
)
