/*
 * SearchUserWorker uses these callbacks to hand back either the parsed JSON or a failure message.
 */
package det.anubandham.fragments.districthoro.fragmentsearchuser

import org.json.JSONObject

interface SearchUserWorkerListener {
    fun onJobFairUserAttendanceSuccess(response : JSONObject)

    fun onJobFairUserAttendanceFailed(response : String)
}
