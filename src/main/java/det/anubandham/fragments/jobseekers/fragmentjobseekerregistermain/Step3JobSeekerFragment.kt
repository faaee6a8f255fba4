/*
 * Runs the communication-address step of jobseeker registration. It fills the address fields from
 * the globally held full profile, locks most of them, and turns the state, taluka and city fields
 * into popup pickers fed by shared global lists. Loading runs as a chain: a successful state-list
 * request starts the taluka request for the profile's district, and picking a taluka starts the
 * village request that fills the city picker. One progress dialog is opened before each request
 * and closed in the matching success or failure callback.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import det.anubandham.R
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.models.StateModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.City
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.Taluka
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the response interface so that each Step3JobseekerWorker created with this fragment
 * sends its results to the callbacks below.
 */
class Step3JobSeekerFragment : Fragment(),Step3JobseekerResponse{

    /**
     * One dialog wrapper is reused for every request. Each load method shows it, and the matching
     * callback or offline branch dismisses it.
     */
    var progressbar=CustomProgressBar()
    /**
     * Shared parser that maps each element of a response array into a model class.
     */
    var gson= Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_step3_job_seeker,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helpers find their fields through the view, so they run only once it exists.
        // Prefilling comes before the edit-profile check, which then disables every field,
        // including city, which the earlier lock leaves open.
        hideSoftKeyBoardForControl()
        callEventForControls()
        prefillDataFromServer()
        // Starts the request chain. The taluka list is fetched only after the state list succeeds.
        loadStateDataFromServer()

