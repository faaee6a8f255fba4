/*
 * Callbacks through which the employer detail request reports its JSON response or a failure
 * message.
 */
package det.anubandham.fragments.jobseekers.fragmentemploymentdetail

import org.json.JSONObject

interface FragmentEmployerDetailResponse {
    fun onEmployerDetailRequestResponseSuccess(response: JSONObject);
    fun onEmployerDetailRequestResponseFailed(response: String);
}
