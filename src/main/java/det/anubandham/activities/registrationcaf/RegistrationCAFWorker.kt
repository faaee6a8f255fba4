/*
 * Sends the registration-flow requests with Fast Android Networking and reports each outcome to
 * the RegistrationCAFResponse passed in. Every method builds one request with the same
 * Content-Type and DEVICE_NAME headers, tags it with its URL and reads the reply as a JSONObject.
 * A reply whose statusCode is the integer 200 goes to that request's success callback. Other
 * non-null replies and errors go to the matching failed callback, with error bodies first passing
 * through parseErrorBody; the one exception is a 500 in getOTPFromServer. The only state kept is
 * clickListener, so requests can be issued in any order and their callbacks arrive independently.
 */
package det.anubandham.activities.registrationcaf

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import det.anubandham.commonfunctions.CommonFunction
import org.json.JSONObject

/**
 * Receives the result of every request this worker sends. Each response or error leads to at most
 * one callback.
 */
class RegistrationCAFWorker(val clickListener: RegistrationCAFResponse) {

    /**
     * Turns an error body into JSON. A null body or one that is not JSON makes the constructor
     * throw; the exception is caught and replaced with {"error":"error"}. For example, a body of
     * "Bad Gateway" gives {"error":"error"}, while "{\"statusCode\":400}" is passed through as
     * parsed. putOpt returns the same object, so the chained call is the result.
     */
    private fun parseErrorBody(errorBody: String?): JSONObject {
        return try {
            JSONObject(errorBody)
        } catch (e: Exception) {
            JSONObject().putOpt("error", "error")
        }
    }

    //region RoleTypeFromServer
    fun getRoleTypeFromServer(urlConstants: String,jsonObject: JSONObject) {
        // POST with the JSON body at HIGH priority. The URL doubles as the tag, so
        // AndroidNetworking.cancel with that URL cancels this request.
        AndroidNetworking.post(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    // Success is judged by the "statusCode" field in the JSON body, not by the
                    // HTTP status. An absent key counts as failure. The value
                    // must equal the integer 200, so a string "200" takes the failure path. A null
                    // response calls neither callback.
                    override fun onResponse(response: JSONObject?) {

                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseRoleSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseRoleFailed(response)
                            } }
                    }

