/*
 * Describes one job an employer listed at a job fair, with references, dates, status flags,
 * application count and its UserJobApplication entries.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel

import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.UserJobApplication

/**
 * Dates stay plain strings, and refNo is an Int while employerRefNo is a String.
 */
data class JobSeekerJobFairEmployerListedJobResponseItemModel(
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
