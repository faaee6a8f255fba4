/*
 * Sends the job fair employer list request as an HTTP GET and reports the result to a
 * JobseekerJobfairDetailEmpListResponse. Parameters arrive in a JSONObject and are copied into
 * query parameters. The headers carry the content type, the device name and a bearer token taken
 * from the given context. A reply counts as success only when its body carries statusCode 200.
 * Every other outcome, including transport errors, becomes one of two fixed messages that the
 * caller can match on.
 */
package det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import det.anubandham.commonfunctions.CommonFunction
import org.json.JSONException
import org.json.JSONObject

/**
 * clickListener receives the result; in this screen it is the fragment that started the request.
 */
class JobseekerJobfairDetailEmpListWorker(val clickListener: JobseekerJobfairDetailEmpListResponse) {
    /**
     * Declares JSONException because each getString below throws when its key is absent from
     * jsonObject.
     */
    @Throws(JSONException::class)
    fun getJobSeekerJobFairEmployerListFromServer(
        urlConstants: String,
        jsonObject: JSONObject,
        context: Context
    ) {
        // Every value is read with getString, so numbers are sent as text; page 1 becomes "1". The
        // request tag is the URL itself, and the bearer token is fetched from the context on each
        // call.
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("page", jsonObject.getString("page"))
            .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
            .addQueryParameter("sort", jsonObject.getString("sort"))
            .addQueryParameter("sortDir", jsonObject.getString("sortDir"))
            .addQueryParameter("keyword", jsonObject.getString("keyword"))
            .addQueryParameter("createdFrom", jsonObject.getString("createdFrom"))
            .addQueryParameter("createdTo", jsonObject.getString("createdTo"))
            .addQueryParameter("isActive", jsonObject.getString("isActive"))
            .addQueryParameter("district", jsonObject.getString("district"))
            .addQueryParameter("jobFairId", jsonObject.getString("jobFairId"))
            .addQueryParameter("o", jsonObject.getString("o"))
            .addQueryParameter("s", jsonObject.getString("s"))
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                // Reached when the HTTP call succeeds and the body arrives as a JSON object.
                override fun onResponse(response: JSONObject?) {
                    // An HTTP success alone is not enough: the body's statusCode must also equal
                    // Int 200. A missing statusCode counts as failure.
                    if ((response != null) && (response.opt("statusCode") == 200)) {
                        clickListener.onJobSeekerJobFairEmployerListSuccess(response)
                    } else {
                        (
                                clickListener.onJobSeekerJobFairEmployerListFailed(
                                    "Error while processing your request, Please login again"
                                )
                                )
                    }
                }

                override fun onError(anError: ANError) {
                    // Only code 401 gets its own message, which the fragment matches exactly in
                    // order to log out. Every other error code shares the generic text.
                    when (anError.errorCode) {
                        401 -> {
                            clickListener.onJobSeekerJobFairEmployerListFailed("Unauthorized, Please login again")
                        }
                        else -> {
                            clickListener.onJobSeekerJobFairEmployerListFailed("Error while processing your request, Please login again")
                        }

                    }
                }
            })
    }
}
