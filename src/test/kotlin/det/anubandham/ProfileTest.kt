/*
 * Drives the jobseeker registration and edit wizard, the profile screen, the profile download and
 * a screen rotation through the app's real activities and fragments under Robolectric, then checks
 * what the portal server stored through Store and Shapes. Each test logs in through Screens, which
 * returns the dashboard, waits for the fragment it needs and works it through taps. A wizard step
 * is looked up by its tag in RegisterJobseekerMain's child fragment manager before any field in it
 * is touched, and next() presses the one shared submit button to leave it. Taps idle the main
 * looper briefly, and work that finishes later is waited on with found or Screens.idleUntil.
 * Alerts, popup menus and date dialogs are read and answered through Robolectric shadows.
 */
package det.anubandham

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.fragments.commonfragments.fragmentprofile.ProfileManageFragment
import det.anubandham.fragments.commonfragments.fragmentprofiledownload.JobseekerProfileDownloadFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.RegisterJobseekerMain
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.Step5JobSeekerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import portalserver.Shapes
import portalserver.Store
import portalserver.arr
import portalserver.bool
import portalserver.obj
import portalserver.text
import java.io.File

/** Jobs 16, 17, 19 (PROJECT.md): build / edit the jobseeker profile in steps, view it, download it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    /**
     * userId of the jobseeker who registers in the first two tests; row() and Shapes look the
     * stored records up by it.
     */
    private val asha = "6f1c2a10-1d1e-4c55-9a51-0a0000000041"
    /**
     * userId of the jobseeker with a complete profile used by the other tests; the download test
     * compares the fragment's userProfileId with it.
     */
    private val ravi = "6f1c2a10-1d1e-4c55-9a51-0a0000000001"

    @Before
    fun setUp() {
        Screens.host()
        // The device's clock shows today (Robolectric's wall clock starts in 1970, and the year lists are built from it).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @Test
    fun aNewJobseekerGoesThroughEveryStepAndEndsOnTheDashboardWithTheWholeProfileStored() {
        // For this jobseeker the wizard shows up after login with no tap, so the test only waits
        // for RegisterJobseekerMain to appear.
        val dashboard = Screens.startAndLogIn("9825098250", "Asha@123")
        val main = Screens.waitForFragment(dashboard, RegisterJobseekerMain::class.java)

        // Personal details, and a language saved on its own.
        val personal = step(main, "step1Fragment")
        // Fills gender, birth date, caste category, status and the economically weaker answer, so
        // the step's own checks pass when Next is pressed.
        fillPersonalDetails(personal)
        click(personal, R.id.tv_jobseeker_step1_add_language)
        pick(personal.v(R.id.et_step1_language_name), "Gujarati")
        pick(personal.v(R.id.et_step1_language_proficiency), "Expert")
        personal.v<CheckBox>(R.id.cb_step1_language_read).isChecked = true
        personal.v<CheckBox>(R.id.cb_step1_language_speak).isChecked = true
        click(personal, R.id.btn_step1_language_save)
        // The language is saved by its own request. The test polls the jobseeker's row until
        // userknownLanguages holds one entry, so Next is pressed only after that save is stored.
        Screens.idleUntil("the language") { row(asha).arr("userknownLanguages").size() == 1 }
        next(main)

        // Photo and identity document, each chosen through the picker and uploaded.
        val photos = step(main, "step11Fragment")
        // Each upload goes through the Gallery choice and waits until the returned media id shows
        // in its TextView. Both documents are needed before this step will pass.
        upload(dashboard, photos, R.id.btn_Step1_profile_photo_upload, R.id.tv_JobSeeker_profile_pic_id)
        upload(dashboard, photos, R.id.btn_JobSeeker_step1_uidDocClick, R.id.tv_JobSeeker_uid_document_id)
        next(main)

        // Address: the registration's address, with taluka and village picked from the lookups.
        val address = step(main, "step2Fragment")
        // Both address lines come prefilled, and joining them with " / " checks both in one
        // assertion.
        assertEquals("22, Gh Road / Sector 21", "${address.v<EditText>(R.id.et_step3_ca_address1).text} / ${address.v<EditText>(R.id.et_step3_ca_address2).text}")
        // The taluka menu can only offer "Gandhinagar" once the global taluka list has loaded, so
        // the test waits for it to be non-empty before picking.
        Screens.idleUntil("the talukas") { ConstantString.globalTalukaModelList.isNotEmpty() }
        pick(address.v(R.id.et_step3_ca_subdistrict_taluka), "Gandhinagar")
        // The village list is waited on only after a taluka is chosen, and only then is "Adalaj"
        // picked from it.
        Screens.idleUntil("the villages") { ConstantString.globalVillageModelList.isNotEmpty() }
        pick(address.v(R.id.et_step3_ca_city), "Adalaj")
        next(main)

        // Education: the level, one education and one certificate.
        val education = step(main, "step4Fragment")
        pick(education.v(R.id.et_Step4_add_educationandtraning_edu_level), "Graduate")
        // The Add button is visible only after a level is picked, so clicking it earlier would do
        // nothing.
        Screens.idleUntil("the level") { education.v<Button>(R.id.btn_Step4_education_add).visibility == View.VISIBLE }
        click(education, R.id.btn_Step4_education_add)
        // The education field turns enabled only once its list can be used, and that is the signal
        // to go on.
        Screens.idleUntil("the educations") { education.v<EditText>(R.id.et_Step4_jobseeker_profile_education_highest_edu_education).isEnabled }
        // Saved before an education is chosen, the server refuses it: the jobseeker is told, and Add opens the form again.
        type(education, R.id.et_Step4_jobseeker_profile_education_highest_edu_board_university, "Gujarat University")
        click(education, R.id.btn_Step4_education_save)
        // dialogMessage() gives "" while no alert is showing, so this poll keeps going until the
        // refusal alert is up with exactly the try-again text.
        Screens.idleUntil("the refusal") { dialogMessage() == dashboard.getString(R.string.msgRequestErrorTryAgain) }
        click(education, R.id.btn_Step4_education_add)
        // pickWhenListed taps again until the title appears, because these menus fill from server
        // replies that come after the tap.
        pickWhenListed(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_education), "B.Com")
        pickWhenListed(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_specialization), "Accounting")
        // The university is typed again after the form is reopened, so the saved form carries it
        // whatever the reopening left in the field.
        type(education, R.id.et_Step4_jobseeker_profile_education_highest_edu_board_university, "Gujarat University")
        type(education, R.id.et_Step4_jobseeker_profile_education_highest_edu_institute, "L.D. Arts College")
        // The start and passing years are menu titles built from the device clock set in setUp.
        // With the clock at 1970 these years would not be listed.
        pick(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_start_year_month), "2016")
        pick(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_passing_year_month), "2019")
        pick(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_medium), "Gujarati")
        pick(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_nature_of_course), "Full Time")
        pick(education.v(R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_percentage), "First Class")
        type(education, R.id.et_Step4_jobseeker_profile_education_highest_edu_grade_value, "68")
        click(education, R.id.btn_Step4_education_save)
        // adapter?.itemCount is null while no adapter is set, and null never equals 1, so the poll
        // waits until the saved row is listed.
        Screens.idleUntil("the education row") { education.v<RecyclerView>(R.id.recycler_profile_jobseeker_educations).adapter?.itemCount == 1 }
        click(education, R.id.btn_Step4_education_other_add)
        type(education, R.id.et_Step4_add_certificate_name, "Tally ERP 9")
        type(education, R.id.et_Step4_add_certificate_issuedby, "Gujarat Skill Centre")
        // pickDate takes a 1-based month, so 2 here is February.
        pickDate(education.v(R.id.et_Step4_add_certificate_year), 2020, 2, 14)
        click(education, R.id.btn_Step4_certificate_save)
        Screens.idleUntil("the certificate row") { education.v<RecyclerView>(R.id.recycler_profile_jobseeker_educations_other_certi).adapter?.itemCount == 1 }
        next(main)

        // Employment: one current job; the experience comes back worked out; ex-serviceman switched on.
        val work = found { main.childFragmentManager.fragments.filterIsInstance<Step5JobSeekerFragment>().firstOrNull()?.takeIf { it.view != null } }
        click(work, R.id.btn_Step5_employer_details_add)
        type(work, R.id.et_Step5_add_employer_emp_name, "Shree Traders")
        type(work, R.id.et_Step5_add_employer_designation, "Accountant")
        // Saved without a start date, the server refuses the job: the jobseeker is told, and Add shows it again.
        click(work, R.id.btn_Step5_employer_save)
        Screens.idleUntil("the refusal") { dialogMessage() == dashboard.getString(R.string.msgRequestErrorTryAgain) }
        click(work, R.id.btn_Step5_employer_details_add)
        // Reopening after the refusal keeps the typed employer name, which is checked here before
        // the rest of the form is filled.
        assertEquals("Shree Traders", work.v<EditText>(R.id.et_Step5_add_employer_emp_name).text.toString())
        pick(work.v(R.id.et_Step5_add_employer_sector), "Banking and Finance")
        pickWhenListed(work.v(R.id.et_Step5_add_employer_functionalarea), "Accounts")
        pick(work.v(R.id.et_Step5_add_employer_org_type), "Proprietorship")
        pick(work.v(R.id.et_Step5_add_employer_natureofjob), "Full Time")
        pickDate(work.v(R.id.et_Step5_add_employer_startdate), 2019, 7, 1)
        // The job is marked current, so with a start of 1 July 2019 the experience shown
        // afterwards must be more than zero.
        click(work, R.id.rb_Step5_isthisyourcurrentjob)
        click(work, R.id.btn_Step5_employer_save)
        Screens.idleUntil("the job row") { work.v<RecyclerView>(R.id.recycler_profile_employment_history).adapter?.itemCount == 1 }
        // The shown text is the assertion message, so a failure prints it. The regex requires
        // "experience is N year/ M month", and the second clause rejects the all-zero case.
        assertTrue(work.v<TextView>(R.id.tv_Step5_employer_experience).text.toString(),
            Regex("experience is \\d+ year/ \\d+ month").containsMatchIn(work.v<TextView>(R.id.tv_Step5_employer_experience).text) &&
                !work.v<TextView>(R.id.tv_Step5_employer_experience).text.contains("is 0 year/ 0 month"))
        // The switch is stored without a Save press. The row's isExServiceman is polled through ?.
        // so a missing userMiscellaneous keeps the wait going.
        work.v<Switch>(R.id.switch_Step5_employer_exserviceman).isChecked = true
        Screens.idleUntil("the ex-serviceman flag") { row(asha).obj("userMiscellaneous")?.bool("isExServiceman") == true }
        next(main)

        // Physical attributes and disability.
        val body = step(main, "step5Fragment")
        type(body, R.id.et_step2_physicalattributes_heights, "160")
        type(body, R.id.et_step2_physicalattributes_weight, "55")
        pick(body.v(R.id.et_step2_physicalattributes_differently), "Yes")
        pick(body.v(R.id.et_step2_physicalattributes_disability_type), "Locomotor Disability")
        pick(body.v(R.id.et_step2_physicalattributes_additional_disability_type), "None")
        pick(body.v(R.id.et_step2_physicalattributes_disability_partfull), "Partial")
        pick(body.v(R.id.et_step2_physicalattributes_disability_percentage), "40% to 60%")
        pick(body.v(R.id.et_step2_physicalattributes_havecertificate), "Yes")
        type(body, R.id.et_step2_physicalattributes_certificate_number, "GJ-DIS-4411")
        type(body, R.id.et_step2_physicalattributes_certificate_issueby, "Civil Hospital")
        // Stored as 2018-03-12, and shown later as "March 12, 2018" when the edit reopens this
        // step.
        pickDate(body.v(R.id.et_step2_physicalattributes_certificate_issuedate), 2018, 3, 12)
        next(main)

        // Job preference with the location, sector and key-skill lists, then submit.
        val preference = step(main, "step6Fragment")
        // On the last step the shared button reads Submit, and the same next() helper presses it.
        assertEquals("Submit", main.requireView().findViewById<Button>(R.id.btn_submitSteps).text.toString())
        click(preference, R.id.checkBox_step7_iscurrentlylookingforjob)
        type(preference, R.id.et_step7_jobpreference_availabletojoin, "30")
        type(preference, R.id.et_step7_jobpreference_expected_salary, "18000")
        pick(preference.v(R.id.et_step7_jobpreference_desiredjobnature), "Full Time")
        click(preference, R.id.checkBox_step7_lookingfordeskjob)
        // The district list is nullable and is only checked for non-null. The location dialog
        // needs it before it can list rows.
        Screens.idleUntil("the districts") { ConstantString.globalDistrictList != null }
        // firstOf ticks whatever row comes first; only the count of stored locations is checked
        // later.
        chooseInList(main, preference, R.id.btn_step7_jobpreference_selectlocation, firstOf = true)
        chooseInList(main, preference, R.id.btn_step7_jobpreference_selectsector, "Banking and Finance")
        chooseInList(main, preference, R.id.btn_step7_jobpreference_selectkeyskill, "Tally")
        next(main)
        Screens.waitForFragment(dashboard, DashboardMainFragment::class.java)
        // contains is used, so the success alert may carry more text than the string resource
        // alone.
        assertTrue(dialogMessage(), dialogMessage().contains(dashboard.getString(R.string.msgProfileCreatedSuccessfully)))

        // Every step is in the store, and the full profile the app reads returns it.
        assertTrue(Store.user(asha)!!.bool("isStepComplete"))
        // Shapes builds the same full-profile JSON the app reads, so these checks see the stored
        // data in the app's shape.
        val p = Shapes.jobseekerFullProfile(asha)!!
        assertEquals("Female", p.obj("gender")!!.text("name"))
        // Picked as 20 May 1998 (index 4 for May in the dialog), it is stored as local date-time
        // at midnight.
        assertEquals("1998-05-20T00:00:00", p.text("dateOfBirth"))
        assertTrue(p.bool("isEconomicWeaker"))
        assertEquals("image/png", p.obj("profilePhoto")!!.text("mediaType"))
        assertNotNull(p.obj("uniqueTypePhoto"))
        // Three values are joined into one string, so a single failure shows all of them.
        assertEquals("Sector 21 / Gandhinagar / Adalaj", p.obj("userCommunication")!!.let { "${it.text("address2")} / ${it.obj("taluka")!!.text("name")} / ${it.obj("cityMaster")!!.text("name")}" })
        val edu = p.obj("userEducationMaster")!!
        assertEquals("Graduate", edu.obj("educationLevel")!!.text("name"))
        assertEquals("Accounting", edu.arr("userEducationDetails")[0].asJsonObject.obj("specializationMaster")!!.text("name"))
        assertEquals("Tally ERP 9 / 2020-02-14T00:00:00", edu.arr("userOtherEducationDetails")[0].asJsonObject.let { "${it.text("certificateName")} / ${it.text("issuedBy")}" })
        assertEquals("Accounts", p.arr("userEmploymentMaster")[0].asJsonObject.obj("sectorFunctionalArea")!!.text("name"))
        assertEquals("Locomotor Disability / 2018-03-12T00:00:00", p.obj("userDisability")!!.let { "${it.obj("disabilityTypeMaster")!!.text("name")} / ${it.text("certificateissuedDate")}" })
        val pref = p.obj("userJobPreference")!!
        assertEquals("30 / Full Time", "${pref.text("availableToJoin")} / ${pref.obj("jobNature")!!.text("name")}")
        assertEquals("Banking and Finance", pref.arr("userPreferredSectors")[0].asJsonObject.obj("sector")!!.text("name"))
        assertEquals("Tally", pref.arr("userPreferredKeySkills")[0].asJsonObject.obj("keySkills")!!.text("name"))
        assertEquals(1, pref.arr("userPreferredLocations").size())
        assertEquals("Gujarati", p.arr("userknownLanguages")[0].asJsonObject.obj("languages")!!.text("name"))

        // An edit sends the certificate's date back as its step shows it; the next edit opens the disability step again.
        Screens.idleUntil("the built profile read") { ConstantString.globalUserFullProfileDetails?.userDisability != null }
        val edit = editUpToDisability(dashboard)
        next(edit)
        step(edit, "step6Fragment")
        // The current profile object is kept so the poll below can tell by identity (!==) when the
        // edit's submit has brought in a new read.
        val read = ConstantString.globalUserFullProfileDetails
        // This press submits the edit from the preference step.
        next(edit)
        Screens.idleUntil("the edited profile read") { ConstantString.globalUserFullProfileDetails !== read }
        // Reopening the edit shows the certificate date as "March 12, 2018", so the value sent
        // back by the previous edit was stored unchanged.
        assertEquals("March 12, 2018",
            step(editUpToDisability(dashboard), "step5Fragment").v<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate).text.toString())
    }

    @Test
    fun aStepWithARequiredFieldLeftEmptyShowsTheMessageAndSendsNothingAndARefusedStepSaysSo() {
        val dashboard = Screens.startAndLogIn("9825098250", "Asha@123")
        val main = Screens.waitForFragment(dashboard, RegisterJobseekerMain::class.java)
        val personal = step(main, "step1Fragment")
        // With nothing filled, Next stops on the personal step and shows the gender message.
        next(main)
        assertEquals(dashboard.getString(R.string.msgSelectGender), dialogMessage())

        fillPersonalDetails(personal)
        next(main)
        val photos = step(main, "step11Fragment")
        // Without a profile photo, the step stops with its own message.
        next(main)
        assertEquals(dashboard.getString(R.string.msgSelectProfilePic), dialogMessage())
        upload(dashboard, photos, R.id.btn_Step1_profile_photo_upload, R.id.tv_JobSeeker_profile_pic_id)
        next(main)
        // With only the photo, the identity document message comes next.
        assertEquals(dashboard.getString(R.string.msgSelectUIDPic), dialogMessage())
        // Half a second of idling gives any request time to land. The row still has no genderId,
        // so nothing from the steps passed so far has been stored.
        Screens.idleFor(500)
        assertEquals(null, row(asha).text("genderId"))
        // The child fragment in fragment_child still has the photo step's tag, so the wizard did
        // not move on.
        assertEquals("step11Fragment", main.childFragmentManager.findFragmentById(R.id.fragment_child)!!.tag)

        // With both documents there, a step the server turns away (the session has ended there) is told, not waited on.
        upload(dashboard, photos, R.id.btn_JobSeeker_step1_uidDocClick, R.id.tv_JobSeeker_uid_document_id)
        // Clearing every token while holding Store's monitor means the next request's token is no
        // longer known to the server.
        synchronized(Store) { Store.tokens.clear() }
        next(main)
        // Here the plain msgRequestError is expected, not the try-again text shown for refused
        // saves in the first test.
        Screens.idleUntil("the refusal") { dialogMessage() == dashboard.getString(R.string.msgRequestError) }
        assertEquals("step11Fragment", main.childFragmentManager.findFragmentById(R.id.fragment_child)!!.tag)
    }

    @Test
    fun editingFromTheProfileScreenChangesTheStoredValuesAndUpdatesEverySectionInPlace() {
        val dashboard = Screens.startAndLogIn("9876543210", "Ravi@123")
        // The edit pencil opens the same wizard, this time with its back arrow visible.
        openProfileScreen(dashboard).requireView().findViewById<ImageView>(R.id.img_profile_detail_edit).performClick()
        val main = Screens.waitForFragment(dashboard, RegisterJobseekerMain::class.java)
        assertEquals(View.VISIBLE, main.v<ImageView>(R.id.img_jobseeker_register_back).visibility)
        val personal = step(main, "step1Fragment")
        // The personal step comes prefilled from the stored profile.
        assertEquals("Unemployed", personal.v<EditText>(R.id.et_step1_current_status).text.toString())
        pick(personal.v(R.id.et_step1_current_status), "Employed")
        next(main)
        step(main, "step11Fragment")
        next(main)
        step(main, "step2Fragment")
        // By the time the address step shows, the status picked on the first step is already
        // stored, so each Next in the edit saves its step.
        assertEquals("Employed", Shapes.jobseekerFullProfile(ravi)!!.obj("employmentStatusMaster")!!.text("name"))
        Screens.idleUntil("the talukas") { ConstantString.globalTalukaModelList.isNotEmpty() }
        next(main)
        val education = step(main, "step4Fragment")
        // The stored certificate is listed as soon as the step opens.
        assertEquals(1, education.v<RecyclerView>(R.id.recycler_profile_jobseeker_educations_other_certi).adapter?.itemCount)
        next(main)
        // The second press passes the employment step, which this test does not look up.
        next(main)
        val body = step(main, "step5Fragment")
        type(body, R.id.et_step2_physicalattributes_weight, "68")
        next(main)
        val preference = step(main, "step6Fragment")
        Screens.idleUntil("the districts") { ConstantString.globalDistrictList != null }
        chooseInList(main, preference, R.id.btn_step7_jobpreference_selectlocation, "Surat")
        // The second pass clicks the same checkbox again. The assertions below expect the stored
        // locations to stay at two.
        chooseInList(main, preference, R.id.btn_step7_jobpreference_selectlocation, "Surat")
        next(main)
        Screens.waitForFragment(dashboard, DashboardMainFragment::class.java)

        val p = Shapes.jobseekerFullProfile(ravi)!!
        // Fields left alone keep their stored values.
        assertEquals("Male / 1996-08-15T00:00:00", "${p.obj("gender")!!.text("name")} / ${p.text("dateOfBirth")}")
        assertEquals("Ahmedabad City / Navrangpura", p.obj("userCommunication")!!.let { "${it.obj("taluka")!!.text("name")} / ${it.obj("cityMaster")!!.text("name")}" })
        assertEquals("170 / 68", p.obj("userDisability")!!.let { "${it.text("height")} / ${it.text("weight")}" })
        val pref = p.obj("userJobPreference")!!
        // Counts of locations, sectors and key skills, in that order.
        assertEquals(listOf(2, 1, 2), listOf("userPreferredLocations", "userPreferredSectors", "userPreferredKeySkills").map { pref.arr(it).size() })
        assertFalse(pref.arr("userPreferredLocations").any { it.asJsonObject.text("districtId") == "4" })
        // The expected salary was not typed in this edit and keeps its stored value.
        assertEquals("20000", pref.text("expectedSalary"))
        assertEquals("Full Time", pref.obj("jobNature")!!.text("name"))
        assertTrue(Store.user(ravi)!!.bool("isStepComplete"))
    }

    @Test
    fun theProfileScreenShowsTheStoredValuesToTheJobseekerAndToTheEmployer() {
        val jobseeker = openProfileScreen(Screens.startAndLogIn("9876543210", "Ravi@123"))
        // The name line, the location and the other texts below are composed by the screen from
        // several stored fields.
        assertEquals("Ravi Kumar Patel", jobseeker.v<TextView>(R.id.tv_profile_jobseeker_full_name).text.toString())
        assertEquals("Ahmedabad, Ahmedabad City, Ahmedabad, Gujarat", jobseeker.v<TextView>(R.id.tv_profile_jobseeker_currentlocation).text.toString())
        // Only the last four digits of the UID are shown, and the rest are masked with asterisks.
        assertEquals("********1234", jobseeker.v<TextView>(R.id.tv_profile_jobseeker_personalInfo_uidnumber).text.toString())
        assertEquals("Navrangpura", jobseeker.v<TextView>(R.id.tv_profile_jobsekeer_communicationdetails_ca_city).text.toString())
        assertEquals("Gandhinagar, Ahmedabad", jobseeker.v<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_prefered_job_location).text.toString())
        assertEquals("Tally, Accounting", jobseeker.v<TextView>(R.id.tv_profile_jobsekeer_miscellaneous_key_skills).text.toString())
        assertEquals(View.VISIBLE, jobseeker.v<CardView>(R.id.card_profile_jobseeker_personal_information).visibility)

        // The logout item leads to LoginOptionActivity, and the employer logs in from there.
        val jobseekerDashboard = jobseeker.requireActivity() as DashboardActivity
        profileMenu(jobseekerDashboard, R.id.menu_profile_logout)
        val options = Screens.follow(jobseekerDashboard, LoginOptionActivity::class.java)
        // employer = true makes openProfileScreen wait for the employer's profile global instead
        // of the jobseeker's.
        val employer = openProfileScreen(Screens.logInFrom(options, "hr@sunrisetech.example.com", "Sunrise@123"), employer = true)
        // For an employer the jobseeker's scroll view is hidden on the same screen.
        assertEquals(View.GONE, employer.v<View>(R.id.scrollview_Jobseeker_profile).visibility)
        assertEquals("Sunrise Technologies Pvt Ltd", employer.v<TextView>(R.id.tv_profile_employer_name).text.toString())
        assertEquals("office@sunrisetech.example.com", employer.v<TextView>(R.id.tv_profile_employer_official_email).text.toString())
        assertEquals("Software Development", employer.v<TextView>(R.id.tv_profile_employer_organisation_detail_org_functional_area).text.toString())
        assertEquals("C.G. Road", employer.v<TextView>(R.id.tv_profile_employer_registered_office_address2).text.toString())
    }

    @Test
    fun downloadingTheProfileLoadsThePortalPageAndPrintingItEndsInThePrintersCallback() {
        val dashboard = Screens.startAndLogIn("9876543210", "Ravi@123")
        // Chosen before the full profile has come, it is still the jobseeker's own page.
        ConstantString.globalUserFullProfileDetails = null
        profileMenu(dashboard, R.id.menu_profile_download)
        assertEquals(ravi, Screens.waitForFragment(dashboard, JobseekerProfileDownloadFragment::class.java).userProfileId)
        // Leaves the download page so it can be opened again once the profile has arrived.
        dashboard.backButtonClicked()
        Screens.idleUntil("the full profile") { ConstantString.globalUserFullProfileDetails != null }
        profileMenu(dashboard, R.id.menu_profile_download)
        val download = Screens.waitForFragment(dashboard, JobseekerProfileDownloadFragment::class.java)
        val web = download.v<WebView>(R.id.webView_load_profile)
        // The loaded URL must end with the page path and this jobseeker's id, and it is printed on
        // failure.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("mobile-job-seeker-profile?candicateid=$ravi"))
        // The page is the portal's, from a server that is not here: its load is reported as finished.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        // As on a device, the public Downloads folder lies in the external storage (Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        download.v<Button>(R.id.download_my_profile).performClick()
        // Gives the print callback time to post its alert.
        Screens.idleFor(100)
        // The renderer stand-in creates the file and reports success: the app offers to open it, and Open starts a viewer.
        assertTrue(dialogMessage(), dialogMessage().startsWith("Do you want to open the pdf file?"))
        // Presses the positive button of the latest alert, the one offering to open the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleFor(50)
        // nextStartedActivity takes the intent the dashboard started when Open was pressed.
        val viewer = shadowOf(dashboard).nextStartedActivity
        // Only the URI before "external" is compared, so the file's path under the provider does
        // not matter.
        assertEquals("${Intent.ACTION_VIEW} application/pdf content://det.anubandham.fileprovider/",
            "${viewer.action} ${viewer.type} ${viewer.data.toString().substringBefore("external")}")
    }

    @Test
    fun theLocationListOpenWhenTheScreenTurnsComesBackWithItsListAndHandsOnThePick() {
        val dashboard = Screens.startAndLogIn("9876543210", "Ravi@123")
        // The wizard is already past the disability step here, so one more Next reaches the
        // preference step.
        val main = editUpToDisability(dashboard)
        next(main)
        val preference = step(main, "step6Fragment")
        Screens.idleUntil("the districts") { ConstantString.globalDistrictList != null }
        click(preference, R.id.btn_step7_jobpreference_selectlocation)
        // Waits until the dialog fragment has a view, that is, until it is showing.
        found { main.childFragmentManager.findFragmentByTag("LocationListDialogFragment")?.takeIf { it.view != null } }
        // The screen turns: the activity is made again from its saved state, as the system does.
        val controller = shadowOf(dashboard).javaClass.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(dashboard))
        // recreate() returns the controller, and get() yields the new activity instance.
        val turned = (controller as ActivityController<*>).recreate().get() as DashboardActivity
        val again = Screens.waitForFragment(turned, RegisterJobseekerMain::class.java)
        // Button 0 skips the tap, so the dialog that was restored with the activity is used as it
        // stands.
        chooseInList(again, step(again, "step6Fragment"), 0, "Surat")
        // The pick must reach the recreated wizard, where it becomes the last entry of
        // preferedLocationListSelected.
        assertEquals("Surat", again.preferedLocationListSelected.last().name)
    }

    // ---- helpers ----

    private fun row(userId: String) = Store.find("jobseekers", userId, "userId")!!

    /**
     * requireView throws while a fragment has no view, which is why step() and found wait for view
     * != null first.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /**
     * Each tap idles the main looper for 50 ms so the work the click posted runs before the next
     * check.
     */
    private fun click(f: Fragment, id: Int) {
        f.v<View>(id).performClick()
        Screens.idleFor(50)
    }

    /**
     * Sets the text directly with no idle, unlike click.
     */
    private fun type(f: Fragment, id: Int, text: String) = f.v<EditText>(id).setText(text)

    private fun profileMenu(dashboard: DashboardActivity, itemId: Int) {
        // Clearing the latest popup first means the one read after the tap is the menu this tap
        // opened. The !! fails if none opened.
        ShadowPopupMenu.setLatestPopupMenu(null)
        dashboard.findViewById<ImageView>(R.id.imgProfile).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()!!
        // The popup's listener is called directly with the item, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /** The profile menu's "manage profile", once the dashboard has the user's full profile. */
    private fun openProfileScreen(dashboard: DashboardActivity, employer: Boolean = false): ProfileManageFragment {
        // The profile screen is opened only once the matching global profile is loaded.
        Screens.idleUntil("the full profile") {
            if (employer) ConstantString.globalEmployerFullProfileDetail != null else ConstantString.globalUserFullProfileDetails != null
        }
        profileMenu(dashboard, R.id.menu_profile_manageprofile)
        return Screens.waitForFragment(dashboard, ProfileManageFragment::class.java)
    }

    /** The profile screen's edit pencil, then Next through the steps up to the disability step. */
    private fun editUpToDisability(dashboard: DashboardActivity): RegisterJobseekerMain {
        openProfileScreen(dashboard).requireView().findViewById<ImageView>(R.id.img_profile_detail_edit).performClick()
        val main = Screens.waitForFragment(dashboard, RegisterJobseekerMain::class.java)
        // On the address step the taluka list is awaited before Next, as in the flows above.
        for (tag in listOf("step1Fragment", "step11Fragment", "step2Fragment", "step4Fragment")) {
            step(main, tag)
            if (tag == "step2Fragment") Screens.idleUntil("the talukas") { ConstantString.globalTalukaModelList.isNotEmpty() }
            next(main)
        }
        // This press passes the employment step, whose tag is not in the list, and then
        // step5Fragment is awaited.
        next(main)
        step(main, "step5Fragment")
        return main
    }

    /**
     * Steps are found by tag in the wizard's child fragment manager. A fragment without a view is
     * not usable yet, so found keeps polling.
     */
    private fun step(main: RegisterJobseekerMain, tag: String): Fragment = found {
        main.childFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null }
    }

    private fun next(main: RegisterJobseekerMain) {
        // The same button serves as Next on every step and as Submit on the last.
        main.requireView().findViewById<Button>(R.id.btn_submitSteps).performClick()
        Screens.idleFor(50)
    }

    /** Taps [anchor] and picks [title] in the popup menu it opens. */
    private fun pick(anchor: View, title: String) {
        // On failure the message names the anchor's resource entry and lists the titles of the
        // last popup, or null if none opened.
        assertTrue("'$title' under ${anchor.resources.getResourceEntryName(anchor.id)}: ${ShadowPopupMenu.getLatestPopupMenu()?.menu?.let { m -> (0 until m.size()).map { m.getItem(it).title } }}",
            tryPick(anchor, title))
    }

    /** Like [pick], for a list that arrives from the server: taps again until it is there. */
    private fun pickWhenListed(anchor: View, title: String) = Screens.idleUntil("'$title' listed") { tryPick(anchor, title) }

    private fun tryPick(anchor: View, title: String): Boolean {
        ShadowPopupMenu.setLatestPopupMenu(null)
        anchor.performClick()
        // If no popup opened or no title matches, false is returned, and pickWhenListed takes that
        // as a reason to tap again.
        val popup = ShadowPopupMenu.getLatestPopupMenu() ?: return false
        // Titles must match exactly as strings.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.firstOrNull { it.title.toString() == title }
            ?: return false
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        Screens.idleFor(50)
        return true
    }

    /**
     * month is 1-based, and DatePickerDialog takes 0-based months, so (2020, 2, 14) sets 14
     * February.
     */
    private fun pickDate(anchor: View, year: Int, month: Int, day: Int) {
        anchor.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleFor(50)
    }

    /**
     * These are the personal fields the first two tests need. Each picked value must equal a menu
     * title exactly.
     */
    private fun fillPersonalDetails(personal: Fragment) {
        type(personal, R.id.et_step1_middlename, "Kiran")
        pick(personal.v(R.id.et_step1_gender), "Female")
        pickDate(personal.v(R.id.et_step1_dateOfBirth), 1998, 5, 20)
        pick(personal.v(R.id.et_step1_castCategory), "SEBC")
        pick(personal.v(R.id.et_step1_current_status), "Unemployed")
        pick(personal.v(R.id.et_step1_economical_weaker), "Yes")
    }

    /**
     * Opens the photo menu under [button], picks the gallery, and answers the picker's request with a PNG made here,
     * as the system picker would; waits until the upload's id is shown in [idField].
     */
    private fun upload(dashboard: DashboardActivity, step: Fragment, button: Int, idField: Int) {
        // Permissions are granted up front, so no prompt stands between the photo menu and the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        pick(step.v(button), "Gallery")
        // The gallery choice starts an activity for result. Its request is taken here and must ask
        // for content.
        val request = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The file name carries the button id, so the photo and the document do not overwrite each
        // other.
        val image = File(dashboard.cacheDir, "picked-$button.png")
        // A 48×48 one-colour PNG. For PNG the quality argument of 100 has no effect.
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        // The result is delivered for the same request intent with the file's Uri as data, as the
        // picker would return it.
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        Screens.idleUntil("the upload") { step.v<TextView>(idField).text.isNotEmpty() }
        // The id shown must name a record in the server's mediaFiles collection.
        assertNotNull(Store.find("mediaFiles", step.v<TextView>(idField).text.toString()))
    }

    /** Opens the list dialog of [button] (0: the one already open), ticks [name] (or the first row), and confirms. */
    private fun chooseInList(main: RegisterJobseekerMain, step: Fragment, button: Int, name: String = "", firstOf: Boolean = false) {
        // With button 0 the dialog already on screen is used without a tap.
        if (button != 0) click(step, button)
        val dialog = found {
            main.childFragmentManager.findFragmentByTag("LocationListDialogFragment")?.takeIf { it.view != null }
        }
        val list = dialog.v<RecyclerView>(R.id.recycler_location_list)
        // The rows are bound after the dialog shows, so the test waits for at least one child.
        Screens.idleUntil("the list rows") { list.childCount > 0 }
        // Only rows attached to the RecyclerView are searched. first() throws if name is not among
        // them and firstOf is false.
        val box = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkbox_item_location_list) }
            .first { firstOf || it.text.toString() == name }
        box.performClick()
        click(dialog, R.id.btn_location_list_select)
        // The dialog counts as closed only when its tag is gone from the fragment manager.
        Screens.idleUntil("the list closed") { main.childFragmentManager.findFragmentByTag("LocationListDialogFragment") == null }
    }

    private fun dialogMessage(): String {
        // Returns "" if no alert was ever shown or the latest one was dismissed, so polls can
        // compare against a message safely.
        val alert = ShadowAlertDialog.getLatestAlertDialog() ?: return ""
        return if (alert.isShowing) shadowOf(alert).message.toString() else ""
    }

    /** Runs the main looper until [find] gives something, and returns it. */
    private fun <T : Any> found(find: () -> T?): T {
        var result: T? = null
        // The value found is kept while polling, so find is not called again after it succeeds.
        Screens.idleUntil { find()?.also { result = it } != null }
        return result!!
    }
}
