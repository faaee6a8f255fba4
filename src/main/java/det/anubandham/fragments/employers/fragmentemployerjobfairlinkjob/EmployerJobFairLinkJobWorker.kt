/*
 * Sends two authenticated requests with AndroidNetworking and reports each outcome through an
 * EmployerJobFairLinkJobResponse. The GET request fetches a page of the employer's jobs, filtered
 * for a job fair. The POST request sends a JSON body to link a job. Both requests carry the same
 * three headers and a low priority, and both run asynchronously, so each method returns before any
 * callback fires. A result goes to the success callback only when the body's statusCode is 200;
 * every other outcome goes to the failure callback with a fixed message.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfairlinkjob

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

/**
 * clickListener receives every outcome of both methods, and one instance serves all requests made
 * through this worker, so results of overlapping calls arrive in whatever order the server
 * answers.
 */
class EmployerJobFairLinkJobWorker(val clickListener: EmployerJobFairLinkJobResponse) {
    /**
     * All fourteen keys read below must be present in jsonObject, because JSONObject.getString
     * throws JSONException on a missing key; that exception leaves this method before any request
     * is sent, and no callback runs. Non-string values become strings, so a page of 1 is sent as
     * page=1.
     */
    fun getEmployerJobListForJobFairLinkFromServer(urlConstants: String, jsonObject: JSONObject, context: Context){
        // The URL doubles as the request tag, so every request to the same URL shares one tag when
        // cancelling through AndroidNetworking.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("page",jsonObject.getString("page"))
                .addQueryParameter("pageSize",jsonObject.getString("pageSize"))
                .addQueryParameter("sort",jsonObject.getString("sort"))
                .addQueryParameter("sortDir",jsonObject.getString("sortDir"))
                .addQueryParameter("refNo",jsonObject.getString("refNo"))
                .addQueryParameter("jobPostTitle",jsonObject.getString("jobPostTitle"))
                .addQueryParameter("createdFrom",jsonObject.getString("createdFrom"))
                .addQueryParameter("createdTo",jsonObject.getString("createdTo"))
                .addQueryParameter("expiringFrom",jsonObject.getString("expiringFrom"))
                .addQueryParameter("expiringTo",jsonObject.getString("expiringTo"))
                .addQueryParameter("isActive",jsonObject.getString("isActive"))
                .addQueryParameter("jobNatureId",jsonObject.getString("jobNatureId"))
                .addQueryParameter("jobPostStatus",jsonObject.getString("jobPostStatus"))
                .addQueryParameter("jobFairId",jsonObject.getString("jobFairId"))
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    // At this point the HTTP exchange completed, so the body's own statusCode
                    // decides which callback runs.
                    override fun onResponse(response: JSONObject?) {
                        // Only a statusCode equal to the Integer 200 counts as success. The string
                        // "200" or any other value goes to the failure callback, as does a body
                        // without statusCode.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerJobListForJobFairLinkSuccess(response)
                            }
                        } else {
                            // A null body and any non-200 statusCode share this message, so a
                            // caller cannot tell them apart from the text.
                            clickListener.onEmployerJobListForJobFairLinkFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        // errorCode 401 gets its own message; every other error, including one
                        // with no HTTP response, gets the generic message.
                        if (error.errorCode == 401) {
                            clickListener.onEmployerJobListForJobFairLinkFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onEmployerJobListForJobFairLinkFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }


    /**
     * jsonObject is posted unchanged as the body and nothing in it is read here, so it must
     * already hold every field the server needs.
     */
    fun postJobToLinkToJobFairOnServer(urlConstants: String, jsonObject: JSONObject, context:Context){
        AndroidNetworking.post(urlConstants)
                .setTag(urlConstants)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // The list request uses the same rule: only statusCode 200 leads to
                        // onEmployerJobLinkToJobFairSuccess.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerJobLinkToJobFairSuccess(response)
                            }
                        } else {
                            clickListener.onEmployerJobLinkToJobFairFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        // Errors map the same way as in the list request: 401 to the unauthorized
                        // message, and anything else to the generic one.
                        if (error.errorCode == 401) {
                            clickListener.onEmployerJobLinkToJobFairFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onEmployerJobLinkToJobFairFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }
}
