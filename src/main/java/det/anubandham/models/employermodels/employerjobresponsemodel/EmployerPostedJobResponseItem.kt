/*
 * Carries one posted job's dates, status flags and applicant counts per stage as an immutable data
 * class.
 */
package det.anubandham.models.employermodels.employerjobresponsemodel

data class EmployerPostedJobResponseItem(
    val createdOn: String,
    val employerId: String,
    val expiringOn: String,
    val id: Int,
    val isActive: Boolean,
    val isClosed: Boolean,
    val jobRefNo: String,
    val jobStatus: String,
    val jobTitle: String,
    val jobTitleId: Any,
    val totalApplication: Int,
    val totalInterviewReuest: Int,
    val totalPending: Int,
    val totalRequestAccepted: Int,
    val totalRequestRejected: Int,
    val totalSelected: Int,
    val totalShortlisted: Int
)
