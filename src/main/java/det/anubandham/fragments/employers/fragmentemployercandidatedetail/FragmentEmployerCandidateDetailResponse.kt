/*
 * FragmentEmployerCandidateDetailWorker uses these callbacks for its three requests: profile,
 * posted jobs for shortlisting, and shortlist submission. Each request has its own pair, with the
 * success method taking the JSON response and the failure method taking a readable message.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatedetail

import org.json.JSONObject

interface FragmentEmployerCandidateDetailResponse {

    fun onEmployerCandidateDetailRequestResponseSuccess(response : JSONObject)
    fun onEmployerCandidateDetailRequestResponseFailed(response: String)

    fun onEmployerPostedJobListForSortlistRequestResponseSuccess(response: JSONObject)
    fun onEmployerPostedJobListForSortlistRequestResponseFailed(response: String)

    fun onEmployerSendShortListCandidateRequestResponseSuccess(response: JSONObject)
    fun onEmployerSendShortListCandidateRequestResponseFailed(response: String)

}
