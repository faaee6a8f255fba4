/*
 * Shows the full details of one job post to a jobseeker and lets them apply for it. When the view
 * is created, the fragment hides the dashboard toolbar and wires the back arrow and the apply
 * button. If the device is online, it then asks JobDescriptionFragmentWorker for the job by jobID,
 * and the worker answers through the JobDescriptionFragmentResponse callbacks. The success
 * callback maps the "response" object into a JobSeekerJoblistJobDetailModel kept in a field, and
 * loadJobDetailDataToControls fills text views and four horizontal lists from it. Applying needs a
 * complete global profile and a confirmed dialog, then a second worker call whose success shows a
 * reference number and disables the button.
 */
package det.anubandham.fragments.jobseekers.fragmentjobdetail

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.educationleveladapter.EducationLevelAdapter
import det.anubandham.adapters.commonadapter.eucationspecializationadapter.EducationSpecializationAdapter
import det.anubandham.adapters.commonadapter.profileexpdetailsskilladapter.ProfileExpDetailsKeyskillAdapter
import det.anubandham.adapters.jobseekersadapters.jobdetailsnatureandlocationadapter.JobDetailsNatureAndLocationAdater
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.EducationLevelModel
import det.anubandham.models.EducationSpecializationModel
import det.anubandham.models.KeySkillModel
import det.anubandham.models.jobseekersmodels.jobseekerjobapplicationresponsemodel.JobseekerjobApplicationResponseModel
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.JobSeekerJoblistJobDetailModel

import org.json.JSONObject

/**
 * Implements JobDescriptionFragmentResponse so that each worker created here can report both the
 * detail request and the apply request back to this instance; jobID and the two flags are read
 * when the view is created, so they have to be set before the fragment is shown.
 */
class JobDescriptionFragment : Fragment(), JobDescriptionFragmentResponse {

    /**
     * Chooses what the back arrow does: true hands the press to
     * DashboardActivity.backButtonClicked, false pops this fragment off the back stack.
     */
    var iscameFromDashboard : Boolean = false
    /**
     * When true the apply/favourite row is hidden, so controlEvents still wires the apply button
     * but the user cannot reach it.
     */
    var isCameFromEmployerPostedJobResponse : Boolean = false

    //local variables
    var jobID : Int? = null

    // Object Variables
    var jobSeekerJobListJobDetailModel: JobSeekerJoblistJobDetailModel? = null
    /**
     * Filled only by the apply success callback; callSuccessAlert reads its id as the application
     * reference number.
     */
    var jobseekerjobApplicationResponseModel : JobseekerjobApplicationResponseModel? = null
    /**
     * This list and the three below are cleared and refilled on each load, and the same list
     * instance is then handed to a new adapter.
     */
    var natureAndLocationList : ArrayList<String> = arrayListOf()
    var profileExpDetailsKeySkillList : ArrayList<KeySkillModel> = arrayListOf()
    var jobdetailsEducationLevelList : ArrayList<EducationLevelModel> = arrayListOf()
    var jobDetailsEducationSpecializationList : ArrayList<EducationSpecializationModel> = arrayListOf()

