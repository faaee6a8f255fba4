/*
 * Wraps a grievance reply: Gson maps the JSON keys statusCode and response onto a status number
 * and one paged result.
 */
package det.anubandham.models.jobseekersmodels.jobseekergrievancerequestresponsemodel

import com.google.gson.annotations.SerializedName

data class JobseekerGrievanceRequestResponseModel(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("response")
    val response: JobseekerGrievanceResponseModel
)
