/*
 * Holds one candidate's application to a job post: candidate, employer and post ids, the nested
 * JobPosts, and applied date and status as plain strings.
 */
package det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel

data class EmployerJobResponseCandidateListItem(
    val appliedOn: String,
    val candidateId: String,
    val candidateName: String,
    val employerId: String,
    val experience: String,
    val experienceMonth: String,
    val experienceYear: String,
    val id: Int,
    val jobAppliedId: Int,
    val jobPostId: Int,
    val jobPosts: JobPosts,
    val jobRefNo: String,
    val status: String
)
