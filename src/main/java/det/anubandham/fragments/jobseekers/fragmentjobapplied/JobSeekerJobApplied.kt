/*
 * Shows a job seeker's applied jobs in a list and lets the user narrow it by district, status and
 * a from/to date range. Once the view exists, onViewCreated asks JobSeekerJobAppliedWorker for the
 * full list and the district list. The worker answers through the JobSeekerJobAppliedResponse
 * callbacks, which parse the reply into a model and hand it to loadMyAppliedJobsList. Each filter
 * control stores its choice, either in districtID/statusID or as date text in a view, then resends
 * every current choice together. Tapping a row opens JobDescriptionFragment.
 */
package det.anubandham.fragments.jobseekers.fragmentjobapplied

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobseekermyappliedjobsadapter.JobSeekerMyAppliedJobsAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekermyappliedjobsadapter.JobSeekerMyAppliedJobsDetailClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel
import det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel.JobSeekerMyAppliedJobsModel
import det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel.MyAppliedJobItem

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * The suppression covers deprecated calls used below, such as fragmentManager and the instance
 * form of JsonParser().parse.
 */
@Suppress("DEPRECATION")

class JobSeekerJobApplied : Fragment(), JobSeekerJobAppliedResponse,JobSeekerMyAppliedJobsDetailClick {

