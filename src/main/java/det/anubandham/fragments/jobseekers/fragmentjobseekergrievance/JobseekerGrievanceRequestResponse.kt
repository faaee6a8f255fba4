/*
 * Callbacks through which the grievance list request reports a JSON body or an error message.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekergrievance

import org.json.JSONObject

interface JobseekerGrievanceRequestResponse
{
    fun OnJobseekerGrievanceRequestResponseSuccess(response: JSONObject)
    fun OnJobseekerGrievanceRequestResponseFailed(response: String)
}
