/*
 * Handles server calls for the employer's posted jobs. Two GET requests fetch a page of posted
 * jobs, with or without filters, and two POST requests close a job or extend its expiration. Each
 * method builds one asynchronous AndroidNetworking request with the same three headers and low
 * priority, returns at once, and later reports to the listener given to the constructor. Both list
 * methods report through the same pair of list callbacks, so the listener cannot tell which of
 * them answered. Success always needs the body's statusCode to be the Integer 200; a 401 error
 * gets its own message and everything else gets a generic one.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponse

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

/**
 * Holds only the listener; every request made through one worker reports into the same callbacks,
 * in the order the server answers.
 */
class EmployerJobResponseFragementWorker(val clickListener: EmployerJobResponseFragementResponse) {


    /**
     * Reads only the four paging and sorting keys. Each must be present, because getString throws
     * JSONException on a missing key, and that exception leaves this method before any request is
     * made.
     */
    fun getEmployerPostedJobResponseList(urlConstants : String, context: Context, jsonObject: JSONObject){
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("page", jsonObject.getString("page"))
                .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
                .addQueryParameter("sort", jsonObject.getString("sort"))
                .addQueryParameter("sortDir", jsonObject.getString("sortDir"))
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Success needs statusCode equal to the Integer 200. Anything else,
                        // including the string "200", reports failure, and so does a missing
                        // statusCode.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onPostedJobResponseListRequestResponseSuccess(response)
                            }
                        } else {
                            // A null body also lands here, with the same message as a non-200
                            // statusCode.
                            clickListener.onPostedJobResponseListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        // Every method in this class maps errors this way: 401 to the unauthorized
                        // message, and anything else to the generic one.
                        if (error.errorCode == 401) {
                            clickListener.onPostedJobResponseListRequestResponseFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onPostedJobResponseListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })

    }

    /**
     * The job id is taken from jsonObject and appended to urlConstants with no separator, so
     * urlConstants must end where the id belongs: urlConstants "close/" with jobPostId 42 gives
     * "close/42". jsonObject.get throws JSONException if jobPostId is missing. The whole object,
     * id included, is also sent as the body.
     */
    fun postCloseJobReasonToServer(urlConstants: String, context: Context, jsonObject: JSONObject){
        // Writes the body and the built URL to standard output before sending.
        var json = jsonObject.toString()
        println(json)
        var url="$urlConstants${jsonObject.get("jobPostId")}"
        println(url)
        // The URL is rebuilt here from the same parts, so it equals url. The tag is the base URL
        // without the id, so close requests for different jobs share one tag.
        AndroidNetworking.post("$urlConstants${jsonObject.get("jobPostId")}")
                .setTag(urlConstants)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Only the Integer 200 as statusCode leads to the close success callback;
                        // a null body or any other value reports the generic failure.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onPostedJobCloseRequestResponseSuccess(response)
                            }
                        } else {
                            clickListener.onPostedJobCloseRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onPostedJobCloseRequestResponseFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onPostedJobCloseRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })

    }

    /**
     * Sends the four paging keys plus eight filter keys. These are the same filters as the
     * job-fair job list, without jobPostStatus and jobFairId. All twelve keys must be present in
     * jsonObject, or getString throws before the request goes out. Any value, including an empty
     * string, is sent as given.
     */
    fun getEmployerPostedJobResponseListWithFilter(urlConstants : String, context: Context, jsonObject: JSONObject){
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("page", jsonObject.getString("page"))
                .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
                .addQueryParameter("sort", jsonObject.getString("sort"))
                .addQueryParameter("sortDir", jsonObject.getString("sortDir"))
                .addQueryParameter("refNo", jsonObject.getString("refNo").toString())
                .addQueryParameter("jobPostTitle", jsonObject.getString("jobPostTitle").toString())
                .addQueryParameter("createdFrom", jsonObject.getString("createdFrom").toString())
                .addQueryParameter("createdTo", jsonObject.getString("createdTo").toString())
                .addQueryParameter("isActive", jsonObject.getString("isActive").toString())
                .addQueryParameter("expiringFrom", jsonObject.getString("expiringFrom").toString())
                .addQueryParameter("expiringTo", jsonObject.getString("expiringTo").toString())
                .addQueryParameter("jobNatureId", jsonObject.getString("jobNatureId").toString())
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                // Filtered results come back through the same list callback as the
                                // unfiltered request.
                                clickListener.onPostedJobResponseListRequestResponseSuccess(response)
                            }
                        } else {
                            clickListener.onPostedJobResponseListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onPostedJobResponseListRequestResponseFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onPostedJobResponseListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })

    }

    /**
     * Sends a POST with no body to urlConstants exactly as given, so anything that names the job
     * must already be in the URL.
     */
    fun postToExtendExpirationJob(urlConstants: String, context: Context){
        println(urlConstants)
        // The full URL is the tag, so only a repeat request to the same URL shares it.
        AndroidNetworking.post(urlConstants)
                .setTag(urlConstants)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // A null response prints the text null instead of throwing, since Kotlin's
                        // toString on a nullable receiver returns "null".
                        println(response.toString())
                        // Only the Integer 200 as statusCode counts as success; a missing
                        // statusCode counts as failure.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onExtendExpirationJobRequestResponseSuccess(response)
                            }
                        } else {
                            clickListener.onExtendExpirationJobRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError) {
                        // As in the other requests, 401 gets the unauthorized message and any
                        // other error gets the generic one.
                        if (error.errorCode == 401) {
                            clickListener.onExtendExpirationJobRequestResponseFailed("Unauthorized, Please login again")
                        } else {
                            clickListener.onExtendExpirationJobRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })

    }


}
