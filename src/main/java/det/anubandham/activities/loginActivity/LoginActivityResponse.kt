/*
 * Callbacks LoginActivityWorker uses to return results: three for the login post and two for the
 * profile request. Both requests share the text-failure callback.
 */
package det.anubandham.activities.loginActivity

import org.json.JSONObject

interface LoginActivityResponse {
    abstract fun onRequestResponseSuccess(response: JSONObject)
    abstract fun onRequestResponseFailed(response: JSONObject)
    abstract fun onRequestResponseFailedMSG(response: String)
    abstract fun onProfileRequestResponseSuccess(response: JSONObject)
    abstract fun onProfileRequestResponseFailed(response: JSONObject)

}
