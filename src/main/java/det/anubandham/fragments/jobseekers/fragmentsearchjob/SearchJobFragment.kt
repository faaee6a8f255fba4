/*
 * Drives a job-search form in which each criterion is picked from a popup menu. The picked name is
 * shown in a TextView, and the matching id and name are copied into searchJobTempModel, which the
 * search button hands to JobListFragment. Options come from shared ConstantString globals or from
 * fields filled by SearchJobFragmentWorker callbacks, so some popups depend on an earlier pick:
 * sector loads functional areas, education loads levels, and a level loads specializations. View
 * creation starts a chain in which a successful district response triggers the education master
 * request. Loaders that show the shared progressbar rely on the response callbacks to dismiss its
 * dialog.
 */
package det.anubandham.fragments.jobseekers.fragmentsearchjob

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjoblist.JobListFragment
import det.anubandham.models.SearchJobTempModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel
import det.anubandham.models.commonmodels.educationmastermodel.EducationMasterResponseModel
import det.anubandham.models.commonmodels.sectorfunctionalarea.FunctionalAreaFromSectorModel
import det.anubandham.models.commonmodels.specializationmajoritymodel.SpecializationAndMajorityResponseModel
import det.anubandham.models.jobseekersmodels.educationbyEducationLevel.EducationByEducationLevelRequestResponseModel

import org.json.JSONObject

/**
 * Implements SearchJobFragmentResponse so that the SearchJobFragmentWorker built with this in each
 * loader can report back through the Success and Failed methods below.
 */
