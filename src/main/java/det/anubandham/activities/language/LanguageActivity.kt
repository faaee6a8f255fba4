/*
 * Shows a three-option language picker: tapping a card turns its radio icon on, turns the other
 * two off and records that card's label text as the choice. The submit button passes the recorded
 * text to CommonFunction().setUserLanguage. It opens LoginOptionActivity only when that call
 * returns true, and shows an error alert otherwise. The choice lives only in this activity's
 * field, which the card listeners fill before submit reads it.
 */
package det.anubandham.activities.language

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import det.anubandham.R
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commonfunctions.CommonFunction

class LanguageActivity : AppCompatActivity() {
    /**
     * Holds the label text of the last tapped card, not a language code. It stays empty until a
     * card is tapped.
     */
    var languageTextSelected: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        setControlEvents()
    }

    private fun setControlEvents() {
        // Each card listener sets all three icons, so exactly one shows as on after any tap,
        // whatever was chosen before.
        findViewById<CardView>(R.id.card_language_english).setOnClickListener {
            findViewById<ImageView>(R.id.img_language_english).setImageResource(R.drawable.ic_on_radio)
            findViewById<ImageView>(R.id.img_language_hindi).setImageResource(R.drawable.ic_off_radio)
            findViewById<ImageView>(R.id.img_language_gujarati).setImageResource(R.drawable.ic_off_radio)
            languageTextSelected = findViewById<TextView>(R.id.tv_language_english).text.toString()

        }

        findViewById<CardView>(R.id.card_language_hindi).setOnClickListener {
            findViewById<ImageView>(R.id.img_language_english).setImageResource(R.drawable.ic_off_radio)
            findViewById<ImageView>(R.id.img_language_hindi).setImageResource(R.drawable.ic_on_radio)
            findViewById<ImageView>(R.id.img_language_gujarati).setImageResource(R.drawable.ic_off_radio)
            languageTextSelected = findViewById<TextView>(R.id.tv_language_hindi).text.toString()
        }

        findViewById<CardView>(R.id.card_language_gujarati).setOnClickListener {
            findViewById<ImageView>(R.id.img_language_english).setImageResource(R.drawable.ic_off_radio)
            findViewById<ImageView>(R.id.img_language_hindi).setImageResource(R.drawable.ic_off_radio)
            findViewById<ImageView>(R.id.img_language_gujarati).setImageResource(R.drawable.ic_on_radio)
            languageTextSelected = findViewById<TextView>(R.id.tv_language_gujarati).text.toString()
        }

        findViewById<Button>(R.id.btn_language_submit).setOnClickListener {
            if(CommonFunction().setUserLanguage(this,languageTextSelected)) redirectToDashboard()
            else CommonFunction().callAlertDialog(this,resources.getString(R.string.app_full),resources.getString(R.string.msg_language_save_error))
        }
    }

    /**
     * Starts the login-options screen without finishing this one, so this screen stays on the back
     * stack.
     */
    private fun redirectToDashboard() {
        startActivity(Intent(this, LoginOptionActivity::class.java))
    }
}
