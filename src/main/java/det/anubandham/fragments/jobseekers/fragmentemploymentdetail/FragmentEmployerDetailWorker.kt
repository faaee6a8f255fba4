/*
 * Fetches one employer's details with an authorized GET and passes the outcome to the
 * FragmentEmployerDetailResponse given in the constructor. The request runs asynchronously, so the
 * result arrives later through a callback. A body whose statusCode is 200 goes to the success
 * callback as JSON, and anything else becomes a fixed failure message.
 */
package det.anubandham.fragments.jobseekers.fragmentemploymentdetail

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class FragmentEmployerDetailWorker (val clickListener: FragmentEmployerDetailResponse) {
    /**
     * The id is appended straight onto the base URL, so urlConstants must end where the id
     * belongs. A null empID is concatenated as the text "null", so base "base/" becomes
     * "base/null".
     */
    fun getEmployerDetailFromServer(urlConstants: String, context: Context, empID:String?){
        // The request is tagged with the base URL, so every request built from the same base
        // shares one tag for cancelling by tag.
        AndroidNetworking.get(urlConstants+empID)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME","MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build().getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A missing statusCode reads as null and counts as a failure. The check compares against
                    // the Int 200, so a statusCode sent as the text "200" counts as a failure.
                    if (response != null &&  response.opt("statusCode") == 200) {
                        if (response != null) {
                            clickListener.onEmployerDetailRequestResponseSuccess(response)
                        }
                    } else {
                        clickListener.onEmployerDetailRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
                // Only an HTTP errorCode of 401 gets the unauthorized message. Every other error,
                // including failures with no HTTP response, gets the generic text.
                override fun onError(error: ANError) {
                    if (error.errorCode == 401) {
                        clickListener.onEmployerDetailRequestResponseFailed(
                            "Unauthorized, Please login again"
                        )
                    } else {
                        clickListener.onEmployerDetailRequestResponseFailed(
                            "Error while processing your request, Please login again"
                        )
                    }
                }
            })
        
    }


}
