/*
 * Pairs an integer status code with one page of job-fair job listings.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemployerlinkjoblistresponsemodel

data class EmployerJobFairLinkJobListRequestResponseModel(
    val statusCode: Int,
    val response: EmployerJobFairLinkJobListResponseModel)
