/*
 * Issues the three GET requests behind the login options screen through the AndroidNetworking
 * library, and turns each result into a call on a LoginOptionActivityResponse listener. Each
 * method builds a low-priority request tagged with its own URL, carrying the same JSON and
 * device-name headers; only the profile request adds an Authorization header. Each response or
 * error leads to one listener call. A body whose statusCode is 200 counts as success; anything
 * else is a failure with a fixed message, and an HTTP 401 gets its own text.
 */
package det.anubandham.activities.loginoptions

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import det.anubandham.commonfunctions.CommonFunction
import org.json.JSONObject

/**
 * The listener is the only state held, so a new worker per request, as the activity creates,
 * behaves the same as a reused one.
 */
class LoginOptionActivityWorker(var clickListener: LoginOptionActivityResponse) {

    fun getAllAppObjectTypesListFromServer(urlConstants: String) {
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Logs the body before the check; a null body prints as "null" and then takes
                    // the failure branch.
                    println(response.toString())
                    // Success needs a body-level statusCode equal to the integer 200. A string
                    // "200" does not match, and a missing key counts as a failure.
                    when {
                        (response != null) && (response.opt("statusCode") == 200) -> {
                            clickListener.onAllAppObjectTypeListRequestResponseSuccess(response)
                        }
                        else -> {
                            clickListener.onAllAppObjectTypeListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }

                // Only an HTTP 401 gets the unauthorized text; every other error, including one
                // with no server status, gets the generic message.
                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onAllAppObjectTypeListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else -> {
                            clickListener.onAllAppObjectTypeListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }
            })
    }

    /**
     * Mirrors the type-list request for the value list, with the same status check and error
     * mapping, and reports to the value-list callbacks.
     */
    fun getAllAppObjectTypesValueListFromServer(urlConstants: String) {
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    println(response.toString())
                    when {
                        (response != null) && (response.opt("statusCode") == 200) -> {
                            clickListener.onAllAppObjectTypeListValueRequestResponseSuccess(response)
                        }
                        else -> {
                            clickListener.onAllAppObjectTypeListValueRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }

                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onAllAppObjectTypeListValueRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else -> {
                            clickListener.onAllAppObjectTypeListValueRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }
            })
    }

    /**
     * The context is used only to build the bearer token, which is read when the request is built.
     */
    fun getBasicProfileDetailsFromServer(urlConstants: String, context: Context) {
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                // A body that arrives but lacks statusCode 200 is reported with the same generic
                // message as a transport error.
                override fun onResponse(response: JSONObject?) {
                    println(response.toString())
                    when {
                        (response != null) && (response.opt("statusCode") == 200) -> {
                            clickListener.onProfileRequestResponseSuccess(response)
                        }
                        else -> {
                            clickListener.onProfileRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }

                // As in the other requests, a 401 is the only status told apart, and it is
                // reported to the profile failure callback.
                override fun onError(error: ANError) {
                    when {
                        error.errorCode == 401 -> {
                            clickListener.onProfileRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else -> {
                            clickListener.onProfileRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                }
            })
    }
}
