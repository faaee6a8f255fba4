/*
 * Declares the success and failure callback pairs that SearchJobFragmentWorker calls: one pair
 * each for sector functional areas, districts, education levels, education areas and
 * specializations, each receiving a JSON body or a message.
 */
package det.anubandham.fragments.jobseekers.fragmentsearchjob

import org.json.JSONObject

interface SearchJobFragmentResponse
{
    fun onSectorFunctionalAreaRequestResponseSuccess(response: JSONObject)
    fun onSectorFunctionalAreaRequestResponseFailed(response: String)
    fun onDistrictListRequestResponseSuccess(response: JSONObject)
    fun onDistrictListRequestResponseFailed(response: String)
    fun onEducationListRequestResponseSuccess(response: JSONObject)
    fun onEducationListRequestResponseFailed(response: String)
    fun onEducationAreaListRequestResponseSuccess(response: JSONObject)
    fun onEducationAreaListRequestResponseFailed(response: String)
    fun onSpecializationListRequestResponseSuccess(response: JSONObject)
    fun onSpecializationListRequestResponseFailed(response: String)
}
