/*
 * Sends the two sign-in network calls with the AndroidNetworking library and routes each reply to
 * a LoginActivityResponse callback. Both requests carry a JSON content type and a DEVICE_NAME
 * header. The login post runs at high priority; the profile GET runs at low priority and adds the
 * Authorization value from CommonFunction. A reply counts as success only when its statusCode
 * field equals 200. Other parsed replies go to the failure callbacks, and transport errors go to
 * the text callback.
 */
package det.anubandham.activities.loginActivity

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class LoginActivityWorker(val clickListener: LoginActivityResponse) {
    fun sendLoginRequestPost(urlconstants: String, jsonObject :JSONObject) {
        AndroidNetworking.post(urlconstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addJSONObjectBody(jsonObject)
            .setTag(urlconstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // opt returns the stored value as it is, so only a numeric 200 matches. A
                    // string "200" or a missing statusCode takes the failure branch.
                    if(response != null && response.opt("statusCode") ==200){
                        clickListener.onRequestResponseSuccess(response)
                    }else{
                       var splitMessage = response?.get("response").toString()
                           .split(":").getOrNull(1)
                           ?.split("[")?.getOrNull(1)
                           ?.split("]")?.getOrNull(0)
                        if(response != null) clickListener.onRequestResponseFailed(response)
                    }

                }
                override fun onError(anError: ANError) {
                    println(anError.errorBody)
                    println(anError.errorDetail)
                    println(anError.response)
                    println(anError.message)
                    // An exact match on this message means the reply body was empty. It becomes an
                    // {"error":"error"} object, which the activity shows as a generic request
                    // error. Any other error sends a fixed retry text.
                    if(anError.message == "org.json.JSONException: End of input at character 0 of "){
                        var errorObject =JSONObject()
                        errorObject.putOpt("error",
                            "error"
                        )
                        clickListener.onRequestResponseFailed(errorObject)
                    }else{
                        clickListener.onRequestResponseFailedMSG("Error while processing your request, Please login again")
                    }

                }
            })
    }

    /**
     * The bearer value is read when the request is built, so the token must already be stored, as
     * the login success path does before calling this.
     */
    fun getBasicProfileDetailsFromServer(urlConstants: String, context: Context) {
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response != null && response.opt("statusCode") ==200){
                        if (response != null) {
                            clickListener.onProfileRequestResponseSuccess(response)
                        }
                    }else{
                        if (response != null) {
                            clickListener.onProfileRequestResponseFailed(response)
                        }
                    }

                }
                // Every transport error on the profile request, an empty body included, goes
                // through the text callback also used for login.
                override fun onError(anError: ANError) {
                    clickListener.onRequestResponseFailedMSG("Error while processing your request, Please login again")
                }
            })
    }

}
