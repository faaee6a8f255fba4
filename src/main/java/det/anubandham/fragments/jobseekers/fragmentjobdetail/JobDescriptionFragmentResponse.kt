/*
 * Callbacks that JobDescriptionFragmentWorker uses to report a job's details and the outcome of
 * applying for it: JSON on success, a message on failure.
 */
package det.anubandham.fragments.jobseekers.fragmentjobdetail

import org.json.JSONObject

interface JobDescriptionFragmentResponse {
    fun onJobDescriptionRequestResponseSuccess(response: JSONObject)
    fun onJobDescriptionRequestResponseFailed(response: String)

    fun onJobDescriptionJobApplyRequestResponseSuccess(response: JSONObject)
    fun onJobDescriptionJobApplyRequestResponseFailed(response: String)
}
