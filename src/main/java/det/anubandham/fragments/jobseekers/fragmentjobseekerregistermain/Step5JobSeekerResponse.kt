package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import org.json.JSONObject

/**
 * Callbacks for the Step5 requests, one success and failed pair per call.
 */
interface Step5JobSeekerResponse {

        //employment detail success and failed
        fun onEmploymentDetailSuccess(response: JSONObject)
        fun onEmploymentDetailFailed(response: JSONObject)

        //miscellaneous detail success and failed
        fun onUserMiscellaneousSuccess(response: JSONObject)
        fun onUserMiscellaneousFailed(response: JSONObject)

        //basic profile details request success and failed
        fun onBasicProfileDetailsRequestResponseSuccess(response :JSONObject)
        /**
         * Same signatures as in Step4JobSeekerResponse, so a class implementing both interfaces
         * serves both with one pair of methods.
         */
        fun onBasicProfileDetailsRequestResponseFailed(response :JSONObject)


        //success and failed from functional area from sector
        fun onFunctionalAreaFromSectorSuccess(response: JSONObject)
        fun onFunctionalAreaFromSectorFailed(response: JSONObject)
    }
