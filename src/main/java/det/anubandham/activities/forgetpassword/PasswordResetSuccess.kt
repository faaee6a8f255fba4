package det.anubandham.activities.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import det.anubandham.R
import det.anubandham.activities.loginActivity.LoginActivity

/**
 * Shown by ResetPassword once the server accepts the new password. The button opens the login
 * screen and closes this one.
 */
class PasswordResetSuccess : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset_success)

        findViewById<Button>(R.id.btn_passwordresetsuccess_login).setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
