/*
 * Exercises the seeded employer's screens inside DashboardActivity: candidate search and its
 * filter chips, shortlisting, job responses with closing and extending, statistic tiles, interview
 * scheduling and My Schedule, and linking a job to a job fair. Each test checks both the rows the
 * screens show and the rows PortalServer's Store keeps. A few tests then log in as a jobseeker to
 * see the same change from the other side. Lists are read by scrolling each row into view, and
 * settle waits by watching the networking library's OkHttp dispatcher until no call has run or
 * waited for five looper rounds. Popup menus are answered through pick, which remembers the last
 * menu it used so that a click that opened no new menu fails at once.
 */
package det.anubandham

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.common.ANRequest
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.fragments.employers.fragmentemployercandidatedetail.FragmentEmployerCandidateDetail
import det.anubandham.fragments.employers.fragmentemployercandidatelist.FragmentEmployerCandidateList
import det.anubandham.fragments.employers.fragmentemployerjobfair.EmployerJobFairFragment
import det.anubandham.fragments.employers.fragmentemployerjobfairlinkjob.EmployerJobFairLinkJobFragment
import det.anubandham.fragments.employers.fragmentemployerjobresponse.EmployerJobResponseFragment
import det.anubandham.fragments.employers.fragmentemployerjobresponsecandidatelist.FragmentEmployerJobResponseCandidateList
import det.anubandham.fragments.employers.fragmentemployermyschedule.EmployerMyScheduleFragment
import det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList.JobseekerJobfairDetailEmpListFragment
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist.JobseekerJobfairDetailEmplistedJobFragment
import det.anubandham.fragments.jobseekers.fragmentmyinterviews.MyInterviewsFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import portalserver.Store
import portalserver.int
import portalserver.text
import java.time.LocalDate

