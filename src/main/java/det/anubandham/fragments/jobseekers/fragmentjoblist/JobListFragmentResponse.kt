/*
 * Receives a job list request's outcome: the JSON body, or an error message.
 */
package det.anubandham.fragments.jobseekers.fragmentjoblist

import org.json.JSONObject

interface JobListFragmentResponse {
    fun onJobListRequestResponseSuccess(response: JSONObject)
    fun onJobListRequestResponseFailed(response: String)
}
