/*
 * Shows an employer's interview schedules in a list and lets the employer filter them by date, act
 * on each entry, and send a new interview date and time. Each server call goes through
 * EmployerMyScheduleFragmentWorker, which reports back through the EmployerMyScheduleResponse
 * callbacks that this fragment implements. Before each call the progress bar is shown, and the
 * matching success or failure callback dismisses it. A successful action reloads the whole list.
 * The adapter shows employerMyScheduleResponseItemList, and the position-based callbacks from
 * EmployerMyScheduleOnActionClick index into that same list, so both always refer to the same
 * rows.
 */
package det.anubandham.fragments.employers.fragmentemployermyschedule

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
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
import det.anubandham.adapters.employersadapters.employermyscheduleadapter.EmployerMyScheduleAdapter
import det.anubandham.adapters.employersadapters.employermyscheduleadapter.EmployerMyScheduleOnActionClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployercandidatedetail.FragmentEmployerCandidateDetail
import det.anubandham.models.employermodels.employermyscheduleresponsemodel.EmployerMyScheduleResponseItem
import det.anubandham.models.employermodels.employermyscheduleresponsemodel.EmployerMyScheduleResponseModel

import java.util.Locale

import org.json.JSONObject

class EmployerMyScheduleFragment : Fragment(), EmployerMyScheduleOnActionClick,
    EmployerMyScheduleResponse {
    var myScheduleList: ArrayList<String> = ArrayList()
    /**
     * One Calendar instance shared by all three date pickers. Each picker overwrites only year,
     * month and day in it, so the time fields keep the value from when the fragment was created.
     */
    var cal = Calendar.getInstance()
    /**
     * Shown before each server request. Each response callback then dismisses it through its
     * dialog.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    /**
     * The most recently parsed server response. It stays null until the first successful load, and
     * loadMyScheduleListToControl dereferences its items with !!.
     */
    var employerMyScheduleResponseModel: EmployerMyScheduleResponseModel? = null
    /**
     * The list the adapter displays, which the position-based callbacks also index into. It is
     * cleared and refilled in place on each load that returns items.
     */
    var employerMyScheduleResponseItemList =
        ArrayList<EmployerMyScheduleResponseItem>()
    var mApp: MyAppGlobal = MyAppGlobal()
    var gson: Gson = Gson()
    /**
     * Holds the applicationId of the row whose interview request was tapped. It is read when the
     * schedule form is submitted and is sent in its string form.
     */
    var jobAppliedID: Int? = null
    /**
     * When true, each of these three flags narrows the displayed rows to one exact server status
     * string in loadMyScheduleListToControl.
     */
    var isInterviewRequestPending: Boolean = false
    var isInterviewRequestAccepted: Boolean = false
    var isInterviewRequestRejected: Boolean = false
    /**
     * This method only inflates the layout, without attaching it. All setup waits for
     * onViewCreated, because every later step looks views up through requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_employer_my_schedule,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that requireView() already returns the inflated layout.
        prerequisites()
    }

    /**
     * Hides the activity's shared toolbar, because this layout has its own back image. The cast to
     * DashboardActivity throws if the fragment is hosted by any other activity.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility =
            View.GONE
        requireView().findViewById<ImageView>(R.id.img_employer_my_schedule_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // Listeners are attached before the first load, so the filter controls respond while the
        // request is in flight.
        controlEvents(
        )
        // The first load is always unfiltered.
        loadMyInterviewsList()
    }

    /**
     * Each listener looks its views up again through requireView() when clicked, so clicks are
     * only valid while the view exists.
     */
    private fun controlEvents() {
        // The filter icon also acts as a reset. It restores the placeholder texts that
        // loadMyInterviewListWithFilter compares against to decide that a date is unset, swaps
        // back the icon that a date pick changed, and reloads without filters.
        requireView().findViewById<ImageView>(R.id.img_employer_my_schedule_filter)
            .setOnClickListener {
                requireView().findViewById<ImageView>(R.id.img_employer_my_schedule_filter)
                    .setImageResource(R.drawable.ic_filter)
                requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filter_fromdate).text =
                    getString(R.string.jobseeker_my_interviews_filter_from_date)
                requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filtered_to_date).text =
                    getString(R.string.jobseeker_my_interviews_filter_to_date)
                loadMyInterviewsList()
            }

        // Choosing an item only copies its title into the type label. No reload or filter request
        // is made from here.
        requireView().findViewById<CardView>(R.id.cardview_employer_my_schedule_job_type)
            .setOnClickListener {
                val menu: PopupMenu = PopupMenu(
                    context,
                    requireView().findViewById<CardView>(R.id.cardview_employer_my_schedule_job_type)
                )
                val inflater: MenuInflater = menu.menuInflater
                inflater.inflate(
                    R.menu.menumyinterviewtype,
                    menu.menu
                )

                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filter_type).text =
                            item.title
                        return true
                    }
                })
                menu.show()
            }
        requireView().findViewById<CardView>(R.id.cardview_employer_my_schedule_filter_fromdate)
            .setOnClickListener {
                // Android passes the month zero-based, for example 2 for March, and Calendar.MONTH
                // uses the same base, so the formatted text shows 03.
                val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)


                    val dateFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(dateFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filter_fromdate).text =
                        sdf.format(cal.time)
                    // The close icon marks that a filter is active. Tapping it later runs the
                    // reset above.
                    requireView().findViewById<ImageView>(R.id.img_employer_my_schedule_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    // Each date pick sends a filtered request at once, even when only one of the
                    // two dates is set.
                    loadMyInterviewListWithFilter()
                }

                // The dialog always opens at today's date, not at a previously picked value.
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)
                // A null context leaves the dialog null, so the following !! calls throw. The
                // fragment must therefore be attached when this runs.
                val datePickerDialog = context?.let { it1 ->
                    DatePickerDialog(
                        it1,
                        R.style.CalendarDatePickerDialog,
                        dateSetListener,
                        year,
                        month,
                        day
                    )
                }
                datePickerDialog?.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                datePickerDialog!!.show()
            }
        // This listener mirrors the from-date listener but writes to the to-date label. Both
        // listeners write into the same shared cal.
        requireView().findViewById<CardView>(R.id.cardview_employer_my_schedule_filter_to_date)
            .setOnClickListener {
                val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)


                    val dateFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(dateFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filtered_to_date).text =
                        sdf.format(cal.time)
                    requireView().findViewById<ImageView>(R.id.img_employer_my_schedule_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    loadMyInterviewListWithFilter()
                }

                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = context?.let { it1 ->
                    DatePickerDialog(
                        it1,
                        R.style.CalendarDatePickerDialog,
                        dateSetListener,
                        year,
                        month,
                        day
                    )
                }
                datePickerDialog?.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                datePickerDialog!!.show()
            }
        requireView().findViewById<Button>(R.id.btn_employer_my_schedule_candidate_schedule_cancel)
            .setOnClickListener {
                // Cancelling hides the scheduling panel and empties its three fields without
                // sending anything.
                hidescheduleInterviewView()
            }

        requireView().findViewById<EditText>(R.id.et_employe_my_schedule_candidate_schedule_date)
            .setOnClickListener {
                // This picker uses MM/dd/yyyy, unlike the dd-MM-yyyy of the filter labels. The
                // text it writes is what is sent as interviewDate.
                val dateSetListener =
                    DatePickerDialog.OnDateSetListener { _: DatePicker?, mYear: Int, mMonth: Int, mDay: Int ->
                        cal.set(Calendar.YEAR, mYear)
                        cal.set(Calendar.MONTH, mMonth)
                        cal.set(Calendar.DAY_OF_MONTH, mDay)

                        val dateFormat = "MM/dd/yyyy"
                        val sdf = SimpleDateFormat(dateFormat, Locale.US)
                        requireView().findViewById<EditText>(R.id.et_employe_my_schedule_candidate_schedule_date).setText(sdf.format(cal.time))
                    }

                val c = Calendar.getInstance()
                val datePickerDialog = context?.let { it1 ->
                    DatePickerDialog(
                        it1,
                        R.style.CalendarDatePickerDialog,
                        dateSetListener,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)
                    )
                }
                // Past dates cannot be picked for an interview
                datePickerDialog?.datePicker?.minDate = System.currentTimeMillis() - 1000
                datePickerDialog?.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                datePickerDialog!!.show()
            }

        // This is a 24-hour picker. Hour and minute are written without zero padding, so 9:05
        // becomes "9 : 5 : 00", and that text is sent as fromTime.
        requireView().findViewById<EditText>(R.id.et_job_employer_my_schedule_candidate_schedule_time_from)
            .setOnClickListener {
                val c = Calendar.getInstance()
                val mHour = c[Calendar.HOUR_OF_DAY]
                val mMinute = c[Calendar.MINUTE]
                val timePickerDialog = TimePickerDialog(
                    requireContext(),
                    R.style.CalendarDatePickerDialog,
                    { _, hourOfDay, minute ->
                        requireView().findViewById<EditText>(R.id.et_job_employer_my_schedule_candidate_schedule_time_from)
                            .setText("$hourOfDay : $minute : 00")

                    },
                    mHour,
                    mMinute,
                    true
                )
                timePickerDialog.show()
            }

        // Same format as the from-time field. This text is sent under the "fromTo" key.
        requireView().findViewById<EditText>(R.id.et_employer_my_schedule_candidate_schedule_time_to)
            .setOnClickListener {
                val c = Calendar.getInstance()
                val mHour = c[Calendar.HOUR_OF_DAY]
                val mMinute = c[Calendar.MINUTE]
                val timePickerDialog = TimePickerDialog(
                    requireContext(),
                    R.style.CalendarDatePickerDialog,
                    { _, hourOfDay, minute ->
                        requireView().findViewById<EditText>(R.id.et_employer_my_schedule_candidate_schedule_time_to)
                            .setText("$hourOfDay : $minute : 00")

                    },
                    mHour,
                    mMinute,
                    true
                )
                timePickerDialog.show()
            }
        requireView().findViewById<Button>(R.id.btn_employer_my_schedule_candidate_schedule_submit)
            .setOnClickListener {
                // Sends the current contents of the three fields together with jobAppliedID.
                sendInterviewSchedule()
            }
    }

    /**
     * When offline, only a toast is shown. No progress bar appears and the current list stays as
     * it is.
     */
    private fun loadMyInterviewsList() {
        if (CommonFunction().isOnline()) {
            loadMyInterviewsListFromServer()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * The request carries only page size and sort order. The result arrives in
     * onEmployerMyScheduleListRequestResponseSuccess or
     * onEmployerMyScheduleListRequestResponseFailed.
     */
    private fun loadMyInterviewsListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))

        val requestBody = JSONObject()
        requestBody.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
        requestBody.putOpt("sort", WebServiceFunction.IDFilter)
        EmployerMyScheduleFragmentWorker(this).getEmployerMyScheduleFromServer(
            WebServiceFunction.URLEmployerMySchedule,
            requireContext(), requestBody
        )
    }

    /**
     * Posts to the same URL as the unfiltered load, but through the worker's filter method, and
     * answers through the same list callbacks.
     */
    private fun loadMyInterviewListWithFilter() {

        if (CommonFunction().isOnline()) {
            val requestBody = JSONObject()
            progressbar.show(context, getString(R.string.msg_please_wait))
            requestBody.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            requestBody.putOpt("sort", WebServiceFunction.IDFilter)
            // A label still showing its placeholder counts as unset and is sent as "". For
            // example, if only the from date was picked, createdDate carries the dd-MM-yyyy text
            // and updatedDate is empty.
            requestBody.putOpt(
                "createdDate",
                if (requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filter_fromdate).text.toString() != getString(
                        R.string.jobseeker_my_interviews_filter_from_date
                    )
                ) requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filter_fromdate).text.toString() else ""
            )
            requestBody.putOpt(
                "updatedDate", if (requireView().findViewById<TextView>(
                        R.id.tv_employer_my_schedule_filtered_to_date
                    ).text.toString() != getString(R.string.jobseeker_my_interviews_filter_to_date)
                ) requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_filtered_to_date).text.toString() else ""
            )
            EmployerMyScheduleFragmentWorker(this).getEmployerMyScheduleWithFilterFromServer(
                WebServiceFunction.URLEmployerMySchedule, requireContext(), requestBody
            )
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * This must run only after employerMyScheduleResponseModel has been set; a null model or null
     * items make the !! below throw. It is called from the list success callback. The layout
     * manager and animator are reset on every call.
     */
    private fun loadMyScheduleListToControl() {


        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).itemAnimator =
            DefaultItemAnimator()
        // An empty items list goes to the final else branch, which shows "Total 0 schedules" and
        // the no-data panel.
        if (employerMyScheduleResponseModel?.items?.size!! > 0) {

            // The list is cleared in place rather than replaced, so the same instance is both
            // passed to the new adapter and indexed by the click callbacks.
            if (employerMyScheduleResponseItemList.size > 0) {
                employerMyScheduleResponseItemList.clear()
            }
            // The status flags are checked in a fixed order: accepted, then rejected, then
            // pending. When none is set, every item is shown unfiltered from the shared list.
            if (isInterviewRequestAccepted) {
                for (item in employerMyScheduleResponseModel?.items!!) {
                    // Status matching is exact and case-sensitive against the server's string.
                    if (item.status == "AcceptInterviewRequest") {
                        employerMyScheduleResponseItemList.add(item)
                    }
                }
                // When no row matches, the title still shows the filtered count (0), and the
                // no-data panel replaces the list.
                if (employerMyScheduleResponseItemList.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)?.adapter =
                        EmployerMyScheduleAdapter(employerMyScheduleResponseItemList, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.VISIBLE
                }
            } else if (isInterviewRequestRejected) {
                for (item in employerMyScheduleResponseModel?.items!!) {
                    // Same pattern as the accepted branch, keeping only rejected requests.
                    if (item.status == "RejectedInterviewRequest") {
                        employerMyScheduleResponseItemList.add(item)
                    }
                }
                if (employerMyScheduleResponseItemList.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)?.adapter =
                        EmployerMyScheduleAdapter(employerMyScheduleResponseItemList, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.VISIBLE
                }
            } else if (isInterviewRequestPending) {
                for (item in employerMyScheduleResponseModel?.items!!) {
                    // Same pattern, keeping only received and not yet answered requests.
                    if (item.status == "Interview Request Received") {
                        employerMyScheduleResponseItemList.add(item)
                    }
                }
                if (employerMyScheduleResponseItemList.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)?.adapter =
                        EmployerMyScheduleAdapter(employerMyScheduleResponseItemList, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                        "Total ${employerMyScheduleResponseItemList.size} " + "schedules"
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                        View.VISIBLE
                }
            } else {
                // In this branch the title count, taken from the model, equals the size of the
                // list shown.
                employerMyScheduleResponseItemList.addAll(employerMyScheduleResponseModel?.items!!)
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                    "Total ${employerMyScheduleResponseModel?.items!!.size} " + "schedules"
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)?.adapter =
                    EmployerMyScheduleAdapter(employerMyScheduleResponseItemList, this)
                requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_employer_my_schedule_title).text =
                "Total ${employerMyScheduleResponseModel?.items!!.size} " + "schedules"
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_no_data_found).visibility =
                View.VISIBLE
        }
    }


    /**
     * Wraps the send in the same online check used by the other actions. When offline, nothing is
     * sent and no progress bar is shown.
     */
    private fun sendInterViewRequestToCandidates(interviewID: Int) {
        if (CommonFunction().isOnline()) {
            sendInterViewRequestToCandidatesFromServer(interviewID)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * js_ is the interview id passed straight to the worker. The reply comes through
     * onEmployerSendInterViewRequestResponseSuccess or
     * onEmployerSendInterViewRequestResponseFailed.
     */
    private fun sendInterViewRequestToCandidatesFromServer(js_: Int) {
        progressbar.show(context, getString(R.string.msg_please_wait))

        EmployerMyScheduleFragmentWorker(this).sendInterViewScheduleRequestServer(
            WebServiceFunction.URLEmployerScheduleInterview, requireContext(), js_
        )
    }

    /**
     * The interview id comes from the tapped row's id, not its applicationId.
     */
    private fun sendCancelInterViewRequestToCandidates(interviewID: Int) {
        if (CommonFunction().isOnline()) {
            sendCancelInterViewRequestToCandidatesFromServer(interviewID)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * The reply arrives through onEmployerInterViewCancelRequestResponseSuccess or
     * onEmployerInterViewCancelRequestResponseFailed.
     */
    private fun sendCancelInterViewRequestToCandidatesFromServer(js_: Int) {
        progressbar.show(context, getString(R.string.msg_please_wait))

        EmployerMyScheduleFragmentWorker(this).sendInterViewCancelRequestToServer(
            WebServiceFunction.URLEmployerCancelInterview, requireContext(), js_
        )
    }

    /**
     * Same online gate as the other actions, for putting an interview on hold.
     */
    private fun sendOnHoldInterViewRequestToCandidates(interviewID: Int) {
        if (CommonFunction().isOnline()) {
            sendOnHoldInterViewRequestToCandidatesFromServer(interviewID)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * The reply arrives through onEmployerInterViewOnHoldRequestResponseSuccess or
     * onEmployerInterViewOnHoldRequestResponseFailed.
     */
    private fun sendOnHoldInterViewRequestToCandidatesFromServer(js_: Int) {
        progressbar.show(context, getString(R.string.msg_please_wait))

        EmployerMyScheduleFragmentWorker(this).sendInterViewOnHoldRequestToServer(
            WebServiceFunction.URLEmployerOnHoldInterview, requireContext(), js_
        )
    }

    /**
     * The position is looked up in the shared list the adapter shows. A missing item or id throws
     * at the `!!` before any request is sent.
     */
    override fun onCancelInterviewClick(position: Int) {
        val employerMyScheduleItem: EmployerMyScheduleResponseItem? =
            employerMyScheduleResponseItemList.get(position)
        println(employerMyScheduleItem?.candidateId)
        sendCancelInterViewRequestToCandidates(employerMyScheduleItem?.id!!)
    }

    /**
     * The candidate id is converted with toString(), so a null id reaches the detail screen as the
     * text "null".
     */
    override fun onViewCandidateDetail(position: Int) {
        val employerMyScheduleItem: EmployerMyScheduleResponseItem? =
            employerMyScheduleResponseItemList.get(position)
        val fragmentEmployerCandidateDetail = FragmentEmployerCandidateDetail()
        fragmentEmployerCandidateDetail.candidateID =
            employerMyScheduleItem?.candidateId.toString()
        fragmentEmployerCandidateDetail.isCameFromEmployerJobResponseCandidateList = true
        // Replaces the main container and adds the transaction to the back stack, so pressing back
        // returns to this schedule list. Both fields are set before commit so the detail fragment
        // has them when it is created.
        fragmentManager?.beginTransaction()
            ?.replace(
                R.id.main,
                fragmentEmployerCandidateDetail,
            )
            ?.addToBackStack(
                "FragmentEmployerCandidateDetail",
            )
            ?.commit()

        println(employerMyScheduleItem?.candidateId)
    }

    /**
     * Like cancel, this reads the row's id with !!, so a missing id throws before any request is
     * sent.
     */
    override fun onViewOnHoldClick(position: Int) {
        val employerMyScheduleItem: EmployerMyScheduleResponseItem? =
            employerMyScheduleResponseItemList.get(position)
        println(employerMyScheduleItem?.candidateId)
        sendOnHoldInterViewRequestToCandidates(employerMyScheduleItem?.id!!)
    }

    /**
     * Shows the job seeker's comment in an alert. A null comment is displayed as the text "null".
     */
    override fun onViewReasonClick(position: Int) {
        val employerMyScheduleItem: EmployerMyScheduleResponseItem? =
            employerMyScheduleResponseItemList.get(position)
        CommonFunction().callAlertDialog(
            requireContext(),
            getString(R.string.msgRejectReasonByJobseekerTitle),
            employerMyScheduleItem?.jobSeekerComment.toString()
        )
    }

    /**
     * Stores the row's applicationId rather than its id, because the schedule request is keyed by
     * application. The panel opens with whatever the fields last held; they are cleared only when
     * the panel is hidden.
     */
    override fun onRequestForInterView(position: Int) {
        val employerMyScheduleItem: EmployerMyScheduleResponseItem? =
            employerMyScheduleResponseItemList.get(position)
        println(employerMyScheduleItem?.candidateId)
        jobAppliedID = employerMyScheduleItem?.applicationId
        showInterViewView()
    }

    /**
     * The payload is parsed twice: first into a Gson JsonObject, then its "response" member is
     * mapped to the model. The cast throws if the top-level JSON is not an object.
     */
    override fun onEmployerMyScheduleListRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        val jsonElement = JsonParser().parse(response.toString())
        val jObjectData = jsonElement as JsonObject

        employerMyScheduleResponseModel = gson.fromJson(
            jObjectData["response"],
            EmployerMyScheduleResponseModel::class.java
        )

        println(employerMyScheduleResponseModel)
        // Rendering happens only after the model is assigned, which loadMyScheduleListToControl
        // relies on.
        loadMyScheduleListToControl()
    }

    /**
     * Only an exact match on this message triggers logout, after the same alert as the other
     * failures. Any other text is simply shown in the alert.
     */
    override fun onEmployerMyScheduleListRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
    }

    /**
     * The list is reloaded through the unfiltered path, so fresh statuses come from the server
     * rather than from local edits.
     */
    override fun onEmployerSendInterViewRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()

        loadMyInterviewsList()
    }

    /**
     * Same handling as the list failure: the exact unauthorized message logs the user out, and
     * every failure shows an alert.
     */
    override fun onEmployerSendInterViewRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
    }

    /**
     * As with the other actions, success refreshes the whole list through the unfiltered path.
     */
    override fun onEmployerInterViewCancelRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        loadMyInterviewsList()
    }

    override fun onEmployerInterViewCancelRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
    }

    /**
     * Success for the on-hold action refreshes the list the same way.
     */
    override fun onEmployerInterViewOnHoldRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        loadMyInterviewsList()
    }

    override fun onEmployerInterViewOnHoldRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
    }

    /**
     * The panel is hidden, and its fields cleared, only on success. A failed submit keeps what the
     * user entered so it can be sent again.
     */
    override fun onCandidateInterviewRequestResponseSuccess(response: JSONObject) {
        hidescheduleInterviewView()
        println(response.toString())
        progressbar.dialog.dismiss()
        loadMyInterviewsList()
    }

    /**
     * A failed schedule submit leaves the panel open, along with the alert and the possible
     * logout.
     */
    override fun onCandidateInterviewRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
    }

    /**
     * Only makes the panel visible. jobAppliedID must already be set by onRequestForInterView
     * before submitting.
     */
    private fun showInterViewView() {
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_candidate_schedule_candidate).visibility =
            View.VISIBLE
    }

    /**
     * Clearing the fields here means the next request opens an empty form.
     */
    private fun hidescheduleInterviewView() {
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_my_schedule_candidate_schedule_candidate).visibility =
            View.GONE
        requireView().findViewById<EditText>(R.id.et_job_employer_my_schedule_candidate_schedule_time_from)
            .setText("")
        requireView().findViewById<EditText>(R.id.et_employer_my_schedule_candidate_schedule_time_to)
            .setText("")
        requireView().findViewById<EditText>(R.id.et_employe_my_schedule_candidate_schedule_date)
            .setText("")
    }

    /**
     * When offline, only a toast is shown, and the panel and its fields stay as they are.
     */
    private fun sendInterviewSchedule() {
        if (CommonFunction().isOnline()) {
            sendInterviewScheduleToCandidateToServer()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Values are taken from the fields as they stand at submit time. The dates are MM/dd/yyyy and
     * the times use the "h : m : 00" text produced by the pickers.
     */
    private fun sendInterviewScheduleToCandidateToServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val requestBody = JSONObject()
        requestBody.putOpt("applicationId", jobAppliedID.toString())
        requestBody.putOpt(
            "fromTime",
            requireView().findViewById<EditText>(R.id.et_job_employer_my_schedule_candidate_schedule_time_from).text
        )
        requestBody.putOpt(
            "fromTo",
            requireView().findViewById<EditText>(R.id.et_employer_my_schedule_candidate_schedule_time_to).text
        )
        requestBody.putOpt("id", "0")
        requestBody.putOpt(
            "interviewDate",
            requireView().findViewById<EditText>(R.id.et_employe_my_schedule_candidate_schedule_date).text
        )
        println(requestBody)

        // The reply arrives in onCandidateInterviewRequestResponseSuccess or
        // onCandidateInterviewRequestResponseFailed.
        EmployerMyScheduleFragmentWorker(this).sentInterviewRequestToServer(
            WebServiceFunction.URLEmployerJobResponseCandidateInterviewRequest,
            requireContext(),
            requestBody
        )
    }
}
