/*
 * Shows a job seeker a list of employers, with filter chips, a local search box and paging as the
 * list scrolls. When the view is created, it hides the dashboard toolbar, builds a row of four
 * filter chips, requests the first unfiltered page and fetches the district list on a background
 * thread. The worker reports back through the EmployerListRequestResponse callbacks below.
 * Unfiltered answers build up in jobseekerEmployerListLitem, while filtered answers and search
 * matches go to jobseekerEmployerListLItemTemp. Picking a chip value stores an id in
 * searchEmployerTempModel, resets page to 1 and posts the filters; scrolling to the last row calls
 * callPagination, which advances page and posts them again.
 */
package det.anubandham.fragments.jobseekers.fragmentemployerlist

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.employerlistadapter.EmployerListAdapter
import det.anubandham.adapters.jobseekersadapters.employerlistadapter.EmployerListAdepterOnClick
import det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter.EmployerListFilterAdapter
import det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter.EmployerListFilterMenuAdepterOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString.globalAllAppObjectTypeMasterValueList
import det.anubandham.commons.constantstrings.ConstantString.globalDistrictList
import det.anubandham.commons.webservicefunctions.WebServiceFunction.URLGETSectorFunctionalAreaBySector
import det.anubandham.commons.webservicefunctions.WebServiceFunction.URLGetDistrictList
import det.anubandham.commons.webservicefunctions.WebServiceFunction.URLGetTalukasByDistrict
import det.anubandham.commons.webservicefunctions.WebServiceFunction.URLJobSeekerEmployerList
import det.anubandham.fragments.jobseekers.fragmentemploymentdetail.FragmentEmployerDetail
import det.anubandham.models.SearchEmployerTempModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel
import det.anubandham.models.commonmodels.sectorfunctionalarea.FunctionalAreaFromSectorModel
import det.anubandham.models.commonmodels.talukalistresponsemodel.TalukaListResponseModel
import det.anubandham.models.commonmodels.talukalistresponsemodel.TalukaListResposneItem
import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.JobSeekerEmployerListItem
import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.JobSeekerEmployerListResponseModel

import org.json.JSONObject

/**
 * The fragment is its own listener for chip taps, row taps and every worker callback, because each
 * worker is built with this fragment, so each request result comes back to the methods below.
 */
