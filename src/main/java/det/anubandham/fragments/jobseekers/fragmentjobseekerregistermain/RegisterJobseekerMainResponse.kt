/*
 * Callbacks that RegisterJobseekerMainWorker uses to report each registration step. A success
 * callback fires only when the reply's statusCode is 200. A failed callback receives the server
 * reply, a parsed error body, the connectionError timeout marker, or an empty object.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import org.json.JSONObject

interface RegisterJobseekerMainResponse {
    fun onJobSeekerRegisterStep1ProfileSuccess(response: JSONObject)
    fun onJobSeekerRegisterStep1ProfileFailed(response: JSONObject)

    fun onJobSeekerRegisterStep2ProfileSuccess(response: JSONObject)
    fun onJobSeekerRegisterStep2ProfileFailed(response: JSONObject)

    fun onJobSeekerRegisterStep5ProfileSuccess(response: JSONObject)
    fun onJobSeekerRegisterStep5ProfileFailed(response: JSONObject)

    fun onJobSeekerRegisterStep6ProfileSuccess(response: JSONObject)
    fun onJobSeekerRegisterStep6ProfileFailed(response: JSONObject)
}
