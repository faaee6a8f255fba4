/*
 * Describes the paged payload under the response key of the employer list reply, as Gson fills it
 * from matching JSON keys.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

import com.google.gson.annotations.SerializedName

/**
 * Gson pairs each field with the key in its SerializedName annotation, so renaming a Kotlin
 * property leaves the JSON mapping unchanged.
 */
data class JobSeekerJobFairEmployerListResponseModel(

    @SerializedName("pageNumber")
    val pageNumber: Int,

    @SerializedName("totalRows")
    val totalRows: Int,

    @SerializedName("pageSize")
    val pageSize: Int,

    @SerializedName("items")
    val items: List<JobSeekerJobFairEmployerListItemModel>,

    @SerializedName("fromQuery")
    val fromQuery: String

)
