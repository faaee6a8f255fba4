/*
 * Sends the employer's candidate-list, shortlist and interview requests through AndroidNetworking
 * and reports each outcome to the listener passed to the constructor. All three methods attach the
 * same JSON content-type, DEVICE_NAME and bearer-token headers and run at low priority. Their
 * callbacks share one rule: a body counts as success only when its statusCode field equals 200.
 * Every other outcome becomes a fixed message string, and an HTTP 401 gets its own "Unauthorized"
 * text. Results arrive asynchronously, so callers must not expect them by the time a method
 * returns.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsecandidatelist

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * The listener receives every result, so it must stay valid until the requests finish, for example
 * a fragment that is still attached.
 */
class FragmentEmployerJobResponseCandidateListWorker(val clickListener: FragmentEmployerJobResponseCandidateListResponse) {
    /**
     * The jsonObject must hold string-readable values for page, pageSize, sort, jobId, js and
     * sortOrder; getString throws JSONException for a missing key before any request is sent.
     */
    @Throws(JSONException::class)
    fun getEmployerJobResponseCandidateListFromServer(urlConstants: String, context: Context, jsonObject: JSONObject){
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("page", jsonObject.getString("page"))
            .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
            .addQueryParameter("sort", jsonObject.getString("sort"))
            .addQueryParameter("jobId", jsonObject.getString("jobId"))
            .addQueryParameter("js", jsonObject.getString("js").toString())
            .addQueryParameter("sortOrder", jsonObject.getString("sortOrder"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // opt gives null for a missing field, and a string "200" does not equal the
                    // integer 200, so both fall to the failure branch even when HTTP itself
                    // succeeded.
                    if(response != null && response.opt("statusCode") == 200){
                        clickListener.onFragmentEmployerJobResponseCandidateListRequestResponseSuccess(response)
                    }else{
                        clickListener.onFragmentEmployerJobResponseCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    // Only 401 gets the distinct "Unauthorized" message; a listener that compares
                    // this exact text, as the detail fragment does with the same wording, breaks
                    // if the text changes.
                    if(error.errorCode == 401){
                        clickListener.onFragmentEmployerJobResponseCandidateListRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener.onFragmentEmployerJobResponseCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }

    /**
     * The candidate ID is appended straight to urlConstants with no separator, so the base must
     * end with what the server expects; a base ending in "/" and ID 42 gives ".../42". The request
     * has no body.
     */
    fun sentCandidateDetailForShortListToServer(urlConstants: String, context: Context, candidateID: Int){
        println(urlConstants+candidateID)
        AndroidNetworking.post(urlConstants+candidateID)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    if(response != null && response.opt("statusCode") == 200){
                        clickListener.onCandidateShortListedRequestResponseSuccess(response)
                    }else{
                        clickListener.onCandidateShortListedRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    if(error.errorCode == 401){
                        clickListener.onCandidateShortListedRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener.onCandidateShortListedRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }

    /**
     * Posts jsonObject unchanged as the request body; its fields are not checked here, so the
     * server decides whether it is complete.
     */
    fun sentInterviewRequestToServer(urlConstants: String, context: Context,jsonObject:JSONObject){
        println(urlConstants)
        AndroidNetworking.post(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .addJSONObjectBody(jsonObject)
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener{
                override fun onResponse(response: JSONObject?) {
                    // The same statusCode rule as the list request applies, so an HTTP-successful
                    // body without statusCode 200 is reported as a failure.
                    if(response != null && response.opt("statusCode") == 200){
                        clickListener.onCandidateInterviewRequestResponseSuccess(response)
                    }else{
                        clickListener.onCandidateInterviewRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

                override fun onError(error: ANError) {
                    if(error.errorCode == 401){
                        clickListener.onCandidateInterviewRequestResponseFailed("Unauthorized, Please login again")
                    }else{
                        clickListener.onCandidateInterviewRequestResponseFailed("Error while processing your request, Please login again")
                    }
                }

            })
    }

}
