/*
 * Declares the callbacks that EmployerMyScheduleFragmentWorker uses to report results, as a
 * success and failure pair for each kind of request.
 */
package det.anubandham.fragments.employers.fragmentemployermyschedule

import org.json.JSONObject

interface EmployerMyScheduleResponse {
    fun onEmployerMyScheduleListRequestResponseSuccess(response: JSONObject)
    /**
     * Failure methods receive a fixed message text chosen by the worker rather than the server
     * body, while success methods receive the whole JSON response.
     */
    fun onEmployerMyScheduleListRequestResponseFailed(response : String)

    fun onEmployerSendInterViewRequestResponseSuccess(response: JSONObject)
    fun onEmployerSendInterViewRequestResponseFailed(response : String)

    fun onEmployerInterViewCancelRequestResponseSuccess(response: JSONObject)
    fun onEmployerInterViewCancelRequestResponseFailed(response : String)

    fun onEmployerInterViewOnHoldRequestResponseSuccess(response: JSONObject)
    fun onEmployerInterViewOnHoldRequestResponseFailed(response : String)

    fun onCandidateInterviewRequestResponseSuccess(response: JSONObject)
    fun onCandidateInterviewRequestResponseFailed(response : String)
}
