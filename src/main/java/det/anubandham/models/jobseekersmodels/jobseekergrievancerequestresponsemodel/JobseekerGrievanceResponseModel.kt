/*
 * Holds one page of grievance results as Gson reads it from JSON: the page number and size, the
 * total row count and that page's records.
 */
package det.anubandham.models.jobseekersmodels.jobseekergrievancerequestresponsemodel

import com.google.gson.annotations.SerializedName

data class JobseekerGrievanceResponseModel(
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("totalRows")
    val totalRows: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("items")
    val items: List<JobseekerGrievanceResponseItemModel?>,
    @SerializedName("fromQuery")
    val fromQuery: String
)
