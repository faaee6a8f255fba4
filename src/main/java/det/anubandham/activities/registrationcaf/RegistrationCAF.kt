/*
 * Runs a three-step registration form inside one activity. Step 1 picks a role. Step 2 first
 * verifies the mobile number (and, for role 2, also the email) with an OTP typed into four boxes,
 * then collects basic details. Step 3 collects UID and password and submits. The Next and Previous
 * handlers move currentStep between 1 and 3 and switch which FrameLayout is visible, while
 * userRegistrationCAFModel gathers the values step by step until postAlltheCAFDataToServer turns
 * them into one JSON body. Network work goes through a fresh RegistrationCAFWorker per request,
 * which answers through the RegistrationCAFResponse overrides at the bottom; requests show
 * progressbar and those callbacks dismiss it. State, district and UID type choices come from lists
 * reached through mApp, which the list callbacks fill.
 */
package det.anubandham.activities.registrationcaf

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginActivity.LoginActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.CafRegisterRolesAdapter.CAFRegisterRolesAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.DistrictModel
import det.anubandham.models.StateModel
import det.anubandham.models.UIDTypeModel
import det.anubandham.models.UserRegistrationCAFModel
import det.anubandham.models.UserRoleModel
import det.anubandham.validation.ValidationsClass

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements RegistrationCAFResponse so that each RegistrationCAFWorker built with
 * this@RegistrationCAF can report its result to the override methods on this same instance.
 */
@Suppress("DEPRECATION")
class RegistrationCAF : AppCompatActivity(), RegistrationCAFResponse {

    /**
     * Created by callUserRoles; the grid click handler dereferences it with !!, which holds
     * because callUserRoles assigns it before it attaches that handler.
     */
    var adapter: CAFRegisterRolesAdapter? = null
    /**
     * After any onloadStep call exactly one of these three flags is true; of the three, only
     * enabledStep2 is read, by the step 2 branch of the Next handler.
     */
    var enabledStep1  = false
    var enabledStep2  = false
    var enabledStep3  = false
    /**
     * Mirrors the NCSID radio button by hand so that a second tap can uncheck it, since a
     * RadioButton on its own stays checked once tapped.
     */
    var isNCSIDEnabled = false
    /**
     * Seconds left on the resend countdown; setCountdownTimerForResend resets it to 30 and each
     * tick shows it and then decrements it.
     */
    var counter: Int = 30
    /**
     * Kept so that starting a new countdown can cancel one that is still running.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Captured from the layout in onCreate, because step 3 overwrites the button text with the
     * submit string and onloadStep2 needs the original to restore it.
     */
    private var nextStepLabel: CharSequence = ""

    /**
     * Holds 1, 2 or 3; the Next and Previous handlers branch on it, and checkDataIsFilledOrNot
     * uses it to choose which step card to mark as done.
     */
    var currentStep: Int = 1
    var userRoleList: ArrayList<UserRoleModel> = ArrayList()
    /**
     * Collects the answers across all steps; each step writes its own fields, and the submission
     * body is built only from this model, not from the views.
     */
    var userRegistrationCAFModel = UserRegistrationCAFModel()
    var progressbar = CustomProgressBar()
    /**
     * A MyAppGlobal made here; the state, district and UID type popups read their lists through it
     * and the list callbacks write into those same lists.
     */
    var mApp = MyAppGlobal()
    var gson = Gson()

