/*
 * Callback contract for the step-three worker. Each of the three lookups (states, talukas,
 * villages) has a success method and a failure method that receive the server's JSON, and the
 * success methods may throw JSONException while parsing.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import org.json.JSONException
import org.json.JSONObject

interface Step3JobseekerResponse {
    @Throws(JSONException::class)
    fun onStateListSuccess(response: JSONObject)
    fun onStateListFailed(response: JSONObject)

    @Throws(JSONException::class)
    fun onTalukaListSuccess(response: JSONObject)
    fun onTalukaListFailed(response: JSONObject)

    @Throws(JSONException::class)
    fun onVillageListSuccess(response: JSONObject)
    fun onVillageListFailed(response: JSONObject)
}
