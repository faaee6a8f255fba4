/*
 * One page of applied job fair rows, with pageNumber, pageSize and totalRows carried along as the
 * server sends them.
 */
package det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this from the response field of JobseekerAppliedJobFairModel. Each element of items
 * is parsed as a JobseekerAppliedJobFairResponseItemModel.
 */
data class JobseekerAppliedJobFairResponseModel(
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("totalRows")
    val totalRows: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("items")
    val items: List<JobseekerAppliedJobFairResponseItemModel>,
    @SerializedName("fromQuery")
    val fromQuery: String
)
