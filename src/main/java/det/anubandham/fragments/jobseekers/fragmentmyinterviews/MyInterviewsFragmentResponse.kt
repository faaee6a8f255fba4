/*
 * Declares the callbacks through which MyInterviewsFragmentWorker reports interview list, accept
 * and reject results: a parsed JSON body on success, or a readable message on failure.
 */
package det.anubandham.fragments.jobseekers.fragmentmyinterviews

import org.json.JSONObject

interface MyInterviewsFragmentResponse
{
    fun onMyInterviewListRequestResponseSuccess(response: JSONObject)
    fun onMyInterviewListRequestResponseFailed(response: String)
    fun onMyInterviewAcceptRequestResponseSuccess(response: JSONObject)
    fun onMyInterviewAcceptRequestResponseFailed(response: String)
    fun onMyInterviewRejectRequestResponseSuccess(response: JSONObject)
    fun onMyInterviewRejectRequestResponseFailed(response: String)
}
