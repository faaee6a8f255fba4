/*
 * Holds one page of service request items decoded by Gson; SerializedName fixes each JSON key, so
 * renaming a property leaves the mapping unchanged.
 */
package det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel

import com.google.gson.annotations.SerializedName

data class JobSeekerServiceReqResponseModel(
    @SerializedName("pageNumber") val pageNumber: Int,
    @SerializedName("totalRows") val totalRows: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("items") val items: List<JobseekerServiceReqResponseItemModel>,
    @SerializedName("fromQuery") val fromQuery: String
)