                    // errorBody is the raw response text. If there is no body or it is not JSON,
                    // the callback gets an object with an "error" entry instead.
                    override fun onError(error: ANError) {
                        var errorBody = error.errorBody
                        // The raw body is only printed. The callback below gets the parsed form.
                        println(errorBody)
                        var errorBody1 = error.errorBody
                        val response = parseErrorBody(errorBody1)
                        clickListener.onRegistrationCAFRequestResponseRoleFailed(response)
                    } // onError
                })
    }
    //endregion RoleTypeFromServer


    //region GetOTPFromServer
    fun getOTPFromServer(urlConstants: String,jsonObject: JSONObject) {
        // Same request shape as getRoleTypeFromServer, but its onError picks one of three failure
        // paths by error code.
        AndroidNetworking.post(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Same rule as the role request: only an Integer 200 counts as success,
                        // and a null reply calls neither callback.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseGetOtpSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseGetOtpFailed(response)
                            } }
                    }

                    override fun onError(error: ANError) {
                        println(error.errorCode)
                        println(error.errorDetail)
                        println(error.localizedMessage)
                        println(error.message)
                        println(error.errorBody)


                        // An errorCode of 0 means the library recorded no HTTP status, so no body
                        // is read and the failed callback gets {"error":"error"} directly.
                        if (error.errorCode == 0){
                            val response =  JSONObject()
                            response.putOpt("error","error")
                            clickListener.onRegistrationCAFRequestResponseGetOtpFailed(response)
                        }else if (error.errorCode == 500){
                            clickListener.onRegistrationCAFRequestResponseGetOtpRequestFailed()
                        }
                        else{
                        // Any other HTTP error without a JSON body gives the callback an object
                        // with an "error" entry.
                        var errorBody1 = error.errorBody
                        // For example, a 400 whose body is {"statusCode":400,"message":"x"}
                        // reaches the failed callback parsed as it was sent.
                        val response = parseErrorBody(errorBody1)
                        clickListener.onRegistrationCAFRequestResponseGetOtpFailed(response)}
                    } // onError
                })
    }
    //endregion GetOTPFromServer



    //region SendOTPFromServerForVerification
    fun sendOTPForVerification(urlConstants: String,jsonObject: JSONObject) {
        // Sends the OTP the user entered, with the same headers and priority as the other POST
        // requests. Unlike getOTPFromServer, every error goes through parseErrorBody into the one
        // failed callback.
        AndroidNetworking.post(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {

                        // A non-200 statusCode and an HTTP error both reach
                        // onRegistrationCAFRequestResponseVerifyOTPFailed. The caller can tell
                        // them apart only by the JSON it receives.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseVerifyOTPSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onRegistrationCAFRequestResponseVerifyOTPFailed(response)
                            } }
                    }

                    override fun onError(error: ANError) {
                        var errorBody = error.errorBody
                        println(errorBody)

                        var errorBody1 = error.errorBody
                        val response = parseErrorBody(errorBody1)
                        clickListener.onRegistrationCAFRequestResponseVerifyOTPFailed(response)
                    } // onError
                })
    }
    //endregion SendOTPFromServerForVerification



    //region StateListFromServer
    fun getStateListFromServer(urlConstants: String) {
        // GET with no body at LOW priority. The Content-Type header is sent anyway, like on the
        // POST requests.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {

                        // A null reply calls neither onStateListSuccess nor onStateListFailed.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onStateListSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onStateListFailed(response)
                            } }
                    }

                    override fun onError(error: ANError) {
                        // toString() on a null errorBody yields "null" and does not throw. A missing
                        // or non-JSON body gives the callback an object with an "error" entry.
                        println(error.errorBody.toString())
                        var errorBody = error.errorBody
                        val response = parseErrorBody(errorBody)
                        clickListener.onStateListFailed(response)
                    } // onError
                })
    }
    //endregion StateListFromServer



    //region DistrictListFromServer
    fun getDistrictListFromServer(urlConstants: String,stateID : Int?) {
        // stateID is turned into text with toString(), so 29 sends stateId=29 and a null Int sends
        // the literal text "null".
        AndroidNetworking.get(urlConstants)
                .addQueryParameter("stateId",stateID.toString())
                .setTag(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Only an Integer statusCode of 200 reaches onDistrictListSuccess. Any
                        // other non-null reply reaches onDistrictListFailed.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onDistrictListSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onDistrictListFailed(response)
                            } }
                    }

                    override fun onError(error: ANError) {
                        // Prints "null" when there is no body. parseErrorBody then supplies the
                        // fallback object.
                        println(error.errorBody.toString())
                        var errorBody = error.errorBody
                        val response = parseErrorBody(errorBody)
                        clickListener.onDistrictListFailed(response)
                    } // onError
                })
    }
    //endregion DistrictListFromServer



    //region UIDTypeListFromServer
    fun getUIDTypeListFromServer(urlConstants: String,appObjectTypeID : Int?) {
        // appObjectTypeID is sent as the AppObjectTypeId query parameter through toString(), so
        // null becomes the text "null", as in getDistrictListFromServer.
        AndroidNetworking.get(urlConstants)
                .addQueryParameter("AppObjectTypeId",appObjectTypeID.toString())
                .setTag(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Same statusCode test as the other requests. A null reply is dropped
                        // without any callback.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onUIDTypeListSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onUIDTypeListFailed(response)
                            } }
                    }

                    override fun onError(error: ANError) {
                        // Like the state and district requests, every error becomes an
                        // onUIDTypeListFailed call.
                        println(error.errorBody.toString())
                        var errorBody = error.errorBody
                        val response = parseErrorBody(errorBody)
                        clickListener.onUIDTypeListFailed(response)
                    } // onError
                })
    }
    //endregion UIDTypeListFromServer


    //region PostRegistrationCAFDataToServer
    fun postRegistrationCAFDataToServer(urlConstants: String,jsonObject: JSONObject,context: Context) {

        // The only request that sends an Authorization header. Its value is read from
        // CommonFunction each time this runs, and that lookup is the only use of context here.
        AndroidNetworking.post(urlConstants)
                .addHeaders(
                        "Content-Type", "application/json; charset=utf-8")
                .addHeaders(
                        "DEVICE_NAME", "MOBILEV1")
                .addHeaders(
                        "Authorization", CommonFunction().getTempBearerTokenToPostToServer(context))
                .addJSONObjectBody(jsonObject)
                .setTag(urlConstants)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // A statusCode of 200 as an Integer means the registration was accepted.
                        // Any other non-null body goes to onRegistrationCAFFailed unchanged.
                        if (response != null&& response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onRegistrationCAFSuccess(response)
                            }
                        }else{
                            if (response != null) {
                                clickListener.onRegistrationCAFFailed(response)
                            } }
                    }

                    // The errorCode is only printed. An error without a JSON body gives
                    // onRegistrationCAFFailed an object with an "error" entry.
                    override fun onError(error: ANError) {
                        println(error.errorBody)
                        println(error.errorCode)
                        var errorBody1 = error.errorBody
                        val response = parseErrorBody(errorBody1)
                        clickListener.onRegistrationCAFFailed(response)
                    } // onError
                })
    }
    //endRegion PostRegistrationCAFDataToServer
}
// End
