/*
 * Fetches the service request list with a GET request and turns the outcome into one of the two
 * callbacks on the listener given at construction. Each call starts one request, and the listener
 * hears one result: either the JSON object or a fixed message string.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerservicerequest

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class JobseekerServiceRequestWorker(val clickListener: JobseekerServiceRequestResponse) {
    fun getMyJobseekerServiceRequestList(urlConstants: String, context: Context) {
        // Sends a JSON content type, a device name header and the bearer token from
        // CommonFunction. The URL doubles as the request tag.
        AndroidNetworking.get(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A reply counts as success only when it is non-null and its statusCode field
                    // equals the integer 200. opt returns the raw value, so a statusCode sent as
                    // the string "200" is reported as a failure.
                    if (response!=null && response.opt("statusCode")==200) {
                        clickListener.OnJobseekerServiceRequestResponseSuccess(response!!)
                    }else{
                        clickListener.OnJobseekerServiceRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
                override fun onError(error: ANError) {
                    // handle error
                    if (error.errorCode == 401) {
                        clickListener.OnJobseekerServiceRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener.OnJobseekerServiceRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }
}
