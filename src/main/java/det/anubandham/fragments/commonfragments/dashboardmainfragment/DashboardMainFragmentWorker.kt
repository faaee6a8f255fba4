/*
 * Sends authenticated GET requests for the dashboard through AndroidNetworking and hands each
 * result to the DashboardMainFragmentResponse given to the constructor. Every method adds the
 * DEVICE_NAME header and a bearer token from CommonFunction, parses the body as a JSONObject, and
 * passes a body whose statusCode is 200 to the matching success callback. Any other body, and any
 * network or HTTP error, goes to the matching failure callback with a fixed message; a 401 gets
 * its own unauthorized text. Calls return at once and results arrive later through the callbacks.
 */
package det.anubandham.fragments.commonfragments.dashboardmainfragment

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * clickListener is the only state; each request builds its own anonymous listener object, and that
 * object forwards the result to clickListener.
 */
class DashboardMainFragmentWorker(
    val clickListener: DashboardMainFragmentResponse
) {


    // get basic profile details from server
    fun getBasicProfileDetails(urlConstants: String, context: Context, userID: String) {
        // The URL is the base with userID appended and nothing in between, so a base ending in
        // "/profile/" with userID "42" requests ".../profile/42". The base must therefore end with
        // whatever separator the server expects.
        println(urlConstants + userID)
        // The tag is the base URL without userID, so requests for different users share one tag in
        // AndroidNetworking, which groups requests by tag for cancellation.
        AndroidNetworking.get(urlConstants + userID)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null response fails this test and goes to the failure branch. The value
                    // must be the integer 200, so a string "200" also fails. A body without
                    // statusCode fails too.
                    if (response?.opt("statusCode") == 200) {
                        // A passing test implies a non-null body, so this check always holds and
                        // each response yields exactly one callback.
                        if (response != null) {
                            clickListener.onBasicProfileDetailsRequestResponseSuccess(response)
                        }
                    } else {
                        // A reply that reaches onResponse with any other statusCode, for example
                        // 401 inside the body, gets the generic message, because only onError
                        // checks for 401.
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                // onError handles transport failures and HTTP error statuses; only code 401 gets
                // the unauthorized message, and any other code, including none from the server,
                // gets the generic one.
                override fun onError(anError: ANError) {
                    println(anError.getErrorBody())
                    if (anError.getErrorCode() == 401) {
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }


    // get employer full profile details from server
    fun getEmployerFullProfileDetails(urlConstants: String, context: Context, userID: String) {
        // Builds the same request as getBasicProfileDetails, URL and tag included, so both share
        // one tag; the only difference is that onError here logs the error body only when the code
        // is not 401.
        println(urlConstants + userID)
        AndroidNetworking.get(urlConstants + userID)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response?.opt("statusCode") == 200) {
                        if (response != null) {
                            // Results go to the basic-profile callbacks, so the listener cannot
                            // tell a full-profile reply from a basic-profile one.
                            clickListener.onBasicProfileDetailsRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    if (error.getErrorCode() == 401) {
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        println(error.getErrorBody())
                        clickListener.onBasicProfileDetailsRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }


    //function to get employer dashboard count from server:---------------------------------
    fun getEmployerDashboardCount(urlConstants: String, context: Context) {
        println(urlConstants)
        // No parameters are added, so the request goes to urlConstants exactly as passed, and that
        // string is also its tag.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    println("Response Of JobSeeker Dashboard Count : " + response)
                    // The count reply is passed on whole; the worker reads nothing from it except
                    // statusCode.
                    if (response?.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onEmployerDashboardCountRequestResponseSuccess(
                                response
                            )
                        }
                    } else {
                        clickListener.onEmployerDashboardCountRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    println(error.getErrorDetail().toString())
                    if (error.getErrorCode() == 401) {
                        clickListener.onEmployerDashboardCountRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        clickListener.onEmployerDashboardCountRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }


    // function to get job list to show from server:----------------------------------------------
    @Throws(JSONException::class)
    fun getJobListFromServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        // Each getString runs while the request is being built, so a missing key among s, f, d, k,
        // e, sp and j throws JSONException to the caller before anything is sent, and no callback
        // fires. Page size, sort field and sort direction come from WebServiceFunction constants
        // rather than jsonObject, so callers can vary only the seven filter keys. This is the only
        // request here sent at HIGH priority, so AndroidNetworking schedules it ahead of pending
        // LOW ones.
        AndroidNetworking.get(urlConstants)
            .addQueryParameter("pageSize", WebServiceFunction.InitPageSize)
            .addQueryParameter("s", jsonObject.getString("s").toString())
            .addQueryParameter("f", jsonObject.getString("f").toString())
            .addQueryParameter("d", jsonObject.getString("d").toString())
            .addQueryParameter("k", jsonObject.getString("k").toString())
            .addQueryParameter("e", jsonObject.getString("e").toString())
            .addQueryParameter("sp", jsonObject.getString("sp").toString())
            .addQueryParameter("j", jsonObject.getString("j").toString())
            .addQueryParameter("sort", WebServiceFunction.IDFilter)
            .addQueryParameter("sortDir", WebServiceFunction.filterDesc)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response?.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onJobListRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(anError: ANError) {
                    if (anError.getErrorCode() == 401) {
                        clickListener.onJobListRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }


    //function to get employer candidate list from server
    @Throws(JSONException::class)
    fun getEmployerCandidateListFromServer(
        urlConstants: String, context: Context, jsonObject: JSONObject
    )
    {
        // jsonObject must hold pageSize and sort; a missing key throws JSONException here, before
        // the request is sent. No page or sort direction parameter is added.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
            .addQueryParameter("sort", jsonObject.getString("sort"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response?.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onEmployerCandidateListRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    if (error.getErrorCode() == 401) {
                        clickListener.onEmployerCandidateListRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }


    //function to get jobfair list from server
    fun getJobFairListFromServer(
        urlConstants: String, context: Context
    )
    {
        val finalUrl = urlConstants
        // The query string is appended by hand with fixed values: dhaboardCategory 1, page 1, up
        // to 100 items sorted by Id descending, and empty keyword, taluka, district and date
        // filters. With urlConstants "U", the request goes to
        // "U?dhaboardCategory=1&page=1&pageSize=100&..." and fetches the same listing on every
        // call.
        val lastQueryURL = "$finalUrl?dhaboardCategory=1&page=1&pageSize=100&sort=Id&sortDir=Desc&keyword=&taluka=&district=&createdFrom=&createdTo="
        println(lastQueryURL)
        // Unlike the other requests, this one sets no Content-Type header, and its tag is the full
        // query URL rather than the base.
        AndroidNetworking.get(lastQueryURL)
            .setTag(lastQueryURL)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response?.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onDistrictJobFairListRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onDistrictJobFairListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    if (error.getErrorCode() == 401) {
                        clickListener.onDistrictJobFairListRequestResponseFailed("Unauthorized, Please login again")
                    } else {
                        clickListener.onDistrictJobFairListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }


}
