/*
 * Pairs a numeric status code with the paged employer-list response body.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel

data class JobseekerJobfairEmpListRequestResponseModel (
    val statusCode: Int,
    val response: JobseekerJobfairEmpListResponseModel
)
