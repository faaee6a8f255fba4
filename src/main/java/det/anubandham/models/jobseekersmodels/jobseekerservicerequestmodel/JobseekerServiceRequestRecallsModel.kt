/*
 * Holds one recall entry from the serviceRequestRecalls list of a request item, with its ids and
 * the reason and answer text.
 */
package det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel

import com.google.gson.annotations.SerializedName

data class JobseekerServiceRequestRecallsModel(
    @SerializedName("id") val id: Int,
    @SerializedName("serviceRequestId") val serviceRequestId: Int,
    @SerializedName("serviceRequests") val serviceRequests: String,
    @SerializedName("recallReason") val recallReason: String,
    @SerializedName("recallAnswer") val recallAnswer: String
)
