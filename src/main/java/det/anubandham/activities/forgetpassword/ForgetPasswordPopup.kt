/*
 * Runs a popup that starts a password reset for one user name. It fades in a dimmed backdrop,
 * checks that the field is not empty and the device is online, then posts the name as JSON to the
 * forget-password endpoint. A 200 status opens ForgetPasswordOTP with the name. A 400 status shows
 * the server's first UserName message, and any other outcome shows a generic or parsed error. The
 * single progressBar instance is shown before the request and dismissed in every outcome, and
 * closing goes through onBackPressed so the backdrop fades out before finish.
 */
package det.anubandham.activities.forgetpassword

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONArray
import org.json.JSONObject

class ForgetPasswordPopup : AppCompatActivity() {
    /**
     * A single instance is shared by checkValidation and the response handlers, so dialog is only
     * dismissed after show has run in checkValidation.
     */
    val progressBar = CustomProgressBar()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the system window animation so the backdrop colour fade is the only visible
        // transition; onBackPressed does the same on exit.
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_forgetpasswordpopup)
        // Check if it is not android 8.0 to request orientation
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Must run after setContentView, because the animation looks up forgetpassword_main_layout
        // on every frame.
        setColorAnimation()
        setOnClickForControl()
    }

    private fun setColorAnimation() {
        // Only API 19 and 20 take this branch, which calls setWindowFlag with on set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 30 and later the status bar is hidden through the insets controller, and the
            // safe call skips this if the controller is null; older versions use FLAG_FULLSCREEN
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 23 and later the status bar is made transparent and FLAG_LAYOUT_NO_LIMITS is
            // cleared through setWindowFlag with on set to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                setWindowFlag(this, false)
            }
        }
        // The start colour 0 is fully transparent, and the end colour is black with alpha 100 of
        // 255, about 39 percent opacity. ArgbEvaluator blends each channel, so at 250 ms of the
        // 500 ms run the alpha is about 50.
        val colorFrom = 0
        val colorTo: Int = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 100)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 500 // milliseconds
        colorAnimation.addUpdateListener { animator -> findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setBackgroundColor(animator.animatedValue as Int) }
        colorAnimation.start()
    }

    /**
     * With on set to true, only the status bar colour changes. With on set to false,
     * FLAG_LAYOUT_NO_LIMITS is cleared by ANDing with its inverse, which keeps every other flag
     * bit. The attributes are written back so the window applies them. Both callers pass this, so
     * win and window are the same window.
     */
    private fun setWindowFlag(activity: Activity, on: Boolean) {
        val win: Window = activity.window
        val winParams: WindowManager.LayoutParams = win.attributes
        if (on) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.custom_transperant)
        } else {
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv()
        }
        win.attributes = winParams
    }
    private fun setOnClickForControl() {
        // Tapping the dimmed backdrop closes the soft keyboard, but only when it is showing.
        findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setOnClickListener {
            // Check is keyboard show or not
            if (CommonFunction().checkIsKeyBoardShow(this))
            // Hide key board
                CommonFunction().hideSoftKeyboardOnViewClick(this)
        }
        // The close button goes through onBackPressed so that the fade-out runs before finish.
        findViewById<ImageButton>(R.id.btn_forgetpassword_close).setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.btn_forgetpassword_send).setOnClickListener {
            checkValidation()
        }
    }

    /**
     * The progress dialog is shown before the connectivity check, so the offline branch has to
     * dismiss it itself.
     */
    private fun checkValidation()
    {
        // Check is user name null or empty
        if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_forgetpassword_email).text.toString()))
        {
            CommonFunction().callAlertDialog(
                this, resources.getString(R.string.app_full),
                resources.getString(R.string.msgEnterValidEmailAddress)
            )
        }
        else {
            // Create Progressbar dialogue
            progressBar.show(this, resources.getString(R.string.msg_please_wait))
            // Check is internet available or not
            if (CommonFunction().isOnline())
            // Post Data to server to validate username
                postDataToValidateForgetPassword()
            else {
                // Dismisses the dialog shown just above, because no request is sent when offline.
                progressBar.dialog.dismiss()
                Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only forwards to postDataToServerForValidate; no other work happens here.
     */
    private fun postDataToValidateForgetPassword()
    {
        // Post the user name to the forget password service
        postDataToServerForValidate()
    }
    private fun postDataToServerForValidate()
    {
        // Create json object to post
       val jsonObj = JSONObject()
       // User name
       jsonObj.putOpt("userName",findViewById<EditText>(R.id.et_forgetpassword_email).text.toString())
       println(jsonObj.toString())
       // The request is tagged with its own URL, so AndroidNetworking can identify it by that tag.
       // The DEVICE_NAME header goes with every call in this flow.
       AndroidNetworking.post(WebServiceFunction.urlAPIForgetPassword)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addJSONObjectBody(jsonObj)
            .setTag((WebServiceFunction.urlAPIForgetPassword))
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                // The status check compares the raw value with equals, so only an Integer 200 or
                // 400 matches. A null response, a missing statusCode or a string status falls
                // through to the generic else branch.
                override fun onResponse(response: JSONObject?) {
                    Log.i("Info", "$response")
                    // Check is response status code is success
                    if(response?.opt("statusCode") == 200)
                    {
                        progressBar.dialog.dismiss()
                       // This popup is not finished here, so leaving the OTP screen returns to it.
                       loadOTPOnSuccess()

                    }
                    // Check is response status code is 400
                    else if(response?.opt("statusCode") == 400)
                    {
                        progressBar.dialog.dismiss()
                        // Expects a body like {"statusCode":400,"response":{"UserName":["msg"]}}
                        // and shows "msg". JSONObject.get throws JSONException if either key is
                        // missing.
                        val userNameError = (((response?.get("response")) as JSONObject).get(("UserName")) as JSONArray).get(0).toString()
                        val builder = AlertDialog.Builder(this@ForgetPasswordPopup)
                        builder.setTitle(resources.getString(R.string.app_name))
                        builder.setMessage(userNameError.toString())
                        // Pressing OK closes the popup through the fade-out.
                        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                            onBackPressed();
                        }
                        builder.show()
                    }
                    else
                    {
                        // Dismiss the progress bar
                        progressBar.dialog.dismiss()
                        // Handles every other status, including a null response.
                        val builder = AlertDialog.Builder(this@ForgetPasswordPopup)
                        builder.setTitle(resources.getString(R.string.app_name))
                        builder.setMessage(resources.getString(R.string.msgsomethingwentwrong))
                        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                            onBackPressed();
                        }
                        builder.show()
                    }
                }
                // Get error response
                override fun onError(anError: ANError) {
                    // Extract the message between the brackets of the error body
                    val errorStr = anError.errorBody?.split(":")?.getOrNull(1)?.split("[")?.getOrNull(1)?.split("]")?.get(0)
                        ?: resources.getString(R.string.msgsomethingwentwrong)
                    progressBar.dialog.dismiss()
                    // Worked example: an error body of {"message":["Invalid user"]} splits at ":"
                    // to ["Invalid user"]}, then at "[" to "Invalid user"]}, then at "]" to
                    // "Invalid user" with the quotes kept. A body with no ":" or "[" yields null,
                    // and the generic message is used instead.
                    CommonFunction().callAlertDialog(this@ForgetPasswordPopup, resources.getString(R.string.app_name),errorStr)
                    // The fade-out starts straight after the alert is requested.
                    onBackPressed()
                }

            })
    }

   /**
    * Reads the field again at the moment of navigation and passes it under the extra key
    * "username".
    */
   private fun loadOTPOnSuccess()
   {
       // Create new Intent for shift the activity
       val intent = Intent(this, ForgetPasswordOTP::class.java)
       // Pass the username
       intent.putExtra("username", findViewById<EditText>(R.id.et_forgetpassword_email).text.toString())
       startActivity(intent)
   }


    /**
     * Reverses the opening fade over 100 ms, from alpha 100 to 0. finish runs only in
     * onAnimationEnd, so the activity stays until the fade completes. The zero transition after
     * finish suppresses the system exit animation.
     */
    public override fun onBackPressed() {
        val colorFrom: Int = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 100)
        val colorTo = 0
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 100 // milliseconds
        colorAnimation.addUpdateListener { animator -> findViewById<ConstraintLayout>(R.id.forgetpassword_main_layout).setBackgroundColor(animator.animatedValue as Int) }
        colorAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(0, 0)
            }
        })
        colorAnimation.start()
    }
}
