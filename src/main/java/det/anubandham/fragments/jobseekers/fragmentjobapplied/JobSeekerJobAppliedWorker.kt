/*
 * Issues the GET requests behind the job seeker's applied-jobs view and reports each result
 * through the JobSeekerJobAppliedResponse given at construction. The plain and the filtered list
 * methods both report to the same OnJobSeekerJobAppliedRequest callbacks, so the callbacks alone
 * do not say which request answered. District requests report to their own pair. Every handler
 * counts only an Int statusCode of 200 as success and turns anything else into a fixed message,
 * with HTTP 401 singled out.
 */
package det.anubandham.fragments.jobseekers.fragmentjobapplied

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONObject

class JobSeekerJobAppliedWorker (val clickListener: JobSeekerJobAppliedResponse) {

    /**
     * Only pageSize, taken from the shared WebServiceFunction setting, is added as a query
     * parameter; no page index is sent. The caller's bearer token is read through the context on
     * each call.
     */
    fun getMyJobseekerJobAppliedList(urlConstants: String, context: Context){
        AndroidNetworking.get(urlConstants)
            .addQueryParameter("pageSize",WebServiceFunction.PageSizeForSearchJobList)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Only the Int 200 in statusCode counts as success. A body carrying any other
                    // code, even one holding a list, goes to the failure callback with the generic
                    // message.
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.OnJobSeekerJobAppliedRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                // An HTTP 401 gets the unauthorized text. Any other library error, including one
                // with no HTTP response, gets the generic text.
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })
        
    }

    /**
     * Fetches districts at low priority and without an Authorization header, unlike the list
     * requests. A 401 error still maps to the unauthorized message.
     */
    fun getDistrictList(urlConstants: String, context: Context){
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onDistrictListRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onDistrictListRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.onDistrictListRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.onDistrictListRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })
    }

    /**
     * Sends the same request as getMyJobseekerJobAppliedList plus four filters copied from
     * jsonObject. The keys district, statuse, fromDate and toDate must all be present, because
     * getString throws JSONException for a missing key before any request is built. Non-string
     * values such as numbers are sent as their text.
     */
    fun getMyJobseekerJobAppliedWithFilterList(urlConstants: String, context: Context,jsonObject: JSONObject){
        AndroidNetworking.get(urlConstants)
            .addQueryParameter("pageSize",WebServiceFunction.PageSizeForSearchJobList)
            .addQueryParameter("district",jsonObject.getString("district").toString())
            .addQueryParameter("statuse",jsonObject.getString("statuse").toString())
            .addQueryParameter("fromDate",jsonObject.getString("fromDate").toString())
            .addQueryParameter("toDate",jsonObject.getString("toDate").toString())
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                // Filtered results use the unfiltered list's callbacks, so a receiver that needs
                // to know which request answered must track that itself.
                override fun onResponse(response: JSONObject?) {
                    if (response != null && response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.OnJobSeekerJobAppliedRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.OnJobSeekerJobAppliedRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })

    }

}
