package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import org.json.JSONException
import org.json.JSONObject

/**
 * Callbacks for Step4JobSeekerWorker. Each failed method receives either a body whose statusCode
 * is not 200 or the parsed HTTP error body.
 */
interface Step4JobSeekerResponse {
        //success and failed from education level to server
        fun onEducationLevelSubmitedSuccess(response: JSONObject)
        fun onEducationLevelSubmitedFailed(response: JSONObject)

        //success and failed from education master
        @Throws(JSONException::class)
        fun onEducationMasterListSuccess(response: JSONObject)
        /**
         * Implementations of the two list-success methods may throw JSONException while reading
         * the body. The worker calls them without a try.
         */
        fun onEducationMasterListFailed(response: JSONObject)

        //success and failed from specialization
        @Throws(JSONException::class)
        fun onSpecializationListSuccess(response: JSONObject)
        fun onSpecializationListFailed(response: JSONObject)

        //post edu detail success and failed
        fun onEducationDetailUpdateSuccess(response: JSONObject)
        fun onEducationDetailUpdateFailed(response: JSONObject)

        //post cert detail success  and failed
        fun onCertificateDetailUpdateSuccess(response: JSONObject)
        fun onCertificateDetailUpdateFailed(response: JSONObject)

        //basic profile details request success and failed
        fun onBasicProfileDetailsRequestResponseSuccess(response :JSONObject)
        /**
         * On a 401 the failed method gets a body holding only "error" set to "error", not the
         * server body.
         */
        fun onBasicProfileDetailsRequestResponseFailed(response :JSONObject)
    }