    var checkIfDataFillUpOnSteps : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registrationcaf)
        // This must run before any onloadStep call, since onloadStep3 replaces the Next text and
        // the original label would otherwise be lost.
        nextStepLabel = findViewById<Button>(R.id.btn_next_step).text

        // Load First Step
        onloadStep1()
        // The state, district and UID type fields are filled from popup menus, so their soft
        // keyboards are switched off before the click listeners are attached.
        hideSoftKeyBoardForControl()
        setControlClickEvent()

    }

    /**
     * Shows the role panel and greys the other two step titles, then rebuilds the role list and
     * adapter from scratch. The model keeps any role ID chosen earlier even though the new grid
     * starts from fresh role objects.
     */
    private fun onloadStep1() {
       enabledStep1 = true
       enabledStep2 = false
       enabledStep3 = false
       findViewById<TextView>(R.id.tv_step1_titledesc).setTextColor(Color.BLACK)
       findViewById<TextView>(R.id.tv_step2_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
       findViewById<TextView>(R.id.tv_step3_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
       findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.VISIBLE)
       findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.GONE)
       findViewById<FrameLayout>(R.id.flayout_step3_registrationdetails).setVisibility(View.GONE)
       // LoadUserRoleGridView
       callUserRoles()
    }

    /**
     * Reaching step 2 through this method means the OTP was verified, so the verification panel is
     * hidden and the Next label is restored in case step 3 had changed it.
     */
    private fun onloadStep2() {
        enabledStep1 = false
        enabledStep2 = true
        enabledStep3 = false
        findViewById<TextView>(R.id.tv_step1_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
        findViewById<TextView>(R.id.tv_step2_titledesc).setTextColor(Color.BLACK)
        findViewById<TextView>(R.id.tv_step3_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
        findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_mobile_verified).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.flayout_step3_registrationdetails).setVisibility(View.GONE)
        findViewById<Button>(R.id.btn_next_step).text = nextStepLabel
    }

    /**
     * Besides switching panels, this turns Next into the submit button and copies the verified
     * contact values into the step 3 fields.
     */
    private fun onloadStep3() {
        enabledStep1 = false
        enabledStep2 = false
        enabledStep3 = true
        findViewById<TextView>(R.id.tv_step1_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
        findViewById<TextView>(R.id.tv_step2_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_text_gray))
        findViewById<TextView>(R.id.tv_step3_titledesc).setTextColor(Color.BLACK)
        findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_mobile_verified).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_step3_registrationdetails).setVisibility(View.VISIBLE)
        findViewById<Button>(R.id.btn_next_step).setText(R.string.btn_submit)
        // Fill Value to UI Controls
        fillUserVerifiedDetailsToStep3Controls()
    }

    /**
     * Role 1 gets the verified mobile number, locked against edits; role 2 gets both mobile and
     * email, both locked. Any other role ID leaves the fields as they are.
     */
    private fun fillUserVerifiedDetailsToStep3Controls() {
       // When Job Seeker Selected
       if (userRegistrationCAFModel.userSelectedRoleID == 1){
           // Set Control Text.
           findViewById<EditText>(R.id.et_registrationcaf_mobilenumber).setText(userRegistrationCAFModel.userMobileNmuber)
           findViewById<EditText>(R.id.et_registrationcaf_mobilenumber).isEnabled = false
       }else if (userRegistrationCAFModel.userSelectedRoleID == 2){
           // Set Control Text.
           findViewById<EditText>(R.id.et_registrationcaf_mobilenumber).setText(userRegistrationCAFModel.userMobileNmuber)
           findViewById<EditText>(R.id.et_registrationcaf_emailid).setText(userRegistrationCAFModel.userEmailAddress)
           findViewById<EditText>(R.id.et_registrationcaf_emailid).isEnabled = false
           findViewById<EditText>(R.id.et_registrationcaf_mobilenumber).isEnabled = false
       }
    }

    private fun hideSoftKeyBoardForControl() {
         // Hide Soft Keyboard
         findViewById<EditText>(R.id.et_registrationcaf_state).showSoftInputOnFocus = false
         findViewById<EditText>(R.id.et_registrationcaf_district).showSoftInputOnFocus = false
         findViewById<EditText>(R.id.et_registrationcaf_uidtype).showSoftInputOnFocus = false
    }

    /**
     * Attaches every listener once, from onCreate. The handlers read currentStep when clicked, so
     * the same Next and Previous buttons serve whichever step is showing.
     */
    private fun setControlClickEvent() {
          // handle button click event
          findViewById<Button>(R.id.btn_next_step).setOnClickListener{
              // Any Next click re-enables Previous, even when the step then fails its checks and
              // does not advance.
              findViewById<TextView>(R.id.tv_previous_step).isEnabled = true
              when(currentStep){
                  1 -> {
                      // Leaving step 1 shows only the verification panel inside the basic-details
                      // area. enabledStep2 stays false from onloadStep1, so the step 2 branch
                      // cannot pass until the OTP success callback calls onloadStep2.
                      if (checkDataIsFilledOrNot()){
                          findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.GONE)
                          findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.VISIBLE)
                          findViewById<FrameLayout>(R.id.flayout_mobile_verified).setVisibility(View.VISIBLE)
                          // Check Validation
                          validateUserforEmailAndMobileValidation()
                          currentStep = 2
                      }
                  }
                  2 -> {
                      // enabledStep2 is set only by onloadStep2, after OTP verification.
                      // fillUserBasicInformation runs before checkDataIsFilledOrNot, so && skips
                      // checkDataIsFilledOrNot when a field is invalid. The step 2 card then only
                      // turns green once the basic details pass.
                      if (enabledStep2 && fillUserBasicInformation() && checkDataIsFilledOrNot()){
                          findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.GONE)
                          findViewById<FrameLayout>(R.id.flayout_mobile_verified).setVisibility(View.GONE)
                          findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.GONE)
                          findViewById<FrameLayout>(R.id.flayout_step3_registrationdetails).setVisibility(View.VISIBLE)
                          currentStep = 3
                          // onloadStep3 sets the same submit text again and also fills and locks
                          // the contact fields, so both calls are kept in this order.
                          findViewById<Button>(R.id.btn_next_step).setText(R.string.btn_submit)
                          // Load Step 3
                          onloadStep3()
                          // Load UID Type Data List
                          loadUIDTypeListFromServer()
                      }
                  }
                  3 -> {
                      // The step 3 fields are checked and copied into the model first; only when
                      // they pass does the connectivity check and the submission request follow.
                      if (fillUserRegistrationDetails()){
                          checkAllFieldOfCAFAndUploadToServer()
                      }
                  }
              }

          }
          // Goes back one step. From step 1 no branch matches, so the click only re-enables Next.
          // Arriving at step 1 disables Previous again.
          findViewById<TextView>(R.id.tv_previous_step).setOnClickListener{
              findViewById<Button>(R.id.btn_next_step).isEnabled = true
              // Handle Click Event
              when(currentStep){
                  3 -> {
                      currentStep = 2
                      onloadStep2()
                  }
                  2 -> {
                      currentStep = 1
                      onloadStep1()
                      findViewById<TextView>(R.id.tv_previous_step).isEnabled = false
                  }
              }
          }

           // Toggle NCSID
           findViewById<RadioButton >(R.id.radioButtonNCSID).setOnClickListener {
               println("1")
               // The NCSID field is editable only while the flag is true; each tap flips the flag
               // and sets the field and the button to match, so taps alternate between on and off.
               if (!isNCSIDEnabled){
                   println("2")
                   isNCSIDEnabled = true
                   findViewById<EditText>(R.id.et_registrationcaf_ncsid).isEnabled = true
                   findViewById<RadioButton >(R.id.radioButtonNCSID).isChecked = true
               }else{
                   println("3")
                   isNCSIDEnabled = false
                   findViewById<EditText>(R.id.et_registrationcaf_ncsid).isEnabled = false
                   findViewById<RadioButton>(R.id.radioButtonNCSID).isChecked = false
               }
           }
           // Send and resend share one path, so a resend re-checks the input and, on success,
           // restarts the 30-second countdown through loadEnterOTPView.
           findViewById<Button>(R.id.btn_registrationcaf_verify_sendotp).setOnClickListener{
               checkValidationVerifyMobileAndSendOTP()
           }
           // Resend OTP
           findViewById<TextView>(R.id.tv_registrationcaf_verify_resendotp).setOnClickListener{
               checkValidationVerifyMobileAndSendOTP()
           }

          // The four watchers move focus between the OTP boxes. Boxes 1 to 3 pass focus forward
          // once they hold any text, and boxes 2 to 4 pass it back when emptied. Typing four
          // digits therefore walks through the boxes, and backspace walks back. Box 1 has no
          // backward move and box 4 has no forward move.
          findViewById<EditText>(R.id.et_registrationcaf_otp_1).addTextChangedListener(object :
              TextWatcher {
              override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
              override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
              override fun afterTextChanged(s: Editable?) {
                  if (s?.length!! > 0){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_1).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).isCursorVisible = true
                  }
              }
          })
          findViewById<EditText>(R.id.et_registrationcaf_otp_2).addTextChangedListener(object :
              TextWatcher {
              override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
              override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
              override fun afterTextChanged(s: Editable?) {
                  if (s?.length!! > 0){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).isCursorVisible = true
                  }else if (s.isEmpty()){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_1).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_1).isCursorVisible = true
                  }
              }
          })
          findViewById<EditText>(R.id.et_registrationcaf_otp_3).addTextChangedListener(object :
              TextWatcher {
              override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
              override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
              override fun afterTextChanged(s: Editable?) {
                  if (s?.length!! > 0){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_4).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_4).isCursorVisible = true
                  }else if (s.isEmpty()){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_2).isCursorVisible = true
                  }
              }
          })
          findViewById<EditText>(R.id.et_registrationcaf_otp_4).addTextChangedListener(object :
              TextWatcher {
              override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
              override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
              override fun afterTextChanged(s: Editable?) {
                  // Box 4 only moves focus backward; a filled box 4 keeps focus so the user can
                  // press the verify button.
                  if (s?.length!! == 0){
                      findViewById<EditText>(R.id.et_registrationcaf_otp_4).clearFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).requestFocus()
                      findViewById<EditText>(R.id.et_registrationcaf_otp_3).isCursorVisible = true
                  }
              }
          })
          findViewById<Button>(R.id.btn_registrationcaf_verifyotp).setOnClickListener{
                  checkOTPAndVerifyWithServer()
          }
          // The popup stays closed until onStateListSuccess has added states. Menu item IDs are
          // the list indexes, so checkStateOtherThenGujarat can index globalStateList with itemId
          // directly. Example: tapping the fourth state passes itemId 3. The listener returns
          // false, meaning the click is reported as not consumed.
          findViewById<EditText>(R.id.et_registrationcaf_state).setOnClickListener{
              if (mApp.globalStateList.size > 0){
                  // Show Popup menu, item id is the index in the state list
                  val popup = PopupMenu(this,findViewById<EditText>(R.id.et_registrationcaf_state))
                  for((index, model) in mApp.globalStateList.withIndex())
                      popup.menu.add(Menu.NONE, index, Menu.NONE, model.name)

                  popup.setOnMenuItemClickListener{
                      println(it.itemId)
                      checkStateOtherThenGujarat(it.title.toString(),it.itemId)
                      false
                  }
                  popup.show()
              }
          }
          // District items are added by title alone, so their item IDs carry no list index. For
          // that reason setDistrict looks up the district by its name rather than by itemId.
          findViewById<EditText>(R.id.et_registrationcaf_district).setOnClickListener{
              if (mApp.globalDistrictList.size > 0){
                  // Show Popup menu
                  val popup = PopupMenu(this,findViewById<EditText>(R.id.et_registrationcaf_district))
                  for(model in mApp.globalDistrictList)
                      popup.menu.add(model.name)

                  popup.setOnMenuItemClickListener{
                     setDistrict(it.title.toString(),it.itemId)
                     false
                  }
                  popup.show()
              }
          }
        // As with states, item IDs are indexes into globalUIDTypeList, which setUIDType reads
        // directly. The list is filled only after step 3 opens.
        findViewById<EditText>(R.id.et_registrationcaf_uidtype).setOnClickListener{
            if (mApp.globalUIDTypeList.size > 0){
                // Show Popup menu, item id is the index in the UID type list
                val popup = PopupMenu(this,findViewById<EditText>(R.id.et_registrationcaf_uidtype))
                for((index, model) in mApp.globalUIDTypeList.withIndex())
                    popup.menu.add(Menu.NONE, index, Menu.NONE, model.name)

                popup.setOnMenuItemClickListener{
                    setUIDType(it.title.toString(),it.itemId)
                    false
                }
                popup.show()
            }
        }

    }

    /**
     * Stores the chosen state's name and ID and clears any earlier district, both on the model and
     * in the field, since that district belonged to the previous state. Only an exact,
     * case-sensitive match on "Gujarat" shows the district row and fetches its districts. Any
     * other state hides the row, and fillUserBasicInformation then skips the district check
     * because that check tests the row's visibility.
     */
    private fun checkStateOtherThenGujarat(stateName: String, itemID: Int) {
         findViewById<EditText>(R.id.et_registrationcaf_state).setText(stateName)
         userRegistrationCAFModel.userRegisteredState = stateName
         userRegistrationCAFModel.userRegisteredStateID = mApp.globalStateList[itemID].stateId
         // The reset value is read from a freshly made model, so it always equals whatever the
         // model declares as its starting district ID.
         userRegistrationCAFModel.userRegisteredDistrictID = UserRegistrationCAFModel().userRegisteredDistrictID
         findViewById<EditText>(R.id.et_registrationcaf_district).setText("")
         if (stateName != "Gujarat"){
            // Hide Relative Layout of District
             findViewById<RelativeLayout>(R.id.rLayout_registrationcaf_district).visibility = View.GONE
         }else{
             // Display Relative Layout of District
             findViewById<RelativeLayout>(R.id.rLayout_registrationcaf_district).visibility = View.VISIBLE
             // District Load According to State From server
             loadDistrictDataAccordingToStateFromServer()
         }
    }

    /**
     * Scans the whole list and keeps the last name match, so with duplicate names the later
     * entry's ID wins. With no match, the district ID reset by checkStateOtherThenGujarat stays in
     * place.
     */
    private fun setDistrict(districtName: String, itemID: Int) {
        findViewById<EditText>(R.id.et_registrationcaf_district).setText(districtName)
        userRegistrationCAFModel.userRegisteredDistrict = districtName
        for (model in mApp.globalDistrictList){
            if (model.name == districtName){
                userRegistrationCAFModel.userRegisteredDistrictID = model.id
            }
        }
    }

    /**
     * itemID is a position in globalUIDTypeList, which holds because the UID popup adds items with
     * their index as the ID.
     */
    private fun setUIDType(uidType: String, itemID: Int) {
        findViewById<EditText>(R.id.et_registrationcaf_uidtype).setText(uidType)
        userRegistrationCAFModel.userRegisteredUIDTypeID = mApp.globalUIDTypeList[itemID].id
        userRegistrationCAFModel.userRegisteredUIDType = uidType
    }

    /**
     * For step 1, it passes when the role ID is non-null and the role name is non-empty, and then
     * marks the step 1 card green. If only one of the two is set, neither branch runs and it
     * returns false without any alert. Step 2 has no checks of its own: it colours the card and
     * returns true, so callers must validate before calling it. Any other step returns false.
     */
    private fun checkDataIsFilledOrNot() : Boolean{
        when(currentStep){
            1 -> {
                    if (userRegistrationCAFModel.userSelectedRoleID != null && !CommonFunction().isNullOrEmpty(userRegistrationCAFModel.userSelectedRoleName)){
                        // Set Card Background Color
                        findViewById<CardView>(R.id.cardView_step1_role).setCardBackgroundColor(ContextCompat.getColor(this,R.color.custom_light_green))
                        findViewById<TextView>(R.id.tv_step1_title).setTextColor(ContextCompat.getColor(this,R.color.custom_dark_green))
                        findViewById<TextView>(R.id.tv_step1_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_dark_green))
                        return true
                    }else if (userRegistrationCAFModel.userSelectedRoleID == null && CommonFunction().isNullOrEmpty(userRegistrationCAFModel.userSelectedRoleName)){
                        CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full),resources.getString(R.string.msgSelectUserRole))
                    }
            }
            2 -> {
                findViewById<CardView>(R.id.cardView_step2_basicdetail).setCardBackgroundColor(ContextCompat.getColor(this,R.color.custom_light_green))
                findViewById<TextView>(R.id.tv_step2_title).setTextColor(ContextCompat.getColor(this,R.color.custom_dark_green))
                findViewById<TextView>(R.id.tv_step2_titledesc).setTextColor(ContextCompat.getColor(this,R.color.custom_dark_green))
                return true
            }
        }
        return false
    }

    /**
     * The roles are fixed here. ID 1 is JobSeeker and ID 2 is Employer. Every `when` on
     * userSelectedRoleID below branches on these two values, and any other ID matches no
     * branch.
     */
    private fun callUserRoles() {
        // Load user roles
        userRoleList.clear()
        userRoleList.add(UserRoleModel( 1,"JobSeeker",true,false))
        userRoleList.add(UserRoleModel( 2,"Employer",true,false))
        // Load Adapter
        adapter = CAFRegisterRolesAdapter(this@RegistrationCAF, userRoleList)
        val gridLayoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_down_to_up)
        findViewById<GridView>(R.id.gridview_step1_roles).adapter =adapter
        // A tap passes the position to makeAllUnselect and redraws the grid, then copies that
        // role's ID and name into the model, which is what step 1 of checkDataIsFilledOrNot reads.
        findViewById<GridView>(R.id.gridview_step1_roles).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id->
          adapter!!.makeAllUnselect(position)
          adapter!!.notifyDataSetChanged()
          userRegistrationCAFModel.userSelectedRoleID = userRoleList[position].roleID
          userRegistrationCAFModel.userSelectedRoleName = userRoleList[position].roleName.toString()
        }
    }

    /**
     * Sets up the verification panel rather than checking any input. Role 1 hides the email row
     * and its note and uses the mobile-only title; role 2 shows both and uses the combined title.
     */
    private fun validateUserforEmailAndMobileValidation() {
        when(userRegistrationCAFModel.userSelectedRoleID){
            1 -> {
                    // Validation for Mobile Number
                    findViewById<RelativeLayout>(R.id.rlayout_verifyemail).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_regiarationcaf_verify_email_note).visibility = View.GONE
                    // Set TextView Title
                    findViewById<TextView>(R.id.tv_verify_mobile_or_email).text = resources.getText(R.string.tv_registrationcaf_verifymobiletitle)
            }
            2 -> {
                    // Validation both Email and Mobile Number
                     findViewById<RelativeLayout>(R.id.rlayout_verifyemail).visibility = View.VISIBLE
                     findViewById<TextView>(R.id.tv_regiarationcaf_verify_email_note).visibility = View.VISIBLE
                    // set TextView Title
                   findViewById<TextView>(R.id.tv_verify_mobile_or_email).text = resources.getText(R.string.tv_registrationcaf_verifymobileoremailtitle)
            }
        }
    }

    // Send OTP To Registered Email and mobile number
    private fun checkValidationVerifyMobileAndSendOTP(){
        // Hide Keyboard
        if (CommonFunction().checkIsKeyBoardShow(this)){
            CommonFunction().hideSoftKeyboardOnViewClick(this)
        }
        when(userRegistrationCAFModel.userSelectedRoleID){
            // for Job Seeker
            1 -> {
                if (!ValidationsClass().isValidMobileNumber(findViewById<EditText>(R.id.et_registrationcaf_verifymobilenumber).text.toString()))
                 {
                    CommonFunction().callAlertDialog(this,resources.getString(R.string.app_full),resources.getString(R.string.msgEnterValidMobileNumber))
                }
                else {
                    // check for device is online or offline
                    if (CommonFunction().isOnline()){
                        // Send OTP to mobile number
                          sendOTPTOMobileNumberorEmailAddress()
                    }else{
                        Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError) , Toast.LENGTH_SHORT).show()
                    }
                }
            }
            //  For Employer
            2 -> {
                // Check validation for Mobile number and Email Address
               if (!ValidationsClass().isValidMobileNumber(findViewById<EditText>(R.id.et_registrationcaf_verifymobilenumber).text.toString())){
                   CommonFunction().callAlertDialog(this,resources.getString(R.string.app_full),resources.getString(R.string.msgEnterValidMobileNumber))
               }else if (!ValidationsClass().isValidEmail(findViewById<EditText>(R.id.et_registrationcaf_verifyemailaddress).text.toString())){
                   CommonFunction().callAlertDialog(this,resources.getString(R.string.app_full),resources.getString(R.string.msgEnterValidEmailAddress))
               }else {
                    // check for device is online or offline
                    if (CommonFunction().isOnline()) {
                        // Send OTP To Mobile Number and Email Address From Server
                        sendOTPTOMobileNumberorEmailAddress()
                    } else {
                        Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError) , Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    /**
     * The countdown row, the OTP boxes and the verify button become visible together only after
     * the server confirms that an OTP was sent.
     */
    private fun enabledOTPView(){
        findViewById<LinearLayout>(R.id.llayout_registrationcaf_verify_countdown).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llayout_registrationcaf_verify_otp).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_registrationcaf_verifyotp).visibility = View.VISIBLE
    }

    // After Enter Email Address and Mobile number
    private fun sendOTPTOMobileNumberorEmailAddress() {
        // show Please wait
        progressbar.show(this, getString(R.string.msg_please_wait))
        // AccOrding to Role Selection
        when(userRegistrationCAFModel.userSelectedRoleID){
            // Job Seeker
            1 -> {
                // response Object
                var params = JSONObject()
                params.putOpt("regTypeId",1)
                params.putOpt("email","")
                params.putOpt("phoneNumber",findViewById<EditText>(R.id.et_registrationcaf_verifymobilenumber).text.toString())
                // Send OTP For Mobile number Registration
                val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
                registrationCAFResponseWorker.getOTPFromServer(WebServiceFunction.URLSendRegistrationCAFOTP,params)
            }
            // Employer
            2 -> {
                // response Object
                var params = JSONObject()
                params.putOpt("regTypeId",2)
                params.putOpt("email",findViewById<EditText>(R.id.et_registrationcaf_verifyemailaddress).text.toString())
                params.putOpt("phoneNumber",findViewById<EditText>(R.id.et_registrationcaf_verifymobilenumber).text.toString())
                // Send Response To Server
                val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
                registrationCAFResponseWorker.getOTPFromServer(WebServiceFunction.URLSendRegistrationCAFOTP,params)

            }
        }
    }

    // CountDown Timer for Resend OTP
    private fun setCountdownTimerForResend(){
        resendTimer?.cancel()
        counter = 30
        resendTimer = object : CountDownTimer(30000L, 1000L){
            override fun onTick(millisUntilFinished: Long) {
                   // Below 10 a leading zero is added, so a counter of 9 shows "00:09" and a
                   // counter of 12 shows "00:12".
                   if(counter < 10)
                      findViewById<TextView>(R.id.tv_registrationcaf_coutdown).text = "00:0$counter"
                 else
                     findViewById<TextView>(R.id.tv_registrationcaf_coutdown).text= "00:$counter"
                  --counter

            }
            override fun onFinish() {
                // Set Text
                findViewById<TextView>(R.id.tv_registrationcaf_coutdown).text = ("00:00")
                // Enabled Resend OTP Button
                findViewById<TextView>(R.id.tv_registrationcaf_verify_resendotp).visibility = View.VISIBLE

            }
        }.start()
    }

    /**
     * All four boxes must be non-empty, or one alert is shown and nothing is sent. When offline, a
     * toast appears instead of the request.
     */
    private fun checkOTPAndVerifyWithServer() {
       // Hide Soft KeyBoard
        if (CommonFunction().checkIsKeyBoardShow(this)){
            CommonFunction().hideSoftKeyboardOnViewClick(this)
        }
        // Validation OTP fields
        if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_otp_1).text.toString()) || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_otp_2).text.toString()) || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_otp_3).text.toString()) || CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_otp_4).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgOptFillError))
        }else{
            if (CommonFunction().isOnline()){
                // Post Otp to Server for Verify
                postOTPToServerValidate()
            }else{
                Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Verify OTP With Server
    private fun postOTPToServerValidate() {
        // Fill Up the Mobile number and Email Address
        userRegistrationCAFModel.userMobileNmuber = findViewById<EditText>(R.id.et_registrationcaf_verifymobilenumber).text.toString()
        userRegistrationCAFModel.userEmailAddress = findViewById<EditText>(R.id.et_registrationcaf_verifyemailaddress).text.toString()
        // The four box texts are joined in order, so boxes 4, 7, 1 and 9 give "4719".
        userRegistrationCAFModel.userOTPGetForRegistration = ("${findViewById<EditText>(R.id.et_registrationcaf_otp_1).text}" + findViewById<EditText>(R.id.et_registrationcaf_otp_2).text

                + findViewById<EditText>(R.id.et_registrationcaf_otp_3).text

                + findViewById<EditText>(R.id.et_registrationcaf_otp_4).text)

        progressbar.show(this, getString(R.string.msg_please_wait))
        when(userRegistrationCAFModel.userSelectedRoleID){
            1 -> {
                  //2. Mobile Number
                  if (CommonFunction().isOnline()){
                    // params
                    var params = JSONObject()
                    params.putOpt("userName",userRegistrationCAFModel.userMobileNmuber)
                    // The userName sent here is also kept as userRegisteredUserName for the final
                    // submission. It is the mobile number for role 1 and the email for role 2.
                    userRegistrationCAFModel.userRegisteredUserName = userRegistrationCAFModel.userMobileNmuber
                    params.putOpt("otp",userRegistrationCAFModel.userOTPGetForRegistration)
                    // send otp to server for verification
                    val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
                    registrationCAFResponseWorker.sendOTPForVerification(WebServiceFunction.URLSendRegistrationCAFOTPForVerification,params)
                }else{
                    Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                  //3. Email Address
                  if (CommonFunction().isOnline()){
                    // params
                    var params = JSONObject()
                    userRegistrationCAFModel.userRegisteredUserName = userRegistrationCAFModel.userEmailAddress
                    params.putOpt("userName", userRegistrationCAFModel.userEmailAddress)
                    params.putOpt("otp",userRegistrationCAFModel.userOTPGetForRegistration)
                    // send otp to server for verification
                    val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
                    registrationCAFResponseWorker.sendOTPForVerification(WebServiceFunction.URLSendRegistrationCAFOTPForVerification,params)
                }else{
                    Toast.makeText(this,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called from the send-OTP success callback, so the OTP entry and the countdown appear
     * together, once per successful send or resend.
     */
    private fun loadEnterOTPView(){
        // load OTP Controls Access
        enabledOTPView()
        setCountdownTimerForResend()
    }

    // Load Step 2
    private fun loadStepToOnOTPVerification(){
        findViewById<FrameLayout>(R.id.layout_step1_role).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_mobile_verified).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.flayout_step2_basic_details).setVisibility(View.VISIBLE)
        currentStep = 2
        onloadStep2()
    }


    // Fill User Basic details to Data
    private fun fillUserBasicInformation(): Boolean {
        // Hide Soft KeyBoard
        if (CommonFunction().checkIsKeyBoardShow(this)){
            CommonFunction().hideSoftKeyboardOnViewClick(this)
        }

        if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_firstname).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterFirstname))
            return false
        }
        if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_address1).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterAddress1))
            return false
        }
        if(CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_state).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterState))
            return false
        }
        // The row's visibility records whether a district is needed: checkStateOtherThenGujarat
        // shows it for Gujarat and hides it for every other state.
        if (findViewById<RelativeLayout>(R.id.rLayout_registrationcaf_district).visibility == View.VISIBLE && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_district).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterDistrict))
            return false
        }
        if (!ValidationsClass().isValidPinCode(findViewById<EditText>(R.id.et_registrationcaf_pincode).text.toString())){
            CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgValidPinCodeError))
            return false
        }else {
            // Fill Values To Model
            userRegistrationCAFModel.userRegisteredFirstName = findViewById<EditText>(R.id.et_registrationcaf_firstname).text.toString()
            userRegistrationCAFModel.userRegisteredMiddleName = findViewById<EditText>(R.id.et_registrationcaf_middlename).text.toString()
            userRegistrationCAFModel.userRegisteredLastName = findViewById<EditText>(R.id.et_registrationcaf_lastname).text.toString()
            userRegistrationCAFModel.userRegisteredAddress1 = findViewById<EditText>(R.id.et_registrationcaf_address1).text.toString()
            userRegistrationCAFModel.userRegisteredAddress2 = findViewById<EditText>(R.id.et_registrationcaf_address2).text.toString()
            userRegistrationCAFModel.userRegisteredAddress3 = findViewById<EditText>(R.id.et_registrationcaf_address3).text.toString()
            userRegistrationCAFModel.userRegisteredPincode = findViewById<EditText>(R.id.et_registrationcaf_pincode).text.toString()
            userRegistrationCAFModel.userRegisteredCity = findViewById<EditText>(R.id.et_registrationcaf_city).text.toString()
            return true
        }
    }

    /**
     * Both role branches run the same checks: UID type chosen, UID number entered, then the
     * passwords. The required-password alert fires only when both password fields are empty. If
     * just one is empty, the match check fails instead and shows the mismatch alert. On success
     * the UID number and password go to the model; setUIDType already stored the UID type ID. Any
     * other role ID returns false without an alert.
     */
    private fun fillUserRegistrationDetails(): Boolean {
        when(userRegistrationCAFModel.userSelectedRoleID){
            1 -> {
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_uidtype).text.toString())) {
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgSelectUIDType))
                    return false
                }
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_uidnumber).text.toString())){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterUIDNumber))
                    return false
                }
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_password).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_confirmpassword).text.toString())){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordRequired))
                    return false
                }
                if (findViewById<EditText>(R.id.et_registrationcaf_password).text.toString() != findViewById<EditText>(R.id.et_registrationcaf_confirmpassword).text.toString()){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordNotMatch))
                    return false
                }
                else{
                    // Set the Data into Model Class
                    userRegistrationCAFModel.userRegisteredUIDNumber = findViewById<EditText>(R.id.et_registrationcaf_uidnumber).text.toString()
                    userRegistrationCAFModel.userRegisteredPassword = findViewById<EditText>(R.id.et_registrationcaf_password).text.toString()
                    return true
                }
            }
            2 -> {
                // Check For Validation
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_uidtype).text.toString())) {
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgSelectUIDType))
                    return false
                }
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_uidnumber).text.toString())){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgEnterUIDNumber))
                    return false
                }
                if (CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_password).text.toString()) && CommonFunction().isNullOrEmpty(findViewById<EditText>(R.id.et_registrationcaf_confirmpassword).text.toString())){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordRequired))
                    return false
                }
                if (findViewById<EditText>(R.id.et_registrationcaf_password).text.toString() != findViewById<EditText>(R.id.et_registrationcaf_confirmpassword).text.toString()){
                    CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgPasswordAndConfirmPasswordNotMatch))
                    return false
                }
                else{
                    // Set the Data into Model Class
                    userRegistrationCAFModel.userRegisteredUIDNumber = findViewById<EditText>(R.id.et_registrationcaf_uidnumber).text.toString()
                    userRegistrationCAFModel.userRegisteredPassword = findViewById<EditText>(R.id.et_registrationcaf_password).text.toString()
                    return true
                }

            }
        }
        return false
    }

    /**
     * Runs only after fillUserRegistrationDetails has passed, so every step's values are in the
     * model by the time this posts.
     */
    private fun checkAllFieldOfCAFAndUploadToServer() {
         if (CommonFunction().isOnline()){
             // Request For Posted All CAF Data to Server
             postAlltheCAFDataToServer()
         }else{
             Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
         }
    }

    // 1.Post All the Data to Server and Get Success Information From Server IF Server Reponse Success
    private fun postAlltheCAFDataToServer() {
      //  show Please wait
        progressbar.show(this, getString(R.string.msg_please_wait))

        if (CommonFunction().isOnline()) {
                val params = JSONObject()
                params.putOpt("address1", userRegistrationCAFModel.userRegisteredAddress1)
                params.putOpt("address2", userRegistrationCAFModel.userRegisteredAddress2)
                params.putOpt("address3", userRegistrationCAFModel.userRegisteredAddress3)
                params.putOpt("city", userRegistrationCAFModel.userRegisteredCity)
                params.putOpt("confirmPassword", userRegistrationCAFModel.userRegisteredPassword)
                params.putOpt("districtId", userRegistrationCAFModel.userRegisteredDistrictID)
                params.putOpt("firstName", userRegistrationCAFModel.userRegisteredFirstName)
                params.putOpt("lastName", userRegistrationCAFModel.userRegisteredLastName)
                params.putOpt("middleName", userRegistrationCAFModel.userRegisteredMiddleName)
                params.putOpt("password", userRegistrationCAFModel.userRegisteredPassword)
                params.putOpt("phoneNumber", userRegistrationCAFModel.userMobileNmuber)
                params.putOpt("pincode", userRegistrationCAFModel.userRegisteredPincode)
                params.putOpt("stateId", userRegistrationCAFModel.userRegisteredStateID)
                params.putOpt("uniqueIdNumber", userRegistrationCAFModel.userRegisteredUIDNumber)
                params.putOpt("uniqueTypeId", userRegistrationCAFModel.userRegisteredUIDTypeID)
                params.putOpt("userName", userRegistrationCAFModel.userRegisteredUserName)
                params.putOpt("email", userRegistrationCAFModel.userEmailAddress)
                params.putOpt("city", userRegistrationCAFModel.userRegisteredCity)
            // Post To Server All the Data Registration:
            val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
            // The reply comes back through onRegistrationCAFSuccess or onRegistrationCAFFailed,
            // both of which close the progress dialog shown above.
            registrationCAFResponseWorker.postRegistrationCAFDataToServer(WebServiceFunction.URLRegistrationCAFSubmission,params,this@RegistrationCAF.baseContext)
        }else{
            progressbar.dialog.dismiss()
            Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    // After Post All the Data to Server
    private fun callSuccessDialogAfterDataUploadedToServer() {
        // Set Alert Dialog
        val dialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        dialogBuilder.setTitle(resources.getString(R.string.app_full))
        dialogBuilder.setMessage(resources.getString(R.string.msgRegistrationSuccess))
        dialogBuilder.setPositiveButton(
            "Ok"
        ) { dialog1: DialogInterface?, id1: Int ->
            val intent1 = Intent(this, LoginActivity::class.java)
            startActivity(intent1)
        }
        val alert11 = dialogBuilder.create()
        alert11.setCancelable(false)
        alert11.show()
    }


    // Load Server List Data
    private fun loadStateDataFromServer() {
        // show Please wait
        progressbar.show(this, getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            // Load State Data
            val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
            registrationCAFResponseWorker.getStateListFromServer(WebServiceFunction.URLStateList)
        }else{
            progressbar.dialog.dismiss()
            Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Sends the state ID that checkStateOtherThenGujarat stored just before calling this method,
     * so the districts fetched belong to the state currently shown.
     */
    private fun loadDistrictDataAccordingToStateFromServer() {
        // show Please wait
        progressbar.show(this, getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            // Load District Data
            val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
            registrationCAFResponseWorker.getDistrictListFromServer(WebServiceFunction.URLDistrictList,userRegistrationCAFModel.userRegisteredStateID)

        }else{
            progressbar.dialog.dismiss()
            Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Called as step 3 opens; onUIDTypeListSuccess replaces the UID type list that the step 3
     * popup reads.
     */
    private fun loadUIDTypeListFromServer() {
        // show Please wait
        progressbar.show(this, getString(R.string.msg_please_wait))
        if (CommonFunction().isOnline()) {
            // Load UID Type Data
            val registrationCAFResponseWorker = RegistrationCAFWorker(this@RegistrationCAF)
            registrationCAFResponseWorker.getUIDTypeListFromServer(WebServiceFunction.URLGetUIDMaster,5)

        }else{
            progressbar.dialog.dismiss()
            Toast.makeText(this, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }


    private fun removeOTPFromTextField() {
        findViewById<EditText>(R.id.et_registrationcaf_otp_1).setText("")
        findViewById<EditText>(R.id.et_registrationcaf_otp_2).setText("")
        findViewById<EditText>(R.id.et_registrationcaf_otp_3).setText("")
        findViewById<EditText>(R.id.et_registrationcaf_otp_4).setText("")
        // Each setText above triggers the box watchers, which move focus backward box by box; this
        // last call leaves focus on box 1 whatever those watchers did.
        findViewById<EditText>(R.id.et_registrationcaf_otp_1).requestFocus()
    }


    /**
     * The role callbacks only close the progress dialog; the roles shown on screen come from the
     * fixed list in callUserRoles.
     */
    override fun onRegistrationCAFRequestResponseRoleSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println("1")
    }

    override fun onRegistrationCAFRequestResponseRoleFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println("2")
    }

    /**
     * A successful send reveals the OTP boxes and starts the 30-second resend countdown.
     */
    override fun onRegistrationCAFRequestResponseGetOtpSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // load enter otp view
        loadEnterOTPView()
        println("3")
    }

    /**
     * Picks the alert from the shape of the error body. If an "error" key holds the value "error",
     * the generic request error is shown. If the body has a key named exactly "Please Try again
     * after some time", the retry message is shown when statusCode is 400, otherwise the generic
     * error. Otherwise the "response" object is searched, in order, for an "Email" array, an array
     * under the empty key, and an "Error" array. When none of these is found, no alert is shown.
     */
    override fun onRegistrationCAFRequestResponseGetOtpFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        println("4")
        // Check Response
        if (response.has("error")){
            if (response["error"] == "error"){
                CommonFunction().callAlertDialog(this, getString(R.string.app_full), getString(R.string.msgRequestError))
            }
        }else if (response.has("Please Try again after some time")){
            if (response.opt("statusCode") == 400){
                CommonFunction().callAlertDialog(this, getString(R.string.app_full), getString(R.string.msgRequestErrorTryAgain))
            }else{
                CommonFunction().callAlertDialog(this, getString(R.string.app_full),  getString(R.string.msgRequestError))
            }
        }else{
            val jsonObject = JsonParser().parse(response.toString()) as JsonObject
            if ((jsonObject["response"] as JsonObject).getAsJsonArray("Email") != null ){
                val jsonArrayField1 = (jsonObject["response"] as JsonObject).getAsJsonArray("Email")
                // For Email the last message is shown with its quotes removed, so ["x","y"] shows
                // y; the other two arrays show their first entry instead.
                val messageString = jsonArrayField1.last().toString().replace("\"","")
                CommonFunction().callAlertDialog(this, getString(R.string.app_full), messageString)
            }else if((jsonObject["response"] as JsonObject).getAsJsonArray("") != null ){
                val jsonArrayField1 = (jsonObject["response"] as JsonObject).getAsJsonArray("")[0].toString().replace("\"","")
                CommonFunction().callAlertDialog(this, getString(R.string.app_full), jsonArrayField1)
            }else if((jsonObject["response"] as JsonObject).getAsJsonArray("Error") != null){
                val jsonArrayField1 = (jsonObject["response"] as JsonObject).getAsJsonArray("Error")[0].toString().replace("\"","")
                CommonFunction().callAlertDialog(this, getString(R.string.app_full), jsonArrayField1)

            }

        }
    }

     /**
      * Stores response.tokenString as the temporary registration token. If
      * response.profile.isProfileComplete is true, the user goes to the dashboard; otherwise the
      * states are requested and the form moves to step 2. A missing key or wrong type throws
      * inside the try and ends in the generic error alert, so such a reply does not advance the
      * form.
      */
     override fun onRegistrationCAFRequestResponseVerifyOTPSuccess(response: JSONObject) {
         progressbar.dialog.dismiss()
         println("5")
         progressbar.dialog.dismiss()
         try {
             if ((response["response"] as JSONObject)["tokenString"] != null){
               // Store Token to User default for future used
                val commonFuntion = CommonFunction()
                commonFuntion.storeUserTempRegistrationTokenToUserDefault(this.baseContext,(response["response"] as JSONObject)["tokenString"] as String)
               progressbar.dialog.dismiss()
             }
             // The OTP is rebuilt from the boxes, giving the same joined value that
             // postOTPToServerValidate stored before sending.
             userRegistrationCAFModel.userOTPGetForRegistration = ("${findViewById<EditText>(R.id.et_registrationcaf_otp_1).text}" + findViewById<EditText>(R.id.et_registrationcaf_otp_2).text

                     + findViewById<EditText>(R.id.et_registrationcaf_otp_3).text

                     + findViewById<EditText>(R.id.et_registrationcaf_otp_4).text)

             // Next step according to profile status
             if (((response["response"] as JSONObject)["profile"] as JSONObject)["isProfileComplete"] as Boolean){
                 redirectToDashBoardIfProfileComplete()
             }else {
                 // 2nd Step go Every User Role
                 loadStateDataFromServer()
                 loadStepToOnOTPVerification()
             }
         }catch (e : Exception){
             CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgRequestError))
         }
    }

    /**
     * This reads the "Otp" message array from "response", shows its last entry with the quotes
     * removed (or the generic request error when there is none), and clears the four boxes for a
     * new try.
     */
    override fun onRegistrationCAFRequestResponseVerifyOTPFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        println("6")
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        val jsonArrayField1 = (jsonObject["response"] as? JsonObject)?.getAsJsonArray("Otp")
        val messageString = jsonArrayField1?.lastOrNull()?.toString()?.replace("\"","") ?: resources.getString(R.string.msgRequestError)
        // remove otp from textfield
        removeOTPFromTextField()
        CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), messageString)
    }

    //Get OTP Send Failed
    override fun onRegistrationCAFRequestResponseGetOtpRequestFailed() {
        progressbar.dialog.dismiss()
        CommonFunction().callAlertDialog(this, resources.getString(R.string.app_full), resources.getString(R.string.msgRequestError))
    }

    /**
     * Each array entry is turned into a JSON string by CommonFunction.convertToJsonString and then
     * into a StateModel by Gson, and appended in server order. That order is what lets popup item
     * i map to globalStateList[i] in checkStateOtherThenGujarat.
     */
    override fun onStateListSuccess(response: JSONObject) {
         progressbar.dialog.dismiss()
         //JsonArray Parse
         val jsonArrayField1 = (response["response"] as JSONArray)
         for ( i in (0 until jsonArrayField1.length())){
             val stateModel = gson.fromJson(CommonFunction().convertToJsonString(jsonArrayField1.getJSONObject(i)) as JsonElement, StateModel::class.java)
             // Set Value to list
             mApp.globalStateList.add(stateModel)
         }
        println("7")
    }

    /**
     * A failed list load only closes the progress dialog, so the list and its popup keep whatever
     * they held before.
     */
    override fun onStateListFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println("8")
    }

    /**
     * Districts replace the app-wide list's contents, and setDistrict looks them up by name.
     */
    override fun onDistrictListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        //JsonArray Parse
        val jsonArrayField1 = (response["response"] as JSONArray)
        // Clearing first keeps districts of an earlier state out of the popup when the user
        // changes state.
        mApp.globalDistrictList.clear()
        for ( i in (0 until  jsonArrayField1.length())){
            val stateModel = gson.fromJson(CommonFunction().convertToJsonString(jsonArrayField1.getJSONObject(i)) as JsonElement, DistrictModel::class.java)
            // Set Value to list
            mApp.globalDistrictList.add(stateModel)
        }
        println("9")
    }

    override fun onDistrictListFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println("10")
    }

    override fun onUIDTypeListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        //JsonArray Parse
        val jsonArrayField1 = (response["response"] as JSONArray)
        // Clearing first keeps the list indexes in line with the popup item IDs that setUIDType
        // uses.
        mApp.globalUIDTypeList.clear()
        for ( i in (0 until  jsonArrayField1.length())){
            val stateModel = gson.fromJson(CommonFunction().convertToJsonString(jsonArrayField1.getJSONObject(i)) as JsonElement, UIDTypeModel::class.java)
            // Set Value to list
            mApp.globalUIDTypeList.add(stateModel)
        }
        println("11")
    }

    override fun onUIDTypeListFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println("12")
    }

    // On Registration Success And Failed From Server
    override fun onRegistrationCAFSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        // Call to Remove From User default
        CommonFunction().callToRemoveTempRegistrationTokenPref(this)
        // After Data Post To Server Successfully Display Dialog Box
        callSuccessDialogAfterDataUploadedToServer()
        println("13")
    }

    /**
     * This shows the last message of the "Email" array under "response" with the quotes removed,
     * or the generic request error when that array is missing.
     */
    override fun onRegistrationCAFFailed(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        println("14")

        // Json Parse Email validation message
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        val jsonArrayField1 = (jsonObject["response"] as? JsonObject)?.getAsJsonArray("Email")
        val messageString = jsonArrayField1?.lastOrNull()?.toString()?.replace("\"","") ?: getString(R.string.msgRequestError)
        CommonFunction().callAlertDialog(this, getString(R.string.app_full), messageString)
    }

    /**
     * Reached when the verified account already has a complete profile; it opens the dashboard
     * without finishing this activity.
     */
    private fun redirectToDashBoardIfProfileComplete() {
        println("Profile is completed")
        this.startActivity(Intent(this, DashboardActivity::class.java))
    }

}
