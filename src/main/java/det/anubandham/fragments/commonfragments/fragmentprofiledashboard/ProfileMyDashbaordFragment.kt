/*
 * Shows a job seeker's dashboard totals and turns each total into a link to a filtered list. Once
 * the view exists, the fragment hides the host activity's toolbar, wires the back image and starts
 * a count request through DashboardMainFragmentWorker, passing itself as the
 * DashboardMainFragmentResponse callback. The success callback parses the JSON into
 * EmployerDashboardTotalCountModel, keeps it in a field, and then loadDashboardStatasticData
 * copies eight counts into TextViews. Tapping a count replaces the R.id.main container with a list
 * fragment flagged for that filter, and adds it to the back stack so that back returns here.
 */
package det.anubandham.fragments.commonfragments.fragmentprofiledashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragmentResponse
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragmentWorker
import det.anubandham.fragments.jobseekers.fragmentjobapplied.JobSeekerJobApplied
import det.anubandham.fragments.jobseekers.fragmentjoblist.JobListFragment
import det.anubandham.fragments.jobseekers.fragmentmyinterviews.MyInterviewsFragment
import det.anubandham.models.employermodels.employerstatisticsresponsemodel.EmployerDashboardTotalCountModel

import org.json.JSONObject

class ProfileMyDashbaordFragment : Fragment(), DashboardMainFragmentResponse {

