/*
 * A splash screen that waits five seconds and then opens either the login options or the language
 * picker, depending on whether a user language is stored. Both redirects are posted on one shared
 * handler. onStop clears that handler, and onStart posts the redirect again, so leaving and coming
 * back restarts the full delay.
 */
package det.anubandham.activities.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import det.anubandham.R
import det.anubandham.activities.language.LanguageActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commonfunctions.CommonFunction

class MainActivity : AppCompatActivity() {

    private val REQUEST_UPDATE = 100
    /**
     * Shared by both redirects, so onStop can cancel whichever one is pending with a single call.
     */
    private val splashHandler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    } // End onCreate

    override fun onStart() {
        super.onStart()
        // Runs in onStart rather than onCreate, so a redirect that onStop cancelled is posted
        // again when the screen comes back.
        checkLanguageToLoad();
    }

    override fun onStop() {
        // Passing null removes every pending runnable on splashHandler. Without this, the delayed
        // redirect would still fire after the screen stops and start the next activity from the
        // background.
        splashHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    /**
     * A stored language opens LoginOptionActivity after the splash delay; an empty value opens
     * LanguageActivity instead.
     */
    private fun checkLanguageToLoad() {
        val userLanguage = CommonFunction().getUserLanguage(this)
        if (userLanguage.length > 0){
            redirectToDashboard()
        }else{
            redirectToLanguageSelectPage()
        }
    } // End Language Config Check

    private fun callComingSoonPopup() {
        Handler().postDelayed({
            val alertDialogBuilder = AlertDialog.Builder(this)

            alertDialogBuilder.setMessage("Coming Soon")
                    .setCancelable(false)
            val dialog = alertDialogBuilder.create()
            dialog.show()
        }, 5000)

    }

    private fun redirectToDashboard() {
        splashHandler.postDelayed({
            val intent = Intent(this, LoginOptionActivity::class.java)
            startActivity(intent)
            // finish() takes the splash screen off the back stack, so Back from the next screen
            // does not return here.
            finish()
        }, 5000)
    }

    private fun redirectToLanguageSelectPage() {
        splashHandler.postDelayed({
            val intent = Intent(this, LanguageActivity::class.java)
            startActivity(intent)
            finish()
        }, 5000)
    }

    /**
     * Block backbutton usage
     */
    override fun onBackPressed() {

    }

} // End class