class SearchJobFragment : Fragment(), SearchJobFragmentResponse {
    /**
     * Holds the id of the last matched education or education-level pick. loadEducation and
     * loadSpecialization overwrite it and send it with their requests, and the specialization
     * popup lists only entries whose educationMasterId equals it. It stays 0 until a name matches.
     */
    var getEducationID: Int = 0
    /**
     * Stays null until the functional-area request succeeds; while it is null, the categories
     * popup shows the select-sector alert instead.
     */
    var functionalAreaFromSectorModel: FunctionalAreaFromSectorModel? = null
    /**
     * Stays null until specializations arrive; while it is null, the specialization popup shows an
     * alert.
     */
    var specializationAndMajorityResponseModel: SpecializationAndMajorityResponseModel? = null
    private var thumbView: View? = null
    /**
     * A single instance shared by loadFunctionalArea, loadEducation and loadSpecialization; the
     * callbacks close it through its dialog field.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var gson = Gson()
    /**
     * Collects the chosen ids and names, and prerequisites replaces it on each view creation.
     */
    var searchJobTempModel: SearchJobTempModel =  SearchJobTempModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_job, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Besides wiring the back image, prerequisites starts the district request, whose success
        // chains into the education master request.
        prerequisites()
        controlEvents()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_search_job_back).setOnClickListener(View.OnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        })
        loadDistrict()
        // Resetting here clears picks made before the view was destroyed, such as when the user
        // returns from JobListFragment on the back stack, so the model matches the freshly
        // inflated empty fields.
        searchJobTempModel =  SearchJobTempModel()
    }


    private fun controlEvents() {
        // Sector options are the master-list entries whose appObjectTypeId is 11; a pick fills the
        // sector field and requests that sector's functional areas.
        requireView().findViewById<LinearLayout>(R.id.llayout_search_job_sector).setOnClickListener {
            val myMenu = PopupMenu(
                requireContext(),
                requireView().findViewById<LinearLayout>(R.id.llayout_search_job_sector)
            )
            for (item in ConstantString.globalAllAppObjectTypeMasterValueList) {
                if (item?.appObjectTypeId == 11) {
                    myMenu.menu.add(item!!.name.toString())
                }
            }
            // menu.add(title) gives every item id 0, so the printed id is only logged. All later
            // lookups match entries by title instead.
            myMenu.setOnMenuItemClickListener { item ->
                val id: Int = item.getItemId()
                println(id)
                loadSectorFunctionalArea(item.title.toString())
                false
            }
            myMenu.show()
        }
        requireView().findViewById<LinearLayout>(R.id.llayout_search_job_categories)
            .setOnClickListener {
                // Both a null model and an empty response list end in an alert; the popup opens
                // only once at least one functional area has loaded.
                if (functionalAreaFromSectorModel != null) {
                    if (functionalAreaFromSectorModel?.response?.size!! > 0) {

                        val myMenu = PopupMenu(
                            requireContext(),
                            requireView().findViewById<LinearLayout>(R.id.llayout_search_job_categories)
                        )
                        for (item in functionalAreaFromSectorModel!!.response) {
                            myMenu.menu.add(item?.name.toString())
                        }
                        myMenu.setOnMenuItemClickListener { item ->
                            loadSectorFunctionalAreaToControl(item.title.toString())
                            false
                        }
                        myMenu.show()
                    } else {
                        CommonFunction().callAlertDialog(
                            requireContext(),
                            this.getString(R.string.app_full),
                            this.getString(R.string.msgFunctionalAreaNotFound)
                        )
                    }
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        this.getString(R.string.app_full),
                        this.getString(R.string.msgSelectSector)
                    )
                }

            }
        // Nature-of-job options are the entries with appObjectTypeId 1007, and
        // loadNatureOfJobToControl searches the same type.
        requireView().findViewById<LinearLayout>(R.id.llayout_search_job_nature_of_job)
            .setOnClickListener {

                val myMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById<LinearLayout>(R.id.llayout_search_job_nature_of_job)
                )
                for (item in ConstantString.globalAllAppObjectTypeMasterValueList) {
                    if (item?.appObjectTypeId == 1007)
                        myMenu.menu.add(item!!.name.toString())
                }
                myMenu.setOnMenuItemClickListener { item ->
                    val id: Int = item.getItemId()
                    println(id)
                    loadNatureOfJobToControl(item.title.toString())
                    false
                }

                myMenu.show()
            }
        requireView().findViewById<LinearLayout>(R.id.llayout_search_district).setOnClickListener {
            // globalDistrictList is set only by onDistrictListRequestResponseSuccess, so the alert
            // shows until that request has succeeded.
            if (ConstantString.globalDistrictList != null) {
                val myMenu = PopupMenu(
                    requireContext(), requireView().findViewById<LinearLayout>(
                        R.id.llayout_search_district
                    )
                )
                for (item in ConstantString.globalDistrictList?.response!!) {
                    myMenu.getMenu().add(item?.name.toString())
                }
                myMenu.setOnMenuItemClickListener { item ->
                    val id = item.itemId
                    println(id)
                    loadDistrictToControl(item.title.toString())
                    false
                }
                myMenu.show()
            } else {
                CommonFunction().callAlertDialog(
                    requireContext(),
                    this.getString(R.string.app_full),
                    this.getString(R.string.msgDistrictListEmpty)
                )
            }
        }

        // The guard checks globalEducationMaster, while the options themselves come from the
        // master-list entries with appObjectTypeId 2.
        requireView().findViewById<LinearLayout>(R.id.llayout_search_education_master)
            .setOnClickListener {
                if (ConstantString.globalEducationMaster != null) {
                    val myMenu = PopupMenu(
                        requireContext(), requireView().findViewById(
                            R.id.llayout_search_education_master
                        )
                    )
                    for (item in ConstantString.globalAllAppObjectTypeMasterValueList) {
                        if (item?.appObjectTypeId == 2)
                            myMenu.getMenu().add(item!!.name.toString())
                    }
                    myMenu.setOnMenuItemClickListener { item ->
                        val id = item.itemId
                        println(id)
                        loadEducation(item.title.toString())
                        false
                    }
                    myMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        this.getString(R.string.app_full),
                        this.getString(R.string.msgEducationMasterListEmpty)
                    )
                }
            }
        // Levels are stored by onEducationAreaListRequestResponseSuccess after an education pick;
        // a failed level request nulls the global, which leads to this alert.
        requireView().findViewById<LinearLayout>(R.id.llayout_search_key_educaation)
            .setOnClickListener {
                if (ConstantString.globalEducationLevel != null) {
                    val myMenu = PopupMenu(
                        requireContext(), requireView().findViewById(
                            R.id.llayout_search_key_educaation
                        )
                    )
                    for (item in ConstantString.globalEducationLevel!!.response) {
                        myMenu.menu.add(item!!.name.toString())
                    }
                    myMenu.setOnMenuItemClickListener { item ->
                        val id = item.itemId
                        println(id)
                        loadSpecialization(item.title.toString())
                        false
                    }
                    myMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        this.getString(R.string.app_full),
                        this.getString(R.string.msgEducationMasterListEmpty)
                    )
                }
            }
        // Only specializations whose educationMasterId equals getEducationID are added, so the
        // menu can be empty when none match.
        requireView().findViewById<LinearLayout>(R.id.llayout_search_specialization_majority)
            .setOnClickListener {
                if (specializationAndMajorityResponseModel != null) {
                    val myMenu = PopupMenu(
                        requireContext(), requireView().findViewById(
                            R.id.llayout_search_specialization_majority
                        )
                    )
                    for (item in specializationAndMajorityResponseModel!!.response) {
                        if (getEducationID == item?.educationMasterId) {
                            myMenu.menu.add(item?.name.toString())
                        }
                    }
                    myMenu.setOnMenuItemClickListener { item ->
                        val id = item.itemId
                        println(id)
                        loadSpecializationToControl(item.title.toString())
                        false
                    }
                    myMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        this.getString(R.string.app_full),
                        this.getString(R.string.msgSpecializationMasterListEmpty)
                    )
                }
            }

        // Hands the current searchJobTempModel to JobListFragment, replaces the R.id.main
        // container and adds the transaction to the back stack, so back returns here.
        requireView().findViewById<Button>(R.id.btn_search_job_search)
            .setOnClickListener {
                var fragment = JobListFragment()
                fragment.searchJobTempModel = searchJobTempModel
                println(fragment.searchJobTempModel?.toString())
                // If no fragment manager is available, the safe calls skip the navigation.
                val fragmentManager = getFragmentManager()
                val transaction = fragmentManager?.beginTransaction()
                transaction?.replace(R.id.main, fragment)?.addToBackStack("JobListFragment")?.commit()
            }
    }

    /**
     * Copies the id and name of the loaded functional area whose name equals the picked title. If
     * names repeat, the last match wins; if none match, the previous values stay.
     */
    private fun loadSectorFunctionalAreaToControl(item: String) {
        requireView().findViewById<TextView>(R.id.tv_search_categories).setText(item)
        for (data in functionalAreaFromSectorModel!!.response) {
            if (data?.name == item) {
                searchJobTempModel?.functionalAreaID = data?.id!!
                searchJobTempModel?.functionalAreaName = data?.name!!
            }
        }

    }

    /**
     * Searches only type 1007 entries, so a same-named entry of another type cannot set
     * natureOfJobID; the last match wins.
     */
    private fun loadNatureOfJobToControl(item: String) {
        requireView().findViewById<TextView>(R.id.tv_search_nature_of_job).setText(item)
        for (model in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (model?.appObjectTypeId == 1007) {
                if (model!!.name == item) {
                    searchJobTempModel.natureOfJobID = model.id!!
                    searchJobTempModel.natureOfJobName = model.name
                }
            }
        }
    }

    /**
     * A null item clears the shown text and resets districtID to 0 and districtName to an empty
     * string. Otherwise the last district whose name matches is copied.
     */
    private fun loadDistrictToControl(item: String?) {
        if (item != null) {
            requireView().findViewById<TextView>(R.id.tv_search_district).setText(item)
            for (data in ConstantString.globalDistrictList!!.response) {
                if (data?.name == item) {
                    searchJobTempModel?.districtID = data.id
                    searchJobTempModel?.districtName = data.name
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_search_district).setText("")
            searchJobTempModel?.districtID = 0
            searchJobTempModel?.districtName = ""

        }

    }

    /**
     * Searches the whole response rather than only the filtered entries, so a same-named
     * specialization under another educationMasterId can also match; the last match wins.
     */
    private fun loadSpecializationToControl(item: String) {
        requireView().findViewById<TextView>(R.id.tv_search_specialization_majority)
            .setText(item.toString())
        for (data in specializationAndMajorityResponseModel!!.response) {
            if (data?.name == item) {
                searchJobTempModel?.specializationID = data.id
                searchJobTempModel?.specializationName = data.name
            }
        }
    }

    /**
     * First step of the startup chain; its success callback stores the districts and then starts
     * loadEducationMaster.
     */
    private fun loadDistrict() {
        if (CommonFunction().isOnline()) {
            SearchJobFragmentWorker(this).getDistrictList(
                WebServiceFunction.URLGetDistrictList
            )
        } else {
            // Posting to the main looper lets the toast show even when the caller is not on the
            // main thread.
            val mainHandler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                Toast.makeText(
                    context,
                    this.resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
            mainHandler.post(runnable)
        }
    }

    /**
     * onDistrictListRequestResponseSuccess calls this inside AsyncTask.execute, off the main
     * thread, so the offline toast is posted to the main looper because a Toast needs a looper
     * thread.
     */
    private fun loadEducationMaster() {
        if (CommonFunction().isOnline()) {
            SearchJobFragmentWorker(this).getEducationMasterList(
                WebServiceFunction.URLGetEducationMaster
            )
        } else {
            val mainHandler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                Toast.makeText(
                    context,
                    this.resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
            mainHandler.post(runnable)
        }
    }

    private fun loadSectorFunctionalArea(item: String) {
        // The text is set only while tv_search_sector is visible; the lookup below reads whatever
        // the field shows, so a hidden field keeps matching its earlier text.
        if (requireView().findViewById<TextView>(R.id.tv_search_sector) != null) {
            if (requireView().findViewById<TextView>(R.id.tv_search_sector).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_search_sector).setText(item)
            }
        }
        // The loop variable shadows the parameter. The match spans every master-list entry
        // whatever its type, and the last entry whose name equals the shown text sets sectorID and
        // sectorName.
        for (item in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (item?.name == requireView().findViewById<TextView>(R.id.tv_search_sector).text) {
                searchJobTempModel.sectorID = item.id!!
                searchJobTempModel.sectorName = item.name.toString()
            }
        }
        // The categories popup lists the functional areas of the sector picked here.
        searchJobTempModel.sectorID?.let { loadFunctionalArea(it) }
    }

    /**
     * Called from a menu click on the main thread, so the offline toast is shown directly. When
     * online, the wait dialog opens before the worker call, and the functional-area callbacks
     * dismiss it.
     */
    private fun loadFunctionalArea(getSectorID: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, this.getString(R.string.msg_please_wait))

            SearchJobFragmentWorker(this).getSectorFunctionalAreaBySectorID(
                WebServiceFunction.URLGETSectorFunctionalAreaBySector,
                getSectorID, requireContext()
            )
        } else {
            Toast.makeText(
                context,
                this.resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Matches the picked name against every master-list entry and stores the match in
     * getEducationID and the model, then requests levels for that id. With no match, the previous
     * getEducationID is sent.
     */
    private fun loadEducation(item: String) {
        requireView().findViewById<TextView>(R.id.tv_search_education_master).text = item
        for (item in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (item!!.name == requireView().findViewById<TextView>(R.id.tv_search_education_master).text) {
                this.getEducationID = item.id!!
                searchJobTempModel.educationID = item.id
                searchJobTempModel.educationName = item.name
            }
        }
        if (CommonFunction().isOnline()) {
            progressbar.show(context, this.getString(R.string.msg_please_wait))
            SearchJobFragmentWorker(this).getEducationAreaByLevelID(
                WebServiceFunction.URLGETEducationByEducationLevel,
                requireContext(), getEducationID
            )

        } else {
            Toast.makeText(
                context,
                this.resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * getEducationMasterID holds the picked level's display name. The matching level id overwrites
     * getEducationID, which is sent with the specialization request and is also used by the
     * specialization popup's filter.
     */
    private fun loadSpecialization(getEducationMasterID: String) {
        requireView().findViewById<TextView>(R.id.tv_search_key_educaation).setText(getEducationMasterID)
        for (item in ConstantString.globalEducationLevel!!.response) {
            if (item!!.name == requireView().findViewById<TextView>(R.id.tv_search_key_educaation).text) {
                this.getEducationID = item.id
                searchJobTempModel.educationLevelID = item.id
                searchJobTempModel.educationLevelName = item.name
            }
        }
        if (CommonFunction().isOnline()) {
            progressbar.show(context, this.getString(R.string.msg_please_wait))
            SearchJobFragmentWorker(this).getSpecializationMasterList(
                WebServiceFunction.URLGETSpecializationFromEducation,
                requireContext(), getEducationID
            )

        } else {
            Toast.makeText(
                context,
                this.resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Closes the dialog opened by loadFunctionalArea. It then round-trips the org.json object
     * through its string into a Gson JsonObject and maps that to the model the categories popup
     * reads.
     */
    override fun onSectorFunctionalAreaRequestResponseSuccess(response: JSONObject) {
        System.out.println(response)
        progressbar.dialog.dismiss()
        val jsonParse = JsonParser()
        val jsonObject = jsonParse.parse(response.toString()) as JsonObject
        println(jsonObject)
        functionalAreaFromSectorModel =
            gson.fromJson(jsonObject, FunctionalAreaFromSectorModel::class.java)
    }

    /**
     * Logout happens only on that exact message text; any other text only shows the alert.
     * onEducationAreaListRequestResponseFailed reuses this handler.
     */
    override fun onSectorFunctionalAreaRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
        }
    }

    /**
     * No dialog is dismissed because loadDistrict shows none. AsyncTask.execute then runs
     * loadEducationMaster on a background thread, so the education master request starts only
     * after districts arrive.
     */
    override fun onDistrictListRequestResponseSuccess(response: JSONObject) {
        val jsonParse = JsonParser()
        val jsonObject = jsonParse.parse(response.toString()) as JsonObject
        ConstantString.globalDistrictList = gson.fromJson(jsonObject, DistrictListModel::class.java)
        AsyncTask.execute {
            loadEducationMaster()
        }

    }

    /**
     * Alerts and, on the unauthorized text, logs out. After a failure the education master request
     * is never started, so the education popup keeps alerting.
     */
    override fun onDistrictListRequestResponseFailed(response: String) {
        println(response)
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
        }

    }

    /**
     * The stored result only feeds the null guard of the education popup; loadEducationMaster
     * shows no dialog, so none is dismissed here.
     */
    override fun onEducationListRequestResponseSuccess(response: JSONObject) {
        val jsonParse = JsonParser()
        val jsonObject = jsonParse.parse(response.toString()) as JsonObject
        ConstantString.globalEducationMaster =
            gson.fromJson(jsonObject, EducationMasterResponseModel::class.java)
    }

    override fun onEducationListRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
        }

    }

    /**
     * The levels go into a ConstantString global, so they stay readable until replaced or nulled
     * by a failed request. The dialog opened by loadEducation is closed after parsing.
     */
    override fun onEducationAreaListRequestResponseSuccess(response: JSONObject) {
        println(response)
        val jsonParse = JsonParser()
        val jsonObject = jsonParse.parse(response.toString()) as JsonObject
        ConstantString.globalEducationLevel = gson.fromJson(
            jsonObject,
            EducationByEducationLevelRequestResponseModel::class.java
        )
        progressbar.dialog.dismiss()

    }

    /**
     * On failure the progress dialog is closed, the alert is shown, and globalEducationLevel is
     * cleared so levels of an earlier pick are not offered.
     */
    override fun onEducationAreaListRequestResponseFailed(response: String) {
        ConstantString.globalEducationLevel = null
        // Dismisses the dialog and alerts (logging out on the unauthorized text) like the
        // functional-area failure.
        onSectorFunctionalAreaRequestResponseFailed(response)

    }

    /**
     * Replaces the list with the specializations for the latest level id; the specialization popup
     * then filters it by getEducationID.
     */
    override fun onSpecializationListRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog.dismiss()
        val jsonParse = JsonParser()
        val jsonObject = jsonParse.parse(response.toString()) as JsonObject
        specializationAndMajorityResponseModel = gson.fromJson(
            jsonObject,
            SpecializationAndMajorityResponseModel::class.java
        )
    }

    /**
     * Closes the dialog opened by loadSpecialization, then alerts, and logs out on the
     * unauthorized text as well.
     */
    override fun onSpecializationListRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                this.getString(R.string.app_full),
                response
            )
        }

    }
}
