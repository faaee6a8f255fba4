/*
 * Robolectric tests that log in as a jobseeker or a fair officer, drive the dashboard menu into
 * the job-fair, service-request, grievance, search and QR screens, and check both what the screens
 * display and what lands in the shared Store. Each test starts from a login, then moves between
 * fragments through the private helpers, which wait on adapters, rows, dialogs and popups before
 * reading or clicking them. Store access is always wrapped in synchronized(Store), for reads and
 * for the seed edits some tests make before acting. The officer tests depend on pickFair running
 * before any attendance screen, because that step sets ConstantString.jobFairID.
 */
package det.anubandham

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.adapters.commonadapter.dashboardtopmenuadapter.DashboardTopMenuAdapter
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.fragments.districthoro.fragmentscanqrcode.ScanQrCodeFragment
import det.anubandham.fragments.districthoro.fragmentsearchuser.SearchUserFragment
import det.anubandham.fragments.employers.fragmentemployerjobfair.EmployerJobFairFragment
import det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList.JobseekerJobfairDetailEmpListFragment
import det.anubandham.fragments.jobseekers.fragmentappliedjobfair.MyAppliedJobFairFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekergrievance.JobseekerGrievanceListFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerjobfairetailemplistedjoblist.JobseekerJobfairDetailEmplistedJobFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerservicerequest.JobseekerServiceRequestFragment
import me.dm7.barcodescanner.zbar.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import portalserver.Store
import portalserver.bool
import portalserver.text

/** Job fairs, applying at a fair, my job fairs, service requests, grievances, and the officer's attendance marking. */
@RunWith(RobolectricTestRunner::class)
class JobFairTest {
    /**
     * userId of the jobseeker who logs in with 9876543210; store rows in jobFairApplications,
     * serviceRequests and grievances are matched against it.
     */
    private val ravi = "6f1c2a10-1d1e-4c55-9a51-0a0000000001"

    @Before
    fun setUp() {
        // ConstantString holds app-wide static state that survives between tests, so it is reset
        // here after the host is set up.
        Screens.host()
        // Clears the selected fair so no test inherits one; the attendance test relies on this to
        // see the "select a job fair first" alert.
        ConstantString.jobFairID = ""
        // Reset to null so the wait in the filter test only passes once the district list has been
        // loaded again for this test.
        ConstantString.globalDistrictList = null
    }

    // ---- jobs ----

    @Test
    fun jobseekerAppliesForAJobAtAFairAndFindsItInMyJobFairs() {
        val d = Screens.loginAs("9876543210", "Ravi@123")
        openMenu(d, "Job Fairs")
        val fairs = list(Screens.waitForFragment(d, EmployerJobFairFragment::class.java), R.id.recycler_employer_job_fair_list)
        assertEquals("Vadodara Apprenticeship Fair, Vadodara", text(row(fairs, 0), R.id.tv_employer_item_job_fair_district_name))
        row(fairs, 0).findViewById<Button>(R.id.btn_employer_item_job_fair_participate).performClick()

        val employers = list(Screens.waitForFragment(d, JobseekerJobfairDetailEmpListFragment::class.java),
            R.id.recycler_jobseeker_job_fair_emplist_employer_list)
        assertEquals(listOf("Sunrise Technologies Pvt Ltd"), column(employers, R.id.tv_jobseeker_job_fair_item_employer_name))
        row(employers, 0).findViewById<Button>(R.id.btn_jobseeker_job_fair_employer_listed_job).performClick()

        val jobs = list(Screens.waitForFragment(d, JobseekerJobfairDetailEmplistedJobFragment::class.java),
            R.id.recyclerview_jobseeker_jobfair_emplisted_linked_job)
        assertEquals(listOf("Java Developer", "Accountant"), column(jobs, R.id.tv_linkjob_vancecies_jobtitle))
        // The second job was already applied for in the seed data, which is why only the first row
        // offers "Apply for job" below.
        assertEquals(listOf("Not Applied", "Applied"), column(jobs, R.id.tv_linkjob_vacencies_status))
        row(jobs, 0).findViewById<CardView>(R.id.cardview_linkjob_vacendies_action).performClick()
        choose("Apply for job")
        val disclaimer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("You are applying for: Java Developer", shadowOf(disclaimer).message.toString())
        // click returns the message of the next alert, so this is the app's reply to confirming
        // the disclaimer, not the disclaimer itself.
        val answer = click(disclaimer, DialogInterface.BUTTON_POSITIVE)
        assertEquals("You have applied for the job successfully.", answer)
        // The stored application ties fair "3", job post "2" and this user, the same fair id that
        // pickFair later puts into ConstantString.jobFairID.
        assertTrue(fairApplications().any { it.text("jobFairId") == "3" && it.text("jobPostId") == "2" && it.text("userId") == ravi })

        // Back on the fair's employers (the app goes back by itself), then back to the dashboard, then My Job Fairs;
        // each screen reloads its list on the way back.
        val employersAgain = Screens.waitForFragment(d, JobseekerJobfairDetailEmpListFragment::class.java)
        // Waiting for the reloaded adapter before pressing back keeps the click from landing on a
        // screen still loading.
        list(employersAgain, R.id.recycler_jobseeker_job_fair_emplist_employer_list)
        back(employersAgain, R.id.img_jobseeker_job_fair_detail_emplist_back)
        val fairsAgain = Screens.waitForFragment(d, EmployerJobFairFragment::class.java)
        list(fairsAgain, R.id.recycler_employer_job_fair_list)
        back(fairsAgain, R.id.img_employer_job_fair_back)
        openMenu(d, "My Job Fairs")
        val mine = list(Screens.waitForFragment(d, MyAppliedJobFairFragment::class.java), R.id.recycler_employer_my_job_fair_list)
        // The earlier Accountant application plus the new one give this user two applications at
        // the one fair, and the list shows a row for each.
        assertEquals(listOf("Vadodara Apprenticeship Fair, Vadodara", "Vadodara Apprenticeship Fair, Vadodara"),
            column(mine, R.id.tv_employer_item_job_fair_district_name))
    }

