/*
 * Shows an employer one job seeker's full profile and lets the employer download it or shortlist
 * the candidate against one of the employer's posted jobs. On view creation it wires the controls
 * and asks FragmentEmployerCandidateDetailWorker for the profile. It also builds a horizontal tab
 * strip whose four entries each reveal one detail card. The worker answers through the
 * FragmentEmployerCandidateDetailResponse callbacks: a profile success stores the parsed profile
 * in ConstantString.globalUserFullProfileDetails, fills the header and address views, then chains
 * a request for the posted jobs, whose success feeds the shortlist job picker. The tab loaders and
 * the download action read that shared global profile, so they rely on the profile request having
 * finished. The progress dialog shown for the profile request stays up through the chained
 * posted-job request and is dismissed by that request's callbacks or by a profile failure.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.profileeducationandtraningadapter.ProfileEducationAndTrainingAdapter
import det.anubandham.adapters.commonadapter.profileeducationothercertificateadapter.ProfileEducationOtherCertificateAdapter
import det.anubandham.adapters.commonadapter.profileemploymenthistoryadapter.ProfileEmploymentHistoryAdapter
import det.anubandham.adapters.commonadapter.profilesectionadapter.ProfileSectionAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.commonfragments.fragmentprofiledownload.JobseekerProfileDownloadFragment
import det.anubandham.models.EmploymentHistoryModel
import det.anubandham.models.ProfileSectionsModel
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateListItem
import det.anubandham.models.employermodels.employerjobpostforsortlistmodel.EmployerJobPostForSortListItem
import det.anubandham.models.employermodels.employerjobpostforsortlistmodel.EmployerJobPostForSortListModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobSeekerFullProfileDetail
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEducationDetail
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserOtherEducationDetail

import kotlinx.android.synthetic.main.fragment_employer_candidate_detail.view.*

import org.json.JSONObject

/**
 * Passes itself to each FragmentEmployerCandidateDetailWorker it creates, so the worker's results
 * come back through the six success and failure overrides at the end of the class.
 */
