/*
 * Callback contract through which the worker reports either the fetched JSON response or a failure
 * message.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerservicerequest

import org.json.JSONObject

interface JobseekerServiceRequestResponse {
    fun OnJobseekerServiceRequestResponseSuccess(response: JSONObject)
    fun OnJobseekerServiceRequestResponseFailed(response: String)
}
