package det.anubandham

import android.widget.Button
import androidx.cardview.widget.CardView
import det.anubandham.activities.language.LanguageActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): runs MainActivity under Robolectric with the portal server replacement up, and prints
 * what each screen it reaches shows. Its name keeps it out of the test run.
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
        Screens.idleUntil("the masters") { !Screens.texts(options).isEmpty() }
        Screens.idleFor(1000)
        Screens.print("Login options", options)
    }
}
