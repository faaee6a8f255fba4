/*
 * Top-level envelope that pairs a status code with the paged result, which Gson decodes into the
 * nested models.
 */
package det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel

import com.google.gson.annotations.SerializedName

data class JobSeekerServiceRequestResponseModel(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("response") val response: JobSeekerServiceReqResponseModel
)
