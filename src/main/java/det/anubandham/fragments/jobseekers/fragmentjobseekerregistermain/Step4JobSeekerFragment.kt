/*
 * Drives the education step of job-seeker registration: choosing an education level, adding an
 * education record, and adding other certificates or achievements, each sent to the server and
 * shown back in two lists. Every request goes through a Step4JobSeekerWorker built with this
 * fragment as its Step4JobSeekerResponse, and the callbacks at the end dismiss the shared progress
 * dialog and carry the flow on. Choosing a level fills educationMaster, choosing an education
 * fills specializationList, and saving a record reloads
 * ConstantString.globalUserFullProfileDetails, from which both lists are rebuilt. Master ids are
 * found by matching a field's shown text against cached names.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.app.DatePickerDialog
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
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.profileeducationandtraningadapter.ProfileEducationAndTrainingAdapter
import det.anubandham.adapters.commonadapter.profileeducationothercertificateadapter.ProfileEducationOtherCertificateAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.EducationAndOtherCertificateModel
import det.anubandham.models.jobseekersmodels.educationmaster.Response
import det.anubandham.models.jobseekersmodels.educationrequestmodel.EducationRequestModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobSeekerFullProfileDetail
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.SpecializationMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEducationDetail

import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements Step4JobSeekerResponse so the worker can report each request's outcome back here.
 * Every request method shows progressbar and relies on the matching success or failure callback,
 * or its own offline branch, to dismiss it.
 */
class Step4JobSeekerFragment : Fragment(), Step4JobSeekerResponse{

