/*
 * Shows an employer's posted jobs as a list and lets the employer filter it, preview a job, open
 * its candidates, extend its expiry date, or close it with a reason. Each server call goes through
 * a new EmployerJobResponseFragementWorker built with this fragment as the callback, and the
 * result comes back through the EmployerJobResponseFragementResponse methods, which dismiss the
 * shared progress dialog shown before the call. A successful list reply is mapped with Gson into
 * employerPostedJobResponseModel and drawn by loadJobResponseListToControl, which may narrow the
 * items according to cameFromStatusString. Filter input collects in
 * searchEmployerJobResponseTempFilterModel. Close-job choices stay in the close overlay's text
 * fields until submit maps their names to master value ids, and a successful close or extend
 * reloads the unfiltered list.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponse

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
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
import det.anubandham.adapters.employersadapters.employerjobresponseadapter.EmployerJobResponseAdapter
import det.anubandham.adapters.employersadapters.employerjobresponseadapter.EmployerJobResponseOnActionClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployerjobresponsecandidatelist.FragmentEmployerJobResponseCandidateList
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.SearchEmployerJobResponseTempFilterModel
import det.anubandham.models.employermodels.employerjobresponsemodel.EmployerPostedJobResponseItem
import det.anubandham.models.employermodels.employerjobresponsemodel.EmployerPostedJobResponseModel

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * Acts as the adapter's row-action listener and as the worker's response callback, so both row
 * positions and server results arrive here.
 */
