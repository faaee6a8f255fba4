/*
 * Drives the jobseeker's screens end to end under Robolectric, reading and tapping real views
 * while checking rows that the portal server replacement's Store writes. Each test starts the app
 * and logs in, opens a screen from the dashboard's top menu, profile menu or a drill-down, and
 * then waits on asynchronous answers before asserting. The private helpers share one approach:
 * find a view, tap it, then pass a condition to Screens.idleUntil so assertions only run once the
 * screen has caught up. Popup pickers and alert dialogs are reached through Robolectric's shadows,
 * always taking the most recently shown popup or dialog, so the order of taps and waits matters.
 */
package det.anubandham

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.fragments.commonfragments.fragmentprofiledashboard.ProfileMyDashbaordFragment
import det.anubandham.fragments.jobseekers.fragmentemployerlist.FragmentEmployerList
import det.anubandham.fragments.jobseekers.fragmentemploymentdetail.FragmentEmployerDetail
import det.anubandham.fragments.jobseekers.fragmentjobapplied.JobSeekerJobApplied
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekermydownloads.JobseekerMyDownloads
import det.anubandham.fragments.jobseekers.fragmentjoblist.JobListFragment
import det.anubandham.fragments.jobseekers.fragmentmyinterviews.MyInterviewsFragment
import det.anubandham.fragments.jobseekers.fragmentsearchjob.SearchJobFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import portalserver.Store
import portalserver.int
import portalserver.text

/** The jobseeker's jobs, driven through the real screens against the portal server replacement. */
@RunWith(RobolectricTestRunner::class)
class JobseekerTest {
    /**
     * Runs before every test; each test then does its own login, so no session carries over
     * between tests.
     */
    @Before
    fun setUp() = Screens.host()

    /**
     * The user id that stored applications carry for the jobseeker who logs in with the phone
     * number and password used below; tests match Store rows on it rather than on names.
     */
    private val ravi = "6f1c2a10-1d1e-4c55-9a51-0a0000000001"

    // ---- the jobs ----

