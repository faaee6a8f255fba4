/*
 * Shows one job fair's details and the employers taking part in it, and opens an employer's job
 * list when a row is tapped. The caller sets jobFairListResponseItemModel before the fragment is
 * shown. onViewCreated fills the header from that model and asks
 * JobseekerJobfairDetailEmpListWorker for the employer list, passing this fragment as the
 * callback. The worker replies through the success or failure method. Success maps the body with
 * Gson into jobseekerJobfairEmpListRequestResponseModel and binds it to the RecyclerView; failure
 * shows an alert and, for the unauthorized message, also logs out. A progress dialog covers the
 * request and is dismissed in both callbacks.
 */
package det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList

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
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairdetailemplistadapter.JobseekerJobfairDetailEmplistAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekerjobfairdetailemplistadapter.JobseekerJobfairDetailEmplistOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist.JobseekerJobfairDetailEmplistedJobFragment
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel.JobseekerJobfairEmpListRequestResponseModel
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel.JobseekerJobfairEmpListResponseItemModel
import org.json.JSONObject

/**
 * Acts as its own network callback and row-click listener, so both the worker and the adapter call
 * straight back into this instance.
 */
class JobseekerJobfairDetailEmpListFragment : Fragment(), JobseekerJobfairDetailEmpListResponse,
    JobseekerJobfairDetailEmplistOnClick {
    /**
     * Set by whoever creates this fragment, before its view is made. Its id keys the employer
     * request and its other fields fill the header. If it is left null, the header shows null text
     * and the request is built without jobFairId.
     */
    var jobFairListResponseItemModel: JobFairListResponseItemModel? = null
    /**
     * Holds the last parsed server reply; it stays null until the first successful response.
     */
    var jobseekerJobfairEmpListRequestResponseModel: JobseekerJobfairEmpListRequestResponseModel? = null
    /**
     * Tracks whether the description card is open. It starts false, so the first header tap
     * expands the card.
     */
    var isJobFairDetailExpand:Boolean =false
    var progressbar: CustomProgressBar = CustomProgressBar()
    var gson: Gson = Gson()
    /**
     * Assigned only when a response arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rowAdapter: JobseekerJobfairDetailEmplistAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_jobseeker_jobfair_detail_emp_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because every step below reads the view through view!!, which is
        // null until onCreateView has returned.
        prerequisites()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).setVisibility(View.GONE)
        view!!.findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_emplist_back)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
        controlEvents()
        loadDataToControl()
    }

    private fun controlEvents() {
        view!!.findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_emplist_desc_header).setOnClickListener {
            // Flips the description card. When it is open, the card is hidden and the plus icon
            // shown; when it is closed, the card is shown with the minus icon. The flag is kept in
            // step with what is drawn.
            when(isJobFairDetailExpand) {
                true -> {
                        view!!.findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_emplist_desc_exp)
                    .setImageResource(R.drawable.ic_plus_btn)
                    view!!.findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_emplist_desc)
                        .visibility = View.GONE
                    isJobFairDetailExpand=false
                }
                false -> {
                    isJobFairDetailExpand=true
                    view!!.findViewById<ImageView>(R.id.img_jobseeker_job_fair_detail_emplist_desc_exp)
                        .setImageResource(R.drawable.ic_minus_white)
                    view!!.findViewById<CardView>(R.id.card_jobseeker_job_fair_detail_emplist_desc)
                        .visibility = View.VISIBLE
                }
            }
        }
    }
    private fun loadDataToControl() {
        view!!.findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_emplist_desc_title).setText(jobFairListResponseItemModel?.title)
        // Joins three fields with commas, so address A, city B and district C give "A, B, C". A
        // null field becomes the text "null" because toString runs on the nullable value.
        view!!.findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_emplist_address).setText(jobFairListResponseItemModel?.address.toString() + ", "+ jobFairListResponseItemModel?.city.toString()+ ", " +jobFairListResponseItemModel?.district.toString())
        view!!.findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_emplist_desc).setText(jobFairListResponseItemModel?.discription)
        // For example, fromTime 9 and toTime 5 render as "9 TO 5".
        view!!.findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_emplist_times).setText(jobFairListResponseItemModel?.fromTime.toString() +" TO "+jobFairListResponseItemModel?.toTime.toString())
        // Called last, so the header is filled from local data before the network call starts.
        loadEmployerListToJobFair()
    }
    private fun loadEmpListToControl() {
        // May be null if the reply has no response or items; it is passed to the adapter
        // unchanged.
        var rowListItem = jobseekerJobfairEmpListRequestResponseModel?.response?.items
        // A new adapter is built for each reply, with this fragment as the row-click listener.
        rowAdapter=JobseekerJobfairDetailEmplistAdapter(rowListItem,
            this)
        view!!.findViewById<RecyclerView>(R.id.recycler_jobseeker_job_fair_emplist_employer_list).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_jobseeker_job_fair_emplist_employer_list).adapter =
            rowAdapter
    }
    private fun loadEmployerListToJobFair() {
        // When offline, no request is made and no progress dialog is shown, only a short toast, so
        // no callback will run.
        when (CommonFunction().isOnline()) {
            true -> {
                progressbar.show(context, getString(R.string.msg_please_wait))
                // Collects every parameter in one JSONObject that the worker reads key by key.
                // Each key the worker reads must exist here, since getString throws JSONException
                // for a missing key.
                val jsonobject = JSONObject()
                jsonobject.putOpt("page", WebServiceFunction.page)
                jsonobject.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
                jsonobject.putOpt("sort", WebServiceFunction.IDFilter)
                jsonobject.putOpt("sortDir",WebServiceFunction.filterDesc)
                jsonobject.putOpt("keyword","")
                jsonobject.putOpt("createdFrom", "")
                jsonobject.putOpt("createdTo", "")
                jsonobject.putOpt("isActive", "")
                jsonobject.putOpt("district", "")
                // putOpt skips a null value, so a null job fair leaves this key out entirely.
                jsonobject.putOpt("jobFairId", jobFairListResponseItemModel?.id)
                jsonobject.putOpt("o", "")
                jsonobject.putOpt("s", "")
                // The worker keeps this fragment as its callback, so the reply arrives in the two
                // overrides below.
                JobseekerJobfairDetailEmpListWorker(this@JobseekerJobfairDetailEmpListFragment).getJobSeekerJobFairEmployerListFromServer(
                    WebServiceFunction.URLGetEmployerListInJobFairDetail,
                    jsonobject,requireContext()
                )
            }
            false -> {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    override fun onJobSeekerJobFairEmployerListSuccess(response: JSONObject) {
        println(response.toString())
        // Closes the dialog that was opened before the request was sent.
        progressbar.dialog.dismiss()
        // Round-trips through a string to turn the org.json object into a Gson tree that fromJson
        // can map onto the model.
        val jsonObject: JsonObject = JsonParser().parse(response.toString()) as JsonObject
        jobseekerJobfairEmpListRequestResponseModel =
            gson.fromJson(jsonObject, JobseekerJobfairEmpListRequestResponseModel::class.java)
        loadEmpListToControl()
    }

    override fun onJobSeekerJobFairEmployerListFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // Matches the exact text the worker sends for HTTP 401. If either string changes, the
        // logout branch is never reached.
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

    override fun onEmployerListItemOnClick(jobseekerJobfairEmpListResponseItemModel: JobseekerJobfairEmpListResponseItemModel) {
        println(jobseekerJobfairEmpListResponseItemModel)
        // Passes the tapped employer by setting a field on the new fragment rather than through
        // its arguments.
        var fragment=JobseekerJobfairDetailEmplistedJobFragment()
        fragment.jobseekerJobfairEmpListResponseItemModel =  jobseekerJobfairEmpListResponseItemModel

        // Replaces the container R.id.main and adds to the back stack, so back returns to this
        // list. If fragmentManager is null, the safe calls skip navigation.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main,fragment)?.addToBackStack("JobseekerJobfairDetailEmplistedJobFragment")?.commit()
    }
}
