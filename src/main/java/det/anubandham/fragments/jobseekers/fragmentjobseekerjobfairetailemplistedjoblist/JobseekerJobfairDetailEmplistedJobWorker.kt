/*
 * Sends the jobseeker's job-fair requests for an employer's linked jobs to the server with
 * AndroidNetworking, and reports each outcome to the JobseekerJobfairDetailEmplistedJobResponse
 * given at construction. One method sends a paged, filtered GET whose query values are copied from
 * a JSONObject the caller builds. The other sends a POST that applies to a single job post in a
 * fair. Both attach the same content-type, device-name and bearer Authorization headers, and both
 * answer asynchronously: a success callback with the whole response, or a failure callback with a
 * message for the user.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

/**
 * clickListener receives every result of both requests, and each branch below calls exactly one of
 * its success or failure callbacks.
 */
class JobseekerJobfairDetailEmplistedJobWorker(val clickListener: JobseekerJobfairDetailEmplistedJobResponse) {

    /**
     * jsonObject must hold all eleven keys read below, because getString throws JSONException on a
     * missing key before any request is built; values are sent as strings, so a page of 1 goes out
     * as page=1.
     */
    fun getJobSeekerJobFairEmployerLinkJobListFromServer(urlConstants: String, jsonObject: JSONObject, context: Context) {

        // Tagging the request with its URL lets AndroidNetworking cancel it by that tag, and every
        // call to the same URL shares that tag.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("page", jsonObject.getString("page"))
            .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
            .addQueryParameter("sort", jsonObject.getString("sort"))
            .addQueryParameter("sortDir", jsonObject.getString("sortDir"))
            .addQueryParameter("keyword", jsonObject.getString("keyword"))
            .addQueryParameter("createdFrom", jsonObject.getString("createdFrom"))
            .addQueryParameter("createdTo", jsonObject.getString("createdTo"))
            .addQueryParameter("isActive", jsonObject.getString("isActive"))
            .addQueryParameter("district", jsonObject.getString("district"))
            .addQueryParameter("jobFairId", jsonObject.getString("jobFairId"))
            .addQueryParameter("userId", jsonObject.getString("userId"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Success needs both a body and a statusCode entry equal to the Int 200; a
                    // missing statusCode, or any other value such as the string "200", falls
                    // through to the failure message.
                    if (response != null && response.opt("statusCode") == 200) {
                       if (response!=null) clickListener.onJobSeekerJobFairEmployerListJobSuccess(response)
                    }
                    else {
                       clickListener.onJobSeekerJobFairEmployerListJobFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    // Only HTTP 401 gets its own message; every other error shares the generic
                    // one.
                    if (error.errorCode == 401) {
                        clickListener.onJobSeekerJobFairEmployerListJobFailed("Unauthorized, Please login again")
                    } else
                        clickListener.onJobSeekerJobFairEmployerListJobFailed("Error while processing your request, Please login again")

                }
            })
    }

    /**
     * jsonObject must contain the capitalised keys JobFairId and JobPostId, which differ from the
     * lower-case jobFairId that the list request reads.
     */
    fun postJobSeekerJobFairEmployerLinkJobApplyFromServer(
        urlConstants: String,
        jsonObject: JSONObject,
        context: Context
    ) {

        // Although this is a POST, both ids travel as query parameters and no body is attached.
        AndroidNetworking.post(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("JobFairId", jsonObject.getString("JobFairId"))
            .addQueryParameter("JobPostId", jsonObject.getString("JobPostId"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    println("$response")
                    // A null body, or any statusCode other than 200, is shown to the user as an
                    // eligibility mismatch, whatever the server's actual reason was.
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response!=null) clickListener.onJobSeekerJobFairEmployerListJobApplySuccess(response)
                    }
                    else {
                        clickListener.onJobSeekerJobFairEmployerListJobApplyFailed("Your education detail do not match the eligibility criteria.")
                    }
                }

                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.onJobSeekerJobFairEmployerListJobApplyFailed("Unauthorized, Please login again")
                    } else
                        clickListener.onJobSeekerJobFairEmployerListJobApplyFailed("Error while processing your request, Please login again")

                }
            })
    }
}
