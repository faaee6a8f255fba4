/*
 * Gson reads a forget-password reply into this wrapper, mapping the JSON keys statusCode and
 * response onto its two fields.
 */
package det.anubandham.models.commonmodels.forgetpassword

import com.google.gson.annotations.SerializedName

data class ForgetPasswordRequestResponseModel(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("response")
    val response: ForgetPasswordResponseModel
)
