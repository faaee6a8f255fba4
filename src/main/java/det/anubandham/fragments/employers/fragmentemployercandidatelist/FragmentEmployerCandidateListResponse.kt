/*
 * Callbacks for the employer candidate-list screen. Five lookup lists (taluka, district,
 * sector/functional area, specialization and education) and the unfiltered candidate list each
 * have a success method taking the JSON response and a failure method taking a message. The
 * filtered candidate list declares only a success method.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatelist

import org.json.JSONObject

interface FragmentEmployerCandidateListResponse {
    fun onEmployerCandidateListTalukaListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListTalukaListRequestResponseFailed(response: String)

    fun onEmployerCandidateListDistrictListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListDistrictListRequestResponseFailed(response: String)

    fun onEmployerCandidateListSectorFunctionalAreaRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListSectorFunctionalAreaRequestResponseFailed(response: String)

    fun onEmployerCandidateListSpecializationListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListSpecializationListRequestResponseFailed(response: String)

    fun onEmployerCandidateListEducationListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListEducationListRequestResponseFailed(response: String)

    fun onEmployerCandidateListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListRequestResponseFailed(response: String)

    /**
     * Any implementation must still define this method, even if it only uses the unfiltered list
     * callbacks.
     */
    fun onEmployerFilteredCandidateListRequestResponseSuccess(response: JSONObject)
}
