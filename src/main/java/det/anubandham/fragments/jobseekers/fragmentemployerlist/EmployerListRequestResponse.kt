/*
 * Declares the callbacks through which FragmentEmployerListWorker reports each request's result, a
 * success and failure pair per request type, except the filtered employer list, whose failures
 * arrive through onEmployerListRequestResponseFailed.
 */
package det.anubandham.fragments.jobseekers.fragmentemployerlist

import org.json.JSONObject

interface EmployerListRequestResponse{
    fun onEmployerListRequestResponseSuccess(response: JSONObject)
    fun onEmployerListRequestResponseFailed(response:String)
    fun onSectorFunctionalAreaRequestResponseSuccess(response:JSONObject)
    fun onSectorFunctionalAreaRequestResponseFailed(response:String)
    fun onDistrictListRequestResponseSuccess(response:JSONObject)
    fun onDistrictListRequestResponseFailed(response:String)
    fun onTalukaListRequestResponseSuccess(response:JSONObject)
    fun onTalukaListRequestResponseFailed(response:String)
    fun onEmployerListFilterRequestResponseSuccess(response:JSONObject)
}
