/*
 * Callbacks for the worker's three requests: each success receives the JSON body and may throw
 * JSONException while reading it, and each failure receives a message to show.
 */
package det.anubandham.activities.loginoptions

import org.json.JSONException
import org.json.JSONObject

interface LoginOptionActivityResponse{
    @Throws(JSONException::class)
    fun onAllAppObjectTypeListRequestResponseSuccess(response: JSONObject)
    fun onAllAppObjectTypeListRequestResponseFailed(response: String)
    @Throws(JSONException::class)
    fun onAllAppObjectTypeListValueRequestResponseSuccess(response: JSONObject)
    fun onAllAppObjectTypeListValueRequestResponseFailed(response: String)
    @Throws(JSONException::class)
    fun onProfileRequestResponseSuccess(response: JSONObject)
    fun onProfileRequestResponseFailed(response: String)
}
