/*
 * Callback pairs for the worker's two requests, loading an employer's fair jobs and applying to
 * one: success gets the JSON reply, failure gets a message.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist

import org.json.JSONObject

interface  JobseekerJobfairDetailEmplistedJobResponse {
    fun onJobSeekerJobFairEmployerListJobSuccess(response: JSONObject)
    fun onJobSeekerJobFairEmployerListJobFailed(response: String)

    fun onJobSeekerJobFairEmployerListJobApplySuccess(response: JSONObject)
    fun onJobSeekerJobFairEmployerListJobApplyFailed(response: String)
}
