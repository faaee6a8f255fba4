/*
 * Shows the candidates who applied to one job, lets the employer filter them by an application
 * status, and acts on each candidate: shortlist, select, reject, open details or schedule an
 * interview. Every server call goes through a new FragmentEmployerJobResponseCandidateListWorker
 * built with this fragment, which reports back through the success and failure callbacks; each
 * request first shows the shared progressbar and each callback dismisses it. The parsed list lives
 * in employerJobResponseCandidateListModel, and the adapter's row positions index into it. The
 * caller sets jobID and jobTitle before the view is created, because prerequisites reads them at
 * that point. Scheduling an interview takes two steps: a row click stores the candidate and
 * reveals the form, and submit then sends it.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsecandidatelist

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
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
import det.anubandham.adapters.employersadapters.employerjobresponsecandidatelistadapter.EmployerJobResponseCandidateListAdapter
import det.anubandham.adapters.employersadapters.employerjobresponsecandidatelistadapter.EmployerJobResponseCandidateListOnActionClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployercandidatedetail.FragmentEmployerCandidateDetail
import det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel.EmployerJobResponseCandidateListItem
import det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel.EmployerJobResponseCandidateListModel

import java.util.Locale

import org.json.JSONObject

/**
 * Serves both as the listener for network results and as the row-action listener handed to the
 * candidate adapter.
 */
class FragmentEmployerJobResponseCandidateList : Fragment(), FragmentEmployerJobResponseCandidateListResponse, EmployerJobResponseCandidateListOnActionClick {

    /**
     * Sent as "jobId" in every list request; when it is null, putOpt leaves the key out of the
     * body.
     */
    var jobID: Int? = null

    /**
     * Shown in the header only until the first list response replaces the header with the
     * applicant count.
     */
    var jobTitle : String = ""
    /**
     * Id of the status chosen in the filter popup. Clearing the filter does not reset it;
     * loadJobResponseCandidateList decides by the filter label instead.
     */
    var statusID : Int?=null

    // Base Settings
    var progressbar : CustomProgressBar = CustomProgressBar()
    /**
     * Maps the "response" member of the list reply onto EmployerJobResponseCandidateListModel.
     */
    var gson : Gson = Gson()
    /**
     * Null until the first successful list reply. Every row callback reads it with !!, and each
     * new reply replaces it whole.
     */
    var employerJobResponseCandidateListModel : EmployerJobResponseCandidateListModel? = null
    /**
     * Set by onSendInterViewRequestClick. Its jobAppliedId becomes the "applicationId" of the
     * interview request, and hiding the form does not clear it.
     */
    var employerCandidateListItemForInterview : EmployerJobResponseCandidateListItem? = null

