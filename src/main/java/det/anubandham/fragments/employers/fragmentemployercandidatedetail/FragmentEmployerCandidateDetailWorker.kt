/*
 * Runs three authorized requests for the employer candidate-detail screen and relays each result
 * to a FragmentEmployerCandidateDetailResponse. Every request sends the same content-type,
 * DEVICE_NAME and bearer-token headers, and the token comes from CommonFunction using the caller's
 * Context. The methods share no state and can be called in any order. Results come back
 * asynchronously, and the caller tells them apart only by which callback pair fires.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatedetail

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class FragmentEmployerCandidateDetailWorker(val clickListener : FragmentEmployerCandidateDetailResponse) {

    /**
     * The URL is urlConstants with userID appended directly, with no separator added. A base
     * ending in "/" plus userID "42" therefore gives ".../42". The tag is the base URL alone, so
     * every profile request shares one tag.
     */
    fun getEmployerCandidateProfileDetails(urlConstants: String, context: Context, userID: String){

        println(urlConstants+userID)

        AndroidNetworking.get(urlConstants+userID)
            .setTag(urlConstants)
            .addHeaders("Content-Type","application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                   // A null response, a missing statusCode, or a non-Int value such as the string
                   // "200" all fail this check. The failure message here is the same one used for
                   // transport errors.
                   if (response?.opt("statusCode") == 200){
                        response?.let { clickListener?.onEmployerCandidateDetailRequestResponseSuccess(it) }
                   }else{
                       clickListener?.onEmployerCandidateDetailRequestResponseFailed("Error while processing your request, Please login again")
                   }

                }

                override fun onError(error: ANError) {
                    // HTTP 401 is the only error code given the unauthorized message. Every other
                    // error code falls through to the generic text.
                    if (error.errorCode == 401){
                        clickListener?.onEmployerCandidateDetailRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener?.onEmployerCandidateDetailRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })

    }



    /**
     * The URL is used exactly as given, with no ID appended. It is both the request target and the
     * tag.
     */
    fun getEmployerPostedJobForShortlist(urlConstants: String, context: Context){

        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type","application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // The success callback receives the whole response object. Any job list inside
                    // it is left for the callback to extract.
                    if (response?.opt("statusCode") == 200){
                        response?.let { clickListener?.onEmployerPostedJobListForSortlistRequestResponseSuccess(it) }
                    }else{
                        clickListener?.onEmployerPostedJobListForSortlistRequestResponseFailed("Error while processing your request, Please login again")
                    }

                }

                override fun onError(error: ANError) {
                    if (error.errorCode == 401){
                        clickListener?.onEmployerPostedJobListForSortlistRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener?.onEmployerPostedJobListForSortlistRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })

    }



    /**
     * params supplies both the path suffix and the body. The string form of its "jobPostId" value
     * is appended to urlConstants, so jobPostId 7 gives urlConstants + "7". The whole object,
     * jobPostId included, is then sent as the JSON body.
     */
    fun sendShortlistCandidateToServer(urlConstants: String, context: Context, params: JSONObject){

        // params.get throws JSONException if "jobPostId" is absent, so a missing key stops the
        // call before any request is built.
        println(urlConstants+params.get("jobPostId"))

        AndroidNetworking.post(urlConstants+params.get("jobPostId"))
            .setTag(urlConstants)
            .addHeaders("Content-Type","application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .addJSONObjectBody(params)
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // A 200 statusCode forwards the full response to the success callback.
                    // Anything else is reported with the generic message.
                    if (response?.opt("statusCode") == 200){
                        response?.let { clickListener?.onEmployerSendShortListCandidateRequestResponseSuccess(it) }
                    }else{
                        clickListener?.onEmployerSendShortListCandidateRequestResponseFailed("Error while processing your request, Please login again")
                    }

                }

                override fun onError(error: ANError) {
                    // A 401 means the bearer token was rejected, and the caller is told to log in
                    // again.
                    if (error.errorCode == 401){
                        clickListener?.onEmployerSendShortListCandidateRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener?.onEmployerSendShortListCandidateRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })

    }

}
