/*
 * Fetches the district list with one authenticated GET, sending the device-name, JSON content-type
 * and bearer-token headers at low priority. It hands the JSON reply to the Step7JobseekerResponse
 * given to the constructor. The call returns at once, and the result arrives later through
 * onDistrictListSuccess or onDistrictListFailed.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class Step7JobSeekerWorker(clickListener: Step7JobseekerResponse) {
    val clickListener: Step7JobseekerResponse = clickListener

    fun getDistrictListFromServer(urlConstants: String, context: Context) {
        // The URL is used as given, with nothing appended, and also serves as the request tag.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Success needs an Int 200 in "statusCode". A null response calls neither
                    // callback, and a missing key counts as failure.
                    if(response?.opt("statusCode")==200){
                        clickListener.onDistrictListSuccess(response!!)
                    }else if(response != null){
                        clickListener.onDistrictListFailed(response)
                    }
                }

                override fun onError(error: ANError) {
                    // The safe call makes a missing body print as "null" instead of throwing.
                    System.out.println(error.errorBody?.toString())
                    // An empty or non-JSON error body is passed on as an empty object.
                    val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onDistrictListFailed(obj)
                }
            })
    }
}
