/*
 * Runs the first step of the job seeker registration form: it fills the personal fields and known
 * languages from the globally held full profile, then lets the user change choice fields through
 * popup menus and a date picker. Popup options come from CommonFunction app-object lists; each
 * pick writes the visible name into its field and looks the matching numeric id back up by name.
 * The chosen birth date and the edit-or-register mode are exchanged with the parent
 * RegisterJobseekerMain fragment. New languages go into a local list, are posted to the server one
 * at a time, and the list is redrawn in a RecyclerView.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobseekerlanguagelistadapter.JobSeekerLanguageListAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserknownLanguage
import det.anubandham.models.jobseekersmodels.jobseekerlanguagemodel.JobseekerLanguageModel

import java.util.Locale

import org.json.JSONObject

class Step1JobSeekerFragment : Fragment() {
    /**
     * Shared by every date pick, so it keeps the last chosen birth date; the picker's starting
     * date comes from a fresh calendar instead.
     */
    var cal = Calendar.getInstance()
    var mApp = MyAppGlobal()
    var languageModelList = ArrayList<JobseekerLanguageModel>()
    /**
     * The id fields below start as null and change only when the user picks from a popup;
     * prefilling from the profile sets the visible text only.
     */
    var genderID:Int?=null
    var castCategoryID:Int?=null
    var employmentStatusID:Int?=null
    var minorityID:Int?=null
    var UIDTypeID:Int?=null
    /**
     * One progress dialog instance, shown before each language upload and dismissed on every
     * response or error.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var isCameFromEditProfile:Boolean=false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, because the fragment system attaches the returned view
        // to the container itself.
        return inflater.inflate(R.layout.fragment_step1_job_seeker, container, false)
    }

    /**
     * The order matters: hideSoftKeyBoardForControl also disables first name, mobile and the UID
     * fields, and checkEditProfileDetails runs last, so its enabled states win. In registration
     * mode this re-enables mobile.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideSoftKeyBoardForControl()
        callEventForControls()
        preFilledDataFromServer()
        checkEditProfileDetails()
    }

    /**
     * Requires this fragment to be a child of RegisterJobseekerMain; any other parent makes the
     * cast fail. Edit mode locks all eleven personal fields. Registration mode locks only the
     * names and UID fields that arrive prefilled and leaves the rest editable.
     */
    private fun checkEditProfileDetails(){
        val cameFromEditProfile=(parentFragment as RegisterJobseekerMain).isCameFromEditProfile
        println(cameFromEditProfile)
        if((parentFragment as RegisterJobseekerMain).isCameFromEditProfile){
            (requireView().findViewById<View>(R.id.et_step1_firstname) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_lastname) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_middlename) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_email) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_mobile) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_uidtype) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_uidnumber) as EditText).isEnabled = false
        }else{
            (requireView().findViewById<View>(R.id.et_step1_firstname) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_lastname) as EditText).isEnabled = false

            (requireView().findViewById<View>(R.id.et_step1_middlename) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_email) as EditText).isEnabled = true
            (requireView().findViewById<View>(R.id.et_step1_mobile) as EditText).isEnabled = true

            (requireView().findViewById<View>(R.id.et_step1_uidtype) as EditText).isEnabled = false
            (requireView().findViewById<View>(R.id.et_step1_uidnumber) as EditText).isEnabled = false
        }
    }

    /**
     * These fields take their values from popups or the date picker, so the soft keyboard is kept
     * from opening when they gain focus.
     */
    private fun hideSoftKeyBoardForControl() {
        (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_current_status) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_uidtype) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_language_name) as EditText).showSoftInputOnFocus = false
        (requireView().findViewById<View>(R.id.et_step1_language_proficiency) as EditText).showSoftInputOnFocus = false

        diablePrefilledDataFromCAF()
    }

    private fun callEventForControls() {
        (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).setOnClickListener(View.OnClickListener {
            // Debug output of how many gender options are loaded.
            println(CommonFunction().getGenderListObjectFromAppObject().size)
            // If the gender list is empty, a tap does nothing and no message is shown; religion,
            // category and employment status behave the same way.
            if (CommonFunction().getGenderListObjectFromAppObject().size > 0) {
                val popupMenu = PopupMenu(
                    requireContext(), requireView().findViewById<View>(R.id.et_step1_gender)
                )
                for (model: AppObjectTypeModel in CommonFunction().getGenderListObjectFromAppObject()) {
                    // Menu items carry only the display name, so the selection is mapped back to
                    // an id by matching names in getSelectedGender.
                    popupMenu.getMenu().add(model.name)
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    getSelectedGender(item.title.toString())
                    false
                }
                popupMenu.show()
            }
        })

        (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).setOnClickListener(View.OnClickListener {
            // The month from the dialog is zero-based, like Calendar.MONTH, and MM prints it
            // one-based. Picking the 5th with month index 2 shows 05-03-<year> in the field and
            // sends 03-05-<year> to the parent.
            val date: DatePickerDialog.OnDateSetListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).setText(
                        sdf.format(cal.getTime())
                    )

                    // date format sent to the server
                    val myFormat1 = "MM-dd-yyyy"

                    // The parent keeps the month-first string for submission, while the field
                    // shows the day-first form.
                    val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
                    (parentFragment as RegisterJobseekerMain).onDateOfBirthSelect(sdf1.format(cal.getTime()))
                }

            val yourCalendar = Calendar.getInstance()
            // Sets only where the picker starts, not a min or max date. Opening it on the 10th of
            // month index 4 starts it on the same day and month 14 years earlier.
            val AGE = 14


            val yourMinDate = yourCalendar[Calendar.YEAR]
            val yourMinMonth = yourCalendar[Calendar.MONTH]
            val yourMinDay = yourCalendar[Calendar.DAY_OF_MONTH]

            // the picker opens AGE years before today
            val minX = context?.let {
                DatePickerDialog(it, R.style.CalendarDatePickerDialog,
                    date, yourMinDate - AGE, yourMinMonth, yourMinDay)
            }

            // The transparent window background lets the custom CalendarDatePickerDialog style
            // draw its own shape.
            minX?.window!!
                .setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            minX.show()
        })

        (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).setOnClickListener(View.OnClickListener {
            // Same popup pattern as gender, but the pick is routed to getSelectedMinorities, which
            // fills the religion field.
            if (CommonFunction().getMinorityListObjectFromAppObject().size > 0) {
                val popupMenu = PopupMenu(
                    requireContext(), requireView().findViewById<View>(R.id.et_step1_religion)
                )
                for (model: AppObjectTypeModel in CommonFunction().getMinorityListObjectFromAppObject()) {
                    popupMenu.getMenu().add(model.name)
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    getSelectedMinorities(item.title.toString())
                    false
                }
                popupMenu.show()
            }
        })

        (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).setOnClickListener(View.OnClickListener {
            // Category popup; the picked name is resolved to castCategoryID in
            // getSelectedCastCategory.
            if (CommonFunction().getCategoryListObjectFromAppObject().size > 0) {
                val popupMenu = PopupMenu(
                    requireContext(), requireView().findViewById<View>(R.id.et_step1_castCategory)
                )
                for (model: AppObjectTypeModel in CommonFunction().getCategoryListObjectFromAppObject()) {
                    popupMenu.getMenu().add(model.name)
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    getSelectedCastCategory(item.title.toString())
                    false
                }
                popupMenu.show()
            }
        })


        (requireView().findViewById<View>(R.id.et_step1_economical_weaker) as EditText).setOnClickListener(View.OnClickListener {
            // Yes/No comes from a menu resource, not an app-object list. Only the title is written
            // to the field and no id is stored.
            val popupMenu = PopupMenu(
                context, requireView().findViewById<View>(R.id.et_step1_economical_weaker)
            )
            popupMenu.menuInflater.inflate(R.menu.menuyesno, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_yesno_no -> {
                        (requireView().findViewById<View>(R.id.et_step1_economical_weaker) as EditText).setText(
                            item.title
                        )
                    }
                    R.id.menu_yesno_yes -> {
                        (requireView().findViewById<View>(R.id.et_step1_economical_weaker) as EditText).setText(
                            item.title
                        )
                    }
                }
                // Returning true marks the click as handled by this listener.
                true
            }
            popupMenu.show()
        })



        //LANGUAGE CONTROLS
        (requireView().findViewById<View>(R.id.tv_jobseeker_step1_add_language) as TextView).setOnClickListener(
            View.OnClickListener {
                (requireView().findViewById<View>(R.id.clayout_step1_language_add) as ConstraintLayout).visibility =
                    View.VISIBLE
                (requireView().findViewById<View>(R.id.img_step1_language_delete) as ImageView).visibility =
                    View.GONE
                (requireView().findViewById<View>(R.id.et_step1_language_name) as EditText).setText("")
                (requireView().findViewById<View>(R.id.et_step1_language_proficiency) as EditText).setText(
                    ""
                )
                (requireView().findViewById<View>(R.id.cb_step1_language_read) as CheckBox).isChecked =
                    false
                (requireView().findViewById<View>(R.id.cb_step1_language_speak) as CheckBox).isChecked =
                    false
                (requireView().findViewById<View>(R.id.cb_step1_language_write) as CheckBox).isChecked =
                    false
            }
        )

        (requireView().findViewById<View>(R.id.et_step1_language_name) as EditText).setOnClickListener(View.OnClickListener {
            // Unlike the personal pickers, an empty language list shows an alert instead of doing
            // nothing.
            if (CommonFunction().getLanguageListObjectFromAppObject().size > 0) {
                val popupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById<View>(R.id.et_step1_language_name)
                )
                for (model: AppObjectTypeModel in CommonFunction().getLanguageListObjectFromAppObject()) {
                    // The language and proficiency popups only fill their text fields. Ids are
                    // resolved later, by name, when the save button runs
                    // checkLanguageValidationOnSubmit.
                    popupMenu.getMenu().add(model.name.toString())
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    (requireView().findViewById<View>(R.id.et_step1_language_name) as EditText).setText(
                        item.title
                    )
                    false
                }
                popupMenu.show()
            } else {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    getString(R.string.app_full), getString(R.string.msgLanguageNotGet)
                )
            }
        })

        (requireView().findViewById<View>(R.id.et_step1_language_proficiency) as EditText).setOnClickListener(
            View.OnClickListener {
                // Proficiency options come from their own list, but the empty case shows the same
                // language-not-loaded message.
                if (CommonFunction().getLanguageProficiencyListObjectFromAppObject().size > 0) {
                    val popupMenu = PopupMenu(
                        requireContext(),
                        requireView().findViewById<View>(R.id.et_step1_language_name)
                    )
                    for (model: AppObjectTypeModel in CommonFunction().getLanguageProficiencyListObjectFromAppObject()) {
                        popupMenu.getMenu().add(model.name.toString())
                    }
                    popupMenu.setOnMenuItemClickListener { item ->
                        (requireView().findViewById<View>(R.id.et_step1_language_proficiency) as EditText).setText(
                            item.title
                        )
                        false
                    }
                    popupMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        getString(R.string.app_full), getString(R.string.msgLanguageNotGet)
                    )
                }
            }
        )

        (requireView().findViewById<View>(R.id.img_step1_language_close) as ImageView).setOnClickListener(
            View.OnClickListener {
                (requireView().findViewById<View>(R.id.clayout_step1_language_add) as ConstraintLayout).visibility =
                    View.GONE
            }
        )

        (requireView().findViewById<View>(R.id.btn_step1_language_save) as Button).setOnClickListener(View.OnClickListener {
            // Builds the model from the panel, adds and uploads it when a language matched, then
            // redraws the list and hides the panel.
            checkLanguageValidationOnSubmit()
        })

        (requireView().findViewById<View>(R.id.et_step1_current_status) as EditText).setOnClickListener(
            View.OnClickListener {
                // Employment status popup; the picked name is resolved to employmentStatusID in
                // getSelectedEmploymentStatus.
                if (CommonFunction().getEmploymentTypeListObjectFromAppObject().size > 0) {
                    val popupMenu = PopupMenu(
                        requireContext(), requireView().findViewById<View>(R.id.et_step1_current_status)
                    )
                    for (model: AppObjectTypeModel in CommonFunction().getEmploymentTypeListObjectFromAppObject()) {
                        popupMenu.getMenu().add(model.name)
                    }
                    popupMenu.setOnMenuItemClickListener { item ->
                        getSelectedEmploymentStatus(
                            item.title.toString()
                        )
                        false
                    }
                    popupMenu.show()
                }
            }
        )
    }

    /**
     * Locks the fields that arrive from the prefilled profile. checkEditProfileDetails runs
     * afterwards and may change these states again.
     */
    private fun diablePrefilledDataFromCAF(){
        (requireView().findViewById<View>(R.id.et_step1_firstname) as EditText).isEnabled = false
        (requireView().findViewById<View>(R.id.et_step1_mobile) as EditText).isEnabled = false
        (requireView().findViewById<View>(R.id.et_step1_uidnumber) as EditText).isEnabled = false
        (requireView().findViewById<View>(R.id.et_step1_uidtype) as EditText).isEnabled = false
    }

    private fun preFilledDataFromServer(){
        // Reads the full profile from ConstantString; with a null model every branch below falls
        // to its empty or default case.
        var model= ConstantString.globalUserFullProfileDetails

        // For the three name fields only a length test is used. Kotlin turns a null into the
        // four-character string "null", so these branches also run when the name is null and pass
        // null to setText.
        if(model?.firstName.toString().length>0) {
            (requireView().findViewById<View>(R.id.et_step1_firstname) as EditText).setText(model?.firstName)
        }
        if(model?.middleName.toString().length>0) {
            (requireView().findViewById<View>(R.id.et_step1_middlename) as EditText).setText(model?.middleName)
        }
        if(model?.lastName.toString().length>0){
            (requireView().findViewById<View>(R.id.et_step1_lastname) as EditText).setText(model?.lastName)
        }
        // Email, mobile and the UID fields check for null first, so a missing value leaves the
        // field as it is.
        if(model?.email!=null && model?.email.toString().length>0){
            (requireView().findViewById<View>(R.id.et_step1_email) as EditText).setText(model?.email.toString())
        }
        if(model?.mobile!=null && model?.mobile.toString().length>0){
            (requireView().findViewById<View>(R.id.et_step1_mobile) as EditText).setText(model?.mobile.toString())
        }
        // The UID type shows the name of the nested type object. The UID type and number fields
        // stay disabled, so they stay as the profile gives them.
        if(model?.uniqueType?.name!=null && model?.uniqueType?.name.toString().length>0){
            (requireView().findViewById<View>(R.id.et_step1_uidtype) as EditText).setText(model?.uniqueType?.name.toString())
        }
        if(model?.uniqueIdNumber!=null && model?.uniqueIdNumber.toString().length>0){
            (requireView().findViewById<View>(R.id.et_step1_uidnumber) as EditText).setText(model?.uniqueIdNumber.toString())
        }

        //Gender
        if(model?.gender!=null){
            (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).setText(model?.gender?.name.toString())
        }else{
            (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).setText("")
        }
        //DOB
        if(model?.dateOfBirth!=null){
            (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).setText(CommonFunction().convertStringToDateAndInString(model?.dateOfBirth.toString()))
            (parentFragment as RegisterJobseekerMain).onDateOfBirthSelect(CommonFunction().convertStringToDateAndInStringToPostToServer(model?.dateOfBirth.toString()))
        }else{
            (requireView().findViewById<View>(R.id.et_step1_dateOfBirth) as EditText).setText("")
        }
        //Minority
        if(model?.minority!=null){
            (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).setText(model?.minority?.name.toString())
        }else{
            (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).setText("")
        }
        //Category
        if(model?.category!=null){
            (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).setText(model?.category?.name.toString())
        }else{
            (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).setText("")
        }
        //Employment
        if(model?.employmentStatusMaster!=null){
            (requireView().findViewById<View>(R.id.et_step1_current_status) as EditText).setText(model?.employmentStatusMaster?.name.toString())
        }else{
            (requireView().findViewById<View>(R.id.et_step1_current_status) as EditText).setText("")
        }



        //Is Economic weaker
        if(model?.isEconomicWeaker==true) {
            (requireView().findViewById<View>(R.id.et_step1_economical_weaker) as EditText).setText("Yes")
        }else{
            (requireView().findViewById<View>(R.id.et_step1_economical_weaker) as EditText).setText("No")
        }

        //User Known Language
       if(model?.userknownLanguages!=null && model?.userknownLanguages?.size!! >0){
           // Rebuilds the local language list from the profile. Entries without a languageId are
           // skipped. The others are copied with their proficiency and the read, speak and write
           // flags.
           for(userLanguage: UserknownLanguage in model?.userknownLanguages!!){
               var  language = JobseekerLanguageModel()

               if(userLanguage.languageId!=null){
                   language.languageName = userLanguage.languages.name
                   language.languageID = userLanguage.languageId
                   language.languageProficiencyID = userLanguage.proficiencyId
                   language.languageProficiencyName = userLanguage.proficiencys.name
                   language.languageCanRead = userLanguage.isRead
                   language.languageCanSpeak = userLanguage.isSpeak
                   language.languageCanWrite = userLanguage.isWrite

                   languageModelList.add(language)
               }
           }
           // Runs only when the profile has at least one language; with none, the RecyclerView
           // keeps its layout visibility.
           loadLanguageIfFound()
       }
    }


 /**
  * The loop does not stop at the first match, so if two entries share a name the last one's id
  * wins. With no match, genderID keeps its previous value.
  */
 private fun getSelectedGender(gender:String){
     (requireView().findViewById<View>(R.id.et_step1_gender) as EditText).setText( gender)
     //get gender id
     for (model: AppObjectTypeModel in CommonFunction().getGenderListObjectFromAppObject()) {
         if(model.name==gender){
             genderID=model.id
         }
      }
   }

    /**
     * Resolves the religion field's name to minorityID with the same last-match-wins loop; an
     * unmatched name leaves the id unchanged.
     */
    private fun getSelectedMinorities(minorities:String){
        (requireView().findViewById<View>(R.id.et_step1_religion) as EditText).setText( minorities)
        //get minorities id
        for (model: AppObjectTypeModel in CommonFunction().getMinorityListObjectFromAppObject()) {
            if(model.name==minorities){
                minorityID=model.id
            }
        }
    }

   /**
    * Same name-to-id lookup for category; a name missing from the list leaves castCategoryID at
    * its earlier value, which starts as null.
    */
   private fun getSelectedCastCategory(castCategory:String){
        (requireView().findViewById<View>(R.id.et_step1_castCategory) as EditText).setText( castCategory)
        //get category id
        for (model: AppObjectTypeModel in CommonFunction().getCategoryListObjectFromAppObject()) {
            if(model.name==castCategory){
                castCategoryID=model.id
            }
        }
    }

    /**
     * The parameter holds the picked display name, not an id, and that name is matched to set
     * employmentStatusID.
     */
    private fun getSelectedEmploymentStatus(employmentTypeUID:String){
        (requireView().findViewById<View>(R.id.et_step1_current_status) as EditText).setText( employmentTypeUID)
        //get employment status id
        for (model: AppObjectTypeModel in CommonFunction().getEmploymentTypeListObjectFromAppObject()) {
            if(model.name==employmentTypeUID){
                employmentStatusID=model.id
            }
        }
    }

    /**
     * Builds one language entry from the add panel. Ids are filled only when the typed text
     * exactly equals a list name.
     */
    private fun checkLanguageValidationOnSubmit(){
        var model=JobseekerLanguageModel()

            for (language: AppObjectTypeModel  in CommonFunction().getLanguageListObjectFromAppObject()) {
                if( (requireView().findViewById<View>(R.id.et_step1_language_name) as EditText).text.toString()==language.name ){
                    model.languageName = language.name
                    model.languageID = language.id
                }
            }
            // An unmatched proficiency leaves its id and name unset, but the entry can still be
            // saved as long as the language matched.
            for (languageProficiency: AppObjectTypeModel  in CommonFunction().getLanguageProficiencyListObjectFromAppObject()) {
                if( (requireView().findViewById<View>(R.id.et_step1_language_proficiency) as EditText).text.toString()==languageProficiency.name ){
                    model.languageProficiencyName = languageProficiency.name
                    model.languageProficiencyID = languageProficiency.id
                }
            }

            // The flags are only ever set to true here; an unchecked box leaves the model's
            // default value.
            if((requireView().findViewById<View>(R.id.cb_step1_language_read) as CheckBox).isChecked){
                model.languageCanRead = true
            }
            if((requireView().findViewById<View>(R.id.cb_step1_language_speak) as CheckBox).isChecked){
                model.languageCanSpeak = true
            }
            if((requireView().findViewById<View>(R.id.cb_step1_language_write) as CheckBox).isChecked){
                model.languageCanWrite = true
            }

        // Only a matched language is kept. It goes into the local list before the upload starts,
        // so it stays listed even if the upload later fails or the device is offline. Saving the
        // same language twice adds two entries.
        if(model.languageID!=null){
            languageModelList.add(model)
            uploadLanguageToServer(model)
        }

        // Runs and closes the panel even when nothing was added, so an invalid selection simply
        // closes without a message.
        loadLanguageIfFound()

        (requireView().findViewById<View>(R.id.clayout_step1_language_add) as ConstraintLayout).visibility =
            View.GONE

    }

