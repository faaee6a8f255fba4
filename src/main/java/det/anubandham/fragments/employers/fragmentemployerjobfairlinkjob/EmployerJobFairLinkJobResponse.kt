/*
 * Declares the callbacks EmployerJobFairLinkJobWorker uses to report results: a success and a
 * failure callback for fetching jobs, and the same pair for linking a job.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfairlinkjob

import org.json.JSONObject

interface EmployerJobFairLinkJobResponse {
    fun onEmployerJobListForJobFairLinkSuccess(response: JSONObject)
    fun onEmployerJobListForJobFairLinkFailed(response: String)
    fun onEmployerJobLinkToJobFairSuccess(response: JSONObject)
    fun onEmployerJobLinkToJobFairFailed(response: String)
}
