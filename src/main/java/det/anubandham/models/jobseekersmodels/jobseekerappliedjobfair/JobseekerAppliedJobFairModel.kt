/*
 * The top-level response wrapper: a status code plus one page of applied job fair rows, which Gson
 * fills by the SerializedName keys.
 */
package det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair

import com.google.gson.annotations.SerializedName

data class JobseekerAppliedJobFairModel(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("response")
    val response: JobseekerAppliedJobFairResponseModel
)
