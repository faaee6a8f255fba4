/*
 * Shows the employer's jobs that can be linked to a selected job fair and links one when its
 * button is tapped. Once the view exists it hides the dashboard toolbar, sets up the RecyclerView
 * and asks EmployerJobFairLinkJobWorker for the job list, showing a progress dialog that each
 * worker callback dismisses. A successful list reply is parsed with Gson into the response model
 * and drawn by loadAvailableJobs. A tap from EmployerJobFairLinkJobAdapter comes back through
 * OnLinkJobButtonClick, posts the link, and on success fetches the list again. Failures show an
 * alert, and the Unauthorized message also logs the user out through DashboardActivity.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfairlinkjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.employersadapters.employerjobfairlinkjobadapter.EmployerJobFairLinkJobAdapter
import det.anubandham.adapters.employersadapters.employerjobfairlinkjobadapter.EmployerJobFairLinkJobListenerResponse
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel
import det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel.EmployerJobFairLinkJobItemModel
import det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel.EmployerJobFairLinkJobRequestResponseModel

import org.json.JSONObject

class EmployerJobFairLinkJobFragment : Fragment(), EmployerJobFairLinkJobResponse,EmployerJobFairLinkJobListenerResponse {
    /**
     * Null until the first successful list reply; loadAvailableJobs draws nothing while it, its
     * response or its items are null.
     */
    var employerJobFairLinkJobRequestResponseModel: EmployerJobFairLinkJobRequestResponseModel? =
        null
    /**
     * The job fair the jobs are linked to; it is only read here, so it must be set before the view
     * is created, otherwise putOpt skips the null id and jobFairId is left out of both requests.
     */
    var jobFairListResponseItemModel: JobFairListResponseItemModel? = null
    var jobList: ArrayList<String> = ArrayList<String>()
    /**
     * One dialog shared by the list and link requests; show is called before each request and
     * dismissed in every callback, so the two must stay paired.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var gson:Gson=Gson()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_employer_job_fair_link_job, container, false
        )


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prerequisites needs requireView, so it runs here rather than in onCreateView.
        prerequisites()
    }

    /**
     * Casts the host to DashboardActivity, so the fragment works only inside that activity; any
     * other host makes the cast throw.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility =
            View.GONE
        requireView().findViewById<ImageView>(R.id.img_employer_link_jobs_to_job_fair_back)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
        controlEvents()
        // Configures the RecyclerView before data is requested so the later reply only has to set
        // the adapter; on this first call the model is normally null, so only the layout manager
        // and animator are set.
        loadAvailableJobs()
        loadJobListToLinkToJobFair()
    }

    private fun controlEvents() {
        requireView().findViewById<TextView>(R.id.tv_employer_link_jobs_to_job_fair_title)
            .text = getString(R.string.page_title_link_job_to_job_fair)
    }

    private fun loadJobListToLinkToJobFair() {
        // When offline only a toast is shown, with no dialog and no request, so the list stays
        // empty.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            var params: JSONObject = JSONObject()

            // Paging and sort values come from shared WebServiceFunction constants; the filter
            // fields below are sent as empty strings.
            params.putOpt("page", WebServiceFunction.page)
            params.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            params.putOpt("sort", WebServiceFunction.IDFilter)
            params.putOpt("sortDir", WebServiceFunction.filterDesc)

            params.putOpt("refNo", "")
            params.putOpt("jobPostTitle", "")
            params.putOpt("createdFrom", "")
            params.putOpt("createdTo", "")
            params.putOpt("expiringFrom", "")
            params.putOpt("expiringTo", "")
            params.putOpt("isActive", "")
            params.putOpt("jobNatureId", "")
            params.putOpt("jobPostStatus", "")
            params.putOpt("jobFairId", jobFairListResponseItemModel?.id)



            EmployerJobFairLinkJobWorker(this).getEmployerJobListForJobFairLinkFromServer(
                WebServiceFunction.URLGetEmployerJobListToLink,
                params,
                requireContext()
            )
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun loadAvailableJobs() {

        requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)
            .layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)
            .itemAnimator = DefaultItemAnimator()

        // Nothing is shown until a job list has been loaded
        if (this.employerJobFairLinkJobRequestResponseModel?.response?.items != null) {
            // With an empty list the RecyclerView is hidden and the no-data layout shown; null
            // items leave both views as the layout defines them.
            if (this.employerJobFairLinkJobRequestResponseModel?.response?.items?.size!! > 0) {

                requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)
                    ?.visibility = View.VISIBLE

                // A new adapter is built on every refresh, with this fragment as its click
                // listener so row taps reach OnLinkJobButtonClick.
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)?.adapter =
                    EmployerJobFairLinkJobAdapter(
                        this.employerJobFairLinkJobRequestResponseModel?.response?.items!!,
                        this
                    )

                requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_linkyour_job_no_data_found).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)
                    ?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_linkyour_job_no_data_found).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Builds the link body from the tapped job's id and the current job fair's id, then posts it
     * through a fresh worker.
     */
    fun linkJobToJobFair(employerJobFairLinkJobItemModel: EmployerJobFairLinkJobItemModel) {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            var params: JSONObject = JSONObject()

            params.putOpt("id", 0)
            params.putOpt("jobPostId", employerJobFairLinkJobItemModel.id)
            params.putOpt("jobFairId", jobFairListResponseItemModel?.id)


            EmployerJobFairLinkJobWorker(this).postJobToLinkToJobFairOnServer(
                WebServiceFunction.URLToLinkJobToJobFair,
                params,
                requireContext()
            )

        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onEmployerJobListForJobFairLinkSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Converts the org.json object to a Gson tree by reparsing its text; the cast holds
        // because that text came from a JSONObject.
        var jsonObject: JsonObject = JsonParser().parse(response.toString()) as JsonObject
        this.employerJobFairLinkJobRequestResponseModel =
            gson.fromJson(jsonObject, EmployerJobFairLinkJobRequestResponseModel::class.java)
        // The model is stored even when the view is gone, but redrawing needs requireView, so it
        // is skipped then.
        if (view != null) loadAvailableJobs()
    }

    override fun onEmployerJobListForJobFairLinkFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // The dialog is dismissed first; the alert and logout need a context and the activity, so
        // they are skipped once the fragment is detached.
        if (!isAdded) return
        // Logout depends on an exact match with this text, so the worker's wording and this
        // literal must change together.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
        }
    }

    override fun onEmployerJobLinkToJobFairSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // After a link succeeds the whole list is fetched again, showing the progress dialog a
        // second time, so the view reflects the server's current list.
        loadJobListToLinkToJobFair()

    }

    override fun onEmployerJobLinkToJobFairFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        if (!isAdded) return
        // Same exact-text match as in the list failure path; only this message triggers logout.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
        }
    }


    /**
     * Called by the adapter when a row's link button is tapped, passing that row's model straight
     * to linkJobToJobFair.
     */
    override fun OnLinkJobButtonClick(employerJobFairLinkJobItemModel: EmployerJobFairLinkJobItemModel) {
        linkJobToJobFair(employerJobFairLinkJobItemModel)
    }

}
