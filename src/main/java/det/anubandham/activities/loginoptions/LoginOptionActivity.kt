/*
 * Runs the login options screen. On start it loads two master lists from the server, checks the
 * app version against them, and sends a signed-in user on to the dashboard, while its buttons open
 * login or registration. Control moves through a callback chain: the type-list success stores the
 * types and requests the value list, whose success stores the values and runs the version check,
 * which then checks the token and uses the cached profile or fetches it. Results go into
 * ConstantString's global lists and profile field, and the profile is also cached in the
 * PREF_PERSONAL_DATA preferences. One progress dialog is shared by the load chain and the buttons.
 */
package det.anubandham.activities.loginoptions

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginActivity.LoginActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.activities.registrationcaf.RegistrationCAF
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.UserBasicProfileModel
import det.anubandham.models.commonmodels.appobjectTypemastermodel.AppObjectTypeMasterModel
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own LoginOptionActivityResponse, so each worker it creates reports straight back
 * into the handlers below.
 */
class LoginOptionActivity : AppCompatActivity(),LoginOptionActivityResponse{
    /**
     * Shared dialog: shown at the start of the load chain and by each button, and dismissed by
     * whichever step ends that flow.
     */
    val progressBar = CustomProgressBar()
    /**
     * Reused for parsing server responses; the cache read and the cache write each create their
     * own Gson instance.
     */
    var gson: Gson = com.google.gson.Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loginoption)
        // Because the load starts here, every creation of the activity, including a recreation
        // after a configuration change, fetches the masters again.
        loadAllMasterFromServer()
        controlClickEvent()
    }
    /**
     * Reached only after the value list has been stored. The server value is text, so the local
     * integer is compared as a string: with 39 here, a stored name "39" passes, while any other
     * value, or no matching entry at all, shows the update dialog.
     */
    private fun loadAndCheckVersionCode() {
        // Version code of this build, compared with the one published by the server (master value 7346)
        val versionCode = 39
        println(versionCode)
        var newVersionCode =""
        // The loop does not stop at a match, so if several entries carry that id the last one
        // wins.
        for (usc in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (usc.id == 7346) {
                newVersionCode = usc.name
            }
        }
        println(newVersionCode)
        if (versionCode.toString() == newVersionCode) {
            checkUserAndRedirect()
        } else{
            println("Please update Mobile App to see the feature")
            val alert = android.app.AlertDialog.Builder(this, R.style.AlertDialogTheme)
            alert.setTitle(getString(R.string.app_full))
            alert.setMessage("Please Update Application to access all features")
            // The OK button first tries the store app through a market URI and falls back to the
            // web page when no activity can handle that intent.
            alert.setPositiveButton("OK"){ _, _ ->
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=det.anubandham")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=det.anubandham")
                        )
                    )
                }
            }
            alert.create().show()
        }

    }

    /**
     * Acts only when checkUserTokenDetail returns true; otherwise no branch runs and the screen
     * stays on the login options. A cached profile that parses is used directly, and only
     * otherwise is the profile requested, on a background thread through AsyncTask.
     */
    private fun checkUserAndRedirect() {
        val common = CommonFunction();
        when {
            common.checkUserTokenDetail(this) -> {
                val sharedPref = this.getSharedPreferences(
                    "PREF_PERSONAL_DATA",
                    Context.MODE_PRIVATE
                )
                // A missing key reads as an empty string, which Gson parses to null, sending the
                // flow to the server request.
                val strData: String = sharedPref.getString("basicprofiledetails","").toString()
                val psJson = Gson().fromJson(strData, UserBasicProfileModel::class.java)
                when {
                    psJson != null -> {
                        ConstantString.globalBasicUserProfileData = psJson
                        redirectToDashboard()
                    }
                    else -> AsyncTask.execute{loadBasicProfileDetails()}
                }
            }
        }
    }

    private fun redirectToDashboard() {
        val mainIntent = Intent(this, DashboardActivity::class.java)
        startActivity(mainIntent)
    }

    /**
     * Runs on the AsyncTask thread, so the offline toast has to be posted to the UI thread.
     */
    private fun loadBasicProfileDetails() {
        if (CommonFunction().isOnline()) {
            getProfileDataFromServer()
        } else {
            runOnUiThread(Runnable {
                Toast.makeText(
                        this,
                        resources.getString(R.string.msgInterNetConnectionError),
                        Toast.LENGTH_SHORT
                ).show()
            })
        }
    }

    private fun getProfileDataFromServer() {
        // The activity is both the listener and the Context used to build the bearer token header.
        val workerLoginOption = LoginOptionActivityWorker(this);
        workerLoginOption.getBasicProfileDetailsFromServer(WebServiceFunction.URLBasicProfileDetails, this)
    }

    /**
     * When offline no dialog is shown and nothing further is attempted, so the version check and
     * redirect never run for this creation.
     */
    private fun loadAllMasterFromServer() {
        if (CommonFunction().isOnline()) {
           loadAllApplicationObjectTypes()
        }else{
            Toast.makeText(
                this,
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun loadAppMasterValuesFromServer() {
        if(CommonFunction().isOnline()) {
            loadAllApplicationObjectTypesValues()
        }else{
            // Posted to the main looper so the dialog and toast are handled on the UI thread
            // whichever thread runs this; the dialog is still up from the type-list request.
            Handler(Looper.getMainLooper()).post {
                if(progressBar.dialog.isShowing) progressBar.dialog.dismiss()
                Toast.makeText(
                    this,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun loadAllApplicationObjectTypes() {
        // This dialog stays up while the type list succeeds and the value request runs. It is
        // dismissed by either failure callback, by the value-list success, or when the value
        // request cannot start because the device is offline.
        progressBar.show(this,"Please Wait...")
        val workerLoginOption = LoginOptionActivityWorker(this);
        workerLoginOption.getAllAppObjectTypesListFromServer(WebServiceFunction.URLGetAllAppObjectTypes)
    }
    private fun loadAllApplicationObjectTypesValues() {
        val workerLoginOption = LoginOptionActivityWorker(this);
        workerLoginOption.getAllAppObjectTypesValueListFromServer(WebServiceFunction.GetAllAppObjectTypesValues)
    }

    private fun controlClickEvent() {
        //Make Register button to visible
        val registerButtonView: Button = findViewById(R.id.btn_loginoption_registration)
        registerButtonView.visibility = View.VISIBLE

        // Enable click event for login button
        val loginButton: Button = findViewById(R.id.btn_loginoption_login)
        loginButton.setOnClickListener{
            progressBar.show(this,"Please Wait...")
            redirectToLogin()
        }

        // Enable click event for registration button
        val registerButton: Button = findViewById(R.id.btn_loginoption_registration)
        registerButton.setOnClickListener {
            progressBar.show(this,"Please Wait...")
            redirectToRegistration()
        }
    }

    /**
     * Dismisses the dialog raised by the click before starting LoginActivity; this activity is not
     * finished, so it stays underneath.
     */
    private fun redirectToLogin() {
        progressBar.dialog.dismiss()
        val mainIntent = Intent(this, LoginActivity::class.java)
        startActivity(mainIntent)
    }

    /**
     * Same pattern as redirectToLogin, opening RegistrationCAF instead.
     */
    private fun redirectToRegistration(){
        progressBar.dialog.dismiss()
        val mainIntent = Intent(this, RegistrationCAF::class.java)
        startActivity(mainIntent)
    }

    /**
     * Sends the whole task to the background instead of finishing; with false this only works when
     * this activity is the root of its task.
     */
    override fun onBackPressed() {
        moveTaskToBack(false)
    }

    @Throws(JSONException::class)
    override fun onAllAppObjectTypeListRequestResponseSuccess(response: JSONObject) {
        // JSONObject.get throws JSONException when the key is absent, and the cast fails when the
        // key holds something other than an array.
        val array = response["response"] as JSONArray
        // Cleared first so a repeat load replaces the list instead of appending to it.
        ConstantString.globalAllAppObjectTypeMasterList.clear()
        for(i in 0 until array.length()) {
            val valObject: AppObjectTypeMasterModel = gson.fromJson(CommonFunction().convertToJsonString(array.getJSONObject(i)) as JsonElement,
                AppObjectTypeMasterModel::class.java)
            ConstantString.globalAllAppObjectTypeMasterList.add(valObject)
        }
        // The value list is requested only now, after the types are stored, and the progress
        // dialog stays up for it.
        loadAppMasterValuesFromServer()
    }

    /**
     * Ends the chain: the worker's message is shown in a dialog and neither the value list nor the
     * version check runs.
     */
    override fun onAllAppObjectTypeListRequestResponseFailed(response: String) {
        println("Response on login: $response")
        progressBar.dialog.dismiss()
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        }else{
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        }
    }

    @Throws(JSONException::class)
    override fun onAllAppObjectTypeListValueRequestResponseSuccess(response: JSONObject) {
        println("Response on Load MastersTypes values before: $response")
        // Dismissed before parsing, so the dialog closes even if reading the body throws.
        if(progressBar.dialog.isShowing) progressBar.dialog.dismiss()
        val array = response["response"] as JSONArray
        ConstantString.globalAllAppObjectTypeMasterValueList.clear()
        for(i in 0 until array.length()) {
            val valObject: AppObjectTypeModel = gson.fromJson(CommonFunction().convertToJsonString(array.getJSONObject(i)) as JsonElement,
                AppObjectTypeModel::class.java)
            ConstantString.globalAllAppObjectTypeMasterValueList.add(valObject)
        }
        // The version check reads the value list just filled above.
        loadAndCheckVersionCode()
    }

    override fun onAllAppObjectTypeListValueRequestResponseFailed(response: String) {
        println("Response on Load MastersTypes values after: $response")
        if(progressBar.dialog.isShowing) progressBar.dialog.dismiss()
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        }else{
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        }
    }

    @Throws(JSONException::class)
    override fun onProfileRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        // The profile is kept in memory and in preferences, where checkUserAndRedirect finds it on
        // a later pass and skips this request. apply writes in the background, and the redirect
        // does not wait for it.
        val valObject: JSONObject = response["response"] as JSONObject
        ConstantString.globalBasicUserProfileData = gson.fromJson(CommonFunction().convertToJsonString(valObject) as JsonElement,
            UserBasicProfileModel::class.java)
        val sharedPref = this.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val sharedPrefData = sharedPref.edit()
        sharedPrefData.putString("basicprofiledetails",Gson().toJson(ConstantString.globalBasicUserProfileData))
        sharedPrefData.apply()
        redirectToDashboard()
    }

    /**
     * On failure the user is not redirected; the worker's message is shown in a dialog.
     */
    override fun onProfileRequestResponseFailed(response: String) {
        println(response.toString())
        if(response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        } else{
            CommonFunction().callAlertDialog(
                this,
                getString(R.string.app_full),
                response
            )
        }
    }
}
