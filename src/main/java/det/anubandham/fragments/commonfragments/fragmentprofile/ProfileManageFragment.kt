/*
 * Shows the signed-in user's full profile, read from profile objects held in ConstantString, in
 * one of two layouts picked by CommonFunction().getProfileType: one for a jobseeker and one for an
 * employer. Once the view exists, onViewCreated hides the dashboard toolbar, wires the back image
 * and picks the branch. Each branch builds a horizontal RecyclerView of section names, copies the
 * profile fields into their TextViews and ImageViews, then shows one starting card. Picking a
 * section name switches which card is visible, and the education, employment and key skill cards
 * also bind their lists each time they are shown. Every view lookup goes through requireView(), so
 * these methods only work between onViewCreated and onDestroyView.
 */
package det.anubandham.fragments.commonfragments.fragmentprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.adapters.commonadapter.profileeducationandtraningadapter.ProfileEducationAndTrainingAdapter
import det.anubandham.adapters.commonadapter.profileeducationothercertificateadapter.ProfileEducationOtherCertificateAdapter
import det.anubandham.adapters.commonadapter.profileemploymenthistoryadapter.ProfileEmploymentHistoryAdapter
import det.anubandham.adapters.commonadapter.profileexpdetailsskilladapter.ProfileExpDetailsKeyskillAdapter
import det.anubandham.adapters.commonadapter.profilesectionadapter.ProfileSectionAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.RegisterJobseekerMain
import det.anubandham.models.EducationAndOtherCertificateModel
import det.anubandham.models.EducationAndTraningModel
import det.anubandham.models.EmploymentHistoryModel
import det.anubandham.models.KeySkillModel
import det.anubandham.models.ProfileSectionsModel

import java.util.ArrayList

/**
 * Several methods cast activity to DashboardActivity, so the fragment must be hosted by that
 * activity; in any other host the cast throws ClassCastException.
 */
class ProfileManageFragment : Fragment() {

