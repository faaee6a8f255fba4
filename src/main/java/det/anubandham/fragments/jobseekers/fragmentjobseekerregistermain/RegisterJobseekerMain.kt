/*
 * Runs a multi-step job seeker profile wizard inside one fragment. The registrationSteps counter
 * decides which stacked child form the single submit button validates, and the answers collect in
 * a shared JobSeekerProfileRegisterModel. Steps 0, 3 and 4 advance at once after local checks,
 * while steps 1, 2, 5 and 6 build org.json requests and post them through
 * RegisterJobseekerMainWorker, and only the matching success callback moves the counter on. Each
 * load method adds the next child form under a tag that the following validator checks before it
 * reads that form's views by id, and most load methods also refresh the green progress indicators.
 * Global state in ConstantString supplies user ids and earlier profile data; after the last post
 * succeeds, the completion flags are set and the dashboard replaces the wizard.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.models.JobSeekerProfileRegisterModel
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts the wizard. The child forms are stacked into fragment_child, and this class reads their
 * views directly by id, so each child layout must contain the ids read here. It implements
 * RegisterJobseekerMainResponse and passes itself to the worker, which is how server results for
 * the posting steps come back.
 */
class RegisterJobseekerMain : Fragment(), RegisterJobseekerMainResponse {
    /**
     * Read only once, in prerequisites during onViewCreated, so a caller must set it before the
     * view is created. When true, a back arrow is shown that pops the parent fragment manager's
     * back stack.
     */
    var isCameFromEditProfile: Boolean = false
    /**
     * Values in use: 0 personal details, 1 photos, 2 address, 3 education, 4 pass-through, 5
     * physical and disability, 6 job preferences, 7 finished. Only the load methods and
     * updateProcessUIOnFinalStep assign it. Network steps advance only inside a success callback,
     * so a failed post leaves the value unchanged and the next press repeats the same request.
     */
    var registrationSteps = 0 //init by 0 and complet all steps on success then 7 press
    /**
     * One dialog is shared by all four server posts. Each post shows it before calling the worker,
     * and each callback below dismisses it through progressbar.dialog.
     */
    var progressbar = CustomProgressBar()
    /**
     * Used by the inline convert helpers. It must stay non-private, because a public inline
     * function may only reference public members.
     */
    var gson: Gson = Gson()
    /**
     * Accumulates answers across all steps. Each step writes only its own fields, but requests can
     * read fields set elsewhere, such as the date of birth stored by onDateOfBirthSelect and sent
     * in the step-1 request.
     */
    var jobSeekerProfileRegisterModel = JobSeekerProfileRegisterModel()
    /**
     * Filled only by the selection callbacks at the end of the class and turned into JSON objects
     * in step 6; nothing in this class removes entries from it or from the two lists below.
     */
    var preferedLocationListSelected = ArrayList<DistrictListItem>()
    var preferedSectorListSelected = ArrayList<AppObjectTypeModel>()
    var preferedKeyskillsListSelected = ArrayList<AppObjectTypeModel>()

