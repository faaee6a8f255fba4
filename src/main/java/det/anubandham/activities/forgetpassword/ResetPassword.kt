package det.anubandham.activities.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONObject

class ResetPassword : AppCompatActivity() {
    val progressBar = CustomProgressBar()
    /**
     * Defaults are replaced from the intent extras in setControlOnClick.
     */
    var userName = "";var otpString = "";var code = "";
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resetpassword)

        // Set on click event for control
        setControlOnClick()
    }

    private fun setControlOnClick()
    {
        // Get the values from the previous activity
        userName = "${intent.getStringExtra("username")}"
        // The string template turns a missing extra into the text "null", not an empty string. For
        // example, no "otp" extra gives otpString = "null", which is then posted as is. The same
        // applies to userName and code.
        otpString = "${intent.getStringExtra("otp")}"
        code = "${intent.getStringExtra("code")}"
        // Set Onclick for control of change password
       findViewById<Button>(R.id.btn_resetpassword_Submit).setOnClickListener {
            // Validate new password and confirm password match
           validatePassword()
       }

       findViewById<ImageButton>(R.id.imgBtnResetpasswordBack).setOnClickListener {
           // This starts a new OTP screen instead of finishing, so this screen stays in the back
           // stack.
           val intent = Intent(this, ForgetPasswordOTP::class.java)
           startActivity(intent)
       }
    }

    private fun validatePassword()
    {
        // Check is password and confirm password is null or empty
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_resetPassword_New).text.toString())
            && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).text.toString()))
        {
            // The "required" message appears only when both fields are empty. If just one is
            // empty, the mismatch check below catches it.
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordRequired))
        }
        else if(findViewById<EditText>(R.id.et_resetPassword_New).text.toString() != findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).text.toString()) // Check is password and confirm password is not matched
        {
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordNotMatch))
        }
        else
        {
            // Show the progress bar till post data to server and get response from server
            progressBar.show(this, resources.getString(R.string.msg_please_wait))
            // Check is Online
            if (CommonFunction().isOnline()) {
                // Post To Server
                postDataToValidateResetPassword()
            } else {
                // Offline, the dialog shown above must be dismissed here, since no request is
                // sent.
                progressBar.dialog.dismiss()
                Toast.makeText(
                    this,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun postDataToValidateResetPassword()
    {
        // Read the values from the controls
        val newPasswordStr = findViewById<EditText>(R.id.et_resetPassword_New).text.toString()
        val confirmPasswordStr = findViewById<EditText>(R.id.et_resetPassword_ConfirmPassword).text.toString()
        // Create json object to post
        val jsonObj = JSONObject()
        jsonObj.putOpt("userName",userName)
        jsonObj.putOpt("otp",otpString)
        jsonObj.putOpt("password",newPasswordStr)
        jsonObj.putOpt("confirmPassword",confirmPasswordStr)
        // code, otp and userName are forwarded as received from the previous screen.
        jsonObj.putOpt("code", code)

        AndroidNetworking.post(WebServiceFunction.urlAPIResetPassword)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addJSONObjectBody(jsonObj)                                  // Add collected details as json body
            .setTag((WebServiceFunction.urlAPIResetPassword))             // Tag the post query
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {         // Get reponse form server
                    Log.i("Info", "$response")
                    // The dialog is dismissed before the status check. For any status other than
                    // 200, an error message is shown and the user stays on the form.
                    progressBar.dialog.dismiss()
                    // check response status code
                    if(response!!.optInt("statusCode") == 200)
                    {
                       // navigate to change password success page
                        redirectToResetPasswordSuccess()
                    }
                    else
                    {
                        CommonFunction().callAlertDialog(this@ResetPassword, resources.getString(R.string.app_name), resources.getString(R.string.msgsomethingwentwrong))
                    }
                }

                override fun onError(anError: ANError) { // Get error if occurs
                    progressBar.dialog.dismiss()
                    // Every network or HTTP error shows the same generic message; the error body
                    // is not read.
                    CommonFunction().callAlertDialog(this@ResetPassword, resources.getString(R.string.app_name),resources.getString(R.string.msgsomethingwentwrong))
                }

            })
    }

    private fun redirectToResetPasswordSuccess()
    {
        // Create Intent
        val intent = Intent(this, PasswordResetSuccess::class.java)
        // This screen is not finished, so it remains beneath the success page.
        startActivity(intent)
    }
}
