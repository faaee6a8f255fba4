/*
 * Pairs a JobFairUserResponseModel body with a numeric status code.
 */
package det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel

data class JobFairUserRequestResponseModel(
    val response: JobFairUserResponseModel,
    val statusCode: Int
)
