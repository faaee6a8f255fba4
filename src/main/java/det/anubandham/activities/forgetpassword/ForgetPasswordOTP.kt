/*
 * Runs the code-entry step of password recovery. The user types four digits into four
 * one-character boxes, and the screen posts them with the user name to the verify endpoint; on
 * success it opens ResetPassword with the name, the typed code and a value the server returns. The
 * user name comes from an intent extra, read during onCreate before any click can fire, and both
 * requests read it from the userName field. A thirty-second countdown, driven by the shared
 * counter field, gates a resend link that posts the recovery request again and restarts the
 * countdown. Failures show dialogs that clear the boxes, go back to the previous screen or open
 * LoginOptionActivity.
 */
package det.anubandham.activities.forgetpassword

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import det.anubandham.R
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import org.json.JSONArray
import org.json.JSONObject

class ForgetPasswordOTP : AppCompatActivity() {

    /**
     * Seconds shown on the timer label. onTick prints it and then decrements it, and a successful
     * resend sets it back to 30 before a new timer starts.
     */
    var counter = 30
    /**
     * Filled from the "username" extra in setOPTControlFocus and sent in both the resend body and
     * the verify body.
     */
    var userName=""
    /**
     * The four boxes joined in order at submit time, so boxes holding 1, 2, 3 and 4 give "1234";
     * this value is passed on to ResetPassword as "otp".
     */
    var otpString=""
    /**
     * One dialog helper serves both requests, and each response and error path dismisses its
     * dialog.
     */
    val progressBar: CustomProgressBar = CustomProgressBar()
    /**
     * Holds the "codeUrlEncode" value from a successful verify response until
     * redirectToResetPassword forwards it.
     */
    var code=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_forgetpasswordotp)
        // Runs before the listeners are attached because it loads userName, which every later
        // request sends.
        setOPTControlFocus()
        setOnClickForControl()
        // onFinish is the only place in this class that enables the resend link, so it can only be
        // used after this first countdown ends.
        setCountdownTimerForResend()
    }

    private fun setOnClickForControl() {
        // Tapping either card hides the soft keyboard if it is showing, so the user can close it
        // by touching outside the boxes.
        findViewById<CardView>(R.id.card_view_title_forgetpasswordotp).setOnClickListener {
            if(CommonFunction().checkIsKeyBoardShow(this))
            {
                CommonFunction().hideSoftKeyboardOnViewClick(this)
            }
        }

        findViewById<CardView>(R.id.card_view_outer_forgetpasswordotp).setOnClickListener {
            if(CommonFunction().checkIsKeyBoardShow(this))
            {
                CommonFunction().hideSoftKeyboardOnViewClick(this)
            }
        }

        findViewById<TextView>(R.id.tvResendOTP).setOnClickListener {
            validateAndResendOTP()
        }

        findViewById<Button>(R.id.btn_forgetpasswordotp_Submit).setOnClickListener {
            validateOTP()
        }
    }

    private fun validateAndResendOTP()
    {
        // When the device is offline, no request is made and only a short toast appears.
        if (CommonFunction().isOnline()) {
            progressBar.show(this,resources.getString(R.string.msg_please_wait))
            // The same request ForgetPasswordPopup posts: the server issues a new code for the user name.
            val requestObject = JSONObject()
            requestObject.putOpt("userName", userName)
            AndroidNetworking.post(WebServiceFunction.urlAPIForgetPassword)
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addJSONObjectBody(requestObject)
                .setTag(WebServiceFunction.urlAPIForgetPassword)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        progressBar.dialog.dismiss()
                        // opt returns the raw parsed value, so this matches only an integer 200. A
                        // null response or any other status falls through to the generic alert.
                        if (response?.opt("statusCode") == 200) {
                            // The link stays disabled until the new countdown ends.
                            findViewById<TextView>(R.id.tvResendOTP).isEnabled = false
                            // Reset before the new timer starts, so the label counts down from
                            // 00:30 again instead of continuing from the value the previous timer
                            // left.
                            counter = 30
                            setCountdownTimerForResend()
                        } else {
                            CommonFunction().callAlertDialog(this@ForgetPasswordOTP,resources.getString(R.string.app_name),resources.getString(R.string.msgsomethingwentwrong))
                        }
                    }

                    override fun onError(error: ANError) {
                        progressBar.dialog.dismiss()
                        CommonFunction().callAlertDialog(this@ForgetPasswordOTP,resources.getString(R.string.app_name),resources.getString(R.string.msgsomethingwentwrong))
                    }
                })
        } else {
            Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun setCountdownTimerForResend()
    {
        // The timer runs for 30000 ms and ticks every 1000 ms. Each tick shows the current counter
        // and then lowers it, so the label steps down from 00:30.
        object : CountDownTimer(30000, 1000) {

            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {

                // Pads single digits to two places. For example, a counter of 9 gives "00:09",
                // while a counter of 12 takes the else branch and gives "00:12".
                if(counter < 10)
                {
                    findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:0$counter"
                }else
                {
                    findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:$counter"
                }
                counter--
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {


                // Sets the label to 00:00 whatever value counter ended on, then turns the link red
                // and makes it clickable.
                findViewById<TextView>(R.id.tv_forgetpasaswordotp_timer).text = "00:00"
                findViewById<TextView>(R.id.tvResendOTP).setTextColor(resources.getColor(R.color.custom_red, theme))
                findViewById<TextView>(R.id.tvResendOTP).isEnabled = true
            }
        }.start()
    }

    private fun validateOTP(){
        // The alert shows only when all four boxes are empty. If any one box holds a digit, the
        // check passes and the request goes out.
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_1).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_2).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_3).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpasswordotp_4).text.toString()))
            CommonFunction().callAlertDialog(this,resources.getString(R.string.app_full),resources.getString(R.string.msgOptFillError))
        else if (CommonFunction().isOnline()) {
            postOTPToValidate()
        } else {
            Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun postOTPToValidate(){
        progressBar.show(this,resources.getString(R.string.msg_please_wait))
        // The boxes are read in order from 1 to 4, so the digits keep their on-screen order.
        otpString=findViewById<EditText>(R.id.et_forgetpasswordotp_1).text.toString()+findViewById<EditText>(R.id.et_forgetpasswordotp_2).text.toString()+findViewById<EditText>(R.id.et_forgetpasswordotp_3).text.toString()+findViewById<EditText>(R.id.et_forgetpasswordotp_4).text.toString()
        val requestObject = JSONObject()
        requestObject.putOpt("userName", userName)
        requestObject.putOpt("otp", otpString)

        AndroidNetworking.post(WebServiceFunction.urlAPIForgetPasswordOTPVerify)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addJSONObjectBody(requestObject)
            .setTag(WebServiceFunction.urlAPIForgetPasswordOTPVerify)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    progressBar.dialog.dismiss()
                    // The cast lets the following lines use response without null checks; a null
                    // response throws at this point.
                    response as JSONObject
                    if (response.opt("statusCode")==200)
                    {
                        // The success body nests the value inside the "response" object, and
                        // toString turns it into the text that ResetPassword receives.
                        code=(response["response"] as JSONObject)["codeUrlEncode"].toString()
                        redirectToResetPassword()
                    }
                    else
                    {
                        // On status 400 the message shown is the first entry of the "Otp" array
                        // inside "response". Pressing OK empties all four boxes so the user can
                        // type the code again.
                        if(response.opt("statusCode")==400) {
                            val msg = (((response["response"] as JSONObject)["Otp"]) as JSONArray).get(
                                0
                            ).toString()
                            val builder = AlertDialog.Builder(this@ForgetPasswordOTP)
                            builder.setTitle(resources.getString(R.string.app_name))
                            builder.setMessage(msg.toString())
                            builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                                findViewById<EditText>(R.id.et_forgetpasswordotp_1).setText("")
                                findViewById<EditText>(R.id.et_forgetpasswordotp_2).setText("")
                                findViewById<EditText>(R.id.et_forgetpasswordotp_3).setText("")
                                findViewById<EditText>(R.id.et_forgetpasswordotp_4).setText("")
                            }
                            builder.show()
                        }
                        else
                        {
                            // Any other status shows the generic message, and its only button
                            // opens LoginOptionActivity.
                            val builder = AlertDialog.Builder(this@ForgetPasswordOTP)
                            builder.setTitle(resources.getString(R.string.app_name))
                            builder.setMessage(resources.getString(R.string.msgsomethingwentwrong))
                            builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                                redirectToMainScreen()

                            }
                            builder.show()

                        }
                        
                    }
                    
                }

                override fun onError(error: ANError) {
                    // The error body carries the message between the first "[" and "]" after the first ":"
                    val errorMgs=try {
                        // For example, the body {"Otp":["Invalid"]} splits on ":" into {"Otp" and
                        // ["Invalid"]}. Index 1 split on "[" gives "" and "Invalid"]}. Index 1 of
                        // that split on "]" leaves "Invalid", quotes included.
                        val textAfterSpliteColon=StringBuilder(error.errorBody).split(":")
                        val subString=textAfterSpliteColon[1].toString().split("[")
                        val errorMessagesArray=subString[1].split("]")
                        errorMessagesArray[0].toString()
                    } catch (e: Exception) {
                        // Any exception in the parsing above falls back to the generic message.
                        // One case is a body with no colon or no bracket, which leaves too few
                        // parts for index 1.
                        resources.getString(R.string.msgsomethingwentwrong)
                    }

                    // Dismissed only after parsing, so the wait dialog stays up until the message
                    // text is ready.
                    progressBar.dialog.dismiss()

                    val builder = AlertDialog.Builder(this@ForgetPasswordOTP)
                    builder.setTitle(resources.getString(R.string.app_name))
                    builder.setMessage(errorMgs)
                    // Pressing OK closes this screen and the user returns to the previous
                    // one.
                    builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                        onBackPressed()
                    }
                    builder.show()

                }
            })
    }

    private fun redirectToResetPassword(){
        // Passes three extras under the keys "username", "otp" and "code", which carry userName,
        // otpString and code.
        val intent = Intent(this, ResetPassword::class.java)
        intent.putExtra("username", userName)
        intent.putExtra("otp", otpString)
        intent.putExtra("code", code)
        startActivity(intent)
    }

    private fun setOPTControlFocus()
    {
        // If the extra is missing, toString on the null result gives the text "null", and both
        // requests then send that string as the user name.
        userName= intent.getStringExtra("username").toString()
        val editText1: EditText = findViewById(R.id.et_forgetpasswordotp_1)
        val editText2: EditText = findViewById(R.id.et_forgetpasswordotp_2)
        val editText3: EditText = findViewById(R.id.et_forgetpasswordotp_3)
        val editText4: EditText = findViewById(R.id.et_forgetpasswordotp_4)

        // Box 1 only moves focus forward: any character in it sends focus to box 2.
        editText1.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Emptying box 1 leaves focus where it is, because no box lies before it.
                    if (editable.length > 0) {
                        editText1.clearFocus()
                        editText2.requestFocus()
                        editText2.setCursorVisible(true)
                    }
                }
            }
        )
        // Boxes 2 and 3 move focus forward when they get a character and back when they are
        // emptied, so deleting digits walks focus to the left.
        editText2.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    if (editable.length > 0) {
                        editText2.clearFocus()
                        editText3.requestFocus()
                        editText3.setCursorVisible(true)
                    } else if (editable.length == 0) {
                        editText2.clearFocus()
                        editText1.requestFocus()
                        editText1.setCursorVisible(true)
                    }
                }
            }
        )
        editText3.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    if (editable.length > 0) {
                        editText3.clearFocus()
                        editText4.requestFocus()
                        editText4.setCursorVisible(true)
                    } else if (editable.length == 0) {
                        editText3.clearFocus()
                        editText2.requestFocus()
                        editText2.setCursorVisible(true)
                    }
                }
            }
        )
        // Box 4 only moves focus back to box 3 when it is emptied; typing in it keeps focus there
        // for the submit button.
        editText4.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    if (editable.length == 0) {
                        editText4.clearFocus()
                        editText3.requestFocus()
                        editText3.setCursorVisible(true)
                    }
                }
            }
        )
    }

    private fun redirectToMainScreen(){
        // Nothing here finishes this activity or sets intent flags, so this screen stays beneath
        // the login options screen.
        val intent = Intent(this, LoginOptionActivity::class.java)
        startActivity(intent)
    }
}
