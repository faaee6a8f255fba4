/*
 * Holds a decoded job-fair list reply: the listing payload plus the numeric status code.
 */
package det.anubandham.models.DistrictHORO.jobfairlistresponsemodel

data class JobFairListRequestResponseModel(
    val response: JobFairListResponseModel,
    val statusCode: Int
)
