/*
 * Drives one step of a job-seeker form for job preferences: four checkboxes, three text fields and
 * three wrapping chip lists for locations, sectors and key skills. On view creation it wires the
 * controls, starts a background fetch of a district list into a global, and prefills from the
 * globally held profile when it has job-preference data. A shared dialog fragment returns picks
 * through the send*Data callbacks; each keeps only the selected items in a temp list, and the
 * matching load method passes that list to the parent fragment and binds a new adapter. Remove
 * clicks from the adapters delete from the same lists by index and refresh the adapter.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedlocationadapter.JobSeekerProfileBuildPreferedLocationAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedlocationadapter.PreferedLocationAdepterOnClick
import det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedsectoradapter.JobSeekerProfilebuildPreferedSectorAdapter
import det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedsectoradapter.PreferedSectorAdepterOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentlocationlistdialog.LocationListDialogFragment
import det.anubandham.fragments.jobseekers.fragmentlocationlistdialog.SendLocationDataFromDialogToFragment
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel

import java.util.ArrayList

import org.json.JSONObject

class Step7JobSeekerFragment : Fragment(), SendLocationDataFromDialogToFragment, Step7JobseekerResponse,
    PreferedLocationAdepterOnClick, PreferedSectorAdepterOnClick {
    /**
     * Always cleared and refilled, never reassigned, so the adapter and the parent fragment
     * receive this same list object on every load.
     */
    var tempArrayPreferedLocation = ArrayList<DistrictListItem>()
    /**
     * Null until loadLocationData first runs, which is why the remove handler uses a safe call.
     */
    var adapterPreferedLocation: JobSeekerProfileBuildPreferedLocationAdapter? = null
    var tempArrayPreferedSector = ArrayList<AppObjectTypeModel>()
    var adapterPreferedSector: JobSeekerProfilebuildPreferedSectorAdapter? = null
    /**
     * Key skills reuse the sector adapter class; the third constructor argument (false here) tells
     * the two lists apart.
     */
    var tempArrayPreferedKeyskill = ArrayList<AppObjectTypeModel>()
    var adapterPreferedKeyskill: JobSeekerProfilebuildPreferedSectorAdapter? = null
    /**
     * Used only to map the district-list response in onDistrictListSuccess.
     */
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step7_job_seeker, container, false)
    }

    /**
     * Listeners are attached before the prefill, and the prefill sets the detail panel's
     * visibility itself. The district fetch is asynchronous, so the prefill does not wait for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideSoftKeyBoardForControl()
        callEventForControls()
        loadDistrictList()
        preFilledDataFromServer()
    }

    //Disable open softkeyboard for the control
    private fun hideSoftKeyBoardForControl() {
        // Keeps the keyboard closed so a tap only opens the nature-of-job popup menu set up in
        // callEventForControls.
        requireView().findViewById<EditText>(R.id.et_step7_jobpreference_desiredjobnature).showSoftInputOnFocus =
            false
    }


    private fun preFilledDataFromServer() {
        // Without a profile or job preference, nothing is prefilled: fields keep their layout
        // defaults and all three lists stay empty.
        if (ConstantString.globalUserFullProfileDetails?.userJobPreference != null) {
            val obj = ConstantString.globalUserFullProfileDetails?.userJobPreference!!
            requireView().findViewById<CheckBox>(R.id.checkBox_step7_desiredTorelocate).isChecked =
                obj.desiredToRelocate
            requireView().findViewById<CheckBox>(R.id.checkBox_step7_lookingfordeskjob).isChecked =
                obj.lookingforDeskJob
            requireView().findViewById<CheckBox>(R.id.checkBox_step7_iscurrentlylookingforjob).isChecked =
                obj.isCurrentlySeekingJob
            requireView().findViewById<CheckBox>(R.id.checkBox_step7_travelingjob).isChecked =
                obj.travellingJob
            // Shown via toString, so a non-text value appears in its string form.
            requireView().findViewById<EditText>(R.id.et_step7_jobpreference_availabletojoin)
                .setText(obj.availableToJoin.toString())
            requireView().findViewById<EditText>(R.id.et_step7_jobpreference_expected_salary)
                .setText(obj.expectedSalary)
            // A null job nature passes null to setText, which leaves the field empty.
            requireView().findViewById<EditText>(R.id.et_step7_jobpreference_desiredjobnature)
                .setText(obj.jobNature?.name)

            //Displaying the hidden portion of ui
            if (requireView().findViewById<CheckBox>(R.id.checkBox_step7_iscurrentlylookingforjob).isChecked) {
                // Setting isChecked in code does not fire the OnClickListener that normally
                // toggles this panel, so visibility is applied here directly.
                requireView().findViewById<LinearLayout>(R.id.llayout_step7_jobpreference_detail).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llayout_step7_jobpreference_detail).visibility =
                    View.GONE
            }

            //Location
            tempArrayPreferedLocation.clear()
            // The list is dereferenced with !!. If it is empty, loadLocationData is skipped, so
            // the parent is not called and the RecyclerView gets no adapter.
            if (obj.userPreferredLocations!!.size > 0) {
                for (data in obj.userPreferredLocations!!) {
                    // Flattens each nested districtMaster into a DistrictListItem, keeping the
                    // saved checked flag.
                    val tempObj = DistrictListItem(
                        data.districtMaster.code, data.districtMaster.id, data.districtMaster.isActive,
                        data.districtMaster.isDeleted, data.districtMaster.name,
                        data.districtMaster.stateId, data.checked
                    )
                    tempArrayPreferedLocation.add(tempObj)
                }
                loadLocationData()
            }

            //Sector
            tempArrayPreferedSector.clear()
            if (obj.userPreferredSectors!!.size > 0) {
                for (data in obj.userPreferredSectors!!) {
                    // Same flattening for sectors, from the nested sector object.
                    val tempObj = AppObjectTypeModel(
                        data.sector.appObjectTypeId, data.sector.applicationObjectType,
                        data.sector.id, data.sector.name, data.checked
                    )
                    tempArrayPreferedSector.add(tempObj)
                }
                loadSectorData()
            }

            //Key skills
            tempArrayPreferedKeyskill.clear()
            if (obj.userPreferredKeySkills!!.size > 0) {
                for (data in obj.userPreferredKeySkills!!) {
                    // Same flattening for key skills, from the nested keySkills object.
                    val tempObj = AppObjectTypeModel(
                        data.keySkills.appObjectTypeId, data.keySkills.applicationObjectType,
                        data.keySkills.id, data.keySkills.name, data.checked
                    )
                    tempArrayPreferedKeyskill.add(tempObj)
                }
                loadKeySkill()
            }

        }
    }

    private fun loadDistrictList() {
        // Runs on a background thread. requireContext is read inside the task, so the fragment
        // must still be attached when it runs.
        AsyncTask.execute {
            var url = WebServiceFunction.URLGetDistrictFromStateID
            // The template interpolates the literal 2, appending "id=2", so the base URL must
            // already end where a query parameter can follow.
            url += "id=${2}"
            // The worker gets this fragment as its Step7JobseekerResponse and reports back through
            // onDistrictListSuccess or onDistrictListFailed.
            Step7JobSeekerWorker(this).getDistrictListFromServer(url, this.requireContext())
        }
    }


    private fun callEventForControls() {
        // A new popup is built on every tap. The option list is dereferenced with !! and read
        // afresh each time.
        requireView().findViewById<EditText>(R.id.et_step7_jobpreference_desiredjobnature).setOnClickListener {
            val simpleDialogue =
                PopupMenu(requireContext(), requireView().findViewById(R.id.et_step7_jobpreference_desiredjobnature))
            val modelList: ArrayList<AppObjectTypeModel> =
                CommonFunction().getNatureOfCourseListObjectFromAppObject()!!

            for (obj in modelList) {
                // Only each model's name is added, so only the title text reaches the field; equal
                // names appear as separate entries.
                simpleDialogue.menu.add(obj.name)
            }

            simpleDialogue.setOnMenuItemClickListener { item ->
                requireView().findViewById<EditText>(R.id.et_step7_jobpreference_desiredjobnature)
                    .setText(item.title)
                // Returns false to report the click as not consumed; the field text is already set
                // by then.
                false

            }
            simpleDialogue.show()
        }

        requireView().findViewById<Button>(R.id.btn_step7_jobpreference_selectlocation).setOnClickListener {
            // One dialog class serves all three pickers; its isCameFrom* flags choose the list.
            // Location sets only the first flag, sector clears location, and key skills clears
            // both others. Results come back through sendLocationData, sendSectorData or
            // sendKeyskillsData.
            val dialogFragment = LocationListDialogFragment(this)
            dialogFragment.isCameFromLocation = true
            dialogFragment.setTargetFragment(this, 1)
            // All three pickers use the same tag and request code 1 on the parent fragment
            // manager.
            dialogFragment.show(parentFragmentManager, "LocationListDialogFragment")
        }


        requireView().findViewById<Button>(R.id.btn_step7_jobpreference_selectsector).setOnClickListener {
            val dialogFragment = LocationListDialogFragment(this)
            dialogFragment.isCameFromLocation = false
            dialogFragment.isCameFromSector = true
            dialogFragment.setTargetFragment(this, 1)
            dialogFragment.show(parentFragmentManager, "LocationListDialogFragment")
        }

        requireView().findViewById<Button>(R.id.btn_step7_jobpreference_selectkeyskill).setOnClickListener {
            val dialogFragment = LocationListDialogFragment(this)
            dialogFragment.isCameFromLocation = false
            dialogFragment.isCameFromSector = false
            dialogFragment.isCameFromKeySkills = true
            dialogFragment.setTargetFragment(this, 1)
            dialogFragment.show(parentFragmentManager, "LocationListDialogFragment")
        }

        //Show or hide the job preference details
        requireView().findViewById<CheckBox>(R.id.checkBox_step7_iscurrentlylookingforjob).setOnClickListener {
            // Runs after the tap has toggled the box, so isChecked is already the new state.
            if (requireView().findViewById<CheckBox>(R.id.checkBox_step7_iscurrentlylookingforjob).isChecked) {
                requireView().findViewById<LinearLayout>(R.id.llayout_step7_jobpreference_detail).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llayout_step7_jobpreference_detail).visibility =
                    View.GONE
            }
        }

    }

    //On locatino list dialogue select the location and sent over back
    override fun sendLocationData(selectedLocationList: ArrayList<DistrictListItem>) {
        println(" Select location :" + selectedLocationList.get(0).name)
        println(" Selected Location Count : " + selectedLocationList.size)

        // The previous selection is dropped entirely: the dialog's result replaces it rather than
        // adding to it.
        tempArrayPreferedLocation.clear()

        // Only flagged items are kept. If the dialog returns 5 districts with 2 marked
        // locationIsSelected, the list ends with those 2.
        for (data in selectedLocationList) {
            if (data.locationIsSelected)
                tempArrayPreferedLocation.add(data)
        }

        loadLocationData()
    }

    /**
     * Requires the parent fragment to be a RegisterJobseekerMain, or the cast throws. A new layout
     * manager and adapter are built on each call instead of notifying the old adapter.
     */
    fun loadLocationData() {
        (parentFragment as RegisterJobseekerMain).onPreferedLocationSelected(tempArrayPreferedLocation)

        // ROW with FLEX_START lays chips out left to right from the start edge.
        val layoutManager = FlexboxLayoutManager(this.requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_location)
            .setLayoutManager(layoutManager)

        adapterPreferedLocation =
            JobSeekerProfileBuildPreferedLocationAdapter(tempArrayPreferedLocation, this)

        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_location)
            .adapter = adapterPreferedLocation
    }

    //On sector list dialogue select the sector and sent over back
    override fun sendSectorData(selectedSectorList: ArrayList<AppObjectTypeModel>) {
        // Same replace-and-filter as locations, using isSelected.
        tempArrayPreferedSector.clear()
        for (data in selectedSectorList) {
            if (data.isSelected)
                tempArrayPreferedSector.add(data)
        }
        loadSectorData()
    }

    fun loadSectorData() {
        (parentFragment as RegisterJobseekerMain).onSectorsSelected(tempArrayPreferedSector)

        val layoutManager = FlexboxLayoutManager(this.requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_sector)
            .setLayoutManager(layoutManager)

        // The true argument, versus false in loadKeySkill, is the only difference between the
        // sector and key-skill adapters.
        adapterPreferedSector =
            JobSeekerProfilebuildPreferedSectorAdapter(tempArrayPreferedSector, this, true)

        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_sector)
            .adapter = adapterPreferedSector
    }


    //On keyskill list dialogue select the keyskills and sent over back
    override fun sendKeyskillsData(selectedSectorList: ArrayList<AppObjectTypeModel>) {
        // Replaces the key-skill selection with only the items whose isSelected is true.
        tempArrayPreferedKeyskill.clear()
        for (data in selectedSectorList) {
            if (data.isSelected)
                tempArrayPreferedKeyskill.add(data)
        }
        loadKeySkill()
    }

    fun loadKeySkill() {
        (parentFragment as RegisterJobseekerMain).onKeyskillSelected(tempArrayPreferedKeyskill)

        // Same Flexbox row setup as the other two lists, applied to the key-skills RecyclerView.
        val layoutManager = FlexboxLayoutManager(this.requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_keyskills)
            .setLayoutManager(layoutManager)

        adapterPreferedKeyskill =
            JobSeekerProfilebuildPreferedSectorAdapter(tempArrayPreferedKeyskill, this, false)

        requireView().findViewById<RecyclerView>(R.id.recyclerView_step7_jobpreference_keyskills)
            .adapter = adapterPreferedKeyskill
    }

    //Response from web service
    //On District list success
    override fun onDistrictListSuccess(response: JSONObject) {
        println(response)
        // The org.json response is turned back into a string and reparsed as a Gson JsonObject so
        // Gson can map it to DistrictListModel.
        val jsonObject = JsonParser().parse(response.toString()) as JsonObject
        // Overwrites any district list stored earlier in the global.
        ConstantString.globalDistrictList = gson.fromJson(jsonObject, DistrictListModel::class.java)
    }

    //On District list failure
    override fun onDistrictListFailed(response: JSONObject) {
        // Failure is only printed; the global district list keeps its previous value.
        println(response)
    }


    fun sendAllDataToServer() {
        println("Added for test")
    }

    override fun onPreferedLocationRemoveClick(item: DistrictListItem, index: Int) {
        // Removes by adapter position from the list the adapter holds, then redraws. Unlike the
        // load methods, no parent call is made here.
        tempArrayPreferedLocation.removeAt(index)
        adapterPreferedLocation?.notifyDataSetChanged()
    }

    override fun onPreferedSectorRemoveClick(item: AppObjectTypeModel, index: Int, isCameFromSector: Boolean) {
        // The flag picks the list: true removes a sector, false a key skill, each refreshing only
        // its own adapter.
        if (isCameFromSector) {
            tempArrayPreferedSector.removeAt(index)
            adapterPreferedSector?.notifyDataSetChanged()
        } else {
            tempArrayPreferedKeyskill.removeAt(index)
            adapterPreferedKeyskill?.notifyDataSetChanged()
        }

    }


}
