/*
 * Robolectric tests of the app's first screens, each run after Screens.host has started and reset
 * PortalServer. A first start goes from the splash to the language page and then to the login
 * options, and stores "English". A later start skips the language page. Submitting with no
 * language picked starts nothing and stores an empty language. Each Screens.follow call is itself
 * an assertion, because it throws unless the named activity was the one started.
 */
package det.anubandham

import android.widget.Button
import androidx.cardview.widget.CardView
import det.anubandham.activities.language.LanguageActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.main.MainActivity
import det.anubandham.commonfunctions.CommonFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = Screens.host()

    @Test
    fun firstStartAsksForTheLanguageThenALaterStartGoesStraightToTheLoginOptions() {
        val splash = Screens.launch(MainActivity::class.java)
        Screens.idleFor(5000)
        val language = Screens.follow(splash, LanguageActivity::class.java)
        language.findViewById<CardView>(R.id.card_language_english).performClick()
        language.findViewById<Button>(R.id.btn_language_submit).performClick()
        Screens.follow(language, LoginOptionActivity::class.java)
        assertEquals("English", CommonFunction().getUserLanguage(RuntimeEnvironment.getApplication()))

        // The language saved earlier in this test is still stored, so this second start is
        // expected to lead straight to the login options.
        val secondStart = Screens.launch(MainActivity::class.java)
        Screens.idleFor(5000)
        Screens.follow(secondStart, LoginOptionActivity::class.java)
    }

    @Test
    fun submittingWithNoLanguagePickedStaysOnTheLanguagePage() {
        val language = Screens.launch(LanguageActivity::class.java)
        language.findViewById<Button>(R.id.btn_language_submit).performClick()
        Screens.idleFor(100)
        assertNull(shadowOf(language).nextStartedActivity)
        assertEquals("", CommonFunction().getUserLanguage(RuntimeEnvironment.getApplication()))
    }
}
