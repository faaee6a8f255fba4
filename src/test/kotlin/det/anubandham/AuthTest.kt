/*
 * Drives the app's start, registration, login, logout, forgot-password and dashboard screens under
 * Robolectric against PortalServer, whose Store holds the seeded users and rows that the
 * assertions compare with. Each test launches real activities, types into their views and clicks
 * them, then runs the main looper with Screens.idleUntil until a started activity, a shown alert
 * or loaded data appears. Robolectric's shadows report started activities: peekNextStartedActivity
 * only looks, while nextStartedActivity removes the intent it returns. The shared preferences
 * named PREF_PERSONAL_DATA and ConstantString's global lists carry the login and the masters
 * between screens, and several tests clear or rewrite them before a start.
 */
package det.anubandham

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.forgetpassword.ForgetPasswordOTP
import det.anubandham.activities.forgetpassword.ForgetPasswordPopup
import det.anubandham.activities.forgetpassword.PasswordResetSuccess
import det.anubandham.activities.forgetpassword.ResetPassword
import det.anubandham.activities.loginActivity.LoginActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.registrationcaf.RegistrationCAF
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.fragments.commonfragments.dashboardmainfragment.DashboardMainFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.RegisterJobseekerMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import portalserver.PortalServer
import portalserver.Store
import portalserver.int
import portalserver.text

