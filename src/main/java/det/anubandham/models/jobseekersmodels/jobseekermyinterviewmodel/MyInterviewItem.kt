/*
 * Carries one interview entry as an immutable value, grouping its job, employer, candidate,
 * schedule, job fair and status details in a single object.
 */
package det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel

/**
 * Every property is non-null and has no default, so each constructor call must supply all 21
 * values, and generated equality, hashing and copy cover every one.
 */
data class MyInterviewItem(
    val id: Int,
    val applicationId: Int,
    val jobAppliedId: Int,
    val jobRefNo: String,
    val employer: String,
    val candidate: String,
    val candidateId: String,
    val jobTitle: String,
    val schedule: String,
    val jobDetail: String,
    val status: String,
    val scheduleStatusId: Int,
    val scheduleFromTo: String,
    val jobSeekerComment: String,
    val jobFairParticipationStatus: String,
    val jobFairId: String,
    val jobFairName: String,
    val jobFairAttandStatus: Int,
    val modeofInterview: String,
    val description: String,
    val totalVacancy: Int,

    )
