/*
 * Sends each step of the job seeker registration form to the server as JSON and reports the
 * outcome through a RegisterJobseekerMainResponse. Every method builds one PUT or POST request
 * with the same headers and body handling. It then maps the asynchronous reply to the success or
 * failed callback of its step. A reply counts as success only when its statusCode field equals the
 * integer 200. Error replies pass through parseErrorBody, so failed callbacks are never handed
 * null.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

/**
 * clickListener receives every callback. Each request triggers at most one callback from its
 * step's pair, and none when the library delivers a null response.
 */
class RegisterJobseekerMainWorker(val clickListener: RegisterJobseekerMainResponse) {

    /**
     * Updates step 1 with a PUT. The Authorization value is fetched from context while the request
     * is built, so a token change after this call does not affect the request in flight.
     */
    fun postStep1ProfileDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        // The URL doubles as the request tag, so cancelling by tag in the networking library stops
        // every pending request to that same URL, whichever step sent it.
        AndroidNetworking.put(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // opt returns the raw parsed value and Kotlin == calls equals. So
                        // {"statusCode":200} (an Integer) succeeds, while {"statusCode":"200"} or
                        // {"statusCode":200.0} falls to the failed branch. A missing key gives
                        // null and also fails.
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep1ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep1ProfileFailed(response)
                        }
                    }

                    // A connection failure is reported as a timeout marker, and a server error
                    // reply with its parsed body, like the other steps.
                    override fun onError(error: ANError) {
                        val errorDetail = error.errorDetail
                        // println sends the detail to standard output, which Android routes to the
                        // log; it does not change which callback runs.
                        println(errorDetail)

                        if (error.errorDetail == "connectionError") {
                            // org.json accepts unquoted keys and values, so this builds an object
                            // whose connectionError key holds the string timeout, the same marker
                            // parseErrorBody produces.
                            val response = JSONObject("{connectionError:timeout}")
                            clickListener.onJobSeekerRegisterStep1ProfileFailed(response)
                        } else {
                            // On this branch errorDetail is never connectionError, so a body that
                            // fails to parse yields an empty JSONObject rather than the marker.
                            clickListener.onJobSeekerRegisterStep1ProfileFailed(parseErrorBody(error.errorBody, errorDetail))
                        }
                    }
                })
    }

    /**
     * Step 2 is sent like step 1 and reports through the step 2 callbacks.
     */
    fun postStep2ProfileDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        AndroidNetworking.put(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep2ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep2ProfileFailed(response)
                        }
                    }

                    // Unlike step 1, the body is parsed first. A connection error gets the timeout
                    // marker only when its body does not parse as a JSON object; otherwise the
                    // parsed body is passed on.
                    override fun onError(error: ANError) {
                        val message = error.message
                        println(message)

                        val errorBody = error.errorBody
                        val response = parseErrorBody(errorBody, error.errorDetail)
                        clickListener.onJobSeekerRegisterStep2ProfileFailed(response)
                    }
                })
    }

    /**
     * Updates step 5 with a PUT; replies and errors go to the step 5 callbacks exactly as in step
     * 2.
     */
    fun postStep5ProfileDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        AndroidNetworking.put(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep5ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep5ProfileFailed(response)
                        }
                    }

                    override fun onError(error: ANError) {
                        val message = error.message
                        println(message)

                        val errorBody = error.errorBody
                        val response = parseErrorBody(errorBody, error.errorDetail)
                        clickListener.onJobSeekerRegisterStep5ProfileFailed(response)
                    }
                })
    }

    /**
     * Creates step 5 data with a POST. It reports through the same step 5 callbacks as
     * postStep5ProfileDataToServer, so the listener can tell a create reply from an update reply
     * only by the response body.
     */
    fun postStep5ProfilePostDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        AndroidNetworking.post(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep5ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep5ProfileFailed(response)
                        }
                    }

                    override fun onError(error: ANError) {
                        val message = error.message
                        println(message)

                        val errorBody = error.errorBody
                        val response = parseErrorBody(errorBody, error.errorDetail)
                        clickListener.onJobSeekerRegisterStep5ProfileFailed(response)
                    }
                })
    }

    /**
     * Creates step 6 data with a POST. postStep6ProfileUpdateDataToServer sends the same request
     * as a PUT, and both feed the step 6 callbacks.
     */
    fun postStep6ProfilePostDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        AndroidNetworking.post(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep6ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep6ProfileFailed(response)
                        }
                    }

                    override fun onError(error: ANError) {
                        val message = error.message
                        println(message)

                        val errorBody = error.errorBody
                        val response = parseErrorBody(errorBody, error.errorDetail)
                        clickListener.onJobSeekerRegisterStep6ProfileFailed(response)
                    }
                })
    }

    /**
     * PUT counterpart of postStep6ProfilePostDataToServer, with identical headers, body, status
     * check and error mapping.
     */
    fun postStep6ProfileUpdateDataToServer(urlConstants: String, jsonObject: JSONObject, context: Context) {
        AndroidNetworking.put(urlConstants)
                .addHeaders("Content-Type",
                        "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME",
                        "MOBILEV1")
                .addHeaders("Authorization",
                        CommonFunction().getBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            clickListener.onJobSeekerRegisterStep6ProfileSuccess(response)
                        } else if (response != null) {
                            clickListener.onJobSeekerRegisterStep6ProfileFailed(response)
                        }
                    }

                    override fun onError(error: ANError) {
                        val message = error.message
                        println(message)

                        val errorBody = error.errorBody
                        val response = parseErrorBody(errorBody, error.errorDetail)
                        clickListener.onJobSeekerRegisterStep6ProfileFailed(response)
                    }
                })
    }

    /**
     * Turns an error reply into the JSONObject handed to a failed callback. The body is used when
     * it parses as a JSON object. Anything else, such as an HTML error page or a JSON array,
     * throws and is replaced: by the timeout marker for connection errors, or by an empty object
     * otherwise. Example: body {"message":"bad"} is returned as is, while an unparseable body with
     * any other errorDetail gives {}.
     */
    private fun parseErrorBody(errorBody: String?, errorDetail: String?): JSONObject {
        return try {
            JSONObject(errorBody)
        } catch (e: Exception) {
            if (errorDetail == "connectionError") JSONObject("{connectionError:timeout}") else JSONObject()
        }
    }
}
