/*
 * Fetches a jobseeker's job fair list from the server and shows it in a vertical RecyclerView.
 * Once the view exists, prerequisites hides the dashboard toolbar and sets the title. It wires the
 * back icon to the activity's back handler, then starts two requests through EmployerJobFairWorker
 * with this fragment as listener: the job fair list first, then the district list. A progress
 * dialog is shown only before the job fair request, and both job fair callbacks dismiss it. On
 * success the JSON is mapped into jobseekerAppliedJobFairModel and the adapter is rebuilt from its
 * items; on failure an alert is shown, and the unauthorized message also logs the user out.
 */
package det.anubandham.fragments.jobseekers.fragmentappliedjobfair

import android.content.Context
import android.icu.util.Calendar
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.employersadapters.employerjobfairadapter.EmployerJobFairOnActionClick
import det.anubandham.adapters.jobseekersadapters.jobseekerappliedjobfairadapter.JobseekerAppliedJobFairAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployerjobfair.EmployerJobFairReasponse
import det.anubandham.fragments.employers.fragmentemployerjobfair.EmployerJobFairWorker
import det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair.JobseekerAppliedJobFairModel

import org.json.JSONObject

class MyAppliedJobFairFragment : Fragment(), EmployerJobFairReasponse,EmployerJobFairOnActionClick {
    /**
     * Set only by onJobSeekerJobFairListSuccess, so it stays null until the first successful
     * response; loadJobFairList reads its items right after it is assigned.
     */
    var jobseekerAppliedJobFairModel: JobseekerAppliedJobFairModel? = null
    /**
     * Shown by loadJobseekerJobFair and dismissed through its dialog by both job fair callbacks,
     * so show must have run before either callback arrives.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var mApp: MyAppGlobal = MyAppGlobal()
    var gson = Gson()
    var selectedDistrictID:String = ""
    var status: String = "Desc"
    var cal = Calendar.getInstance()
    var fromDate: String = ""
    var toDate: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(det.anubandham.R.layout.fragment_my_applied_job_fair, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has inflated the layout, which is what lets the view!! lookups
        // in prerequisites and loadJobFairList find a non-null view.
        prerequisites();
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(det.anubandham.R.id.toolbar).visibility = View.GONE
        view!!.findViewById<TextView>(det.anubandham.R.id.tv_employer_my_job_fair_title).setText(getString(det.anubandham.R.string.page_title_job_my_fair))
        view!!.findViewById<ImageView>(det.anubandham.R.id.img_employer_my_job_fair_back)
            .setOnClickListener(View.OnClickListener(function = {
                (activity as DashboardActivity).backButtonClicked()
            }))

        this.controlEvents()
        // The job fair request is started before the district request, but each has its own
        // callback, so their responses may arrive in either order.
        this.checkUserAndLoadMyJobFairList()
        this.loadDistrict()
    }


    private fun loadDistrict() {
        // When offline no district request is sent, and a short toast is posted to the main looper
        // instead.
        if (CommonFunction().isOnline()) {
            val fragmentEmployerJobFairWorker: EmployerJobFairWorker =
                EmployerJobFairWorker(this)
            val districtURLConstant:String=WebServiceFunction.URLGetDistrictList
            fragmentEmployerJobFairWorker.getDistrictList( districtURLConstant, requireContext())
        } else {
            Handler(Looper.getMainLooper()).post {

                Toast.makeText(
                    context,
                    resources.getString(det.anubandham.R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun checkUserAndLoadMyJobFairList() {
        this.loadJobseekerJobFair()
    }

    private fun loadJobseekerJobFair()
    {
        // The progress dialog is shown only on this online path; the offline branch sends nothing,
        // so no callback runs to dismiss a dialog that was never shown.
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(det.anubandham.R.string.msg_please_wait))
                val globalFragment = EmployerJobFairWorker(this)
                val getJobseekerJobFairList = WebServiceFunction.urlGetProfileJobFairDetails
                globalFragment.getLoginJobSeekerJobFairListFromServer(getJobseekerJobFairList,requireContext())
        } else {
            Toast.makeText(requireContext(), resources.getString(det.anubandham.R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets a vertical LinearLayoutManager and a new JobseekerAppliedJobFairAdapter on the same
     * RecyclerView each time a list arrives, replacing any earlier adapter; the !! requires the
     * model, its response and its items to be non-null, otherwise a NullPointerException is
     * thrown.
     */
    private fun loadJobFairList()
    {
        val context: Context? = activity as Context?
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        view!!.findViewById<RecyclerView>(det.anubandham.R.id.recycler_employer_my_job_fair_list)?.apply {
            layoutManager = linearLayoutManager
        }

        view!!.findViewById<RecyclerView>(det.anubandham.R.id.recycler_employer_my_job_fair_list)
            ?.apply {
                this.adapter =
                    JobseekerAppliedJobFairAdapter(
                        this@MyAppliedJobFairFragment.jobseekerAppliedJobFairModel?.response?.items !!,
                        requireContext(),this@MyAppliedJobFairFragment,true
                    )
            }
    }

    override fun onJobSeekerJobFairListSuccess(response: JSONObject) {
        // Dismissed first so the dialog closes even if the parsing below throws.
        progressbar.dialog.dismiss()
        var jsonMsgRe=response.toString()
        println(jsonMsgRe)

        // The org.json object is turned back into text and re-parsed as a Gson JsonObject so Gson
        // can bind it to JobseekerAppliedJobFairModel; the cast holds because the text came from a
        // JSON object.
        var jsonEle = JsonParser().parse(response.toString())
        var json: JsonObject = jsonEle as JsonObject
        this.jobseekerAppliedJobFairModel =
        gson.fromJson(json,JobseekerAppliedJobFairModel::class.java)
        this.loadJobFairList()
     }

    override fun onJobSeekerJobFairListFailed(response: String) {
        progressbar.dialog.dismiss()
        var jsonMsgRe=response.toString()
        println(jsonMsgRe)
        // Exact, case-sensitive match on the worker's message; any other text, even a differently
        // worded unauthorized message, only shows the alert without logging out.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(det.anubandham.R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(det.anubandham.R.string.app_full),
                response
            )
        }
    }

    override fun onEmployerCandidateListDistrictListRequestResponseFailed(response: String) {
        println(response)
    }

    override fun onParticipateActionClick(position: Int) {
        println(position)
    }

    private fun controlEvents() {

    }

    override fun onEmployerCandidateListDistrictListRequestResponseSuccess(response: JSONObject) {
    }


}
