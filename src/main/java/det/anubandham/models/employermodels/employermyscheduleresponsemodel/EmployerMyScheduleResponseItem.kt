/*
 * Holds one schedule entry, linking a candidate to a job application, its schedule and its status.
 */
package det.anubandham.models.employermodels.employermyscheduleresponsemodel

/**
 * Three fields are typed Any, so callers must check or cast them before use.
 */
data class EmployerMyScheduleResponseItem(
    val candidate: String,
    val candidateId: String,
    val employer: Any,
    val id: Int,
    val applicationId: Int,
    val jobAppliedId: Int,
    val jobDetail: Any,
    val jobRefNo: String,
    val jobSeekerComment: String,
    val jobTitle: String,
    val schedule: String,
    val scheduleFromTo: Any,
    val scheduleId: Int,
    val status: String
)
