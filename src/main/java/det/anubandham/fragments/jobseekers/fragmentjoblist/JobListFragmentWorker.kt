/*
 * Sends authenticated GET requests for job listings through AndroidNetworking and hands each
 * outcome to the JobListFragmentResponse given at construction. Each method builds a request with
 * query parameters, a JSON content-type header, a fixed device-name header and a bearer token from
 * CommonFunction. The JSON reply is then routed: a body whose statusCode is 200 goes to the
 * success callback, and anything else, including HTTP errors, goes to the failure callback with a
 * fixed message. The two methods differ only in which query parameters they send and where they
 * take them from.
 */
package det.anubandham.fragments.jobseekers.fragmentjoblist

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONObject

/**
 * The listener receives every outcome, and the worker keeps no other state.
 */
class JobListFragmentWorker(val clickListener: JobListFragmentResponse)
{
    /**
     * jsonObject must contain every key read below, because org.json's getString throws
     * JSONException on a missing key; the request is then never sent and no callback fires.
     * Requests are tagged with the URL, so cancelling that tag in AndroidNetworking cancels every
     * pending call to the same endpoint.
     */
    fun getJobListFromServer(urlConstants: String,jsonObject: JSONObject,context: Context)
    {
        // Values go out as text; a numeric page of 2 in jsonObject becomes page=2 in the query
        // string.
        AndroidNetworking
            .get(urlConstants)
            .addQueryParameter("page", jsonObject.getString("page"))
            .addQueryParameter("pageSize",jsonObject.getString("pageSize"))
            .addQueryParameter("s", jsonObject.getString("s").toString())
            .addQueryParameter("f", jsonObject.getString("f").toString())
            .addQueryParameter("d", jsonObject.getString("d").toString())
            .addQueryParameter("k", jsonObject.getString("k").toString())
            .addQueryParameter("e", jsonObject.getString("e").toString())
            .addQueryParameter("sp", jsonObject.getString("sp").toString())
            .addQueryParameter("j", jsonObject.getString("j").toString())
            .addQueryParameter("isRecommdedJob", jsonObject.getString("isRecommdedJob").toString())
            .addHeaders("Content-Type",
                "application/json; charset=utf-8").addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",
                CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants).setPriority(Priority.HIGH).build()

            .getAsJSONObject(object : JSONObjectRequestListener
            {
                // The statusCode test is boxed equality, so it matches only an integer 200 in the
                // body; a string "200" takes the failure branch.
                override fun onResponse(response: JSONObject?)
                {
                    // A successful transport still counts as failure unless the body's statusCode
                    // is 200. A body without statusCode fails too.
                    if(response != null && response.opt("statusCode") == 200)
                    {
                        if(response != null)
                            clickListener.onJobListRequestResponseSuccess(response)
                    }
                    else
                    {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                }

                // errorCode holds the HTTP status when the server replied; 401 gets its own
                // message, and every other code gets the generic one.
                override fun onError(error: ANError)
                {
                    if (error.errorCode == 401)
                    {
                        clickListener.onJobListRequestResponseFailed("Unauthorized, Please login again")
                    }
                    else
                    {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }

    /**
     * Fetches one employer's jobs and reads only employerId from jsonObject, which throws if that
     * key is missing. The page size comes from WebServiceFunction.PageSizeForSearchJobList, and no
     * page parameter is sent.
     */
    fun getEmployerJobListFromServer(urlConstants: String,jsonObject: JSONObject,context: Context)
    {

        AndroidNetworking.get(urlConstants)
            .addQueryParameter("pageSize",WebServiceFunction.PageSizeForSearchJobList)
            .addQueryParameter("employerId", jsonObject.getString("employerId"))
            .addHeaders("Content-Type",
                "application/json; charset=utf-8").addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",
                CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants).setPriority(Priority.HIGH).build()

            .getAsJSONObject(object : JSONObjectRequestListener
            {
                // Uses the same routing as getJobListFromServer: only an integer statusCode of 200
                // reaches the success callback.
                override fun onResponse(response: JSONObject?)
                {
                    if(response != null && response.opt("statusCode") == 200)
                    {
                        if(response != null)
                            clickListener.onJobListRequestResponseSuccess(response)
                    }
                    else
                    {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                }

                override fun onError(error: ANError)
                {
                    if (error.errorCode == 401)
                    {
                        clickListener.onJobListRequestResponseFailed("Unauthorized, Please login again")
                    }
                    else
                    {
                        clickListener.onJobListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }
}
