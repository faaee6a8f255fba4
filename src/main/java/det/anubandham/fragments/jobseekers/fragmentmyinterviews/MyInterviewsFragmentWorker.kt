/*
 * Sends the interview HTTP calls of the job seeker screens through AndroidNetworking and reports
 * each outcome to the MyInterviewsFragmentResponse given at construction. Every method builds a
 * request with the same JSON content type, device-name header and bearer token, sends it
 * asynchronously and returns at once. The result arrives later through one success or failure
 * callback of the matching pair. A reply counts as success only when its JSON body carries
 * statusCode 200. HTTP errors are split into 401 and everything else. The plain and filtered list
 * calls share one callback pair, so the listener cannot tell which request produced a given list.
 */
package det.anubandham.fragments.jobseekers.fragmentmyinterviews

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONObject

/**
 * Holds no state besides the listener, so several requests may be in flight at once. Nothing here
 * orders their callbacks relative to the calls that started them.
 */
class MyInterviewsFragmentWorker(clickListener: MyInterviewsFragmentResponse)
{
    val clickListener = clickListener

    /**
     * Fetches the interview list. pageSize, taken from
     * WebServiceFunction.PageSizeForSearchJobList, is the only query parameter, and no page number
     * or filter is sent.
     */
    fun getMyInterViewListFromServer(urlConstants: String,
                                  context: Context)
    {
        AndroidNetworking.get(urlConstants)
                .addQueryParameter("pageSize", WebServiceFunction.PageSizeForSearchJobList)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // A reply that reached onResponse is still checked. opt returns the raw
                        // JSON value, so a missing statusCode, the string "200" or any other
                        // number takes the failure path.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onMyInterviewListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onMyInterviewListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    // Covers transport failures and non-success HTTP replies. Only errorCode 401
                    // gets its own message; 500 or any other code yields the generic one.
                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onMyInterviewListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onMyInterviewListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Accepts an interview by POSTing with no body to urlConstants with jobID appended as text.
     * For example, a base ending in "/" with jobID 42 posts to base + "42", and a null jobID
     * appends the text "null".
     */
    fun acceptMyInterViewAndSendToServer(urlConstants: String,
                                   context: Context,jobID: Int?)
    {
        println(urlConstants+jobID.toString())
        // The tag below is the base URL without the ID, so accept requests for different jobs
        // share one tag.
        AndroidNetworking.post(urlConstants+jobID.toString())
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // Success needs the body's statusCode to equal 200, exactly as in the list
                        // call.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onMyInterviewAcceptRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onMyInterviewAcceptRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onMyInterviewAcceptRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onMyInterviewAcceptRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Rejects an interview with an otherwise empty POST whose id and response query parameters are
     * read from rejectObj. getString throws JSONException if either key is absent, so nothing is
     * sent then. With a null rejectObj, both values passed are null.
     */
    fun rejectMyInterviewAndSendToServer(urlConstants: String,
                                   context: Context, rejectObj: JSONObject?)
    {
        println(rejectObj?.getString("id"))
        AndroidNetworking.post(urlConstants)
                .addQueryParameter("id",rejectObj?.getString("id"))
                .addQueryParameter("response",rejectObj?.getString("response"))
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {
                                clickListener.onMyInterviewRejectRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onMyInterviewRejectRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        // As with accept, a 401 is reported separately; every other failure reuses
                        // the generic message.
                        if (error.errorCode == 401) {
                            clickListener.onMyInterviewRejectRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onMyInterviewRejectRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Sends the same request as getMyInterViewListFromServer, plus fromDate and toDate copied as
     * strings from jsonObject. A missing key makes getString throw before the request is built.
     * Results go to the same list callbacks as the unfiltered call.
     */
    fun getMyInterViewWithFilterListFromServer(urlConstants: String,
                                     context: Context,jsonObject: JSONObject)
    {
        AndroidNetworking.get(urlConstants)
                .addQueryParameter("pageSize", WebServiceFunction.PageSizeForSearchJobList)
                .addQueryParameter("fromDate", jsonObject.getString("fromDate").toString())
                .addQueryParameter("toDate", jsonObject.getString("toDate").toString())
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // The filtered list passes the same statusCode 200 check before it reaches
                        // the shared success callback.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onMyInterviewListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onMyInterviewListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        // Errors are mapped exactly as for the unfiltered list, so the failure
                        // messages match too.
                        if (error.errorCode == 401) {
                            clickListener.onMyInterviewListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onMyInterviewListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }
}
