/*
 * Callbacks through which Step7JobSeekerWorker returns the district-list reply or its error.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import org.json.JSONObject

interface Step7JobseekerResponse {
    fun onDistrictListSuccess(response: JSONObject)
    fun onDistrictListFailed(response: JSONObject)
}
