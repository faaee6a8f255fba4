/*
 * Callbacks that RegistrationCAFWorker calls to report its requests, one success and one failure
 * method per request. Success methods get replies whose statusCode is the integer 200. Failure
 * methods get any other reply, or a parsed error body.
 */
package det.anubandham.activities.registrationcaf

import org.json.JSONException
import org.json.JSONObject

interface RegistrationCAFResponse {
    fun onRegistrationCAFSuccess(response: JSONObject)
    fun onRegistrationCAFFailed(response: JSONObject)

    @Throws(JSONException::class)
    fun onUIDTypeListSuccess(response: JSONObject)
    fun onUIDTypeListFailed(response: JSONObject)

    @Throws(JSONException::class)
    fun onStateListSuccess(response: JSONObject)
    fun onStateListFailed(response: JSONObject)

    @Throws(JSONException::class)
    fun onDistrictListSuccess(response: JSONObject)
    fun onDistrictListFailed(response: JSONObject)


    fun onRegistrationCAFRequestResponseRoleSuccess(response: JSONObject)
    fun onRegistrationCAFRequestResponseRoleFailed(response: JSONObject)

    fun onRegistrationCAFRequestResponseGetOtpSuccess(response: JSONObject)
    @Throws(JSONException::class)
    fun onRegistrationCAFRequestResponseGetOtpFailed(response: JSONObject)
    /**
     * Takes no argument. getOTPFromServer calls it only when the request fails with error code
     * 500.
     */
    fun onRegistrationCAFRequestResponseGetOtpRequestFailed()

    fun onRegistrationCAFRequestResponseVerifyOTPSuccess(response: JSONObject)
    fun onRegistrationCAFRequestResponseVerifyOTPFailed(response: JSONObject)
}
