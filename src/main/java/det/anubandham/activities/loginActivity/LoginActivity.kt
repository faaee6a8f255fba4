/*
 * Runs sign-in. It checks both fields, posts the email and a Base64-encoded password through
 * LoginActivityWorker, and gets results back through the LoginActivityResponse callbacks it
 * implements. On success it stores the token and role, then requests the basic profile with a
 * second worker call, unless the profile type is otherUser. The profile reply is parsed with Gson
 * into ConstantString.globalBasicUserProfileData, saved as JSON in the PREF_PERSONAL_DATA
 * preferences, and then the dashboard opens. One progress dialog spans both requests: it is shown
 * before the login post and dismissed by whichever callback ends the flow.
 */
package det.anubandham.activities.loginActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.forgetpassword.ForgetPasswordPopup
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.UserBasicProfileModel

import org.json.JSONObject

class LoginActivity : AppCompatActivity(), LoginActivityResponse {

    /**
     * Shared by the login post and the profile request. The callbacks below dismiss its dialog;
     * the code that shows it does not.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setOnClickForControl()
        setDefaultValue()
    }

    private fun setDefaultValue() {
    }

    private fun setOnClickForControl() {
        findViewById<CardView>(R.id.card_view_title_login).setOnClickListener {
            if(CommonFunction().checkIsKeyBoardShow(this)) CommonFunction().hideSoftKeyboardOnViewClick(this)
        }

        findViewById<CardView>(R.id.card_view_outer_login).setOnClickListener {
            if(CommonFunction().checkIsKeyBoardShow(this)) CommonFunction().hideSoftKeyboardOnViewClick(this)
        }

        findViewById<TextView>(R.id.tvForgetPaasword).setOnClickListener {
            loadForgetPassword()
        }

        findViewById<Button>(R.id.btnLoginSubmit).setOnClickListener {
            checkValidationAndLogin()
        }

        findViewById<ImageView>(R.id.img_login_back).setOnClickListener {
            redirectToLoginOption()
        }
    }

    private fun loadForgetPassword() {
        startActivity(Intent(this, ForgetPasswordPopup::class.java))
    }

    private fun redirectToLoginOption() {
        startActivity(Intent(this, LoginOptionActivity::class.java))
    }

    private fun checkValidationAndLogin() {
        // The alert shows when either field is empty; the request goes to the server only when
        // both are filled in.
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.etEmailAddress).text.toString()) || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.etPassword).text.toString())){
            CommonFunction().callAlertDialog(this,getString(R.string.app_full),getString(R.string.msgEnterMobileEmailAndPassword))
        }else if(CommonFunction().isOnline()){
            postLoginDataToValidateFromServer()
        }else{
            Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
        }
    }

    private fun postLoginDataToValidateFromServer(){
        var enterPassword: String = findViewById<EditText>(R.id.etPassword).text.toString()
        // The password becomes UTF-8 bytes, then Base64 with DEFAULT flags, which ends the encoded
        // text with a newline. This is an encoding that anyone can reverse, not encryption.
        val data: ByteArray = enterPassword.toByteArray(charset("UTF-8"))

        val base64: String = Base64.encodeToString(data, Base64.DEFAULT)
        // The dialog is not shown once the activity is finishing.
        if(!isFinishing) progressbar.show(this,getString(R.string.msg_please_wait))

        var jsonrequest = JSONObject()
        jsonrequest.putOpt("email",findViewById<EditText>(R.id.etEmailAddress).text.toString())
        jsonrequest.putOpt("password",base64)
        // The body is {"email": ..., "password": <Base64>}. The reply arrives later on one of this
        // class's callbacks.
        LoginActivityWorker(this).sendLoginRequestPost(WebServiceFunction.URLLogin,jsonrequest)
    }

    private fun redirectToDashboard() {
        startActivity(Intent(this, DashboardActivity::class.java))
    }

    override fun onRequestResponseSuccess(response: JSONObject) {
        // Reached only for replies the worker saw with statusCode 200. The token and role are
        // stored only when tokenString is non-empty, and before the profile-type check below,
        // which runs in either case. The casts to String throw if those values are not strings.
        if((response.get("response") as JSONObject).get("tokenString").toString().length>0){
            CommonFunction().storeUserTokenToUserDefault(baseContext,(response.get("response") as JSONObject).get("tokenString") as String)
            CommonFunction().storeUserRoleToUserDefault(baseContext,(response.get("response") as JSONObject).get("role") as String)
        }
        // An otherUser profile ends the flow here: the dialog closes, the msgnotauthenticateuser
        // alert is shown and callLogOutForUserAndRemovePref clears the stored user data.
        if(CommonFunction().getProfileType(this) == "otherUser"){
            progressbar.dialog.dismiss()
            CommonFunction().callAlertDialog(this,getString(R.string.app_full),getString(R.string.msgnotauthenticateuser))
            CommonFunction().callLogOutForUserAndRemovePref(this)
        }else{
            loadBasicProfileDetails()
        }

    }

    /**
     * Two shapes arrive here. One is the {"error":"error"} object the worker builds for an empty
     * reply body, shown as the msgRequestError alert. The other is a server reply whose response
     * holds an array. Its last element, with quotes removed, becomes the alert text: "\"Invalid
     * password\"" shows as Invalid password.
     */
    override fun onRequestResponseFailed(response: JSONObject) {
        if(progressbar.dialog.isShowing) progressbar.dialog.dismiss()
        if(response.has("error")){
            if(response.get("error").equals("error")){
                CommonFunction().callAlertDialog(this,getString(R.string.app_full),getString(R.string.msgRequestError))
            }
        }else{
            var jsonObject: JsonObject = JsonParser().parse(response.toString()).asJsonObject
            var getJsonArray: JsonArray = jsonObject.get("response").asJsonObject.getAsJsonArray("")
            var errorMesage = getJsonArray.last().toString()
            errorMesage = errorMesage.replace("\"","")
            if(!isFinishing) CommonFunction().callAlertDialog(this,getString(R.string.app_full),errorMesage)
        }
    }

    /**
     * Used for transport errors from either request. It closes the dialog and shows the worker's
     * fixed message.
     */
    override fun onRequestResponseFailedMSG(response: String) {
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(this,getString(R.string.app_full),response)
    }

    private fun loadBasicProfileDetails() {
        if (CommonFunction().isOnline()) getProfileDataFromServer()
        else Toast.makeText(
            this,
            resources.getString(R.string.msgInterNetConnectionError),
            Toast.LENGTH_SHORT
        ).show()
    }


    private fun getProfileDataFromServer() {
        LoginActivityWorker(this).getBasicProfileDetailsFromServer(WebServiceFunction.URLBasicProfileDetails,this)
    }

    /**
     * The response object is turned into a JSON string and mapped by Gson onto
     * UserBasicProfileModel. Any field names that don't match keep the model's defaults.
     */
    override fun onProfileRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        val jsonObject = response["response"] as JSONObject
        val bean_data: UserBasicProfileModel = gson.fromJson(CommonFunction().convertToJsonString(jsonObject), UserBasicProfileModel::class.java)
        ConstantString.globalBasicUserProfileData= bean_data

        // apply() writes in the background, so the dashboard may start before the write reaches
        // disk. The in-memory ConstantString copy is already set by then.
        val sharedPref = getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("basicprofiledetails", Gson().toJson(ConstantString.globalBasicUserProfileData))
        editor.apply()

        redirectToDashboard()
    }

    /**
     * Only the dialog closes. No alert or redirect follows, so the user stays on the login form.
     */
    override fun onProfileRequestResponseFailed(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
    }
}
