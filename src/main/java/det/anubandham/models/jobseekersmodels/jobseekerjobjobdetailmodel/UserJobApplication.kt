/*
 * Holds one job application record as an immutable value linking userMasterId to jobPostId.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * appNo, jobStatus and userMaster are typed Any and need casts before use.
 */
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
