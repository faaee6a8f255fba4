/*
 * Gson fills codeUrlEncode from the JSON key of the same name.
 */
package det.anubandham.models.commonmodels.forgetpassword

import com.google.gson.annotations.SerializedName

data class ForgetPasswordResponseModel(
    @SerializedName("codeUrlEncode")
    val codeUrlEncode: String
)
