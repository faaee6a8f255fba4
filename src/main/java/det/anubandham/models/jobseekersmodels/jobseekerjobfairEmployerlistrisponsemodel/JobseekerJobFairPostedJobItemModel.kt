/*
 * Holds one job post linked to a job fair, embedding its full job post alongside activity,
 * deletion and audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

data class JobseekerJobFairPostedJobItemModel(
    val id: Int,
    val jobFairId: Int,
    val jobPostId: Int,
    val jobPost: JobseekerJobFairJobPostModel,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val createdDate: String,
    val createdBy: String,
    val updatedDate: String,
    val updatedBy: String
)
