/*
 * Immutable record of one applied job: employer, reference number, title, application date and
 * status, all kept as strings.
 */
package det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel

data class MyAppliedJobItem(
    val appliedOn: String,
    val employer: String,
    val employerId: String,
    val id: Int,
    val jobAppId: Int,
    val jobPosts: Any,
    val jobRefNo: String,
    val jobTitle: String,
    val status: String
)