    /**
     * Only the date fields are overwritten by the date picker, and only the formatted date is read
     * back.
     */
    var cal : Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_employer_job_response_candidate_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because it goes through requireView, which
        // needs the view to exist.
        prerequisites()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_candidate_list_title).setText(jobTitle)
        requireView().findViewById<ImageView>(R.id.img_employer_jobresponse_candidate_candidate_list_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // With touch focus off, a tap fires the click listener instead of opening the keyboard, so
        // these three fields get their text only from the pickers.
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_date).setFocusableInTouchMode(false)
        requireView().findViewById<EditText>(R.id.et_job_employer_job_response_candidate_schedule_time_from).setFocusableInTouchMode(false)
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_time_to).setFocusableInTouchMode(false)
        // Listeners are attached before the first load so the filter and form work as soon as the
        // list appears.
        controlEvents()
        // On first entry the filter label still holds its default text, so this takes the
        // unfiltered path.
        loadJobResponseCandidateList()
    }

    private fun controlEvents() {
        // The close icon and the cancel button both hide the form and clear its three fields.
        requireView().findViewById<ImageView>(R.id.img_employer_job_response_candidate_schedule_popup_close).setOnClickListener {
            hidescheduleInterviewView()
        }
        requireView().findViewById<Button>(R.id.btn_employer_job_response_candidate_schedule_cancel).setOnClickListener {
            hidescheduleInterviewView()
        }
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_date).setOnClickListener {
            // Month values from the picker are zero-based and Calendar.MONTH is also zero-based,
            // so they pass through unchanged. Picking month index 2, day 5 shows "03/05/" followed
            // by the four-digit year, in US locale.
            val datePickerDialog = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                var myFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US
                )
                requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_date).setText(myFormat.format(cal.getTime()))
            }
            // The picker opens on today's date.
            val myCalendar: Calendar = Calendar.getInstance()
            var myYear = myCalendar.get(Calendar.YEAR)
            var myMonth = myCalendar.get(Calendar.MONTH)
            var myDay = myCalendar.get(Calendar.DAY_OF_MONTH)
            // context?.let yields no dialog when the fragment has no context.
            val dialog = context?.let { it1 -> DatePickerDialog(it1, R.style.CalendarDatePickerDialog,
                datePickerDialog, myYear, myMonth, myDay
            ) }
            // The minimum is now minus one second, so today stays selectable and earlier days do
            // not.
            dialog?.datePicker?.minDate = System.currentTimeMillis() - 1000
            dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }

        // The 24-hour picker opens at the current time. Its result is written without zero
        // padding, so 9:05 becomes "9 : 5 : 00".
        requireView().findViewById<EditText>(R.id.et_job_employer_job_response_candidate_schedule_time_from).setOnClickListener {
            val myCalendar: Calendar = Calendar.getInstance()
            var myHour = myCalendar.get(Calendar.HOUR_OF_DAY)
            var myMinut = myCalendar.get(Calendar.MINUTE)
            TimePickerDialog(requireContext(), R.style.CalendarDatePickerDialog, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                requireView().findViewById<EditText>(R.id.et_job_employer_job_response_candidate_schedule_time_from).setText("$hourOfDay : $minute : 00")
            }, myHour, myMinut, true)
                .show()
        }

        // Same as the start-time picker, but the result goes into the end-time field.
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_time_to).setOnClickListener {
            val myCalendar: Calendar = Calendar.getInstance()
            var myHour = myCalendar.get(Calendar.HOUR_OF_DAY)
            var myMinut = myCalendar.get(Calendar.MINUTE)
            TimePickerDialog(requireContext(), R.style.CalendarDatePickerDialog, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_time_to).setText("$hourOfDay : $minute : 00")
            }, myHour, myMinut, true)
                .show()
        }

        // Submit sends whatever the three fields hold. The form stays open until the server
        // reports success.
        requireView().findViewById<Button>(R.id.btn_employer_job_response_candidate_schedule_submit).setOnClickListener {
            sendInterviewSchedule()
        }

        // The popup is anchored to the filter row and lists, in list order, the names of the
        // master values whose appObjectTypeId is 1023.
        requireView().findViewById<CardView>(R.id.cardview_employer_candidate_list_filter_job_status).setOnClickListener {
            val popup = PopupMenu(requireContext(), requireView().findViewById<LinearLayout>(R.id.llayout_employer_job_response_candidate_filter_list))
            for (statusList1 in ConstantString.globalAllAppObjectTypeMasterValueList) {
                if(statusList1.appObjectTypeId==1023){
                    popup.menu.add(statusList1.name.toString())
                }
            }
            popup.setOnMenuItemClickListener { item: MenuItem ->
                val id: Int = item.getItemId()
                println(id)
                // Items added by title alone share the default id, so the choice is passed on by
                // its title and mapped back to an id later.
                loadstatusItemToControl(item.title.toString())
                // Returning false marks the click as not consumed by this listener.
                false
            }
            popup.show();
        }

        // The label must be reset before the reload. Once it matches the default text again,
        // loadJobResponseCandidateList takes the unfiltered path and sends "js" empty, even though
        // statusID keeps its old value.
        requireView().findViewById<ImageView>(R.id.img_employer_jobresponse_candidate_candidate_list_filter).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.img_employer_jobresponse_candidate_candidate_list_filter).setImageResource(R.drawable.ic_filter)
            requireView().findViewById<TextView>(R.id.tv_employer_candidate_list_filter_job_status).setText(getString(R.string.tv_employer_job_response_candidate_list_filter_job_status))
            loadJobResponseCandidateList()
        }
    }

    /**
     * The label is set first so that later reloads after shortlist or interview actions keep this
     * filter. The close icon then serves as the way to clear it.
     */
    private fun loadstatusItemToControl(item: String) {
        requireView().findViewById<TextView>(R.id.tv_employer_candidate_list_filter_job_status).setText(item)
        requireView().findViewById<ImageView>(R.id.img_employer_jobresponse_candidate_candidate_list_filter).setImageResource(R.drawable.ic_close_pink)
        // Maps the chosen title back to an id. If several values share the name, the last match
        // wins. If none matches, statusID keeps its previous value.
        for (statusList1 in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (statusList1.appObjectTypeId == 1023 && statusList1.name==item) {
               statusID=statusList1.id
            }
        }
        // Requests the filtered list directly, without the online check the other loads make.
        loadJobResponseCandidateListWithFilter()
    }


    /**
     * When offline, only a toast is shown and no progress dialog is opened.
     */
    private fun sendInterviewSchedule() {
        if (CommonFunction().isOnline()) {
            sendInterviewScheduleToCandidateToServer()
        }
        else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendInterviewScheduleToCandidateToServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val data = JSONObject()
        // If no candidate was stored, the safe call gives null and toString turns it into the text
        // "null".
        data.putOpt("applicationId", employerCandidateListItemForInterview?.jobAppliedId.toString())
        data.putOpt("fromTime", requireView().findViewById<EditText>(R.id.et_job_employer_job_response_candidate_schedule_time_from).text)
        // The end time goes under the key "fromTo", as the key stands.
        data.putOpt("fromTo", requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_time_to).text)
        data.putOpt("id", "0")
        data.putOpt("interviewDate", requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_date).text)
        // A new worker is made for each request, holding this fragment as the target of its
        // callbacks.
        FragmentEmployerJobResponseCandidateListWorker(this).sentInterviewRequestToServer(
            WebServiceFunction.URLEmployerJobResponseCandidateInterviewRequest, requireContext(), data
        )
    }


    /**
     * Clears the fields so the next candidate's form starts empty. The stored candidate item is
     * left as it is.
     */
    private fun hidescheduleInterviewView() {
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_candidate_schedule_candidate).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_job_employer_job_response_candidate_schedule_time_from).setText("")
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_time_to).setText("")
        requireView().findViewById<EditText>(R.id.et_employer_job_response_candidate_schedule_date).setText("")
    }

    /**
     * Only reveals the form; its fields were already cleared the last time it was hidden.
     */
    private fun showInterViewView() {
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_candidate_schedule_candidate).visibility = View.VISIBLE
    }

    /**
     * Also called after shortlist, select, reject and interview results, so every reload follows
     * what the filter label currently shows.
     */
    private fun loadJobResponseCandidateList() {
        if (CommonFunction().isOnline()) {
            // While the filter label shows a chosen status, the reload keeps that status filter.
            if (requireView().findViewById<TextView>(R.id.tv_employer_candidate_list_filter_job_status).text.toString() != getString(R.string.tv_employer_job_response_candidate_list_filter_job_status)) loadJobResponseCandidateListWithFilter()
            else loadJobResponseCandidateListFromServer()
        }
        else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks only for page 1, with PageSizeForSearchJobList rows, so at most one page of applicants
     * is ever shown. "js" is sent empty.
     */
    private fun loadJobResponseCandidateListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val data = JSONObject()
        data.putOpt("page", "1")
        data.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
        data.putOpt("sort", WebServiceFunction.IDFilter)
        data.putOpt("sortOrder", "1")
        data.putOpt("jobId", jobID)
        data.putOpt("js", "")
        FragmentEmployerJobResponseCandidateListWorker(this).getEmployerJobResponseCandidateListFromServer(
            WebServiceFunction.URLEmployerJobResponseCandidateList, requireContext(), data
        )
    }

    /**
     * The body matches the unfiltered one except that "js" carries statusID when it is set.
     * Without a status, the two requests are identical.
     */
    private fun loadJobResponseCandidateListWithFilter() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val data = JSONObject()
        data.putOpt("page", "1")
        data.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
        data.putOpt("sort", WebServiceFunction.IDFilter)
        data.putOpt("sortOrder", "1")
        data.putOpt("jobId", jobID)
        if(statusID!=null){
            data.putOpt("js", statusID)
        }
        else{
            data.putOpt("js", "")
        }

        FragmentEmployerJobResponseCandidateListWorker(this).getEmployerJobResponseCandidateListFromServer(
            WebServiceFunction.URLEmployerJobResponseCandidateList, requireContext(), data
        )
    }

    /**
     * The layout manager and adapter are rebuilt on every reply rather than updated in place.
     */
    private fun loadJobResponseCandidateListToControl() {
        val layoutManager = LinearLayoutManager(activity);
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_jobresponse_candidate_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_jobresponse_candidate_list).itemAnimator = DefaultItemAnimator()
        // The header switches from the job title to the count; three items give "Total 3 persons
        // applied".
        requireView().findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_candidate_list_title).setText("Total "+ employerJobResponseCandidateListModel?.items!!.size+" persons applied")
        if (employerJobResponseCandidateListModel?.items!!.size>0){
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_jobresponse_candidate_list).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_jobresponse_candidate_list)?.apply {
                // The adapter gets this fragment as its action listener, so row taps come back to
                // the on...Click methods with positions into this same items list.
                adapter = EmployerJobResponseCandidateListAdapter(employerJobResponseCandidateListModel?.items!!, this@FragmentEmployerJobResponseCandidateList)
            }
            requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response_candidate__no_data_found).visibility = View.GONE
        }
        else{
            // With zero items, the list is hidden and the no-data panel shown; any earlier adapter
            // stays attached but out of sight.
            requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response_candidate__no_data_found).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_jobresponse_candidate_list).visibility = View.GONE
        }
    }

    /**
     * Shortlist, select and reject follow the same pattern: an online check, then a progress
     * dialog and a worker call that differ only in the URL.
     */
    private fun sentShortListCandidateDetail(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        if (CommonFunction().isOnline()) {
            sentShortListCandidateDetailToServer(getCandidateDetailForShortList)
        }
        else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun sentShortListCandidateDetailToServer(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        progressbar.show(context, getString(R.string.msg_please_wait))
        // Sends the row item's id, not its candidateId or jobAppliedId.
        FragmentEmployerJobResponseCandidateListWorker(this).sentCandidateDetailForShortListToServer(
            WebServiceFunction.URLEmployerJobResponseCandidateShortList, requireContext(), getCandidateDetailForShortList.id
        )
    }

    private fun sentSelectCandidateDetail(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        if (CommonFunction().isOnline()) {
            sentSelectCandidateDetailToServer(getCandidateDetailForShortList)
        }
        else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun sentSelectCandidateDetailToServer(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        progressbar.show(context, getString(R.string.msg_please_wait))
        // Uses the same worker method as shortlist, with the select URL.
        FragmentEmployerJobResponseCandidateListWorker(this).sentCandidateDetailForShortListToServer(
            WebServiceFunction.URLEmployerJobResponseCandidateSelect, requireContext(), getCandidateDetailForShortList.id
        )
    }

    private fun sentRejectCandidateDetail(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        if (CommonFunction().isOnline()) {
            sentRejectCandidateDetailToServer(getCandidateDetailForShortList)
        }
        else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun sentRejectCandidateDetailToServer(getCandidateDetailForShortList: EmployerJobResponseCandidateListItem) {
        progressbar.show(context, getString(R.string.msg_please_wait))
        // Uses the same worker method as shortlist, with the reject URL.
        FragmentEmployerJobResponseCandidateListWorker(this).sentCandidateDetailForShortListToServer(
            WebServiceFunction.URLEmployerJobResponseCandidateReject, requireContext(), getCandidateDetailForShortList.id
        )
    }

    //region Employers - My Job Response - Job Response Candidate List  Response
    override fun onFragmentEmployerJobResponseCandidateListRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog?.dismiss()
        // The reply is parsed into a Gson tree so that only its "response" member is mapped onto
        // the model.
        val jsonParser = JsonParser()
        val jsonObj = jsonParser.parse(response.toString()) as JsonObject
        employerJobResponseCandidateListModel = gson.fromJson(
            jsonObj.get("response"),
            EmployerJobResponseCandidateListModel::class.java
        )
        println(employerJobResponseCandidateListModel)
        // The view is rebuilt only after the model has been replaced, so adapter positions always
        // refer to the newest list.
        loadJobResponseCandidateListToControl()
    }

    override fun onFragmentEmployerJobResponseCandidateListRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog?.dismiss()
        // Only this exact message text leads to logout, after the alert is shown; any other text
        // only shows the alert. The other two failure handlers follow the same rule.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (activity as DashboardActivity).callLogoutFunction()
        }
        else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    //endregion


    //region Employers - My Job Response - Job Response Candidate List - Shortlisted Response
    override fun onCandidateShortListedRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog?.dismiss()
        // The reload keeps the status filter that the filter label shows.
        loadJobResponseCandidateList()
    }

    override fun onCandidateShortListedRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog?.dismiss()
        // Failed shortlist, select or reject actions leave the list as it was, with no reload.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (activity as DashboardActivity).callLogoutFunction()
        }
        else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }
    //endregion

    //region Employers - My Job Response - Job Response Candidate List - Interview Request
    override fun onCandidateInterviewRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog?.dismiss()
        // Hiding the form first clears its fields. The reload then keeps any active status filter.
        hidescheduleInterviewView()
        loadJobResponseCandidateList()
    }

    override fun onCandidateInterviewRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog?.dismiss()
        // Same logout rule as the list failure handler; the schedule form stays open with its
        // values for another try.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (activity as DashboardActivity).callLogoutFunction()
        }
        else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }

    }
    //endregion

    override fun onCandidatePreviewClick(position: Int) {
        // Passes the row's candidateId to the detail screen and flags where it came from. The
        // replace is added to the back stack, so going back returns here and this fragment's view
        // is created again.
        val fragment = FragmentEmployerCandidateDetail()
        fragment.candidateID = employerJobResponseCandidateListModel?.items!![position].candidateId
        fragment.isCameFromEmployerJobResponseCandidateList = true
        fragmentManager?.beginTransaction()?.replace(R.id.main, fragment)
            ?.addToBackStack("FragmentEmployerCandidateDetail")?.commit()
    }

    override fun onRejectCandidateClick(position: Int) {
        println(position)
        // The position indexes the current model list; the reject result is handled by the
        // worker's callbacks.
        sentRejectCandidateDetail(employerJobResponseCandidateListModel?.items!![position])
    }

    override fun onShortListCandidateClick(position: Int) {
        println(position)
        // Shortlisting is sent right away, with no confirmation step.
        sentShortListCandidateDetail(employerJobResponseCandidateListModel?.items!![position])
    }

    override fun onSelectCandidateClick(position: Int) {
        println(position)
        // Selecting goes through the same flow as shortlisting, with a different URL.
        sentSelectCandidateDetail(employerJobResponseCandidateListModel?.items!![position])
    }

    override fun onSendInterViewRequestClick(position: Int) {
        println(position)
        // Only stores the candidate and opens the form; nothing is sent until submit is pressed.
        employerCandidateListItemForInterview = employerJobResponseCandidateListModel?.items!![position]
        showInterViewView()
    }


}
