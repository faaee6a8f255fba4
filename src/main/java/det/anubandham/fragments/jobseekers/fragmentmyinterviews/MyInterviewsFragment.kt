/*
 * Shows a job seeker's interview list and lets them filter it by date, accept an interview, or
 * reject one with a comment. Each server action follows one pattern: check connectivity, show the
 * progress dialog, then hand a URL and payload to a new MyInterviewsFragmentWorker built with this
 * fragment. The worker reports back through the MyInterviewsFragmentResponse callbacks, and each
 * callback dismisses that progress dialog. Row taps come from MyInterviewsAdapter through
 * MyInterViewsAdapterResponse. A successful accept or reject shows a dialog whose OK button
 * reloads the full list.
 */
package det.anubandham.fragments.jobseekers.fragmentmyinterviews

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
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
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobseekermyinterviewsadapter.MyInterViewsAdapterResponse
import det.anubandham.adapters.jobseekersadapters.jobseekermyinterviewsadapter.MyInterviewsAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel.JobSeekerMyInterviewResponseModel
import det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel.MyInterviewItem
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as both the network callback target and the adapter click listener, so all interview
 * actions end up back in this fragment.
 */
class MyInterviewsFragment : Fragment(), MyInterviewsFragmentResponse,
    MyInterViewsAdapterResponse {

    /**
     * Both date pickers write into this one shared calendar, so each pick overwrites the year,
     * month and day left by the previous pick.
     */
    var cal = Calendar.getInstance()
    /**
     * These three flags are read in this order by loadMyInterViewsListOnSuccess, and the first
     * true one picks the status filter; with all false, the whole server list is shown.
     */
    var isInterviewRequestPending = false
    var isInterviewRequestAccepted = false
    var isInterviewRequestReject = false
    var progressbar = CustomProgressBar()
    var gson = Gson()
    var jobSeekerMyInterviewResponseModel: JobSeekerMyInterviewResponseModel? = null
    /**
     * Filtered results are added to this list on each successful load, and the filtered branches
     * give it to the adapter.
     */
    var myInterviewItem = ArrayList<MyInterviewItem>()
    /**
     * Holds the row whose reject button was tapped, so the comment submit can later send its id.
     */
    var rejectMyInterViewItem: MyInterviewItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_my_interviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Hides the dashboard toolbar, because this screen has its own back image that sends the press
     * to the activity, then wires the controls and starts the first unfiltered load.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_my_interviews_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        controlEvents()
        loadMyInterviewsList()
    }

    private fun controlEvents() {
        // Clearing the filter puts back the filter icon and both placeholder labels, then reloads
        // without dates; the filtered request depends on those labels matching the placeholder
        // strings again.
        requireView().findViewById<ImageView>(R.id.img_my_interviews_filter).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.img_my_interviews_filter)
                .setImageResource(R.drawable.ic_filter)
            requireView().findViewById<TextView>(R.id.tv_my_interviews_filter_fromdate).text =
                getString(R.string.jobseeker_my_interviews_filter_from_date)
            requireView().findViewById<TextView>(R.id.tv_my_interviews_filtered_to_date).text =
                getString(R.string.jobseeker_my_interviews_filter_to_date)
            loadMyInterviewsList()
        }
        requireView().findViewById<CardView>(R.id.cardview_my_interviews_job_type)
            .setOnClickListener {
                // The type menu only writes the chosen title into the label; it starts no request
                // and no request reads that label.
                val menu = PopupMenu(
                    context,
                    requireView().findViewById<CardView>(R.id.cardview_my_interviews_job_type)
                )
                menu.menuInflater.inflate(R.menu.menumyinterviewtype, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    requireView().findViewById<TextView>(R.id.tv_my_interviews_filter_type).text =
                        item.title
                    true
                }
                menu.show()
            }
        requireView().findViewById<CardView>(R.id.cardview_my_interviews_filter_fromdate)
            .setOnClickListener {
                // Runs after the user confirms a date: it stores the date in the shared calendar,
                // shows it as dd-MM-yyyy and switches the icon to the close image, which makes the
                // next icon tap clear the filter. The filtered request then starts at once.
                val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    // Calendar months start at zero, so if the picker reports month 2 and day 5,
                    // the label shows 05-03 followed by the four-digit year.
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_my_interviews_filter_fromdate).text =
                        sdf.format(cal.time)
                    requireView().findViewById<ImageView>(R.id.img_my_interviews_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    loadMyInterviewsListWithFilterFromServer()
                }
                // The picker always opens on today's date, not on the date already shown in the
                // label.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dialog = context?.let { it1 ->
                    DatePickerDialog(
                        it1,
                        R.style.CalendarDatePickerDialog,
                        dateListener,
                        year, month, day
                    )
                }
                val window = dialog?.window
                // Both !! assume a Context was present; the dialog is only built when it is, and
                // the transparent window background lets the custom picker style show.
                window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                dialog!!.show()
            }
        requireView().findViewById<CardView>(R.id.cardview_my_interviews_filter_to_date)
            .setOnClickListener {
                // Mirrors the from-date listener but writes the to-date label, and it also starts
                // the filtered request at once, even if only one date has been chosen.
                val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_my_interviews_filtered_to_date).text =
                        sdf.format(cal.time)
                    requireView().findViewById<ImageView>(R.id.img_my_interviews_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    loadMyInterviewsListWithFilterFromServer()
                }
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dialog = context?.let { it1 ->
                    DatePickerDialog(
                        it1,
                        R.style.CalendarDatePickerDialog,
                        dateListener,
                        year, month, day
                    )
                }
                val window = dialog?.window
                window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                dialog!!.show()
            }
        // A tap on the overlay's background closes the reject-comment panel without sending
        // anything, the same as the cancel button.
        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_add_reject_comment)
            .setOnClickListener {
                requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_add_reject_comment).visibility =
                    GONE
            }
        requireView().findViewById<Button>(R.id.btn_my_interview_reject_comment_cancel)
            .setOnClickListener {
                requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_add_reject_comment).visibility =
                    GONE
            }
        requireView().findViewById<Button>(R.id.btn_my_interview_reject_comment_submit)
            .setOnClickListener {
                postRejectComment()
            }


    }

    /**
     * Checks connectivity before any request is built, so offline it only shows a toast and leaves
     * the comment panel open.
     */
    private fun postRejectComment() {
        if (CommonFunction().isOnline()) {
            postRejectCommentToServer()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun postRejectCommentToServer() {
        // JSONObject.putOpt skips null values, so if no row was stored for rejection, the id key
        // is left out of the body.
        val obj = JSONObject()
        System.out.println("Send from fragment:${rejectMyInterViewItem?.id}")
        obj.putOpt("id", rejectMyInterViewItem?.id)
        // Sends the comment field's current contents as the response value with no empty check, so
        // a blank comment is still posted.
        obj.putOpt(
            "response",
            requireView().findViewById<EditText>(R.id.et_my_interview_reject_comments).text
        )
        // The progress dialog must be shown before the worker call, because the reject callbacks
        // dismiss progressbar.dialog.
        progressbar.show(context, getString(R.string.msg_please_wait))
        val worker = MyInterviewsFragmentWorker(this@MyInterviewsFragment)
        val preferredShiftsURL =
            WebServiceFunction.URLJobSeekerRejectInterviewRequest
        worker.rejectMyInterviewAndSendToServer(preferredShiftsURL, requireContext(), obj)
    }

    private fun loadMyInterviewsList() {
        if (CommonFunction().isOnline()) {
            loadMyInterviewsListFromServer()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the body from the two date labels. A label still showing its placeholder is sent as
     * an empty string, so picking only a from-date sends that date with an empty toDate.
     */
    private fun loadMyInterviewsListWithFilterFromServer() {
        if (CommonFunction().isOnline()) {
            val obj = JSONObject()
            // Compares the label text with the placeholder string; if they are equal, no date was
            // picked or the filter was cleared.
            if (requireView().findViewById<TextView>(R.id.tv_my_interviews_filter_fromdate).text
                != getString(R.string.jobseeker_my_interviews_filter_from_date)
            ) {
                obj.putOpt(
                    "fromDate",
                    requireView().findViewById<TextView>(R.id.tv_my_interviews_filter_fromdate).text.toString()
                )
            } else {
                obj.putOpt("fromDate", "")
            }
            if (requireView().findViewById<TextView>(R.id.tv_my_interviews_filtered_to_date).text
                != getString(R.string.jobseeker_my_interviews_filter_to_date)
            ) {
                obj.putOpt(
                    "toDate",
                    requireView().findViewById<TextView>(R.id.tv_my_interviews_filtered_to_date).text.toString()
                )
            } else {
                obj.putOpt("toDate", "")
            }
            // Uses the same list URL as the unfiltered load but calls the worker's filter method,
            // which also posts the date body.
            progressbar.show(context, getString(R.string.msg_please_wait))
            val worker = MyInterviewsFragmentWorker(this@MyInterviewsFragment)
            val preferredShiftsURL =
                WebServiceFunction.URLJobSeekerMyInterView
            worker.getMyInterViewWithFilterListFromServer(
                preferredShiftsURL,
                requireContext(),
                obj
            )

        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Unfiltered load with no body; its results come back through
     * onMyInterviewListRequestResponseSuccess or onMyInterviewListRequestResponseFailed, the same
     * as the filtered load.
     */
    private fun loadMyInterviewsListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val worker = MyInterviewsFragmentWorker(this@MyInterviewsFragment)
        val preferredShiftsURL =
            WebServiceFunction.URLJobSeekerMyInterView
        worker.getMyInterViewListFromServer(preferredShiftsURL, requireContext())
    }


    override fun onMyInterviewListRequestResponseSuccess(response: JSONObject) {
        // Every success and failure callback below starts by dismissing the progress dialog that
        // the matching request showed.
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
        // Re-parses the org.json object as a Gson tree, so that only the nested "response" member
        // is mapped onto the response model.
        val jsonobj = JsonParser().parse(response.toString()) as JsonObject
        System.out.println(jsonobj)
        jobSeekerMyInterviewResponseModel = gson.fromJson(
            jsonobj.get("response"),
            JobSeekerMyInterviewResponseModel::class.java
        )
        loadMyInterViewsListOnSuccess()
    }

    override fun onMyInterviewListRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
        // Only this exact server message logs the user out, after showing the alert; any other
        // message, even a slightly different wording, only shows the alert.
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

    override fun onMyInterviewAcceptRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
        // The list is not reloaded here; it reloads only when the user presses OK on the success
        // dialog.
        interViewAcceptSuccessMsg()

    }

    override fun onMyInterviewAcceptRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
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

    override fun onMyInterviewRejectRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
        // Hides the comment panel before the success dialog, so the user goes back to the list
        // view.
        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_add_reject_comment).visibility =
            GONE
        interViewRejectSuccessMsg()
    }

    override fun onMyInterviewRejectRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        System.out.println(response.toString())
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

    private fun interViewRejectSuccessMsg() {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Interview Rejected successfully")
        // OK reloads the full list, so the rejected row's new status comes from the server, not
        // from local changes.
        builder.setPositiveButton("OK") { dialog, which ->
            refreshView()
        }
        builder.create().show()
    }

    private fun interViewAcceptSuccessMsg() {

        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Interview Accepted successfully")
        builder.setPositiveButton("OK") { dialog, which ->
            refreshView()
        }
        builder.create().show()
    }

    /**
     * Always goes through the connectivity check, so a refresh while offline only shows the toast
     * and leaves the old list shown.
     */
    private fun refreshView() {
        loadMyInterviewsList()
    }


    /**
     * Sets up a vertical layout manager and animator on each call, then picks a display case from
     * the response model and switches between the list and the empty-state panel.
     */
    private fun loadMyInterViewsListOnSuccess() {
        val layout = LinearLayoutManager(activity)
        layout.orientation = VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).layoutManager = layout
        requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).itemAnimator =
            DefaultItemAnimator()
        // The !! means the model and its items must be non-null, or this throws; an empty item
        // list goes to the empty-state branch at the end.
        if (jobSeekerMyInterviewResponseModel?.items?.size!! > 0) {
            if (isInterviewRequestPending) {
                for (myInterviewObj in jobSeekerMyInterviewResponseModel?.items!!) {
                    // Rows are kept only when status equals this exact text, so any other wording
                    // returns no rows and the empty-state panel is shown.
                    if (myInterviewObj.status == "Interview Request Received") {
                        myInterviewItem.add(myInterviewObj)
                    }
                }
                if (myInterviewItem.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        VISIBLE
                    // The title counts only the kept rows; for example, 3 matching items out of 10
                    // gives "Total 3 interview schedules".
                    requireView().findViewById<TextView>(R.id.tv_my_interview_page_title).setText("Total " + myInterviewItem.size + " interview schedules")
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).adapter =
                        MyInterviewsAdapter(myInterviewItem, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        VISIBLE
                }
            } else if (isInterviewRequestAccepted) {
                for (myInterviewObj in jobSeekerMyInterviewResponseModel?.items!!) {
                    // The accepted filter uses the server status text AcceptInterviewRequest,
                    // which is a different form from the pending text above.
                    if (myInterviewObj.status == "AcceptInterviewRequest") {
                        myInterviewItem.add(myInterviewObj)
                    }
                }
                if (myInterviewItem.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_my_interview_page_title).setText("Total " + myInterviewItem.size + " interview schedules")
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).adapter =
                        MyInterviewsAdapter(myInterviewItem, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        VISIBLE
                }
            } else if (isInterviewRequestReject) {
                for (myInterviewObj in jobSeekerMyInterviewResponseModel?.items!!) {
                    // The rejected filter matches RejectedInterviewRequest in the same exact-text
                    // way.
                    if (myInterviewObj.status == "RejectedInterviewRequest") {
                        myInterviewItem.add(myInterviewObj)
                    }
                }
                if (myInterviewItem.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_my_interview_page_title).setText("Total " + myInterviewItem.size + " interview schedules")
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).adapter =
                        MyInterviewsAdapter(myInterviewItem, this)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                        GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                        VISIBLE
                }
            } else {
                // With no flag set, every server row is shown directly from the model, and the
                // title counts all of them.
                requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility =
                    VISIBLE
                requireView().findViewById<TextView>(R.id.tv_my_interview_page_title).setText("Total " + jobSeekerMyInterviewResponseModel?.items?.size!! + " interview schedules")
                requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).adapter =
                    MyInterviewsAdapter(
                        jobSeekerMyInterviewResponseModel?.items,
                        this
                    )
                requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                    GONE
            }
        } else {
            // An empty item list hides the RecyclerView and shows the no-data panel, and the title
            // text is left unchanged.
            requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews).visibility = GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_no_data_found).visibility =
                VISIBLE
        }
    }

    /**
     * Opens the job details for the tapped interview, using its jobAppliedId as the job id. The
     * fragment replaces the main container and is added to the back stack, so pressing back
     * returns to this list.
     */
    override fun onMyInterViewClick(response: MyInterviewItem?) {
        val jobDescriptionFragment = JobDescriptionFragment()
        jobDescriptionFragment.jobID = response?.jobAppliedId
        fragmentManager?.beginTransaction()?.replace(
            R.id.main,
            jobDescriptionFragment as Fragment
        )?.addToBackStack("JobDescriptionFragment")?.commit()
    }

    /**
     * Accepting has no confirmation step; a tap goes straight to the connectivity check and the
     * request.
     */
    override fun onMyInterViewAcceptClick(response: MyInterviewItem?) {
        System.out.println(response.toString())
        acceptMyInterViewRequest(response)
    }

    /**
     * Rejecting does not call the server yet: it stores the row and opens the comment panel, and
     * the submit button sends the request later.
     */
    override fun onMyInterViewRejectClick(response: MyInterviewItem?) {
        System.out.println(response.toString())
        rejectMyInterViewItem = response
        requireView().findViewById<ConstraintLayout>(R.id.clayout_my_interview_add_reject_comment).visibility =
            VISIBLE
    }

    override fun onMyInterViewLocationAddressClick(response: MyInterviewItem?) {
        System.out.print(response?.description.toString())
        // Kotlin's toString on a null value returns the text null, so a missing row or description
        // shows that word in the dialog rather than failing.
        val myInterViewAddress = response?.description.toString()
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle("Interview address details")
        builder.setMessage(myInterViewAddress)
        // The OK button has no action; it only closes the dialog.
        builder.setPositiveButton("OK") { dialog, which ->

        }
        builder.create().show()
    }

    private fun acceptMyInterViewRequest(response: MyInterviewItem?) {
        if (CommonFunction().isOnline()) {
            sendAcceptInterviewRequest(response)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends only the row's id to the accept URL; the outcome comes back through the accept success
     * or failure callbacks.
     */
    private fun sendAcceptInterviewRequest(response: MyInterviewItem?) {
        progressbar.show(context, getString(R.string.msg_please_wait))
        val worker = MyInterviewsFragmentWorker(this@MyInterviewsFragment)
        val preferredShiftsURL =
            WebServiceFunction.URLJobSeekerAcceptInterviewRequest
        worker.acceptMyInterViewAndSendToServer(
            preferredShiftsURL,
            requireContext(),
            response?.id
        )
    }


}
