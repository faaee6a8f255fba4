/*
 * Fetches two paged lists for a job fair's detail screen, the fair's employers and the jobs linked
 * to them, with authenticated GET requests through AndroidNetworking. Each public method copies
 * the filter and paging fields from the caller's JSONObject into query parameters, adds the device
 * and bearer-token headers, and sends the request without blocking. The outcome arrives later
 * through the shared listener passed to the constructor. Each method reports to its own
 * success/failed pair of callbacks on that listener.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairdetail

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only the listener. Once a request has been sent, each completion triggers exactly one
 * callback: either that method's success callback or its failed callback.
 */
class JobseekerJobfairDetailWorker(
    val clickListener:JobseekerJobfairDetailResponse
) {
    /**
     * getString throws JSONException if any of the thirteen keys read below is absent, and this
     * happens before the request is built, so no callback fires. Non-string values are coerced, so
     * a page of 1 is sent as "1".
     */
    @Throws(JSONException::class)
    fun getJobSeekerJobFairEmployerListFromServer(
        urlConstants: String,
        jsonObject: JSONObject,
        context: Context
    ) {

        // The URL doubles as the request tag, so every request to the same URL shares one tag for
        // cancellation through AndroidNetworking.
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
                .addQueryParameter("o", jsonObject.getString("o"))
                .addQueryParameter("s", jsonObject.getString("s"))
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // A transport-level success is not enough; the body must also carry
                        // statusCode equal to the Int 200. For example, {"statusCode":200} reaches
                        // the success callback, while {"statusCode":"200"}, a missing statusCode
                        // or a null body goes to the failure branch.
                        if (response != null && response.opt("statusCode") == 200) {
                            response?.let {
                                clickListener.onJobSeekerJobFairEmployerListSuccess(response)
                            }
                        } else {
                            // The body's own status or message is not forwarded; the caller only
                            // receives this fixed text.
                            clickListener.onJobSeekerJobFairEmployerListFailed(
                                "Error while processing your request, Please login again"
                            )
                        }
                    }

                    override fun onError(error: ANError) {
                        // Only HTTP 401 gets its own message. Any other error code falls through
                        // to the generic text below.
                        if (error.errorCode == 401) {
                            clickListener.onJobSeekerJobFairEmployerListFailed(
                                "Unauthorized, Please login again"
                            )
                        } else {
                            clickListener.onJobSeekerJobFairEmployerListFailed(
                                "Error while processing your request, Please login again"
                            )
                        }
                    }
                })
    }

    /**
     * Follows the same flow as the employer-list request. It sends userId in place of the o and s
     * parameters, and its outcome goes to the link-job callbacks.
     */
    @Throws(JSONException::class)
    fun getJobSeekerJobFairEmployerLinkJobListFromServer(
        urlConstants: String,
        jsonObject: JSONObject,
        context: Context
    ) {
        // Expects the keys page, pageSize, sort, sortDir, keyword, createdFrom, createdTo,
        // isActive, district, jobFairId and userId in jsonObject. A missing key throws before
        // anything is sent.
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
                        // Applies the same body check as the employer list: only an Int statusCode
                        // of 200 counts as success.
                        if (response != null && response.opt("statusCode") == 200) {
                            response?.let {
                                clickListener.onJobSeekerJobFairEmployerLinkJobListSuccess(
                                    response
                                )
                            }
                        } else {
                            clickListener.onJobSeekerJobFairEmployerLinkJobListFailed(
                                "Error while processing your request, Please login again"
                            )
                        }
                    }

                    override fun onError(error: ANError) {
                        // A 401 from the server is reported separately from every other failure.
                        if (error.errorCode == 401) {
                            clickListener.onJobSeekerJobFairEmployerLinkJobListFailed(
                                "Unauthorized, Please login again"
                            )
                        } else {
                            clickListener.onJobSeekerJobFairEmployerLinkJobListFailed(
                                "Error while processing your request, Please login again"
                            )
                        }
                    }
                })
    }
}