    /**
     * Shown in loadStatesticData before the request; both count callbacks dismiss its dialog, so
     * they rely on this same instance having been shown.
     */
    var progressbar = CustomProgressBar()
    var mApp = MyAppGlobal()
    /**
     * Maps the parsed count JSON onto EmployerDashboardTotalCountModel in the success callback.
     */
    var gson = Gson()
    /**
     * Stays null until a successful count response arrives; loadDashboardStatasticData writes
     * nothing while it is null.
     */
    var employerDashboardTotalCountModel: EmployerDashboardTotalCountModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_my_dashbaord, container, false)
    }

    /**
     * prerequisites runs here rather than in onCreateView because every step inside calls
     * requireView(), which throws before the view has been returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * The activity is cast to DashboardActivity twice here, so the fragment must be hosted by that
     * activity or the cast throws.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_profile_my_dashboard_detail_back)
                .setOnClickListener {
                    (activity as DashboardActivity).backButtonClicked()
                }
        // The request is asynchronous, so listeners are attached before counts arrive; they do not
        // read the model, and tapping a label still navigates while its text is the layout
        // default.
        loadStatesticData()
        loadClickEvent()
    }

    private fun loadClickEvent() {
        // Each listener builds a fresh fragment per tap. Total applied sets only
        // isCameFromDashboardCount, while the pending, shortlisted and selected labels also set
        // one status flag each.
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_job_applied).setOnClickListener {
            var jobSeekerJobApplied = JobSeekerJobApplied()
            jobSeekerJobApplied.isCameFromDashboardCount = true
            // fragmentManager is nullable once the fragment is detached; the ?. chain then skips
            // the transaction with no error or message.
            fragmentManager?.beginTransaction()?.replace(R.id.main, jobSeekerJobApplied)?.addToBackStack("JobSeekerJobApplied")
                    ?.commit()
        }
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_pending).setOnClickListener {
            var jobSeekerJobApplied = JobSeekerJobApplied()
            jobSeekerJobApplied.isCameFromDashboardCount = true
            jobSeekerJobApplied.isDashboardTotalPendingClick = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, jobSeekerJobApplied)?.addToBackStack("JobSeekerJobApplied")
                    ?.commit()
        }
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_shortlisted).setOnClickListener {
            var jobSeekerJobApplied = JobSeekerJobApplied()
            jobSeekerJobApplied.isCameFromDashboardCount = true
            jobSeekerJobApplied.isDashboardTotalShortlistedClick = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, jobSeekerJobApplied)?.addToBackStack("JobSeekerJobApplied")
                    ?.commit()
        }
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_selected).setOnClickListener {
            var jobSeekerJobApplied = JobSeekerJobApplied()
            jobSeekerJobApplied.isCameFromDashboardCount = true
            jobSeekerJobApplied.isDashboardTotalSelectedClick = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, jobSeekerJobApplied)?.addToBackStack("JobSeekerJobApplied")
                    ?.commit()
        }
        // The three interview labels open MyInterviewsFragment with exactly one of the pending,
        // accepted or rejected flags set, under their own back stack name.
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_interview_request_pending)
                .setOnClickListener {
                    var myInterviewsFragment = MyInterviewsFragment()
                    myInterviewsFragment.isInterviewRequestPending = true
                    fragmentManager?.beginTransaction()?.replace(R.id.main, myInterviewsFragment)?.addToBackStack("MyInterviewsFragment")?.commit()
                }
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_request_accepted).setOnClickListener {
            var myInterviewsFragment = MyInterviewsFragment()
            myInterviewsFragment.isInterviewRequestAccepted = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, myInterviewsFragment)?.addToBackStack("MyInterviewsFragment")?.commit()
        }
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_request_rejected).setOnClickListener {
            var myInterviewsFragment = MyInterviewsFragment()
            myInterviewsFragment.isInterviewRequestReject = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, myInterviewsFragment)?.addToBackStack("MyInterviewsFragment")?.commit()
        }
        // Recommended jobs opens JobListFragment with cameFromJobSearch set, not a dashboard flag.
        requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_recommended_jobs).setOnClickListener {
            var jobListFragment = JobListFragment()
            jobListFragment.cameFromJobSearch = true
            fragmentManager?.beginTransaction()?.replace(R.id.main, jobListFragment)?.addToBackStack("JobListFragment")?.commit()
        }
    }

    /**
     * With no connection, no progress dialog is shown and no request is made, so neither count
     * callback runs.
     */
    private fun loadStatesticData() {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            // The query string is fixed: category 1, range 0 and empty fromDate and toDate,
            // appended to the base endpoint.
            var url = WebServiceFunction.URLGetJobseekerDashboardTotalCount +
                    "?dhaboardCategory=1&dhaboardRange=0&fromDate=&toDate="
            // The worker reports back through onEmployerDashboardCountRequestResponseSuccess or
            // onEmployerDashboardCountRequestResponseFailed on this fragment.
            DashboardMainFragmentWorker(this).getEmployerDashboardCount(url, requireContext())

        } else {
            // The toast is posted to the main looper, so it is shown on the UI thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT)
                        .show()
            }
        }

    }

    private fun loadDashboardStatasticData() {
        // The view check matters because the response can arrive after the view is destroyed;
        // requireView() would then throw.
        if (employerDashboardTotalCountModel != null && view != null) {
            // If response or a field is null, Kotlin's toString on null puts the text "null" in
            // the label; a totalApplication of 12 shows "12".
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_job_applied).text = employerDashboardTotalCountModel?.response?.totalApplication.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_pending).text = employerDashboardTotalCountModel?.response?.totalPending.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_shortlisted).text = employerDashboardTotalCountModel?.response?.totalShortlisted.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_selected).text = employerDashboardTotalCountModel?.response?.totalSelected.toString()

            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_interview_request_pending).text = employerDashboardTotalCountModel?.response?.totalInterviewReuest.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_request_accepted).text = employerDashboardTotalCountModel?.response?.totalRequestAccepted.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_request_rejected).text = employerDashboardTotalCountModel?.response?.totalRequestRejected.toString()
            requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_recommended_jobs).text = employerDashboardTotalCountModel?.response?.totalRecommdedJob.toString()
        }
    }

    override fun onBasicProfileDetailsRequestResponseSuccess(response: JSONObject) {
        TODO("Not yet implemented")
    }

    override fun onBasicProfileDetailsRequestResponseFailed(response: String) {
        TODO("Not yet implemented")
    }

    /**
     * The dialog is dismissed first, so it closes even if parsing below throws.
     */
    override fun onEmployerDashboardCountRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // The org.json object is turned back into a string and reparsed as a Gson JsonObject,
        // because gson.fromJson takes a Gson tree, not a JSONObject.
        var o = JsonParser().parse(response.toString()) as JsonObject
        employerDashboardTotalCountModel = gson.fromJson(o, EmployerDashboardTotalCountModel::class.java)
        // Filling the labels is a separate step so that the null checks on the model and view sit
        // in one place.
        loadDashboardStatasticData()
    }

    /**
     * On failure the dialog is closed and the message is printed only; labels keep their previous
     * text and the model field is not changed.
     */
    override fun onEmployerDashboardCountRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
    }

    override fun onJobListRequestResponseSuccess(response: JSONObject) {
        TODO("Not yet implemented")
    }

    override fun onJobListRequestResponseFailed(response: String) {
        TODO("Not yet implemented")
    }

    override fun onEmployerCandidateListRequestResponseSuccess(response: JSONObject) {
        TODO("Not yet implemented")
    }

    override fun onEmployerCandidateListRequestResponseFailed(response: String) {
        TODO("Not yet implemented")
    }

    override fun onDistrictJobFairListRequestResponseSuccess(response: JSONObject) {
        TODO("Not yet implemented")
    }

    override fun onDistrictJobFairListRequestResponseFailed(response: String) {
        TODO("Not yet implemented")
    }
}