/**
 * Posts one language for the current user; it does not touch languageModelList, which the caller
 * has already updated.
 */
private fun uploadLanguageToServer(jobSeekerLanguageModel: JobseekerLanguageModel){

    // When offline, only a toast is shown and no request is made.
    if (CommonFunction().isOnline()) {
        progressbar.show(requireContext())

            // JSONObject.putOpt skips a null value, so a missing user id or proficiency id leaves
            // that key out of the body.
            var params = JSONObject()
        params.putOpt("applicationUserId",ConstantString.globalBasicUserProfileData?.id)
        // The id goes out as the string "0", not a number.
        params.putOpt("id","0")
        params.putOpt("isRead",jobSeekerLanguageModel.languageCanRead)
        params.putOpt("isSpeak",jobSeekerLanguageModel.languageCanSpeak)
        params.putOpt("isWrite",jobSeekerLanguageModel.languageCanWrite)
        params.putOpt("languageId",jobSeekerLanguageModel.languageID)
        params.putOpt("proficiencyId",jobSeekerLanguageModel.languageProficiencyID)


            // The tag is the endpoint URL, which AndroidNetworking can use to find or cancel this
            // request.
            AndroidNetworking.post(WebServiceFunction.URLPostLanguageToServer)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders(
                    "Authorization",
                    CommonFunction().getBearerTokenToPostToServer(requireContext())
                )
                .addJSONObjectBody(params)
                .setTag(WebServiceFunction.URLPostLanguageToServer)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // Counts as success only when the body's statusCode field equals the
                        // integer 200. A string "200" or a missing field takes the failure branch,
                        // which only logs.
                        if (response != null && response.opt("statusCode") == 200) {
                            progressbar.dialog.dismiss()
                            println("Response on Success: " + response)
                            // The response can arrive after the fragment is detached;
                            // requireContext and getString would then throw, so the alert is shown
                            // only while it is still added.
                            if (isAdded) {
                                CommonFunction().callAlertDialog(
                                    requireContext(),
                                    getString(R.string.app_full),
                                    getString(R.string.msgLanguageAddedSuccessfully)
                                )
                            }


                        } else {
                            progressbar.dialog.dismiss()
                            println("Response on Failed: " + response)
                        }
                    }

                    // Network or parse errors are only logged, and the dialog is dismissed so the
                    // screen is not left blocked.
                    override fun onError(anError: ANError) {
                        println(anError.message)

                        progressbar.dialog.dismiss()
                    }
                })

    }else{
        Toast.makeText(
            requireContext(),
            requireContext().resources.getString(R.string.msgInterNetConnectionError),
            Toast.LENGTH_SHORT
        ).show()
    }
}


    /**
     * Each call builds a new layout manager and adapter over the same list, so the whole list is
     * redrawn after every change. An empty list hides the view instead.
     */
    private fun loadLanguageIfFound(){
        if(languageModelList.size>0) {
            (requireView().findViewById<View>(R.id.recycler_jobseeker_step1_language_list) as RecyclerView).setVisibility(
                View.VISIBLE
            )
            val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
            (mLayoutManager as LinearLayoutManager).setOrientation(RecyclerView.VERTICAL)
            (requireView().findViewById<View>(R.id.recycler_jobseeker_step1_language_list) as RecyclerView).setLayoutManager(
                mLayoutManager
            )
            (requireView().findViewById<View>(R.id.recycler_jobseeker_step1_language_list) as RecyclerView).setItemAnimator(
                DefaultItemAnimator()
            )

            // The adapter gets the list object itself, so later adds appear once this method runs
            // again.
            var languageListAdapter =
                JobSeekerLanguageListAdapter(languageModelList)
            (requireView().findViewById<View>(R.id.recycler_jobseeker_step1_language_list) as RecyclerView).adapter =
                languageListAdapter
        }else{
            (requireView().findViewById<View>(R.id.recycler_jobseeker_step1_language_list) as RecyclerView).setVisibility(
                View.GONE
            )
        }
    }
   }
