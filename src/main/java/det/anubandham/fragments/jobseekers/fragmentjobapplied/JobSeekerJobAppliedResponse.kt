/*
 * Callbacks through which JobSeekerJobAppliedWorker delivers applied-job list and district list
 * results: parsed JSON on success, a message on failure.
 */
package det.anubandham.fragments.jobseekers.fragmentjobapplied

import org.json.JSONObject

interface JobSeekerJobAppliedResponse {
    fun OnJobSeekerJobAppliedRequestResponseSuccess(response: JSONObject)
    fun OnJobSeekerJobAppliedRequestResponseFailed(response: String)

    fun onDistrictListRequestResponseSuccess(response: JSONObject)
    fun onDistrictListRequestResponseFailed(response: String)
}