/** Start, registration, log in / out, forgot password and the dashboard of each user type. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * User id of the seeded jobseeker who logs in as 9876543210. Tests compare it with the session
     * that Store.tokens maps the stored token to, and with the profile ids the app keeps.
     */
    private val ravi = "6f1c2a10-1d1e-4c55-9a51-0a0000000001"
    private val sunrise = "6f1c2a10-1d1e-4c55-9a51-0a0000000002"
    /**
     * The alert text for a refused login, whether the password is wrong or the user is unknown. It
     * is shared by the login and forgot-password tests.
     */
    private val badLogin = "Invalid user name or password."

    /**
     * Every test first calls Screens.host(), which is also the first call AppStart makes.
     */
    @Before
    fun setUp() = Screens.host()

    // ---- start ----

    @Test
    fun startLoadsTheMastersAndWithAStoredTokenGoesToTheDashboardByItself() {
        // The masters are cleared so that the counts below can only match if this start fetched
        // them again.
        ConstantString.globalAllAppObjectTypeMasterList.clear()
        ConstantString.globalAllAppObjectTypeMasterValueList.clear()
        // With no token stored, the start loads the masters and stays on the login options.
        val first = startLoginOptions()
        // One master type is expected for each appObjectTypes row, and one master value for each
        // appObjects row.
        assertEquals(Store.rows("appObjectTypes").size, ConstantString.globalAllAppObjectTypeMasterList.size)
        assertEquals(Store.rows("appObjects").size, ConstantString.globalAllAppObjectTypeMasterValueList.size)
        // No activity is started yet, because nothing is logged in.
        assertNull(shadowOf(first).nextStartedActivity)
        assertTrue(alerts().isEmpty())

        // Once logIn has stored a token, the next start at the login options opens the dashboard
        // without any click.
        logIn("9876543210", "Ravi@123")
        Screens.follow(startLoginOptions(), DashboardActivity::class.java)
        // No profile kept on the phone: it is fetched with the token, kept, and the dashboard opens.
        prefs().edit().putString("basicprofiledetails", "").commit()
        // The third start has a token but an empty profile, so it must first fetch the profile
        // before the dashboard intent appears.
        val third = startLoginOptions()
        // peek is used here so that the intent stays queued for Screens.follow to take on the next
        // line.
        Screens.idleUntil("the dashboard") { shadowOf(third).peekNextStartedActivity() != null }
        Screens.follow(third, DashboardActivity::class.java)
        // The fetched profile is written back to the preferences, and it carries Ravi's id.
        assertTrue(prefs().getString("basicprofiledetails", "")!!.contains(ravi))
    }

    @Test
    fun anotherPublishedVersionShowsTheUpdateDialogInsteadOfLoggingIn() {
        logIn("9876543210", "Ravi@123")
        // The stored name of master row 7346 is changed before the start. The start then shows
        // only the update alert and opens nothing.
        Store.find("appObjects", 7346)!!.addProperty("name", "40")
        val options = startLoginOptions()
        assertEquals(listOf("Please Update Application to access all features"), alerts())
        assertNull(shadowOf(options).nextStartedActivity)
    }

    // ---- register ----

    @Test
    fun registerAJobseekerWithTheMobileOtp_aWrongOtpIsRefused() {
        // Role tile 0 leads to the mobile-OTP registration used here, and tile 1 leads to the
        // email-OTP one used by the employer test.
        val reg = openRegistration(0)
        reg.type(R.id.et_registrationcaf_verifymobilenumber, "9000000001")
        reg.click(R.id.btn_registrationcaf_verify_sendotp)
        // The OTP is read from the server side once the send request has reached it.
        Screens.idleUntil("the OTP") { PortalServer.otpFor("9000000001") != null }
        val otp = PortalServer.otpFor("9000000001")!!
        // A code from otherThan differs from the real one. For example, "1234" gives ((1234 − 999)
        // % 9000) + 1000 = 1235, and "9999" wraps to 1000.
        verifyOtp(reg, otherThan(otp))
        waitForAlert("Invalid OTP.")
        // A refused OTP clears the first box, which this checks.
        assertEquals("", reg.text(R.id.et_registrationcaf_otp_1))
        // Only three of the four boxes are filled here, so the next click is refused.
        reg.typeOtp(otp, R.id.et_registrationcaf_otp_1, R.id.et_registrationcaf_otp_2, R.id.et_registrationcaf_otp_3)
        reg.click(R.id.btn_registrationcaf_verifyotp) // a box left empty is refused before any request
        waitForAlert("Please enter the OTP.")
        verifyOtp(reg, otp)
        Screens.idleUntil("the states") { reg.mApp.globalStateList.isNotEmpty() }
        // Gujarat is picked twice, with Maharashtra between the two picks. The district list must
        // end up holding only the last state's districts, not what earlier picks added.
        for (state in listOf("Gujarat", "Maharashtra", "Gujarat")) {
            reg.click(R.id.et_registrationcaf_state)
            pickFromPopup(state)
            // The progress dialog closing marks the end of each district load, so one pick never
            // overlaps the previous request.
            Screens.idleUntil("the districts") { !reg.progressbar.dialog.isShowing }
        }
        // The count is compared with the store's districts of stateId 2, after the last pick.
        assertEquals(Store.rows("districts").count { it.int("stateId") == 2 }, reg.mApp.globalDistrictList.size)

        // A jobseeker registration is stored with role "user", with the mobile number as user name
        // and with the typed password.
        fillAndSubmit(reg, "Meera", "Gujarat", "Surat", "Meera@123")
        val user = Store.userByLogin("9000000001")!!
        assertEquals(listOf("user", "9000000001", "Meera@123"), listOf(user.text("role"), user.text("userName"), user.text("password")))
        assertEquals("Meera", Store.find("jobseekers", user.text("id"), "userId")!!.text("firstName"))
    }

    @Test
    fun registerAnEmployerWithTheEmailOtp_aTakenEmailIsRefused() {
        val reg = openRegistration(1)
        reg.type(R.id.et_registrationcaf_verifymobilenumber, "9000000002")
        reg.type(R.id.et_registrationcaf_verifyemailaddress, "hr@sunrisetech.example.com")
        reg.click(R.id.btn_registrationcaf_verify_sendotp)
        // A taken email is refused by the send-OTP request, before any code is made.
        waitForAlert("Email hr@sunrisetech.example.com is already registered.")
        reg.type(R.id.et_registrationcaf_verifyemailaddress, "jobs@kiranfoods.example.com")
        reg.click(R.id.btn_registrationcaf_verify_sendotp)
        Screens.idleUntil("the OTP") { PortalServer.otpFor("jobs@kiranfoods.example.com") != null }
        // For this registration the code goes to the email address only. No OTP is kept for the
        // mobile number.
        assertNull(PortalServer.otpFor("9000000002"))
        verifyOtp(reg, PortalServer.otpFor("jobs@kiranfoods.example.com")!!)

        // No district is picked for Maharashtra. The block runs on step 3, before the UID type is
        // chosen.
        fillAndSubmit(reg, "Kiran", "Maharashtra", null, "Kiran@123") {
            assertEquals("jobs@kiranfoods.example.com", reg.text(R.id.et_registrationcaf_emailid))
            // The verified email is copied into step 3 and cannot be edited there.
            assertFalse(reg.findViewById<EditText>(R.id.et_registrationcaf_emailid).isEnabled)
        }
        val user = Store.userByLogin("jobs@kiranfoods.example.com")!!
        assertEquals(listOf("employer", "9000000002", "Kiran@123"), listOf(user.text("role"), user.text("phoneNumber"), user.text("password")))
        assertEquals("Kiran", Store.find("employers", user.text("id"), "userId")!!.text("firstName"))
        // Logging in with the new email and password must store a session, which proves the
        // registration works end to end.
        logIn("jobs@kiranfoods.example.com", "Kiran@123")
    }

    // ---- log in / out ----

    @Test
    fun logInWithTheMobileAndLogOutFromTheProfileMenu_aWrongPasswordIsRefused() {
        // A wrong password is refused through the server's message, and no screen is started.
        val refused = logIn("ravi.patel@example.com", "Ravi@124", succeeds = false)
        waitForAlert(badLogin)
        assertNull(shadowOf(refused).nextStartedActivity)
        logIn("9876543210", "", succeeds = false) // no password: refused before any request
        waitForAlert("Please enter your mobile number or email and your password.")

        // A good login from the login options leads to DashboardActivity, with the role, token and
        // profile kept.
        val dashboard = Screens.logInFrom(startLoginOptions(), "9876543210", "Ravi@123")
        assertEquals("user", prefs().getString("role", ""))
        // The stored token is one the server knows, and it maps to Ravi.
        assertEquals(ravi, Store.tokens[prefs().getString("tokenString", "")])
        assertEquals(ravi, ConstantString.globalBasicUserProfileData!!.id)
        Screens.waitForFragment(dashboard, DashboardMainFragment::class.java)

        // The profile image opens a PopupMenu, whose logout item is clicked through the shadow's
        // listener as a tap would.
        dashboard.findViewById<ImageView>(R.id.imgProfile).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_profile_logout))
        val options = Screens.follow(dashboard, LoginOptionActivity::class.java)
        assertTrue(dashboard.isFinishing) // back from the login options does not lead into it again
        // The default "x" makes this fail if the key was removed instead of being set to an empty
        // string.
        assertEquals("", prefs().getString("tokenString", "x"))
        // After logout, the login options load the masters again and start nothing on their own.
        Screens.idleUntil("the masters") { !options.progressBar.dialog.isShowing }
        assertNull(shadowOf(options).nextStartedActivity)
        assertEquals(listOf(Store.rows("appObjectTypes").size, Store.rows("appObjects").size),
            listOf(ConstantString.globalAllAppObjectTypeMasterList.size, ConstantString.globalAllAppObjectTypeMasterValueList.size))
    }

    @Test
    fun aTokenTheServerNoLongerKnowsGets401AndTheAppLogsOut() {
        logIn("9876543210", "Ravi@123")
        PortalServer.reset() // the server forgets every session
        // The stored token still opens the dashboard. Its first request gets a 401, an alert, and
        // a return to the login options.
        val dashboard = Screens.follow(startLoginOptions(), DashboardActivity::class.java)
        Screens.idleUntil("the logout") { shadowOf(dashboard).peekNextStartedActivity() != null }
        assertTrue(alerts().contains("Unauthorized, Please login again"))
        Screens.follow(dashboard, LoginOptionActivity::class.java)
        // The 401 path clears the stored token in the same way the logout menu does.
        assertEquals("", prefs().getString("tokenString", "x"))
    }

    // ---- forgot password ----

    @Test
    fun forgotPasswordSetsANewPasswordThroughTheOtp() {
        val login = Screens.launch(LoginActivity::class.java)
        login.click(R.id.tvForgetPaasword)
        // "Forgot password" on the login screen opens ForgetPasswordPopup, where a mobile number
        // or email is typed.
        val popup = Screens.follow(login, ForgetPasswordPopup::class.java)
        popup.type(R.id.et_forgetpassword_email, "9876543210")
        popup.click(R.id.btn_forgetpassword_send)
        Screens.idleUntil("the OTP screen") { shadowOf(popup).peekNextStartedActivity() != null }
        val otpScreen = Screens.follow(popup, ForgetPasswordOTP::class.java)
        synchronized(Store) { Store.otps.remove("9876543210") } // only a resent OTP can work now
        // Runs 30 seconds of main-looper time before Resend is clicked. After the click, the link
        // is disabled again, as checked below.
        Screens.idleFor(30000)
        otpScreen.click(R.id.tvResendOTP)
        // The wait covers both the new code reaching the server and the screen's progress dialog
        // closing.
        Screens.idleUntil("the resent OTP") { PortalServer.otpFor("9876543210") != null && !otpScreen.progressBar.dialog.isShowing }
        assertFalse(otpScreen.findViewById<View>(R.id.tvResendOTP).isEnabled)
        val otp = PortalServer.otpFor("9876543210")!!
        // A wrong code in all four boxes is refused with "Invalid OTP.", and the screen stays
        // open.
        otpScreen.typeOtp(otherThan(otp), R.id.et_forgetpasswordotp_1, R.id.et_forgetpasswordotp_2, R.id.et_forgetpasswordotp_3, R.id.et_forgetpasswordotp_4)
        otpScreen.click(R.id.btn_forgetpasswordotp_Submit)
        waitForAlert("Invalid OTP.")
        otpScreen.typeOtp(otp, R.id.et_forgetpasswordotp_1, R.id.et_forgetpasswordotp_2, R.id.et_forgetpasswordotp_3, R.id.et_forgetpasswordotp_4)
        otpScreen.click(R.id.btn_forgetpasswordotp_Submit)
        // The right code opens ResetPassword, where the new password is typed twice.
        Screens.idleUntil("the reset screen") { shadowOf(otpScreen).peekNextStartedActivity() != null }
        val reset = Screens.follow(otpScreen, ResetPassword::class.java)
        reset.type(R.id.et_resetPassword_New, "Ravi@456")
        reset.type(R.id.et_resetPassword_ConfirmPassword, "Ravi@456")
        reset.click(R.id.btn_resetpassword_Submit)
        Screens.idleUntil("the success page") { shadowOf(reset).peekNextStartedActivity() != null }
        val success = Screens.follow(reset, PasswordResetSuccess::class.java)
        success.click(R.id.btn_passwordresetsuccess_login)
        Screens.follow(success, LoginActivity::class.java)

        // The new password logs in, and the old one is now refused.
        Screens.loginAs("9876543210", "Ravi@456")
        logIn("9876543210", "Ravi@123", succeeds = false)
        waitForAlert(badLogin)
    }

    @Test
    fun forgotPasswordForAnUnknownUserNameShowsTheServersMessage() {
        // The popup is launched on its own, without going through the login screen.
        val popup = Screens.launch(ForgetPasswordPopup::class.java)
        popup.type(R.id.et_forgetpassword_email, "nobody@example.com")
        popup.click(R.id.btn_forgetpassword_send)
        waitForAlert("User name nobody@example.com is not registered.")
        // An unknown user name makes no code at all.
        assertNull(PortalServer.otpFor("nobody@example.com"))
    }

    // ---- dashboards ----

    @Test
    fun jobseekerDashboardShowsTheTopMenuAndTheJobFairs() {
        // Logs in as the seeded jobseeker and waits for DashboardMainFragment.
        val main = dashboardOf("9876543210", "Ravi@123")
        val menu = main.list(R.id.recycler_dashboard_top_menu)
        val fairs = main.list(R.id.recycler_district_jobfair_list)
        // The menu must have rows, and the fairs list needs only an adapter, because it may be
        // empty.
        Screens.idleUntil("the menu and fairs") { (menu.adapter?.itemCount ?: 0) > 0 && fairs.adapter != null }
        assertEquals(ravi, ConstantString.globalUserFullProfileDetails!!.applicationUserId)
        // The jobseeker's top menu has these eight labels, in this order.
        assertEquals(listOf("Search Jobs", "Employers", "Jobs Applied", "My Interviews", "Job Fairs", "My Job Fairs",
            "Service Requests", "Grievances"), rows(menu).map { it.first() })
        // The fair rows are expected in the same order as the store's job fairs sorted by id,
        // largest first.
        assertEquals(fairTitlesNewestFirst(), rows(fairs).map { it.first() })
    }

    @Test
    fun employerDashboardCountsItsJobsAndRecommendsCandidates() {
        // The employer's dashboard shows statistic tiles and recommended candidates in place of
        // the fair list.
        val main = dashboardOf("hr@sunrisetech.example.com", "Sunrise@123")
        val stats = main.list(R.id.recycler_dashboard_statestics)
        val candidates = main.list(R.id.recycler_dashboard_employer_recomonded_jobseeker)
        val menu = main.list(R.id.recycler_dashboard_top_menu)
        Screens.idleUntil("stats, candidates and menu") {
            stats.adapter != null && candidates.adapter != null && (menu.adapter?.itemCount ?: 0) > 0
        }
        // The profile fetched for the employer belongs to the Sunrise user.
        assertEquals(sunrise, ConstantString.globalEmployerFullProfileDetail!!.applicationUserId)
        // Seed: posts 1, 2 active, 3 closed; applications 1 (interview pending), 51 (applied), 52 (interview accepted).
        val tiles = boundRows(stats).associate {
            // Each tile becomes a title-to-value pair, so the whole set of tiles is compared at
            // once, independent of order.
            it.findViewById<TextView>(R.id.tv_statestic_title).text.toString() to it.findViewById<TextView>(R.id.tv_statestic_value).text.toString()
        }
        assertEquals(mapOf("Total Active Jobs" to "2", "Total Closed Jobs" to "1", "Total Job Expired" to "0",
            "Total Interview Request" to "2", "Total Request Accepted" to "1", "Total Request Rejected" to "0",
            "Total Request Pending" to "1"), tiles)
        // Asha has not finished her profile steps: she is not recommended.
        val names = rows(candidates).map { it.first() }
        // Ravi and Priya are checked as a set that must be contained, while Asha must be absent.
        assertTrue(names.containsAll(listOf("Ravi Kumar Patel", "Priya Shah")) && "Asha Mehta" !in names)
        assertEquals(listOf("Jobseekers", "Job Responses", "My Schedule", "Job Fairs"), rows(menu).map { it.first() })
    }

    @Test
    fun jobFairOfficerDashboardListsTheJobFairs() {
        // A job fair officer gets its own two-item menu and the same fair list as the jobseeker.
        val main = dashboardOf("officer.ahmedabad@example.com", "Fair@123")
        val menu = main.list(R.id.recycler_dashboard_top_menu)
        val fairs = main.list(R.id.recycler_district_jobfair_list)
        Screens.idleUntil("the fairs") { fairs.adapter != null }
        assertEquals(listOf("Search User", "Scan QR Code"), rows(menu).map { it.first() })
        assertEquals(fairTitlesNewestFirst(), rows(fairs).map { it.first() })
    }

    @Test
    fun theStatusDialogsFollowTheStoredStatusAndOkLogsOut() {
        // The status and remark are written on Ravi's user row. The remark is shown after the
        // on-hold message.
        Store.user(ravi)!!.apply { addProperty("employerStatus", 4); addProperty("remark", "Documents awaited") }
        dashboardOf("9876543210", "Ravi@123")
        waitForAlert("Your profile is on hold.\n\n Documents awaited")

        // Status 3 on the employer's row leads to the rejected alert, and the dashboard shows no
        // menu.
        Store.user(sunrise)!!.addProperty("employerStatus", 3)
        val main = dashboardOf("hr@sunrisetech.example.com", "Sunrise@123")
        waitForAlert("Your profile has been rejected.")
        assertEquals(0, main.list(R.id.recycler_dashboard_top_menu).adapter?.itemCount ?: 0)
        // Pressing that alert's OK logs out, which the follow and the cleared token check below.
        pressOk(shownAlerts().last { it.message() == "Your profile has been rejected." } as AlertDialog, main.requireActivity())
        Screens.follow(main.requireActivity(), LoginOptionActivity::class.java)
        assertEquals("", prefs().getString("tokenString", "x"))
    }

    @Test
    fun aJobseekerWithUnfinishedProfileStepsIsSentToTheProfileBuilder() {
        // Asha's profile steps are unfinished, so the login shows RegisterJobseekerMain in place
        // of the dashboard.
        val dashboard = Screens.loginAs("9825098250", "Asha@123")
        Screens.waitForFragment(dashboard, RegisterJobseekerMain::class.java)
    }

    // ---- helpers ----

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)

    /** A start at the login options, run until the masters are in (and the version checked). */
    private fun startLoginOptions(): LoginOptionActivity {
        // The progress dialog closing marks that the masters and the version check have finished.
        val options = Screens.launch(LoginOptionActivity::class.java)
        Screens.idleUntil("the masters") { !options.progressBar.dialog.isShowing }
        return options
    }

    /** Types the login on the real LoginActivity and submits; when it [succeeds], waits for the login to be stored. */
    private fun logIn(login: String, password: String, succeeds: Boolean = true): LoginActivity {
        // A fresh LoginActivity is used on each call, so earlier attempts leave no typed text
        // behind.
        val activity = Screens.launch(LoginActivity::class.java)
        activity.type(R.id.etEmailAddress, login)
        activity.type(R.id.etPassword, password)
        activity.click(R.id.btnLoginSubmit)
        if (succeeds) {
            // Waits for the first intent the login starts.
            Screens.idleUntil("the login") { shadowOf(activity).peekNextStartedActivity() != null }
            // Taking the intent removes it, so a later follow or peek on this activity does not
            // see it.
            shadowOf(activity).nextStartedActivity // the dashboard is not opened here
        }
        return activity
    }

    /**
     * Logs in through Screens.loginAs and returns the dashboard fragment once it is shown.
     */
    private fun dashboardOf(login: String, password: String): DashboardMainFragment =
        Screens.waitForFragment(Screens.loginAs(login, password), DashboardMainFragment::class.java)

    /** The login options' Register button, then the role tile at [rolePosition] and Next. */
    private fun openRegistration(rolePosition: Int): RegistrationCAF {
        // Registration is reached from a real start at the login options, with the masters loaded.
        val options = startLoginOptions()
        options.click(R.id.btn_loginoption_registration)
        val reg = Screens.follow(options, RegistrationCAF::class.java)
        val grid = reg.findViewById<GridView>(R.id.gridview_step1_roles)
        // A view is made from the grid's adapter for the click, so the tile does not have to be
        // laid out.
        grid.performItemClick(grid.adapter.getView(rolePosition, null, grid), rolePosition, grid.adapter.getItemId(rolePosition))
        reg.click(R.id.btn_next_step)
        return reg
    }

    private fun verifyOtp(reg: RegistrationCAF, otp: String) {
        // The OTP boxes and their button are shown only after a send succeeds, so this wait also
        // checks the send.
        Screens.idleUntil("the OTP boxes") { reg.findViewById<View>(R.id.btn_registrationcaf_verifyotp).visibility == View.VISIBLE }
        reg.typeOtp(otp, R.id.et_registrationcaf_otp_1, R.id.et_registrationcaf_otp_2, R.id.et_registrationcaf_otp_3, R.id.et_registrationcaf_otp_4)
        reg.click(R.id.btn_registrationcaf_verifyotp)
    }

    /** Steps 2 and 3 after a good OTP: details, state/district (none outside Gujarat)/UID type from the server, password; submit, OK. */
    private fun fillAndSubmit(reg: RegistrationCAF, firstName: String, state: String, district: String?, password: String, onStep3: () -> Unit = {}) {
        Screens.idleUntil("the states") { reg.mApp.globalStateList.isNotEmpty() }
        reg.type(R.id.et_registrationcaf_firstname, firstName)
        reg.type(R.id.et_registrationcaf_address1, "12 Station Road")
        reg.type(R.id.et_registrationcaf_pincode, "395003")
        reg.click(R.id.et_registrationcaf_state)
        pickFromPopup(state)
        if (district != null) {
            // A state that has districts must load them before the district popup can offer one.
            Screens.idleUntil("the districts") { reg.mApp.globalDistrictList.isNotEmpty() }
            reg.click(R.id.et_registrationcaf_district)
            pickFromPopup(district)
        }
        reg.click(R.id.btn_next_step)
        // Step 3 is ready once the UID types have loaded. Only then does onStep3 run.
        Screens.idleUntil("the UID types") { reg.mApp.globalUIDTypeList.isNotEmpty() }
        onStep3()
        reg.click(R.id.et_registrationcaf_uidtype)
        pickFromPopup("Aadhaar Card")
        reg.type(R.id.et_registrationcaf_uidnumber, "123412341234")
        reg.type(R.id.et_registrationcaf_password, password)
        reg.type(R.id.et_registrationcaf_confirmpassword, password)
        reg.click(R.id.btn_next_step)
        waitForAlert("Registration successful. You can now log in.")
        val done = shownAlerts().last { it.message() == "Registration successful. You can now log in." }
        // The success alert is an AndroidX AlertDialog, unlike the platform one that the status
        // test closes.
        pressOk((done as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE), reg)
        Screens.follow(reg, LoginActivity::class.java)
    }

    /** Clicks a dialog's OK (its click goes through a handler message) and waits for the screen it starts. */
    private fun pressOk(dialog: AlertDialog, from: Activity) = pressOk(dialog.getButton(DialogInterface.BUTTON_POSITIVE), from)
    private fun pressOk(button: Button, from: Activity) {
        // The OK click is handled through a handler message, so the next screen appears only after
        // the looper runs.
        button.performClick()
        Screens.idleUntil("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
    }

    private fun pickFromPopup(title: String) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Throws NoSuchElementException when no item has the exact title.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title.toString() == title }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** A 4-digit code other than [otp]. */
    private fun otherThan(otp: String) = ((otp.toInt() - 999) % 9000 + 1000).toString()

    /**
     * Ids are compared as numbers, so "10" sorts above "9".
     */
    private fun fairTitlesNewestFirst() = Store.rows("jobFairs").sortedByDescending { it.text("id")!!.toInt() }.map { it.text("title") }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Box i gets character i of the code. When fewer boxes are passed than there are digits, the
     * rest of the code is ignored.
     */
    private fun Activity.typeOtp(otp: String, vararg boxes: Int) = boxes.forEachIndexed { i, id -> type(id, otp[i].toString()) }
    private fun DashboardMainFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    /** Every row of a list, bound as the list would bind it on screen. */
    private fun boundRows(list: RecyclerView): List<View> {
        val adapter = list.adapter ?: return emptyList()
        // Each row gets its own holder and is bound outside the RecyclerView's layout. Rows off
        // screen are read too, with no scrolling.
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
            holder.itemView
        }
    }

    /** The visible texts of each row. */
    private fun rows(list: RecyclerView) = boundRows(list).map { row -> Screens.texts(row).map { it.substringAfter(": ") } }

    /**
     * Null for dialogs without the platform message view, such as pickers.
     */
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * Only dialogs that are still showing and have a message count, so closed alerts drop out.
     */
    private fun shownAlerts() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.message() != null }

    /** The messages of the alert dialogs now on screen (the app's own and AndroidX ones). */
    private fun alerts() = shownAlerts().map { it.message()!! }

    /**
     * Runs the looper until an alert showing exactly this message is on screen.
     */
    private fun waitForAlert(message: String) = Screens.idleUntil("the alert \"$message\"") { alerts().contains(message) }
}