        checkEditProfileDetails()

    }


    /**
     * Locks the address lines, district and pincode, which are filled from the profile. City stays
     * enabled so a village can still be picked.
     */
    private fun diablePrefilledDataFromCAF(){
        view!!.findViewById<EditText>(R.id.et_step3_ca_address1).isEnabled = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_address2).isEnabled = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_address3).isEnabled = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_district).isEnabled = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_city).isEnabled = true
        view!!.findViewById<EditText>(R.id.et_step3_ca_pincode).isEnabled = false
    }

    /**
     * When the parent fragment reports it was opened from edit profile, every et_step3_ca_ field
     * is disabled. A disabled EditText delivers no clicks, so the state, taluka and city pickers
     * cannot open either. The cast throws if the parent is not RegisterJobseekerMain.
     */
    private fun checkEditProfileDetails(){
        println((parentFragment as RegisterJobseekerMain).isCameFromEditProfile)

        if((parentFragment as RegisterJobseekerMain).isCameFromEditProfile)
        {
            view!!.findViewById<EditText>(R.id.et_step3_ca_address1).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_address2).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_address3).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_district).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_city).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_pincode).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).isEnabled = false
            view!!.findViewById<EditText>(R.id.et_step3_ca_state).isEnabled = false

        }
    }

    private fun prefillDataFromServer(){
        if(ConstantString.globalUserFullProfileDetails!!.userCommunication.address1.toString().length > 0){
            view!!.findViewById<EditText>(R.id.et_step3_ca_address1).setText(ConstantString.globalUserFullProfileDetails!!.userCommunication.address1.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_address1).setText("")
        }
        // Address lines 2 and 3 are locked like line 1 and sent back from these fields, so they are filled too.
        view!!.findViewById<EditText>(R.id.et_step3_ca_address2).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.address2 ?: "")
        view!!.findViewById<EditText>(R.id.et_step3_ca_address3).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.address3 ?: "")

        // orEmpty turns a missing district or name into an empty string, so the length test sends
        // both the null case and the blank case to the else branch.
        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.district?.name?.toString().orEmpty().length > 0){
            view!!.findViewById<EditText>(R.id.et_step3_ca_district).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.district?.name.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_district).setText("")
        }

        // City and taluka are tested for the presence of the object, not of its name.
        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.cityMaster != null){
            view!!.findViewById<EditText>(R.id.et_step3_ca_city).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.cityMaster?.name.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_city).setText("")
        }

        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.pincode?.toString().orEmpty().length > 0){
            view!!.findViewById<EditText>(R.id.et_step3_ca_pincode).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.pincode.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_pincode).setText("")
        }

        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.states?.name?.toString().orEmpty().length > 0){
            view!!.findViewById<EditText>(R.id.et_step3_ca_state).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.states?.name.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_state).setText("")
        }

        if(ConstantString.globalUserFullProfileDetails?.userCommunication?.taluka != null){
            view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).setText(ConstantString.globalUserFullProfileDetails?.userCommunication?.taluka?.name.toString())
        }
        else{
            view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).setText("")
        }
    }

    /**
     * Fields filled from popup menus never raise the soft keyboard when focused. Both the
     * et_step3_ca_ and et_step3_pa_ sets are covered.
     */
    private fun hideSoftKeyBoardForControl(){
        view!!.findViewById<EditText>(R.id.et_step3_ca_state).showSoftInputOnFocus = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_district).showSoftInputOnFocus = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).showSoftInputOnFocus = false
        view!!.findViewById<EditText>(R.id.et_step3_ca_city).showSoftInputOnFocus = false

        view!!.findViewById<EditText>(R.id.et_step3_pa_state).showSoftInputOnFocus = false
        view!!.findViewById<EditText>(R.id.et_step3_pa_district).showSoftInputOnFocus = false
        view!!.findViewById<EditText>(R.id.et_step3_pa_subdistrict_taluka).showSoftInputOnFocus = false

        // This also locks the profile-filled fields, so the lock is in place before prefilling and
        // before the edit-profile check.
        diablePrefilledDataFromCAF()
    }

    private fun callEventForControls(){
        view!!.findViewById<EditText>(R.id.et_step3_ca_state).setOnClickListener {
            // The state menu opens only when the state list has entries. The taluka and city menus
            // below open even when their lists are empty.
            if(ConstantString.globalStateModelList.size > 0){
                var popupMenu=PopupMenu(requireContext(),view!!.findViewById<EditText>(R.id.et_step3_ca_state))
                ConstantString.globalStateModelList.forEach {
                    // Menu items carry only names, so a selection is later matched back to its
                    // model by name.
                    popupMenu.menu.add(it.name)
                }
                popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
                    view!!.findViewById<EditText>(R.id.et_step3_ca_state).setText(item!!.title)
                    false
                }

                popupMenu.show()
            }
        }

        view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).setOnClickListener {
            var popupMenu=PopupMenu(requireContext(),view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka))
            ConstantString.globalTalukaModelList.forEach {
                popupMenu.menu.add(it.name)
            }
            popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
                view!!.findViewById<EditText>(R.id.et_step3_ca_subdistrict_taluka).setText(item!!.title)

                // Choosing a taluka at once fetches its villages, which replace the list the city
                // picker reads.
                loadVillageList(item.title.toString())
                false
            }

            popupMenu.show()
        }

        view!!.findViewById<EditText>(R.id.et_step3_ca_city).setOnClickListener {
            var popupMenu=PopupMenu(requireContext(),view!!.findViewById<EditText>(R.id.et_step3_ca_city))
            ConstantString.globalVillageModelList.forEach {
                popupMenu.menu.add(it.name)
            }
            popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
                view!!.findViewById<EditText>(R.id.et_step3_ca_city).setText(item!!.title)
                false
            }

            popupMenu.show()
        }


    }

    /**
     * Shows the dialog first. When offline, it closes the dialog and shows a toast; otherwise the
     * worker reports to onStateListSuccess or onStateListFailed.
     */
    private fun loadStateDataFromServer(){
        progressbar.show(requireContext(),getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()){
            Step3JobseekerWorker(this).getStateListFromServer(WebServiceFunction.URLStateList)
        }
        else{
            progressbar.dialog!!.dismiss()
            Toast.makeText(requireContext(),resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadSubDistrictFromServer(){
        progressbar.show(requireContext(),getString(R.string.msg_please_wait))

        if(CommonFunction().isOnline()){
            // districtId comes from the profile and is force-unwrapped. A value of zero or less
            // closes the dialog without making a request. For districtId 7 the URL is
            // URLGetTalukasByDistrict + "?id=7".
            if(ConstantString.globalUserFullProfileDetails?.userCommunication?.districtId!! > 0){
                Step3JobseekerWorker(this).getTalukaListFromDistrictServer((WebServiceFunction.URLGetTalukasByDistrict + "?id=" + ConstantString.globalUserFullProfileDetails?.userCommunication?.districtId ))
            }
            else{
                progressbar.dialog!!.dismiss()
            }
        }
        else{
            progressbar.dialog!!.dismiss()
            Toast.makeText(requireContext(),resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadVillageList(talukaString:String){

        var talukaId=0
        // Resolves the chosen name to an id by scanning the whole list. If several entries share
        // the name, the last one wins; with no match the id stays 0.
        ConstantString.globalTalukaModelList.forEach {
            if(it.name == talukaString){
                talukaId=it.id
            }
        }

        progressbar.show(requireContext(),getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()){
            if(talukaId > 0){
                // The id is appended after "id=" with no "?" added. For example, talukaId 12 gives
                // urlGetVillageFromTaluka + "id=12".
                Step3JobseekerWorker(this).getVillageListFromTalukaServer((WebServiceFunction.urlGetVillageFromTaluka + "id=" + talukaId ))
            }
        }
        else{
            progressbar.dialog!!.dismiss()
            Toast.makeText(requireContext(),resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
        }
    }

    @Throws(JSONException::class)
    override fun onStateListSuccess(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        ConstantString.globalStateModelList.clear()
        // The payload is the JSONArray under "response". Each element is turned back into a JSON
        // string and parsed by Gson into a StateModel. A missing key, or a value that is not an
        // array, makes get or the cast fail.
        for(i in 0 until (response.get("response") as JSONArray).length()){
            var stateModel=gson.fromJson(CommonFunction().convertToJsonString((response.get("response") as JSONArray).getJSONObject(i)), StateModel::class.java)
            // States are appended to the shared global list, which is cleared first so each load
            // replaces what was there.
            ConstantString.globalStateModelList.add(stateModel)
        }

        // Because of this chaining, the taluka request starts only after the states have arrived
        // and the dialog has been dismissed.
        loadSubDistrictFromServer()
        println("7")
    }

    /**
     * Failure only closes the dialog. The state list keeps its earlier contents, and no taluka
     * request is made.
     */
    override fun onStateListFailed(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        println("8")
    }

    @Throws(JSONException::class)
    override fun onTalukaListSuccess(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        // Talukas are appended without clearing the shared list first, unlike states and villages,
        // so each successful load adds to whatever the list already holds.
        for(i in 0 until (response.get("response") as JSONArray).length()){
            var talukaModel=gson.fromJson(CommonFunction().convertToJsonString((response.get("response") as JSONArray).getJSONObject(i)), Taluka::class.java)
            ConstantString.globalTalukaModelList.add(talukaModel)
        }
        println("9")
    }

    /**
     * Closes the dialog; the taluka picker keeps whatever the list already held.
     */
    override fun onTalukaListFailed(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        println("10")
    }

    @Throws(JSONException::class)
    override fun onVillageListSuccess(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        println(response.toString())
        // Clearing first means the city picker offers only the villages from the most recent
        // taluka choice.
        ConstantString.globalVillageModelList.clear()
        for(i in 0 until (response.get("response") as JSONArray).length()){
            var cityModel=gson.fromJson(CommonFunction().convertToJsonString((response.get("response") as JSONArray).getJSONObject(i)), City::class.java)
            ConstantString.globalVillageModelList.add(cityModel)
        }
        println("11")
    }

    /**
     * On failure the village list is not cleared, so the city picker still shows the previous
     * taluka's villages.
     */
    override fun onVillageListFailed(response: JSONObject) {
        progressbar.dialog!!.dismiss()
        println("12")
    }


}
