/*
 * Callback contract the worker uses to hand its caller either the JSON body or an error message.
 */
package det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList

import org.json.JSONObject

interface JobseekerJobfairDetailEmpListResponse {
    fun onJobSeekerJobFairEmployerListSuccess(response: JSONObject)
    fun onJobSeekerJobFairEmployerListFailed(response:String)
}
