/*
 * Shows the jobs one employer has listed for a job fair, and lets a job seeker preview or apply to
 * one. The employer item is read from jobseekerJobfairEmpListResponseItemModel, which nothing in
 * this class assigns, so whoever creates the fragment must set it before onViewCreated.
 * onViewCreated fills the header and sends the list request through
 * JobseekerJobfairDetailEmplistedJobWorker, passing the fragment as its callback. The worker
 * replies through the JobseekerJobfairDetailEmplistedJobResponse methods, which dismiss the
 * progress dialog and then either bind the list or report the error. Row taps come back through
 * the adapter's click interface: preview opens JobDescriptionFragment, and apply asks for
 * confirmation before posting the application.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist

import android.app.AlertDialog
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
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemplistedjobadapter.JobSeekerJobFairEmpListedJobAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemplistedjobadapter.JobSeekerJobFairEmpListedJobOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel.JobSeekerJobFairEmployerListedJobRequestResponseModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel.JobSeekerJobFairEmployerListedJobResponseItemModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel.JobseekerJobfairEmpListResponseItemModel

import org.json.JSONObject

class JobseekerJobfairDetailEmplistedJobFragment : Fragment(), JobseekerJobfairDetailEmplistedJobResponse,
    JobSeekerJobFairEmpListedJobOnClick {

    /**
     * Assigned only in loadEmpLinkJobListToControl, and rebuilt after each successful list load.
     */
    lateinit var rowAdapter: JobSeekerJobFairEmpListedJobAdapter
    /**
     * Both requests share this dialog: it is shown before a request is sent and dismissed in every
     * worker callback.
     */
    var progressbar = CustomProgressBar()
    var jobseekerJobfairEmpListResponseItemModel: JobseekerJobfairEmpListResponseItemModel? = null
    var gson = Gson()
    /**
     * Holds the last parsed list reply; the adapter is built from its response items.
     */
    var jobSeekerJobFairEmployerListedJobRequestResponseModel: JobSeekerJobFairEmployerListedJobRequestResponseModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_jobseeker_jobfair_detail_emplisted_job, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Called from onViewCreated because requireView throws before a view exists. The last step
     * here starts the network request, so the back arrow is wired before any reply can arrive.
     */
    private fun prerequisites(){
        (this.activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_emplistjob_back).setOnClickListener {
            (this.activity as DashboardActivity).backButtonClicked()
        }
        controlEvents()
        loadDataToControl()
    }

    private fun controlEvents(){

    }

    private fun loadDataToControl(){
        // If the employer item is null, Kotlin's toString on a null value makes each of these
        // labels show the text "null".
        requireView().findViewById<TextView>(R.id.tv_jobseeker_jobfair_emplist_job_fairtitle).text =
            jobseekerJobfairEmpListResponseItemModel?.jobFairName.toString()

        requireView().findViewById<TextView>(R.id.tv_jobseeker_jobfair_emplist_job_empidvalue).text =
            jobseekerJobfairEmpListResponseItemModel?.refNo.toString()

        requireView().findViewById<TextView>(R.id.tv_jobseeker_jobfair_emplist_job_empnamevalue).text =
            jobseekerJobfairEmpListResponseItemModel?.employerName.toString()
        loadJobFairEmployerPositionList()
    }

    /**
     * Sends paging and sorting values from WebServiceFunction, empty strings for the unused
     * filters, and the fair and employer ids. When offline, it only shows a toast and no progress
     * dialog is opened.
     */
    private fun loadJobFairEmployerPositionList(){
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            var jsonObject = JSONObject()
            jsonObject.putOpt("page", WebServiceFunction.page)
            jsonObject.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            jsonObject.putOpt("sort", WebServiceFunction.IDFilter)
            jsonObject.putOpt("sortDir", WebServiceFunction.filterDesc)
            jsonObject.putOpt("keyword", "")
            jsonObject.putOpt("createdFrom", "")
            jsonObject.putOpt("createdTo", "")
            jsonObject.putOpt("isActive", "")
            jsonObject.putOpt("district", "")
            // putOpt skips a key whose value is null, so a missing id leaves the key out of the
            // request body.
            jsonObject.putOpt("jobFairId", jobseekerJobfairEmpListResponseItemModel?.jobFairId)
            jsonObject.putOpt("userId", jobseekerJobfairEmpListResponseItemModel?.userId)

            println(jsonObject)
            JobseekerJobfairDetailEmplistedJobWorker(this)
                .getJobSeekerJobFairEmployerLinkJobListFromServer(
                    WebServiceFunction.URLGetEmployerJobLinkListForJobFair, jsonObject, requireContext()
                )
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each call creates a new adapter and replaces the old one. If the reply has no response or
     * items, null is handed to the adapter unchanged.
     */
    private fun loadEmpLinkJobListToControl(){
        rowAdapter = JobSeekerJobFairEmpListedJobAdapter(
            jobSeekerJobFairEmployerListedJobRequestResponseModel?.response?.items,
            requireContext(),
            this
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview_jobseeker_jobfair_emplisted_linked_job).layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview_jobseeker_jobfair_emplisted_linked_job).adapter = rowAdapter
    }

    /**
     * Only "Yes" goes on to applyForJob, and "No" just closes the dialog. For example, a null
     * jobTitle gives "You are applying for:", and a jobTitle of "Clerk" gives "You are applying
     * for: Clerk".
     */
    private fun callDisclaimer(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel) {
        // customize alert dialog
        var msgStr = "You are applying for:"
        if(jobSeekerJobFairEmployerListedJobResponseItemModel.jobTitle != null){
            msgStr = "You are applying for: " + jobSeekerJobFairEmployerListedJobResponseItemModel.jobTitle
        }

        val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(msgStr)
        alertDialog.setPositiveButton("Yes") { _, _ -> applyForJob(jobSeekerJobFairEmployerListedJobResponseItemModel) }
        alertDialog.setNegativeButton("No") { _, _ -> }
        alertDialog.create().show()
    }

    /**
     * The ids come from the tapped row, not from the employer item, and the keys start with a
     * capital letter, unlike the list request.
     */
    private fun applyForJob(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel) {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            var jsonObject = JSONObject()
            jsonObject.putOpt("JobFairId", jobSeekerJobFairEmployerListedJobResponseItemModel.jobFairId)
            jsonObject.putOpt("JobPostId", jobSeekerJobFairEmployerListedJobResponseItemModel.jobId)

            JobseekerJobfairDetailEmplistedJobWorker(this).postJobSeekerJobFairEmployerLinkJobApplyFromServer(
                    WebServiceFunction.URLJobSeekerApplicationForJobFair, jsonObject, requireContext()
                )
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The reply is turned into a string, parsed into a Gson JsonObject and then mapped to the
     * response model. The dialog is dismissed before parsing, so it closes even when the view is
     * gone.
     */
    override fun onJobSeekerJobFairEmployerListJobSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject
        jobSeekerJobFairEmployerListedJobRequestResponseModel = gson.fromJson(
            jsonObject,
            JobSeekerJobFairEmployerListedJobRequestResponseModel::class.java
        )
        // A reply can arrive after the view has been destroyed. In that case the model is still
        // stored, but binding is skipped because requireView would throw.
        if (view == null) return
        loadEmpLinkJobListToControl()
    }

    /**
     * Logout happens only when the message exactly matches the unauthorized text, and the alert is
     * shown first. Any other message is only displayed.
     */
    override fun onJobSeekerJobFairEmployerListJobFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (this.activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    /**
     * After the success alert, the fragment returns to the previous screen through
     * backButtonClicked.
     */
    override fun onJobSeekerJobFairEmployerListJobApplySuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(
            requireContext(),
            getString(R.string.app_full),
            getString(R.string.msgJobApplicationSuccessful)
        )
        (this.activity as DashboardActivity).backButtonClicked()
    }

    override fun onJobSeekerJobFairEmployerListJobApplyFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (this.activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    /**
     * Replaces the main container with the job's description and adds it to the back stack, so
     * back returns to this list. If fragmentManager is null, the chained calls do nothing.
     */
    override fun onEmployerListItemActionPreviewJobOnClick(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel) {
        println(jobSeekerJobFairEmployerListedJobResponseItemModel.toString())
        val jobDescriptionFragment = JobDescriptionFragment()
        jobDescriptionFragment.jobID = jobSeekerJobFairEmployerListedJobResponseItemModel.jobId
        jobDescriptionFragment.isCameFromEmployerPostedJobResponse = false
        fragmentManager?.beginTransaction()?.replace(R.id.main, jobDescriptionFragment)
            ?.addToBackStack("JobDescriptionFragment")
            ?.commit()
    }

    /**
     * Apply does not send anything directly; it goes through the confirmation dialog first.
     */
    override fun onEmployerListItemActionApplyJobOnClick(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel) {
        println(jobSeekerJobFairEmployerListedJobResponseItemModel.toString())
        callDisclaimer(jobSeekerJobFairEmployerListedJobResponseItemModel)
    }
}