    /**
     * The inflated layout provides the fragment_child container, the btn_submitSteps button and
     * the img_step and view_step indicators that the rest of the class looks up with
     * requireView().
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_jobseeker_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init First Step
        loadStepFragmentAutoFatchData()
        // Runs after the first child has been queued, so the step-0 form is already on its way
        // into the container when the submit listener that reads it is attached.
        prerequisites()
    }

    /**
     * Adds the step-0 personal details form with tag step1Fragment, which getAndValidateStep1Data
     * checks before reading any field. The commit is asynchronous, so the child is attached after
     * the current main-thread work finishes.
     */
    private fun loadStepFragmentAutoFatchData() {
        val step1AutoFatchDataFragment = Step1JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step1AutoFatchDataFragment, "step1Fragment").commit()
    }

    /**
     * Hides the activity toolbar for the wizard; updateProcessUIOnFinalStep shows it again. The
     * cast followed by !! throws if the fragment is not attached to a DashboardActivity.
     */
    private fun prerequisites() {
        (activity as DashboardActivity?)!!.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        if (isCameFromEditProfile) {
            requireView().findViewById<ImageView>(R.id.img_jobseeker_register_back).visibility = View.VISIBLE
            // Pops the parent fragment manager's back stack, leaving the wizard; the current
            // step's answers are not posted.
            requireView().findViewById<ImageView>(R.id.img_jobseeker_register_back).setOnClickListener { fragmentManager?.popBackStack() }

        } else {

            requireView().findViewById<ImageView>(R.id.img_jobseeker_register_back).visibility = View.GONE

        }
        setControlsEvents()
    }

    /**
     * A single button drives every step: the current counter value picks which validator runs on
     * each press.
     */
    private fun setControlsEvents() {
        requireView().findViewById<Button>(R.id.btn_submitSteps).setOnClickListener {
            // There is no branch for 7, so after completion a press only reruns the indicator
            // refresh.
            when (registrationSteps) {
                0 -> {
                    getAndValidateStep1Data()
                }
                1 -> {
                    getAndValidateStep11Data()
                }
                2 -> {
                    getAndValidateStep2Data()
                }
                3 -> {
                    getAndValidateStep3Data()
                }
                4 -> {
                    getAndValidateStep4Data()
                }
                5 -> {
                    getAndValidateStep5Data()
                }
                6 -> {
                    getAndValidateStep6Data()
                }
            }
            // After a synchronous advance, the counter already holds the new value. For 0 to 1
            // this is the only refresh and changes nothing, because 1 has no branch. For network
            // steps the counter has not moved yet; the load method called from the success
            // callback refreshes again later.
            checkStepAndUpdateStepUI()

        }
    }


    /**
     * Steps are stacked with add, not replace, so earlier forms stay in the container beneath the
     * new one. findFragmentById then returns the most recently added one, which is why every
     * validator checks the tag first. Unlike the later loaders, this one does not refresh the
     * indicators itself.
     */
    private fun loadStep1PhotoOnDataPost() {
        val step11AutoFatchDataFragment = Step1JobSeekerPhotoUploadFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step11AutoFatchDataFragment, "step11Fragment").commit()
        // The counter moves to 1 immediately, with no server call; the photo step is the one that
        // sends the step-1 request.
        registrationSteps = 1
    }

    /**
     * Called only from the step-1 success callback. It adds a Step3JobSeekerFragment under the tag
     * step2Fragment, which is the tag getAndValidateStep2Data expects; tags, not class names, tie
     * a form to its validator.
     */
    private fun loadStep2OnDataPost() {
        val step3Fragment = Step3JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step3Fragment, "step2Fragment").commit()
        registrationSteps = 2
        checkStepAndUpdateStepUI()
    }

    /**
     * Called after the address post succeeds. The tag step4Fragment is what
     * getAndValidateStep3Data looks for at counter 3.
     */
    private fun loadStep3OnDataPost() {
        val step4Fragment = Step4JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step4Fragment, "step4Fragment").commit()
        registrationSteps = 3
        checkStepAndUpdateStepUI()
    }

    /**
     * Added without a tag. getAndValidateStep4Data never reads this form; it only advances to the
     * next step.
     */
    private fun loadStep4OnDataPost() {
        val step5Fragment = Step5JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step5Fragment).commit()
        registrationSteps = 4
        checkStepAndUpdateStepUI()
    }

    /**
     * Adds a Step2JobSeekerFragment tagged step5Fragment; this is the physical attributes form
     * that getAndValidateStep5Data reads at counter 5.
     */
    private fun loadStep5OnDataPost() {
        val step2Fragment = Step2JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step2Fragment, "step5Fragment").commit()
        registrationSteps = 5
        checkStepAndUpdateStepUI()
    }

    /**
     * Reached only from the step-5 success callback. It shows the job preference form tagged
     * step6Fragment and relabels the button, because the next press sends the final request.
     */
    private fun loadStep6OnDataPost() {
        val step7Fragment = Step7JobSeekerFragment()
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_child, step7Fragment, "step6Fragment").commit()
        registrationSteps = 6
        checkStepAndUpdateStepUI()
        changeSubmitConfig()
    }

    private fun changeSubmitConfig() {
        // Only the label changes; the same click listener still dispatches on the counter.
        requireView().findViewById<Button>(R.id.btn_submitSteps).setText(R.string.btn_submit)
    }

    /**
     * Turns indicators green for completed steps. At counter n from 2 to 6, img_step_1 through
     * img_step_(n-1) and view_step_1 through view_step_(n-1) change; at 4, for example, items 1 to
     * 3 change. At 7, img_step_1 through img_step_6 and view_step_1 through view_step_5 change.
     * Counters 0 and 1 change nothing. It only ever sets green and never resets a colour.
     */
    private fun checkStepAndUpdateStepUI() {
        if (registrationSteps == 2) {
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
        } else if (registrationSteps == 3) {
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_2).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_2).setBackgroundResource(R.color.custom_darks_green)

        } else if (registrationSteps == 4) {
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_2).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_2).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_3).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_3).setBackgroundResource(R.color.custom_darks_green)

        } else if (registrationSteps == 5) {
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_2).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_2).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_3).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_3).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_4).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_4).setBackgroundResource(R.color.custom_darks_green)

        } else if (registrationSteps == 6) {
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_2).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_2).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_3).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_3).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_4).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_4).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_5).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_5).setBackgroundResource(R.color.custom_darks_green)

        } else if (registrationSteps == 7) {
            // Counter 7 is set only by updateProcessUIOnFinalStep after the final post succeeds.
            requireView().findViewById<ImageView>(R.id.img_step_1).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_1).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_2).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_2).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_3).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_3).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_4).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_4).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_5).setImageResource(R.drawable.ic_green_circle)
            requireView().findViewById<View>(R.id.view_step_5).setBackgroundResource(R.color.custom_darks_green)
            requireView().findViewById<ImageView>(R.id.img_step_6).setImageResource(R.drawable.ic_green_circle)

        }
    }


    /**
     * Reads the topmost child in fragment_child and validates it only when its tag is
     * step1Fragment. With any other tag, or with no child yet, the press does nothing apart from
     * the indicator refresh.
     */
    private fun getAndValidateStep1Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step1Fragment") {
                //Now Validate All Data and Req for model
                checkAllDataValidationForStep1Fragment(step1FramentData)
            }
        }
    }

    /**
     * Same gate for the photo form tagged step11Fragment at counter 1.
     */
    private fun getAndValidateStep11Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step11Fragment") {
                //Now Validate All Data and Req for model
                checkAllDataValidationForStep11Fragment(step1FramentData)
            }
        }
    }

    /**
     * Checks the required fields in a fixed order and shows an alert only for the first one that
     * CommonFunction().isNullOrEmpty flags, so the user fixes one field per press. Middle name,
     * last name, email, religion and the economically weaker field are not required here. Nothing
     * goes to the server yet: on success the answers go into the model and the counter moves to 1.
     */
    private fun checkAllDataValidationForStep1Fragment(step1FramentData: Fragment) {
        if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_firstname).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgEnterFirstname)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_gender).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectGender)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_dateOfBirth).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectDOB)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_castCategory).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectCategories)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_mobile).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgEnterValidMobileNumber)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_uidtype).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectUIDType)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_uidnumber).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgEnterUIDNumber)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_current_status).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectCurrentStatus)
            )
        } else {
            //Now Do Model things and pass it Next Step
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredFirstName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_firstname).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMiddleName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_middlename).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredLastName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_lastname).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredGenderName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_gender).text.toString()
            )
            // Maps the displayed gender name to its id by scanning the app object list. Each match
            // overwrites the stored id, so the last match wins; when nothing matches, the model
            // keeps whatever id it held before. The religion, category, UID type and status
            // lookups below work the same way.
            for (item in CommonFunction().getGenderListObjectFromAppObject()) {
                if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_gender).text.toString()) {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredGenderID = item.id
                }
            }
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMinorityName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_religion).text.toString()
            )
            for (item in CommonFunction().getMinorityListObjectFromAppObject()) {
                if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_religion).text.toString()) {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMinorityID = item.id
                }
            }
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCastCategoryName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_castCategory).text.toString()
            )
            for (item in CommonFunction().getCategoryListObjectFromAppObject()) {
                if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_castCategory).text.toString()) {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCastCategoryID = item.id
                }
            }
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredEmailID = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_email).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMobileNumber = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_mobile).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIDTypeName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_uidtype).text.toString()
            )
            for (item in CommonFunction().getUIDTypeListObjectFromAppObject()) {
                if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_uidtype).text.toString()) {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIDTypeID = item.id
                }
            }
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIDNumber = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_uidnumber).text.toString()
            )
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredEmploymentStatusName = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_current_status).text.toString()
            )
            for (item in CommonFunction().getEmploymentTypeListObjectFromAppObject()) {
                if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_current_status).text.toString()) {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredEmploymentStatusID = item.id
                }
            }
            // Stored as true only for the exact text Yes; empty or any other text, including a
            // different letter case, gives false.
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAreEconomicallyWeaker = (
                step1FramentData.requireView().findViewById<EditText>(R.id.et_step1_economical_weaker).text.toString() == "Yes"
            )

            // Step-1 Data Ends Photo Step Data Begin
            loadStep1PhotoOnDataPost()
        }
    }

    /**
     * Both id text views on the photo form must be non-empty. The profile picture is checked
     * first, so when both are empty only its alert appears.
     */
    private fun checkAllDataValidationForStep11Fragment(step1FramentData: Fragment) {
        if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<TextView>(R.id.tv_JobSeeker_profile_pic_id).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectProfilePic)
            )
        } else if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<TextView>(R.id.tv_JobSeeker_uid_document_id).text.toString())) {
            CommonFunction().callAlertDialog(
                requireContext(),
                resources.getString(R.string.app_full),
                resources.getString(R.string.msgSelectUIDPic)
            )
        } else {
            //Now Do Model things and pass it Next Step
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIPhotoID = (
                step1FramentData.requireView().findViewById<TextView>(R.id.tv_JobSeeker_uid_document_id).text.toString()
                    .toInt()
            )
            // Like the document id above, this text must parse as an integer; toInt throws
            // NumberFormatException otherwise, and nothing in this method catches it.
            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredProfilePhotoID = (
                step1FramentData.requireView().findViewById<TextView>(R.id.tv_JobSeeker_profile_pic_id).text.toString()
                    .toInt()
            )

            // Step-1 Data Ends and Go Post Data to Server
            upLoadStep1DataToServer()
        }
    }


    /**
     * Builds the step-1 request from the model and hands it to the worker. The counter stays at 1
     * until onJobSeekerRegisterStep1ProfileSuccess loads the address step. When offline, only a
     * toast appears and the press can simply be repeated.
     */
    private fun upLoadStep1DataToServer() {
        if (CommonFunction().isOnline()) {
            progressbar.show(requireContext(), getString(R.string.msg_please_wait))
            val paramsObject = JSONObject()
            // putOpt skips null values, so if the global basic profile is null, the
            // applicationUserId key is left out rather than sent as null.
            paramsObject.putOpt("applicationUserId", ConstantString.globalBasicUserProfileData?.id)
            // These ids are sent as strings through toString(), whereas profilePhotoId and the two
            // unique type ids below go in with their own types.
            paramsObject.putOpt(
                "categoryId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCastCategoryID.toString()
            )
            // The date comes from onDateOfBirthSelect, not from the et_step1_dateOfBirth field
            // that validation checked for non-empty text.
            paramsObject.putOpt("dateOfBirth", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDob.toString())
            paramsObject.putOpt("email", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredEmailID)
            paramsObject.putOpt(
                "employmentStatusId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredEmploymentStatusID.toString()
            )
            paramsObject.putOpt("firstName", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredFirstName)
            paramsObject.putOpt(
                "genderId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredGenderID.toString()
            )
            paramsObject.putOpt(
                "isEconomicWeaker",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAreEconomicallyWeaker
            )
            // Sends the current global completion flag. This class sets it to true only after the
            // whole wizard finishes, in updateProcessUIOnFinalStep.
            paramsObject.putOpt("isProfileCompleted", ConstantString.globalBasicUserProfileData?.isProfileComplete)
            paramsObject.putOpt("lastName", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredLastName)
            paramsObject.putOpt("middleName", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMiddleName)
            paramsObject.putOpt(
                "minorityId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMinorityID.toString()
            )
            paramsObject.putOpt("mobile", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredMobileNumber)
            paramsObject.putOpt(
                "profilePhotoId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredProfilePhotoID
            )
            // Always sent as an empty string.
            paramsObject.putOpt("regNo", "")
            paramsObject.putOpt(
                "uniqueIdNumber",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIDNumber
            )
            paramsObject.putOpt(
                "uniqueTypeId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIDTypeID
            )
            paramsObject.putOpt(
                "uniqueTypePhotoId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredUIPhotoID
            )
            println("Step1 Request: $paramsObject")
            // The user id is appended to the base URL. If the global profile is null, string
            // concatenation appends the text null instead.
            val requestJobSeekersRegdURL = WebServiceFunction.URLUpDateStep1Profile + ConstantString.globalBasicUserProfileData?.id
            println("Step1 Request url: $requestJobSeekersRegdURL")
            // The worker receives this fragment as its response listener, together with the
            // prepared URL, body and context.
            RegisterJobseekerMainWorker(this).postStep1ProfileDataToServer(
                requestJobSeekersRegdURL,
                paramsObject,
                requireContext()
            )

        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Counter 2: reads the address form tagged step2Fragment with no required-field checks, fills
     * the model and posts it in the same press.
     */
    private fun getAndValidateStep2Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step2Fragment") {
                //Now Validate All Data and Req for model
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress1 = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step3_ca_address1).text.toString()
                )
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress2 = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step3_ca_address2).text.toString()
                )
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress3 = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step3_ca_address3).text.toString()
                )
                // City, district, pincode and state come from the previously loaded full profile,
                // not from the form. A null profile or communication block yields null, and putOpt
                // then omits those keys from the request.
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCityID = ConstantString.globalUserFullProfileDetails?.userCommunication?.cityId
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDistrictId = ConstantString.globalUserFullProfileDetails?.userCommunication?.districtId
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredPincode = ConstantString.globalUserFullProfileDetails?.userCommunication?.pincode
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredStateID = ConstantString.globalUserFullProfileDetails?.userCommunication?.stateId

                //TalukaID and City
                for (item in ConstantString.globalTalukaModelList) {
                    if (item.name == step1FramentData.requireView()
                            .findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).text.toString()
                    ) {
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredTalukaID = item.id
                    }
                }

                // The village list can be null here. A village whose name matches the city field
                // replaces the city id taken from the profile above.
                if (ConstantString.globalVillageModelList != null) {
                    for (item in ConstantString.globalVillageModelList) {
                        if (item.name == step1FramentData.requireView().findViewById<EditText>(R.id.et_step3_ca_city).text.toString()
                        ) {
                            jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCityID = item.id
                        }
                    }
                }


                //post Data of step2
                if (CommonFunction().isOnline()) {
                    progressbar.show(requireContext(), getString(R.string.msg_please_wait))
                    val paramsObject = JSONObject()
                    paramsObject.putOpt("userMasterId", ConstantString.globalBasicUserProfileData?.id)
                    paramsObject.putOpt(
                        "address1",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress1
                    )
                    paramsObject.putOpt(
                        "address2",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress2
                    )
                    paramsObject.putOpt(
                        "address3",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAddress3
                    )
                    paramsObject.putOpt("city", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCity)
                    paramsObject.putOpt(
                        "districtId",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDistrictId
                    )
                    paramsObject.putOpt(
                        "pincode",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredPincode
                    )
                    paramsObject.putOpt("stateId", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredStateID)
                    paramsObject.putOpt("cityId", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCityID)
                        // talukaId is always present in the request. A positive id is sent as a
                        // number, while null or a value of zero or less becomes an empty string;
                        // for example, 12 gives 12 and 0 gives an empty string.
                        if (jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredTalukaID != null) {
                            if (jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredTalukaID!! > 0){
                                paramsObject.putOpt("talukaId", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredTalukaID)
                            }else{
                                paramsObject.putOpt("talukaId", "")
                            }
                        }else{
                            paramsObject.putOpt("talukaId", "")
                        }


                    println("Step1 Request: $paramsObject")
                    // Same URL pattern as step 1: the base URL plus the basic profile id.
                    val requestJobSeekersRegdURL =
                        WebServiceFunction.URLUpdateUserCommunication + ConstantString.globalBasicUserProfileData?.id
                    println("Step1 Request url: $requestJobSeekersRegdURL")
                    RegisterJobseekerMainWorker(this).postStep2ProfileDataToServer(
                        requestJobSeekersRegdURL,
                        paramsObject,
                        requireContext()
                    )

                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    /**
     * Counter 3: only checks that an education level was chosen on the form tagged step4Fragment.
     * Nothing is read into the model or posted, and on success the counter moves to 4
     * synchronously.
     */
    private fun getAndValidateStep3Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step4Fragment") {
                //Now Validate All Data and Req for model
                if (CommonFunction().isNullOrEmpty(step1FramentData.requireView().findViewById<EditText>(R.id.et_Step4_add_educationandtraning_edu_level).text.toString())) {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        resources.getString(R.string.app_full),
                        resources.getString(R.string.msgSelectEducationLevel)
                    )
                } else {
                    //pass to next with out do anythings here
                    loadStep4OnDataPost()
                }
            }
        }
    }

    /**
     * Counter 4 has no tag check and no validation; any press moves straight to the physical
     * attributes form at counter 5.
     */
    private fun getAndValidateStep4Data() {//Skip this is empty step
        loadStep5OnDataPost()
    }

    /**
     * Counter 5: weight and height are copied as text. Disability details are required only when
     * the differently abled field reads exactly Yes.
     */
    private fun getAndValidateStep5Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step5Fragment") {
                //Now Validate All Data and Req for model
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredWeight = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_weight).text.toString()
                )
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredHeight = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_heights).text.toString()
                )
                // Any text other than an exact Yes, including empty, takes the else branch below:
                // isDisability is sent as false and every disability field check is skipped.
                if (step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently).text.toString() == "Yes") {
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisDisability = true
                    // Things to do if Yes
                    if (step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_number).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issueby).text.toString() != ""
                        && step1FramentData.requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate).text.toString() != ""
                    ) {

                        // Reached only when all seven disability fields are non-empty. Each
                        // dropdown name is mapped to its id, stored as a string, and the last
                        // match wins.
                        for (item in CommonFunction().getDisabilitiesTypeListObjectFromAppObject()) {
                            if (item.name == step1FramentData.requireView()
                                    .findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type).text.toString()
                            ) {
                                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDisabilityTypeId = item.id.toString()
                            }
                        }

                        for (item in CommonFunction().getAdditionalDisabilitiesTypeListObjectFromAppObject()) {
                            if (item.name == step1FramentData.requireView()
                                    .findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type).text.toString()
                            ) {
                                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAdditionalDisabilityTypeId = item.id.toString()
                            }
                        }

                        for (item in CommonFunction().getPartialDisabilitiesTypeListObjectFromAppObject()) {
                            if (item.name == step1FramentData.requireView()
                                    .findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull).text.toString()
                            ) {
                                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredLevelMastersId = item.id.toString()
                            }
                        }

                        for (item in CommonFunction().getDisabilitiesPercentageListObjectFromAppObject()) {
                            if (item.name == requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage).text.toString()) {
                                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredPercentageMasterId = item.id.toString()
                            }
                        }

                        // The certificate number, issuer and issue date are stored as typed, with
                        // no format check.
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateNumber = (
                            step1FramentData.requireView()
                                .findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_number).text.toString()
                        )
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateIssuedBy = (
                            step1FramentData.requireView()
                                .findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issueby).text.toString()
                        )
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateIssuedDate = (
                            step1FramentData.requireView()
                                .findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate).text.toString()
                        )

                        // Go Next with post this data
                        uploadStep5DataToServer()
                    } else {
                        // Shown when any one of the seven fields is empty. Nothing is posted and
                        // the counter stays at 5.
                        CommonFunction().callAlertDialog(
                            requireContext(),
                            getString(R.string.app_full),
                            getString(R.string.msgDisbilityDetailMendatory)
                        )

                    }
                } else {
                    // Disability fields already in the model from an earlier Yes attempt are not
                    // cleared here, so they still go into the request.
                    jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisDisability = false
                    uploadStep5DataToServer()
                }
            }
        }
    }

    /**
     * Posts the physical attributes and disability data. The step-5 success callback then loads
     * the job preference form.
     */
    private fun uploadStep5DataToServer() {
        if (CommonFunction().isOnline()) {
            progressbar.show(requireContext(), getString(R.string.msg_please_wait))
            val paramsObject = JSONObject()
            paramsObject.putOpt("userMasterId", ConstantString.globalBasicUserProfileData?.id)
            paramsObject.putOpt(
                "additionalDisabilityTypeId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredAdditionalDisabilityTypeId
            )
            paramsObject.putOpt(
                "certificateIssuedBy",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateIssuedBy
            )
            paramsObject.putOpt(
                "certificateNumber",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateNumber
            )
            paramsObject.putOpt(
                "certificateissuedDate",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredCertificateIssuedDate
            )
            paramsObject.putOpt(
                "disabilityTypeId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDisabilityTypeId
            )
            paramsObject.putOpt("height", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredHeight)
            paramsObject.putOpt(
                "isCertificate",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisCertificate
            )
            paramsObject.putOpt(
                "isDisability",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisDisability
            )
            paramsObject.putOpt(
                "levelMastersId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredLevelMastersId
            )
            paramsObject.putOpt(
                "percentageMasterId",
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredPercentageMasterId
            )
            paramsObject.putOpt("weight", jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredWeight)

            println("Step1 Request: $paramsObject")
            // Existing disability data is updated, otherwise it is created
            if (ConstantString.globalUserFullProfileDetails?.userDisability != null) {
                // The update path appends the basic profile id to the URL and calls
                // postStep5ProfileDataToServer; the create path below posts to a fixed URL through
                // a different worker method.
                val requestJobSeekersRegdURL =
                    WebServiceFunction.URLUserDisabilityUpdate + ConstantString.globalBasicUserProfileData?.id
                println("Step1 Request url: $requestJobSeekersRegdURL")
                RegisterJobseekerMainWorker(this).postStep5ProfileDataToServer(
                    requestJobSeekersRegdURL,
                    paramsObject,
                    requireContext()
                )
            } else {
                val requestJobSeekersRegdURL = WebServiceFunction.URLUserDisabilityPosts
                println("Step1 Request url: $requestJobSeekersRegdURL")
                RegisterJobseekerMainWorker(this).postStep5ProfilePostDataToServer(
                    requestJobSeekersRegdURL,
                    paramsObject,
                    requireContext()
                )
            }

        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Counter 6: collects the job preferences with no required-field checks, rebuilds the
     * preference lists and sends the final request.
     */
    private fun getAndValidateStep6Data() {
        val step1FramentData = childFragmentManager.findFragmentById(R.id.fragment_child)
        if (step1FramentData != null) {
            if (step1FramentData.tag == "step6Fragment") {
                //Now Validate All Data and Req for model
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredavailableToJoin = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step7_jobpreference_availabletojoin).text.toString()
                )

                jobSeekerProfileRegisterModel.userJobSeekerProfileRegistereddesiredToRelocate = (
                    step1FramentData.requireView().findViewById<CheckBox>(R.id.checkBox_step7_desiredTorelocate).isChecked()
                )

                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredexpectedSalary = (
                    step1FramentData.requireView().findViewById<EditText>(R.id.et_step7_jobpreference_expected_salary).text.toString()
                )

                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisCurrentlySeekingJob = (
                    step1FramentData.requireView()
                        .findViewById<CheckBox>(R.id.checkBox_step7_iscurrentlylookingforjob).isChecked()
                )

                // Set to true unconditionally; no checkbox is read for this value.
                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisTermsandCondi = true

                // The !! throws if the nature-of-course list is null. Otherwise the id of the
                // matching name is stored as a string, and the last match wins.
                for (item in CommonFunction().getNatureOfCourseListObjectFromAppObject()!!) {
                    if (item.name == step1FramentData.requireView()
                            .findViewById<EditText>(R.id.et_step7_jobpreference_desiredjobnature).text.toString()
                    ) {
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredJobNatureID = item.id.toString()
                    }
                }

                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredlookingforDeskJob = (
                    step1FramentData.requireView()
                        .findViewById<CheckBox>(R.id.checkBox_step7_lookingfordeskjob)
                        .isChecked()
                )

                jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredtravellingJob = (
                    step1FramentData.requireView().findViewById<CheckBox>(R.id.checkBox_step7_travelingjob)
                        .isChecked()
                )

                // Add selections from the callbacks to the model
                jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredKeySkills.clear()
                // The model lists are cleared before rebuilding, so a repeated press after a
                // failed post does not send every entry twice. The selection lists themselves are
                // not cleared.
                jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredLocations.clear()
                jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredSectors.clear()
                if (preferedKeyskillsListSelected.isNotEmpty()) {
                    for (itemKeySkill in preferedKeyskillsListSelected) {
                        // Each selected key skill becomes one object with id 0, plus its skill id,
                        // checked state and name; two selected skills, for example, yield two
                        // objects.
                        val paramsObject = JSONObject()
                        paramsObject.putOpt("keySkillId", itemKeySkill.id)
                        paramsObject.putOpt("id", "0")
                        paramsObject.putOpt("checked", itemKeySkill.isSelected)
                        paramsObject.putOpt("name", itemKeySkill.name)
                        jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredKeySkills
                            .add(paramsObject)
                    }
                }

                if (preferedLocationListSelected.isNotEmpty()) {
                    for (itemLocation in preferedLocationListSelected) {
                        // Location objects carry districtId and locationIsSelected in place of the
                        // skill and sector ids and isSelected used for the other two lists.
                        val paramsObject = JSONObject()
                        paramsObject.putOpt("id", "0")
                        paramsObject.putOpt("districtId", itemLocation.id)
                        paramsObject.putOpt("checked", itemLocation.locationIsSelected)
                        jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredLocations
                            .add(paramsObject)
                    }
                }

                if (preferedSectorListSelected.isNotEmpty()) {
                    for (itemSector in preferedSectorListSelected) {
                        val paramsObject = JSONObject()
                        paramsObject.putOpt("id", "0")
                        paramsObject.putOpt("sectorId", itemSector.id)
                        paramsObject.putOpt("checked", itemSector.isSelected)
                        jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredSectors
                            .add(paramsObject)
                    }
                }


                // Post Final Data On Server
                if (CommonFunction().isOnline()) {
                    progressbar.show(requireContext(), getString(R.string.msg_please_wait))
                    val paramsObject = JSONObject()
                    paramsObject.putOpt("userMasterId", ConstantString.globalBasicUserProfileData?.id)
                    paramsObject.putOpt(
                        "availableToJoin",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredavailableToJoin
                    )
                    paramsObject.putOpt(
                        "desiredToRelocate",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegistereddesiredToRelocate
                    )
                    paramsObject.putOpt(
                        "expectedSalary",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredexpectedSalary
                    )
                    paramsObject.putOpt(
                        "isCurrentlySeekingJob",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisCurrentlySeekingJob
                    )
                    paramsObject.putOpt(
                        "isTermsandCondi",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredisTermsandCondi
                    )
                    paramsObject.putOpt(
                        "jobNatureId",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredJobNatureID
                    )
                    paramsObject.putOpt(
                        "lookingforDeskJob",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredlookingforDeskJob
                    )
                    paramsObject.putOpt(
                        "travellingJob",
                        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredtravellingJob
                    )
                    // Nothing in this class adds to the educations and functional areas lists, so
                    // they are sent with whatever the model already holds.
                    paramsObject.putOpt(
                        "userPreferredEducations",
                        JSONArray(jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredEducation)
                    )
                    paramsObject.putOpt(
                        "userPreferredFunctionalAreas",
                        JSONArray(jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredFunctionalAreas)
                    )
                    // A JSONArray built from a collection of JSONObjects nests them as objects,
                    // not as strings.
                    paramsObject.putOpt(
                        "userPreferredKeySkills",
                        JSONArray(jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredKeySkills)
                    )
                    paramsObject.putOpt(
                        "userPreferredLocations",
                        JSONArray(jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredLocations)
                    )
                    paramsObject.putOpt(
                        "userPreferredSectors",
                        JSONArray(jobSeekerProfileRegisterModel.userJobSeekerProfileUserPreferredSectors)
                    )

                    println("Step1 Request: $paramsObject")
                    // Existing job preference is updated, otherwise it is created
                    if (ConstantString.globalUserFullProfileDetails?.userJobPreference != null) {
                        // The update URL uses applicationUserId from the full profile, while every
                        // other request in this class uses the basic profile's id.
                        val requestJobSeekersRegdURL =
                            WebServiceFunction.URLUserJobPreferenceUpdate + ConstantString.globalUserFullProfileDetails?.applicationUserId
                        RegisterJobseekerMainWorker(this).postStep6ProfileUpdateDataToServer(
                            requestJobSeekersRegdURL,
                            paramsObject,
                            requireContext()
                        )
                    } else {
                        val requestJobSeekersRegdURL = WebServiceFunction.URLUserJobPreferencePost
                        println("Step1 Request url: $requestJobSeekersRegdURL")
                        RegisterJobseekerMainWorker(this).postStep6ProfilePostDataToServer(
                            requestJobSeekersRegdURL,
                            paramsObject,
                            requireContext()
                        )
                    }


                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    //Helpers Functions

    fun <T> T.serializeToMap(): Map<String, Any> {
        // Converts any value to a map through a Gson round trip: serialize to JSON, then parse
        // into Map<String, Any>. Numbers come back as Double, so a field holding 5 reads as 5.0.
        return convert()
    }

    /**
     * The reified O with an anonymous TypeToken subclass keeps the full generic target type at
     * runtime, so a target such as Map<String, Any> is parsed with its type arguments rather than
     * as a raw type.
     */
    inline fun <I, reified O> I.convert(): O {
        val json = gson.toJson(this)
        return gson.fromJson(json, object : TypeToken<O>() {}.type)
    }


    /**
     * Reverse of serializeToMap: the map is serialized to JSON and parsed into T, so its keys must
     * match the names Gson uses for T's fields.
     */
    inline fun <reified T> Map<String, Any>.toDataClass(): T {
        return convert()
    }


    /**
     * Runs only after the step-6 post succeeds. It colours all indicators, shows the success
     * alert, sets both global completion flags so that later requests reading them see true,
     * restores the toolbar that prerequisites hid, and replaces the main container with the
     * dashboard.
     */
    private fun updateProcessUIOnFinalStep() {
        registrationSteps = 7
        checkStepAndUpdateStepUI()

        CommonFunction().callAlertDialog(
            requireContext(),
            getString(R.string.app_full),
            getString(R.string.msgProfileCreatedSuccessfully)
        )
        ConstantString.globalBasicUserProfileData?.isProfileComplete = true
        ConstantString.globalBasicUserProfileData?.isStepComplete = true

        (activity as DashboardActivity?)!!.findViewById<Toolbar>(R.id.toolbar).visibility =
            View.VISIBLE

        // Uses the parent fragment manager. The wizard is replaced in R.id.main, and the
        // transaction goes on the back stack under DashboardMainFragment, so pressing back
        // reverses the replacement.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, DashboardMainFragment())?.addToBackStack("DashboardMainFragment")?.commit()
    }

    /**
     * Step-1 success: dismisses the shared dialog and adds the address form, which moves the
     * counter to 2.
     */
    override fun onJobSeekerRegisterStep1ProfileSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        loadStep2OnDataPost()
    }

    /**
     * The only failure callback that alerts the user. The counter stays at 1, so the next press
     * resends step 1.
     */
    override fun onJobSeekerRegisterStep1ProfileFailed(response: JSONObject) {
        println("Get Response On Error: $response")
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(
            requireContext(),
            getString(R.string.app_full),
            getString(R.string.msgRequestError)
        )
    }

    /**
     * Address success: adds the education form and moves the counter to 3.
     */
    override fun onJobSeekerRegisterStep2ProfileSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        loadStep3OnDataPost()
    }

    /**
     * Dismisses the dialog without showing an alert. The counter stays at 2, so pressing again
     * posts the address a second time.
     */
    override fun onJobSeekerRegisterStep2ProfileFailed(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }

    /**
     * Disability success: loads the job preference form, moves the counter to 6 and relabels the
     * button.
     */
    override fun onJobSeekerRegisterStep5ProfileSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        loadStep6OnDataPost()
    }

    /**
     * Dismisses the dialog only; the counter stays at 5, and the next press rebuilds and reposts
     * the step-5 request.
     */
    override fun onJobSeekerRegisterStep5ProfileFailed(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }

    /**
     * Final success: hands off to updateProcessUIOnFinalStep, which finishes the wizard.
     */
    override fun onJobSeekerRegisterStep6ProfileSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        updateProcessUIOnFinalStep()
    }

    /**
     * Dismisses the dialog only; the counter stays at 6, and the next press rebuilds the
     * preference lists from the selections and posts again.
     */
    override fun onJobSeekerRegisterStep6ProfileFailed(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }


    //for adding dynamic data step 6
    fun onPreferedLocationSelected(distList: ArrayList<DistrictListItem>) {
        // Appends rather than replaces, so passing the same district twice adds it twice, and step
        // 6 then sends two location objects for it.
        preferedLocationListSelected.addAll(distList)
    }

    fun onSectorsSelected(sectorsList: ArrayList<AppObjectTypeModel>) {
        // Appends in the same way as locations; each entry becomes one sector object in step 6.
        preferedSectorListSelected.addAll(sectorsList)
    }

    fun onKeyskillSelected(keyskillsList: ArrayList<AppObjectTypeModel>) {
        // Appends in the same way; each entry becomes one key skill object, with its name, in step
        // 6.
        preferedKeyskillsListSelected.addAll(keyskillsList)
    }

    /**
     * The only place the date of birth sent in the step-1 request is set; if this is never called,
     * the model's default value is sent.
     */
    fun onDateOfBirthSelect(dateOfBirth: String) {
        jobSeekerProfileRegisterModel.userJobSeekerProfileRegisteredDob = dateOfBirth
    }


}
