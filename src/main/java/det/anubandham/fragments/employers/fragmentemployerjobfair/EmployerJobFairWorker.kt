/*
 * Sends GET requests through AndroidNetworking and reports each outcome to the
 * EmployerJobFairReasponse passed into the worker. Every method builds a request from a URL, adds
 * headers, and attaches a JSONObjectRequestListener that maps the reply onto exactly one success
 * or one failure callback. A reply body counts as success only when its statusCode field is 200,
 * while HTTP errors become a fixed message, with 401 getting its own text. The two job fair list
 * methods share one pair of callbacks and the district list has its own pair. Results arrive
 * asynchronously after the method returns, so callers must act in the callbacks rather than after
 * the call.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfair

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps one listener for its whole life; each method call starts an independent request, so
 * several can be in flight at once and all their replies reach the same listener.
 */
class EmployerJobFairWorker(val clickListener: EmployerJobFairReasponse) {
    /**
     * Reads all eight query fields with getString, which throws JSONException when a key is
     * missing, so the caller must put page, pageSize, sort, sortDir, keyword, district,
     * createdFrom and createdTo before calling; on Android getString coerces other types, so a
     * numeric page of 1 is sent as "1".
     */
    @Throws(JSONException::class)
    fun getJobSeekerJobFairListFromServer(
        urlConstants: String,
        jsonObject: JSONObject,
        context: Context
    ) {
        // The URL doubles as the request tag, so cancelling by that tag drops every pending
        // request sent to the same URL.
        AndroidNetworking
            .get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("page", jsonObject.getString("page"))
            .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
            .addQueryParameter("sort", jsonObject.getString("sort"))
            .addQueryParameter("sortDir", jsonObject.getString("sortDir"))
            .addQueryParameter("keyword", jsonObject.getString("keyword"))
            .addQueryParameter("district", jsonObject.getString("district"))
            .addQueryParameter("createdFrom", jsonObject.getString("createdFrom"))
            .addQueryParameter("createdTo", jsonObject.getString("createdTo"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // The statusCode field in the body decides success, not the HTTP status. An
                    // absent statusCode counts as failure, and == compares by equals,
                    // so only an integer 200 passes; "200" as a string or 200.0 counts as failure.
                    if (response != null && response.opt("statusCode") == 200) {
                        response?.let { clickListener.onJobSeekerJobFairListSuccess(it) }
                    } else {
                        clickListener.onJobSeekerJobFairListFailed("Error while processing your request, Please login again")
                    }
                }

                // Only an HTTP 401 reply gets the Unauthorized text; every other error, including
                // a failed connection, gets the generic message.
                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onJobSeekerJobFairListFailed("Unauthorized, Please login again");
                        }
                        else -> {
                            clickListener.onJobSeekerJobFairListFailed("Error while processing your request, Please login again");
                        }
                    }
                }

            })
    }

    /**
     * Handles the reply the same way as the paged list but sends no query parameters, and it
     * reports through the same two callbacks, so the listener cannot tell which of the two calls
     * produced a result.
     */
    fun getLoginJobSeekerJobFairListFromServer(
        urlConstants: String,
        context: Context
    ) {
        AndroidNetworking
            .get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders(
                "Authorization",
                CommonFunction().getBearerTokenToPostToServer(context)
            )
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Same statusCode rule as the paged list: only an integer 200 counts as
                    // success.
                    if (response != null && response.opt("statusCode") == 200) {
                        response?.let { clickListener.onJobSeekerJobFairListSuccess(it) }
                    } else {
                        clickListener.onJobSeekerJobFairListFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onJobSeekerJobFairListFailed("Unauthorized, Please login again");
                        }
                        else -> {
                            clickListener.onJobSeekerJobFairListFailed("Error while processing your request, Please login again");
                        }
                    }
                }

            })
    }

    /**
     * Unlike the two job fair calls, this request carries no Authorization header, and it reports
     * through the district callbacks; a 401 reply still yields the Unauthorized message.
     */
    fun getDistrictList(
        urlConstants: String,
        context: Context
    ) {
        println(urlConstants)
        AndroidNetworking
            .get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response != null && response.opt("statusCode") == 200) {
                        response?.let { clickListener.onEmployerCandidateListDistrictListRequestResponseSuccess(it) }

                    } else {
                        clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Unauthorized, Please login again");
                        }
                        else -> {
                            clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Error while processing your request, Please login again");
                        }
                    }
                }
            })
    }
}
