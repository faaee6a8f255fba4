package det.anubandham

import android.widget.Button
import androidx.cardview.widget.CardView
import det.anubandham.activities.language.LanguageActivity
import det.anubandham.activities.loginActivity.LoginActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.main.MainActivity
import det.anubandham.commons.constantstrings.ConstantString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): runs MainActivity under Robolectric with the portal server replacement up, and prints
 * what each screen it reaches shows, up to the dashboard of the seeded jobseeker. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Screens.host()
        val main = Screens.launch(MainActivity::class.java)
        Screens.print("Splash", main)
        Screens.idleFor(5000)
        val language = Screens.follow(main, LanguageActivity::class.java)
        Screens.print("Choose a language", language)
        language.findViewById<CardView>(R.id.card_language_english).performClick()
        language.findViewById<Button>(R.id.btn_language_submit).performClick()
        val options = Screens.follow(language, LoginOptionActivity::class.java)
        Screens.idleUntil("the masters") { ConstantString.globalAllAppObjectTypeMasterValueList.any { it.id == 7346 } }
        Screens.print("Login options", options)
        options.findViewById<Button>(R.id.btn_loginoption_login).performClick()
        val login = Screens.follow(options, LoginActivity::class.java)
        Screens.print("Login", login)
        val dashboard = Screens.loginAs("9876543210", "Ravi@123")
        Screens.idleUntil("the dashboard's job fairs") {
            Screens.texts(dashboard).any { it.contains("JF-") }
        }
        Screens.print("Dashboard of the seeded jobseeker", dashboard)
    }
}
