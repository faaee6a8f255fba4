/*
 * Callbacks through which a worker reports job fair list and district list requests, as a parsed
 * JSON body or a failure message.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfair

import org.json.JSONObject

interface EmployerJobFairReasponse {

    fun onJobSeekerJobFairListSuccess(response: JSONObject)
    fun onJobSeekerJobFairListFailed(response: String)

    fun onEmployerCandidateListDistrictListRequestResponseSuccess(response: JSONObject)
    fun onEmployerCandidateListDistrictListRequestResponseFailed(response: String)
}
