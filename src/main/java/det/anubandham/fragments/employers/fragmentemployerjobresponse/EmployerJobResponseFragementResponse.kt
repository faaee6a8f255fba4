/*
 * Declares the callbacks EmployerJobResponseFragementWorker reports through: a success taking the
 * response JSON and a failure taking a message, for listing posted jobs, closing a job and
 * extending a job's expiration.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponse

import org.json.JSONObject

interface EmployerJobResponseFragementResponse {
    fun onPostedJobResponseListRequestResponseSuccess(response: JSONObject)
    fun onPostedJobResponseListRequestResponseFailed(response: String)
    fun onPostedJobCloseRequestResponseSuccess(response:JSONObject)
    fun onPostedJobCloseRequestResponseFailed(response: String)
    fun onExtendExpirationJobRequestResponseSuccess(response:JSONObject)
    fun onExtendExpirationJobRequestResponseFailed(response:String)
}
