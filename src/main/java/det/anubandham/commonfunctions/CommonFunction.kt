/*
 * Bundles stateless helpers that screens call directly: input checks, a blocking network
 * reachability probe, soft-keyboard control, date and year-list formatting, and filters over a
 * shared master list of lookup values. Session state lives in two SharedPreferences files:
 * PREF_PERSONAL_DATA holds the login token, role, profile details and language, and
 * PREF_PERSONAL_TEMP_DATA holds a separate registration token under the same key "tokenString".
 * The store methods must run before the matching check and bearer methods return anything
 * non-empty, and clearing writes "" rather than removing keys. The lookup filters read
 * ConstantString.globalAllAppObjectTypeMasterValueList, which must be filled before any of them
 * runs.
 */
package det.anubandham.commonfunctions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.icu.util.Calendar
import android.os.Build
import android.os.StrictMode
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import det.anubandham.R
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import org.json.JSONObject

class CommonFunction {

    /**
     * Captured once when the instance is built, so it holds the construction time; the year-list
     * methods ask for a fresh Calendar instead of reading this field.
     */
    var cal = Calendar.getInstance()

    /**
     * Uses matches(), so the whole text must fit the platform email pattern; empty text or text
     * with trailing spaces returns false.
     */
    fun isValidEmail(email: EditText): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()
    }

    /**
     * A string of only spaces has length above zero and so counts as not empty.
     */
    fun  isNullOrEmpty( str: String?): Boolean {
        if (str == null || str!!.length <= 0) {
            return true
        }

        return false
    }

    /**
     * The context has to be able to host a dialog window, such as an Activity; the OK handler does
     * nothing, so the button only dismisses the dialog.
     */
    fun callAlertDialog(context: Context, appName: String, message: String) {

        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(appName)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { _, _ -> /* User clicked OK button */
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Makes a real HTTP request on the calling thread and returns true only when the server
     * answers with status 200; any other status, or an IOException while connecting, yields false.
     */
    fun isOnline(): Boolean {

        var response:Boolean = false

        // Installs a permit-all policy for the current thread so the blocking connect below is
        // allowed even on the main thread; the policy stays in force after this method returns.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The target can be overridden with the "onlineCheckURL" system property; a malformed
        // value throws from the URL constructor, which is outside the try, so it reaches the
        // caller.
        var url = URL(System.getProperty("onlineCheckURL") ?: "https://www.google.com/")
        var urlc: HttpURLConnection? = null
        try {
            urlc = url.openConnection() as HttpURLConnection
            // Bounds only the connection phase to 5000 ms; reading the status code below is not
            // covered by this value.
            urlc.connectTimeout = 5000
            urlc.connect()

            if (urlc.getResponseCode() === 200)
            {
                response = true

            }

        }catch (e: IOException)
        {
            e.printStackTrace()

        }
        finally
        {
            // Runs on success and failure alike, releasing the connection whenever it was opened.
            urlc?.disconnect()
        }

        return response

    }

    /**
     * Registers a focus listener that hides the keyboard when the field loses focus; a view keeps
     * one focus listener, so this replaces any set earlier on the same field.
     */
    fun passEditViewFoucsChange(editText: EditText, context: Context){
        editText.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                hideKeyboard(editText, context)
            }
        }
    }

    fun hideKeyboard(editText: EditText, context: Context){
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding needs a window token, which the field has only while attached to a window; the
        // flags value 0 asks for no special hiding behaviour.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }


    /**
     * Requires a view to hold focus in the activity; with none, the !! on currentFocus throws.
     */
    fun hideSoftKeyboardOnViewClick(activity: Activity){

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus!!

        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns the InputMethodManager's isAcceptingText flag, true while a view is connected to the
     * input method as a text editor, which this method treats as the keyboard being shown.
     */
    fun checkIsKeyBoardShow(activity: Activity) : Boolean {

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if(imm.isAcceptingText){
            return true
        }
        else{
            return false
        }
    }


    /**
     * Saves the language code, then reports success purely from the argument: true for any
     * non-empty string, false for "", even though "" is still written.
     */
    fun setUserLanguage(context: Context, languageSelectedString: String): Boolean {

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("selectedUserLanguage", languageSelectedString)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so reads made right after this see the new value.
        editor.apply()

        //to confirm
        if (pref != null) {
            pref.getString("selectedUserLanguage", "")
        }

        if (languageSelectedString.length > 0) {
            return true
        } else {
            return false
        }

    }

    /**
     * Returns "" when no language has been saved yet.
     */
    fun getUserLanguage(context: Context): String{

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)

        var temp = ""

        if (pref != null) {
            temp = pref?.getString("selectedUserLanguage", "") ?: ""
        }

        return temp
    }

    /**
     * Logs out by overwriting the session token and profile details with ""; the role and language
     * entries are left as they are.
     */
    fun callLogOutForUserAndRemovePref(context: Context): Boolean{

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tokenString","")
        editor.putString("basicprofiledetails","")
        editor.apply()

        var temp : String = ""
        if (pref != null) {
            // Reads back the value just written; because apply() has already updated memory, this
            // sees "" and the method returns true.
            temp = pref?.getString("tokenString", "") ?: ""
        }

        if (temp.length == 0)
        {
            return true
        }
        else
        {
            return false
        }
    }

    /**
     * Maps the stored role to a display label: "employer" gives "Employer", "user" gives
     * "Jobseeker", "jobfair" comes back unchanged, and a missing role reads as "" and falls to
     * "otherUser".
     */
    fun getProfileType(context: Context): String {

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val userRole: String? = pref?.getString("role", "")

        // Writes the raw role to standard output on every call.
        println("UserRole Get:" + userRole)
        when(userRole) {
            "employer" -> return "Employer"
            "user" -> return "Jobseeker"
            "jobfair" -> return "jobfair"
            else -> return "otherUser"
        }
    }

    /**
     * Compares a fixed local "0%" against "70%", so the result here does not depend on any stored
     * profile data and is always true.
     */
    fun getUserprofileCompleteness(): Boolean{

        val profileCompletenessPercentage: String  = "0%"

        if (profileCompletenessPercentage != "70%")
        {
            return true
        }
        else
        {
            return false
        }

    }

    /**
     * Gson serialises the JSONObject through its fields, giving a wrapper whose "nameValuePairs"
     * member holds the real key/value data; this method returns that inner object.
     */
    fun convertToJsonString(item: JSONObject): JsonObject {

        val json: String = Gson().toJson(item)

        val jsonObject = JsonParser().parse(json).asJsonObject
        // If the serialised form has no such member, get returns null and the cast throws instead
        // of returning an empty object.
        val finalJson: JsonObject = jsonObject.get("nameValuePairs") as JsonObject
        return finalJson
    }

    /**
     * Stores the login token that checkUserTokenDetail and getBearerTokenToPostToServer read back.
     */
    fun storeUserTokenToUserDefault(context: Context,tokenString: String){

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tokenString",tokenString)
        editor.apply()
    }

    /**
     * Kept in the separate temp file so a registration token never overwrites or clears the login
     * token under the same key name.
     */
    fun storeUserTempRegistrationTokenToUserDefault(context: Context,tokenString: String){

        val pref = context.getSharedPreferences("PREF_PERSONAL_TEMP_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tokenString",tokenString)
        editor.apply()
    }

    /**
     * Clears only the temp registration token; it returns true because the in-memory read after
     * apply() already sees "".
     */
    fun callToRemoveTempRegistrationTokenPref(context: Context): Boolean{

        val pref = context.getSharedPreferences("PREF_PERSONAL_TEMP_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tokenString","")
        editor.apply()

        var temp : String = ""
        if (pref != null) {
            temp = pref?.getString("tokenString", "") ?: ""
        }

        if (temp.length == 0)
        {
            return true
        }
        else
        {
            return false
        }
    }

    /**
     * True when a non-empty registration token is stored; "" counts as absent, matching how the
     * removal method clears it.
     */
    fun checkUserTempTokenDetail(context: Context): Boolean{

        val pref = context.getSharedPreferences("PREF_PERSONAL_TEMP_DATA", Context.MODE_PRIVATE)

        var tokenString : String = ""

        if (pref != null) {
            tokenString = pref?.getString("tokenString", "") ?: ""
        }

        if(tokenString.length > 0)
            return true
        else
            return false
    }

    /**
     * Returns "Bearer " followed by the registration token, or "" when none is stored; for a
     * stored "abc" the result is "Bearer abc".
     */
    fun getTempBearerTokenToPostToServer(context: Context): String{

        var tokenString : String = ""

        if(checkUserTempTokenDetail(context) == true)
        {
            val pref = context.getSharedPreferences("PREF_PERSONAL_TEMP_DATA", Context.MODE_PRIVATE)

            // The earlier check has confirmed a non-empty stored value, so the cast to String here
            // does not meet null.
            tokenString =  "Bearer " + pref?.getString("tokenString", "") as String
        }

        return tokenString
    }

    /**
     * Same presence test as the temp version but against the login file: "" or a missing key both
     * mean no token.
     */
    fun checkUserTokenDetail(context: Context): Boolean{

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)

        var tokenString : String = ""

        if (pref != null) {
            tokenString = pref?.getString("tokenString", "") ?: ""
        }

        if(tokenString.length > 0)
        return true
        else
        return false
    }

    /**
     * Stores the value that getProfileType maps to a display label; it expects one of "employer",
     * "user" or "jobfair".
     */
    fun storeUserRoleToUserDefault(context: Context,role: String){

        val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("role",role)
        editor.apply()


    }

    /**
     * Builds the Authorization header value from the login token, giving "" when no token is
     * stored so callers can test for emptiness.
     */
    fun getBearerTokenToPostToServer(context: Context): String{

        var tokenString : String = ""

        if(checkUserTokenDetail(context) == true)
        {
            val pref = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)

            tokenString =  "Bearer " + pref?.getString("tokenString", "") as String
        }

        return tokenString
    }



    /**
     * Builds ascending strings from 1830 up to and including the current year, so the list holds
     * currentYear - 1829 entries.
     */
    fun getYearList(): ArrayList<String>{

        val yearsList = ArrayList<String>()

        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

        // An inclusive range, so the current year is the last entry; if the device clock reported
        // a year below the start the range would be empty.
        for (year in 1830..currentYear) {
            yearsList.add(year.toString())
        }

        return yearsList

    }

    /**
     * Same scheme starting at 2008, giving currentYear - 2007 entries in ascending order.
     */
    fun getPassingEndingYearList(): ArrayList<String>{

        val yearsList = ArrayList<String>()

        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

        for (year in 2008..currentYear) {
            yearsList.add(year.toString())
        }

        return yearsList

    }

    /**
     * Only the exact four-letter text "null" is blanked; "NULL", " null" or a real empty string
     * come back unchanged.
     */
    fun replaceNullWithBlank(stringVal:String): String {
        var tempStrVal = stringVal

        if(tempStrVal == "null")
        {
            tempStrVal = ""
        }

        return tempStrVal
    }

    /**
     * Converts an ISO-style local date-time to a long US-English date, using java.time on API 26
     * and above and SimpleDateFormat below that.
     */
    fun convertStringToDateAndInString(stringDate: String): String
    {
        //Input: 1999-07-16T00:00:00
        //Output: July 16, 1999

        var outputyyyyMMddDateString = stringDate
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Throws on text that is not an ISO local date-time, such as one carrying a zone
            // offset; nothing here catches it.
            val dateTimeVal = LocalDateTime.parse(stringDate)

            // FormatStyle.LONG with Locale.US yields "July 16, 1999" and leaves single-digit days
            // unpadded, so the 6th gives "July 6, 1999".
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.US) // Make sure Valid Locale is applied
            outputyyyyMMddDateString = formatter.format(dateTimeVal.toLocalDate())

        } else {

            // Uses the device's default locale and time zone; parse failure throws ParseException
            // out of the method.
            var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            var dateVal = formatter.parse(stringDate)

            // "dd" pads single-digit days and "MMMM" takes month names from the default locale, so
            // this branch can read "July 06, 1999" or a non-English month.
            var dateFormat = SimpleDateFormat("MMMM dd, yyyy")
            outputyyyyMMddDateString = dateFormat.format(dateVal)

        }

        return outputyyyyMMddDateString


    }

    /**
     * Reformats the same ISO input into month-day-year with dashes for the server, choosing
     * java.time or SimpleDateFormat by API level.
     */
    fun convertStringToDateAndInStringToPostToServer(stringDate: String): String
    {
        //Input: 1999-07-16T00:00:00
        //Output: 07-16-1999

        var outputyyyyMMddDateString = stringDate
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val dateTimeVal = LocalDateTime.parse(stringDate)

            // A fixed numeric pattern, so the output is locale independent: "1999-07-16T00:00:00"
            // becomes "07-16-1999".
            val formatter = DateTimeFormatter.ofPattern("MM-dd-yyyy")
            outputyyyyMMddDateString = formatter.format(dateTimeVal.toLocalDate())

        } else {

            // Same input pattern as the display conversion; malformed input throws ParseException
            // to the caller.
            var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            var dateVal = formatter.parse(stringDate)

            var dateFormat = SimpleDateFormat("MM-dd-yyyy")
            outputyyyyMMddDateString = dateFormat.format(dateVal)

        }

        return outputyyyyMMddDateString

    }

    /**
     * Builds a new list on every call by scanning the shared master list and keeping entries whose
     * appObjectTypeId matches, in their original order.
     */
    fun getGenderListObjectFromAppObject(): ArrayList<AppObjectTypeModel>
    {
        var  genderIdMasterListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        //appObjectTypeId = 1006 gender type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Gender Type Id
        for (appObjectValue in allAppObjectManager!!)
        {

            if(appObjectValue.appObjectTypeId == 1006)
            {
                genderIdMasterListModel.add(appObjectValue)
            }

        }

        return genderIdMasterListModel!!

    }

    /**
     * Same scan as the gender list, keyed on a different type id; each call rescans the whole
     * master list.
     */
    fun getMinorityListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  minorityListIdModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        //appObjectTypeId = 20 minority Value Type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - minority Value Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==20){
                minorityListIdModel.add(appObjectValue)
            }
        }

        return minorityListIdModel!!

    }

    fun getCategoryListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  categoryListIdModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        //appObjectTypeId = 21 category type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Category Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==21){
                categoryListIdModel.add(appObjectValue)
            }
        }

        return categoryListIdModel!!
    }

    fun getEmploymentTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  employmentListIdModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        //appObjectTypeId = 22 employment type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Employment Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==22){
                employmentListIdModel.add(appObjectValue)
            }
        }

        return employmentListIdModel!!

    }

    /**
     * Languages and their proficiency levels sit under separate type ids, so a screen needing both
     * makes two calls and two full scans.
     */
    fun getLanguageListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  languageListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // 10 Language , 1033 Language Proficiency

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Language Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==10){
                languageListModel.add(appObjectValue)
            }
        }

        return languageListModel!!

    }

    fun getLanguageProficiencyListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  languageProficiencyListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // 10 Language , 1033 Language Proficiency

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Language Proficiency Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==1033){
                languageProficiencyListModel.add(appObjectValue)
            }
        }

        return languageProficiencyListModel!!

    }

    fun getEducationLevelListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  educationLevelListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 2 Education Level

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Education Level Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==2){
                educationLevelListModel.add(appObjectValue)
            }
        }

        return educationLevelListModel!!

    }

    fun getNatureOfCourseListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  natureOfCourseListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 1007 Nature Of Course

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Nature Of Course Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==1007){
                natureOfCourseListModel.add(appObjectValue)
            }
        }

        return natureOfCourseListModel!!

    }

    fun getGradeTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  gradeTypeListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 4 Grade Type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Grade Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==4){
                gradeTypeListModel.add(appObjectValue)
            }
        }

        return gradeTypeListModel!!

    }

    fun getSectorListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  sectorListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 11 Sector

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Sector Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==11){
                sectorListModel.add(appObjectValue)
            }
        }

        return sectorListModel!!

    }

    fun getOrganizationTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  organisationListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 8 Organization Type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Organization Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==8){
                organisationListModel.add(appObjectValue)
            }
        }

        return organisationListModel!!

    }

    /**
     * One of three disability lookups, each filtered by its own type id; an entry lands in at most
     * one of them since each has a single type id.
     */
    fun getDisabilitiesTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  disabilitiestypeListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 18 disabilities type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - disabilities type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==18){
                disabilitiestypeListModel.add(appObjectValue)
            }
        }

        return disabilitiestypeListModel!!

    }

    fun getAdditionalDisabilitiesTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  disabilitiesTypeListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 15 Additional disabilities type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Additional disabilities type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==15){
                disabilitiesTypeListModel.add(appObjectValue)
            }
        }

        return disabilitiesTypeListModel!!

    }

    fun getPartialDisabilitiesTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  disabilitiesTypeListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 16 Partial Disabilities type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Partial disabilities type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==16){
                disabilitiesTypeListModel.add(appObjectValue)
            }
        }

        return disabilitiesTypeListModel!!

    }

    /**
     * Returns entries in the master list's order, so any ordering of percentages comes from how
     * that list was loaded.
     */
    fun getDisabilitiesPercentageListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  disabilitiesPercentageListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 17 Disabilities Percentage

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - disabilities percentage Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==17){
                disabilitiesPercentageListModel.add(appObjectValue)
            }
        }

        return disabilitiesPercentageListModel!!

    }

    fun getKeyskillsListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  keyskillsListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 27 keyskills

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - Key skills Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==27){
                keyskillsListModel.add(appObjectValue)
            }
        }

        return keyskillsListModel!!

    }

    /**
     * Like the other filters, returns a fresh list that callers may modify without touching the
     * shared master list.
     */
    fun getUIDTypeListObjectFromAppObject(): ArrayList<AppObjectTypeModel>{

        var  uidtypeListModel: ArrayList<AppObjectTypeModel> = ArrayList<AppObjectTypeModel>()

        // appObjectTypeId = 5 UID Type

        //Step 1 - from Global all Object Array
        var allAppObjectManager = ConstantString.globalAllAppObjectTypeMasterValueList

        //Step 2 - get Objects of Type - UID Type Id
        for (appObjectValue in allAppObjectManager!!)
        {
            if(appObjectValue.appObjectTypeId ==5){
                uidtypeListModel.add(appObjectValue)
            }
        }

        return uidtypeListModel!!

    }

    /**
     * Parses a yyyy-MM-dd string as local midnight in the device time zone and returns epoch
     * milliseconds; "1999-07-16" gives the millisecond count of that local midnight.
     */
    fun getMilliseconds(date: String?): Long {
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of failing.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val mDate = sdf.parse(date)
            return mDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only after a ParseException, so 0 means unparseable input and cannot be told
        // apart from a date at the epoch itself.
        return 0
    }


    /**
     * Unlike hideKeyboard, this also drops focus from the view, so a focus listener set by
     * passEditViewFoucsChange on it fires as well.
     */
    fun closeSoftKeyboard(context: Context, v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
        v.clearFocus()
    }

    /**
     * Takes a one-based month, 1 for January through 12 for December; any other number, including
     * a zero-based Calendar.MONTH value of 0, returns "".
     */
    fun getMonthNameFromNumber(monthNo: Int): String
    {
        when(monthNo)
        {
            1 -> return "January"
            2 -> return "February"
            3 -> return "March"
            4 -> return "April"
            5 -> return "May"
            6 -> return "June"
            7 -> return "July"
            8 -> return "August"
            9 -> return "September"
            10 -> return "October"
            11 -> return "November"
            12 -> return "December"
            else -> return  ""
        }
    }


}
