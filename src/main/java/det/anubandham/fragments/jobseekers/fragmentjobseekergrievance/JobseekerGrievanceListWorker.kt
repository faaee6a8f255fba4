/*
 * Fetches the grievance list with an authenticated GET that carries no query parameters, and
 * reports to the JobseekerGrievanceRequestResponse given at construction. The headers match the
 * job list worker: a JSON content type, a fixed device name and a bearer token from
 * CommonFunction. The reply is routed by its statusCode, and HTTP errors become one of two fixed
 * messages.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekergrievance

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class JobseekerGrievanceListWorker(val clickListener: JobseekerGrievanceRequestResponse)
{
    /**
     * The URL doubles as the request tag, so cancelling that tag through AndroidNetworking stops
     * this request.
     */
    fun getJobseekerGrievanceList(urlConstants: String,context: Context)
    {
        AndroidNetworking.get(urlConstants)
            .addHeaders("Content-Type",
                "application/json; charset=utf-8").addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",
                CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants).setPriority(Priority.HIGH).build()

            .getAsJSONObject(object : JSONObjectRequestListener
            {
                // Matches only an integer statusCode of 200; a string "200" or a null body goes to
                // the failure callback.
                override fun onResponse(response: JSONObject?)
                {
                    // Success requires the body's statusCode to be 200. A body without statusCode
                    // fails too.
                    if(response != null && response.opt("statusCode") == 200)
                    {
                        if(response != null)
                            clickListener.OnJobseekerGrievanceRequestResponseSuccess(response)
                    }
                    else
                    {
                        clickListener.OnJobseekerGrievanceRequestResponseFailed("Error while processing your request, Please login again")
                    }

                }

                override fun onError(error: ANError)
                {
                    // errorCode holds the HTTP status when the server replied, and only 401 gets
                    // the unauthorized text.
                    if (error.errorCode == 401)
                    {
                        clickListener.OnJobseekerGrievanceRequestResponseFailed("Unauthorized, Please login again")
                    }
                    else
                    {
                        clickListener.OnJobseekerGrievanceRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }
}
