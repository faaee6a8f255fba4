/*
 * Callbacks through which job fair results return: the employer list and the employer link-job
 * list each report success with a JSONObject or failure with a message.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairdetail

import org.json.JSONObject

interface JobseekerJobfairDetailResponse {
    fun onJobSeekerJobFairEmployerListSuccess(response: JSONObject)
    fun onJobSeekerJobFairEmployerListFailed(response: String)
    fun onJobSeekerJobFairEmployerLinkJobListSuccess(response: JSONObject)
    fun onJobSeekerJobFairEmployerLinkJobListFailed(response: String)
}