class FragmentEmployerCandidateDetail : Fragment(),
    FragmentEmployerCandidateDetailResponse {

    /**
     * Must be assigned before the view is created, because onViewCreated already reads it. Its id
     * is the candidate fetched by default and is sent as userMasterId when shortlisting.
     */
    var candidateListItem: EmployerCandidateListItem? = null
    /**
     * Null until the posted-job request succeeds. The job picker and getSelectedJob both read its
     * response list.
     */
    var employerJobPostForSortListModel: EmployerJobPostForSortListModel? = null
    /**
     * The job chosen in the picker. It is left unchanged when the shortlist panel is reopened or
     * hidden, but submit still requires the picker text to be filled again.
     */
    var employerPostedJobItem: EmployerJobPostForSortListItem? = null
    var isCameFromDashboard: Boolean = false
    /**
     * When true, the action button is hidden and candidateID replaces candidateListItem's id as
     * the profile to fetch. It must be set before the view is created.
     */
    var isCameFromEmployerJobResponseCandidateList: Boolean = false
    /**
     * Backs the tab strip and is cleared and refilled each time setProfileJobSeekerSection runs,
     * so the tabs never duplicate.
     */
    var profileSectionList = ArrayList<ProfileSectionsModel>()
    var profileEducationAndTrainingList = ArrayList<UserEducationDetail>()
    var profileEducationOtherCertificateList = ArrayList<UserOtherEducationDetail>()
    var profileEmploymentHistoryList = ArrayList<EmploymentHistoryModel>()
    /**
     * Read only when isCameFromEmployerJobResponseCandidateList is true.
     */
    var candidateID: String = ""

    /**
     * One dialog instance serves every request, so each network path must end in
     * progressbar.dialog.dismiss().
     */
    var progressbar = CustomProgressBar()
    var mApp = MyAppGlobal()
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_employer_candidate_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because every step below uses requireView(), which
        // throws until a view exists.
        prerequisites()
    }

    /**
     * Order matters: listeners are wired before the profile request starts.
     * loadCommunicationDetails runs last, so the Communication Details card is the one visible on
     * first display. The tab strip exists before any profile data arrives, so a tab can be tapped
     * early.
     */
    private fun prerequisites() {
        (requireActivity() as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().img_employer_candidate_detail_back.setOnClickListener {
            (requireActivity() as DashboardActivity).backButtonClicked()
        }

        requireView().tv_employer_candidate_detail_title.text =
            getText(R.string.dashboard_employer_top_menu_candidate_search)


        // With focusable-in-touch-mode off, the first tap on the job field goes to its click
        // listener and opens the job popup instead of focusing the field for typing.
        requireView().et_employer_candidate_detail_shortlist_postedjob.isFocusableInTouchMode =
            false

        // Hiding the action button removes both the download and the shortlist actions for
        // candidates opened from a job's response list.
        if (isCameFromEmployerJobResponseCandidateList) {
            requireView().float_action_btn.visibility = View.GONE
        } else {
            requireView().float_action_btn.visibility = View.VISIBLE
        }
        controlEvents()
        loadCandidateProfile()
        setProfileJobSeekerSection()
        loadCommunicationDetails()

    }

    private fun controlEvents() {

        requireView().float_action_btn.setOnClickListener {
            // The popup is rebuilt from the menu resource on every tap, anchored to the action
            // button.
            val menu = PopupMenu(context, requireView().float_action_btn)
            menu.menuInflater.inflate(R.menu.menuemployercandidatedetailaction, menu.menu)
            menu.setOnMenuItemClickListener { menuitem ->


                when (menuitem.itemId) {

                    R.id.menu_candidate_detail_action_download_profile -> {
                        downloadCandidateProfile()

                    }

                    R.id.menu_candidate_detail_action_mark_as_shortlist -> {
                        markProfileAsShortList()
                    }

                }



                // Returning true marks the menu click as handled for both known items and any
                // other id.
                true
            }
            menu.show()
        }

        // A tap on the shortlist panel's own background dismisses it the same way the cancel
        // button does. The field text and the chosen job are left as they were.
        requireView().clayout_employer_candidate_detail_shortlist.setOnClickListener {
            requireView().clayout_employer_candidate_detail_shortlist.visibility = View.GONE
        }

        requireView().btn_employer_candidate_detail_shortlist_cancel.setOnClickListener {
            requireView().clayout_employer_candidate_detail_shortlist.visibility = View.GONE
        }

        requireView().et_employer_candidate_detail_shortlist_postedjob.setOnClickListener {
            val menu =
                PopupMenu(requireContext(), requireView().et_employer_candidate_detail_shortlist_postedjob)
            // The posted-job list is only fetched after the profile succeeds. Until
            // onEmployerPostedJobListForSortlistRequestResponseSuccess has stored it, the tap
            // opens nothing.
            for (item in employerJobPostForSortListModel?.response ?: return@setOnClickListener) {
                // Items carry only the title text, so a selection is matched back to its job by
                // title in getSelectedJob.
                menu.menu.add(item.jobPostTitle)
            }

            // The chosen title is written into the field and resolved to a job item before the
            // popup closes.
            menu.setOnMenuItemClickListener { menuitem ->
                val menuItemSelected = menuitem.title.toString()
                getSelectedJob(menuItemSelected)
                true
            }
            menu.show()
        }

        requireView().btn_employer_candidate_detail_shortlist_submit.setOnClickListener {

            // The field is cleared whenever the panel opens, so this blocks a submit until a job
            // has been picked in this panel session.
            if (requireView().et_employer_candidate_detail_shortlist_postedjob.text.isNullOrEmpty()) {
                return@setOnClickListener
            }

            println(employerPostedJobItem)
            // Also guards against a title that matched no job, which would leave the selection
            // null.
            if (employerPostedJobItem == null) {
                return@setOnClickListener
            }

            sendShortListCandidate()


        }
    }

    /**
     * Called only from the job popup, which is built only when the posted-job response list is
     * non-null, so the !! below cannot fail on that path. Every item is compared and none breaks
     * the loop, so with two jobs titled the same the later one in the list is chosen.
     */
    private fun getSelectedJob(title: String) {
        requireView().et_employer_candidate_detail_shortlist_postedjob.setText(title)
        for (item in employerJobPostForSortListModel?.response!!) {
            if (item.jobPostTitle == title) {
                employerPostedJobItem = item
            }
        }

    }

    private fun sendShortListCandidate() {
        // Offline, only a toast is shown and no request or progress dialog is started.
        if (CommonFunction().isOnline()) {
            sendShortListCandidateFromServer()
        } else {
            // No internet connection
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun sendShortListCandidateFromServer() {
        // Dismissed in either shortlist callback.
        progressbar.show(context, getString(R.string.msg_please_wait))
        val jsonSubmitEmployeeSortListDetails = JSONObject()
        // org.json's putOpt skips a pair whose value is null. A null jobPostId or
        // candidateListItem therefore drops that key from the body instead of sending a JSON null.
        // The id and jobStatusId values go as the string "0", not as numbers.
        jsonSubmitEmployeeSortListDetails.putOpt("id", "0")
        jsonSubmitEmployeeSortListDetails.putOpt("jobPostId", employerPostedJobItem?.id)
        jsonSubmitEmployeeSortListDetails.putOpt("userMasterId", candidateListItem?.id)
        jsonSubmitEmployeeSortListDetails.putOpt("jobStatusId", "0")
        FragmentEmployerCandidateDetailWorker(this).sendShortlistCandidateToServer(
            WebServiceFunction.URLEmployerShortlistListCandidate,
            requireContext(),
            jsonSubmitEmployeeSortListDetails
        )
    }

    /**
     * Takes the id from the shared global profile, not from candidateListItem. If no profile has
     * loaded, the string template turns the null into the text "null".
     */
    private fun downloadCandidateProfile() {
        val newFragment = JobseekerProfileDownloadFragment()
        newFragment.userProfileId =
            "${ConstantString.globalUserFullProfileDetails?.applicationUserId}"

        // fragmentManager is null once the fragment is detached, and then the safe calls skip the
        // transaction entirely. Otherwise the download screen replaces the main container and Back
        // returns here.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, newFragment as Fragment)
            ?.addToBackStack("JobseekerProfileDownloadFragment")
            ?.commit()

    }

    /**
     * Clearing the field forces a fresh job pick before submit is accepted, even though
     * employerPostedJobItem keeps the earlier choice.
     */
    private fun markProfileAsShortList() {
        requireView().clayout_employer_candidate_detail_shortlist.visibility = View.VISIBLE
        requireView().et_employer_candidate_detail_shortlist_postedjob.setText("")
    }

    private fun loadCandidateProfile() {
        // Offline, only the toast appears and the screen keeps whatever its layout shows, with no
        // profile data.
        if (CommonFunction().isOnline()) {
            loadCandidateProfileFromServer()
        } else {
            // No internet connection
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun loadCandidateProfileFromServer() {
        // Left showing through the chained posted-job request on success. Dismissed in the failure
        // callback otherwise.
        progressbar.show(context, getString(R.string.msg_please_wait))
        // The template makes a null item or id into the text "null", which is then sent as the id.
        var candidateId = "${candidateListItem?.id}"
        if (isCameFromEmployerJobResponseCandidateList) {
            candidateId = candidateID
        }
        FragmentEmployerCandidateDetailWorker(this).getEmployerCandidateProfileDetails(
            WebServiceFunction.URLJobSeekerFUllProfile,
            requireContext(),
            candidateId
        )
    }

    /**
     * Called after the profile callback has stored the parsed profile. Every nullable value is
     * turned into text through a template first, so a missing field reaches replaceNullWithBlank
     * as the word "null".
     */
    private fun fillCandidateProfileDetailToView() {
        val userProfile = ConstantString.globalUserFullProfileDetails

        // A template of a null URL yields "null", which is not empty. Only an actual empty-string
        // URL skips the image load. The placeholder shows while the image loads.
        if ("${userProfile?.profilePhoto?.mediaUrl}".isNotEmpty()) {
            Picasso.get()
                .load("${userProfile?.profilePhoto?.mediaUrl}")
                .placeholder(R.drawable.no_image_jobseeker)
                .into(requireView().img_employer_candidate_detail_profilepic)
        }

        // Joins first, middle and last name with single spaces, so the spaces remain even when a
        // part comes back blank.
        requireView().tv_employer_candidate_detail_full_name.text =
            "${CommonFunction().replaceNullWithBlank("${userProfile?.firstName}")} " +
                    "${CommonFunction().replaceNullWithBlank("${userProfile?.middleName}")} " +
                    "${CommonFunction().replaceNullWithBlank("${userProfile?.lastName}")}"

        requireView().tv_employer_candidate_detail_jobseeker_id.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.regNo}")

        requireView().tv_employer_candidate_detail_jobseeker_gender.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.gender?.name}")

        // Both the empty and the literal "null" forms are rejected before date conversion. In that
        // case the view keeps whatever text it already had.
        if ("${userProfile?.dateOfBirth}".isNotEmpty() && "${userProfile?.dateOfBirth}" != "null") {
            requireView().tv_employer_candidate_detail_jobseeker_dob.text = "${
                CommonFunction().convertStringToDateAndInString(
                    CommonFunction().replaceNullWithBlank("${userProfile?.dateOfBirth}")
                )
            }"
        }

        requireView().tv_employer_candidate_detail_jobseeker_employment_status.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.employmentStatusMaster?.name}")

        requireView().tv_employer_candidate_detail_jobseeker_total_experience.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userMiscellaneous?.experienceYears}")

        requireView().tv_card_employer_candidate_detail_ca_address1.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.address1}")

        requireView().tv_card_employer_candidate_detail_ca_address2.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.address2}")

        requireView().tv_card_employer_candidate_detail_ca_address3.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.address3}")

        // The city text is cleared explicitly when there is no city record, rather than left to
        // the template path.
        if (userProfile?.userCommunication?.cityMaster != null) {
            requireView().tv_card_employer_candidate_detail_ca_city.text =
                CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.cityMaster?.name}")
        } else {
            requireView().tv_card_employer_candidate_detail_ca_city.text =
                ""
        }

        requireView().tv_card_employer_candidate_detail_ca_district.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.district?.name}")

        // The state is reached through the district, so it relies on the district object carrying
        // its states record.
        requireView().tv_card_employer_candidate_detail_ca_state.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.district?.states?.name}")

        requireView().tv_card_employer_candidate_detail_ca_pincode.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.pincode}")

        requireView().tv_card_employer_candidate_detail_ca_subdistrict_taluka.text =
            CommonFunction().replaceNullWithBlank("${userProfile?.userCommunication?.taluka?.name}")


    }

    /**
     * The click callback dispatches on section_name, so these four titles must match the strings
     * compared below character for character. The numbers 1 to 4 passed alongside are not used for
     * dispatch.
     */
    private fun setProfileJobSeekerSection() {
        profileSectionList.clear()
        profileSectionList.add(ProfileSectionsModel("Communication Details", 1))
        profileSectionList.add(ProfileSectionsModel("Education & Training", 2))
        profileSectionList.add(ProfileSectionsModel("Employment Details", 3))
        profileSectionList.add(ProfileSectionsModel("Job Preferences", 4))

        var linearLayoutManager = LinearLayoutManager(activity)
        // Horizontal, so the four sections read as a tab strip.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().recyclerview_employer_candidate_detail_profile_section.layoutManager =
            linearLayoutManager
        requireView().recyclerview_employer_candidate_detail_profile_section.itemAnimator =
            DefaultItemAnimator()
        requireView().recyclerview_employer_candidate_detail_profile_section?.apply {
            adapter = ProfileSectionAdapter(profileSectionList) { itemDto ->
                println("${itemDto.section_name}")
                if (itemDto.section_name == "Communication Details") {
                    loadCommunicationDetails()
                } else if (itemDto.section_name == "Education & Training") {
                    loadEducation()
                } else if (itemDto.section_name == "Employment Details") {
                    loadEmploymentHistory()
                } else if (itemDto.section_name == "Job Preferences") {
                    loadJobSeekerJobPreference()
                }
            }
        }
    }

    /**
     * This and the three loaders below each show exactly one of the four cards and hide the other
     * three. Only this one loads no data, because its views are filled once by
     * fillCandidateProfileDetailToView.
     */
    private fun loadCommunicationDetails() {
        requireView().card_employer_candidate_detail_jobsekeer_communicationdetails.visibility =
            View.VISIBLE
        requireView().card_employer_candidate_detail_education.visibility = View.GONE
        requireView().card_employer_candidate_detail_employment_history.visibility = View.GONE
        requireView().card_profile_jobseeker_miscellaneous.visibility = View.GONE
    }

    private fun loadEducation() {
        requireView().card_employer_candidate_detail_jobsekeer_communicationdetails.visibility =
            View.GONE
        requireView().card_employer_candidate_detail_education.visibility = View.VISIBLE
        requireView().card_employer_candidate_detail_employment_history.visibility = View.GONE
        requireView().card_profile_jobseeker_miscellaneous.visibility = View.GONE

        // The list adapters are rebuilt from the global profile each time this tab is chosen.
        loadEducationAndTraning()
    }

    private fun loadEmploymentHistory() {
        requireView().card_employer_candidate_detail_jobsekeer_communicationdetails.visibility =
            View.GONE
        requireView().card_employer_candidate_detail_education.visibility = View.GONE
        requireView().card_employer_candidate_detail_employment_history.visibility = View.VISIBLE
        requireView().card_profile_jobseeker_miscellaneous.visibility = View.GONE
        loadEmploymentHistoryData()
    }

    private fun loadJobSeekerJobPreference() {
        requireView().card_employer_candidate_detail_jobsekeer_communicationdetails.visibility =
            View.GONE
        requireView().card_employer_candidate_detail_education.visibility = View.GONE
        requireView().card_employer_candidate_detail_employment_history.visibility = View.GONE
        requireView().card_profile_jobseeker_miscellaneous.visibility = View.VISIBLE
        loadJobSeekerJobPreferenceData()
    }

    /**
     * Requires the global profile and its education detail list to be non-null, since the !!
     * throws otherwise. With an empty list no adapter is set, so any adapter set earlier stays.
     * The certificate list is loaded afterwards in every case.
     */
    private fun loadEducationAndTraning() {
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().recycler_employer_candidate_detail_educations.layoutManager =
            linearLayoutManager
        requireView().recycler_employer_candidate_detail_educations.itemAnimator =
            DefaultItemAnimator()
        if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails?.size!! > 0) {
            requireView().recycler_employer_candidate_detail_educations?.apply {
                adapter = ProfileEducationAndTrainingAdapter(
                    ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails!!
                )
            }
        }
        loadOtherEducationCertificate()
    }

    /**
     * Same pattern and same non-null precondition as the education list, applied to the
     * other-certificate details.
     */
    private fun loadOtherEducationCertificate() {
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().recycler_candidate_detail_education_other_certificate.layoutManager =
            linearLayoutManager
        requireView().recycler_candidate_detail_education_other_certificate.itemAnimator =
            DefaultItemAnimator()
        if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userOtherEducationDetails?.size!! > 0) {
            requireView().recycler_candidate_detail_education_other_certificate?.apply {
                adapter = ProfileEducationOtherCertificateAdapter(
                    ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userOtherEducationDetails!!
                )
            }
        }
    }

    /**
     * Same pattern for employment records. The profile's userEmploymentMaster must be non-null
     * before this tab is opened.
     */
    private fun loadEmploymentHistoryData() {
        var linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().recycler_employer_candidate_detail_employment_history.layoutManager =
            linearLayoutManager
        requireView().recycler_employer_candidate_detail_employment_history.itemAnimator =
            DefaultItemAnimator()
        if (ConstantString.globalUserFullProfileDetails?.userEmploymentMaster?.size!! > 0) {
            requireView().recycler_employer_candidate_detail_employment_history?.apply {
                adapter = ProfileEmploymentHistoryAdapter(
                    ConstantString.globalUserFullProfileDetails?.userEmploymentMaster!!
                )
            }
        }
    }

    /**
     * Each flag is compared with == true, so a null preference object or null flag displays "NO"
     * exactly like false.
     */
    private fun loadJobSeekerJobPreferenceData() {
        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.desiredToRelocate == true) {
            requireView().tv_profile_jobsekeer_miscellaneous_desired_location.text = "YES"
        } else {
            requireView().tv_profile_jobsekeer_miscellaneous_desired_location.text = "NO"
        }

        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.lookingforDeskJob == true) {
            requireView().tv_profile_jobsekeer_miscellaneous_loking_for_desk_job.text = "YES"
        } else {
            requireView().tv_profile_jobsekeer_miscellaneous_loking_for_desk_job.text = "NO"
        }

        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.travellingJob == true) {
            requireView().tv_profile_jobsekeer_miscellaneous_travelling_job.text = "YES"
        } else {
            requireView().tv_profile_jobsekeer_miscellaneous_travelling_job.text = "NO"
        }

        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.isCurrentlySeekingJob == true) {
            requireView().tv_profile_jobsekeer_miscellaneous_is_currently_seeking_for_job.text =
                "YES"
        } else {
            requireView().tv_profile_jobsekeer_miscellaneous_is_currently_seeking_for_job.text =
                "NO"
        }


        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.isLookingforFieldjob == true) {
            requireView().tv_profile_jobsekeer_miscellaneous_is_field_job.text = "YES"
        } else {
            requireView().tv_profile_jobsekeer_miscellaneous_is_field_job.text = "NO"
        }


        requireView().tv_profile_jobsekeer_miscellaneous_desired_job_nature.text =
            "${
                CommonFunction().replaceNullWithBlank(
                    "${ConstantString.globalUserFullProfileDetails?.userJobPreference?.jobNature?.name}"
                )
            }"

        requireView().tv_profile_jobsekeer_miscellaneous_available_to_join_in.text =
            "${
                CommonFunction().replaceNullWithBlank(
                    "${ConstantString.globalUserFullProfileDetails?.userJobPreference?.availableToJoin}"
                )
            }"

        // Each entry is prepended, so the list is shown in reverse order
        var prefered_job_location = ""
        // A null preference, a null list or an empty list just leaves an empty string.
        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredLocations?.size ?: 0 > 0) {
            // Each name is written in front of the string built so far, followed by ", ".
            // dropLast(2) then removes the trailing separator.
            for (item in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredLocations!!) {
                // For districts [Pune, Nashik]: after Pune the text is "Pune, ", after Nashik it
                // is "Nashik, Pune, ", and the label shows "Nashik, Pune".
                prefered_job_location = "${item.districtMaster.name}, " + prefered_job_location
            }
        }
        // On an empty string dropLast(2) returns "" without error.
        requireView().tv_profile_jobsekeer_miscellaneous_prefered_job_location.text =
            prefered_job_location.dropLast(2)

        var preferedJobKeySkill = ""
        // The elvis operator binds tighter than >, so this reads as (size ?: 0) > 0, and a null
        // list skips the loop.
        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredKeySkills?.size ?: 0 > 0) {
            for (keySkill in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredKeySkills!!) {
                // Skills [Java, SQL] build "SQL, Java, ", shown as "SQL, Java".
                preferedJobKeySkill = "${keySkill.keySkills.name}, " + preferedJobKeySkill
            }
        }

        requireView().tv_profile_jobsekeer_miscellaneous_key_skills.text =
            preferedJobKeySkill.dropLast(2)

        var preferedJobSector = ""
        if (ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredSectors?.size ?: 0 > 0) {
            // Sectors are reversed the same way. One sector X gives "X, " and displays "X".
            for (keySector in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredSectors!!) {
                preferedJobSector = "${keySector.sector.name}, " + preferedJobSector
            }
        }

        requireView().tv_profile_jobsekeer_miscellaneous_prefered_sector.text =
            preferedJobSector.dropLast(2)


        requireView().tv_profile_jobsekeer_miscellaneous_expected_salary.text =
            "${
                CommonFunction().replaceNullWithBlank(
                    "${ConstantString.globalUserFullProfileDetails?.userJobPreference?.expectedSalary}"
                )
            }"


    }

    /**
     * Called only after a profile success, so the shortlist picker is filled only for a candidate
     * whose profile loaded.
     */
    private fun callAllPostJobsForShortlist() {
        if (CommonFunction().isOnline()) {
            callAllPostJobsForShortlistFromServer()
        } else {
            // No internet connection
            Toast.makeText(
                context,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun callAllPostJobsForShortlistFromServer() {

        // No progress dialog is shown here. The one opened for the profile request is still up,
        // and this request's callbacks dismiss it.
        FragmentEmployerCandidateDetailWorker(this).getEmployerPostedJobForShortlist(
            WebServiceFunction.URLEmployerPostedJobForShortlist,
            requireContext()
        )
    }

    /**
     * Clears the field as well as hiding the panel, so the next shortlist starts from an empty job
     * choice.
     */
    private fun hideShortListPopup() {
        requireView().clayout_employer_candidate_detail_shortlist.visibility = View.GONE
        requireView().et_employer_candidate_detail_shortlist_postedjob.setText("")
    }

    /**
     * The org.json object is reparsed as a Gson tree so that only its "response" member is mapped.
     * The cast fails if the body is not a JSON object. The result overwrites the shared global
     * profile, which the tabs and the download action read. The progress dialog is left open on
     * purpose because the posted-job request chained next dismisses it.
     */
    override fun onEmployerCandidateDetailRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        val parser: JsonParser = JsonParser()
        val rootObj: JsonObject = parser.parse(response.toString()) as JsonObject
        ConstantString.globalUserFullProfileDetails = gson.fromJson(
            rootObj.get("response"),
            JobSeekerFullProfileDetail::class.java
        )
        println(ConstantString.globalUserFullProfileDetails)
        // The views are filled before the posted-job request starts, so a failure in that request
        // does not blank the profile.
        fillCandidateProfileDetailToView()

        callAllPostJobsForShortlist()
    }

    override fun onEmployerCandidateDetailRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // Only this exact message, compared case-sensitively, triggers logout after the alert. Any
        // other text only shows the alert.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
            (requireActivity() as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
        }
    }

    override fun onEmployerPostedJobListForSortlistRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        val parser = JsonParser()
        val rootObj = parser.parse(response.toString()) as JsonObject
        // Unlike the profile, the whole root maps to the model. The job list is read from the
        // model's response field.
        employerJobPostForSortListModel =
            gson.fromJson(rootObj, EmployerJobPostForSortListModel::class.java)
        println(ConstantString.globalUserFullProfileDetails)
    }

    override fun onEmployerPostedJobListForSortlistRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
            (requireActivity() as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
        }
    }

    override fun onEmployerSendShortListCandidateRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // Hides the panel and clears the job field before the confirmation alert appears.
        hideShortListPopup()
        CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(
            R.string.msgEmployerShortListCandidateSuccess))
    }

    override fun onEmployerSendShortListCandidateRequestResponseFailed(response: String) {
        println(response.toString())

       progressbar.dialog.dismiss()
        // Same exact-message check as the other failure callbacks: a match logs the user out after
        // the alert.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
            (requireActivity() as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full),
                response
            )
        }
    }

}