    /**
     * Every id used with findViewById below must exist in fragment_profile_manage. A missing id
     * returns null, and the property access on that null throws at runtime.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_manage, container, false)
    }

    /**
     * The setup runs here rather than in onCreateView because it calls requireView(), which only
     * succeeds once onCreateView has returned the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the toolbar, wires the back image, then fills the screen for the current profile
        // type.
        prerequisites()
    }

    //region objectDeclared
    var profileSectionList : ArrayList<ProfileSectionsModel> = ArrayList()
    var profileEducationAndTrainingList: ArrayList<EducationAndTraningModel> = ArrayList()
    var profileEducationOtherCertificateList: ArrayList<EducationAndOtherCertificateModel> = ArrayList()
    var profileEmploymentHistoryList: ArrayList<EmploymentHistoryModel> = ArrayList()
    var profileExpDetailsKeySkillList: ArrayList<KeySkillModel> = ArrayList()
    //endregion

    //region prerequisites
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility=View.GONE
        // With the activity toolbar hidden, this image is the screen's own back control. It calls
        // the same DashboardActivity.backButtonClicked used when no jobseeker profile is cached.
        requireView().findViewById<ImageView>(R.id.img_profile_detail_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // Runs last. The jobseeker branch may call backButtonClicked at once when nothing is
        // cached, so the back wiring above is already in place by then.
        getProfileDataFromServer()
    }
    //endregion

    //region getProfileDataFromServer
    private fun getProfileDataFromServer(){
        // The match is exact and case-sensitive, and getProfileType is called again for the
        // else-if. A value that is neither "Jobseeker" nor "Employer" runs neither branch, so both
        // scroll views keep the visibility the layout gives them.
        if(CommonFunction().getProfileType(requireContext()) == "Jobseeker"){
            // Each branch shows exactly one of the two scroll views and hides the other.
            requireView().findViewById<ScrollView>(R.id.scrollview_Jobseeker_profile).visibility=View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.scrollview_Employer_profile).visibility=View.GONE
            // Fills the six-entry section strip. The strip has to be built before the data is
            // loaded, and its callback matches section names by their exact text.
            setProfileJobSeekerSection()
            // Only jobseekers get the edit image; the employer branch hides it.
            requireView().findViewById<ImageView>(R.id.img_profile_detail_edit).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.img_profile_detail_edit).setOnClickListener {
                val fragmentManager: FragmentManager? = fragmentManager
                // Replaces whatever is in R.id.main with the registration screen, with
                // isCameFromEditProfile set to true. The transaction is added to the back stack
                // under "RegisterJobseekerMain", so back returns to this profile. The ?. chain
                // makes the click do nothing when fragmentManager is null.
                fragmentManager?.beginTransaction()?.replace(R.id.main, RegisterJobseekerMain().apply { isCameFromEditProfile = true })?.addToBackStack("RegisterJobseekerMain")?.commit()
            }
            // Either fills every jobseeker field and shows the personal card, or shows an alert
            // and leaves the screen when no profile is cached.
            loadJobSeekerFullProfile()
            // The employer progress card and the jobseeker progress text are both hidden for a
            // jobseeker.
            requireView().findViewById<CardView>(R.id.cardview_profile_employer_progress).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_profile_profile_progress_value).visibility=View.GONE
        } else if(CommonFunction().getProfileType(requireContext()) == "Employer"){
            requireView().findViewById<ScrollView>(R.id.scrollview_Jobseeker_profile).visibility=View.GONE
            requireView().findViewById<ScrollView>(R.id.scrollview_Employer_profile).visibility=View.VISIBLE
            // Builds the three-entry employer strip in its own RecyclerView, separate from the
            // jobseeker strip.
            setProfileEmployerSection()
            // Employers get no edit action on this screen.
            requireView().findViewById<ImageView>(R.id.img_profile_detail_edit).visibility=View.GONE
            // Fills the employer fields, then makes the organisation card the visible one.
            loadEmployerFullProfile()
            // For employers the progress card stays visible and holds the fixed
            // msgBuildProfileFromWebToViewProfile text set on the next line.
            requireView().findViewById<CardView>(R.id.cardview_profile_employer_progress).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_profile_employer_progress_value).text=getString(R.string.msgBuildProfileFromWebToViewProfile)
        }
    }
    //endregion


    //region loadEmployerFullProfile

    private fun loadEmployerFullProfile(){
        // Fields are filled first. The organisation card is then shown, which matches the first
        // entry of the employer section strip.
        loadEmployerProfileDataToControl()
        loadEmployerOrganisationDetails()

    }

    //endregion

    //region loadEmployerProfileDataToControl
    private fun loadEmployerProfileDataToControl(){
        // The test is on the toString() form of the URL. A null photo or URL turns into the text
        // "null", which is not empty, so only a URL that is an empty string reaches the else
        // branch.
        if(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.organisationPhoto?.mediaUrl.toString().isNotEmpty()){
            // Picasso loads the image asynchronously and shows no_image_employer until it arrives.
            // The cast to ImageView only widens CircleImageView, which extends ImageView.
            Picasso.get().
            load(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.organisationPhoto?.mediaUrl).
            placeholder(R.drawable.no_image_employer).
            into(requireView().findViewById<CircleImageView>(R.id.profile_image_Employer) as ImageView)
        } else {
            // For an empty URL string, the employer placeholder drawable is set directly and no
            // load is started.
            requireView().findViewById<CircleImageView>(R.id.profile_image_Employer).setImageDrawable(resources.getDrawable(R.drawable.no_image_employer))
        }

        // Most fields follow one pattern. The nested value is read through ?., turned into text
        // with toString() (which gives "null" when any link in the chain is null), passed through
        // replaceNullWithBlank and then set as the text.
        requireView().findViewById<TextView>(R.id.tv_profile_employer_name).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.organisationName.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_id).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.regNo.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_official_email).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.officeEmail.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_official_phone).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.officeNumber.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_official_website).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.website.toString())

        // The three name checks run in order, and each later match overwrites the earlier text, so
        // the last passing check decides what is shown. Passing only the first check shows the
        // first name alone.
        if(ConstantString.globalEmployerFullProfileDetail?.contactFirstName.toString().isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_fullname).text =
                CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.firstName.toString())
        }

        // Passing this check shows first and middle name joined by a space. It replaces the text
        // set just above.
        if(ConstantString.globalEmployerFullProfileDetail?.contactMiddleName.toString().isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_fullname).text =
                "${CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.firstName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.middleName.toString())}"
        }

        // When this check passes, the text becomes first, middle and last name separated by single
        // spaces, e.g. "A B C". An empty middle name leaves two spaces: "A  C".
        if(ConstantString.globalEmployerFullProfileDetail?.contactLastName.toString().isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_fullname).text =
                "${CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.firstName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.middleName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.lastName.toString())}"
        }

        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_Gender).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.contactPersonDesignation.toString())
        // Shown as the replaceNullWithBlank result, with no date conversion. The jobseeker date of
        // birth, by contrast, goes through convertStringToDateAndInString.
        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_dob).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.dateOfBirth.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_emailid).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.email.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_mobile).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.mobile.toString())
        // The ID type name comes from the uniqueType object and sits next to the masked number
        // below.
        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_uidtype).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.uniqueType?.name.toString())
        // var because the cleaned number is reassigned to its masked form on the next line.
        var uidNumber=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.uniqueIdNumber.toString())
        // Each word character that has at least four more word characters directly after it
        // becomes "*", so only the last four of a run stay visible. For example, "123456789012"
        // becomes "********9012", and a value of four characters or fewer shows unchanged.
        uidNumber = uidNumber.replace("\\w(?=\\w{4})".toRegex(), "*")
        requireView().findViewById<TextView>(R.id.tv_profile_employer_applicant_personal_info_uidtypenumber).text=uidNumber

        // Unlike the organisation photo above, this has no else branch. A URL that is an empty
        // string leaves whatever image the layout already shows.
        if(ConstantString.globalEmployerFullProfileDetail?.profilePhoto?.mediaUrl.toString().isNotEmpty()){
            Picasso.get().
            load(ConstantString.globalEmployerFullProfileDetail?.profilePhoto?.mediaUrl).
            placeholder(R.drawable.no_image_employer).
            into(requireView().findViewById<ImageView>(R.id.img_profile_employer_applicant_personal_info_personphoto) as ImageView)
        }

        // Organisation type, sector, functional area, description and year of incorporation follow
        // the same read, toString and replaceNullWithBlank pattern.
        requireView().findViewById<TextView>(R.id.tv_profile_employer_organisation_detail_org_type).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.organisationType?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_organisation_detail_org_sector).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.sectorMaster?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_organisation_detail_org_functional_area).text=CommonFunction().replaceNullWithBlank(
            ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.sectorFunctionalArea?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_organisation_detail_org_desicription).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.description.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_identification_details_yearofincorporation).text=CommonFunction()
            .replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userOrganisation?.yearofIncorporation.toString())

        // The registered office address lines, state, district, taluka and pincode are filled the
        // same way.
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_address1).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.address1.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_address2).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.address2.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_address3).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.address3.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_state).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.states?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_district).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.district?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_subdistrict_taluka).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.taluka?.name.toString())
        requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_pincode).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.pincode.toString())
        // The city master is checked for null before its name is read, so a missing city shows an
        // empty field rather than the result of cleaning "null".
        if(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.cityMaster == null){
            requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_city).text=""
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_employer_registered_office_city).text=CommonFunction().replaceNullWithBlank(ConstantString.globalEmployerFullProfileDetail?.userCommunication?.cityMaster?.name.toString())
        }
    }
    //endregion

    //region setProfileEmployerSection
    private fun setProfileEmployerSection() {
        // The list is a field and outlives the view, so this method can run again on a recreated
        // view; clearing it first keeps the entries from repeating.
        profileSectionList.clear()
        // Each entry pairs a display name with a number. Only the name is read in the callback
        // below.
        profileSectionList.add(ProfileSectionsModel("Organisation Details", 1))
        profileSectionList.add(ProfileSectionsModel("Office Address", 2))
        profileSectionList.add(ProfileSectionsModel("Contact Information", 3))
        // A horizontal LinearLayoutManager turns the section list into a sideways-scrolling strip.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_employment_section).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_employment_section).itemAnimator= DefaultItemAnimator()
        // The adapter gets a callback that receives a ProfileSectionsModel, and its section_name
        // is matched against the exact strings added above. Renaming an entry there means renaming
        // its case here, or picking it does nothing.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_employment_section)?.adapter= ProfileSectionAdapter(profileSectionList){
            // Prints the picked name to standard output, which Android sends to Logcat.
            println(it.section_name.toString())
            // A name with no matching case falls into the empty else branch and changes nothing on
            // screen.
            when(it.section_name){
                "Contact Information" -> {
                    loadEmployerApplicantPersonalInformation()
                }
                "Organisation Details" -> {
                    loadEmployerOrganisationDetails()
                }
                "Office Address" -> {
                    loadEmployerRegisteredOfficieDetail()
                }
                "Identification Details" -> {
                    loadEmployerIdentificationDetails()
                }
                else -> {
                }
            }
        }
    }
    //endregion

    //region loadEmployerApplicantPersonalInformation
    private fun loadEmployerApplicantPersonalInformation(){
        // Each of the four employer card methods makes one card visible and hides the other three,
        // so after any of them exactly one employer card shows.
        requireView().findViewById<CardView>(R.id.card_profile_employer_applicant_personal_info).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_employer_org_detail).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_registered_office).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_identification_details).visibility=View.GONE
    }
    //endregion

    //region loadEmployerOrganisationDetails
    private fun loadEmployerOrganisationDetails()
    {
        // Shows only the organisation card. This is also the card shown first, from
        // loadEmployerFullProfile.
        requireView().findViewById<CardView>(R.id.card_profile_employer_applicant_personal_info).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_org_detail).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_employer_registered_office).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_identification_details).visibility=View.GONE
    }
    //endregion

    //region loadEmployerRegisteredOfficieDetail
    private fun loadEmployerRegisteredOfficieDetail(){
        // Shows only the registered office card.
        requireView().findViewById<CardView>(R.id.card_profile_employer_applicant_personal_info).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_org_detail).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_registered_office).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_employer_identification_details).visibility=View.GONE
    }
    //endregion

    //region loadEmployerIdentificationDetails
    private fun loadEmployerIdentificationDetails(){
        // Shows only the identification card.
        requireView().findViewById<CardView>(R.id.card_profile_employer_applicant_personal_info).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_org_detail).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_registered_office).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_employer_identification_details).visibility=View.VISIBLE
    }
    //endregion

    //region loadJobSeekerFullProfile
    private fun loadJobSeekerFullProfile(){
        // Null when no jobseeker profile has been cached in ConstantString. No field is filled
        // then; an alert is shown and backButtonClicked leaves the screen.
        if(ConstantString.globalUserFullProfileDetails != null){
            // Fields are filled first. The personal information card, the first entry in the
            // section strip, is then shown.
            loadJobSeekerFullProfileToControl()
            loadPersonalDetailView()
        } else{
            // The alert uses app_full as its title and msgProfileRequestError as its message, and
            // is followed at once by the back call below.
            CommonFunction().callAlertDialog(requireContext(),
                getString(R.string.app_full),
                getString(R.string.msgProfileRequestError))
            (activity as DashboardActivity).backButtonClicked()
        }
    }
    //endregion

    //region loadJobSeekerFullProfileToControl
    private fun loadJobSeekerFullProfileToControl(){

        // Three outcomes. A photo with a non-empty URL string is loaded by Picasso; a photo whose
        // URL is an empty string, or a null photo, gets no_image_jobseeker. A photo whose mediaUrl
        // is null passes the inner check, because its toString() form is "null".
        if(ConstantString.globalUserFullProfileDetails?.profilePhoto != null){
            if(ConstantString.globalUserFullProfileDetails?.profilePhoto?.mediaUrl.toString().isNotEmpty()){
                Picasso.get().
                load(ConstantString.globalUserFullProfileDetails?.profilePhoto?.mediaUrl.toString()).
                placeholder(R.drawable.no_image_jobseeker).
                into(requireView().findViewById<CircleImageView>(R.id.profile_image_jobseeker) as ImageView)
            } else {
                requireView().findViewById<CircleImageView>(R.id.profile_image_jobseeker).setImageDrawable(resources.getDrawable(R.drawable.no_image_jobseeker))
            }
        } else {
            requireView().findViewById<CircleImageView>(R.id.profile_image_jobseeker).setImageDrawable(resources.getDrawable(R.drawable.no_image_jobseeker))
        }

        // The same overwrite order as the employer name applies: the last passing check decides
        // the full name text.
        if(ConstantString.globalUserFullProfileDetails?.firstName.toString().isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_full_name).text =
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.firstName.toString())
        }

        if(ConstantString.globalUserFullProfileDetails?.contactMiddleName.toString().isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_full_name).text =
                "${CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.firstName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.middleName.toString())}"
        }

        if(ConstantString.globalUserFullProfileDetails?.contactLastName.toString().isNotEmpty()){
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_full_name).text =
                "${CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.firstName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.middleName.toString())} ${CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.lastName.toString())}"
        }

         // The registration number is shown next to the name, after the usual null cleaning.
         requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_id).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.regNo.toString())
        // Builds text such as "3 years and 6 month" from the two experience numbers, each cleaned
        // separately.
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_exp_year).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceYears.toString()) +
                " years and " + CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userMiscellaneous?.experienceMonth.toString()) + " month"
        // Joins city, taluka, district and state with ", ". Each part is cleaned on its own, so an
        // empty part keeps its separators, e.g. "City, , District, State".
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_currentlocation).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.city.toString()) +", " +
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.taluka?.name.toString()) +", " +
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.district?.name.toString()) +", " +
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.states?.name.toString())
        // The trailing toString() only turns the cleaned value into the String the TextView is
        // given.
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_email).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.email.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_mobile).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.mobile.toString()).toString()
        // The date of birth is cleaned first and then reformatted by
        // convertStringToDateAndInString. The text shown is whatever format that function returns.
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalinfo_DOB).text=CommonFunction().convertStringToDateAndInString(CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.dateOfBirth.toString())).toString()
        // Gender, minority, category and ID type come from the name of their master objects.
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalinfo_gender).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.gender?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_religion).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.minority?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_category).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.category?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_uidtype).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.uniqueType?.name.toString()).toString()
        // var because the number is reassigned to its masked form on the next line.
        var uidNumber=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.uniqueIdNumber.toString())
        // Same mask as the employer number: every character with four or more word characters
        // after it is hidden, e.g. "ABCDEFGHIJ" becomes "******GHIJ".
        uidNumber = uidNumber.replace("\\w(?=\\w{4})".toRegex(), "*")
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_uidnumber).text=uidNumber
        // A missing employment status master shows an empty field rather than reading a name
        // through a null.
        if(ConstantString.globalUserFullProfileDetails?.employmentStatusMaster != null){
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_employment_status).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.employmentStatusMaster?.name.toString()).toString()
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_personalInfo_employment_status).text=""
        }

        // The communication address fields mirror the employer office address, with the cleaning
        // pattern used throughout.
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_address1).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.address1.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_address2).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.address2.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_address3).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.address3.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_state).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.states?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_district).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.district?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_subdistrict_taluka).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.taluka?.name.toString()).toString()
        // The city is checked for null as in the employer branch, so a missing city master blanks
        // the field.
        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.cityMaster == null){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_city).text=""
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_city).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.cityMaster?.name.toString())
        }
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_pincode).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userCommunication?.pincode.toString()).toString()
        // Weight and height are read from userDisability, so a null disability record shows their
        // cleaned "null" text.
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_Weight).text=
            CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.weight.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_height).text=
            CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.height.toString()).toString()

        // Only an explicit true counts as disabled. False, a null flag or a null disability record
        // shows "NO" and hides the detail block.
        if(ConstantString.globalUserFullProfileDetails?.userDisability?.isDisability == true){
            // The detail fields are only written in this branch. In the NO case they keep their
            // earlier text, but their container is hidden.
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_differently).text="YES"
            requireView().findViewById<LinearLayout>(R.id.llayout_profile_jobseeker_physicalattributes_differently_detail).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_disability_type).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.disabilityTypeMaster?.name.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_additional_disability_type).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.additionalDisabilityType?.name.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_disability_partfull).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.levelMaster?.name.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_disability_percentage).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.percentageMaster?.name.toString()).toString()
            // The certificate flag is shown as the toString() text of its value, not mapped to YES
            // or NO like the flags further down.
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_havecertificate).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.isCertificate.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_certificate_number).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.certificateNumber.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_certificate_issuedate).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.certificateissuedDate.toString()).toString()
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_certificate_issueby).text=
                CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userDisability?.certificateIssuedBy.toString()).toString()
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobseeker_physicalattributes_differently).text="NO"
            requireView().findViewById<LinearLayout>(R.id.llayout_profile_jobseeker_physicalattributes_differently_detail).visibility=View.GONE
        }


        // Every job preference flag follows one rule: only true shows "YES". False, null or a null
        // userJobPreference shows "NO".
        if(ConstantString.globalUserFullProfileDetails?.userJobPreference?.desiredToRelocate == true){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_desired_location).text="YES"
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_desired_location).text="NO"
        }

        // Desk job preference, using the same true-only YES rule.
        if(ConstantString.globalUserFullProfileDetails?.userJobPreference?.lookingforDeskJob == true){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_loking_for_desk_job).text="YES"
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_loking_for_desk_job).text="NO"
        }

        // Travelling job preference, using the same true-only YES rule.
        if(ConstantString.globalUserFullProfileDetails?.userJobPreference?.travellingJob == true){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_travelling_job).text="YES"
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_travelling_job).text="NO"
        }

        // Currently seeking a job, using the same true-only YES rule.
        if(ConstantString.globalUserFullProfileDetails?.userJobPreference?.isCurrentlySeekingJob == true){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_is_currently_seeking_for_job).text="YES"
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_is_currently_seeking_for_job).text="NO"
        }

        // Field job preference, using the same true-only YES rule.
        if(ConstantString.globalUserFullProfileDetails?.userJobPreference?.isLookingforFieldjob == true){
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_looking_for_field_job).text="YES"
        } else{
            requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_looking_for_field_job).text="NO"
        }

        // Job nature and availability to join are filled with the usual cleaning pattern.
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_desired_job_nature).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userJobPreference?.jobNature?.name.toString()).toString()
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_available_to_join_in).text=
            CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userJobPreference?.availableToJoin.toString()).toString()

        // Built up in the loop below and trimmed before display.
        var location = ""
        // A null job preference or location list counts as empty. An empty list skips the loop
        // and leaves the field blank.
        if((ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredLocations?.size ?: 0) > 0){
            // The !! here cannot fail, because the size check just above only passes for a
            // non-null list.
            for(itemPreferedLocations in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredLocations!!){
                // Each district name is put in front of the text built so far, so the output is in
                // reverse list order. For A then B the text grows "A, " and then "B, A, ".
                location = "${itemPreferedLocations.districtMaster.name}, $location"
            }
        }
        // dropLast(2) removes the trailing ", ", giving "B, A". On an empty string it returns an
        // empty string.
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_prefered_job_location).text=location.dropLast(2)

        // Built like the location text: reversed order with a trailing separator trimmed.
        var keySkills = ""
        // As with locations, a null preference or skill list counts as empty, and an empty list
        // leaves the field blank.
        if((ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredKeySkills?.size ?: 0) > 0) {
            // The !! holds for the same reason as with locations: the size check has already
            // passed.
            for (itemKeySkills in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredKeySkills!!) {
                // Prepending reverses the order; for skills X then Y the text ends as "Y, X, ".
                keySkills = "${itemKeySkills.keySkills.name}, $keySkills"
            }
        }
        // Trimming two characters removes the final ", ", e.g. "Y, X".
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_key_skills).text=keySkills.dropLast(2)

        // Built like the location and skill text.
        var sectors = ""
        // A null preference or sector list counts as empty, and an empty list leaves the field blank.
        if((ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredSectors?.size ?: 0) > 0) {
            // The !! is covered by the size check just above.
            for (itemPreferedSector in ConstantString.globalUserFullProfileDetails?.userJobPreference?.userPreferredSectors!!) {
                // Each sector name is prepended, so the displayed list is in reverse order.
                sectors = "${itemPreferedSector.sector.name}, $sectors"
            }
        }
        // Drops the trailing ", ", leaving an empty field when there are no sectors.
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_prefered_sector).text=sectors.dropLast(2)

        // Expected salary is shown as the cleaned toString() form of its value, with no currency
        // formatting.
        requireView().findViewById<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_expected_salary).text=CommonFunction().replaceNullWithBlank(ConstantString.globalUserFullProfileDetails?.userJobPreference?.expectedSalary.toString()).toString()
    }
    //endregion

    //region setProfileJobSeekerSection
    private fun setProfileJobSeekerSection() {
        // Cleared for the same reason as the employer list: the field outlives the view. This
        // strip uses its own RecyclerView id, separate from the employer strip.
        profileSectionList.clear()
        profileSectionList.add(ProfileSectionsModel("Personal Information", 1))
        profileSectionList.add(ProfileSectionsModel("Communication Details", 2))
        profileSectionList.add(ProfileSectionsModel("Education & Training", 3))
        profileSectionList.add(ProfileSectionsModel("Employment Details", 4))
        profileSectionList.add(ProfileSectionsModel("Physical Attributes", 5))
        profileSectionList.add(ProfileSectionsModel("Job Preferences", 6))
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_section).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_section).itemAnimator= DefaultItemAnimator()
        // The callback matches the exact strings added above. This when has no else branch, so a
        // name without a case does nothing.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_profile_section)?.adapter= ProfileSectionAdapter(profileSectionList){
            // Prints the picked section name to Logcat through standard output.
            println(it.section_name.toString())
            when(it.section_name){
                "Personal Information" -> {
                    loadPersonalDetailView()
                }
                "Physical Attributes" -> {
                    loadPhysicalAttributes()
                }
                "Communication Details" -> {
                    loadCommunicationDetails()
                }
                "Education & Training" -> {
                    loadEducation()
                }
                "Employment Details" -> {
                    loadEmploymentHistory()
                }
                "Experience Details" -> {
                    loadExperienceDetails()
                }
                "Job Preferences" -> {
                    loadMiscellaneousDetails()
                }
            }
        }
    }
    //endregion

    //region loadPersonalDetailView
    private fun loadPersonalDetailView(){
        // Each of the seven jobseeker card methods shows one card and hides the other six. The
        // education, employment and experience methods also bind their lists, every time they are
        // picked.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
    }
    //endregion

    //region loadPhysicalAttributes
    private fun loadPhysicalAttributes(){
        // Shows only the physical attributes card, whose fields were filled up front.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
    }
    //endregion

    //region loadCommunicationDetails
    private fun loadCommunicationDetails(){
        // Shows only the communication card, whose fields were filled up front.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
    }
    //endregion

    //region loadEducation
    private fun loadEducation(){
        // Shows only the education card.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
        // The lists are bound after the card is shown, and bound again on every pick, each time
        // with new adapters.
        loadEducationAndTraning()
    }
    //endregion

    //region loadEmploymentHistory
    private fun loadEmploymentHistory(){
        // Shows only the employment history card.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
        // Binds the employment list each time this section is picked.
        loadEmploymentHistoryData()
    }
    //endregion

    //region loadExperienceDetails
    private fun loadExperienceDetails(){
        // Shows only the experience card.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.VISIBLE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.GONE
        // Rebuilds and binds the key skill strip each time this card is shown.
        loadExpDetailsKeySkill()
    }
    //endregion

    //region loadMiscellaneousDetails
    private fun loadMiscellaneousDetails(){
        // Shows only the job preferences card, whose fields were filled up front.
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_personal_information).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_physicalattributes).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobsekeer_communicationdetails).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_education).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_employment_history).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_experience_details).visibility=View.GONE
        requireView().findViewById<CardView>(R.id.card_profile_jobseeker_miscellaneous).visibility=View.VISIBLE
    }
    //endregion

    //region setProfileEducationSection
    private fun loadEducationAndTraning() {
        // activity is null once the fragment is detached. In that case layoutManager is null, and
        // null is set on the RecyclerView.
        val layoutManager = activity?.let { LinearLayoutManager(it) }
        layoutManager?.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations).itemAnimator= DefaultItemAnimator()
        // Prints the education master and its details list to Logcat through standard output.
        println(ConstantString.globalUserFullProfileDetails?.userEducationMaster.toString())
        println("Education Details: " + ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails)
        // Requires the cached profile, its userEducationMaster and userEducationDetails to be
        // non-null; otherwise !! throws NullPointerException. An empty list sets no adapter, so
        // the RecyclerView keeps any adapter from an earlier pick, or none.
        if(ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails!!.size > 0){
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_educations)?.adapter= ProfileEducationAndTrainingAdapter(
                ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userEducationDetails!!)
        }

        // Other certificates are bound right after the main education list, whenever the education
        // card is shown.
        loadOtherEducationCertificate()
    }

    /**
     * Binds the other-certificate list in its own vertical RecyclerView inside the education card.
     */
    private fun loadOtherEducationCertificate() {
        val layoutManager = activity?.let { LinearLayoutManager(it) }
        layoutManager?.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_other_certificate).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_other_certificate).itemAnimator= DefaultItemAnimator()
        // Same precondition as the main list: userOtherEducationDetails must be non-null or !!
        // throws. An empty list sets no adapter.
        if(ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userOtherEducationDetails!!.size > 0){
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_other_certificate)?.adapter= ProfileEducationOtherCertificateAdapter(
                ConstantString.globalUserFullProfileDetails?.userEducationMaster?.userOtherEducationDetails!!)
        }
    }
    //endregion

    //region setProfileEmploymentHistory
    private fun loadEmploymentHistoryData() {
        // Vertical list of employment records. layoutManager is null when the fragment has no
        // activity.
        val layoutManager = activity?.let { LinearLayoutManager(it) }
        layoutManager?.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history).itemAnimator= DefaultItemAnimator()
        // Requires userEmploymentMaster to be non-null, or !! throws NullPointerException. An
        // empty list leaves the adapter unset.
        if(ConstantString.globalUserFullProfileDetails?.userEmploymentMaster!!.size > 0){
            requireView().findViewById<RecyclerView>(R.id.recycler_profile_employment_history)?.adapter= ProfileEmploymentHistoryAdapter(
                ConstantString.globalUserFullProfileDetails?.userEmploymentMaster!!)
        }
    }
    //endregion

    //region setProfileKeySkillList
    private fun loadExpDetailsKeySkill(){
        // Cleared before the three fixed entries are added, so picking the section again does not
        // repeat them.
        profileExpDetailsKeySkillList.clear()
        profileExpDetailsKeySkillList.add(KeySkillModel(1, "iPhone"))
        profileExpDetailsKeySkillList.add(KeySkillModel(2, "Android"))
        profileExpDetailsKeySkillList.add(KeySkillModel(3, "Python"))

        // A horizontal LinearLayoutManager shows the skills in a sideways row.
        val layoutManager = activity?.let { LinearLayoutManager(it) }
        layoutManager?.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_expdetails_keyskill).layoutManager=layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_expdetails_keyskill).itemAnimator= DefaultItemAnimator()
        // The adapter gets the field list itself, which holds the entries added above.
        requireView().findViewById<RecyclerView>(R.id.recycler_profile_jobseeker_expdetails_keyskill)?.adapter= ProfileExpDetailsKeyskillAdapter(profileExpDetailsKeySkillList)
    }
    //endregion
}