class EmployerJobResponseFragment : Fragment(), EmployerJobResponseOnActionClick,
    EmployerJobResponseFragementResponse {

    /**
     * One dialog shared by all four request kinds: each send shows it and each success or failure
     * callback dismisses it through progressbar.dialog.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    /**
     * Null until the first successful list reply; loadJobResponseListToControl dereferences its
     * items with !!, so it must only run after onPostedJobResponseListRequestResponseSuccess has
     * assigned it.
     */
    var employerPostedJobResponseModel: EmployerPostedJobResponseModel?=null
    var gson: Gson = Gson()

    /**
     * One Calendar shared by all five date pickers; each listener overwrites only year, month and
     * day before formatting, so the time of day stays at whatever the instance was created with.
     */
    var cal = Calendar.getInstance()
/**
 * Picks the status subset that loadJobResponseListToControl shows. Only the exact strings "Total
 * Active Jobs", "Total Closed Jobs" and "Total Job Expired" narrow the list, and any other value,
 * including the empty default, shows every item. Nothing in this class assigns it, and it is read
 * only when a list reply is drawn.
 */
var cameFromStatusString:String=""
    /**
     * Carries filter values from the overlay's pickers and fields to
     * loadJobResponseListWithFilter. resetFilter swaps in a fresh instance, so values never carry
     * over from one opening of the filter to the next.
     */
    var searchEmployerJobResponseTempFilterModel = SearchEmployerJobResponseTempFilterModel()
    /**
     * Written by the extend-date picker as dd-MM-yyyy text and read by updateExtendDateToServer,
     * which appends it to the request URL.
     */
    var jobExtendDateSelect:String=""
    /**
     * Kept by onClosedJobClick so the close request still knows its job after the overlay has been
     * used; its id becomes jobPostId, and putOpt adds no key at all while this is still null.
     */
    var employerPostedJobResponseItemForClose:EmployerPostedJobResponseItem?=null
    /**
     * Holds the rows the adapter shows (a status-specific view's subset, or every item); the row
     * actions read their job from it by position. It is cleared before every refill.
     */
    var employerPostedJobResponseItemList: ArrayList<EmployerPostedJobResponseItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_employer_job_response, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prerequisites relies on requireView, so it can only run from here or later, once the
        // view exists.
        prerequisites()
    }

    /**
     * The host must be a DashboardActivity, or the cast throws. The toolbar is hidden and all
     * listeners are attached before the first list request is sent.
     */
    private fun prerequisites() {
        (activity as DashboardActivity)?.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.GONE
        // The back arrow hands off to the dashboard's own back handling and does not pop anything
        // here.
        requireView().findViewById<ImageView>(R.id.img_employer_job_response_back)?.setOnClickListener {
            (activity as DashboardActivity)?.backButtonClicked()
        }
        controlEvents()

loadJobResponseList()
    }

    /**
     * Attaches the click handlers for the filter overlay and the close-job overlay and sends
     * nothing itself. Both overlays are ConstraintLayouts in this fragment's layout that are shown
     * and hidden through their visibility.
     */
    private fun controlEvents() {
        requireView().findViewById<ImageView>(R.id.img_employer_job_response_filter)?.setOnClickListener {
            // Opening the filter clears earlier input first, so every opening starts blank instead
            // of showing the last applied filter.
            resetFilter()
            requireView().findViewById<ConstraintLayout>(R.id.clayout_job_response_filter).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.img_job_response_filter_close)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_job_response_filter).visibility = View.GONE
            // Closing the filter with the X also clears the close-job fields, resets the model and
            // reloads the unfiltered list, which drops any filter applied earlier.
            removePrefieldDataOnCancelAndSubmit()
            resetFilter()
            loadJobResponseList()
        }
        requireView().findViewById<Button>(R.id.btn_employer_job_response_filter_submit)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_job_response_filter).visibility = View.GONE
            // Reads the fields into the model and sends it; menu-set values such as status and job
            // type are already in the model by this point.
            fillTheDetailToPost()
        }
        // The X and the cancel button below both hide the close overlay and clear its four fields;
        // employerPostedJobResponseItemForClose stays set until the next onClosedJobClick
        // overwrites it.
        requireView().findViewById<ImageView>(R.id.img_job_response_detail_close_job_popup_close)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.GONE
            removePrefieldDataOnCancelAndSubmit()
        }
        requireView().findViewById<Button>(R.id.btn_job_response_job_close_reason_cancel)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.GONE
            removePrefieldDataOnCancelAndSubmit()
        }
        requireView().findViewById<Button>(R.id.btn_job_response_job_close_reason_submit)?.setOnClickListener {
            // Leaves the overlay open; only onPostedJobCloseRequestResponseSuccess hides it, so a
            // failed close keeps what the user entered.
            submitCloseJob()
        }
        // Each of the four filter date fields opens a picker set to today, not to the field's
        // current text, and writes the chosen day back as dd-MM-yyyy through the shared cal. For
        // example, day 7 with monthOfYear 0 writes "07-01-" followed by the four-digit year,
        // because the picker's month is zero-based and MM is one-based.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_posted_from)?.setOnClickListener {
            val dateSetListener =
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd-MM-yyyy"
                    // Locale.US keeps the digits and separators the same whatever the device
                    // locale is.
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_from)?.setText(
                        sdf.format(cal.time)
                    )
                }
            val myCalendar = Calendar.getInstance()
            val year = myCalendar[Calendar.YEAR]
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]

            // The fragment must still be attached when the field is tapped; with a null context
            // the !! throws.
            val datePicker: DatePickerDialog =
                context?.let { it1 ->
                    DatePickerDialog(
                        it1, R.style.CalendarDatePickerDialog, dateSetListener,
                        year,
                        month,
                        day
                    )
                }!!

            val window = datePicker.window
            // Clears the window's default background so only the dialog's styled content is drawn.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            datePicker.show()
        }
        // Same picker flow as the posted-from field, writing into the posted-till field.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_posted_till)?.setOnClickListener {
            val dateSetListener =
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_till)?.setText(
                        sdf.format(cal.time)
                    )
                }
            val myCalendar = Calendar.getInstance()
            val year = myCalendar[Calendar.YEAR]
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]

            val datePicker: DatePickerDialog =
                context?.let { it1 ->
                    DatePickerDialog(
                        it1, R.style.CalendarDatePickerDialog, dateSetListener,
                        year,
                        month,
                        day
                    )
                }!!
            val window = datePicker.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            datePicker.show()
        }
        // The status code comes from the menu item id and not from its title: active is 1, save as
        // draft is 2 and closed is 3, and the title is only displayed. The code is later sent
        // under isActive.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_job_post_status)?.setOnClickListener {
            val settings = PopupMenu(context, requireView().findViewById(R.id.et_job_response_filter_job_post_status))
            settings.getMenuInflater().inflate(R.menu.menupostjobstatus,settings.getMenu());
            settings.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
                when(it!!.itemId) {
                    R.id.menu_employer_post_job_status_active -> {
                        sendDataToFilterControl(1,it!!.title.toString())
                    }
                    R.id.menu_employer_post_job_status_saveasdraft -> {
                        sendDataToFilterControl(2,it!!.title.toString())
                    }
                    R.id.menu_employer_post_job_status_closed -> {
                        sendDataToFilterControl(3,it!!.title.toString())
                    }

                }

                // Returning true reports the click as handled.
                true
            })
            settings.show()
        }
        // Same picker flow again, for the expired-from field.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_expired_from)?.setOnClickListener {
            val dateSetListener =
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_from)?.setText(
                        sdf.format(cal.time)
                    )
                }
            val myCalendar = Calendar.getInstance()
            val year = myCalendar[Calendar.YEAR]
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]

            val datePicker: DatePickerDialog =
                context?.let { it1 ->
                    DatePickerDialog(
                        it1, R.style.CalendarDatePickerDialog, dateSetListener,
                        year,
                        month,
                        day
                    )
                }!!

            val window = datePicker.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            datePicker.show()
        }
        // Same picker flow again, for the expired-till field.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_expired_till)?.setOnClickListener {
            val dateSetListener =
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_till)?.setText(
                        sdf.format(cal.time)
                    )
                }
            val myCalendar = Calendar.getInstance()
            val year = myCalendar[Calendar.YEAR]
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]

            val datePicker: DatePickerDialog =
                context?.let { it1 ->
                    DatePickerDialog(
                        it1, R.style.CalendarDatePickerDialog, dateSetListener,
                        year,
                        month,
                        day
                    )
                }!!

            val window = datePicker.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            datePicker.show()
        }
        // The menu lists master values whose appObjectTypeId is 1007, using only their names.
        // loadJobTypeOnControl turns the picked name back into an id, so names within that type
        // must be unique.
        requireView().findViewById<EditText>(R.id.et_job_response_filter_job_type)?.setOnClickListener{

            val settings = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_job_response_filter_job_type))

            for (i in ConstantString.globalAllAppObjectTypeMasterValueList){
                if(i.appObjectTypeId==1007){
                    settings.getMenu().add(i.name.toString())
                }
            }
            settings.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
                System.out.println(it!!.itemId)

                loadJobTypeOnControl(it!!.title.toString())
                // Returning false reports the click as not consumed, unlike the status menu; the
                // field text and jobNatureID have already been set by this point.
                false
            })
            settings.show()
        }
        // Tapping cardView2 hides the filter panel without resetting or reloading; the typed
        // values are still cleared the next time the filter icon opens it.
        requireView().findViewById<CardView>(R.id.cardView2)?.setOnClickListener{
            requireView().findViewById<ConstraintLayout>(R.id.clayout_job_response_filter).visibility = View.GONE
        }
    }

    /**
     * Clears the text fields and the filter model's values.
     */
    private fun resetFilter() {
        // Replacing the whole object also drops the jobPostStatus and jobNatureID that the menus
        // set, not only the values copied from the text fields.
        searchEmployerJobResponseTempFilterModel = SearchEmployerJobResponseTempFilterModel()
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_id)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_title)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_from)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_till)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_from)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_till)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_post_status)?.setText("")
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_type)?.setText("")
    }

    /**
     * If names repeat, the last matching type-1007 entry wins. If nothing matches, jobNatureID
     * keeps its previous value.
     */
    private fun loadJobTypeOnControl(item: String) {
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_type)?.setText(item)
        for (i in ConstantString.globalAllAppObjectTypeMasterValueList){
            if(i.appObjectTypeId==1007 && i.name==item){
                searchEmployerJobResponseTempFilterModel.jobNatureID = i.id
            }
        }

    }

    /**
     * Shows the menu title and stores its numeric code together, so the displayed status always
     * matches the isActive value that gets sent.
     */
    private fun sendDataToFilterControl(i:Int, title:String) {
        requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_post_status)?.setText(title)
        searchEmployerJobResponseTempFilterModel.jobPostStatus = i
    }

    /**
     * Copies only non-empty fields into the model and then sends. An empty field leaves its model
     * value untouched instead of clearing it, so this depends on the reset done when the panel
     * opened to have removed older values.
     */
    private fun fillTheDetailToPost() {

        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_id)?.text.toString().length > 0){
            // toInt throws NumberFormatException for text that is not a whole number in Int range,
            // for example "12a" or "3000000000".
            searchEmployerJobResponseTempFilterModel.jobReferenceNumber= requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_id)?.text.toString().toInt()
        }
        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_title)?.text.toString().length > 0){
            searchEmployerJobResponseTempFilterModel.jobPostTitle= requireView()?.findViewById<EditText>(R.id.et_job_response_filter_job_title)?.text.toString()
        }
        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_from)?.text.toString().length > 0){
            // The date fields are sent as the dd-MM-yyyy text the pickers wrote.
            searchEmployerJobResponseTempFilterModel.jobCreatedFrom = requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_from)?.text.toString()
        }
        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_till)?.text.toString().length > 0){
            searchEmployerJobResponseTempFilterModel.jobCreatedTill= requireView()?.findViewById<EditText>(R.id.et_job_response_filter_posted_till)?.text.toString()
        }
        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_from)?.text.toString().length > 0){
            searchEmployerJobResponseTempFilterModel.jobExpireFrom= requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_from)?.text.toString()
        }
        if(requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_till)?.text.toString().length > 0){
            searchEmployerJobResponseTempFilterModel.jobExpireTill= requireView()?.findViewById<EditText>(R.id.et_job_response_filter_expired_till)?.text.toString()
        }
        loadJobResponseListWithFilter()
    }

    /**
     * Turns the two chosen reason names back into master value ids by scanning the whole global
     * list without checking appObjectTypeId, so a name shared by entries of different types
     * resolves to the last one in list order. Because the reasons come from menu resources, an id
     * is found only when a menu title equals a master value's name exactly; text that matches
     * nothing keeps 0, which is sent as "0".
     */
    private fun submitCloseJob() {
        var closeJobReasonMainId:Int=0
        var closeJobReasonOtherThenNCS:Int=0
        for (i in ConstantString.globalAllAppObjectTypeMasterValueList){
            if(requireView()?.findViewById<EditText>(R.id.et_job_response_detail_close_job_reason)?.text.toString()==i.name) {
                closeJobReasonMainId = i.id

            }
            if(requireView()?.findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep)?.text.toString()==i.name) {
                closeJobReasonOtherThenNCS = i.id

            }
        }

        postCloseJob(closeJobReasonMainId,closeJobReasonOtherThenNCS)
    }

    /**
     * Checks connectivity first; when offline it only shows a toast, and the overlay and its
     * fields stay as they are.
     */
    private fun postCloseJob(closeJobReasonMainId:Int,closeJobReasonOtherThenNCS:Int) {
        if (CommonFunction().isOnline()) {
          postCloseJobFromServer(closeJobReasonMainId,closeJobReasonOtherThenNCS)
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the close request body. Both reason ids go as strings, the hired count and
     * other-reason text go as typed whether or not their rows are visible, and jobPostId comes
     * from the job remembered by onClosedJobClick.
     */
    private fun postCloseJobFromServer(closeJobReasonMainId:Int,closeJobReasonOtherThenNCS:Int) {

        progressbar.show(context, getString(R.string.msg_please_wait))

        val jsonObject = JSONObject()
        jsonObject.putOpt("closingReasonId",closeJobReasonMainId.toString())
        jsonObject.putOpt("notHiringReasonId",closeJobReasonOtherThenNCS.toString())
        jsonObject.putOpt("noOfCandidate",requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_no_candidate_hired).text.toString())
        jsonObject.putOpt("otherReason",requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_reason).text.toString())
        jsonObject.putOpt("jobPostId",employerPostedJobResponseItemForClose?.id)

        // The result arrives through onPostedJobCloseRequestResponseSuccess or
        // onPostedJobCloseRequestResponseFailed on this fragment.
        EmployerJobResponseFragementWorker(this).postCloseJobReasonToServer(
            WebServiceFunction.URLEmployerCloseJob, requireContext(),
            jsonObject
        )
    }


    /**
     * When offline it only shows a toast, so the list keeps whatever it showed before.
     */
    private fun loadJobResponseList() {
        if (CommonFunction().isOnline()) {
            loadJobResponseListFromServer()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends only paging and sort, with no filter keys, so it ignores the filter model entirely.
     */
    private fun loadJobResponseListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        System.out.println(cameFromStatusString)

        val jsonObject = JSONObject()
        // Page, page size and sort values are read from WebServiceFunction, and this class never
        // changes them.
        jsonObject.putOpt("page", WebServiceFunction.page)
        jsonObject.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
        jsonObject.putOpt("sort", WebServiceFunction.IDFilter)
        jsonObject.putOpt("sortDir", WebServiceFunction.filterDesc)

        EmployerJobResponseFragementWorker(this).getEmployerPostedJobResponseList(
            WebServiceFunction.URLEmployerPostedJobResponses, requireContext(),
            jsonObject
        )
    }

    /**
     * Sends the same paging and sort as the unfiltered request plus eight filter keys that are
     * always present: a set model value goes as it is, and a null one goes as an empty string. For
     * example, a filter with only a title sends jobPostTitle with that title and the other seven
     * keys as "".
     */
    private fun loadJobResponseListWithFilter() {
        if (CommonFunction().isOnline()) {

            progressbar.show(context, getString(R.string.msg_please_wait))
            val jsonObject = JSONObject()
            jsonObject.putOpt("page", WebServiceFunction.page)
            jsonObject.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            jsonObject.putOpt("sort", WebServiceFunction.IDFilter)
            jsonObject.putOpt("sortDir", WebServiceFunction.filterDesc)

            // refNo goes as a number when set and as a string when not, so its JSON type differs
            // between the two cases.
            if (searchEmployerJobResponseTempFilterModel.jobReferenceNumber != null) {
                jsonObject.putOpt("refNo",searchEmployerJobResponseTempFilterModel.jobReferenceNumber )
            }else{
                jsonObject.putOpt("refNo","")
            }
            if (searchEmployerJobResponseTempFilterModel.jobPostTitle != null) {
                jsonObject.putOpt("jobPostTitle",searchEmployerJobResponseTempFilterModel.jobPostTitle )
            }else{
                jsonObject.putOpt("jobPostTitle","")
            }
            if (searchEmployerJobResponseTempFilterModel.jobCreatedFrom != null) {
                jsonObject.putOpt("createdFrom",searchEmployerJobResponseTempFilterModel.jobCreatedFrom )
            }else{
                jsonObject.putOpt("createdFrom","" )
            }
            if (searchEmployerJobResponseTempFilterModel.jobCreatedTill != null) {
                jsonObject.putOpt("createdTo",searchEmployerJobResponseTempFilterModel.jobCreatedTill )
            }else{
                jsonObject.putOpt("createdTo","" )
            }
            if (searchEmployerJobResponseTempFilterModel.jobPostStatus != null) {
                // The status code from the menu (1, 2 or 3) travels under the key isActive.
                jsonObject.putOpt("isActive",searchEmployerJobResponseTempFilterModel.jobPostStatus )
            }else{
                jsonObject.putOpt("isActive","" )
            }
            if (searchEmployerJobResponseTempFilterModel.jobExpireFrom != null) {
                jsonObject.putOpt("expiringFrom",searchEmployerJobResponseTempFilterModel.jobExpireFrom )
            }else{
                jsonObject.putOpt("expiringFrom","" )
            }
            if (searchEmployerJobResponseTempFilterModel.jobExpireTill != null) {
                jsonObject.putOpt("expiringTo",searchEmployerJobResponseTempFilterModel.jobExpireTill )
            }else{
                jsonObject.putOpt("expiringTo","" )
            }
            if (searchEmployerJobResponseTempFilterModel.jobNatureID != null) {
                jsonObject.putOpt("jobNatureId",searchEmployerJobResponseTempFilterModel.jobNatureID )
            }else{
                jsonObject.putOpt("jobNatureId","" )
            }

            EmployerJobResponseFragementWorker(this).getEmployerPostedJobResponseListWithFilter(
                WebServiceFunction.URLEmployerPostedJobResponses, requireContext(),
                jsonObject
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
     * Draws employerPostedJobResponseModel. An empty reply shows the no-data panel; otherwise
     * cameFromStatusString picks a subset and the title counts what is shown. For example, 10
     * items of which 3 have status "Active" with isActive true, under "Total Active Jobs", first
     * set the title to "Total 10 responses" and then to "Total 3 responses". A new layout manager,
     * animator and adapter are set on every call.
     */
    private fun loadJobResponseListToControl(){
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
            .setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
            .setItemAnimator(DefaultItemAnimator())
        // Set to the full count first; every branch below overwrites it with the count it actually
        // shows.
        requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseModel?.items!!.size+" responses")
        if (employerPostedJobResponseModel?.items!!.size > 0) {
            // Cleared only when there are items; with an empty reply the old rows stay in the
            // list, but the recycler is hidden.
            employerPostedJobResponseItemList.clear()
            if(cameFromStatusString.equals("Total Active Jobs")){
                for (i in employerPostedJobResponseModel?.items!!) {
                    // Active requires both the status text "Active" and isActive true; an Active
                    // item with isActive false is left out.
                    if(i.jobStatus.equals("Active") && i.isActive ){
                        employerPostedJobResponseItemList.add(i)
                    }
                }
                if(employerPostedJobResponseItemList.size>0){
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseItemList.size+" responses")
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.VISIBLE
                    // Each draw builds a new adapter over the same list object, which was just
                    // cleared and refilled above.
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)?.adapter= EmployerJobResponseAdapter(employerPostedJobResponseItemList,this@EmployerJobResponseFragment)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.GONE
                }else{
                    // A non-empty reply can still show the no-data panel when no item passes the
                    // status test, and the title then reads "Total 0 responses".
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseItemList.size+" responses")
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.GONE
                }
            }else if(cameFromStatusString.equals("Total Closed Jobs")){
                for (i in employerPostedJobResponseModel?.items!!) {
                    // Closed requires the status "Close" with isActive and isClosed both true.
                    if(i.jobStatus.equals("Close") && i.isActive && i.isClosed  ){
                        employerPostedJobResponseItemList.add(i)
                    }
                }
                if(employerPostedJobResponseItemList.size>0){
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseItemList.size+" responses")
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)?.adapter= EmployerJobResponseAdapter(employerPostedJobResponseItemList,this@EmployerJobResponseFragment)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.GONE
                }else {
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)
                        ?.setText("Total " + employerPostedJobResponseItemList.size + " responses")
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility =
                        View.GONE
                }
            }else if(cameFromStatusString.equals("Total Job Expired")){
                for (i in employerPostedJobResponseModel?.items!!) {
                    // Expired requires the status "Expired", isActive true and isClosed false, so
                    // an expired job that was also closed is left out of this view.
                    if(i.jobStatus.equals("Expired") && i.isActive && !i.isClosed ){
                        employerPostedJobResponseItemList.add(i)
                    }
                }
                if(employerPostedJobResponseItemList.size>0){
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseItemList.size+" responses")
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)?.adapter= EmployerJobResponseAdapter(employerPostedJobResponseItemList,this@EmployerJobResponseFragment)
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.GONE
                }else {
                    requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)
                        ?.setText("Total " + employerPostedJobResponseItemList.size + " responses")
                    requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility =
                        View.GONE
                }
            }else{
                // Any other cameFromStatusString shows every item without filtering.
                employerPostedJobResponseItemList.addAll(employerPostedJobResponseModel?.items!!)
                requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseModel?.items!!.size+" responses")
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)?.adapter= EmployerJobResponseAdapter(employerPostedJobResponseItemList,this@EmployerJobResponseFragment)
                requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.GONE
            }

        }else{
            // Reached when the reply has zero items; the title reads "Total 0 responses" whatever
            // cameFromStatusString is.
            requireView().findViewById<TextView>(R.id.tv_employer_job_response_title)?.setText("Total "+employerPostedJobResponseModel?.items!!.size+" responses")
            requireView().findViewById<ConstraintLayout>(R.id.clayout__employer_job_response__no_data_found).visibility=View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response).visibility=View.GONE
        }
    }

    /**
     * Attaches the main reason menu to the reason field. It runs on every onClosedJobClick, and
     * setOnClickListener replaces the earlier listener instead of adding another. The "completed
     * through SEP" choice opens the hired-count part, the "other than SEP" choice also opens the
     * second reason field, and the deferred choice only sets the text and leaves the rows as they
     * were.
     */
    private fun loadJobCloseDetailReasonType() {
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason)?.setOnClickListener{
            val settings = PopupMenu(context, requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason))
            settings.getMenuInflater().inflate(R.menu.menujobclosemainreason,settings.getMenu());
            settings.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
                when(it!!.itemId) {
                    R.id.menu_job_close_mainreason_completed_recruitment_deffered -> {
                        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(it.title)
                    }
                    R.id.menu_job_close_mainreason_completed_through_SEP -> {

                        jobcloseNoofCandidateHiredLayout(it!!.title.toString())

                    }
                    R.id.menu_job_close_mainreason_completed_through_other_then_SEP -> {
                        jobCloseRecruitmentOtherThenSEP(it!!.title.toString())
                    }
                }
                true
            })
            settings.show()
        }
    }

    /**
     * Clears the four close-job text fields only and leaves the visibility of their rows alone;
     * onClosedJobClick hides the sub-details block the next time the overlay opens.
     */
    private fun removePrefieldDataOnCancelAndSubmit(){
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText("")
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setText("")
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_no_candidate_hired).setText("")
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_reason).setText("")
    }
    /**
     * Shows the sub-details block and hides the second reason and free-text rows; text already in
     * those hidden fields is kept and still sent on submit.
     */
    private fun jobcloseNoofCandidateHiredLayout(itemselected:String) {
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(itemselected)
        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility=View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_select_reason_other_then_sep).visibility=View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility=View.GONE
    }
    /**
     * Shows the sub-details block with the second reason row, hides the free-text row, and
     * attaches the second reason menu to its field.
     */
    private fun jobCloseRecruitmentOtherThenSEP(itemselected:String) {
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(itemselected)
        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility=View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_select_reason_other_then_sep).visibility=View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility=View.GONE
        // Attached again each time the other-than-SEP reason is picked, and each attach replaces
        // the previous listener.
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep)?.setOnClickListener{
            val settings = PopupMenu(context, requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep))
            settings.getMenuInflater().inflate(R.menu.menunothiringthroughtsep,settings.getMenu());
            settings.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener {
                when(it!!.itemId) {
                    R.id.menu_job_close_other_then_sep_candidate_not_found -> {
                        // Only sets the text; if the free-text row was opened by the other choice
                        // earlier, it stays visible.
                        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setText(it.title)
                    }
                    R.id.menu_job_close_other_then_sep_any_other_reason -> {
                        jobCloseOtherReasonEnabled(it.title.toString())
                    }

                }

                true
            })
            settings.show()
        }
    }

    /**
     * Opens the free-text row for the other reason; its text is sent as otherReason on submit.
     */
    private fun jobCloseOtherReasonEnabled(itemselected:String) {
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setText(itemselected)
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility=View.VISIBLE

    }

    /**
     * Builds a query-string URL from the job id at the given position and the picked date, then
     * sends it. For example, id 42 with day 5 and monthOfYear 2 appends
     * "id=42&expirationDate=05-03-" plus the year to the base URL. The result comes back through
     * the extend-expiration callbacks.
     */
    private fun updateExtendDateToServer(position:Int){
        var jobID=employerPostedJobResponseItemList.get(position).id
        System.out.println(jobID)
        var expiryDate =jobExtendDateSelect
        System.out.println(expiryDate)

        progressbar.show(context, getString(R.string.msg_please_wait))
        // The id is read from the list again here, so the list must still hold the same row at
        // that position when the date is set.
        var url =WebServiceFunction.URLJobPostChangeExpirationDate+"id=" + employerPostedJobResponseItemList.get(position).id +"&expirationDate=" + jobExtendDateSelect
        EmployerJobResponseFragementWorker(this).postToExtendExpirationJob(url,requireContext())
    }




    /**
     * Positions index employerPostedJobResponseItemList, the same list the adapter was given, so
     * they match the visible rows. Replacing this screen in R.id.main with a back-stack entry
     * means Back recreates this view, and onViewCreated then reloads the list.
     */
    override fun onPreviewJobClick(position: Int) {
        val job = employerPostedJobResponseItemList.get(position)
        val jobDescriptionFragment = JobDescriptionFragment()
        jobDescriptionFragment.jobID = job!!.id
        // Tells the description screen it was opened from this employer list.
        jobDescriptionFragment.isCameFromEmployerPostedJobResponse = true
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, jobDescriptionFragment)
            ?.addToBackStack("JobDescriptionFragment")
            ?.commit()
    }
    /**
     * Passes the job's id and title to the candidate list and replaces this screen in R.id.main;
     * returning here recreates the view and reloads the list as well.
     */
    override fun onViewCandidatesClick(position: Int) {
        System.out.println("ViewCandidatesClick")
        val candidateListFragment = FragmentEmployerJobResponseCandidateList()
        val job = employerPostedJobResponseItemList.get(position)
        candidateListFragment.jobID = job!!.id
        candidateListFragment.jobTitle = job.jobTitle.toString()
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, candidateListFragment)
            ?.addToBackStack("FragmentEmployerJobResponseCandidateList")
            ?.commit()
    }
    /**
     * Opens a picker set to today. Its listener stores the pick in jobExtendDateSelect and sends
     * the request straight away, so choosing a date in the dialog is the only confirmation.
     */
    override fun onExtendJobExpireDate(position: Int) {
        System.out.println(position)
        var dataModel = employerPostedJobResponseItemList.get(position)
        var id = dataModel?.id
        System.out.println(id)


        val dateSetListener =
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "dd-MM-yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                // Stored before the call below because updateExtendDateToServer reads the date
                // from this field and not from a parameter.
                jobExtendDateSelect = sdf.format(cal.time).toString()
                println(jobExtendDateSelect)
                val myFormat1 = "MM-dd-yyyy"
                val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
                updateExtendDateToServer(position)
            }
        val myCalendar = Calendar.getInstance()
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]

        val datePicker: DatePickerDialog =
            context?.let { it1 ->
                DatePickerDialog(
                    it1, R.style.CalendarDatePickerDialog, dateSetListener,
                    year,
                    month,
                    day
                )
            }!!

        val window = datePicker.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        datePicker.show()
    }
    /**
     * Remembers the job, shows the close overlay, rebinds the main reason menu and hides the
     * sub-details block, so each close starts from the main reason choice. The text fields are not
     * cleared here; cancel and a successful close clear them.
     */
    override fun onClosedJobClick(position: Int) {
        System.out.println("ClosedJobClick")
        employerPostedJobResponseItemForClose=employerPostedJobResponseItemList.get(position)
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.VISIBLE
        loadJobCloseDetailReasonType()
        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility=View.GONE
    }

    /**
     * Maps the reply's "response" member to the model and draws it. The reply must carry that
     * member with its items present, because the draw dereferences items with !!.
     */
    override fun onPostedJobResponseListRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // The org.json reply is turned into text and parsed again into a Gson tree so that Gson
        // can map the response member.
        val parser = JsonParser()
        var responseObj =
            parser.parse(response.toString()) as JsonObject
        // Only the response member is mapped; any other top-level members of the reply are
        // ignored.
        employerPostedJobResponseModel = gson.fromJson(responseObj.get("response"),EmployerPostedJobResponseModel::class.java)
        println(employerPostedJobResponseModel)
        loadJobResponseListToControl()
    }
    /**
     * The exact text "Unauthorized, Please login again" shows the alert and then logs out through
     * the dashboard; any other text only shows the alert. The comparison is exact, so different
     * case or spacing takes the plain alert path.
     */
    override fun onPostedJobResponseListRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if(response=="Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full),response.toString())
            (activity as DashboardActivity).callLogoutFunction()
        }else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response.toString()
            )
        }
    }
    /**
     * Clears and hides the overlay and reloads the unfiltered list; the status subset still
     * applies to the reload because cameFromStatusString is unchanged.
     */
    override fun onPostedJobCloseRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        removePrefieldDataOnCancelAndSubmit()
        requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.GONE
        loadJobResponseList()

    }

    /**
     * Same handling as the list failure; the close overlay stays open with its input.
     */
    override fun onPostedJobCloseRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if(response=="Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full),response.toString())
            (activity as DashboardActivity).callLogoutFunction()
        }else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response.toString()
            )
        }
    }

    /**
     * Reloads the unfiltered list so the new expiry appears, which also drops any filter applied
     * before.
     */
    override fun onExtendExpirationJobRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        Toast.makeText(requireContext(), "Expiration date updated successfully", Toast.LENGTH_SHORT).show()
        loadJobResponseList()

    }

    /**
     * Only dismisses the progress dialog; unlike the other failure callbacks it shows no message
     * and does not check for the unauthorized reply.
     */
    override fun onExtendExpirationJobRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }
}
