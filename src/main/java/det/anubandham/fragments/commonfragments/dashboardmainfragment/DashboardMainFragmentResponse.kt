/*
 * Callbacks the dashboard worker calls for five requests: each pair has a success method that
 * takes the parsed JSON body and a failure method that takes a message for the user.
 */
package det.anubandham.fragments.commonfragments.dashboardmainfragment

import org.json.JSONException
import org.json.JSONObject

interface DashboardMainFragmentResponse {

    //Response of getEmployerDashboardCount function:--------------------------
    fun onEmployerDashboardCountRequestResponseSuccess(response: JSONObject)
    fun onEmployerDashboardCountRequestResponseFailed(response: String)

    fun onJobListRequestResponseSuccess(response: JSONObject)
    fun onJobListRequestResponseFailed(response: String)


    fun onEmployerCandidateListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListRequestResponseFailed(response: String)


    /**
     * Declared for Java callers: an implementation may throw JSONException while reading the
     * profile body.
     */
    @Throws(JSONException::class)
    fun onBasicProfileDetailsRequestResponseSuccess(response: JSONObject)
    fun onBasicProfileDetailsRequestResponseFailed(response: String)

    fun onDistrictJobFairListRequestResponseSuccess(response: JSONObject)
    fun onDistrictJobFairListRequestResponseFailed(response: String)
}