    /**
     * One progress dialog is shared by both requests; each of the four callbacks dismisses it, so
     * it is shown only right before a worker call.
     */
    var progressbar : CustomProgressBar = CustomProgressBar()
    var gson : Gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_job_description, container, false)
        return rootView
    }

    /**
     * prerequisites must run before controlEvents and both need the inflated view, because they
     * look up views through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Besides setting up the UI, this call also starts the network fetch of the job details.
        prerequisites()
        controlEvents()
    }

    private fun prerequisites(){

        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        println("Is Came check:"+iscameFromDashboard)

        // Back navigation depends on how the fragment was opened, as set in iscameFromDashboard.
        requireView().findViewById<ImageView>(R.id.img_jobdetails_back).setOnClickListener {
            if(iscameFromDashboard){
                (activity as DashboardActivity).backButtonClicked()
            }else {
                fragmentManager?.popBackStack()
            }
        }

        // Visibility is set in both branches, so a reused layout never keeps the state left by an
        // earlier job.
        if(isCameFromEmployerPostedJobResponse){
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_apply_fevourite).visibility =
                View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_apply_fevourite).visibility =
                View.VISIBLE
        }

        // The server fetch starts here, so the details load as soon as the view exists.
        initJobDetails()

    }

    private fun initJobDetails() {
        // Offline, only a toast is shown and no request or progress dialog starts, so the views
        // keep their layout defaults.
        if(CommonFunction().isOnline()){
            getJobDetailsFromServer()
        }else{
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getJobDetailsFromServer() {
        // Shown before the request; the matching success or failure callback dismisses it.
        progressbar.show(context,getString(R.string.msg_please_wait));
        // A fresh worker is created for each request with this fragment as the callback target;
        // jobID is passed as is, even when it is still null.
        JobDescriptionFragmentWorker(this).getJobDescriptionDetails(
            WebServiceFunction.URLJobDetailDescription,
            requireContext(),
            jobID
        )
    }

    private fun controlEvents() {
        requireView().findViewById<Button>(R.id.btn_jobdetails_apply_now).setOnClickListener {
            // Both profile flags must be exactly true; a null globalBasicUserProfileData makes
            // both checks false, and the user is told to build the profile instead.
            if(ConstantString.globalBasicUserProfileData?.isStepComplete == true &&  ConstantString.globalBasicUserProfileData?.isProfileComplete == true){
                println("Profile builds")
                callDisclaimer()
            }else{
                CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_name),getString(R.string.msgBuildProfileBeforeApplingJob))
            }
        }
    }

    private fun callDisclaimer() {
        // The confirmation text uses the loaded job title, e.g. a title "Clerk" gives "You are
        // applying for: Clerk"; before the details arrive it is just the prefix.
        var message = jobSeekerJobListJobDetailModel?.result?.jobPostTitle
        if(message == null){
            message = "You are applying for:"
        }else{
            message = "You are applying for: "+ message
        }
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(message)
        // Only "Yes" sends the application; "No" just closes the dialog with no further action.
        builder.setPositiveButton("Yes") { dialog, which ->
            applyForJob()
        }
        builder.setNegativeButton("No") { dialog, which ->
        }
        builder.create().show()
    }

    private fun applyForJob() {
        // Same connectivity guard as the detail fetch: offline, the apply request is not sent and
        // only a toast is shown.
        if(CommonFunction().isOnline()){
            applyForJobToServer()
        }else{
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun applyForJobToServer() {
        // Dismissed by onJobDescriptionJobApplyRequestResponseSuccess or
        // onJobDescriptionJobApplyRequestResponseFailed.
        progressbar.show(context,getString(R.string.msg_please_wait));
        JobDescriptionFragmentWorker(this).applyForJobToServer(
            WebServiceFunction.URLUserJobApplication,
            requireContext(),
            jobID
        )
    }

    /**
     * Builds the chip row in a fixed order: job nature, job level, then location. For example,
     * with isOutofGujarat true the list is [nature, level, "Outside Gujarat"]. A null name becomes
     * the text "null" through toString.
     */
    private fun loadNatureAndLocation() {
        natureAndLocationList.clear()

        natureAndLocationList.add(jobSeekerJobListJobDetailModel?.result?.jobNature?.name.toString())
        natureAndLocationList.add(jobSeekerJobListJobDetailModel?.result?.levelofJobob?.name.toString())

        // Outside Gujarat takes priority over isAllLocation; the district names are listed only
        // when neither flag is true.
        if(jobSeekerJobListJobDetailModel?.result?.isOutofGujarat == true){
            natureAndLocationList.add("Outside Gujarat")
        }else{
            if(jobSeekerJobListJobDetailModel?.result?.isAllLocation == true){
                natureAndLocationList.add("All Gujarat")
            }else{
                // In this branch jobPostLocations must not be null, or the !! throws a
                // NullPointerException; each district adds one chip.
                for(i in jobSeekerJobListJobDetailModel?.result?.jobPostLocations!!){
                    var districtName = i.district.name
                    natureAndLocationList.add(districtName.toString())
                }
            }
        }

        // Each list gets its own horizontal LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_nature_location).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_nature_location).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_nature_location)?.adapter = JobDetailsNatureAndLocationAdater(natureAndLocationList)
    }

    private fun loadJobDetailsKeysSkills() {
        profileExpDetailsKeySkillList.clear()

        // Requires both result and jobPostKeySkills to be non-null; each entry is copied into a
        // KeySkillModel holding the skill id and name.
        for(i in jobSeekerJobListJobDetailModel?.result!!.jobPostKeySkills!!){

            profileExpDetailsKeySkillList.add(KeySkillModel(
                keySkillID = i.keySkill.id,
                keySkillName = i.keySkill.name.toString()
            ))
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_keyskill).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_keyskill).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_jobdetails_keyskill)?.adapter = ProfileExpDetailsKeyskillAdapter(profileExpDetailsKeySkillList)
    }

    private fun loadEducationLevelList() {
        jobdetailsEducationLevelList.clear()

        // Only the last entry of jobPostEducations is used, and jobPostEducations must not be
        // null. An empty list leaves the education row empty but still attaches an adapter.
        val jobEduList = jobSeekerJobListJobDetailModel?.result?.jobPostEducations!!
        if(jobEduList.size>0){
            // The last entry can add up to two chips: first its minimum education level, then its
            // educationMaster when that has a non-empty name.
            if(jobEduList.last().minEducationLevel.name.toString().isNotEmpty()){

                jobdetailsEducationLevelList.add(EducationLevelModel(
                    educationLevelID = jobEduList.last().minEducationLevel?.id,
                    educationLevelName = jobEduList.last().minEducationLevel.name
                ))
            }

            // educationMaster is optional, so it is null-checked before its name is tested.
            if(jobEduList.last().educationMaster != null){
                if(!jobEduList.last().educationMaster?.name.isNullOrEmpty()){
                    jobdetailsEducationLevelList.add(EducationLevelModel(
                        educationLevelID = jobEduList.last().educationMaster?.id,
                        educationLevelName = jobEduList.last().educationMaster.name
                    ))
                }
            }
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_higher_education_level).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_higher_education_level).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_higher_education_level)?.adapter = EducationLevelAdapter(jobdetailsEducationLevelList)
    }

    private fun loadEducationSpecializationList() {
        jobDetailsEducationSpecializationList.clear()

        // Reads the same last education entry as loadEducationLevelList, but here it takes only
        // its specializationMaster.
        val jobSpecializationList = jobSeekerJobListJobDetailModel?.result?.jobPostEducations!!
        if(jobSpecializationList.size>0){
            // Adds at most one chip, and only when a specialization with a non-empty name exists;
            // its educationMasterId is carried along as the level id.
            if(jobSpecializationList.last().specializationMaster != null){
                if(!jobSpecializationList.last().specializationMaster?.name.isNullOrEmpty()){
                    jobDetailsEducationSpecializationList.add(EducationSpecializationModel(
                        educationSpecializationID = jobSpecializationList.last().specializationMaster?.id,
                        educationSpecializationName = jobSpecializationList.last().specializationMaster.name,
                        educationLevelID = jobSpecializationList.last().specializationMaster?.educationMasterId
                    ))
                }
            }
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_education_specialization).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_education_specialization).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_education_specialization)?.adapter = EducationSpecializationAdapter(jobDetailsEducationSpecializationList)
    }

    /**
     * Runs once the detail request succeeds: it dismisses the progress dialog first, then fills
     * the views.
     */
    override fun onJobDescriptionRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        val jsonParser = JsonParser()
        // The org.json object is re-serialised and parsed into a Gson tree, so that only its
        // "response" member is mapped onto the model.
        val gsonObject = jsonParser.parse(response.toString()) as JsonObject
        println(gsonObject)
        jobSeekerJobListJobDetailModel = gson.fromJson(gsonObject.get("response"), JobSeekerJoblistJobDetailModel::class.java)
        loadJobDetailDataToControls()
    }

    /**
     * Shows the server message in an alert; the exact text "Unauthorized, Please login again" also
     * logs the user out through DashboardActivity.
     */
    override fun onJobDescriptionRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // call alert
        CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)

        // Call Logout functionality

        if(response.equals("Unauthorized, Please login again")){
            (activity as DashboardActivity).callLogoutFunction()
        }
    }

    /**
     * Stores the parsed application response before callSuccessAlert, which reads its id for the
     * message.
     */
    override fun onJobDescriptionJobApplyRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        val jsonParser = JsonParser()
        val gsonObject = jsonParser.parse(response.toString()) as JsonObject
        println(gsonObject)
        jobseekerjobApplicationResponseModel = gson.fromJson(gsonObject.get("response"), JobseekerjobApplicationResponseModel::class.java)

        callSuccessAlert()
    }

    /**
     * Same handling as the detail failure: an alert with the message, and a logout on the exact
     * unauthorized text.
     */
    override fun onJobDescriptionJobApplyRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // call alert
        CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)

        // Call Logout functionality

        if(response.equals("Unauthorized, Please login again")){
            (activity as DashboardActivity).callLogoutFunction()
        }
    }

    /**
     * Copies the loaded model into the views; every field is reached through safe calls, and
     * toString turns missing numbers or names into the text "null".
     */
    private fun loadJobDetailDataToControls() {

        // Only the company name goes through replaceNullWithBlank before being displayed.
        requireView().findViewById<TextView>(R.id.tv_jobdetails_company_name).text = CommonFunction().replaceNullWithBlank(jobSeekerJobListJobDetailModel?.result?.userMaster?.userOrganisation?.organisationName.toString())
        requireView().findViewById<TextView>(R.id.tv_jobdetails_jobtitle).text = jobSeekerJobListJobDetailModel?.result?.jobPostTitle.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_numberofvacancies_value).text = jobSeekerJobListJobDetailModel?.result?.totalVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_total_experience_value).text = jobSeekerJobListJobDetailModel?.result?.minExperience.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_sector_value).text = jobSeekerJobListJobDetailModel?.result?.sectorMaster?.name.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_functionalarea_value).text = jobSeekerJobListJobDetailModel?.result?.sectorFunctionalArea?.name.toString()
        // Built with a string template, e.g. jobRefNo 1234 gives "Job Reference-ID: 1234".
        requireView().findViewById<TextView>(R.id.tv_jobdetail_jobreference_no).text = "Job Reference-ID: ${jobSeekerJobListJobDetailModel?.result?.jobRefNo}"
        // Date strings from the server pass through convertStringToDateAndInString before display,
        // as do the joining and birth dates below.
        requireView().findViewById<TextView>(R.id.tv_jobdetail_jobdetails_job_expiration_date).text = "Job Expiring On: ${CommonFunction().convertStringToDateAndInString(jobSeekerJobListJobDetailModel?.result?.expiringOn.toString())}"

        println(jobSeekerJobListJobDetailModel?.result.toString())
        requireView().findViewById<TextView>(R.id.tv_jobdetails_general_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.generalVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_st_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.stVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_sc_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.scVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_sebc_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.sebcVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_ph_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.phVacancy.toString()
        requireView().findViewById<TextView>(R.id.tv_jobdetails_ews_vacancies_value).text = jobSeekerJobListJobDetailModel?.result?.ewsVacancy.toString()

        // The six category vacancy values are filled above and then hidden here, so none of them
        // show on screen.
        requireView().findViewById<TextView>(R.id.tv_jobdetails_general_vacancies_value).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_jobdetails_st_vacancies_value).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_jobdetails_sc_vacancies_value).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_jobdetails_sebc_vacancies_value).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_jobdetails_ph_vacancies_value).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_jobdetails_ews_vacancies_value).visibility = View.GONE


        requireView().findViewById<TextView>(R.id.tv_jobdetails_proposed_salary_value).text = jobSeekerJobListJobDetailModel?.result?.proposedSalary.toString()
        // The boolean flags show "YES" only when exactly true; false or null shows "NO".
        requireView().findViewById<TextView>(R.id.tv_jobdetails_jobfor_exservicemen_value).text = if (jobSeekerJobListJobDetailModel?.result?.isExServiceman == true) "YES" else "NO"
        requireView().findViewById<TextView>(R.id.tv_jobdetails_jobfor_differentlyabled_value).text = if (jobSeekerJobListJobDetailModel?.result?.isPwd == true) "YES" else "NO"
        requireView().findViewById<TextView>(R.id.tv_jobdetails_field_job_value).text = if (jobSeekerJobListJobDetailModel?.result?.isFieldJob == true) "YES" else "NO"
        requireView().findViewById<TextView>(R.id.tv_jobdetails_travelling_job_value).text = if (jobSeekerJobListJobDetailModel?.result?.isTravellingJob == true) "YES" else "NO"
        // A missing gender restriction is shown as "All".
        if(jobSeekerJobListJobDetailModel?.result?.gender == null){
            requireView().findViewById<TextView>(R.id.tv_jobdetails_gender_value).text = "All"
        }else{
            requireView().findViewById<TextView>(R.id.tv_jobdetails_gender_value).text = jobSeekerJobListJobDetailModel?.result?.gender?.name.toString()
        }

        requireView().findViewById<TextView>(R.id.tv_jobdetails_desk_job_value).text = if (jobSeekerJobListJobDetailModel?.result?.isDeskJob == true) "YES" else "NO"

        requireView().findViewById<TextView>(R.id.tv_jobdetails_approx_joinon_value).text = CommonFunction().convertStringToDateAndInString(jobSeekerJobListJobDetailModel?.result?.approxJoiningOn.toString())

        // Set Nature of job and Location:
        loadNatureAndLocation()

        // Set Keysills list:
        loadJobDetailsKeysSkills()

        // Education level list
        loadEducationLevelList()

        // Education Specialization list
        loadEducationSpecializationList()

        // Set Description:
        requireView().findViewById<TextView>(R.id.tv_jobdetails_job_description).text = jobSeekerJobListJobDetailModel?.result?.jobDescription.toString()

        // Set Employers Image:

        val imgURL = jobSeekerJobListJobDetailModel?.result?.userMaster?.userOrganisation?.organisationPhoto?.mediaUrl
        // The logo is loaded only when the URL's string form is non-empty; Picasso shows the
        // no_image_employer placeholder until the load finishes.
        if(imgURL.toString().isNotEmpty()){
            Picasso.get().load(imgURL).placeholder(R.drawable.no_image_employer).into(requireView().findViewById<ImageView>(R.id.img_jobdetails_company_logo))
        }

        // Check isagepreference
        if(jobSeekerJobListJobDetailModel?.result?.isAgePreference == true){
            // With an age preference the min/max age block is shown and the date-of-birth block
            // hidden; otherwise the reverse, so only one block is visible.
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_age_reference).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_dateofbirth).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.tv_jobdetails_age_minimum).text = jobSeekerJobListJobDetailModel?.result?.minAge.toString()
            requireView().findViewById<TextView>(R.id.tv_jobdetails_age_maximum).text = jobSeekerJobListJobDetailModel?.result?.maxAge.toString()
        }else{
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_age_reference).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llayout_jobdetails_dateofbirth).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_jobdetails_dob_from_value).text = CommonFunction().convertStringToDateAndInString(jobSeekerJobListJobDetailModel?.result?.minDOB.toString())
            var dob = jobSeekerJobListJobDetailModel?.result?.maxDOB
            // maxDOB is optional; when it is null the "to" date is blanked instead of keeping old
            // text.
            if(dob != null){
                requireView().findViewById<TextView>(R.id.tv_jobdetails_dob_to_value).text = CommonFunction().convertStringToDateAndInString(dob.toString())
            }else{
                requireView().findViewById<TextView>(R.id.tv_jobdetails_dob_to_value).text = ""
            }

        }

        // Change button color as per already applied requirement

        var userJobApplicationList = jobSeekerJobListJobDetailModel?.result?.userJobApplications
        println(userJobApplicationList?.size)
        var applyNowButton : Button = requireView().findViewById<Button>(R.id.btn_jobdetails_apply_now)
        // userJobApplications must not be null here, or the !! throws. Any entry means the user
        // already applied, giving a disabled blue "Already Applied" button; none gives an enabled
        // "Apply Now".
        if(userJobApplicationList?.size!! >0){
            applyNowButton.text = "Already Applied"
            applyNowButton.setBackgroundResource(R.drawable.btn_full_color_blue)
            applyNowButton.isEnabled = false
        }else{
            applyNowButton.text = "Apply Now"
            applyNowButton.setBackgroundResource(R.drawable.btn_full_color)
            applyNowButton.isEnabled = true
        }


    }

    /**
     * The reference number comes from the model stored by the apply success callback.
     */
    private fun callSuccessAlert() {
        var message = "Your application is successfully submitted. Your application reference NO is : ${jobseekerjobApplicationResponseModel?.id} "

        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(message)
        // Pressing OK only updates the button locally; the job details are not fetched again.
        builder.setPositiveButton("OK") { dialog, which ->
            refreshView()
        }
        builder.create().show()
    }

    /**
     * Sets the button to the same state that loadJobDetailDataToControls sets when an application
     * already exists, so a repeat apply is blocked without a server round trip.
     */
    private fun refreshView() {
        var applyNowButton : Button = requireView().findViewById<Button>(R.id.btn_jobdetails_apply_now)
        applyNowButton.text = "Already Applied"
        applyNowButton.setBackgroundResource(R.drawable.btn_full_color_blue)
        applyNowButton.isEnabled = false
    }


}
