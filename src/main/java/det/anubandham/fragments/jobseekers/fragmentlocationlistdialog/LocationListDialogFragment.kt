/*
 * Presents a picker dialog that fills one RecyclerView with districts, sectors or key skills,
 * filters it as the user types, and hands a list back to the caller. onCreate restores the mode
 * flags. onViewCreated builds the list for the active mode and wires the close button, select
 * button and search box, and onStart widens the window. Each mode keeps a full list and a Temp
 * list. The search rebuilds the adapter over the Temp list, while selection passes the full list
 * field to the listener and then dismisses.
 */
package det.anubandham.fragments.jobseekers.fragmentlocationlistdialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.adapters.locationlistadapter.LocationListAdapter
import det.anubandham.adapters.sectorlistadapter.SectorListAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem
import java.util.ArrayList

/**
 * Shows one of three lists chosen by the isCameFrom flags, which must be set before the view is
 * created. If several are true, location wins over sector, then key skills; with none set the list
 * stays empty. The flags are kept in the saved state, so a re-created dialog shows the same list.
 */
class LocationListDialogFragment(private val sender: SendLocationDataFromDialogToFragment? = null) :
    DialogFragment(), View.OnClickListener {

    /** The caller, or after a re-creation the target fragment it set, which the framework restores. */
    val listener get() = sender ?: targetFragment as SendLocationDataFromDialogToFragment

    /**
     * Built over whichever district list is on screen, and replaced with a new instance, not
     * updated, on every search change.
     */
    var adapter: LocationListAdapter? = null
    /**
     * Shared by the sector and key skills modes, since both show AppObjectTypeModel items in the
     * same RecyclerView.
     */
    var appObjectTypeAdapter: SectorListAdapter? = null
    var locationList: ArrayList<DistrictListItem> = ArrayList()
    /**
     * Filtered subset rebuilt on each non-empty search; neither the select button nor onClick
     * reads it.
     */
    var locationTemp: ArrayList<DistrictListItem> = ArrayList()
    var sectorList: ArrayList<AppObjectTypeModel> = ArrayList()
    var sectorListTemp: ArrayList<AppObjectTypeModel> = ArrayList()
    // Key skills
    var keySkillsList: ArrayList<AppObjectTypeModel> = ArrayList()
    var keySkillsListTemp: ArrayList<AppObjectTypeModel> = ArrayList()

    var isCameFromLocation: Boolean = false
    var isCameFromSector: Boolean = false
    var isCameFromKeySkills: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a re-created dialog has a bundle, so a fresh one keeps the flags the caller set; a
        // missing key reads as false.
        savedInstanceState?.let {
            isCameFromLocation = it.getBoolean("isCameFromLocation")
            isCameFromSector = it.getBoolean("isCameFromSector")
            isCameFromKeySkills = it.getBoolean("isCameFromKeySkills")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads, or a restored dialog would get every flag
        // as false and show an empty list.
        outState.putBoolean("isCameFromLocation", isCameFromLocation)
        outState.putBoolean("isCameFromSector", isCameFromSector)
        outState.putBoolean("isCameFromKeySkills", isCameFromKeySkills)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_location_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView uses requireView(), which works here because the view returned by onCreateView
        // is already attached to the fragment.
        setupView(view)
        setupClickListeners(view)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the width fills the screen,
        // replacing the theme's default, and the height follows the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun setupView(view: View) {
        requireView().findViewById<FrameLayout>(R.id.flayout_main_location_list).setBackgroundColor(Color.TRANSPARENT)
        if (isCameFromLocation) {
            setUpLocationList()
        } else if (isCameFromSector) {
            setUpSectorList()
        } else if (isCameFromKeySkills) {
            setUpKeySkills()
        }
    }

    private fun setUpLocationList() {
        // Cleared first so reloading after the search box is emptied does not append a second copy
        // of the districts; a null global list or response leaves it empty.
        locationList.clear()
        ConstantString.globalDistrictList?.response?.let { locationList.addAll(it) }
        loadDataOnList(locationList)
    }

    private fun setUpSectorList() {
        sectorList.clear()
        // A new CommonFunction supplies the sectors on each call, and key skills below follow the
        // same clear-then-fill pattern.
        sectorList.addAll(CommonFunction().getSectorListObjectFromAppObject())
        loadSectorDataOnList(sectorList)
    }

    private fun setUpKeySkills() {
        keySkillsList.clear()
        keySkillsList.addAll(CommonFunction().getKeyskillsListObjectFromAppObject())
        loadKeySkillsDataOnList(keySkillsList)
    }

    /**
     * Resets the layout manager and animator on every call, then builds a new adapter over the
     * given list, which is either locationList or locationTemp.
     */
    private fun loadDataOnList(arrayload: ArrayList<DistrictListItem>) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).itemAnimator = DefaultItemAnimator()

        // The guard keeps a district adapter from being attached while another mode is active.
        if (isCameFromLocation) {
            adapter = LocationListAdapter(arrayload)
            requireView().findViewById<RecyclerView>(R.id.recycler_location_list)?.adapter = adapter
        }
    }

    private fun loadSectorDataOnList(arrayload: ArrayList<AppObjectTypeModel>) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).itemAnimator = DefaultItemAnimator()

        if (isCameFromSector) {
            appObjectTypeAdapter = SectorListAdapter(arrayload)
            requireView().findViewById<RecyclerView>(R.id.recycler_location_list)?.adapter = appObjectTypeAdapter
        }
    }

    private fun loadKeySkillsDataOnList(arrayload: ArrayList<AppObjectTypeModel>) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_location_list).itemAnimator = DefaultItemAnimator()

        if (isCameFromKeySkills) {
            appObjectTypeAdapter = SectorListAdapter(arrayload)
            requireView().findViewById<RecyclerView>(R.id.recycler_location_list)?.adapter = appObjectTypeAdapter
        }
    }

    private fun setupClickListeners(view: View) {
        view.findViewById<ImageView>(R.id.img_location_list_dismiss).setOnClickListener {
            this.dismiss()
        }

        // Passes the complete list for the active mode, whatever the search box currently shows,
        // then closes the dialog.
        view.findViewById<Button>(R.id.btn_location_list_select).setOnClickListener {
            if (isCameFromLocation) {
                listener?.sendLocationData(locationList)
            } else if (isCameFromSector) {
                listener?.sendSectorData(sectorList)
            } else if (isCameFromKeySkills) {
                listener.sendKeyskillsData(keySkillsList)
            }
            this.dismiss()
        }

        view.findViewById<EditText>(R.id.et_location_list_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A non-empty query filters the list; clearing the box reloads the full list
                // instead.
                if (s.isNotEmpty()) {
                    println("Text : $s")
                    if (isCameFromLocation) {
                        locationTemp.clear()
                        locationList.forEach {
                            // Case-sensitive substring match: typing "Ab" keeps "Abc", but "ab"
                            // does not, and items with a null name are always dropped.
                            if (it.name?.contains(s) == true) {
                                locationTemp.add(it)
                            }
                        }
                        // A new adapter over locationTemp is attached here, so the notify call
                        // below only refreshes that fresh adapter.
                        loadDataOnList(locationTemp)
                        adapter?.notifyDataSetChanged()
                    } else if (isCameFromSector) {
                        sectorListTemp.clear()
                        sectorList.forEach {
                            if (it.name?.contains(s) == true) {
                                sectorListTemp.add(it)
                            }
                        }
                        loadSectorDataOnList(sectorListTemp)
                        appObjectTypeAdapter?.notifyDataSetChanged()
                    } else if(isCameFromKeySkills) {
                        keySkillsListTemp.clear()
                        keySkillsList.forEach {
                            if (it.name?.contains(s) == true) {
                                keySkillsListTemp.add(it)
                            }
                        }
                        loadKeySkillsDataOnList(keySkillsListTemp)
                        appObjectTypeAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // Rebuilds the source list from its global source and attaches a new adapter
                    // over it.
                    if (isCameFromLocation) {
                        setUpLocationList()
                        adapter?.notifyDataSetChanged()
                    } else if (isCameFromSector) {
                        setUpSectorList()
                        appObjectTypeAdapter?.notifyDataSetChanged()
                    } else if (isCameFromKeySkills) {
                        setUpKeySkills()
                        appObjectTypeAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Does the same as the select button, but takes effect only where this fragment is registered
     * as a view's click listener.
     */
    override fun onClick(v: View?) {
        if (isCameFromLocation) {
            listener?.sendLocationData(locationList)
        } else if (isCameFromSector) {
            listener?.sendSectorData(sectorList)
        } else if (isCameFromKeySkills) {
            listener?.sendKeyskillsData(keySkillsList)
        }
        this.dismiss()
    }
}
