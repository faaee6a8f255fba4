package det.anubandham

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.squareup.picasso.PicassoProvider
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.language.LanguageActivity
import det.anubandham.activities.loginActivity.LoginActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.main.MainActivity
import det.anubandham.commons.constantstrings.ConstantString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import portalserver.PortalServer
import java.time.Duration

/** Drives the app's screens under Robolectric (the host) against the portal server replacement. */
object Screens {
    private var picassoReady = false

    /** The host's part: the server replacement up, the settings pointed at it, Picasso's provider created. */
    fun host() {
        PortalServer.start()
        PortalServer.reset()
        if (!picassoReady) {
            Robolectric.setupContentProvider(PicassoProvider::class.java)
            picassoReady = true
        }
    }

    /** Runs the main looper (callbacks of the HTTP replies land there) until [done] holds. */
    fun idleUntil(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the activity [from] asked the system to start last (Robolectric only records it). */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}, not ${cls.name}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun <T : AppCompatActivity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** Logs in through the real LoginActivity and opens the DashboardActivity it starts. */
    fun loginAs(login: String, password: String): DashboardActivity = submitLogin(launch(LoginActivity::class.java), login, password)

    /**
     * A new start of the app's process (its globals empty, as a new process has them): the splash, English on the
     * language page, then [logInFrom] the login options.
     */
    fun startAndLogIn(login: String, password: String): DashboardActivity {
        with(ConstantString) {
            globalAllAppObjectTypeMasterList.clear(); globalAllAppObjectTypeMasterValueList.clear()
            globalStateModelList.clear(); globalTalukaModelList.clear(); globalVillageModelList.clear()
            globalDistrictList = null; globalEducationMaster = null; globalEducationLevel = null
            globalBasicUserProfileData = null; globalUserFullProfileDetails = null; globalEmployerFullProfileDetail = null
        }
        val splash = launch(MainActivity::class.java)
        idleFor(5000)
        val language = follow(splash, LanguageActivity::class.java)
        language.findViewById<CardView>(R.id.card_language_english).performClick()
        language.findViewById<Button>(R.id.btn_language_submit).performClick()
        return logInFrom(follow(language, LoginOptionActivity::class.java), login, password)
    }

    /** From the login options, once the masters are in: the login screen, then the dashboard it opens. */
    fun logInFrom(options: LoginOptionActivity, login: String, password: String): DashboardActivity {
        idleUntil("the masters") { ConstantString.globalAllAppObjectTypeMasterValueList.any { it.id == 7346 } }
        options.findViewById<Button>(R.id.btn_loginoption_login).performClick()
        return submitLogin(follow(options, LoginActivity::class.java), login, password)
    }

    private fun submitLogin(activity: LoginActivity, login: String, password: String): DashboardActivity {
        activity.findViewById<EditText>(R.id.etEmailAddress).setText(login)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<Button>(R.id.btnLoginSubmit).performClick()
        idleUntil("the dashboard") { shadowOf(activity).peekNextStartedActivity() != null }
        return follow(activity, DashboardActivity::class.java)
    }

    /** The fragment now shown in the dashboard's R.id.main. */
    fun shown(dashboard: DashboardActivity): Fragment? = dashboard.supportFragmentManager.findFragmentById(R.id.main)

    /** Waits until R.id.main shows a [cls] whose view is up, and returns it. */
    fun <T : Fragment> waitForFragment(dashboard: DashboardActivity, cls: Class<T>): T {
        idleUntil(cls.simpleName) { cls.isInstance(shown(dashboard)) && shown(dashboard)!!.view != null }
        return cls.cast(shown(dashboard))!!
    }

    /** The visible texts of a screen, one line a view: what a person reads there. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && (v.text.isNotEmpty() || v is EditText)) out.add(v.javaClass.simpleName + ": " + v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun print(title: String, activity: Activity) {
        println("== $title (${activity.javaClass.simpleName})")
        texts(activity).forEach { println("   $it") }
    }
}