    @Test
    fun jobseekerSeesOnlyOwnServiceRequestsAndGrievances() {
        val d = Screens.loginAs("9876543210", "Ravi@123")
        openMenu(d, "Service Requests")
        val requests = Screens.waitForFragment(d, JobseekerServiceRequestFragment::class.java)
        val requestList = list(requests, R.id.recyclerView_my_service_request)
        assertEquals(listOf("Date of Birth", "Mobile Number"), column(requestList, R.id.tv_my_service_request_item_field_name))
        // Status and date columns are read in the same row order as the field names, so each index
        // describes one request.
        assertEquals(listOf("Approve", "Pending"), column(requestList, R.id.tv_my_service_request_item_status))
        assertEquals(listOf("20/06/2021", "15/06/2021"), column(requestList, R.id.tv_my_service_request_item_date))
        back(requests, R.id.img_my_service_request_job_back)

        openMenu(d, "Grievances")
        val grievances = list(Screens.waitForFragment(d, JobseekerGrievanceListFragment::class.java), R.id.recyclerview_my_grievance)
        assertEquals(listOf("GRV2021000002", "GRV2021000001"), column(grievances, R.id.tv_my_service_request_item_id))
        assertEquals(listOf("Registration", "Job Application"), column(grievances, R.id.tv_my_service_request_item_request_type))
        assertEquals(listOf("Closed", "Pending"), column(grievances, R.id.tv_my_service_request_item_status))
    }