    @Test
    fun myDownloadsShowsEachEntryInItsRow() {
        // No menu lists My Downloads yet: the screen is put in the dashboard as the menu's handler does.
        val d = Screens.loginAs("9876543210", "Ravi@123")
        // Commits into R.id.main with a back-stack entry, the same way a menu tap opens a screen,
        // so the fragment is hosted as it would be in the app.
        d.supportFragmentManager.beginTransaction().replace(R.id.main, JobseekerMyDownloads()).addToBackStack("JobseekerMyDownloads").commit()
        // Returns the committed fragment instance, whose myDownloadList is the source the rows are
        // compared against.
        val screen = Screens.waitForFragment(d, JobseekerMyDownloads::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_my_downloads)
        // Compares attached child views with the entry count, which only becomes equal once every
        // entry has a laid-out row; a list too long to fit on screen would never satisfy it.
        Screens.idleUntil("the rows") { list.childCount == screen.myDownloadList.size }
        // Order matters: row i must show entry i of myDownloadList.
        assertEquals(screen.myDownloadList,
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_jobseeker_my_downloads).text.toString() })
    }

    @Test
    fun searchJobsWithFiltersListsTheMatchingOpenJobs() {
        val dashboard = startAsJobseeker()
        val search = openFromTopMenu(dashboard, "Search Jobs", SearchJobFragment::class.java)
        // The education picker is filled from this global list, so choosing "Graduate" before it
        // arrives would find no such item in the popup.
        Screens.idleUntil("the education list") { ConstantString.globalEducationMaster != null }
        choose(search, R.id.llayout_search_job_sector, "Information Technology")
        // Functional areas are fetched for the chosen sector, so the category picker has nothing
        // to offer until this model is set.
        Screens.idleUntil("the sector's functional areas") { search.functionalAreaFromSectorModel != null }
        choose(search, R.id.llayout_search_job_categories, "Software Development")
        choose(search, R.id.llayout_search_district, "Ahmedabad")
        choose(search, R.id.llayout_search_job_nature_of_job, "Full Time")
        choose(search, R.id.llayout_search_education_master, "Graduate")
        // Choosing "Graduate" triggers a fetch of that level's educations; waiting for "B.E." in
        // particular avoids picking from a stale or empty list.
        Screens.idleUntil("the educations of the level") { ConstantString.globalEducationLevel?.response?.any { it.name == "B.E." } == true }
        choose(search, R.id.llayout_search_key_educaation, "B.E.")
        // Specializations depend on the chosen education, so the wait sits between the two
        // choices.
        Screens.idleUntil("the specializations") { search.specializationAndMajorityResponseModel != null }
        choose(search, R.id.llayout_search_specialization_majority, "Computer Engineering")
        search.requireView().findViewById<Button>(R.id.btn_search_job_search).performClick()

        val list = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        // With every filter applied, only one open job matches, and the total label agrees with
        // the row count.
        assertEquals(listOf("Java Developer"), read(waitForRows(list, R.id.recycler_job_list)) { text(it, R.id.tv_joblist_item_possition_title) })
        assertEquals("Total 1 jobs", text(list.requireView(), R.id.tv_job_list_sector_name))
        // The keyword box narrows the loaded jobs by title.
        list.requireView().findViewById<ImageView>(R.id.img_searchBar).performClick()
        // Only the one matched job is loaded, so "Account" matches nothing here even though an
        // Accountant job exists in the store; the no-data view shows because filtering runs over
        // loaded rows only.
        list.requireView().findViewById<EditText>(R.id.et_job_list_search).setText("Account")
        assertTrue(visible(list, R.id.clayout_search_job_no_data_found))
    }

    @Test
    fun searchJobsPagesAsTheListScrolls() {
        // Adds nine jobs to the three open ones already seeded, for 12 in total. The day is
        // written as a single digit, so the day format only holds for counts up to nine.
        repeat(9) { i -> Store.insert("jobPosts", openJob("Trainee ${i + 1}", "2021-07-0${i + 1}T00:00:00")) }
        val dashboard = startAsJobseeker()
        val search = openFromTopMenu(dashboard, "Search Jobs", SearchJobFragment::class.java)
        search.requireView().findViewById<Button>(R.id.btn_search_job_search).performClick()

        val list = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_job_list)
        // The first page holds 10 rows out of 12.
        Screens.idleUntil("the first page") { recycler.adapter?.itemCount == 10 }
        assertEquals("Total 12 jobs", text(list.requireView(), R.id.tv_job_list_sector_name))
        // Scrolling to the last row asks for the next page, which is added below the first.
        recycler.scrollToPosition(9)
        // The second page adds the remaining 2 rows, bringing the adapter to 12 rather than
        // replacing the first 10.
        Screens.idleUntil("the second page") { recycler.adapter?.itemCount == 12 }
        // drop(10) leaves exactly the two rows of the second page.
        assertEquals(listOf("Java Developer", "Accountant"), list.jobListItem.drop(10).map { it.jobPostTitle })
        // Back from a job's detail loads the list again from its first page.
        row(recycler, 9).performClick()
        val detail = Screens.waitForFragment(dashboard, JobDescriptionFragment::class.java)
        Screens.idleUntil("the job") { text(detail.requireView(), R.id.tv_jobdetails_jobtitle) == "Welder" }
        back(dashboard, R.id.img_jobdetails_back, JobListFragment::class.java)
        // After reload, the first row is expected to be the inserted trainee with the latest
        // created day, which means the list is in newest-first order.
        assertEquals("Trainee 9", text(row(waitForRows(list, R.id.recycler_job_list), 0), R.id.tv_joblist_item_possition_title))
    }

    @Test
    fun jobDetailsFromTheListAndApplyStoresTheApplication() {
        val dashboard = startAsJobseeker()
        val detail = openJobFromSearch(dashboard, "Java Developer")
        val view = detail.requireView()
        // These values come from the seeded job and its employer, shown on the detail screen.
        assertEquals("Sunrise Technologies Pvt Ltd", text(view, R.id.tv_jobdetails_company_name))
        assertEquals("Software Development", text(view, R.id.tv_jobdetails_functionalarea_value))
        assertEquals("Apply Now", text(view, R.id.btn_jobdetails_apply_now))

        // apply returns the reference number parsed from the success note; it must equal the id of
        // the single application row stored for this user and job post 2.
        val reference = apply(detail)
        val stored = Store.rows("applications").single { it.text("userId") == ravi && it.int("jobPostId") == 2 }
        assertEquals(stored.text("id"), reference)
        // Confirming the success note, unlike cancelling it, is what moves the button into its
        // applied state.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the button's new state") { text(view, R.id.btn_jobdetails_apply_now) == "Already Applied" }
        // The button is also disabled, so a second application cannot be started from this screen.
        assertTrue(!view.findViewById<Button>(R.id.btn_jobdetails_apply_now).isEnabled)
    }

    @Test
    fun applyingTwiceGetsTheRefusalTheAppShows() {
        val dashboard = startAsJobseeker()
        val detail = openJobFromSearch(dashboard, "Java Developer")
        apply(detail)
        // The success note is closed with Back, which leaves "Apply Now" as it was; a second tap is refused.
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        detail.requireView().findViewById<Button>(R.id.btn_jobdetails_apply_now).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the refusal") { dialogMessage() == "You have already applied for this job." }
        // The refusal must not add a row: exactly one application exists for this user and job.
        assertEquals(1, Store.rows("applications").count { it.text("userId") == ravi && it.int("jobPostId") == 2 })
    }

    @Test
    fun appliedJobsListsTheNewApplicationWithItsStatusAndFilters() {
        val dashboard = startAsJobseeker()
        apply(openJobFromSearch(dashboard, "Java Developer"))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Three back arrows in turn return to the dashboard; each call waits for the previous
        // screen before the next arrow is looked up.
        back(dashboard, R.id.img_jobdetails_back, JobListFragment::class.java)
        back(dashboard, R.id.img_job_list_back, SearchJobFragment::class.java)
        back(dashboard, R.id.img_search_job_back, DashboardMainFragment::class.java)

        val applied = openFromTopMenu(dashboard, "Jobs Applied", JobSeekerJobApplied::class.java)
        val rows = waitForRows(applied, R.id.recycler_my_applied_jobs)
        // The new application shows as Pending, followed by the two seeded applications with their
        // own statuses.
        assertEquals(listOf("Java Developer: Pending", "Welder: Interview Request Received", "Accountant: Shortlisted"),
            read(rows) { text(it, R.id.tv_my_applied_job_item_job_title) + ": " + text(it, R.id.tv_my_applied_job_item_status) })
        assertEquals("Total 3 jobs Applied", text(applied.requireView(), R.id.tv_applied_job_page_title))

        // The district picker is filled from this global list, so it has to be loaded before
        // choosing.
        Screens.idleUntil("the districts") { ConstantString.globalDistrictList != null }
        choose(applied, R.id.cardview__my_applied_job_filter_district, "Vadodara")
        Screens.idleUntil("the Vadodara jobs") { read(rows) { text(it, R.id.tv_my_applied_job_item_job_title) } == listOf("Welder") }
        // The status filter combines with the district filter: no Vadodara application is
        // Selected, so the list empties and the total drops to 0.
        choose(applied, R.id.cardview_my_applied_job_filter_status, "Selected")
        Screens.idleUntil("no Selected job in Vadodara") { visible(applied, R.id.clayout_my_applied_jobs_no_data_found) }
        assertEquals("Total 0 jobs Applied", text(applied.requireView(), R.id.tv_applied_job_page_title))
    }

    @Test
    fun myInterviewsAcceptAndRejectWithAComment() {
        val dashboard = startAsJobseeker()
        val interviews = openFromTopMenu(dashboard, "My Interviews", MyInterviewsFragment::class.java)
        val rows = waitForRows(interviews, R.id.recycler_my_interviews)
        // Both seeded interviews start as Pending, in the order Welder then Accountant.
        assertEquals(listOf("Welder: Pending", "Accountant: Pending"), read(rows) { titleAndStatus(it) })

        // Index 1 is the Accountant interview; its action button opens a popup offering Accept and
        // Reject.
        row(rows, 1).findViewById<Button>(R.id.btn_my_interview_item_action).performClick()
        pick("Accept")
        Screens.idleUntil("the accept note") { dialogMessage() == "Interview Accepted successfully" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the accepted row changes; the other keeps Pending.
        Screens.idleUntil("the accepted state") { read(rows) { titleAndStatus(it) } == listOf("Welder: Pending", "Accountant: Accepted By You") }

        row(rows, 0).findViewById<Button>(R.id.btn_my_interview_item_action).performClick()
        pick("Reject")
        // Rejecting opens an inline comment panel instead of sending at once; the comment is sent
        // with the submit button.
        assertTrue(visible(interviews, R.id.clayout_my_interview_add_reject_comment))
        interviews.requireView().findViewById<EditText>(R.id.et_my_interview_reject_comments).setText("Joining elsewhere")
        interviews.requireView().findViewById<Button>(R.id.btn_my_interview_reject_comment_submit).performClick()
        Screens.idleUntil("the reject note") { dialogMessage() == "Interview Rejected successfully" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the rejected state") { read(rows) { titleAndStatus(it) } == listOf("Welder: Rejected By You", "Accountant: Accepted By You") }
        // Interview 2 is the Welder one rejected above, so the typed comment is stored on that
        // row.
        assertEquals("Joining elsewhere", Store.find("interviews", 2)!!.text("jobSeekerComment"))
        // Store ids 2 and 1 match Welder and Accountant, so the expected statuses are Rejected
        // then Accepted.
        assertEquals(listOf("Rejected", "Accepted"), listOf(2, 1).map { Store.find("interviews", it)!!.text("status") })
    }

    @Test
    fun employerListWithAFilterThenTheEmployerAndItsPostedJobs() {
        val dashboard = startAsJobseeker()
        val employers = openFromTopMenu(dashboard, "Employers", FragmentEmployerList::class.java)
        // The same RecyclerView instance is reused across filters, and names() reads its current
        // rows on each call.
        val list = recycler(employers, R.id.recycler_employer_list)
        val names = { read(list) { text(it, R.id.tv_employer_list_item_company_name) } }
        Screens.idleUntil("the employers") { names() == listOf("Sunrise Technologies Pvt Ltd", "Gujarat Steel Works Ltd") }

        // Filter chip 1 opens the sector picker; chip 2, used later, opens the district picker.
        row(recycler(employers, R.id.recycler_employer_list_filter), 1).performClick()
        pick("Information Technology")
        Screens.idleUntil("the IT employers") { names() == listOf("Sunrise Technologies Pvt Ltd") }
        // The reset icon shows the unfiltered list once, and forgets the sector.
        employers.requireView().findViewById<ImageView>(R.id.img_employer_list_filter).performClick()
        // The title returning to the full count of 2 marks that the unfiltered answer has been
        // shown.
        Screens.idleUntil("the unfiltered list") { employers.requireView().findViewById<TextView>(R.id.tv_employer_list_title).text == "Total 2 employers" }
        assertEquals(listOf("Sunrise Technologies Pvt Ltd", "Gujarat Steel Works Ltd"), names())

        Screens.idleUntil("the districts") { ConstantString.globalDistrictList != null }
        row(recycler(employers, R.id.recycler_employer_list_filter), 2).performClick()
        pick("Vadodara")
        Screens.idleUntil("the Vadodara employers") { names() == listOf("Gujarat Steel Works Ltd") }
        // A further filter's answer replaces the filtered rows.
        val vadodara = employers.jobSeekerEmployerListResponseModel
        row(recycler(employers, R.id.recycler_employer_list_filter), 1).performClick()
        pick("Manufacturing")
        // The Vadodara and Vadodara-plus-Manufacturing answers list the same single employer, so
        // the names alone cannot show that a new answer arrived; only a different model instance
        // can.
        Screens.idleUntil("the Vadodara manufacturers") { employers.jobSeekerEmployerListResponseModel !== vadodara }
        assertEquals(listOf("Gujarat Steel Works Ltd"), names())

        // The only remaining row is the Vadodara employer, whose detail is checked next.
        row(list, 0).performClick()
        val detail = Screens.waitForFragment(dashboard, FragmentEmployerDetail::class.java)
        Screens.idleUntil("the employer") { text(detail.requireView(), R.id.tv_employerdetail_employer_name) == "Gujarat Steel Works Ltd" }
        assertEquals("Vadodara", text(detail.requireView(), R.id.tv_employerdetail_registered_office_district))
        assertEquals("EM2021000002", text(detail.requireView(), R.id.tv_employerdetail_employer_id))

        detail.requireView().findViewById<Button>(R.id.btn_employerdetail_view_posted_jobs).performClick()
        val jobs = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        // The posted-jobs list for this employer holds only its Welder job.
        assertEquals(listOf("Welder"), read(waitForRows(jobs, R.id.recycler_job_list)) { text(it, R.id.tv_joblist_item_possition_title) })
    }

    @Test
    fun myDashboardCountsFromTheStoreAndTheirDrillDowns() {
        val dashboard = startAsJobseeker()
        val my = openMyDashboard(dashboard)
        // Counts for the logged-in user, read in this order: applied 2, pending 0, shortlisted 1,
        // interview requests pending 2, recommended 1.
        assertEquals(listOf("2", "0", "1", "2", "1"), listOf(R.id.tv_my_dashboard_total_job_applied, R.id.tv_my_dashboard_total_pending,
            R.id.tv_my_dashboard_total_shortlisted, R.id.tv_my_dashboard_total_interview_request_pending,
            R.id.tv_my_dashboard_total_recommended_jobs).map { text(my.requireView(), it) })

        my.requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_job_applied).performClick()
        val applied = Screens.waitForFragment(dashboard, JobSeekerJobApplied::class.java)
        // The two seeded applications back the count of 2 shown above.
        assertEquals(listOf("Welder", "Accountant"), read(waitForRows(applied, R.id.recycler_my_applied_jobs)) { text(it, R.id.tv_my_applied_job_item_job_title) })

        // The drill-down replaced My Dashboard, so it is opened again through the profile menu
        // before the next count is tapped.
        openMyDashboard(dashboard).requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_interview_request_pending).performClick()
        val interviews = Screens.waitForFragment(dashboard, MyInterviewsFragment::class.java)
        assertEquals(listOf("Welder", "Accountant"), read(waitForRows(interviews, R.id.recycler_my_interviews)) { text(it, R.id.tv_my_interview_item_job_title) })

        openMyDashboard(dashboard).requireView().findViewById<TextView>(R.id.tv_my_dashboard_total_recommended_jobs).performClick()
        val recommended = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        // The single recommended job matches the count of 1.
        assertEquals(listOf("Accountant"), read(waitForRows(recommended, R.id.recycler_job_list)) { text(it, R.id.tv_joblist_item_possition_title) })
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    fun aSearchThatMatchesNoJobShowsTheNoDataState() {
        val dashboard = startAsJobseeker()
        val search = openFromTopMenu(dashboard, "Search Jobs", SearchJobFragment::class.java)
        // No seeded job is in this sector, so the search comes back empty.
        choose(search, R.id.llayout_search_job_sector, "Healthcare")
        search.requireView().findViewById<Button>(R.id.btn_search_job_search).performClick()

        val list = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        // Waits for the answer itself; the no-data view could also be visible before any response,
        // so checking it alone would not prove the empty result.
        Screens.idleUntil("the answer") { list.jobListResponseObject != null }
        assertTrue(visible(list, R.id.clayout_search_job_no_data_found))
        assertEquals("Total 0 jobs", text(list.requireView(), R.id.tv_job_list_sector_name))
    }

    @Test
    fun anExpiredSessionOnTheJobListLogsTheJobseekerOut() {
        val dashboard = startAsJobseeker()
        val search = openFromTopMenu(dashboard, "Search Jobs", SearchJobFragment::class.java)
        // With the stored tokens cleared, the session token the app already holds is no longer
        // recognized by the store on the next request.
        Store.tokens.clear()
        search.requireView().findViewById<Button>(R.id.btn_search_job_search).performClick()

        // The app shows this alert for the refused request and then leaves the dashboard.
        Screens.idleUntil("the alert") { dialogMessage() == "Unauthorized, Please login again" }
        // The test passes only once the login options screen follows from the dashboard.
        Screens.follow(dashboard, LoginOptionActivity::class.java)
    }

    // ---- helpers ----

    /** A new start of the app, logged in as the seeded jobseeker. */
    private fun startAsJobseeker(): DashboardActivity = Screens.startAndLogIn("9876543210", "Ravi@123")

    /** Taps the dashboard's top-menu entry [label] and waits for the screen it opens. */
    private fun <T : Fragment> openFromTopMenu(dashboard: DashboardActivity, label: String, screen: Class<T>): T {
        // The top menu lives on the dashboard's home fragment, so that fragment must be the one
        // shown first.
        val home = Screens.waitForFragment(dashboard, DashboardMainFragment::class.java)
        val menu = recycler(home, R.id.recycler_dashboard_top_menu)
        // The menu is filled asynchronously; waiting for the label keeps indexOf from returning -1
        // in the next step.
        Screens.idleUntil("the top menu") { label in read(menu) { text(it, R.id.tv_home_top_menu) } }
        // Row position equals the label's index in the read titles, so labels are matched by text,
        // not by a fixed position.
        row(menu, read(menu) { text(it, R.id.tv_home_top_menu) }.indexOf(label)).performClick()
        return Screens.waitForFragment(dashboard, screen)
    }

    /** The profile menu's "My Dashboard", once its counts are shown. */
    private fun openMyDashboard(dashboard: DashboardActivity): ProfileMyDashbaordFragment {
        // The profile icon opens a popup, and "My Dashboard" is picked from it.
        dashboard.findViewById<ImageView>(R.id.imgProfile).performClick()
        pick("My Dashboard")
        val my = Screens.waitForFragment(dashboard, ProfileMyDashbaordFragment::class.java)
        // Returns only after the counts model is set, so callers can read the count views
        // directly.
        Screens.idleUntil("the counts") { my.employerDashboardTotalCountModel != null }
        return my
    }

    /** Search with no filter, then the row titled [title]: its detail screen, loaded. */
    private fun openJobFromSearch(dashboard: DashboardActivity, title: String): JobDescriptionFragment {
        val search = openFromTopMenu(dashboard, "Search Jobs", SearchJobFragment::class.java)
        // Searching with no filter lists every open job, so any seeded open title can be found.
        search.requireView().findViewById<Button>(R.id.btn_search_job_search).performClick()
        val list = Screens.waitForFragment(dashboard, JobListFragment::class.java)
        val rows = waitForRows(list, R.id.recycler_job_list)
        // Finds the row by its title text, scrolling as read does, then taps it.
        row(rows, read(rows) { text(it, R.id.tv_joblist_item_possition_title) }.indexOf(title)).performClick()
        val detail = Screens.waitForFragment(dashboard, JobDescriptionFragment::class.java)
        // The detail view loads its job asynchronously; waiting on the title confirms the tapped
        // job is the one shown.
        Screens.idleUntil("the job") { text(detail.requireView(), R.id.tv_jobdetails_jobtitle) == title }
        return detail
    }

    /** Apply Now, Yes on the disclaimer; returns the reference number the success note gives. */
    private fun apply(detail: JobDescriptionFragment): String {
        detail.requireView().findViewById<Button>(R.id.btn_jobdetails_apply_now).performClick()
        // The disclaimer has to name the job shown on the detail screen; a mismatch fails here,
        // before anything is submitted.
        assertEquals("You are applying for: ${text(detail.requireView(), R.id.tv_jobdetails_jobtitle)}", dialogMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil("the success note") { dialogMessage().startsWith("Your application is successfully submitted") }
        // Takes the text after the fixed label and trims it, so "…reference NO is : 17 " gives
        // "17". If the label is missing, substringAfter returns the whole message, and the
        // comparison with the stored id would then fail.
        return dialogMessage().substringAfter("reference NO is : ").trim()
    }

    /** Opens the picker behind [anchor] and picks [title] in it. */
    private fun choose(screen: Fragment, anchor: Int, title: String) {
        // Any view can anchor a picker; tapping it is expected to show a popup, which pick then
        // reads.
        screen.requireView().findViewById<View>(anchor).performClick()
        pick(title)
    }

    /** Picks [title] in the popup menu shown last. */
    private fun pick(title: String) {
        // Always uses the latest popup, so pick must follow the tap that opened the wanted picker,
        // with no other popup shown in between.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu() ?: throw AssertionError("no popup menu shown")
        // Matches on the exact title text; a missing title fails with an AssertionError naming it.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.firstOrNull { it.title.toString() == title }
            ?: throw AssertionError("no \"$title\" in the popup")
        // Calls the popup's click listener directly with the found item, the way a tap on that
        // entry would reach the app.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /**
     * Gives an empty string when there is no dialog or no message, so conditions passed to
     * idleUntil evaluate to false instead of throwing.
     */
    private fun dialogMessage(): String =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } ?: ""

    /**
     * The lookup is typed only by the call site; a wrong id type fails at the cast.
     */
    private fun recycler(screen: Fragment, id: Int): RecyclerView = screen.requireView().findViewById(id)

    /** What [what] reads from each row of a shown list, scrolling through it as a person would; none when hidden. */
    private fun read(recycler: RecyclerView, what: (View) -> String): List<String> {
        // Gives pending work a short moment before the visibility check.
        Screens.idleFor(50)
        // A hidden list reads as empty, so screens that hide the list in their no-data state
        // compare equal to emptyList.
        if (recycler.visibility != View.VISIBLE) return emptyList()
        // Walks positions up to the adapter's count, scrolling each into view because RecyclerView
        // only binds nearby rows; rows that disappear meanwhile are dropped.
        return (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull { rowOrNull(recycler, it)?.let(what) }
    }

    /** The row at [position], scrolled into view. */
    private fun row(recycler: RecyclerView, position: Int): View = rowOrNull(recycler, position)!!

    /** Like [row]; null when a new answer has shortened the list meanwhile. */
    private fun rowOrNull(recycler: RecyclerView, position: Int): View? {
        // The scroll is needed first: findViewHolderForAdapterPosition only finds rows that are
        // laid out.
        recycler.scrollToPosition(position)
        // Stops waiting either when the row is bound or when the position has fallen past the item
        // count because a newer answer shortened the list.
        Screens.idleUntil("row $position") {
            recycler.findViewHolderForAdapterPosition(position) != null || position >= (recycler.adapter?.itemCount ?: 0)
        }
        // Null in the second case above; row turns that into a failure.
        return recycler.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Taps the back arrow [arrow] of the screen shown and waits for the screen before it. */
    private fun back(dashboard: DashboardActivity, arrow: Int, previous: Class<out Fragment>) {
        // Screens.shown is expected to give the fragment currently on screen; the arrow is looked
        // up in its view.
        Screens.shown(dashboard)!!.requireView().findViewById<View>(arrow).performClick()
        Screens.waitForFragment(dashboard, previous)
    }

    /** The list [id] of [screen], once it shows rows. */
    private fun waitForRows(screen: Fragment, id: Int): RecyclerView {
        val recycler = recycler(screen, id)
        // Requires the list to be both visible and non-empty, so a list still hidden by a loading
        // or no-data state does not count.
        Screens.idleUntil("rows in ${screen.javaClass.simpleName}") { recycler.visibility == View.VISIBLE && (recycler.adapter?.itemCount ?: 0) > 0 }
        return recycler
    }

    /**
     * Reads the text as shown on screen, so assertions compare displayed labels, not model values.
     */
    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /**
     * Joins title and status with ": " so an interview row compares as one string, such as
     * "Welder: Pending".
     */
    private fun titleAndStatus(row: View) = text(row, R.id.tv_my_interview_item_job_title) + ": " + text(row, R.id.tv_my_interview_item_status)

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as false.
     */
    private fun visible(screen: Fragment, id: Int) = screen.requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** An open job of the second employer (manufacturing, Vadodara). */
    private fun openJob(title: String, created: String) = JsonObject().apply {
        // All inserted jobs belong to this existing seeded employer, so they take part in its
        // listings and searches.
        addProperty("employerId", "6f1c2a10-1d1e-4c55-9a51-0a0000000021")
        addProperty("title", title)
        // Active, not closed, with an expiration far in the future, so the search treats the job
        // as open.
        addProperty("isActive", true)
        addProperty("isClosed", false)
        addProperty("expirationDate", "2099-12-31T00:00:00")
        // The created time sets where the job falls in the newest-first list order that the paging
        // test relies on.
        addProperty("createdDate", created)
        addProperty("sectorId", 152)
        addProperty("jobNatureId", 251)
    }
}
