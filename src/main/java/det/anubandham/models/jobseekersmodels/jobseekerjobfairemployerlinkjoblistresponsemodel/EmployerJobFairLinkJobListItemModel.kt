/*
 * Holds one job posting linked to a job fair and an employer as an immutable record, with status
 * flags, dates kept as strings, and a nested list of UserJobApplication entries.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemployerlinkjoblistresponsemodel

import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.UserJobApplication

/**
 * All seventeen properties are non-nullable, so every one must be supplied on construction.
 */
data class EmployerJobFairLinkJobListItemModel(
    val id: Int,
    val userId: String,
    val jobFairId: Int,
    val jobFairName: String,
    val refNo: Int,
    val employerRefNo: String,
    val employerName: String,
    val jobTitle: String,
    val totalApplication: Int,
    val createdOn: String,
    val expiringOn: String,
    val isActive: Boolean,
    val isClosed: Boolean,
    val jobStatus: String,
    val jobId: Int,
    val userJobApplicationId: Int,
    val userJobApplication: List<UserJobApplication>
)