    @Test
    fun officerPicksAFairAndMarksAJobseekersAttendanceById() {
        val d = Screens.loginAs("officer.ahmedabad@example.com", "Fair@123")
        pickFair(d, "Vadodara Apprenticeship Fair")
        assertEquals("3", ConstantString.jobFairID)
        openMenu(d, "Search User")
        val search = Screens.waitForFragment(d, SearchUserFragment::class.java)
        search.requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id).setText("JS2021000001")
        search.requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).performClick()

        // Searching by registration number at the picked fair both shows the details and marks
        // attendance, checked in the store on the next line.
        assertUserShown(search, "Access Granted")
        assertTrue(fairApplications().single { it.text("userId") == ravi }.bool("attended"))
    }

    @Test
    fun officerScansAQrCodeAndTheUsersAttendanceIsMarked() {
        val d = Screens.loginAs("officer.ahmedabad@example.com", "Fair@123")
        pickFair(d, "Vadodara Apprenticeship Fair")
        openMenu(d, "Scan QR Code")
        val scanner = Screens.waitForFragment(d, ScanQrCodeFragment::class.java)
        // An empty scan result must show a toast and leave the scanner open instead of running a
        // search.
        scanner.handleResult(Result().apply { contents = "" })
        // A short idle lets the toast post before its text is read.
        Screens.idleFor(100)
        assertEquals("Empty Qr Result", ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.shown(d) is ScanQrCodeFragment)

        scanner.handleResult(Result().apply { contents = "JS2021000001" })
        val search = Screens.waitForFragment(d, SearchUserFragment::class.java)
        assertUserShown(search, "Access Granted")
        // After a scan the search input card is hidden and only the found user's details stay
        // visible.
        assertEquals(View.GONE, search.requireView().findViewById<CardView>(R.id.card_search_user).visibility)
        assertTrue(fairApplications().single { it.text("userId") == ravi }.bool("attended"))
    }

    // ---- rules and error paths ----

    @Test
    fun jobFairListFiltersByDurationAndDistrict() {
        val d = Screens.loginAs("9876543210", "Ravi@123")
        openMenu(d, "Job Fairs")
        val screen = Screens.waitForFragment(d, EmployerJobFairFragment::class.java)
        val view = screen.requireView()
        // The adapter must exist before the filter cards are used, otherwise fairTitles could read
        // a list that has not loaded.
        list(screen, R.id.recycler_employer_job_fair_list)

        view.findViewById<CardView>(R.id.card_employer_job_fair_filter_select_duration).performClick()
        choose("Ongoing")
        assertEquals(listOf("Vadodara Apprenticeship Fair, Vadodara"), fairTitles(screen))

        view.findViewById<ImageView>(R.id.img_employer_jobfair_filter).performClick()
        // Tapping the filter icon clears the duration filter, bringing back all three seeded
        // fairs.
        assertEquals(3, fairTitles(screen).size)

        // The district popup is built from ConstantString.globalDistrictList, so the card is only
        // tapped once that list is filled.
        Screens.idleUntil("the district list") { ConstantString.globalDistrictList != null }
        view.findViewById<CardView>(R.id.card_employer_job_fair_filter_select_district).performClick()
        choose("Gandhinagar")
        assertEquals(listOf("Gandhinagar Rozgar Bharti Mela, Gandhinagar"), fairTitles(screen))
    }

    @Test
    fun appliedJobOffersOnlyAPreviewAndARefusedApplicationShowsTheAppsMessage() {
        val d = Screens.loginAs("9876543210", "Ravi@123")
        openMenu(d, "Job Fairs")
        val fairs = list(Screens.waitForFragment(d, EmployerJobFairFragment::class.java), R.id.recycler_employer_job_fair_list)
        row(fairs, 0).findViewById<Button>(R.id.btn_employer_item_job_fair_participate).performClick()
        val employers = list(Screens.waitForFragment(d, JobseekerJobfairDetailEmpListFragment::class.java),
            R.id.recycler_jobseeker_job_fair_emplist_employer_list)
        // Tapping the employer row itself, not its listed-job button, also opens that employer's
        // job list.
        row(employers, 0).performClick()
        val jobs = list(Screens.waitForFragment(d, JobseekerJobfairDetailEmplistedJobFragment::class.java),
            R.id.recyclerview_jobseeker_jobfair_emplisted_linked_job)

        row(jobs, 1).findViewById<CardView>(R.id.cardview_linkjob_vacendies_action).performClick()
        // An already-applied job's action menu holds only the preview entry, with no apply option.
        assertEquals(listOf("Job Preview"), popupTitles(ShadowPopupMenu.getLatestPopupMenu()))

        // The employer closes "Java Developer" while the list is open: the application is refused and nothing is stored.
        synchronized(Store) { Store.find("jobPosts", 2)!!.addProperty("isClosed", true) }
        row(jobs, 0).findViewById<CardView>(R.id.cardview_linkjob_vacendies_action).performClick()
        choose("Apply for job")
        val answer = click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        // The refusal is checked by the exact text the app shows, then by the store holding no row
        // for post 2 and by the screen staying on the job list.
        assertEquals("Your education detail do not match the eligibility criteria.", answer)
        assertFalse(fairApplications().any { it.text("jobPostId") == "2" })
        assertTrue(Screens.shown(d) is JobseekerJobfairDetailEmplistedJobFragment)
    }

    @Test
    fun emptyServiceRequestAndGrievanceListsShowNoData() {
        // Both tables are edited under the Store lock so the screens' loads cannot see a
        // half-cleared table.
        synchronized(Store) {
            for (name in listOf("serviceRequests", "grievances")) {
                val table = Store.table(name)
                // filter builds a separate list first, so removing from the table does not disturb
                // the iteration.
                table.filter { it.asJsonObject.text("userId") == ravi }.forEach { table.remove(it) }
            }
        }
        val d = Screens.loginAs("9876543210", "Ravi@123")
        openMenu(d, "Service Requests")
        val requests = Screens.waitForFragment(d, JobseekerServiceRequestFragment::class.java)
        val noRequests = requests.requireView().findViewById<TextView>(R.id.tv_jobseeker_service_request_nodatafound)
        // The placeholder text becomes visible only after the empty response arrives, so the test
        // waits for it rather than reading at once.
        Screens.idleUntil("no service requests") { noRequests.visibility == View.VISIBLE }
        back(requests, R.id.img_my_service_request_job_back)

        openMenu(d, "Grievances")
        val grievances = Screens.waitForFragment(d, JobseekerGrievanceListFragment::class.java)
        val noGrievances = grievances.requireView().findViewById<TextView>(R.id.tv_my_grievance_nodatafound)
        Screens.idleUntil("no grievances") { noGrievances.visibility == View.VISIBLE }
    }

    @Test
    fun attendanceNeedsAPickedFairAKnownUserAndAnApplicationAtThatFair() {
        val d = Screens.loginAs("officer.ahmedabad@example.com", "Fair@123")
        openMenu(d, "Search User")
        // Without a picked fair, Search User shows an alert and the dashboard stays shown.
        assertEquals("Please select a job fair first.", latestAlertMessage())
        assertTrue(Screens.shown(d) is DashboardMainFragment)

        pickFair(d, "Ahmedabad Mega Job Fair")
        openMenu(d, "Search User")
        val search = Screens.waitForFragment(d, SearchUserFragment::class.java)
        val field = search.requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id)
        // The search field starts empty, so the first click tests the empty-input alert.
        assertEquals("", field.text.toString())
        search.requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).performClick()
        assertEquals("Please enter a user ID to search.", latestAlertMessage())
        // Keeping the current dialog lets the next wait spot the new alert by identity rather than
        // reading the old message again.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        field.setText("E100000001")
        search.requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).performClick()
        Screens.idleUntil("the answer") { ShadowAlertDialog.getLatestAlertDialog() !== before }
        assertEquals("User not found", latestAlertMessage())

        // Ravi applied at the Vadodara fair only: his details show, without access, and nothing is marked.
        search.requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id).setText("JS2021000001")
        search.requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).performClick()
        // The picked fair is Ahmedabad but the applications are at Vadodara, so the details show
        // with that fair's title and "Access Denied".
        assertUserShown(search, "Access Denied", "Ahmedabad Mega Job Fair")
        // A denied lookup leaves every application's attended flag false.
        assertFalse(fairApplications().any { it.bool("attended") })

        // Priya's record has no middle name: her name shows without one.
        synchronized(Store) { Store.find("jobseekers", "6f1c2a10-1d1e-4c55-9a51-0a0000000501", "userId")!!.remove("middleName") }
        field.setText("JS2021000501")
        search.requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).performClick()
        val name = search.requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_fullname)
        Screens.idleUntil("Priya's details") { name.text.startsWith("Priya") }
        // With the middle name gone, first and last names are joined with two spaces, the empty
        // middle part sitting between them.
        assertEquals("Priya  Shah", name.text.toString())
    }

    // ---- helpers ----

    private fun fairApplications() = synchronized(Store) { Store.rows("jobFairApplications").map { it.deepCopy() } }

    /** Clicks the dashboard's top-menu entry [label] once the menu holds it. */
    private fun openMenu(d: DashboardActivity, label: String) {
        val main = Screens.waitForFragment(d, DashboardMainFragment::class.java)
        val menu = main.requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_top_menu)
        // Re-evaluated on each call; it yields an empty list until the adapter is a
        // DashboardTopMenuAdapter, so the wait keeps checking.
        val entries = { (menu.adapter as? DashboardTopMenuAdapter)?.homepageTopMenuList?.map { it.menu_name } ?: emptyList() }
        Screens.idleUntil("the menu entry $label") { label in entries() }
        // The index is looked up after the wait, when the label is known to be in the menu.
        row(menu, entries().indexOf(label)).performClick()
    }

    /** The officer taps a fair on the dashboard (its employers open), then goes back to the dashboard. */
    private fun pickFair(d: DashboardActivity, title: String) {
        val main = Screens.waitForFragment(d, DashboardMainFragment::class.java)
        val fairs = list(main, R.id.recycler_district_jobfair_list)
        // column binds every row in turn, so the titles come back in adapter order and the index
        // matches row positions.
        val i = column(fairs, R.id.tv_item_jobfairlist_title).indexOf(title)
        row(fairs, i).performClick()
        // Tapping a fair opens its employer list; the title check proves the intended fair was
        // opened before going back.
        val detail = Screens.waitForFragment(d, JobseekerJobfairDetailEmpListFragment::class.java)
        assertEquals(title, detail.requireView().findViewById<TextView>(R.id.tv_jobseeker_job_fair_detail_emplist_desc_title).text.toString())
        list(detail, R.id.recycler_jobseeker_job_fair_emplist_employer_list)
        back(detail, R.id.img_jobseeker_job_fair_detail_emplist_back)
        Screens.waitForFragment(d, DashboardMainFragment::class.java)
    }

    /**
     * Expects the details of the seeded jobseeker; only the status and the displayed fair title
     * vary, the fair defaulting to the Vadodara one.
     */
    private fun assertUserShown(search: SearchUserFragment, status: String, fair: String = "Vadodara Apprenticeship Fair") {
        val v = search.requireView()
        val statusText = v.findViewById<TextView>(R.id.tv_jobfair_userdetail_status)
        // The status text stays empty until the lookup answers, so a non-empty status marks that
        // the whole card has been filled.
        Screens.idleUntil("the user's details") { statusText.text.isNotEmpty() }
        assertEquals(View.VISIBLE, v.findViewById<CardView>(R.id.cardview_searchuser_details).visibility)
        assertEquals("Jobseeker", text(v, R.id.tv_jobfair_userdetail_role))
        assertEquals("Ravi Kumar Patel", text(v, R.id.tv_jobfair_userdetail_fullname))
        assertEquals("JS2021000001", text(v, R.id.tv_jobfair_userdetail_regno))
        assertEquals(fair, text(v, R.id.tv_jobfair_userdetail_jobfair_title))
        assertEquals(status, statusText.text.toString())
    }

    /** The screen's list once its adapter is set. */
    private fun list(screen: Fragment, id: Int): RecyclerView {
        val list = screen.requireView().findViewById<RecyclerView>(id)
        // A list without an adapter has not received its data yet; rows and columns can only be
        // read after this.
        Screens.idleUntil("the list of ${screen.javaClass.simpleName}") { list.adapter != null }
        return list
    }

    private fun row(list: RecyclerView, i: Int): View {
        // RecyclerView binds only rows near the visible area, so it scrolls first and then waits
        // for the holder at that position to exist.
        list.scrollToPosition(i)
        Screens.idleUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Relies on the adapter being set, which is why callers pass a list obtained through list().
     */
    private fun column(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { text(row(list, it), id) }

    private fun fairTitles(screen: EmployerJobFairFragment): List<String> {
        // The fixed idle gives the filter time to start its load, and the progress-dialog wait
        // then keeps the old rows from being read.
        Screens.idleFor(200)
        Screens.idleUntil("the fair list") { !screen.progressbar.dialog.isShowing }
        return column(list(screen, R.id.recycler_employer_job_fair_list), R.id.tv_employer_item_job_fair_district_name)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Pressing the screen's back image is how the tests return to the previous fragment.
     */
    private fun back(screen: Fragment, id: Int) = screen.requireView().findViewById<ImageView>(id).performClick()

    /**
     * Lists titles in menu order, for asserting exactly which actions a popup offers.
     */
    private fun popupTitles(popup: PopupMenu) = (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() }

    /** Picks [title] in the popup menu shown last. */
    private fun choose(title: String) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // single fails the test if no item, or more than one, carries the title.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title.toString() == title }
        // Calls the popup's click listener directly through the shadow, as a real tap on that item
        // would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** Clicks a dialog button and returns the message of the alert the app shows next. */
    private fun click(dialog: AlertDialog, button: Int): String {
        dialog.getButton(button).performClick()
        // Waits until the latest dialog is a different object from the one clicked, meaning the
        // app has shown its reply.
        Screens.idleUntil("the app's answer") { ShadowAlertDialog.getLatestAlertDialog() !== dialog }
        return latestAlertMessage()
    }

    private fun latestAlertMessage(): String {
        // The short idle lets a pending alert appear before the latest one's message is read.
        Screens.idleFor(50)
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
    }
}
