/*
 * Gson maps a reply holding a numeric statusCode and a nested paged employer list payload onto
 * this data class.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

import com.google.gson.annotations.SerializedName

data class JobSeekerJobFairEmployerListRequestResponseModel(

    @SerializedName("statusCode")
    val statusCode : Int,

    @SerializedName("response")
    val response : JobSeekerJobFairEmployerListResponseModel

)
