/*
 * Callback contract for the candidate-list worker: each server call it makes (loading candidates,
 * shortlisting, interview requests) reports either the parsed JSON body on success or a
 * user-facing message on failure.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsecandidatelist

import org.json.JSONObject

interface FragmentEmployerJobResponseCandidateListResponse {
    fun onFragmentEmployerJobResponseCandidateListRequestResponseSuccess(response: JSONObject)
    fun onFragmentEmployerJobResponseCandidateListRequestResponseFailed(response: String)
    fun onCandidateShortListedRequestResponseSuccess(response: JSONObject)
    fun onCandidateShortListedRequestResponseFailed(response: String)
    fun onCandidateInterviewRequestResponseSuccess(response: JSONObject)
    fun onCandidateInterviewRequestResponseFailed(response: String)
}
