/*
 * Runs the employment step of job-seeker registration. It shows the saved employment history and
 * experience, an ex-serviceman switch, and a form for adding one employer. Pop-up menus fill the
 * sector, organization type, nature and functional-area fields, and picking a sector starts a
 * request whose answer supplies the functional areas. Saving the form posts a JSON body through
 * Step5JobSeekerWorker, and toggling the switch posts the miscellaneous record. The worker reports
 * back through the callbacks here, which close the shared progress dialog and, after a successful
 * post, reload the full profile into ConstantString.globalUserFullProfileDetails and redraw the
 * list. Picked dates, the sector id and the current-job flag live in fields of this fragment
 * between those calls.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.profileemploymenthistoryadapter.ProfileEmploymentHistoryAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.EmploymentHistoryModel
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.sectorfunctionalarea.FunctionalAreaFromSectorItem
import det.anubandham.models.commonmodels.sectorfunctionalarea.FunctionalAreaFromSectorModel
import det.anubandham.models.jobseekersmodels.jobseekeremployerrequestmodel.JobSeekerEmployerRequestModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobSeekerFullProfileDetail

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * Implements the worker's callback interface, so every network result comes back to this fragment;
 * a new worker is made for each request with this fragment as its receiver.
 */
class Step5JobSeekerFragment : Fragment() , Step5JobSeekerResponse {
    /**
     * Mirrors the ex-serviceman switch; its listener writes it just before the miscellaneous
     * record is posted.
     */
    var isExServiceMan=false
    /**
     * Id of the sector last matched by name in loadFunctionalAreaFromSector; stays 0 until a match
     * and is sent as sectorMasterId.
     */
    var sectorID=0
    /**
     * Null until the first functional-area answer arrives; the functional-area menu and
     * fillEmployerDetail both read its response list.
     */
    var functionalAreaFromSectorModel : FunctionalAreaFromSectorModel?= null
    var profileEmploymentHistoryList: ArrayList<EmploymentHistoryModel> =ArrayList()
    /**
     * One calendar shared by both date pickers; each pick overwrites its year, month and day, and
     * the end-date check compares against its time.
     */
    var cal = Calendar.getInstance()
    /**
     * Set by the current-job radio button and sent as isCurrentJob.
     */
    var isCurrentJob=false
    /**
     * Shown before each request; each worker callback here dismisses it.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var gson = Gson()
    /**
     * Both dates are stored as MM-dd-yyyy, the form sent to the server, and stay empty until
     * picked.
     */
    var startDate=""
    var endDate=""
    /**
     * Year of the picked start date; the end-date listener treats null as meaning no start date
     * has been chosen.
     */
    var startingYearofJob: Int? = null
    var EndYearofJob: Int? = null
    /**
     * Only inflates the layout; controls are wired in onViewCreated, once requireView() can return
     * the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_step5_job_seeker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switch is set from the saved profile before callEventForControls adds its listener,
        // so loading the state posts nothing to the server.
        loadDetailsToController()
        hideSoftKeyBoardForControl()
        callEventForControls()
        // Runs last and sets the switch again, but to the same value set above, and Android calls
        // a checked-change listener only when the state actually changes.
        loadAllTheEmploymentHistoryRecycler()
    }

    /**
     * These fields open menus or date pickers on tap, so the soft keyboard is kept from appearing
     * when they take focus.
     */
    private fun hideSoftKeyBoardForControl() {
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_sector).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_org_type).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_natureofjob).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_functionalarea).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_startdate).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_enddate).showSoftInputOnFocus=false

    }

    private fun loadDetailsToController() {
        // True only when the profile has a miscellaneous record whose isExServiceman is set; a
        // missing record counts as false.
        requireView().findViewById<Switch>(R.id.switch_Step5_employer_exserviceman).isChecked= ConstantString.globalUserFullProfileDetails?.userMiscellaneous!=null && ConstantString.globalUserFullProfileDetails?.userMiscellaneous!!.isExServiceman
    }

    /**
     * Wires the controls on this step; each handler finds its views again through requireView() at
     * the moment it runs.
     */
    @SuppressLint("SetTextI18n")
    private fun callEventForControls() {
        // Add swaps the summary views (history card, experience text, switch) for the entry form.
        requireView().findViewById<Button>(R.id.btn_Step5_employer_details_add).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step5_employer_details_add).visibility=View.GONE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step5_add_employer).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_Step5_employer_experience).visibility=View.GONE
            requireView().findViewById<Switch>(R.id.switch_Step5_employer_exserviceman).visibility=View.GONE
        }

        // Save always closes the form and restores the summary views, but posts only when
        // designation and employer name are both filled; otherwise nothing is sent and the typed
        // values stay in the hidden form.
        requireView().findViewById<Button>(R.id.btn_Step5_employer_save).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step5_employer_details_add).visibility=View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_Step5_employer_experience).visibility=View.VISIBLE
            requireView().findViewById<Switch>(R.id.switch_Step5_employer_exserviceman).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step5_add_employer).visibility=View.GONE

            if (requireView().findViewById<EditText>(R.id.et_Step5_add_employer_designation).text.toString().isNotEmpty() &&
                requireView().findViewById<EditText>(R.id.et_Step5_add_employer_emp_name).text.toString().isNotEmpty())
                fillEmployerDetail()

        }

        // A RadioButton cannot be unchecked by tapping it, so the view's selected flag serves as
        // the toggle: the first tap marks the job as current and hides the end date, and the next
        // tap clears both and shows the end date again.
        requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).setOnClickListener {
            if(!requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).isSelected){
                requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).isChecked=true
                requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).isSelected=true
                requireView().findViewById<RelativeLayout>(R.id.rlayout_Step5_add_employer_enddate).visibility=View.GONE
                isCurrentJob=true

            }
            else{
                requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_Step5_isthisyourcurrentjob).isSelected=false
                requireView().findViewById<RelativeLayout>(R.id.rlayout_Step5_add_employer_enddate).visibility=View.VISIBLE
                isCurrentJob=false

            }
        }



        // The sector list comes from CommonFunction; when it is empty, the tap does nothing.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_sector).setOnClickListener {
            if(CommonFunction().getSectorListObjectFromAppObject().size>0){
                val popup = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_Step5_add_employer_sector))

                for (sectorModel: AppObjectTypeModel in CommonFunction().getSectorListObjectFromAppObject()) {
                    popup.menu.add(sectorModel.name)
                }

                // Choosing a sector writes its name and requests that sector's functional areas;
                // the answer lands in onFunctionalAreaFromSectorSuccess.
                popup.setOnMenuItemClickListener { item ->
                    requireView().findViewById<EditText>(R.id.et_Step5_add_employer_sector).setText(item.title)
                    loadFunctionalAreaFromSector(item.title.toString())
                     false
                }
                popup.show()
            }

        }

        // Works only after a functional-area answer has been stored; before that, the user is
        // asked to pick a sector.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_functionalarea).setOnClickListener {
            if(functionalAreaFromSectorModel!=null){
                val popup = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_Step5_add_employer_functionalarea))

                for (sectorModel: FunctionalAreaFromSectorItem in functionalAreaFromSectorModel?.response!!) {
                    popup.menu.add(sectorModel.name.toString())
                }

                popup.setOnMenuItemClickListener { item ->
                    requireView().findViewById<EditText>(R.id.et_Step5_add_employer_functionalarea).setText(item.title.toString())

                    false
                }
                popup.show()
            }else{
                CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),getString(R.string.msgSelectSector))
            }

        }

        // Only the organization type's name is written here; fillEmployerDetail maps it back to an
        // id by name.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_org_type).setOnClickListener {
            if(CommonFunction().getOrganizationTypeListObjectFromAppObject().size>0){
                val popup = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_Step5_add_employer_org_type))

                for (sectorModel: AppObjectTypeModel in CommonFunction().getOrganizationTypeListObjectFromAppObject()) {
                    popup.menu.add(sectorModel.name)
                }

                popup.setOnMenuItemClickListener { item ->
                    requireView().findViewById<EditText>(R.id.et_Step5_add_employer_org_type).setText(item.title)
                    false
                }
                popup.show()
            }

        }

        // Fills the nature-of-job field from the nature list in CommonFunction; the id is found
        // again by name when saving.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_natureofjob).setOnClickListener {
            if(CommonFunction().getNatureOfCourseListObjectFromAppObject().size>0){
                val popup = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_Step5_add_employer_natureofjob))

                for (sectorModel: AppObjectTypeModel in CommonFunction().getNatureOfCourseListObjectFromAppObject()) {
                    popup.menu.add(sectorModel.name)
                }

                popup.setOnMenuItemClickListener { item ->
                    requireView().findViewById<EditText>(R.id.et_Step5_add_employer_natureofjob).setText(item.title)
                    false
                }
                popup.show()
            }

        }

        // The dialog opens on today's date.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_startdate).setOnClickListener {
            // DatePickerDialog gives a zero-based month, which Calendar.MONTH also uses, so it is
            // set unchanged. Example: 5 March 2021 arrives as month 2, shows as 05-03-2021 and is
            // stored in startDate as 03-05-2021.
            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // Setting this year marks that a start date exists for the end-date check.
                startingYearofJob=year
                val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                requireView().findViewById<EditText>(R.id.et_Step5_add_employer_startdate).setText(df.format(cal.time))
                val formatDate = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                val strDate = formatDate.format(cal.time)
                startDate=strDate

            }
            val c= Calendar.getInstance()
            val mYear = c.get(Calendar.YEAR)
            val mMonth = c.get(Calendar.MONTH)
            val mDayOfMonth = c.get(Calendar.DATE)
            // The dialog is built only while the fragment still has a context.
            val dialog = context?.let { it1 -> DatePickerDialog(it1,R.style.CalendarDatePickerDialog,dateSetListener,mYear,mMonth,mDayOfMonth) }
            // A color value of 0 gives the dialog window a transparent background behind the
            // themed picker.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
        }
        // Same picker as the start date, but the choice is checked against startDate before it is
        // kept.
        requireView().findViewById<EditText>(R.id.et_Step5_add_employer_enddate).setOnClickListener {

            val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->

                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // The end date is shown with slashes, unlike the start date, yet it is stored
                    // in the same MM-dd-yyyy form.
                    val myFormat = "dd/MM/yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                EndYearofJob=year
                val startYear = startingYearofJob
               // The full dates are compared, so an end date before the start date is rejected.
               // If no start date has been picked, any end date is
               // accepted. On rejection EndYearofJob still holds the rejected year, and endDate
               // keeps its earlier value.
               if(startYear!=null && SimpleDateFormat("MM-dd-yyyy", Locale.US).parse(startDate).after(cal.time)){
                   // Example: with startDate 03-05-2021, an end pick of 1 March 2021 makes after()
                   // true, so this alert shows; an end pick of 5 March 2021 carries the current
                   // time of day against a parsed midnight start, so after() is false and the date
                   // is accepted.
                   CommonFunction().callAlertDialog(
                       requireContext(), resources.getString(R.string.app_full), resources.getString(
                           R.string.msgJobStartYearAndEndYearError)
                   )
               } else{
               // Only an accepted date reaches the field and endDate.
               requireView().findViewById<EditText>(R.id.et_Step5_add_employer_enddate).setText(sdf.format(cal.time))
               val formatDate = SimpleDateFormat("MM-dd-yyyy", Locale.US)
               val strDate = formatDate.format(cal.time)
               endDate=strDate

               }


            }
            val c= Calendar.getInstance()
            val mYear = c.get(Calendar.YEAR)
            val mMonth = c.get(Calendar.MONTH)
            val mDayOfMonth = c.get(Calendar.DATE)
            val dialog = context?.let { it1 -> DatePickerDialog(it1,R.style.CalendarDatePickerDialog,dateSetListener,mYear,mMonth,mDayOfMonth) }
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()

        }
        // Fills the experience text and the switch from the profile as it stands now.
        loadEmployerExperience()

        // Each toggle posts at once: an existing miscellaneous record is updated by id, and with
        // none a new one is posted.
        requireView().findViewById<Switch>(R.id.switch_Step5_employer_exserviceman).setOnCheckedChangeListener { _, isChecked ->
            isExServiceMan = isChecked
            println("Is Ex-service man value :$isExServiceMan")

            if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous!=null){
                updateservicemanFlag()
            }else{
                updateservicemanOnLoadFlag()
            }
        }
    }

    /**
     * Sends the toggled flag together with the stored experience years and months, each sent as
     * "0" when missing; the user id is appended to the update URL.
     */
    private fun updateservicemanFlag() {
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            val obj = JSONObject()
            if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth!=null)
                obj.put("experienceMonth",ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth!!)
            else
                obj.put("experienceMonth","0")
            if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!=null)
                obj.put("experienceYears",ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!!)
            else
                obj.put("experienceYears","0")
            obj.put("isExServiceman",isExServiceMan)
            obj.put("userMasterId",ConstantString.globalUserFullProfileDetails?.applicationUserId)
            println(obj)
            val uri = WebServiceFunction.URLUpdateUserMiscellaneous + ConstantString.globalUserFullProfileDetails?.applicationUserId
            println(uri)
            val userMiscellaneousWorker = Step5JobSeekerWorker(this@Step5JobSeekerFragment)
            userMiscellaneousWorker.postUserMiscellaneousToServer(uri,requireContext(),obj)

        }else {
            // Offline path: the dialog shown above is closed here, since no callback will arrive.
            progressbar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Called only when the profile has no miscellaneous record, so both experience checks fall
     * through to "0"; the body goes to the base URL through the worker's on-load post.
     */
    private fun updateservicemanOnLoadFlag() {
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            val obj = JSONObject()
            if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth!=null)
                obj.put("experienceMonth",ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth!!)
            else
                obj.put("experienceMonth","0")
            if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!=null)
                obj.put("experienceYears",ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!!)
            else
                obj.put("experienceYears","0")
            obj.put("isExServiceman",isExServiceMan)
            obj.put("userMasterId",ConstantString.globalUserFullProfileDetails?.applicationUserId)
            println(obj)
            val uri = WebServiceFunction.URLUserMiscellaneous
            println(uri)
            val userMiscellaneousWorker = Step5JobSeekerWorker(this@Step5JobSeekerFragment)
            userMiscellaneousWorker.postUserMiscellaneousToServerOnLoad(uri,requireContext(),obj)

        }else {
            progressbar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Builds the employment request from the form. Sector, functional area, nature and
     * organization ids are found by matching the displayed text against the loaded lists. When no
     * name matches, that field keeps the model's default. When no functional-area response is
     * loaded yet, the functional area also keeps the model's default.
     */
    private fun fillEmployerDetail() {

        val employerRequestModel =JobSeekerEmployerRequestModel()
        employerRequestModel.designation=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_designation).text.toString()
        employerRequestModel.employerName=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_emp_name).text.toString()
        // endDate is the last accepted end-date pick, or empty if none was accepted.
        employerRequestModel.endDate=endDate
        // When several items share the typed name, the last one wins; orEmpty() lets a null model
        // pass through with no match.
        for (sectorModel: FunctionalAreaFromSectorItem in functionalAreaFromSectorModel?.response.orEmpty()) {
            if(sectorModel.name.toString()==requireView().findViewById<EditText>(R.id.et_Step5_add_employer_functionalarea).text.toString())
                employerRequestModel.functionalAreaId=sectorModel.id.toString()
        }
        employerRequestModel.isCurrentJob=isCurrentJob
        employerRequestModel.jobDescription=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_jobdescription).text.toString()

        if(CommonFunction().getNatureOfCourseListObjectFromAppObject().size>0)
            for (sectorModel: AppObjectTypeModel in CommonFunction().getNatureOfCourseListObjectFromAppObject()) {
                if(sectorModel.name.toString()==requireView().findViewById<EditText>(R.id.et_Step5_add_employer_natureofjob).text.toString())
                    employerRequestModel.jobNatureId=sectorModel.id.toString()
            }

        employerRequestModel.keyResponsibiliety=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_keyresponsibilities).text.toString()
        employerRequestModel.leavingReason=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_leavereason).text.toString()

        if (CommonFunction().getOrganizationTypeListObjectFromAppObject().size>0)
            for (aTypeModel: AppObjectTypeModel in CommonFunction().getOrganizationTypeListObjectFromAppObject()) {
                if(aTypeModel.name.toString()==requireView().findViewById<EditText>(R.id.et_Step5_add_employer_org_type).text.toString())
                    employerRequestModel.organizationTypeId=aTypeModel.id.toString()
            }

        employerRequestModel.payOnLeaving=requireView().findViewById<EditText>(R.id.et_Step5_add_employer_payonleaving).text.toString()
        // Sent as 0 when no sector has been matched yet.
        employerRequestModel.sectorMasterId=sectorID.toString()
        employerRequestModel.startDate=startDate
        employerRequestModel.userMasterId=ConstantString.globalUserFullProfileDetails?.applicationUserId
        // The dialog is shown before the online check, so the offline branch below closes it
        // again.
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            val obj = JSONObject()
            obj.put("designation",employerRequestModel.designation)
            obj.put("employerName",employerRequestModel.employerName)
            obj.put("endDate",employerRequestModel.endDate)
            obj.put("functionalArea",employerRequestModel.functionalAreaId)
            obj.put("isCurrentJob",employerRequestModel.isCurrentJob)
            obj.put("jobDescription",employerRequestModel.jobDescription)
            obj.put("jobNatureId",employerRequestModel.jobNatureId)
            obj.put("keyResponsibiliety",employerRequestModel.keyResponsibiliety)
            obj.put("leavingReason",employerRequestModel.leavingReason)
            obj.put("organizationTypeId",employerRequestModel.organizationTypeId)
            obj.put("payOnLeaving",employerRequestModel.payOnLeaving)
            obj.put("sectorMasterId",employerRequestModel.sectorMasterId)
            // id is never set in this method, so the model's default value is sent.
            obj.put("id",employerRequestModel.id)
            obj.put("userMasterId",employerRequestModel.userMasterId)
            obj.put("startDate",employerRequestModel.startDate)
            // The worker reports to onEmploymentDetailSuccess or onEmploymentDetailFailed.
            val uri = WebServiceFunction.URLUpdateUserEmploymentMaster
            val goalWorker = Step5JobSeekerWorker(this@Step5JobSeekerFragment)
            goalWorker.postEmployerDetailToServer(uri,requireContext(),obj)

        }else {
            progressbar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }


    }

    /**
     * Sets up the history list. The adapter is attached only when the profile has at least one
     * employment entry, so with none the list keeps whatever adapter it already had.
     */
    private fun loadAllTheEmploymentHistoryRecycler() {
            val llm = LinearLayoutManager(activity)
            llm.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history).layoutManager = llm
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history).itemAnimator =
                DefaultItemAnimator()



        if (ConstantString.globalUserFullProfileDetails?.userEmploymentMaster!!.size>0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history)
                ?.let {
                    it.adapter = ProfileEmploymentHistoryAdapter(
                        ConstantString.globalUserFullProfileDetails?.userEmploymentMaster!!
                    )
                }
        }
        // Also refreshes the experience text and switch, so a reloaded profile updates them too.
        loadEmployerExperience()

    }

    /**
     * Example: experienceYears 2 and experienceMonth 5 give "Your currently added experience is 2
     * year/ 5 month"; with no years value, both parts read 0.
     */
    @SuppressLint("SetTextI18n")
    private fun loadEmployerExperience() {
        if(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!=null)
            requireView().findViewById<TextView>(R.id.tv_Step5_employer_experience).text="Your currently added experience is ${ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears!!} year/ ${ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth} month"
        else
            requireView().findViewById<TextView>(R.id.tv_Step5_employer_experience).text="Your currently added experience is 0 year/ 0 month"

        // Same rule as loadDetailsToController. Once the listener exists, a change of value here
        // fires it and posts the flag.
        requireView().findViewById<Switch>(R.id.switch_Step5_employer_exserviceman).isChecked= ConstantString.globalUserFullProfileDetails?.userMiscellaneous!=null && ConstantString.globalUserFullProfileDetails?.userMiscellaneous!!.isExServiceman
    }


    /**
     * Looks up the sector id by display name. When no name matches, sectorID keeps its previous
     * value and that id is requested.
     */
    private fun loadFunctionalAreaFromSector(string: String) {
        for (sectorModel: AppObjectTypeModel in CommonFunction().getSectorListObjectFromAppObject()) {
            if(sectorModel.name==string)
                sectorID=sectorModel.id
        }

        loadFunctionalArea(sectorID)
    }

    /**
     * The progress dialog is shown only on the online path, so the offline branch has nothing to
     * dismiss.
     */
    private fun loadFunctionalArea(sectorId: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            val functionalAreaWorker = Step5JobSeekerWorker(this@Step5JobSeekerFragment)
            val uri = WebServiceFunction.URLGETSectorFunctionalAreaBySector
            functionalAreaWorker.getSectorFunctionalAreaBySectorID(uri,requireContext(), sectorId)
        }else {
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Fetches the full profile by the basic profile id; the answer replaces the global profile in
     * onBasicProfileDetailsRequestResponseSuccess.
     */
    private fun loadFullProfileDetails() {

        progressbar.show(requireContext(),  getString(R.string.msg_please_wait) )
        if (CommonFunction().isOnline()) {

            val goalWorker = Step5JobSeekerWorker(this@Step5JobSeekerFragment)

            val uri = WebServiceFunction.URLJobSeekerFUllProfile

            goalWorker.getBasicProfileDetails(uri,requireContext(),
                ConstantString.globalBasicUserProfileData?.id.toString()
            )
        }else {
            progressbar.dialog.dismiss()
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Maps the whole answer into the model that the functional-area menu and fillEmployerDetail
     * read; a later sector choice replaces it.
     */
    override fun onFunctionalAreaFromSectorSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
        progressbar.dialog.dismiss()
        // The org.json object is turned into text and parsed again, so Gson can map it.
        val jp = JsonParser()
        val resultObject = jp.parse(response.toString()) as JsonObject
        functionalAreaFromSectorModel=gson.fromJson(resultObject, FunctionalAreaFromSectorModel::class.java)
    }

    override fun onFunctionalAreaFromSectorFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

    /**
     * After an employer is saved, the profile is reloaded so the list and the experience text show
     * the new entry.
     */
    override fun onEmploymentDetailSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgEmploymentDetailAddedSuccessfully))
        loadFullProfileDetails()

    }

    override fun onEmploymentDetailFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
        // The closed form keeps what was typed, so Add shows it again for another try.
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgRequestErrorTryAgain))
    }

    /**
     * Reloading brings back the miscellaneous record, which decides at the next toggle whether the
     * update or the create path runs.
     */
    override fun onUserMiscellaneousSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgEmploymentDetailAddedSuccessfully))
        loadFullProfileDetails()
    }

    /**
     * Only the dialog is closed; no message is shown.
     */
    override fun onUserMiscellaneousFailed(response: JSONObject) {
        progressbar.dialog.dismiss()

    }

    /**
     * Maps the answer's response member onto the global profile, replacing it, then rebuilds the
     * list, experience text and switch from it.
     */
    override fun onBasicProfileDetailsRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
        val jp = JsonParser()
        val resultObject = jp.parse(response.toString()) as JsonObject
        ConstantString.globalUserFullProfileDetails=gson.fromJson(resultObject.get("response"), JobSeekerFullProfileDetail::class.java)
        loadAllTheEmploymentHistoryRecycler()
    }

    /**
     * Only closes the dialog and logs; the previous global profile stays in use.
     */
    override fun onBasicProfileDetailsRequestResponseFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response)
    }

}
