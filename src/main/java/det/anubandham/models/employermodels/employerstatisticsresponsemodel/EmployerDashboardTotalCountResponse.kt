/*
 * Holds one flat set of dashboard tallies for a user reference number and a district name,
 * covering applications, interview requests, jobseekers and employers.
 */
package det.anubandham.models.employermodels.employerstatisticsresponsemodel

/**
 * Every property is a non-null val, so an instance cannot be changed after it is built; isActive,
 * isClosed and isExpire are Int like the tallies rather than Boolean, and data-class equality
 * compares all fields.
 */
data class EmployerDashboardTotalCountResponse(
    val userRefNo: String,
    val totalApplication: Int,
    val totalPending: Int,
    val totalShortlisted: Int,
    val totalSelected: Int,
    val totalInterviewReuest: Int,
    val totalRequestAccepted: Int,
    val totalRequestRejected: Int,
    val isActive: Int,
    val isClosed: Int,
    val isExpire: Int,
    val homeJobseekerTotal: Int,
    val homeEmployerTotal: Int,
    val jobseekerTotal: Int,
    val jobseekerRegistered: Int,
    val jobseekerOnHold: Int,
    val jobseekerReject: Int,
    val jobseekerRemove: Int,
    val districtName: String,
    val employerTotal: Int,
    val employerSelefApprove: Int,
    val employerApprove: Int,
    val employerOnHold: Int,
    val employerRegistered: Int,
    val employerReject: Int,
    val employerRemove: Int,
    val totalRecommdedJob: Int
)
