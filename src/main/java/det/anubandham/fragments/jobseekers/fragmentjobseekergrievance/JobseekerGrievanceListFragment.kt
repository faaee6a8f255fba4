/*
 * Shows grievance requests fetched from WebServiceFunction.URLJobSeekerGrievanceList in a vertical
 * list inside DashboardActivity. Once the view exists, prerequisites hides the dashboard toolbar
 * and wires the back button. If CommonFunction reports a connection, it shows a progress dialog
 * and asks a JobseekerGrievanceListWorker to fetch the list, with this fragment as the callback.
 * The success callback parses the JSON with Gson into JobseekerGrievanceRequestResponseModel and
 * then either fills the RecyclerView or shows the no-data text; both callbacks close the progress
 * dialog.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekergrievance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobseekergrievanceadapter.JobseekerGrievanceAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.jobseekersmodels.jobseekergrievancerequestresponsemodel.JobseekerGrievanceRequestResponseModel

import org.json.JSONObject

class JobseekerGrievanceListFragment : Fragment(), JobseekerGrievanceRequestResponse {
    private var recyclerview_my_grievance: RecyclerView? = null
    /**
     * Shared between the load that shows the dialog and both callbacks that dismiss it.
     */
    var progressbar = CustomProgressBar()

    /**
     * Holds the last parsed reply. Only the success callback sets it, and
     * loadGrievanceRequestToControl reads it assuming it is non-null.
     */
    var jobseekerGrievanceRequestResponseModel: JobseekerGrievanceRequestResponseModel? = null
    var gson: Gson = Gson()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_jobseeker_grievance_list, container, false)

        recyclerview_my_grievance = view.findViewById(R.id.recyclerview_my_grievance)

        val llm = LinearLayoutManager(this.activity)
        llm.orientation = LinearLayoutManager.VERTICAL
        recyclerview_my_grievance?.layoutManager = llm

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because prerequisites calls requireView, which
        // throws until onCreateView has returned the view.
        prerequisites()
        controlEvents()
    }

    /**
     * Requires DashboardActivity as the host; the casts here throw ClassCastException otherwise.
     */
    private fun prerequisites() {

        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_my_grievance_request_job_back).setOnClickListener { (activity as DashboardActivity).backButtonClicked() }
        loadGrievanceRequestList()
    }

    private fun controlEvents() {
    }

    private fun loadGrievanceRequestList() {
        // When offline, only a toast appears: no dialog is shown and no request is made, so the
        // list keeps its layout defaults.
        if (CommonFunction().isOnline()) {
            loadGrievanceRequestListFromServer()
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }

    }

    private fun loadGrievanceRequestListFromServer() {
        // The dialog stays up until one of the two callbacks dismisses it.
        progressbar.show(context, getString(R.string.msg_please_wait))

        // The fragment itself is the callback, so replies reach this instance even after its view
        // is gone; the view check in the success callback covers that case.
        val jobSeekerGrievanceListWorker = JobseekerGrievanceListWorker(this)
        jobSeekerGrievanceListWorker.getJobseekerGrievanceList(
                WebServiceFunction.URLJobSeekerGrievanceList, requireContext()
        )
    }

    private fun loadGrievanceRequestToControl() {
        // Called only after the model is set. With a non-empty list it hides the no-data text,
        // shows the list and attaches a new adapter over the items; a null items list throws
        // through the !! operator.
        if (jobseekerGrievanceRequestResponseModel!!.response.items?.size!! > 0) {
            requireView().findViewById<TextView>(R.id.tv_my_grievance_nodatafound).visibility = View.GONE
            recyclerview_my_grievance?.visibility = View.VISIBLE
            val adapter = JobseekerGrievanceAdapter(jobseekerGrievanceRequestResponseModel!!.response.items)
            recyclerview_my_grievance?.adapter = adapter
        } else {
            requireView().findViewById<TextView>(R.id.tv_my_grievance_nodatafound).visibility = View.VISIBLE
            recyclerview_my_grievance?.visibility = View.GONE
        }

    }


    override fun OnJobseekerGrievanceRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        // Dismissed before the view check so the dialog closes even when the fragment's view is
        // already destroyed.
        progressbar.dialog.dismiss()
        // Without this check, requireView below would throw IllegalStateException once the view is
        // gone.
        if (view == null) return
        // Re-parses the org.json text into a Gson tree. The cast assumes the top level is an
        // object, which the worker's statusCode check already implies.
        val jsonFeed = JsonParser().parse(response.toString()) as JsonObject
        jobseekerGrievanceRequestResponseModel = gson.fromJson(jsonFeed, JobseekerGrievanceRequestResponseModel::class.java)
        if (jobseekerGrievanceRequestResponseModel != null) {
            // For an empty list only the no-data text is shown, and the RecyclerView's visibility
            // is left as it was.
            if (jobseekerGrievanceRequestResponseModel!!.response.items.size > 0) {
                loadGrievanceRequestToControl()
            } else {
                requireView().findViewById<TextView>(R.id.tv_my_grievance_nodatafound).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Failure only prints the message and closes the dialog; nothing is shown to the user and the
     * screen keeps its current state.
     */
    override fun OnJobseekerGrievanceRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }
}
