/*
 * Fetches one employer job response detail by appending the job id to a base URL and sending an
 * authenticated GET with AndroidNetworking. The result goes back through the
 * EmployerJobResponseDetailResponse passed to the constructor, either as a success call with the
 * JSON body or as a failed call with a message.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsedetail

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class EmployerJobResponseDetailWorker (clickListener : EmployerJobResponseDetailResponse) {
    val clickListener  = clickListener

    fun getEmployerJobResponseDetailFromServer(urlConstants: String,context: Context,jobID : Int){
        // Prints the full request URL to standard output; for example, a base ending in "/" with
        // jobID 42 gives a URL ending in "/42".
        println(urlConstants+jobID)
        AndroidNetworking
            .get(urlConstants+jobID)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build().getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // Success depends on a statusCode field inside the JSON body being 200, not on
                    // the HTTP status, so a null body or any other value takes the failed path.
                    if (response != null && response.opt("statusCode") == 200){
                        if (response != null) {
                            clickListener.onEmployerJobResponseDetailRequestResponseSuccess(response)
                        }
                    }else{
                        clickListener.onEmployerJobResponseDetailRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    // Only HTTP 401 gets its own message; every other error shares the general
                    // text.
                    if (error.errorCode == 401){
                        clickListener.onEmployerJobResponseDetailRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener.onEmployerJobResponseDetailRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }
            })
    }
}
