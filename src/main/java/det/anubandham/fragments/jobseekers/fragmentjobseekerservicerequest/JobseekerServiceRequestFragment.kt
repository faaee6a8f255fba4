/*
 * Shows the jobseeker's service requests in a vertical list. Once the view exists, it hides the
 * dashboard toolbar and wires the back icon. If the device is online, it shows a progress dialog
 * and asks the worker to fetch the list. The worker answers through the success or failure
 * callback, and both callbacks dismiss the dialog. On success, Gson turns the JSON into a model,
 * which either fills the RecyclerView through the adapter or reveals the no-data text.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerservicerequest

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
import det.anubandham.adapters.jobseekersadapters.jobseekerservicerequestadapter.JobseekerServiceRequestAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel.JobSeekerServiceRequestResponseModel

import org.json.JSONObject

class JobseekerServiceRequestFragment : Fragment(), JobseekerServiceRequestResponse {

    private var recyclerView_my_service_request: RecyclerView? = null
    /**
     * The request start and both callbacks share this progress bar. The callbacks dismiss its
     * dialog with !!, so they rely on show having run first.
     */
    var progressbar= CustomProgressBar()
    var gson = Gson()
    /**
     * Holds the last parsed server response. The success callback sets it, and
     * loadServiceRequestToControl reads it.
     */
    var jobSeekerServiceRequestResponseModel: JobSeekerServiceRequestResponseModel? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val fragmentView = inflater.inflate(R.layout.fragment_jobseeker_service_request, container, false)
        recyclerView_my_service_request = fragmentView.findViewById(R.id.recyclerView_my_service_request)
        // A vertical linear layout manager stacks the request rows from top to bottom.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
        if (recyclerView_my_service_request != null) {
            recyclerView_my_service_request!!.layoutManager = layoutManager
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has returned a view, so the view!! lookups in prerequisites
        // find the inflated layout.
        prerequisites()
        controlEvents()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        view!!.findViewById<ImageView>(R.id.img_my_service_request_job_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        loadServiceRequestList()
    }

    private fun controlEvents() {

    }

    private fun loadServiceRequestList(){
        // When offline, only a toast appears: no request is sent and the list keeps its inflated
        // state.
        if (CommonFunction().isOnline()) {
            loadServiceRequestListFromServer()
        }else{
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadServiceRequestListFromServer(){
            progressbar.show(context, getString(R.string.msg_please_wait))
            // Passes this fragment as the callback target, so the worker's result comes back
            // through the two override methods below.
            val jobseekerServiceRequestWorker= JobseekerServiceRequestWorker(this)
            jobseekerServiceRequestWorker.getMyJobseekerServiceRequestList(WebServiceFunction.urlJobSeekerServiceRequest, requireContext())
    }

    private fun loadServiceRequestToControl(){
        // With 3 items the list is shown and the no-data text hidden; with 0 items the reverse
        // happens. The success callback only calls this with at least one item.
        if (jobSeekerServiceRequestResponseModel!!.response.items?.size!! > 0) {
            view!!.findViewById<TextView>(R.id.tv_jobseeker_service_request_nodatafound).visibility = View.GONE
            recyclerView_my_service_request?.visibility = View.VISIBLE
                recyclerView_my_service_request?.adapter = JobseekerServiceRequestAdapter(jobSeekerServiceRequestResponseModel!!.response.items)

        }else{
            view!!.findViewById<TextView>(R.id.tv_jobseeker_service_request_nodatafound).visibility = View.VISIBLE
            recyclerView_my_service_request?.visibility = View.GONE
        }
    }

    override fun OnJobseekerServiceRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        // The dialog is dismissed before parsing, so it closes even if the mapping below throws.
        progressbar.dialog!!.dismiss()
        // Re-parses the org.json object through its string form into a Gson JsonObject, then maps
        // that onto the response model.
        val profileResponseModel = gson.fromJson(JsonParser().parse(response.toString()) as JsonObject, JobSeekerServiceRequestResponseModel::class.java)
        jobSeekerServiceRequestResponseModel=profileResponseModel
        // The view check skips UI updates when the fragment's view is gone by the time the
        // response arrives.
        if(jobSeekerServiceRequestResponseModel!=null && view!=null){
            if (jobSeekerServiceRequestResponseModel!!.response.items.size> 0) {
                loadServiceRequestToControl()
            }else{
                // Only the no-data text changes here; the RecyclerView keeps whatever visibility
                // it already had.
                view!!.findViewById<TextView>(R.id.tv_jobseeker_service_request_nodatafound).visibility = View.VISIBLE
            }
        }
    }

    override fun OnJobseekerServiceRequestResponseFailed(response: String) {
        println(response.toString())
        // The failure message is only printed; the list area stays as it was.
        progressbar.dialog!!.dismiss()
    }

}
