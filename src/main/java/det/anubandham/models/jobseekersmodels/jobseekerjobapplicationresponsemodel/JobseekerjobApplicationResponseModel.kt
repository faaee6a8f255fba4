/*
 * Holds one job application record as an immutable data class, pairing the job post and status ids
 * with their related objects and audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobapplicationresponsemodel

/**
 * Related objects such as jobPost, jobStatus and userMaster are typed Any, so callers must check
 * or cast them before use.
 */
data class JobseekerjobApplicationResponseModel(
    val appNo: Any,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val jobPost: Any,
    val jobPostId: Int,
    val jobStatus: Any,
    val jobStatusId: Int,
    val scheduleInterviews: List<Any>,
    val updatedBy: Any,
    val updatedDate: String,
    val userMaster: Any,
    val userMasterId: String
)