/** The employer's jobs, logged in as the seeded employer, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class EmployerTest {
    /**
     * User id of the seeded jobseeker Ravi. It is used to find his application row in the store.
     */
    private val ravi = "6f1c2a10-1d1e-4c55-9a51-0a0000000001"

    @Before
    fun setUp() = Screens.host()

    // ---- jobs ----

    @Test
    fun candidateSearchFromTheSearchCardNarrowsToTheMatchingJobseekers() {
        // Every test starts at the login options with the masters cleared, then logs in as the
        // seeded employer.
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        val home = dashboard(dash)
        // The dashboard's search card opens the candidate list, the same screen the "Jobseekers"
        // menu opens.
        home.requireView().findViewById<CardView>(R.id.cardview_dashbard_searchjob).performClick()
        val screen = Screens.waitForFragment(dash, FragmentEmployerCandidateList::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list)
        // Waits until both seeded jobseekers are listed before any chip is used.
        until("both jobseekers") { names(list, R.id.tv_employer_candidate_item_full_name).containsAll(listOf("Ravi Kumar Patel", "Priya Shah")) }
        assertEquals("Total 2 candidate registered", text(screen, R.id.tv_employer_candidate_list_title))

        // Each pair is a chip position and a value to pick in it. After every pick, only Priya
        // must still match.
        for ((chip, value) in listOf(0 to "Manufacturing", 1 to "Surat", 2 to "Surat City", 3 to "Employed",
            4 to "Diploma", 5 to "Diploma Mechanical", 6 to "Mechanical")) {
            // chip waits for the list both before and after the pick, so each assertion sees the
            // finished search.
            chip(screen, chip, value)
            assertEquals("after $value", listOf("Priya Shah"), names(list, R.id.tv_employer_candidate_item_full_name))
        }

        // Clear filters: the list is reloaded once, and no earlier choice stays in the next search.
        screen.requireView().findViewById<ImageView>(R.id.img_employer_candidate_list_filter).performClick()
        // Clearing the filters starts one reload. settle waits until it has come back.
        settle()
        assertEquals(listOf("Ravi Kumar Patel", "Priya Shah"), names(list, R.id.tv_employer_candidate_item_full_name))
        // Picking only one chip now matches Ravi alone, so none of the seven earlier choices was
        // kept in this search.
        chip(screen, 0, "Banking and Finance")
        assertEquals(listOf("Ravi Kumar Patel"), names(list, R.id.tv_employer_candidate_item_full_name))

        // A search typed and emptied again goes back to the filtered list, which the chips still show.
        screen.requireView().findViewById<ImageView>(R.id.imgView_candidatelist_filter).performClick()
        // Typing and then emptying the search box must restore the chip-filtered list, not the
        // full one.
        screen.requireView().findViewById<EditText>(R.id.et_job_list_search).setText("Priya")
        screen.requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
        settle()
        assertEquals(listOf("Ravi Kumar Patel"), names(list, R.id.tv_employer_candidate_item_full_name))
    }

    @Test
    fun shortlistingFromTheCandidateDetailIsStoredAndShownForThatJob() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        topMenu(dash, "Jobseekers")
        val screen = Screens.waitForFragment(dash, FragmentEmployerCandidateList::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list)
        // until returns the row once it is found, so the click goes to Ravi's laid-out row.
        until("Ravi") { row(list, "Ravi Kumar Patel") }.performClick()
        val detail = Screens.waitForFragment(dash, FragmentEmployerCandidateDetail::class.java)
        settle()
        assertEquals("Ravi Kumar Patel", text(detail, R.id.tv_employer_candidate_detail_full_name).trim())

        // The floating button opens the candidate's action menu, and the shortlist form then asks
        // for one of the employer's jobs.
        detail.requireView().findViewById<View>(R.id.float_action_btn).performClick()
        pick("Mark as Shortlisted")
        detail.requireView().findViewById<EditText>(R.id.et_employer_candidate_detail_shortlist_postedjob).performClick()
        pick("Java Developer")
        detail.requireView().findViewById<Button>(R.id.btn_employer_candidate_detail_shortlist_submit).performClick()
        settle()
        assertEquals("The candidate has been shortlisted.", alertMessage())
        // Exactly one application must exist for job post "2" and Ravi, and single fails on none
        // or on duplicates.
        val stored = Store.rows("applications").single { it.text("jobPostId") == "2" && it.text("userId") == ravi }
        assertEquals(262, stored.int("statusId"))

        // The two backs go from the detail through the candidate list to the dashboard, whose top
        // menu candidatesOf needs.
        back(dash)
        back(dash)
        val candidates = candidatesOf(dash, "Java Developer")
        // The job's candidate list shows the status that the shortlist stored.
        assertEquals("Shortlisted", rowText(candidates, "Ravi Kumar Patel", R.id.tv_employer_jobresponse_candidate_item_status))
    }

    @Test
    fun jobResponsesFilterAndPreviewAJob() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        val screen = jobResponses(dash)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
        // The three posted jobs are listed in this order before any filter is applied.
        assertEquals(listOf("Office Assistant", "Java Developer", "Accountant"), names(list, R.id.tv_employer_job_response_item_job_title))

        screen.requireView().findViewById<ImageView>(R.id.img_employer_job_response_filter).performClick()
        // The title filter "dev" together with the Active status must leave only Java Developer.
        screen.requireView().findViewById<EditText>(R.id.et_job_response_filter_job_title).setText("dev")
        screen.requireView().findViewById<EditText>(R.id.et_job_response_filter_job_post_status).performClick()
        pick("Active")
        screen.requireView().findViewById<Button>(R.id.btn_employer_job_response_filter_submit).performClick()
        settle()
        assertEquals(listOf("Java Developer"), names(list, R.id.tv_employer_job_response_item_job_title))

        row(list, "Java Developer")!!.performClick()
        val preview = Screens.waitForFragment(dash, JobDescriptionFragment::class.java)
        settle()
        // The employer's preview of a job hides the apply and favourite row that a jobseeker would
        // use.
        assertEquals(View.GONE, preview.requireView().findViewById<View>(R.id.llayout_jobdetails_apply_fevourite).visibility)
        assertTrue(Screens.texts(preview.requireView()).any { it.endsWith("Java Developer") })

        // Reopened, the panel starts afresh: the job type alone (nature of job) narrows the list.
        back(dash)
        // After back, the screen is fetched again and its views are looked up anew from it.
        val panel = Screens.waitForFragment(dash, EmployerJobResponseFragment::class.java).requireView()
        settle()
        panel.findViewById<ImageView>(R.id.img_employer_job_response_filter).performClick()
        panel.findViewById<EditText>(R.id.et_job_response_filter_job_type).performClick()
        pick("Full Time")
        // The picked job type is written into the filter field before submit.
        assertEquals("Full Time", panel.findViewById<EditText>(R.id.et_job_response_filter_job_type).text.toString())
        panel.findViewById<Button>(R.id.btn_employer_job_response_filter_submit).performClick()
        settle()
        // The job type alone leaves two jobs, so the earlier title and status choices did not
        // carry over.
        assertEquals(listOf("Java Developer", "Accountant"), names(panel.findViewById(R.id.recycler_employer_job_response), R.id.tv_employer_job_response_item_job_title))
    }

    @Test
    fun closingAJobWithAReasonAndChangingAnExpiryAreStored() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        val screen = jobResponses(dash)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)

        // Closing asks for a reason from a popup, then submits. The row must then read "Closed".
        action(list, "Java Developer", R.id.btn_employer_job_response_action, "Close Job - Notify Recruitment")
        screen.requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).performClick()
        pick("Recruitment deferred")
        screen.requireView().findViewById<Button>(R.id.btn_job_response_job_close_reason_submit).performClick()
        settle()
        assertEquals("Closed", rowText(list, "Java Developer", R.id.tv_employer_job_response_status))
        // The closed post is stored as closed, together with the id of the reason that was picked.
        val closed = Store.find("jobPosts", 2)!!
        assertEquals("true", closed.text("isClosed"))
        assertEquals(1101, closed.int("closingReasonId"))

        // The new expiry is 40 days ahead of today, and the same LocalDate drives both the picker
        // and the assertions.
        val day = LocalDate.now().plusDays(40)
        action(list, "Accountant", R.id.btn_employer_job_response_action, "Extend Job")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, while LocalDate counts them from one, hence
        // the − 1.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The store keeps the day with a midnight time part.
        assertEquals("${day}T00:00:00", Store.find("jobPosts", 1)!!.text("expirationDate"))
        // The row shows the day as a zero-padded day and month, then the four-digit year,
        // separated by slashes.
        assertEquals("%02d/%02d/%d".format(day.dayOfMonth, day.monthValue, day.year),
            rowText(list, "Accountant", R.id.tv_employer_job_response_expired_on))
    }

    @Test
    fun statisticTilesOpenTheJobsInThatState() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        val home = dashboard(dash)
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_statestics)
        // The tile is found by its title, because its position in the list is not fixed.
        val closedTile = until("the tiles") { row(tiles, "Total Closed Jobs") }
        assertEquals("1", closedTile.findViewById<TextView>(R.id.tv_statestic_value).text.toString())
        closedTile.performClick()
        val screen = Screens.waitForFragment(dash, EmployerJobResponseFragment::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
        settle()
        // The closed tile opens job responses narrowed to the one closed post.
        assertEquals(listOf("Office Assistant"), names(list, R.id.tv_employer_job_response_item_job_title))

        back(dash)
        // The tiles are looked up again on the dashboard now shown, not reused from before back.
        val activeTile = until("the tiles again") { row(dashboard(dash).requireView().findViewById(R.id.recycler_dashboard_statestics), "Total Active Jobs") }
        assertEquals("2", activeTile.findViewById<TextView>(R.id.tv_statestic_value).text.toString())
        activeTile.performClick()
        val active = Screens.waitForFragment(dash, EmployerJobResponseFragment::class.java)
        settle()
        assertEquals(listOf("Java Developer", "Accountant"),
            names(active.requireView().findViewById(R.id.recycler_employer_job_response), R.id.tv_employer_job_response_item_job_title))
        // A job opened from the active list shows the same preview as one opened from the full
        // list.
        row(active.requireView().findViewById(R.id.recycler_employer_job_response), "Java Developer")!!.performClick()
        val preview = Screens.waitForFragment(dash, JobDescriptionFragment::class.java)
        settle()
        assertTrue(Screens.texts(preview.requireView()).any { it.endsWith("Java Developer") })

        // A row of the pending interviews opens that row's candidate.
        back(dash)
        back(dash)
        until("the pending tile") { row(dashboard(dash).requireView().findViewById(R.id.recycler_dashboard_statestics), "Total Request Pending") }.performClick()
        // The pending tile opens My Schedule, not job responses.
        val pending = Screens.waitForFragment(dash, EmployerMyScheduleFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)
        until("Ravi's interview") { row(pending, "Ravi Kumar Patel") }.performClick()
        val detail = Screens.waitForFragment(dash, FragmentEmployerCandidateDetail::class.java)
        settle()
        assertEquals("Ravi Kumar Patel", text(detail, R.id.tv_employer_candidate_detail_full_name).trim())
    }

    @Test
    fun candidatesOfAJobAreShortlistedSelectedRejectedAndInvited() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        val list = candidatesOf(dash, "Accountant")
        // The status view id is shared by every assertion about a candidate row in this test.
        val status = R.id.tv_employer_jobresponse_candidate_item_status
        assertEquals("Pending", rowText(list, "Priya Shah", status))

        // The reload after the shortlist keeps the chosen status filter; clearing it shows her as shortlisted.
        val screen = Screens.shown(dash)!!.requireView()
        screen.findViewById<View>(R.id.cardview_employer_candidate_list_filter_job_status).performClick()
        pick("Applied")
        settle()
        // The reload after the shortlist keeps the Applied filter, so Priya, who is now
        // shortlisted, drops out of the list.
        action(list, "Priya Shah", R.id.btn_employer_jobresponse_candidate_item_action, "Shortlist Candidate")
        assertNull(row(list, "Priya Shah"))
        // This image clears the status filter, and clearing it reloads the list.
        screen.findViewById<View>(R.id.img_employer_jobresponse_candidate_candidate_list_filter).performClick()
        settle()
        assertEquals("Shortlisted", rowText(list, "Priya Shah", status))
        // The interview is set ten days ahead, from 10:30 to 11:15.
        val day = LocalDate.now().plusDays(10)
        action(list, "Priya Shah", R.id.btn_employer_jobresponse_candidate_item_action, "Send Interview Request")
        val panel = Screens.shown(dash)!!.requireView()
        schedule(panel, R.id.et_employer_job_response_candidate_schedule_date, R.id.et_job_employer_job_response_candidate_schedule_time_from,
            R.id.et_employer_job_response_candidate_schedule_time_to, day, 10, 30, 11, 15)
        panel.findViewById<Button>(R.id.btn_employer_job_response_candidate_schedule_submit).performClick()
        settle()
        // Sending the request changes the row's status text before any answer from the jobseeker.
        assertEquals("Interview request sent", rowText(list, "Priya Shah", status))
        action(list, "Priya Shah", R.id.btn_employer_jobresponse_candidate_item_action, "Select Candidate")
        assertEquals("Selected", rowText(list, "Priya Shah", status))
        action(list, "Ravi Kumar Patel", R.id.btn_employer_jobresponse_candidate_item_action, "Reject Candidate")
        assertEquals("Rejected", rowText(list, "Ravi Kumar Patel", status))
        // A rejected candidate's row hides its action button, so no further step can be taken on
        // it.
        assertEquals(View.GONE, row(list, "Ravi Kumar Patel")!!.findViewById<View>(R.id.btn_employer_jobresponse_candidate_item_action).visibility)
        // The newest interview row belongs to Priya's application 51. It is pending, on the chosen
        // day, with a midnight time.
        val interview = Store.rows("interviews").last()
        assertEquals(listOf("51", "Pending", "${day}T00:00:00"), listOf(interview.text("applicationId"), interview.text("status"), interview.text("interviewDate")))

        // The jobseeker sees the request among her interviews.
        assertEquals("Pending", priyasInterviewStatus("Accountant"))
    }

    @Test
    fun myScheduleShowsTheAnswersAndPutsOnHoldAndRequestsAgain() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        topMenu(dash, "My Schedule")
        val screen = Screens.waitForFragment(dash, EmployerMyScheduleFragment::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)
        settle()
        val status = R.id.tv_employer_my_schedule_item_status
        // The seed holds an accepted interview for Java Developer and a pending one for Ravi.
        assertEquals("Accepted By Candidate", rowText(list, "Java Developer", status))
        assertEquals("Pending", rowText(list, "Ravi Kumar Patel", status))

        // Putting the interview on hold changes both the row's text and the stored interview 51.
        action(list, "Java Developer", R.id.btn_employer_my_schedule_item_action, "On Hold")
        assertEquals("On Hold Interview By You", rowText(list, "Java Developer", status))
        assertEquals("OnHold", Store.find("interviews", 51)!!.text("status"))

        // Asking again opens the schedule panel on this screen. The new slot is three days ahead,
        // from 14:00 to 15:00.
        action(list, "Java Developer", R.id.btn_employer_my_schedule_item_action, "Request for Interview")
        schedule(screen.requireView(), R.id.et_employe_my_schedule_candidate_schedule_date, R.id.et_job_employer_my_schedule_candidate_schedule_time_from,
            R.id.et_employer_my_schedule_candidate_schedule_time_to, LocalDate.now().plusDays(3), 14, 0, 15, 0)
        screen.requireView().findViewById<Button>(R.id.btn_employer_my_schedule_candidate_schedule_submit).performClick()
        settle()
        // A new request adds a second Java Developer row. The new pending row must come before the
        // one on hold.
        val javaRows = rows(list).filter { texts(it).any { t -> "Java Developer" in t } }.map { it.findViewById<TextView>(status).text.toString() }
        assertEquals(listOf("Pending", "On Hold Interview By You"), javaRows)
    }

    @Test
    fun anAcceptedInterviewCanBeCancelledAndTheJobseekerSeesIt() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        topMenu(dash, "My Schedule")
        val list = Screens.waitForFragment(dash, EmployerMyScheduleFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_employer_my_schedule)
        settle()
        // Cancelling the accepted interview shows the employer's own wording.
        action(list, "Java Developer", R.id.btn_employer_my_schedule_item_action, "Cancel Interview")
        assertEquals("Cancel Interview By You", rowText(list, "Java Developer", R.id.tv_employer_my_schedule_item_status))

        // Priya's My Interviews shows the jobseeker's wording for the same cancellation.
        assertEquals("Cancel By Employer", priyasInterviewStatus("Java Developer"))
    }

    @Test
    fun aJobLinkedToAJobFairIsListedOnTheJobseekersFairScreens() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        topMenu(dash, "Job Fairs")
        val fairs = Screens.waitForFragment(dash, EmployerJobFairFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_fair_list)
        // The fair's participate button opens the list of the employer's jobs that can be linked.
        until("the fair") { row(fairs, "Ahmedabad Mega Job Fair") }!!.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).performClick()
        val link = Screens.waitForFragment(dash, EmployerJobFairLinkJobFragment::class.java)
        val jobs = link.requireView().findViewById<RecyclerView>(R.id.recycler_employer_link_job_to_job_fair)
        // Linking a job hides its link button and shows the linked card in the same row.
        until("the jobs") { row(jobs, "Java Developer") }!!.findViewById<Button>(R.id.btn_employer_linkjob_tojobfair).performClick()
        settle()
        val linked = row(jobs, "Java Developer")!!
        assertEquals(View.VISIBLE to View.GONE, linked.findViewById<View>(R.id.card_employer_job_linkto_jobfair).visibility to
            linked.findViewById<View>(R.id.btn_employer_linkjob_tojobfair).visibility)
        assertTrue(linked.findViewById<TextView>(R.id.tv_employer_linkjob_createdon).text.contains(" To ")) // the dates, not the job nature
        // The link is stored as a jobFairPosts row that joins fair "1" to post "2".
        assertTrue(Store.rows("jobFairPosts").any { it.text("jobFairId") == "1" && it.text("jobPostId") == "2" })

        // Logging in as Ravi replaces the employer's screens. The jobseeker's fair list uses the
        // same fragment class.
        val jobseeker = Screens.loginAs("9876543210", "Ravi@123")
        topMenu(jobseeker, "Job Fairs")
        val seekerFairs = Screens.waitForFragment(jobseeker, EmployerJobFairFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_fair_list)
        until("the fair") { row(seekerFairs, "Ahmedabad Mega Job Fair") }!!.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).performClick()
        val employers = Screens.waitForFragment(jobseeker, JobseekerJobfairDetailEmpListFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recycler_jobseeker_job_fair_emplist_employer_list)
        // The fair's employer rows are searched for Sunrise, and that row's click opens the
        // employer's jobs at this fair.
        until("the employer") { rows(employers).firstOrNull { texts(it).any { t -> t.contains("Sunrise") } } }.performClick()
        val fairJobs = Screens.waitForFragment(jobseeker, JobseekerJobfairDetailEmplistedJobFragment::class.java)
        // The linked job must appear on the jobseeker's fair screen.
        until("the linked job") { Screens.texts(fairJobs.requireView()).any { it.contains("Java Developer") } }
    }

    // ---- rules and error paths ----

    @Test
    fun aCandidateSearchWithNoMatchShowsTheNoDataState() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        topMenu(dash, "Jobseekers")
        val screen = Screens.waitForFragment(dash, FragmentEmployerCandidateList::class.java)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list)
        until("the candidates") { names(list, R.id.tv_employer_candidate_item_full_name).isNotEmpty() }
        // No seeded jobseeker matches this sector, so the list is hidden and the no-data layout is
        // shown.
        chip(screen, 0, "Information Technology")
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.clayout_employer_candidate_list_no_data_found).visibility)
    }

    @Test
    fun refusedRequestsChangeNothingAndTheAppSaysSo() {
        val dash = startAs("hr@sunrisetech.example.com", "Sunrise@123")
        // Closing without a reason.
        val screen = jobResponses(dash)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
        // The close form is submitted with no reason picked.
        action(list, "Accountant", R.id.btn_employer_job_response_action, "Close Job - Notify Recruitment")
        screen.requireView().findViewById<Button>(R.id.btn_job_response_job_close_reason_submit).performClick()
        settle()
        // The refusal is shown as this alert, and the post stays unclosed in the store and Active
        // on screen.
        assertEquals("Error while processing your request, Please login again", alertMessage())
        assertFalse(Store.find("jobPosts", 1)!!.text("isClosed") == "true")
        assertEquals("Active", rowText(list, "Accountant", R.id.tv_employer_job_response_status))

        // An interview that ends before it starts.
        back(dash)
        val candidates = candidatesOf(dash, "Accountant")
        // The interview count is taken before the request, so the assertion after it proves
        // nothing was added.
        val interviews = Store.rows("interviews").size
        action(candidates, "Priya Shah", R.id.btn_employer_jobresponse_candidate_item_action, "Send Interview Request")
        val panel = Screens.shown(dash)!!.requireView()
        // The end time of 09:00 is before the start of 16:00 on the same day.
        schedule(panel, R.id.et_employer_job_response_candidate_schedule_date, R.id.et_job_employer_job_response_candidate_schedule_time_from,
            R.id.et_employer_job_response_candidate_schedule_time_to, LocalDate.now().plusDays(5), 16, 0, 9, 0)
        panel.findViewById<Button>(R.id.btn_employer_job_response_candidate_schedule_submit).performClick()
        settle()
        assertEquals("Error while processing your request, Please login again", alertMessage())
        assertEquals(interviews, Store.rows("interviews").size)
        // After the refusal the schedule panel stays open, and Priya's status is unchanged.
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.clayout_employer_job_response_candidate_schedule_candidate).visibility)
        assertEquals("Pending", rowText(candidates, "Priya Shah", R.id.tv_employer_jobresponse_candidate_item_status))
    }

    // ---- helpers ----

    /** A fresh start: the masters loaded as LoginOptionActivity loads them, then the login. */
    private fun startAs(login: String, password: String): DashboardActivity {
        // The masters are cleared so that LoginOptionActivity fetches them again, just as a fresh
        // start does.
        ConstantString.globalAllAppObjectTypeMasterList.clear()
        ConstantString.globalAllAppObjectTypeMasterValueList.clear()
        return Screens.logInFrom(Screens.launch(LoginOptionActivity::class.java), login, password)
    }

    /** The dashboard once the user's profile has set up its menu. */
    private fun dashboard(dash: DashboardActivity): DashboardMainFragment {
        // The dashboard counts as ready only once its top menu has rows, which the profile sets
        // up.
        val home = Screens.waitForFragment(dash, DashboardMainFragment::class.java)
        until("the dashboard menu") { rows(home.requireView().findViewById(R.id.recycler_dashboard_top_menu)).isNotEmpty() }
        return home
    }

    private fun topMenu(dash: DashboardActivity, label: String) {
        val menu = dashboard(dash).requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_top_menu)
        // A menu item is matched by any row text that contains the label.
        until("menu item $label") { row(menu, label) }.performClick()
    }

    private fun jobResponses(dash: DashboardActivity): EmployerJobResponseFragment {
        topMenu(dash, "Job Responses")
        val screen = Screens.waitForFragment(dash, EmployerJobResponseFragment::class.java)
        // Waits for at least one posted job, then settles any requests still under way.
        until("the posted jobs") { rows(screen.requireView().findViewById(R.id.recycler_employer_job_response)).isNotEmpty() }
        settle()
        return screen
    }

    private fun candidatesOf(dash: DashboardActivity, job: String): RecyclerView {
        val list = jobResponses(dash).requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_response)
        // "View Candidates" in a job row's action menu opens that job's candidate list.
        action(list, job, R.id.btn_employer_job_response_action, "View Candidates")
        val screen = Screens.waitForFragment(dash, FragmentEmployerJobResponseCandidateList::class.java)
        settle()
        return screen.requireView().findViewById(R.id.recycler_employer_jobresponse_candidate_list)
    }

    /** Picks [value] in the candidate screen's filter chip [index], then waits for the filtered list. */
    private fun chip(screen: FragmentEmployerCandidateList, index: Int, value: String) {
        // Settling first lets the chips and the list finish loading before the chip is opened.
        settle()
        val chips = screen.requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list_filter)
        // Chips can lie off screen, so the chip is scrolled into view. A chip that is not laid out
        // fails here.
        scrollTo(chips, index)!!.performClick()
        pick(value)
        settle()
    }

    /** Opens a row's action menu and picks [title], then waits for the requests it starts. */
    private fun action(list: RecyclerView, rowText: String, button: Int, title: String) {
        // Waits for the row, clicks its action button, picks from the menu it opens, then waits
        // for the requests.
        until("row $rowText") { row(list, rowText) }.findViewById<View>(button).performClick()
        pick(title)
        settle()
    }

    /** Fills an interview date (date picker) and the from / to times (time pickers). */
    private fun schedule(panel: View, date: Int, from: Int, to: Int, day: LocalDate, fromH: Int, fromM: Int, toH: Int, toM: Int) {
        panel.findViewById<EditText>(date).performClick()
        // Each field click opens a picker dialog. The latest dialog is set and confirmed with its
        // positive button.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each pair joins a time field to its hour and minute, so from and to are filled in that
        // order.
        for ((field, time) in listOf(from to (fromH to fromM), to to (toH to toM))) {
            panel.findViewById<EditText>(field).performClick()
            val clock = ShadowDialog.getLatestDialog() as TimePickerDialog
            clock.updateTime(time.first, time.second)
            clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Runs the looper briefly, so the pickers' results reach the fields before a submit.
        Screens.idleFor(10)
    }

    /**
     * The popup that pick used last. A later pick refuses to answer it again.
     */
    private var lastPopup: android.widget.PopupMenu? = null

    /** Picks [title] in the popup menu the last click opened. */
    private fun pick(title: String) {
        // When a click opened no new menu, the latest popup is still the old one, and the test
        // fails here instead of picking from it.
        val popup = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { it !== lastPopup } ?: throw AssertionError("no menu open for $title")
        lastPopup = popup
        val menu = popup.menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == title }
            ?: throw AssertionError("no '$title' in ${(0 until menu.size()).map { menu.getItem(it).title }}")
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** The message of the alert now shown, read and closed with its OK button as the user would; null when none. */
    private fun alertMessage(): String? {
        // Only a showing alert counts, so one already closed reads as null.
        val alert = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } ?: return null
        // The message is read before OK is pressed, because the click closes the dialog.
        val message = shadowOf(alert).message?.toString()
        // Pressing OK runs the app's own handler for the alert, as a user's tap would.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleFor(10)
        return message
    }

    /** Goes back one screen with the app's back arrow and waits, as the user waits for its progress dialog, until what it loads has come. */
    private fun back(dash: DashboardActivity) {
        // The app's own back arrow is used, and its result is waited for with settle.
        dash.backButtonClicked()
        settle()
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /** Runs the main looper (and its frames) until [value] gives a non-null, non-false answer. */
    private fun <T> until(what: String, value: () -> T?): T {
        // result keeps the last answer, so callers get the found row or value itself.
        var result: T? = null
        Screens.idleUntil(what) {
            Screens.idleFor(16)
            result = value()
            // A Boolean false counts as not yet, just like null.
            result != null && result != false
        }
        // The wait ends only after result is set to a non-null answer, so !! holds here.
        return result!!
    }

    /** Waits until no HTTP call is under way and the main looper has handed on every answer. */
    private fun settle() {
        // Reads the OkHttpClient that the networking library's ANRequest keeps in its static
        // CLIENT field, through reflection.
        val client = ANRequest::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as OkHttpClient
        var quiet = 0
        Screens.idleUntil("the requests") {
            Screens.idleFor(16)
            // quiet counts the looper rounds in a row with no running or queued call. A request
            // started in between, such as one that an answer triggers, sets it back to 0.
            quiet = if (client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() == 0) quiet + 1 else 0
            // Five quiet rounds of 16 ms each end the wait.
            quiet >= 5
        }
    }

    /**
     * Drops a label up to ": ", so "Status: Pending" gives "Pending". Texts without ": " stay as
     * they are.
     */
    private fun texts(v: View): List<String> = Screens.texts(v).map { it.substringAfter(": ") }

    /** Each row of a list, scrolled into view. */
    private fun rows(list: RecyclerView): List<View> {
        // A list with no adapter yet has no rows.
        val count = list.adapter?.itemCount ?: 0
        // Each position is scrolled into view. A row still not laid out is left out rather than
        // failing.
        return (0 until count).mapNotNull { scrollTo(list, it) }
    }

    /** Scrolls [list] to [position] and gives that row's view once it is laid out. */
    private fun scrollTo(list: RecyclerView, position: Int): View? {
        // The RecyclerView lays out only the rows near the scroll position, so this scroll comes
        // before the holder lookup.
        list.scrollToPosition(position)
        Screens.idleFor(16)
        // Null when no holder is bound for the position after the layout frame.
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The first row showing a text that contains [text]. */
    private fun row(list: RecyclerView, text: String): View? = rows(list).firstOrNull { texts(it).any { t -> text in t } }

    /**
     * When the row is missing, this fails with every row's texts to show what was listed.
     */
    private fun rowText(list: RecyclerView, rowText: String, id: Int): String =
        (row(list, rowText) ?: throw AssertionError("no row $rowText in ${rows(list).map { texts(it) }}")).findViewById<TextView>(id).text.toString()

    /**
     * A hidden list gives no names, so the no-data state reads as an empty result.
     */
    private fun names(list: RecyclerView, id: Int): List<String> =
        if (list.visibility != View.VISIBLE) emptyList() else rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** Logs in as Priya and reads the status her My Interviews shows for the job [title]. */
    private fun priyasInterviewStatus(title: String): String {
        // Logging in as Priya replaces the employer's screens, so call this at the end of a test.
        val jobseeker = Screens.loginAs("9898050501", "Priya@123")
        topMenu(jobseeker, "My Interviews")
        val mine = Screens.waitForFragment(jobseeker, MyInterviewsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_my_interviews)
        // Waits for the job's row before its status is read.
        until("the interview") { row(mine, title) }
        return rowText(mine, title, R.id.tv_my_interview_item_status)
    }
}
