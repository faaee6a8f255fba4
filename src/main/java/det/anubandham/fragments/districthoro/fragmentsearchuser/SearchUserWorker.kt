/*
 * Posts a user's attendance at a job fair and reports the outcome to a SearchUserWorkerListener.
 * The caller supplies the URL, a JSON object holding "id" and "jobFairId", and a Context from
 * which the bearer token is read. The two values are sent as query parameters, not as a body. The
 * response arrives asynchronously. A statusCode of 200 reaches the success callback, and every
 * other outcome reaches the failure callback with a fixed message.
 */
package det.anubandham.fragments.districthoro.fragmentsearchuser

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class SearchUserWorker(val clickListener : SearchUserWorkerListener) {

    /**
     * getString("id") and getInt("jobFairId") throw JSONException if either key is missing or
     * unconvertible, so a bad jsonObject fails here before any request is sent.
     */
    fun postUserDataToJobFairForAttendanceToServer(urlConstants: String, jsonObject: JSONObject, context: Context){

        AndroidNetworking.post(urlConstants)
            .addHeaders("Content-Type","application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .addQueryParameter("id",jsonObject.getString("id"))
            .addQueryParameter("jobFairId",jsonObject.getInt("jobFairId").toString())
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {

                    // A missing statusCode, or any value other than Int
                    // 200, is reported as "User not found".
                    if (response?.opt("statusCode") == 200){
                        response?.let { clickListener?.onJobFairUserAttendanceSuccess(it) }
                    }
                    else{
                        clickListener?.onJobFairUserAttendanceFailed("User not found")
                    }

                }

                override fun onError(error: ANError) {
                    // Only HTTP 401 asks the user to log in again as unauthorized. Every other
                    // error code gets the generic message.
                    if (error.errorCode == 401){
                        clickListener?.onJobFairUserAttendanceFailed("Unauthorized, Please login again")
                    }
                    else{
                        clickListener?.onJobFairUserAttendanceFailed("Error while processing your request, Please login again")
                    }
                }
            })

    }

}
