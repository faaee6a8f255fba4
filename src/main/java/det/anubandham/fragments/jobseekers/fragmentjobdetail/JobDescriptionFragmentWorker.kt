/*
 * Loads one job's description with a GET and submits an application for it with a POST. Both
 * requests append the job id to a base URL and send the bearer token. Each request reports to its
 * own success and failure pair on the JobDescriptionFragmentResponse from the constructor. Only
 * the apply handler reads a statusCode 400 body and forwards the server's first error message
 * instead of the generic text.
 */
package det.anubandham.fragments.jobseekers.fragmentjobdetail

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class JobDescriptionFragmentWorker (val clickListener: JobDescriptionFragmentResponse) {
    /**
     * A null jobID is appended as the text "null", so base "base/" becomes "base/null". The full
     * URL is also printed to standard output before sending.
     */
    fun getJobDescriptionDetails(urlConstants: String, context: Context,jobID:Int?) {
        println(urlConstants+jobID)
        AndroidNetworking.get(urlConstants + jobID)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onJobDescriptionRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onJobDescriptionRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.onJobDescriptionRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.onJobDescriptionRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })
    }

    fun applyForJobToServer(urlConstants: String, context: Context,jobID:Int?){
        println(urlConstants+jobID)
        // The POST sends no body; only the job id in the path and the headers go to the server.
        AndroidNetworking.post(urlConstants+jobID)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    println("$response")
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onJobDescriptionJobApplyRequestResponseSuccess(response)
                        }
                    } else if(response != null && response.opt("statusCode") == 400){
                        // Take the first message out of the bracketed error list, without quotes
                        val error = response["response"].toString().split(":")
                        // For example, a response value {"jobId":["Already applied"]} is first
                        // turned into text. Splitting on ':' gives error[1] = ["Already
                        // applied"]}. The part after '[' is "Already applied"]}, and the part
                        // before ']' is "Already applied". Removing the quotes leaves Already
                        // applied. Text after a second ':' inside the message is dropped. A
                        // missing "response" key makes the lookup throw JSONException, and a value
                        // with no ':' or '[' makes an index lookup throw, both inside onResponse.
                        val error1 = error[1].split("[")[1]
                        val error2 = error1.split("]")[0].replace("\"","")
                        clickListener.onJobDescriptionJobApplyRequestResponseFailed(
                            error2
                        )
                    }else {
                        clickListener.onJobDescriptionJobApplyRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                // The statusCode 400 message extraction applies only to bodies delivered to
                // onResponse. Here only an errorCode of 401 is singled out, and every other error
                // gets the generic message.
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.onJobDescriptionJobApplyRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.onJobDescriptionJobApplyRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })

    }
}
