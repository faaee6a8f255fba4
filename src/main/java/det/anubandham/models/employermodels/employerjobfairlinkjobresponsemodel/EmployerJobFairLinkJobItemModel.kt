/*
 * Holds one job listing from the job fair link response: its identity and owner fields, creation
 * and expiry dates kept as strings, status flags, and counts of applications by category and of
 * interview requests.
 */
package det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel

/**
 * Equality, hashing and copy come from the data class over every field; isPostedForCurrentJobFair
 * is an Int, unlike the Boolean flags.
 */
data class EmployerJobFairLinkJobItemModel (
    val id: Int,
    val employerId: String,
    val organisationName: String,
    val jobRefNo: Int,
    val jobTitleId: String,
    val jobTitle: String,
    val createdOn: String,
    val expiringOn: String,
    val isDateExpired: Boolean,
    val isActive: Boolean,
    val jobStatus: String,
    val totalApplication: Int,
    val scApplication: Int,
    val stApplication: Int,
    val sebcApplication: Int,
    val generalApplication: Int,
    val isPostedForCurrentJobFair: Int,
    val isClosed: Boolean,
    val totalPending: Int,
    val totalShortlisted: Int,
    val totalSelected: Int,
    val totalInterviewReuest: Int,
    val totalRequestAccepted: Int,
    val totalRequestRejected: Int,
    val jobNature: String,
    val totalJobFairListed: Int
)