class FragmentEmployerList : Fragment(), EmployerListFilterMenuAdepterOnClick,
    EmployerListAdepterOnClick,
    EmployerListRequestResponse {

    /**
     * Labels of the filter chips in display order. A chip's index is the position passed to
     * onEmployerListFilterMenuClick, and picking a value overwrites the label at that index.
     */
    var employerlistfilterListArray: ArrayList<String> = arrayListOf()
    /**
     * Kept so the selection handlers can call notifyDataSetChanged after replacing a label; it
     * stays null until loadEmployerListFilter has run.
     */
    var mEmployerFilterAdapter: EmployerListFilterAdapter? = null

    /**
     * One dialog shared by all requests; the success and failure callbacks dismiss it once a
     * request ends.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var gson: Gson = Gson()

    /**
     * Holds the last parsed answer from either list request, and each success callback overwrites
     * it.
     */
    var jobSeekerEmployerListResponseModel: JobSeekerEmployerListResponseModel? = null
    /**
     * Rows shown when no search or filter is active. Each unfiltered answer is appended, so the
     * list keeps growing until prerequisites, the filter reset icon or an empty answer clears it.
     */
    var jobseekerEmployerListLitem = arrayListOf<JobSeekerEmployerListItem>()
    /**
     * Rows for filtered answers, search matches and pages loaded by scrolling. The filtered
     * callback, the search watcher and the unfiltered scroll listener all rewrite it.
     */
    var jobseekerEmployerListLItemTemp = arrayListOf<JobSeekerEmployerListItem>()

    /**
     * Filter values that loadEmployerListWithFilters sends; tapping the filter icon replaces this
     * with a fresh instance to drop every filter.
     */
    var searchEmployerTempModel: SearchEmployerTempModel = SearchEmployerTempModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_employer_list, container, false)
    }

    /**
     * Setup waits until the view exists, because prerequisites and its helpers look up their views
     * through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prerequisites()
    }

    override fun onDestroy() {
        super.onDestroy()

        jobseekerEmployerListLItemTemp.clear()
        jobseekerEmployerListLitem.clear()
    }

    /**
     * Sets up the screen in a fixed order: clear the rows, hide the activity toolbar, hook up the
     * back icon, add the listeners, build the chips, request the first page, then fetch districts
     * off the main thread. The host must be a DashboardActivity, or the cast throws.
     */
    private fun prerequisites() {

        // Cleared first because the unfiltered callback appends to this list instead of replacing
        // it, so rows left over from an earlier view would otherwise show again.
        jobseekerEmployerListLitem.clear()

        val activity = activity as DashboardActivity
        activity.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        // The back icon hands navigation to the activity instead of popping the fragment here.
        requireView().findViewById<ImageView>(R.id.img_employer_list_back).setOnClickListener {
            val activity = this@FragmentEmployerList.activity as DashboardActivity
            activity.backButtonClicked()
        }

        controlEvents()
        loadEmployerListFilter()
        loadEmployerList()

        // AsyncTask.execute runs the district request on a background thread, which is why
        // loadDistrict posts its offline toast to the main looper.
        AsyncTask.execute {
            loadDistrict()
        }

    }

    /**
     * Adds three handlers: the filter icon resets all filters, the search icon opens or closes the
     * search bar, and the text watcher filters the loaded rows locally.
     */
    private fun controlEvents() {
        requireView().findViewById<ImageView>(R.id.img_employer_list_filter).setOnClickListener {

            // Tapping the filter icon clears the rows and the filter values, requests the list
            // again, rebuilds the default filter labels and restores the filter icon.
            jobseekerEmployerListLitem.clear()
            searchEmployerTempModel = SearchEmployerTempModel()
            // Paging counts up from this value in callPagination, so after a reset the next scroll
            // asks for page 2 again instead of continuing the old filtered count.
            page = 1
            loadEmployerList()
            loadEmployerListFilter()

            // Switches the icon back from the close icon that showFilterCancelImg sets when a
            // filter is chosen.
            requireView().findViewById<ImageView>(R.id.img_employer_list_filter)
                .setImageResource(R.drawable.ic_filter)
        }


        requireView().findViewById<ImageView>(R.id.imgView_search_employer).setOnClickListener {

            // Toggles on the bar's current visibility. Closing it hides the bar, empties the text,
            // hides the keyboard and shows the full unfiltered list again.
            if (requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility == View.VISIBLE) {
                requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility = View.GONE
                // Emptying the text also fires the watcher below, and its empty-text branch
                // redraws the unfiltered list as well.
                requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
                CommonFunction().closeSoftKeyboard(requireContext(), requireView().findViewById(R.id.et_job_list_search))

                loadEmployerListInView()

            } else {
                requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility =
                    View.VISIBLE

                // While the bar is open, its inner icon becomes a close button, and its click
                // listener is set again every time the bar opens.
                requireView().findViewById<ImageView>(R.id.imgview_search_filter)
                    .setImageResource(R.drawable.ic_close_pink)

                requireView().findViewById<ImageView>(R.id.imgview_search_filter)
                    .setOnClickListener {
                        requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
                        requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility =
                            View.GONE

                        loadEmployerListInView()
                        CommonFunction().closeSoftKeyboard(requireContext(), requireView().findViewById(R.id.et_job_list_search))


                    }
            }

        }

        // Searches only rows already loaded into jobseekerEmployerListLitem; no request is sent to
        // the server while typing.
        requireView().findViewById<EditText>(R.id.et_job_list_search).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Empty text brings back the unfiltered list; any other text rebuilds the match
                // list from scratch on every change.
                if (s.isNotEmpty()) {

                    println("Text : $s")
                    // Cleared on every keystroke, so filtered server rows held in the temporary
                    // list are replaced by the local matches.
                    jobseekerEmployerListLItemTemp.clear()

                    for (model in jobseekerEmployerListLitem) {
                        // CharSequence.contains is case-sensitive here: typing "Soft" matches an
                        // organisation named "Acme Software" but not "acme software".
                        if (model.organisationName.contains(s)) {
                            jobseekerEmployerListLItemTemp.add(model)
                        }
                    }

                    println("Count Of Filter: ${jobseekerEmployerListLItemTemp.size}")
                    loadSearchEmployerListInView()

                } else {
                    loadEmployerListInView()
                }


            }

            override fun afterTextChanged(s: Editable) {

            }

        })




    }

    /**
     * Puts back the four default labels and creates a new adapter each time it is called. The
     * order sets the positions 0 to 3 that onEmployerListFilterMenuClick handles: organisation
     * type, sector, district and year.
     */
    private fun loadEmployerListFilter() {
        employerlistfilterListArray.clear()
        employerlistfilterListArray.add(getString(R.string.employerlist_filter_organization_type))
        employerlistfilterListArray.add(getString(R.string.employerlist_filter_organization_sector))
        employerlistfilterListArray.add(getString(R.string.tv_registrationcaf_districttitle))
        employerlistfilterListArray.add(getString(R.string.employerlist_filter_organization_yearofincorporation))

        // A horizontal layout keeps the chips in one scrollable row.
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_list_filter).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_list_filter).itemAnimator = DefaultItemAnimator()
        mEmployerFilterAdapter = EmployerListFilterAdapter(employerlistfilterListArray, this)
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_list_filter)?.adapter =  mEmployerFilterAdapter
    }
    
    /**
     * Checks the connection before sending the request; when offline it shows a toast and leaves
     * the rows as they are.
     */
    private fun loadEmployerList() {
        if (CommonFunction().isOnline()) {
            loadEmployerListFromServer()
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the progress dialog before the request. The result comes back through
     * onEmployerListRequestResponseSuccess or onEmployerListRequestResponseFailed, and both
     * dismiss the dialog.
     */
    private fun loadEmployerListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        FragmentEmployerListWorker(this).getJobSeekerEmployerList(
            URLJobSeekerEmployerList, requireContext()
        )
    }

    /**
     * Shows jobseekerEmployerListLitem with a new layout manager and adapter on each call, so the
     * list starts again from its first row.
     */
    fun loadEmployerListInView() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.layoutManager =  manager

        // An empty list hides the RecyclerView and shows the no-data layout in its place.
        if (jobseekerEmployerListLitem.size > 0) {

            if (requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility = View.GONE
            }

            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.visibility =  View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.adapter =  EmployerListAdapter(jobseekerEmployerListLitem, this)

            // setOnScrollListener replaces the listener set earlier, so only the listener from the
            // latest redraw pages the list. It reads this call's manager.
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list).setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val visibleItemCount = manager.itemCount
                    val totalItemCount = manager.findLastVisibleItemPosition()

                    // visibleItemCount actually holds the adapter's item count, and totalItemCount
                    // holds the last visible position. They are equal minus one when the final row
                    // is on screen. mLoading is set and cleared within this same call, because
                    // callPagination returns as soon as its request is queued.
                    if (!mLoading && totalItemCount == visibleItemCount - 1) {
                        mLoading = true
                        // The temporary list is filled with the unfiltered rows before paging,
                        // because the filtered callback appends to it when page is above 1. For
                        // example, with 10 rows loaded, page goes from 1 to 2, the answer adds 10
                        // more, and 20 rows are shown.
                        jobseekerEmployerListLItemTemp.clear()
                        jobseekerEmployerListLItemTemp.addAll(jobseekerEmployerListLitem)
                        callPagination()
                        mLoading = false
                    }
                }
            })
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.visibility =  View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility = View.VISIBLE
        }
    }

    /**
     * Shows jobseekerEmployerListLItemTemp the same way as loadEmployerListInView. Its scroll
     * listener pages without copying rows first, because the temporary list already holds the rows
     * on screen.
     */
    fun loadSearchEmployerListInView() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.layoutManager =  manager

        if (jobseekerEmployerListLItemTemp.size > 0) {

            if (requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility = View.GONE
            }


            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.visibility =  View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.adapter =  EmployerListAdapter(jobseekerEmployerListLItemTemp, this)

            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list).setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val visibleItemCount = manager.itemCount
                    val totalItemCount = manager.findLastVisibleItemPosition()

                    // The same end-of-list test applies: with 20 rows, reaching last visible
                    // position 19 starts the next page request.
                    if (!mLoading && totalItemCount == visibleItemCount - 1) {
                        mLoading = true
                        callPagination()
                        mLoading = false
                    }
                }
            })
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_list)?.visibility =  View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_search_employer_no_data_found).visibility = View.VISIBLE
        }
    }

    /**
     * Handles a picked organisation type. It writes the name into chip 0, finds the id by name and
     * asks for page 1 with the filters. If several entries share the name, the last one wins; if
     * none match, the earlier orgTypeID is kept.
     */
    private fun loadOrganizationTypeToList(item: String) {

        showFilterCancelImg()

        employerlistfilterListArray.set(0, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        // Searches the whole master list, not only the entries that were offered in the menu.
        for (model in globalAllAppObjectTypeMasterValueList) {
            if (model.name == item) {
                searchEmployerTempModel.orgTypeID = model.id
            }
        }

        loadEmployerListWithFilters()
    }

    /**
     * Handles a picked sector using chip 1. Unlike the organisation type, a name with no match
     * sets sectorId to 0 instead of keeping the earlier value.
     */
    private fun loadSectorFunctionalArea(item: String) {

        showFilterCancelImg()

        employerlistfilterListArray.set(1, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        var SectorID = 0
        for (model in globalAllAppObjectTypeMasterValueList) {
            if (model.name == item) {
                SectorID = model.id
            }
        }
        searchEmployerTempModel.sectorId = SectorID

        loadEmployerListWithFilters()
    }

    /**
     * Requests the functional areas for a sector; onSectorFunctionalAreaRequestResponseSuccess
     * stores the answer in functionalAreaFromSectorModel.
     */
    private fun loadFunctionalArea(sectorID: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))

            FragmentEmployerListWorker(this).getSectorFunctionalAreaBySectorID(URLGETSectorFunctionalAreaBySector, requireContext(), sectorID)
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Finds the functional area id by matching the name among the last loaded functional areas. It
     * needs functionalAreaFromSectorModel and its response to be non-null, because the non-null
     * assertion throws otherwise.
     */
    private fun loadSectorFunctionalAreaToControl(item: String) {

        showFilterCancelImg()

        employerlistfilterListArray.set(2, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (model in functionalAreaFromSectorModel?.response!!) {
            if (model.name == item) {
                searchEmployerTempModel.functionalArea = model.id
            }
        }

        loadEmployerListWithFilters()
    }

    /**
     * Called on the background thread from prerequisites, and shows no progress dialog. On success
     * the districts go to the shared globalDistrictList, which the district chip reads.
     */
    private fun loadDistrict() {
        if (CommonFunction().isOnline()) {


            FragmentEmployerListWorker(this).getDistrictList(URLGetDistrictList, requireContext())
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Handles a picked district using chip 2. It finds the id by name in globalDistrictList, uses
     * 0 when no name matches, and asks for page 1 with the filters.
     */
    private fun loadDistrictToControl(item: String) {

        showFilterCancelImg()

        employerlistfilterListArray.set(2, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        var districtID: Int = 0
        for (model in globalDistrictList?.response!!) {
            if (model.name == item) {
                districtID = model.id
            }
        }


        searchEmployerTempModel.districtID = districtID

        loadEmployerListWithFilters()
    }


    /**
     * Requests the talukas of a district; onTalukaListRequestResponseSuccess stores the answer in
     * talukaList.
     */
    private fun loadTalukaFromDistrict(districtID: Int) {
        println(districtID)
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))

            FragmentEmployerListWorker(this).getTalukaListFromDistrict(URLGetTalukasByDistrict, requireContext(), districtID)
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadTalukaToControl(item: String) {
        showFilterCancelImg()

        employerlistfilterListArray.set(4, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (model in this.talukaList) {
            searchEmployerTempModel.talukaID = model.id
        }
        loadEmployerListWithFilters()
    }

    /**
     * Handles a picked year using chip 3. The year is stored as text and set only when the label
     * appears in getYearsList. The menu is built from that same list, so any picked label matches.
     */
    private fun loadYearToControl(item: String) {

        showFilterCancelImg()

        employerlistfilterListArray.set(3, item)
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (years in getYearsList) {
            if (years == item) {
                searchEmployerTempModel.yearofIncorporation = years
            }
        }
        loadEmployerListWithFilters()
    }

    /**
     * Each selection handler calls this first. The close icon shows that a filter is active. Page
     * goes back to 1, so the filtered callback clears the temporary list instead of appending to
     * it.
     */
    private fun showFilterCancelImg() {

        requireView().findViewById<ImageView>(R.id.img_employer_list_filter)
            .setImageResource(R.drawable.ic_close_pink)
        page = 1

    }

    /**
     * Blocks a second pagination request from starting inside the same scroll callback.
     */
    private var mLoading = false
    /**
     * Taken from totalRows in the last list answer, and shown in the title.
     */
    var totalRecords = 0
    /**
     * Number of pages, rounded up from totalRecords and pageSize. callPagination stops once page
     * reaches it.
     */
    var totalPages = 0
    /**
     * Page number, starting at 1, sent in the next filtered request. callPagination advances it;
     * showFilterCancelImg and the filter reset icon set it back to 1.
     */
    var page = 1
    /**
     * Rows asked for per page; also the divisor used for totalPages.
     */
    var pageSize = 10

    /**
     * Posts the page, the page size and every filter. The answer comes back through
     * onEmployerListFilterRequestResponseSuccess, and offline it shows a toast instead.
     */
    private fun loadEmployerListWithFilters() {

        if (CommonFunction().isOnline()) {

            FragmentEmployerListWorker(this).getJobSeekerEmployerListWithFilter(
                URLJobSeekerEmployerList, requireContext(), JSONObject().also {
                    it.putOpt("page", page)
                    it.putOpt("pageSize", pageSize)
                    // A null filter value becomes an empty string, so each key is always present
                    // in the request body.
                    it.putOpt("o", searchEmployerTempModel.orgTypeID?:"")
                    it.putOpt("s", searchEmployerTempModel.sectorId?:"")
                    it.putOpt("f", searchEmployerTempModel.functionalArea?:"")
                    it.putOpt("district", searchEmployerTempModel.districtID?:"")
                    it.putOpt("taluka", searchEmployerTempModel.talukaID?:"")
                    it.putOpt("y", searchEmployerTempModel.yearofIncorporation?:"")
                }
            )
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Year labels for chip 3, built once when the fragment is created. The same list is used to
     * check the picked year in loadYearToControl.
     */
    var getYearsList: ArrayList<String> = CommonFunction().getYearList()

    /**
     * Position is the index of the tapped chip. Each case builds a popup menu anchored to the chip
     * row, and the item's title is passed to the handler for that chip.
     */
    override fun onEmployerListFilterMenuClick(itemfilter: String, position: Int) {

        when (position) {
            0 -> {
                val popupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.llayout_employer_filter_list))
                for (model in globalAllAppObjectTypeMasterValueList)  {
                    if (model.appObjectTypeId == 8) {
                        popupMenu.menu.add("${model.name}")
                    }
                }
                popupMenu.setOnMenuItemClickListener {
                    println(it.itemId)

                    println(it.title.toString())
                    // The menu title is the entry name, which the handler turns back into an id by
                    // looking it up by name.
                    loadOrganizationTypeToList(it.title.toString())
                    false
                }
                popupMenu.show()
            }
            1 -> {
                // Sector List
                val popupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.llayout_employer_filter_list))
                for (model in globalAllAppObjectTypeMasterValueList)  {
                    if (model.appObjectTypeId == 11) {
                        popupMenu.menu.add("${model.name}")
                    }
                }
                popupMenu.setOnMenuItemClickListener {
                    println(it.itemId)

                    loadSectorFunctionalArea(it.title.toString())
                    false
                }
                popupMenu.show()
            }
            2 -> {
                // District List
                if (globalDistrictList != null) {
                    val popupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.llayout_employer_filter_list))
                    for (model in globalDistrictList?.response!!) {
                        popupMenu.menu.add("${model.name}")
                    }
                    popupMenu.setOnMenuItemClickListener {
                        println(it.itemId)

                        loadDistrictToControl(it.title.toString())
                        false
                    }
                    popupMenu.show()
                } else {
                    CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), getString(
                        R.string.msgDistrictListEmpty))
                }

            }
            3 -> {
                val popupMenu = PopupMenu(requireContext(), requireView().findViewById(R.id.llayout_employer_filter_list))
                for (years in getYearsList)  {
                    popupMenu.menu.add(years)
                }
                popupMenu.setOnMenuItemClickListener {
                    println(it.itemId)

                    loadYearToControl(it.title.toString())
                    false
                }
                popupMenu.show()
            }
        }
    }

    /**
     * Opens the detail screen for the tapped row by replacing the R.id.main container and adding
     * the change to the back stack, so back returns here. If fragmentManager is null, the safe
     * calls skip the transaction.
     */
    override fun onEmployerListClick(item: JobSeekerEmployerListItem) {
        val fragment = FragmentEmployerDetail()
        fragment.employerListItem = item
        val fragmentManager: FragmentManager? = this.fragmentManager
        val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.main, fragment)?.addToBackStack("FragmentEmployerDetail")
            ?.commit()
    }

    /**
     * Handles an unfiltered answer. It parses the "response" object, appends its items to the
     * unfiltered rows, redraws the list and updates the total. A missing items or totalRows value
     * throws because of the non-null assertions.
     */
    override fun onEmployerListRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()

        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject

        jobSeekerEmployerListResponseModel =
            gson.fromJson(
                jsonObject.get("response"),
                JobSeekerEmployerListResponseModel::class.java
            )
        println(jobSeekerEmployerListResponseModel)

        // Rows are appended, not replaced, so callers that need a fresh list clear it first. An
        // empty answer clears all rows, which brings up the no-data layout.
        if(jobSeekerEmployerListResponseModel?.items?.size!! > 0){

            for (model in jobSeekerEmployerListResponseModel?.items!!) {
                jobseekerEmployerListLitem.add(model)
            }
        }else{
            jobseekerEmployerListLitem.clear()
        }


        loadEmployerListInView()

        totalRecords = jobSeekerEmployerListResponseModel?.totalRows!!
        requireView().findViewById<TextView>(R.id.tv_employer_list_title).text = "Total $totalRecords employers"
        // Divides as floats, then rounds up: 23 rows over 10 gives 2.3, so 3 pages; 20 gives
        // exactly 2; 0 gives 0.
        totalPages = Math.ceil((totalRecords / pageSize.toFloat()).toDouble()).toInt()

    }

    /**
     * Handles a filtered or paged answer the same way as the unfiltered callback, but uses the
     * temporary list and loadSearchEmployerListInView.
     */
    override fun onEmployerListFilterRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()

        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject

        jobSeekerEmployerListResponseModel =
                gson.fromJson(
                        jsonObject.get("response"),
                        JobSeekerEmployerListResponseModel::class.java
                )
        println(jobSeekerEmployerListResponseModel)

        // A first-page filter answer replaces the rows of the temporary list, and later pages are
        // appended; this is also the list the search box clears and refills on every keystroke.
        if (page <= 1) jobseekerEmployerListLItemTemp.clear()
        if(jobSeekerEmployerListResponseModel?.items?.size!! > 0){

            for (model in jobSeekerEmployerListResponseModel?.items!!) {
                jobseekerEmployerListLItemTemp.add(model)
            }
        }else{
            // An empty answer empties the temporary list, even when earlier pages filled it, so
            // the no-data layout is shown.
            jobseekerEmployerListLItemTemp.clear()
        }


        loadSearchEmployerListInView()

        totalRecords = jobSeekerEmployerListResponseModel?.totalRows!!
        requireView().findViewById<TextView>(R.id.tv_employer_list_title).text = "Total $totalRecords employers"
        totalPages = Math.ceil((totalRecords / pageSize.toFloat()).toDouble()).toInt()
    }

    /**
     * Dismisses the dialog and shows the message. Only an exact match on the unauthorized text
     * also logs the user out through the activity.
     */
    override fun onEmployerListRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()

        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            val activity = activity as DashboardActivity
            activity.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }


    }

    /**
     * Functional areas for the last requested sector, read by loadSectorFunctionalAreaToControl.
     */
    var functionalAreaFromSectorModel: FunctionalAreaFromSectorModel? = null

    /**
     * Unlike the list answers, the whole JSON object is parsed here instead of its "response"
     * member.
     */
    override fun onSectorFunctionalAreaRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog.dismiss()

        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject

        println(jsonObject)

        functionalAreaFromSectorModel =
            gson.fromJson(
                jsonObject,
                FunctionalAreaFromSectorModel::class.java
            )
    }

    override fun onSectorFunctionalAreaRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()

        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            val activity = activity as DashboardActivity
            activity.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    /**
     * Saves the districts into the shared globalDistrictList, which the district menu and
     * loadDistrictToControl read. There is no dialog to dismiss, because loadDistrict never shows
     * one.
     */
    override fun onDistrictListRequestResponseSuccess(response: JSONObject) {

        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject
        globalDistrictList =
            gson.fromJson(
                jsonObject,
                DistrictListModel::class.java
            )
    }

    /**
     * No progress dialog is dismissed here, because the district request never shows one.
     */
    override fun onDistrictListRequestResponseFailed(response: String) {
        println(response)

        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            val activity = activity as DashboardActivity
            activity.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    /**
     * Talukas from the last taluka request, replaced as a whole by each successful answer.
     */
    var talukaList: ArrayList<TalukaListResposneItem> = arrayListOf()
    override fun onTalukaListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        val jsonObject =
            JsonParser().parse(response.toString()) as JsonObject
        talukaList = gson.fromJson(
            jsonObject,
            TalukaListResponseModel::class.java
        ).response as ArrayList<TalukaListResposneItem>

        println("Taluka List: ${talukaList}")
    }

    override fun onTalukaListRequestResponseFailed(response: String) {
        println(response)
        progressbar.dialog.dismiss()

        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            val activity = activity as DashboardActivity
            activity.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }

    // Requests the following pages with the current filters until the last page is reached
    internal fun callPagination() {
        // Each call advances page by one and requests only that page, so the rows arrive in
        // page order. For example, with page 1 and totalPages 3 it requests page 2; once page
        // reaches totalPages, it stops.
        for (i in 1..totalPages) {

            // Both branches break, so each call asks for at most one page; when totalPages is 0,
            // the range 1..0 is empty and nothing runs.
            if (totalPages != page) {
                page++
                progressbar.dialog.dismiss()
                loadEmployerListWithFilters()
                break
            } else {
                progressbar.dialog.dismiss()
                break
            }
        }
    }

}
