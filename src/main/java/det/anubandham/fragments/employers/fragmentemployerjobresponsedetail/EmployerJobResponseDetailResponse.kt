/*
 * Callback contract through which the job-detail worker reports a JSON success or a failure
 * message.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsedetail

import org.json.JSONObject

interface EmployerJobResponseDetailResponse {
    fun onEmployerJobResponseDetailRequestResponseSuccess(response: JSONObject)
    fun onEmployerJobResponseDetailRequestResponseFailed(response: String)
}
