/*
 * Runs the dashboard screen: two toolbar icons open popup menus, and each menu choice swaps a
 * fragment into the R.id.main container and adds that transaction to the back stack under a tag.
 * The profile type is read once in onCreate and cached in userType. That cached value decides
 * which profile menu items are hidden and which screen callProfileDetailFragment opens. Global
 * profile data in ConstantString decides whether a finished profile or the registration flow is
 * shown. backButtonClicked undoes one fragment step, and logout leaves for the login options
 * screen.
 */
package det.anubandham.activities.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.R
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.commonfragments.fragmentprofile.ProfileManageFragment
import det.anubandham.fragments.commonfragments.fragmentprofiledashboard.ProfileMyDashbaordFragment
import det.anubandham.fragments.commonfragments.fragmentprofiledownload.JobseekerProfileDownloadFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.RegisterJobseekerMain

import android.util.Log
import org.json.JSONObject

class DashboardActivity : AppCompatActivity() {
    /**
     * Empty until onCreate runs. It is compared by exact, case-sensitive string against
     * "Jobseeker", "Employer" and "jobfair", so any other spelling takes none of those branches.
     */
    var userType=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Read once here, and only this cached value is consulted by the popups later. A profile
        // type changed after creation is not seen until the activity is recreated.
        userType = CommonFunction().getProfileType(this)
        setControlEvents()

    }


    private fun setControlEvents() {
        // The popups are built fresh on each tap, so menu visibility always reflects the current
        // userType.
        findViewById<ImageView>(R.id.imgRightMenu).setOnClickListener{callRightMenuPopup()}
        findViewById<ImageView>(R.id.imgProfile).setOnClickListener{callProfileViewPopup()}
    }

    private fun callRightMenuPopup() {
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.imgRightMenu))
        popup.menuInflater.inflate(R.menu.menurightitems,popup.menu)
        // The listener returns true for every item, marking the click as handled even for ids that
        // the when does not match.
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when(item!!.itemId){
                R.id.menu_right_aboutus->callAboutUsFragment()
                R.id.menu_right_faq->callFAQFragment()
                R.id.menu_right_contactus->callContactUsFragment()
                R.id.menu_right_notifications->callNotificationFragment()
            }
            true
        }
        popup.show();
    }

    private fun callNotificationFragment() {

    }

    private fun callFAQFragment() {

    }

    private fun callAboutUsFragment() {

    }
    private fun callContactUsFragment() {

    }

    private fun callProfileViewPopup() {
        val popup = PopupMenu(this, findViewById<ImageView>(R.id.imgProfile))
        popup.menuInflater.inflate(R.menu.menuprofileitems,popup.menu)
        // For example, "jobfair" hides Manage Profile and "Employer" hides My Dashboard.
        // "Jobseeker" and any other type see every item.
        if(userType == "jobfair"){
            popup.menu.findItem(R.id.menu_profile_manageprofile).setVisible(false);
        }else if(userType == "Employer"){
            popup.menu.findItem(R.id.menu_profile_dashboard).setVisible(false);
        }
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when(item!!.itemId){
                R.id.menu_profile_dashboard->callMyDashboard()
                R.id.menu_profile_manageprofile->callProfileDetailFragment()
                R.id.menu_profile_logout->callLogoutFunction()
                R.id.menu_profile_download->downloadProfile()
            }
            true
        }
        popup.show();
    }
    /**
     * For "Jobseeker", a completed basic profile opens ProfileManageFragment; a missing or
     * incomplete one opens RegisterJobseekerMain instead. For "Employer", an incomplete profile
     * only shows an alert dialog. For any other type, nothing happens.
     */
    private fun callProfileDetailFragment() {
        if(userType=="Jobseeker"){
            // The null check comes first, so the following !! is reached only when the basic
            // profile exists.
            if(ConstantString.globalBasicUserProfileData!=null && ConstantString.globalBasicUserProfileData!!.isStepComplete){
                val fragment=ProfileManageFragment()
                val fragmentManager=supportFragmentManager
                val fragmentTransaction=fragmentManager.beginTransaction()
                // Adding to the back stack lets backButtonClicked's popBackStack return to
                // whatever R.id.main held before.
                fragmentTransaction.replace(R.id.main,fragment).addToBackStack("ProfileManageFragment").commit()
            }else{
                val fragment=RegisterJobseekerMain()
                // Marked false because this path starts a new registration rather than editing an
                // existing profile.
                fragment.isCameFromEditProfile=false
                val fragmentManager=supportFragmentManager
                val fragmentTransaction=fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.main,fragment).addToBackStack("RegisterJobseekerMain()").commit()
            }
        }else if(userType == "Employer"){
            if(ConstantString.globalBasicUserProfileData!=null && ConstantString.globalBasicUserProfileData!!.isStepComplete){
                val fragment=ProfileManageFragment()
                val fragmentManager=supportFragmentManager
                val fragmentTransaction=fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.main,fragment).addToBackStack("ProfileManageFragment").commit()
            }else{
                CommonFunction().callAlertDialog(this,getString(R.string.app_name),getString(R.string.msgBuildProfileFromWebToViewProfile))
            }
        }
    }

    // Back navigation is intentionally disabled on the dashboard.
    override fun onBackPressed() {

    }



    /**
     * For example, with no full profile and a basic profile id of 42, userProfileId becomes "42".
     * If both profiles are null, the Kotlin toString of null yields the string "null".
     */
    private fun downloadProfile() {
        val fragment=JobseekerProfileDownloadFragment()
        // Until the full profile has loaded, the logged-in user's id from the basic profile is used.
        fragment.userProfileId = (ConstantString.globalUserFullProfileDetails?.applicationUserId ?: ConstantString.globalBasicUserProfileData?.id).toString()
        val fragmentManager=supportFragmentManager
        val fragmentTransaction=fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.main,fragment).addToBackStack("JobseekerProfileDownloadFragment").commit()
    }

    private fun loadProfileDownloadFromServer() {
        AndroidNetworking.get(WebServiceFunction.urlAPIForgetPasswordOTPVerify)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .setTag(WebServiceFunction.urlAPIForgetPasswordOTPVerify)

            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    Log.i("Info", "" + response)
                    if ((response as JSONObject).opt("statusCode") == 200) {

                    }
                    else {

                    }
                }

                override fun onError(anError: ANError) {
                }
            })
    }

    /**
     * Follows the same replace-and-back-stack pattern as the other menu actions, so
     * backButtonClicked can leave it.
     */
    private fun callMyDashboard() {
        val fragment=ProfileMyDashbaordFragment()
        val fragmentManager=supportFragmentManager
        val fragmentTransaction=fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.main,fragment).addToBackStack("ProfileMyDashbaordFragment").commit()
    }

    /**
     * If the helper returns false, the user stays on the dashboard and no message is shown here.
     */
    fun callLogoutFunction() {
        val ovverallCommon=CommonFunction()
        // The login screen opens, and this activity finishes, only when the logout helper reports
        // success.
        if(ovverallCommon.callLogOutForUserAndRemovePref(this)){
            val intent=Intent(this,LoginOptionActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
    /**
     * Pops only the top back-stack entry. The toolbar is made visible and the page title cleared
     * no matter which fragment was removed.
     */
    fun backButtonClicked(){
        supportFragmentManager.popBackStack();
        findViewById<Toolbar>(R.id.toolbar).visibility= View.VISIBLE
        findViewById<TextView>(R.id.tv_page_title).text=""
    }

}