    /**
     * Id of the chosen education level, where 0 means none is known.
     * sendEducationLevelIDToValidate and loadEducationMaster send nothing while it is 0. It is set
     * from the saved profile on start and from the level popup, and it is reset to the saved level
     * when the server rejects a change.
     */
    var educationLevelID : Int = 0
    /**
     * Id of the education picked from educationMaster, found by name in loadSpecializationList.
     * Only a value above 0 triggers the specialization request or is copied into educationMasterId
     * when a record is saved. A name with no match leaves the previous id in place.
     */
    var educationMasterID : Int = 0
    var passingYearofEducation : Int? = null
    var startingYearofEducation : Int? = null
    var profileEducationAndTrainingList = ArrayList<UserEducationDetail>()
    var profileEducationOtherCertificateList = ArrayList<EducationAndOtherCertificateModel>()
    /**
     * Shared by every date-picker selection. Each pick overwrites year, month and day, so it holds
     * the last chosen date, while its other fields keep the values from when the fragment was
     * created.
     */
    var cal = Calendar.getInstance()
    /**
     * One dialog is reused for all requests. Each request method shows it, and each callback or
     * offline branch dismisses it.
     */
    var progressbar          =   CustomProgressBar()
    /**
     * Parses JSON responses into Response, SpecializationMaster and JobSeekerFullProfileDetail
     * objects.
     */
    var gson = Gson()
    /**
     * Education masters for the current level, replaced as a whole by
     * onEducationMasterListSuccess. They back the education popup and the name-to-id lookup in
     * loadSpecializationList. While this list is empty, tapping the education field does nothing.
     */
    var educationMaster = ArrayList<Response>()
    /**
     * Specializations of the last picked education, replaced by onSpecializationListSuccess. They
     * back the specialization popup and the specializationMasterId lookup in fillEducationDetails.
     */
    var specializationList = ArrayList<SpecializationMaster>()
    /**
     * Issue date in MM-dd-yyyy form, as sent with a certificate. It stays empty until a date is
     * picked and keeps the last picked date across later saves.
     */
    var certificateIssuedDate = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_step4_job_seeker, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every helper below calls requireView(), so they can only run from here on, once the view
        // exists.
        super.onViewCreated(view, savedInstanceState)
        // The saved level is loaded first, so the add buttons' visibility is set before their
        // listeners are attached and the lists are bound.
        loadEducationMasterToControl()
        hideSoftKeyBoardForControl()
        callEventForControls()
        loadAllTheEducationAndCertificateRecycler()
    }

    /**
     * Fields that are filled only from a popup or the date picker get
     * setShowSoftInputOnFocus(false), so tapping them opens the picker without raising the soft
     * keyboard. Free-text fields such as board, institute, grade value, certificate name and
     * achievements are not listed, so they keep normal keyboard input.
     */
    private fun hideSoftKeyBoardForControl() {
        requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_highest_edu_level).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_education).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_specialization).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_start_year_month).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_passing_year_month).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_medium).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_nature_of_course).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_percentage).setShowSoftInputOnFocus(false)
        requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_year).setShowSoftInputOnFocus(false)
    }

    /**
     * Restores the saved level, if the profile has an education master, into the level field and
     * educationLevelID, then requests that level's education masters. The add buttons appear only
     * once a level exists. Without one they stay hidden until a level is picked and
     * onEducationLevelSubmitedSuccess shows them.
     */
    private fun loadEducationMasterToControl() {
        if(ConstantString.globalUserFullProfileDetails?.userEducationMaster != null){
            requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_edu_level).setText(ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name.toString())
            educationLevelID = ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.id!!
            loadEducationMaster()
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.VISIBLE
        }else{
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.GONE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.GONE
        }
    }

    /**
     * Attaches every listener of this step. The add buttons switch the screen from the two lists
     * to a single entry form. Each save button switches it back and submits only when its key
     * field has text. Each selector field opens a PopupMenu filled from cached master data.
     */
    private fun callEventForControls() {
        // Shows the education form and hides both lists, the other-certificate title and the
        // certificate form, so only one form is visible at a time.
        requireView().findViewById<Button>(R.id.btn_Step4_education_add).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.GONE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_other_certi_title).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education_other_certi).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_educationandtraning).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_certificate).visibility = View.GONE
        }

        // Shows the certificate form under the other-certificate title, and hides the education
        // list, both cards and both add buttons.
        requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education_other_certi).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_traning).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_other_certi_title).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_certificate).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_educationandtraning).visibility = View.GONE
        }

        // The screen returns to the list view before the check below runs, so an empty board or
        // university field just closes the form without sending anything.
        requireView().findViewById<Button>(R.id.btn_Step4_education_save).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_traning).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_other_certi_title).visibility  = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education_other_certi).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_certificate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_educationandtraning).visibility  = View.GONE

            // Board or university is the only field checked here. The other fields are sent with
            // whatever text they hold, including none.
            if(requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_board_university).text.toString().count() > 0){
                fillEducationDetails()
            }
        }

        // Restores the list view in the same way as the education save button, then submits only
        // if a certificate name was entered.
        requireView().findViewById<Button>(R.id.btn_Step4_certificate_save).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_traning).visibility  = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education_other_certi).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_certificate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_educationandtraning).visibility  = View.GONE

            if(requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_name).text.toString().count() > 0){
                fullCertificateDetails()
            }
        }

        // Achievements go to the same endpoint as certificates. fillAchievementsDetails sets
        // isAchievement to tell them apart.
        requireView().findViewById<Button>(R.id.btn_Step4_achievements_save).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_education_traning).visibility  = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education_other_certi).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_certificate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_Step4_add_educationandtraning).visibility  = View.GONE

            if(requireView().findViewById<EditText>(R.id.et_Step4_add_achievements).text.toString().count() > 0){
                fillAchievementsDetails()
            }
        }

        // Lists the cached level names. Picking one writes the name into the field and passes it
        // on, where it is turned back into an id and saved to the server at once, with no separate
        // save step.
        requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_edu_level).setOnClickListener {
            if(CommonFunction().getEducationLevelListObjectFromAppObject().size > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_edu_level)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getEducationLevelListObjectFromAppObject()) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    // Only the title travels on, so the id is looked up again by exact name
                    // against the same cached level list.
                    this.sendEducationLevelIDToValidate(menuItem.title .toString())
                    false
                }
                popupMenu.show()
            }
        }

        // The education list exists only after onEducationMasterListSuccess. Before that, or when
        // the level has no masters, a tap does nothing. A pick starts the specialization request
        // for that education.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_education).setOnClickListener {
            if(educationMaster.size > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_education)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in educationMaster) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    this.loadSpecializationList(menuItem.title.toString())
                    false
                }
                popupMenu.show()
            }
        }

        // Specializations come from the last education picked. Choosing one only sets the text,
        // and its id is looked up by name when the record is saved.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_specialization).setOnClickListener {
            if(specializationList.size > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_specialization)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in specializationList) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        // The start and passing fields share one year list from CommonFunction. The picked text is
        // later sent unchanged as entryYear.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_start_year_month).setOnClickListener {
            if(CommonFunction().getPassingEndingYearList().size  > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_start_year_month)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getPassingEndingYearList()) {
                    popupMenu.menu.add(ll)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        // The picked text is later sent unchanged as passingYear.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_passing_year_month).setOnClickListener {
            if(CommonFunction().getPassingEndingYearList().size  > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_passing_year_month)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getPassingEndingYearList()) {
                    popupMenu.menu.add(ll)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        // Medium, nature of course and grade type keep only the shown name in the field.
        // fillEducationDetails maps each name back to its id.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_medium).setOnClickListener {
            if(CommonFunction().getLanguageListObjectFromAppObject().size  > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_medium)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getLanguageListObjectFromAppObject()) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_nature_of_course).setOnClickListener {
            if(CommonFunction().getNatureOfCourseListObjectFromAppObject().size  > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_nature_of_course)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getNatureOfCourseListObjectFromAppObject()) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        // This popup sets only the grade type name. The numeric grade goes in the separate grade
        // value field.
        requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_percentage).setOnClickListener {
            if(CommonFunction().getGradeTypeListObjectFromAppObject().size  > 0){
                val textField : EditText?  = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_percentage)
                val popupMenu = PopupMenu(requireContext(), textField)
                for (ll in CommonFunction().getGradeTypeListObjectFromAppObject()) {
                    popupMenu.menu.add(ll.name)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    textField?.setText(menuItem.title)
                    false
                }
                popupMenu.show()
            }
        }

        // Opens a date picker for the certificate. The chosen date is shown in the field as
        // dd-MM-yyyy and stored in certificateIssuedDate as MM-dd-yyyy.
        requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_year).setOnClickListener {
            val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                // monthOfYear is zero-based like Calendar.MONTH, and the MM pattern is one-based,
                // so a value of 2 is written as 03.
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "dd-MM-yyyy"
                // Locale.US keeps the digits and separators of both formats the same whatever the
                // device locale is.
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_year).setText(sdf.format(cal.time))

                // Date sent to the server
                val myFormat1 = "MM-dd-yyyy"
                val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
                certificateIssuedDate = sdf1.format(cal.time)
            }

            // The picker always opens on today's date from a fresh Calendar, not on the last pick
            // held in cal.
            val myCalendar: Calendar = Calendar.getInstance()
            val year: Int = myCalendar.get(Calendar.YEAR)
            val month: Int = myCalendar.get(Calendar.MONTH)
            val day: Int = myCalendar.get(Calendar.DAY_OF_MONTH)

            var datePickerDialog: DatePickerDialog? = null
            // The dialog is built with the CalendarDatePickerDialog style only when the fragment
            // still has a context. Its window background is then made transparent before it is
            // shown.
            context?.let {
                datePickerDialog = DatePickerDialog(it, R.style.CalendarDatePickerDialog, date, year, month, day)
            }

            datePickerDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            datePickerDialog!!.show()
        }

        // The info card is shown by the floating button and hidden by a tap on the card itself or
        // on the scroll view around the form.
        requireView().findViewById<FloatingActionButton>(R.id.btn_float_info).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cardview_information).visibility = View.VISIBLE
        }

        requireView().findViewById<ScrollView>(R.id.scrollview_education_detail).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cardview_information).visibility = View.GONE
        }

        requireView().findViewById<CardView>(R.id.cardview_information).setOnClickListener {
            requireView().findViewById<CardView>(R.id.cardview_information).visibility = View.GONE
        }

        // Switches between the other-qualification and achievements layouts. In both branches an
        // open soft keyboard is closed, and the view used there is the fragment's view, since the
        // lambda's own parameters are radioGroup and i.
        requireView().findViewById<RadioGroup>(R.id.rbutton_other_achievements)?.setOnCheckedChangeListener { radioGroup, i ->
            if(R.id.rb_other_qualification == i){
                requireView().findViewById<LinearLayout>(R.id.llayout_other_qualification).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llayout_achievements).visibility = View.GONE
                if(activity?.let { CommonFunction().checkIsKeyBoardShow(it) } == true){
                    view?.let { CommonFunction().closeSoftKeyboard(requireContext(),it) }
                }
            }
            else{
                requireView().findViewById<LinearLayout>(R.id.llayout_other_qualification).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llayout_achievements).visibility = View.VISIBLE
                if(activity?.let { CommonFunction().checkIsKeyBoardShow(it) } == true){
                    view?.let { CommonFunction().closeSoftKeyboard(requireContext(),it) }
                }
            }
        }
    }

    /**
     * Maps the picked level name to its id and saves it. The loop does not break, so if two levels
     * share a name the last one's id wins, and a name with no match keeps the previous
     * educationLevelID. For example, picking a level whose id is 4 sends educationLevelId as the
     * string "4".
     */
    private fun sendEducationLevelIDToValidate(educationLevelTitle: String){
        for (ll in CommonFunction().getEducationLevelListObjectFromAppObject()) {
            if(educationLevelTitle == ll.name) {
                educationLevelID = ll.id
            }
        }

        // Nothing is sent while no level id is known.
        if(educationLevelID != 0){
            progressbar.show(requireContext(), getString(R.string.msg_please_wait))
            // The dialog is shown before the connectivity check, so each branch that sends nothing
            // must dismiss it itself.
            if(CommonFunction().isOnline()){
                // A level is sent only when the saved communication details carry a district id
                // above 0. Otherwise the dialog closes and the user sees no message.
                if(ConstantString.globalUserFullProfileDetails?.userCommunication?.districtId!! > 0){
                    var objectForRegister = JSONObject()
                    // The body pairs the application user id with the level id, which is sent as a
                    // string.
                    objectForRegister.put("userMasterId", ConstantString.globalUserFullProfileDetails!!.applicationUserId)
                    objectForRegister.put("educationLevelId", educationLevelID.toString())
                    println(objectForRegister)
                    // Update the existing education master, otherwise create one
                    if(ConstantString.globalUserFullProfileDetails?.userEducationMaster != null){
                        // For an update, the application user id is appended directly to the URL
                        // and the worker sends a PUT. The create branch below posts to the bare
                        // URL.
                        val myData = WebServiceFunction.URLEducationLevelMasterUpdate +  ConstantString.globalUserFullProfileDetails!!.applicationUserId
                        println(myData)
                        var basicRegsiter = Step4JobSeekerWorker(this)
                        basicRegsiter.sendEducationLevelPutToServer("$myData", objectForRegister, requireContext())
                    }
                    else{
                        val myData = WebServiceFunction.URLEducationLevelMaster
                        println(myData)
                        var basicRegsiter = Step4JobSeekerWorker(this)
                        basicRegsiter.sendEducationLevelToServer("$myData", objectForRegister, requireContext())
                    }

                }
                else{
                    progressbar.dialog.dismiss()
                }
            }
            else{
                progressbar.dialog.dismiss()
                Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Requests the education masters for educationLevelID by appending the id directly to the URL,
     * so id 3 gives a URL ending in 3. The answer arrives in onEducationMasterListSuccess or
     * onEducationMasterListFailed.
     */
    private fun loadEducationMaster(){
        if(educationLevelID != 0) {
            progressbar.show(requireContext(), getString(R.string.msg_please_wait))
            if (CommonFunction().isOnline()) {
                val myData = WebServiceFunction.URLGetEducationMasterFromEducationLevelID +  educationLevelID
                var basicRegsiter = Step4JobSeekerWorker(this)
                basicRegsiter.getEducationMasterFromEducationLevelID("$myData", requireContext())
            } else {
                progressbar.dialog.dismiss()
                Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets up both lists from the global profile. It runs on start and again after each profile
     * reload, and each call gives the RecyclerView a new vertical layout manager and animator.
     */
    private fun loadAllTheEducationAndCertificateRecycler(){
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations).itemAnimator = DefaultItemAnimator()

        // An adapter is set only when the saved record list has entries, so an empty list leaves
        // the RecyclerView with whatever adapter it already had.
        if(ConstantString.globalUserFullProfileDetails?.userEducationMaster != null) {
            if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails!!.count() > 0) {
                requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations)?.adapter = ProfileEducationAndTrainingAdapter(ConstantString.globalUserFullProfileDetails?.userEducationMaster!!.userEducationDetails!!)
            }

        }
        loadOtherEducationCertificate()
    }

    /**
     * Works like the education list above, but it is fed from userOtherEducationDetails and bound
     * to the other-certificate RecyclerView.
     */
    private fun loadOtherEducationCertificate() {
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations_other_certi).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations_other_certi).itemAnimator = DefaultItemAnimator()

        if(ConstantString.globalUserFullProfileDetails?.userEducationMaster != null) {
            if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userOtherEducationDetails!!.count() > 0) {
                requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations_other_certi)?.adapter = ProfileEducationOtherCertificateAdapter(ConstantString.globalUserFullProfileDetails?.userEducationMaster!!.userOtherEducationDetails!!)
            }
        }
    }

    /**
     * Looks up the picked education's id by name, with the same last-match rule as the level
     * lookup. It then asks for that education's specializations through an id query, so id 12 adds
     * "?id=12" to the base URL.
     */
    private fun loadSpecializationList(name: String) {
        for (ll in educationMaster) {
            if(name == ll.name) {
                educationMasterID = ll.id
            }
        }
        // educationMasterID starts at 0, so no request is made until an education has been
        // matched.
        if(educationMasterID > 0) {
            progressbar.show(requireContext(), getString(R.string.msg_please_wait))
            if (CommonFunction().isOnline()) {
                val myData = WebServiceFunction.URLGetEducationSpecializationFromEducationMaster +  "?id=" +educationMasterID
                var basicRegsiter = Step4JobSeekerWorker(this)
                basicRegsiter.getSpecializationFromEducationMasterID("$myData", requireContext())
            } else {
                progressbar.dialog.dismiss()
                Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies the education form into an EducationRequestModel, turns each picked name into its
     * master id, and posts the result. Any field whose text matches no cached entry keeps the
     * value EducationRequestModel gives it by default.
     */
    private fun fillEducationDetails() {
        var educationDetailObject = EducationRequestModel()
        educationDetailObject.boardUniversity = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_board_university).text.toString()
        // The education id is present only after a successful match in loadSpecializationList.
        if(educationMasterID > 0) {
            educationDetailObject.educationMasterId = educationMasterID.toString()
        }
        educationDetailObject.entryYear = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_start_year_month).text.toString()

        // Each lookup compares the field text with every entry's name without breaking, so the
        // last entry with that name supplies the id.
        if(CommonFunction().getGradeTypeListObjectFromAppObject().size > 0){
            for (i in CommonFunction().getGradeTypeListObjectFromAppObject()){
                if(i.name == requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_percentage).text.toString()){
                    educationDetailObject.gradeMasterId = i.id.toString()
                }
            }
        }

        educationDetailObject.institutes = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_institute).text.toString()

        if(CommonFunction().getLanguageListObjectFromAppObject().size > 0){
            for (i in CommonFunction().getLanguageListObjectFromAppObject()){
                if(i.name == requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_medium).text.toString()){
                    educationDetailObject.mediumEducationMasterId = i.id.toString()
                }
            }
        }

        if(CommonFunction().getNatureOfCourseListObjectFromAppObject().size > 0){
            for (i in CommonFunction().getNatureOfCourseListObjectFromAppObject()){
                if(i.name == requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_nature_of_course).text.toString()){
                    educationDetailObject.natureofCourseId = i.id.toString()
                }
            }
        }

        educationDetailObject.passingYear = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_passing_year_month).text.toString()
        // percentageValue comes from the free-text grade value field. The grade type chosen above
        // only sets gradeMasterId.
        educationDetailObject.percentageValue = requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_value).text.toString()

        if(specializationList.size > 0){
            for (i in specializationList){
                if(i.name == requireView().findViewById<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_specialization).text.toString()){
                    educationDetailObject.specializationMasterId = i.id.toString()
                }
            }
        }
        // userEducationMasterId is taken from the basic profile's id, and id is 0 on every
        // submission from this form.
        educationDetailObject.userEducationMasterId = ConstantString.globalBasicUserProfileData?.id
        educationDetailObject.id = 0

        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()) {
            // org.json's put drops a key when its value is null, so any model field still null is
            // left out of the body.
            var objectForRegister = JSONObject()
            objectForRegister.put("boardUniversity", educationDetailObject.boardUniversity)
            objectForRegister.put("educationMasterId", educationDetailObject.educationMasterId)
            objectForRegister.put("entryYear", educationDetailObject.entryYear)
            objectForRegister.put("gradeMasterId", educationDetailObject.gradeMasterId)
            objectForRegister.put("id", educationDetailObject.id)
            objectForRegister.put("institutes", educationDetailObject.institutes)
            objectForRegister.put("mediumEducationMasterId", educationDetailObject.mediumEducationMasterId)
            objectForRegister.put("natureofCourseId", educationDetailObject.natureofCourseId)
            objectForRegister.put("passingYear", educationDetailObject.passingYear)
            objectForRegister.put("percentageValue", educationDetailObject.percentageValue)
            objectForRegister.put("specializationMasterId", educationDetailObject.specializationMasterId)
            objectForRegister.put("userEducationMasterId", educationDetailObject.userEducationMasterId)
            println(objectForRegister)
            val myData = WebServiceFunction.URLUpdateUserEducationDetails
            var basicRegsiter = Step4JobSeekerWorker(this)
            // The outcome arrives in onEducationDetailUpdateSuccess, which reloads the profile, or
            // in onEducationDetailUpdateFailed.
            basicRegsiter.postEducationDetailToServer("$myData", requireContext(), objectForRegister)
        }
        else{
            progressbar.dialog.dismiss()
            Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts a certificate. The certificate name and the issued-by field's text go into
     * certificateName and durationInMonth. issuedBy carries certificateIssuedDate, which is empty
     * if no date was picked. isAchievement false marks the entry as a certificate.
     */
    private fun fullCertificateDetails() {
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()) {
            var objectForRegister = JSONObject()
            objectForRegister.put("certificateName", requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_name).text.toString())
            objectForRegister.put("durationInMonth", requireView().findViewById<EditText>(R.id.et_Step4_add_certificate_issuedby).text.toString())
            objectForRegister.put("furtherDetails", "")
            objectForRegister.put("isAchievement", false)
            objectForRegister.put("issuedBy", certificateIssuedDate)
            objectForRegister.put("userEducationMasterId", ConstantString.globalBasicUserProfileData?.id)
            val myData = WebServiceFunction.URLUpdateUserOtherEducationDetails
            var basicRegsiter = Step4JobSeekerWorker(this)
            basicRegsiter.postCertificateDetailToServer("$myData", requireContext(), objectForRegister)
        }
        else{
            progressbar.dialog.dismiss()
            Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts an achievement to the same endpoint as a certificate. isAchievement true and an empty
     * certificate name tell it apart, and the achievement text goes in furtherDetails. Its result
     * also arrives in the certificate callbacks.
     */
    private fun fillAchievementsDetails() {
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()) {
            var objectForRegister = JSONObject()
            objectForRegister.put("certificateName", "")
            objectForRegister.put("durationInMonth", "")
            objectForRegister.put("furtherDetails", requireView().findViewById<EditText>(R.id.et_Step4_add_achievements).text.toString())
            objectForRegister.put("isAchievement", true)
            objectForRegister.put("issuedBy", "")
            objectForRegister.put("userEducationMasterId", ConstantString.globalBasicUserProfileData?.id)
            val myData = WebServiceFunction.URLUpdateUserOtherEducationDetails
            var basicRegsiter = Step4JobSeekerWorker(this)
            basicRegsiter.postCertificateDetailToServer("$myData", requireContext(), objectForRegister)
        }
        else{
            progressbar.dialog.dismiss()
            Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the full profile for the basic profile's id.
     * onBasicProfileDetailsRequestResponseSuccess then replaces the global profile and rebinds
     * both lists, so newly saved entries appear.
     */
    private fun loadFullProfileDetails(){
        progressbar.show(requireContext(), getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()){
            var basicRegsiter = Step4JobSeekerWorker(this)
            basicRegsiter.getBasicProfileDetails(WebServiceFunction.URLJobSeekerFUllProfile, requireContext(), ConstantString.globalBasicUserProfileData?.id.toString())
        }
        else{
            progressbar.dialog.dismiss()
            Toast.makeText(requireContext(), resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    // Step4JobSeekerResponse callbacks

    override fun onEducationLevelSubmitedSuccess(response: JSONObject) {
        // After the alert, the add buttons are shown because a level now exists, and
        // loadEducationMaster shows the dialog again to fetch the masters for the new
        // educationLevelID.
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgEducationLevelAddedSuccessfully))
        requireView().findViewById<Button>(R.id.btn_Step4_education_add).visibility  = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_Step4_education_other_add).visibility  = View.VISIBLE
        loadEducationMaster()
    }

    override fun onEducationLevelSubmitedFailed(response: JSONObject) {
        // This failure callback dismisses the progress bar, logs and restores the saved level, and
        // the user sees no message.
        progressbar.dialog.dismiss()
        println(response.toString())
        requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_edu_level).setText(ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name ?: "")
        // With no saved level this falls back to 0, which blocks level and master requests until a
        // new level is picked.
        educationLevelID = ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.id ?: 0
    }

    override fun onEducationMasterListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Expects "response" to hold a JSON array. Each element is turned into a string and parsed
        // by Gson into a Response. For example, three elements run the loop over indexes 0 to 2.
        val jsonArray = response.get("response") as JSONArray

        // educationMaster is replaced by the parsed items. An empty array runs no iterations,
        // because 0..-1 is an empty range.
        educationMaster.clear()
        for (i in 0..jsonArray.length() - 1) {
            var items = gson.fromJson(CommonFunction().convertToJsonString(jsonArray.getJSONObject(i)), Response::class.java)
            educationMaster.add(items)
        }
    }

    override fun onEducationMasterListFailed(response: JSONObject) {
        // On failure educationMaster keeps its previous contents, so the education popup still
        // offers the masters it last received.
        progressbar.dialog.dismiss()
        println(response.toString())
    }

    override fun onSpecializationListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Expects the same "response" array shape as the education master list.
        val jsonArray = response.get("response") as JSONArray

        // specializationList is replaced by the parsed specializations in the same way.
        specializationList.clear()
        for (i in 0..jsonArray.length() - 1) {
            var items = gson.fromJson(CommonFunction().convertToJsonString(jsonArray.getJSONObject(i)), SpecializationMaster::class.java)
            specializationList.add(items)
        }
    }

    override fun onSpecializationListFailed(response: JSONObject) {
        // On failure specializationList keeps its previous contents.
        progressbar.dialog.dismiss()
        println(response.toString())
    }

    override fun onEducationDetailUpdateSuccess(response: JSONObject) {
        // Besides the alert, loadFullProfileDetails shows the dialog again and reloads the
        // profile, so the new record appears in the list.
        progressbar.dialog.dismiss()
        println(response.toString())
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgEducationDetailAddedSuccessfully))
        loadFullProfileDetails()
    }

    override fun onEducationDetailUpdateFailed(response: JSONObject) {
        // The form is already closed, but its fields keep their text, so reopening the form allows
        // another try.
        progressbar.dialog.dismiss()
        println(response.toString())
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgRequestErrorTryAgain))
    }

    override fun onCertificateDetailUpdateSuccess(response: JSONObject) {
        // Uses the same success message as an education record and triggers the same profile
        // reload.
        progressbar.dialog.dismiss()
        println(response.toString())
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgEducationDetailAddedSuccessfully))
        loadFullProfileDetails()
    }

    override fun onCertificateDetailUpdateFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(R.string.msgRequestErrorTryAgain))
    }

    override fun onBasicProfileDetailsRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Gson's JsonParser turns the org.json response into a Gson tree, so the "response" member
        // can be mapped directly to JobSeekerFullProfileDetail. The result replaces the global
        // profile that every other method reads.
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        ConstantString.globalUserFullProfileDetails = gson.fromJson(jsonObject.get("response"), JobSeekerFullProfileDetail::class.java)
        // Rebinding both lists here is what makes a newly saved record, certificate or achievement
        // appear.
        loadAllTheEducationAndCertificateRecycler()
    }

    override fun onBasicProfileDetailsRequestResponseFailed(response: JSONObject) {
        // On failure the global profile and both lists stay as they were.
        progressbar.dialog.dismiss()
        println(response.toString())
    }
}
