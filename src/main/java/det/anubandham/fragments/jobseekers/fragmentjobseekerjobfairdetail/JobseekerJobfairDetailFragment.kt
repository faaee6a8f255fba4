/*
 * Shows one job fair's details to a job seeker, along with the employers taking part. When the
 * view is created, it hides the dashboard toolbar and fills the header text from
 * jobFairListResponseItemModel. It then sends a paged request for this fair's employers through
 * JobseekerJobfairDetailWorker and binds an empty employer list to a RecyclerView. The worker
 * answers through the JobseekerJobfairDetailResponse callbacks. On success, Gson maps the reply
 * into jobSeekerJobFairEmployerListRequestResponseModel, the shared list is cleared and refilled,
 * and the adapter redraws. Tapping a job row in the adapter opens JobDescriptionFragment for that
 * job.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemployerlistadapter.JobseekerJobFairEmployerListAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemployerlistadapter.JobseekerJobFairEmployerListOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel
import det.anubandham.models.JobseekerEmployerJobFairPositionRowModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel.JobSeekerJobFairEmployerListRequestResponseModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemployerlinkjoblistresponsemodel.EmployerJobFairLinkJobListItemModel

import org.json.JSONObject

class JobseekerJobfairDetailFragment : Fragment(), JobseekerJobfairDetailResponse,
    JobseekerJobFairEmployerListOnClick {
    /**
     * Fair being shown: its id is sent as jobFairId and its fields fill the header, so it has to
     * be assigned before onViewCreated runs.
     */
    var jobFairListResponseItemModel: JobFairListResponseItemModel? = null
    /**
     * Last parsed server reply; loadData reads response.items from it, and it stays null until the
     * first success callback.
     */
    var jobSeekerJobFairEmployerListRequestResponseModel: JobSeekerJobFairEmployerListRequestResponseModel? =
        null
    /**
     * Shared by reference with rowAdapter, so adding to this list and then calling
     * notifyDataSetChanged is how rows change.
     */
    lateinit var jobFairEmployerParticipantList: MutableList<JobseekerEmployerJobFairPositionRowModel>
    lateinit var rowAdapter: JobseekerJobFairEmployerListAdapter
    /**
     * Shown before the request is sent and dismissed through its dialog by each callback.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    /**
     * Tracks whether the description card is visible; it starts false, so the first header tap
     * expands it.
     */
    var isJobFairDetailExpand = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_jobseeker_jobfair_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * loadDataToControl also starts the network request, and loadJobFairEmployerParticipantList
     * then creates the list and adapter that the success callback refills.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        controlEvents()
        loadDataToControl()
        loadJobFairEmployerParticipantList()
    }

    private fun controlEvents() {
        requireView().findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_desc_header).setOnClickListener {
            // Each tap flips the flag and switches both the icon (plus or minus) and the
            // description card's visibility, so the three stay in step.
            when (isJobFairDetailExpand) {
                true -> {
                    requireView().findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_desc_exp)
                        .setImageResource(R.drawable.ic_plus_btn)
                    requireView().findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_desc)
                        .visibility = View.GONE
                    isJobFairDetailExpand = false
                }
                else -> {
                    isJobFairDetailExpand = true
                    requireView().findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_desc_exp)
                        .setImageResource(R.drawable.ic_minus_white)
                    requireView().findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_desc)
                        .visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadDataToControl() {
        requireView().findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_desc_title).text =
            jobFairListResponseItemModel?.title
        // Joins address, city and district with commas; a null field or a null model puts the text
        // null into that spot, as Kotlin string templates do.
        requireView().findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_address).text =
            "${jobFairListResponseItemModel?.address}, ${jobFairListResponseItemModel?.city}, ${jobFairListResponseItemModel?.district}"
        requireView().findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_desc).text =
            jobFairListResponseItemModel?.discription
        // For example, fromTime 10:00 and toTime 16:00 show as "10:00 TO 16:00".
        requireView().findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_times).text =
            "${jobFairListResponseItemModel?.fromTime} TO ${jobFairListResponseItemModel?.toTime}"
        loadEmployerListToJobFair()
    }

    private fun loadEmployerListToJobFair() {
        // When offline, no request is sent and no dialog is shown; only a toast appears, so the
        // employer list stays empty.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            // Paging and sort values come from WebServiceFunction, unused filters are sent as
            // empty strings, and only jobFairId narrows the results to this fair.
            val paramObject = JSONObject()
            paramObject.putOpt("page", WebServiceFunction.page)
            paramObject.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            paramObject.putOpt("sort", WebServiceFunction.IDFilter)
            paramObject.putOpt("sortDir", WebServiceFunction.filterDesc)
            paramObject.putOpt("keyword", "")
            paramObject.putOpt("createdFrom", "")
            paramObject.putOpt("createdTo", "")
            paramObject.putOpt("isActive", "")
            paramObject.putOpt("district", "")
            paramObject.putOpt("jobFairId", jobFairListResponseItemModel?.id)
            paramObject.putOpt("o", "")
            paramObject.putOpt("s", "")
            // The worker keeps this fragment as its JobseekerJobfairDetailResponse and replies
            // through the employer-list callbacks below.
            val employerRegisterWorker = JobseekerJobfairDetailWorker(this)
            employerRegisterWorker.getJobSeekerJobFairEmployerListFromServer(
                WebServiceFunction.URLGetEmployerJobFairListWithJob,
                paramObject,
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

    ///employer list with positions for row wise view

    private fun loadJobFairEmployerParticipantList() {
        // A fresh list each time, handed to the adapter as the same instance that loadData later
        // fills.
        jobFairEmployerParticipantList = ArrayList()
        rowAdapter =
            JobseekerJobFairEmployerListAdapter(
                requireContext(),
                jobFairEmployerParticipantList,
                this
            )
        requireView().findViewById<RecyclerView>(R.id.recycler_jobseeker_job_fair_employer_list).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_jobseeker_job_fair_employer_list).adapter =
            rowAdapter
        // If no reply has been parsed yet, the ?.let in loadData skips the loop and the adapter is
        // only told that it is empty.
        loadData()
    }

    private fun loadData() {
        val list = jobSeekerJobFairEmployerListRequestResponseModel?.response
        list?.items?.let {
            // One row per employer item, in server order, each wrapped with the constant 1 as the
            // row model's first argument.
            for (employer in it) {
                val model =
                    JobseekerEmployerJobFairPositionRowModel(
                        1,
                        employer,
                    )
                jobFairEmployerParticipantList.add(model)
            }
        }
        // Redraws the whole list rather than notifying only the changed range.
        rowAdapter.notifyDataSetChanged()
    }


    /**
     * The reply is turned into a string and reparsed into a Gson JsonObject so that Gson can map
     * it onto the response model class.
     */
    override fun onJobSeekerJobFairEmployerListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        val mJsonParser = JsonParser()
        val mJson = mJsonParser.parse(response.toString())
        val jsonObject = mJson as JsonObject
        jobSeekerJobFairEmployerListRequestResponseModel =
            gson.fromJson(jsonObject, JobSeekerJobFairEmployerListRequestResponseModel::class.java)
        margeAndCreateNewArray()
        // Clearing before loadData makes a repeated success replace the rows instead of appending
        // duplicates.
        jobFairEmployerParticipantList.clear()
        loadData()
    }


    override fun onJobSeekerJobFairEmployerListFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Exact string match: only this message logs the user out after the alert; any other text
        // just shows the alert.
        when (response) {
            "Unauthorized, Please login again" -> {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    getString(R.string.app_full),
                    response
                )
                (activity as DashboardActivity).callLogoutFunction()
            }
            else -> {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    getString(R.string.app_full),
                    response
                )
            }
        }
    }


    /**
     * Only closes the dialog and prints the reply; the employer list is left unchanged.
     */
    override fun onJobSeekerJobFairEmployerLinkJobListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
    }

    /**
     * Same handling as the employer-list failure: the exact unauthorized message also logs out.
     */
    override fun onJobSeekerJobFairEmployerLinkJobListFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        when (response) {
            "Unauthorized, Please login again" -> {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    getString(R.string.app_full),
                    response
                )
                (activity as DashboardActivity).callLogoutFunction()
            }
            else -> {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    getString(R.string.app_full),
                    response
                )
            }
        }
    }

    private fun margeAndCreateNewArray() {

    }

    private fun loadPositionsOfEmployer() {

    }

    /**
     * Called by the adapter when a job's preview is tapped. It opens JobDescriptionFragment for
     * that jobId inside R.id.main and adds a back-stack entry so that Back returns here. If
     * fragmentManager is null, the ?. chain does nothing.
     */
    override fun onPreviewJobJobFairClick(employerJobFairLinkJobListItemModel: EmployerJobFairLinkJobListItemModel) {
        println("Selected Job:" + employerJobFairLinkJobListItemModel.jobId)
        val fragment = JobDescriptionFragment()
        fragment.jobID = employerJobFairLinkJobListItemModel.jobId
        fragment.isCameFromEmployerPostedJobResponse = false
        val fragmentManager = fragmentManager
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, fragment)
            ?.addToBackStack("JobDescriptionFragment")
            ?.commit()
    }

    /**
     * An apply tap only prints the selected job id.
     */
    override fun onPreviewJobAppliedJobFairClick(employerJobFairLinkJobListItemModel: EmployerJobFairLinkJobListItemModel) {
        println("Selected Job for Apply:" + employerJobFairLinkJobListItemModel.jobId)
    }

}