    /**
     * Shown before each applied-jobs request and dismissed in both list callbacks; the district
     * request never shows it.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    private var recycler_my_applied_jobs: RecyclerView? = null
    /**
     * Holds the last parsed answer; loadMyAppliedJobsList reads it, so it must be assigned before
     * that call.
     */
    var jobSeekerMyAppliedJobsModel: JobSeekerMyAppliedJobsModel? = null
    /**
     * Reused across loads; it is cleared only in the dashboard-count branch, right before being
     * refilled.
     */
    var myAppliedJobItemList = ArrayList<MyAppliedJobItem>()
    /**
     * Both date pickers write the picked day into this shared field and format it at once, so the
     * value only matters until the text view is set.
     */
    var cal = Calendar.getInstance()
    /**
     * Null means "no district filter"; loadMyAppliedJobsWithFilter then sends an empty string
     * instead of an id.
     */
    var districtID:Int? = null
    /**
     * Null means "no status filter"; like districtID, it is sent as an empty string when unset.
     */
    var statusID:Int? = null
    /**
     * These flags are public and only read here. The three status flags matter only while
     * isCameFromDashboardCount is true, and they are checked in the order pending, shortlisted,
     * selected.
     */
    var isCameFromDashboardCount:Boolean = false
    var isDashboardTotalPendingClick:Boolean = false
    var isDashboardTotalSelectedClick:Boolean = false
    var isDashboardTotalShortlistedClick:Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_job_seeker_job_applied, container, false)

        recycler_my_applied_jobs = view.findViewById(R.id.recycler_my_applied_jobs)
        // The layout manager is attached now because the adapter arrives later, from a network
        // callback.
        val mLayoutManager1 = LinearLayoutManager(activity as Context?)
        mLayoutManager1.orientation = LinearLayoutManager.VERTICAL
        recycler_my_applied_jobs?.layoutManager = mLayoutManager1


        return view;
    }

    /**
     * Setup runs here rather than in onCreateView because prerequisites and controlEvents call
     * requireView, which throws until the view has been returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
        controlEvents()
    }

    /**
     * The shared dashboard toolbar is hidden, and this screen's own back icon takes its place. The
     * two loads below are asynchronous, and their replies can arrive in either order.
     */
    private fun prerequisites() {
        (requireActivity() as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_my_applied_job_back).setOnClickListener {   (requireActivity() as DashboardActivity).backButtonClicked()    }
        loadMyAppliedJobs()
        loadDistrict()
    }

    /**
     * Every filter listener ends by calling loadMyAppliedJobsWithFilter, so each change sends all
     * current choices together rather than only the one just changed.
     */
    private fun controlEvents() {
        // Clears all filters and reloads the unfiltered list
        requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setOnClickListener {
            // This icon becomes a close icon as soon as any filter is chosen; restoring the filter
            // icon signals that nothing is active.
            requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setImageResource(R.drawable.ic_filter)
            requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_district).setText(getString(R.string.tv_registrationcaf_districttitle))
            requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_status).setText(getString(R.string.tv_jobseeker_my_job_applied_filter_status))
            // The dates have no backing field and live only as view text, so resetting the text is
            // what clears the date filters.
            requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_fromdate).setText(getString(R.string.jobseeker_my_interviews_filter_from_date))
            requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_to_date).setText(getString(R.string.jobseeker_my_interviews_filter_to_date))
            districtID = null
            statusID = null
            loadMyAppliedJobs()
        }

        requireView().findViewById<CardView>(R.id.cardview__my_applied_job_filter_district).setOnClickListener {
            // The global list is filled by onDistrictListRequestResponseSuccess; until that reply
            // arrives, tapping only shows an alert.
            if (ConstantString.globalDistrictList!=null){
                val popupMenu: PopupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.cardview__my_applied_job_filter_district))
                // Menu items carry only names, so the district id is later recovered by matching
                // on the name.
                for (listItem in ConstantString.globalDistrictList?.response!!){
                    popupMenu.menu.add(listItem.name.toString())
                }
                popupMenu.setOnMenuItemClickListener {
                    val id = it.itemId
                    println(id)
                    loadDistrictToControl(it.title.toString())
                    false
                }
                popupMenu.show()
            } else{
                CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgDistrictListEmpty))
            }
        }
        requireView().findViewById<CardView>(R.id.cardview_my_applied_job_filter_status).setOnClickListener {
            // The menu is rebuilt from the global master list on every tap, so it reflects
            // whatever that list holds at that moment.
            val popupMenu: PopupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.cardview_my_applied_job_filter_status))
            // Object type 1023 holds the application status values
            for (listItem in ConstantString.globalAllAppObjectTypeMasterValueList){
                if (listItem.appObjectTypeId == 1023){
                    popupMenu.menu.add(listItem.name.toString())
                }
            }
            popupMenu.setOnMenuItemClickListener {
                val id = it.itemId
                println(id)
                loadstatusItemToControl(it.title.toString())
                false
            }
            popupMenu.show()
        }
        requireView().findViewById<CardView>(R.id.cardview_my_applied_job_filter_fromdate).setOnClickListener {
            val date =
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth


                    // The pattern gives a two-digit day, a two-digit month and a four-digit year
                    // joined by hyphens. This exact text is later sent as fromDate.
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)

                    requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_fromdate).setText((sdf.format(cal.time)))
                    requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setImageResource(R.drawable.ic_close_pink)
                    loadMyAppliedJobsWithFilter()
                }
            // This local shadows the field and only supplies today's date, so the dialog always
            // opens on today rather than on the last picked day.
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val datePickerDialog = context?.let { it1 ->
                DatePickerDialog(
                    it1,
                    R.style.CalendarDatePickerDialog, date, year, month, day
                )
            }


            datePickerDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            datePickerDialog!!.show()
        }
        // Works like the from-date picker but fills the to-date text, and it writes into the same
        // shared cal field.
        requireView().findViewById<CardView>(R.id.cardview_my_applied_job_filter_to_date).setOnClickListener {
            val date =
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth


                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)

                    requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_to_date).setText((sdf.format(cal.time)))
                    requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setImageResource(R.drawable.ic_close_pink)
                    loadMyAppliedJobsWithFilter()
                }
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val datePickerDialog = context?.let { it1 ->
                DatePickerDialog(
                    it1,
                    R.style.CalendarDatePickerDialog, date, year, month, day
                )
            }


            datePickerDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            datePickerDialog!!.show()
        }
    }

    /**
     * On success the global district list is filled for the filter popup. When offline, the toast
     * is posted to the main looper instead of being shown directly.
     */
    private fun loadDistrict() {
        if (CommonFunction().isOnline()) {
            val jobSeekerJobAppliedWorker = JobSeekerJobAppliedWorker(this)
            jobSeekerJobAppliedWorker.getDistrictList(WebServiceFunction.URLGetDistrictList, requireContext())
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT).show()}
        }
    }

    /**
     * The name is matched against the global list. With duplicate names, the last match's id wins;
     * with no match, the previous districtID is kept.
     */
    private fun loadDistrictToControl(item:String) {
        requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_district).setText(item)
        requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setImageResource(R.drawable.ic_close_pink)

        for (listItem in ConstantString.globalDistrictList?.response!!){
            if (listItem.name == item){
                districtID = listItem.id
            }
        }

        loadMyAppliedJobsWithFilter()
    }

    /**
     * The match is limited to object type 1023, so an equal name under another type cannot set
     * statusID. Duplicates resolve to the last match, and a missing match keeps the old value.
     */
    private fun loadstatusItemToControl(item:String) {
        requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_status).setText(item)
        requireView().findViewById<ImageView>(R.id.img__my_applied_job_filter).setImageResource(R.drawable.ic_close_pink)

        for (listItem in ConstantString.globalAllAppObjectTypeMasterValueList){
            if (listItem.appObjectTypeId==1023 && listItem.name == item){
                statusID = listItem.id
            }
        }

        loadMyAppliedJobsWithFilter()
    }

    /**
     * When offline, only a toast is shown and the current list stays on screen.
     */
    private fun loadMyAppliedJobs() {
        if (CommonFunction().isOnline()) {
            loadMyAppliedJobsFromServer()
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT).show()}
    }

    private fun loadMyAppliedJobsFromServer() {
        progressbar?.show(context, getString(R.string.msg_please_wait))
        // A new worker is built per request with this fragment as its callback target.
        val jobSeekerJobAppliedWorker = JobSeekerJobAppliedWorker(this)
        jobSeekerJobAppliedWorker.getMyJobseekerJobAppliedList( WebServiceFunction.URLJobSeekerMyAppliedJobList, requireContext())
    }

    /**
     * The request body is built from the current state. For example, district id 5 with nothing
     * else chosen gives {"district":5,"statuse":"","fromDate":"","toDate":""}.
     */
    private fun loadMyAppliedJobsWithFilter() {
        if (CommonFunction().isOnline()) {
            val jsonObject = JSONObject()
            if (districtID!=null){
                jsonObject.putOpt("district",districtID)}else{
                jsonObject.putOpt("district","")}
            if (statusID!=null){
                jsonObject.putOpt("statuse",statusID)}else{
                jsonObject.putOpt("statuse","")}
            // The placeholder text means no date has been picked
            if (requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_fromdate).text.toString()!="From Date"){
                jsonObject.putOpt("fromDate",requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_fromdate).text.toString())
            }else{
                jsonObject.putOpt("fromDate","")
            }
            if (requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_to_date).text.toString()!="To Date"){
                jsonObject.putOpt("toDate",requireView().findViewById<TextView>(R.id.tv_my_applied_job_filter_to_date).text.toString())
            }else{
                jsonObject.putOpt("toDate","")
            }
            // The progress dialog is opened only when a request is actually sent, never on the
            // offline path.
            progressbar?.show(context, getString(R.string.msg_please_wait))
            val jobSeekerJobAppliedWorker = JobSeekerJobAppliedWorker(this)
            jobSeekerJobAppliedWorker.getMyJobseekerJobAppliedWithFilterList( WebServiceFunction.URLJobSeekerMyAppliedJobList, requireContext(),jsonObject)
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT).show()}
    }
    /**
     * The org.json reply is turned into a string and re-parsed into a Gson tree, and only its
     * "response" member is mapped to the model.
     */
    override fun OnJobSeekerJobAppliedRequestResponseSuccess(response: JSONObject) {
        progressbar?.dialog?.dismiss()


        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        jobSeekerMyAppliedJobsModel = gson.fromJson(jsonObject.get("response"), JobSeekerMyAppliedJobsModel::class.java)

        if (jobSeekerMyAppliedJobsModel!=null){
            // The title shows the answer's count, 0 included, and items must be non-null whenever
            // the model is.
            requireView().findViewById<TextView>(R.id.tv_applied_job_page_title).text = "Total ${jobSeekerMyAppliedJobsModel?.items?.size!!} jobs Applied"
        }
        println(jobSeekerMyAppliedJobsModel)
        // Rendering runs after the title is set, so the dashboard branches can overwrite it with
        // their own filtered count.
        loadMyAppliedJobsList()
    }

    /**
     * Only this exact message text triggers logout after the alert; any other text just shows the
     * alert.
     */
    override fun OnJobSeekerJobAppliedRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar?.dialog?.dismiss()
        if(response=="Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (requireActivity() as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    override fun onMyAppliedJobItemClick(myAppliedJobItem: MyAppliedJobItem) {
        val jobDescriptionFragment = JobDescriptionFragment()
        jobDescriptionFragment.jobID = myAppliedJobItem.id
        // The detail replaces the contents of R.id.main and goes on the back stack. Pressing back
        // recreates this fragment's view, so onViewCreated runs again and reloads the list.
        fragmentManager?.beginTransaction()?.replace(R.id.main,jobDescriptionFragment)?.addToBackStack("JobDescriptionFragment")?.commit()

    }

    /**
     * Unlike the job list, the whole reply is mapped here; the district popup then reads its
     * response list.
     */
    override fun onDistrictListRequestResponseSuccess(response: JSONObject) {
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        ConstantString.globalDistrictList = gson.fromJson(jsonObject, DistrictListModel::class.java)
    }

    /**
     * Same handling as the list failure, but there is no progress dialog to dismiss.
     */
    override fun onDistrictListRequestResponseFailed(response: String) {
        println(response)
        if(response=="Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (requireActivity() as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }
    /**
     * Picks which rows to show. For example, with 7 items of which 2 are "Pending" and the pending
     * flag set, the title becomes "Total 2 jobs Applied" and only those 2 rows are shown.
     */
    private fun loadMyAppliedJobsList() {
        if (jobSeekerMyAppliedJobsModel?.items?.size!!>0){
            // Dashboard filtering runs on every reply, including filtered ones, because the flags
            // are never reset in this fragment.
            if (isCameFromDashboardCount){
                myAppliedJobItemList?.clear()
                if (isDashboardTotalPendingClick){
                    recycler_my_applied_jobs?.visibility = View.VISIBLE
                    for (listitem in jobSeekerMyAppliedJobsModel?.items!!){
                        if (listitem.status=="Pending"){
                            myAppliedJobItemList?.add(listitem)
                        }
                    }
                    // With no matches, the title keeps the total count set by the success
                    // callback, and the no-data panel is shown in place of the list.
                    if (myAppliedJobItemList?.size!!>0) {
                        requireView().findViewById<TextView>(R.id.tv_applied_job_page_title).text = "Total ${myAppliedJobItemList?.size} jobs Applied"
                        recycler_my_applied_jobs?.adapter =
                            JobSeekerMyAppliedJobsAdapter(myAppliedJobItemList!!, this!!)
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.GONE
                    }else{
                        recycler_my_applied_jobs?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.VISIBLE
                    }
                }else if (isDashboardTotalShortlistedClick){
                    recycler_my_applied_jobs?.visibility = View.VISIBLE
                    for (listitem in jobSeekerMyAppliedJobsModel?.items!!){
                        if (listitem.status=="Shortlisted"){
                            myAppliedJobItemList?.add(listitem)
                        }
                    }
                    if (myAppliedJobItemList?.size!!>0) {
                        requireView().findViewById<TextView>(R.id.tv_applied_job_page_title).text = "Total ${myAppliedJobItemList?.size} jobs Applied"
                        recycler_my_applied_jobs?.adapter =
                            JobSeekerMyAppliedJobsAdapter(myAppliedJobItemList!!, this!!)
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.GONE
                    }else{
                        recycler_my_applied_jobs?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.VISIBLE
                    }
                }else if (isDashboardTotalSelectedClick){
                    recycler_my_applied_jobs?.visibility = View.VISIBLE
                    for (listitem in jobSeekerMyAppliedJobsModel?.items!!){
                        if (listitem.status=="Selected"){
                            myAppliedJobItemList?.add(listitem)
                        }
                    }
                    if (myAppliedJobItemList?.size!!>0) {
                        requireView().findViewById<TextView>(R.id.tv_applied_job_page_title).text = "Total ${myAppliedJobItemList?.size} jobs Applied"
                        recycler_my_applied_jobs?.adapter =
                            JobSeekerMyAppliedJobsAdapter(myAppliedJobItemList!!, this!!)
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.GONE
                    }else{
                        recycler_my_applied_jobs?.visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.VISIBLE
                    }
                }else{
                    recycler_my_applied_jobs?.visibility = View.VISIBLE
                    recycler_my_applied_jobs?.adapter = JobSeekerMyAppliedJobsAdapter(jobSeekerMyAppliedJobsModel?.items, this!!)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.GONE
                }
            }else{
                // This is the normal path outside the dashboard: every returned item is shown.
                recycler_my_applied_jobs?.visibility = View.VISIBLE
                recycler_my_applied_jobs?.adapter = JobSeekerMyAppliedJobsAdapter(jobSeekerMyAppliedJobsModel?.items, this!!)
                requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.GONE
            }
        }else{
            // An empty answer hides the list and shows the no-data panel.
            recycler_my_applied_jobs?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_my_applied_jobs_no_data_found).visibility = View.VISIBLE
        }
    }

}
