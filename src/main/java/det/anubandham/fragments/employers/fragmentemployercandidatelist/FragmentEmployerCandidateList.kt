/*
 * Runs an employer's candidate search screen. It shows a paged candidate list from the server, a
 * horizontal row of seven filter chips, and a text search over the loaded rows. Requests go
 * through FragmentEmployerCandidateListWorker, which reports back through the
 * FragmentEmployerCandidateListResponse callbacks this class implements; those callbacks parse
 * JSON with Gson into models and redraw the views. Unfiltered pages build up in
 * employerCandidateListItem, while filtered pages and text-search hits go to
 * employerCandidateListTemp. The shared page, totalPages and searchEmployerCandidateTempModel
 * fields decide what each next request asks for, and dependent menus (taluka, education,
 * specialization) only fill after a parent choice's request succeeds.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatelist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.employersadapters.employercandidatelistadapter.EmployerCandidateListAdapter
import det.anubandham.adapters.employersadapters.employercandidatelistadapter.EmployerCandidateListAdepterOnClick
import det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter.EmployerListFilterAdapter
import det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter.EmployerListFilterMenuAdepterOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployercandidatedetail.FragmentEmployerCandidateDetail
import det.anubandham.models.SearchEmployerCandidateTempModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel
import det.anubandham.models.commonmodels.educationmastermodel.EducationMasterResponseModel
import det.anubandham.models.commonmodels.sectorfunctionalarea.FunctionalAreaFromSectorModel
import det.anubandham.models.commonmodels.specializationmajoritymodel.SpecializationAndMajorityResponseModel
import det.anubandham.models.commonmodels.talukalistresponsemodel.TalukaListResponseModel
import det.anubandham.models.commonmodels.talukalistresponsemodel.TalukaListResposneItem
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateLIstResponseModel
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateListItem

import org.json.JSONObject

import kotlin.math.ceil

/**
 * Serves as its own filter-chip listener, candidate-row listener and network callback receiver, so
 * every adapter and worker created here is given this.
 */
class FragmentEmployerCandidateList : Fragment(), EmployerListFilterMenuAdepterOnClick,
    EmployerCandidateListAdepterOnClick, FragmentEmployerCandidateListResponse {

    /**
     * Holds the seven chip labels in a fixed order; index n is the menu opened for position n in
     * onEmployerListFilterMenuClick. A chosen value overwrites the label at its index. Both
     * loadDistrictToControl and loadSectorFunctionalAreaToControl write index 1.
     */
    var employerCandidateListFilterListArray = ArrayList<String>()
    var employerCandidateListArray = ArrayList<String>()
    /**
     * Holds either the text-search hits or the filtered server pages; loadSearchCandidateList
     * hands this list to the adapter.
     */
    var employerCandidateListTemp = ArrayList<EmployerCandidateListItem>()
    /**
     * Pages from unfiltered requests are appended here; a reload's first page replaces them.
     */
    var employerCandidateListItem = ArrayList<EmployerCandidateListItem>()
    /**
     * One dialog is shared by all requests. Most loaders dismiss it before showing it again, so a
     * new request replaces a dialog that is already up instead of adding a second one.
     */
    var progressbar = CustomProgressBar()

    private var tv_employer_candidate_list_title: TextView? = null
    private var recycler_employer_candidate_list: RecyclerView? = null

    /**
     * Kept so that a changed chip label can be followed by notifyDataSetChanged.
     */
    var mEmployerFilterAdapter: EmployerListFilterAdapter? = null
    /**
     * The last parsed list response, filtered or unfiltered; loadCandidateList reads totalRows
     * from whichever came last.
     */
    var employerCandidateLIstResponseModel: EmployerCandidateLIstResponseModel? = null
    /**
     * Stays null until a specialization request succeeds; menu 6 shows an alert while it is null,
     * and loadSpecializationAndMajorityToControl dereferences it with !!.
     */
    var specializationAndMajorityResponseModel: SpecializationAndMajorityResponseModel? = null
    /**
     * Stays null until an education request succeeds; menu 5 checks it, and loadEducationToControl
     * dereferences it with !!.
     */
    var educationResponseModel: EducationMasterResponseModel? = null

    var isCameFromDashboard = false
    /**
     * Passed to the detail fragment when a candidate row is opened.
     */
    var isCameFromEmployerJobResponseCandidateList = false

    /**
     * Replaced by each taluka response and cleared by the filter reset; menu 2 lists whatever it
     * holds at the time.
     */
    var talukaList = ArrayList<TalukaListResposneItem>()
    /**
     * Filled only by the functional area success callback; loadSectorFunctionalAreaToControl
     * dereferences it with !!.
     */
    var functionalAreaFromSectorModel: FunctionalAreaFromSectorModel? = null

    /**
     * Collects the chosen filter ids. Each field left null is sent as an empty string by
     * loadEmployerCandidateListWithFilterFromServer.
     */
    var searchEmployerCandidateTempModel = SearchEmployerCandidateTempModel()
    /**
     * Set by showFilterCancelImg and cleared by the filter reset; it decides whether emptied
     * search text brings back the filtered list or the unfiltered one.
     */
    var isFilterApplied = false

    var mApp = MyAppGlobal()
    var gson = Gson()
    /**
     * The 1-based page that the next request sends. loadEmployerCandidateList and
     * showFilterCancelImg reset it to 1; the two pagination methods raise it by one.
     */
    var page = 1
    /**
     * Sent with every request, and also the divisor for totalPages.
     */
    var pageSize = 200
    /**
     * Set true only for the span of the synchronous pagination call inside a scroll listener.
     */
    private var mLoading = false
    var totalRecords = 0
    /**
     * Worked out as ceil(totalRecords / pageSize). For example, 450 rows at 200 per page gives
     * ceil(2.25) = 3.
     */
    var totalPages = 0

    /**
     * Only inflates the layout, binds the title and list views, and gives the list a vertical
     * layout manager. Everything that calls requireView waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_employer_candidate_list, container, false)
        recycler_employer_candidate_list =
            rootView.findViewById(R.id.recycler_employer_candidate_list)
        tv_employer_candidate_list_title =
            rootView.findViewById(R.id.tv_employer_candidate_list_title)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        recycler_employer_candidate_list?.setLayoutManager(mLayoutManager)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid from here on, which prerequisites and every method it reaches
        // depend on.
        prerequisites()
    }

    /**
     * Empties both row lists when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        employerCandidateListItem.clear()
        employerCandidateListTemp.clear()
    }

    /**
     * Hides the activity's shared toolbar, wires the back arrow and the listeners, builds the
     * chips, requests page 1 and requests the district list. The casts assume the host activity is
     * DashboardActivity.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        // The back arrow hands navigation to the activity rather than popping the back stack
        // itself.
        requireView().findViewById<ImageView>(R.id.img_employer_candidate_list_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }

        tv_employer_candidate_list_title?.text =
            getText(R.string.dashboard_employer_top_menu_candidate_search)

        controlEvents()
        loadEmployerCandidateListFilter()
        loadEmployerCandidateList()
        // The district result only fills ConstantString.globalDistrictList, which menu 1 and
        // loadDistrictToControl read; it shows no progress dialog.
        loadDistrict()
    }

    /**
     * Wires three controls: the filter reset icon, the search box toggle and the search text
     * watcher.
     */
    private fun controlEvents() {
        // Clears all filters. The chip labels are rebuilt to their defaults, the chosen values are
        // dropped, and the dependent lists are dropped, so menus 5 and 6 show their "empty" alert
        // until a parent choice reloads them.
        requireView().findViewById<ImageView>(R.id.img_employer_candidate_list_filter).setOnClickListener {
            // Puts back the plain filter icon that showFilterCancelImg had swapped for the close
            // icon.
            requireView().findViewById<ImageView>(R.id.img_employer_candidate_list_filter)
                .setImageResource(R.drawable.ic_filter)
            searchEmployerCandidateTempModel = SearchEmployerCandidateTempModel()
            isFilterApplied = false
            // Resets page to 1 and requests the unfiltered first page. Its response clears
            // employerCandidateListItem because pageNumber is 1.
            loadEmployerCandidateList()
            loadEmployerCandidateListFilter()
            functionalAreaFromSectorModel = null
            educationResponseModel = null
            specializationAndMajorityResponseModel = null
            // talukaList has no null check in menu 2, so after this it opens with no entries
            // rather than an alert.
            talukaList.clear()
        }

        // Toggles the search box. Closing it clears the text, which fires onTextChanged with empty
        // text and restores the full list, or the filtered one when filters are chosen.
        requireView().findViewById<ImageView>(R.id.imgView_candidatelist_filter)
            .setOnClickListener {

                // The box's current visibility decides whether this tap closes it or opens it.
                if (requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility == View.VISIBLE) {
                    requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility =
                        View.GONE
                    requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
                    CommonFunction().closeSoftKeyboard(
                        requireContext(), requireView().findViewById(R.id.et_job_list_search)
                    )
                    // Redraws the accumulated unfiltered rows. When a filter is chosen, the
                    // watcher fired by setText has already started a filtered request, and that
                    // request's success handler sets the adapter again.
                    loadCandidateList()
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility =
                        View.VISIBLE

                    requireView().findViewById<ImageView>(R.id.imgview_search_filter)
                        .setImageResource(R.drawable.ic_close_pink)

                    // Set anew on every opening, which replaces the earlier listener. It repeats
                    // the same close steps as the toggle icon.
                    requireView().findViewById<ImageView>(R.id.imgview_search_filter)
                        .setOnClickListener {
                            requireView().findViewById<EditText>(R.id.et_job_list_search)
                                .setText("")
                            requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility =
                                View.GONE
                            loadCandidateList()
                            CommonFunction().closeSoftKeyboard(
                                requireContext(), requireView().findViewById(R.id.et_job_list_search)
                            )
                        }
                }
            }

        requireView().findViewById<EditText>(R.id.et_job_list_search).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Filters in memory over employerCandidateListItem only, with a case-sensitive
                // contains on employerName. For example, "Ra" matches "Ravi" but not "ravi". Each
                // keystroke rescans the full list.
                if (s.isNotEmpty()) {
                    println("Text : $s")
                    // Cleared first so hits from the previous keystroke do not stay behind.
                    employerCandidateListTemp.clear()

                    for (jobList in employerCandidateListItem) {
                        if (jobList.employerName.contains(s, ignoreCase = false)) {
                            employerCandidateListTemp.add(jobList)
                        }
                    }
                    // Shows the hits, and the title shows their count.
                    loadSearchCandidateList()
                } else if (isFilterApplied) {
                    // With filters chosen, emptying the search shows the filtered list again.
                    showFilterCancelImg()
                    loadEmployerCandidateListWithFilterFromServer()
                } else {
                    // With no filter chosen, the unfiltered rows loaded so far are shown again.
                    loadCandidateList()
                }
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Requests the district list only when online. When offline, the toast is posted to the main
     * looper's queue rather than shown directly.
     */
    private fun loadDistrict() {
        if (CommonFunction().isOnline()) {
            FragmentEmployerCandidateListWorker(this).getDistrictList(
                WebServiceFunction.URLGetDistrictList, requireContext()
            )
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Rebuilds the seven default labels, a horizontal layout manager and a new adapter on each
     * call. This is why the filter reset can call it to bring back the default chip text.
     */
    private fun loadEmployerCandidateListFilter() {

        employerCandidateListFilterListArray.clear()
        employerCandidateListFilterListArray.add(getString(R.string.employer_candidate_list_filter_sector))
        employerCandidateListFilterListArray.add(getString(R.string.tv_registrationcaf_districttitle))
        employerCandidateListFilterListArray.add(getString(R.string.employer_candidate_list_filter_sub_district))
        employerCandidateListFilterListArray.add(getString(R.string.employer_candidate_list_filter_employment_status))
        employerCandidateListFilterListArray.add(getString(R.string.tv_employer_candidate_list_filter_education_level))
        employerCandidateListFilterListArray.add(getString(R.string.employer_candidate_list_filter_education))
        employerCandidateListFilterListArray.add(getString(R.string.employer_candidate_list_filter_specialization_majority))

        val mCdidateAdapter = LinearLayoutManager(activity)
        mCdidateAdapter.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list_filter).layoutManager =
            mCdidateAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list_filter).itemAnimator =
            DefaultItemAnimator()

        mEmployerFilterAdapter = EmployerListFilterAdapter(employerCandidateListFilterListArray, this)
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_candidate_list_filter)?.adapter =
            mEmployerFilterAdapter
    }

    /**
     * Resets page to 1 before the unfiltered request, so that request asks for the first page.
     * Offline, it only shows a toast.
     */
    private fun loadEmployerCandidateList() {
        if (CommonFunction().isOnline()) {
            page = 1
            loadEmployerCandidateListFromServer()
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The body carries only pageSize, page and sort, with sort taken from
     * WebServiceFunction.ApplicationUserID; no filter keys are sent. The dialog shown here is
     * dismissed by the success or failure callback.
     */
    private fun loadEmployerCandidateListFromServer() {

        progressbar.show(context, getString(R.string.msg_please_wait))

        val jobDataItem = JSONObject()
        println(page)
        println(pageSize)
        jobDataItem.putOpt("pageSize", pageSize)
        jobDataItem.putOpt("page", page)
        jobDataItem.putOpt("sort", WebServiceFunction.ApplicationUserID)

        // A new worker is made per request, with this fragment as the callback target.
        FragmentEmployerCandidateListWorker(this)
            .getEmployerCandidateListFromServer(
                WebServiceFunction.URLEmployerCandidateList, requireContext(),
                jobDataItem
            )
    }

    /**
     * Shows employerCandidateListItem, or the no-data view when it is empty. It also installs the
     * scroll listener that loads further unfiltered pages.
     */
    private fun loadCandidateList() {

        if (employerCandidateListItem.size > 0) {

            // The count comes from the last parsed response model, which may be a filtered one.
            tv_employer_candidate_list_title?.text =
                "Total " + employerCandidateLIstResponseModel?.totalRows + " candidate registered"

            recycler_employer_candidate_list?.visibility = View.VISIBLE
            // A new adapter is created on every call rather than notifying the old one.
            recycler_employer_candidate_list?.adapter =
                EmployerCandidateListAdapter(
                    employerCandidateListItem,
                    this
                )

            // Checks that the no-data layout exists before reading its visibility.
            if (requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found) != null) {
                if (requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility == View.VISIBLE) {
                    requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility =
                        View.GONE
                }
            }

            // setOnScrollListener keeps a single listener, so only the listener from the latest
            // loadCandidateList or loadSearchCandidateList call decides which pagination method
            // runs.
            recycler_employer_candidate_list?.setOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val totalItemCount = recycler_employer_candidate_list?.layoutManager?.itemCount ?: 0
                    val lastVisibleItemPosition =
                        (recycler_employer_candidate_list?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // Fires when the last visible position is the last index. For example, with
                    // 200 rows that is position 199. It can fire on each scroll event at the
                    // bottom; the page check in callPagination stops extra requests.
                    if (!mLoading && lastVisibleItemPosition == totalItemCount - 1) {
                        mLoading = true
                        callPagination()
                        mLoading = false
                    }
                }
            })
        } else {

            // When there are no rows, the list is hidden and the no-data layout is shown.
            recycler_employer_candidate_list?.visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility =
                View.VISIBLE
        }
    }

    /**
     * Shows employerCandidateListTemp. The title first shows its size; after a filtered response,
     * the success handler overwrites the title with the server's totalRows.
     */
    private fun loadSearchCandidateList() {
        tv_employer_candidate_list_title?.text =
            "Total " + employerCandidateListTemp.size + " candidate registered"

        if (employerCandidateListTemp.size > 0) {
            recycler_employer_candidate_list?.visibility = View.VISIBLE
            recycler_employer_candidate_list?.adapter =
                EmployerCandidateListAdapter(
                    employerCandidateListTemp,
                    this
                )

            // Unlike loadCandidateList, this reads the no-data layout without a null check.
            if (requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility =
                    View.GONE
            }

            recycler_employer_candidate_list?.setOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val totalItemCount = recycler_employer_candidate_list?.layoutManager?.itemCount ?: 0
                    val lastVisibleItemPosition =
                        (recycler_employer_candidate_list?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    if (!mLoading && lastVisibleItemPosition == totalItemCount - 1) {
                        mLoading = true
                        // Pagination from this listener calls callFilterPagination, which requests
                        // further filtered pages.
                        callFilterPagination()
                        mLoading = false
                    }
                }
            })
        } else {

            recycler_employer_candidate_list?.visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_candidate_list_no_data_found).visibility =
                View.VISIBLE
        }
    }

    /**
     * Sends the same paging keys as the unfiltered request plus eight filter keys. Each key takes
     * its chosen id, or an empty string when the id is null. The response goes to
     * onEmployerFilteredCandidateListRequestResponseSuccess.
     */
    private fun loadEmployerCandidateListWithFilterFromServer() {
        if (CommonFunction().isOnline()) {
            // Dismisses any dialog left from a request started just before, such as the dependent
            // list request fired by the same chip choice.
            progressbar.dialog.dismiss()
            progressbar.show(context, getString(R.string.msg_please_wait))

            val jobDataItem = JSONObject()
            jobDataItem.putOpt("pageSize", pageSize)
            jobDataItem.putOpt("page", page)
            jobDataItem.putOpt("sort", WebServiceFunction.ApplicationUserID)

            // For example, a sectorId of 5 is sent as "s":5, and a null sectorId is sent as
            // "s":"".
            if (searchEmployerCandidateTempModel.sectorId != null) {
                jobDataItem.putOpt("s", searchEmployerCandidateTempModel.sectorId)
            } else {
                jobDataItem.putOpt("s", "")
            }

            if (searchEmployerCandidateTempModel.functionalAreaID != null) {
                jobDataItem.putOpt("f", searchEmployerCandidateTempModel.functionalAreaID)
            } else {
                jobDataItem.putOpt("f", "")
            }

            // District and taluka ids are read through accessor methods; the other ids are read as
            // properties.
            if (searchEmployerCandidateTempModel.getDistrictId() != null) {
                jobDataItem.putOpt("district", searchEmployerCandidateTempModel.getDistrictId())
            } else {
                jobDataItem.putOpt("district", "")
            }

            if (searchEmployerCandidateTempModel.getSubDistrictTalukaID() != null) {
                jobDataItem.putOpt("t", searchEmployerCandidateTempModel.getSubDistrictTalukaID())
            } else {
                jobDataItem.putOpt("t", "")
            }

            if (searchEmployerCandidateTempModel.employmentStatusId != null) {
                jobDataItem.putOpt("em", searchEmployerCandidateTempModel.employmentStatusId)
            } else {
                jobDataItem.putOpt("em", "")
            }

            if (searchEmployerCandidateTempModel.educationLevelID != null) {
                jobDataItem.putOpt("el", searchEmployerCandidateTempModel.educationLevelID)
            } else {
                jobDataItem.putOpt("el", "")
            }

            if (searchEmployerCandidateTempModel.educationID != null) {
                jobDataItem.putOpt("e", searchEmployerCandidateTempModel.educationID)
            } else {
                jobDataItem.putOpt("e", "")
            }

            if (searchEmployerCandidateTempModel.specializationID != null) {
                jobDataItem.putOpt("sp", searchEmployerCandidateTempModel.specializationID)
            } else {
                jobDataItem.putOpt("sp", "")
            }

            println(jobDataItem.toString())

            FragmentEmployerCandidateListWorker(this)
                .getEmployerCandidateListWithFilterFromServer(
                    WebServiceFunction.URLEmployerCandidateList, requireContext(),
                    jobDataItem
                )
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Every chip handler calls this first. It marks the filter as applied, resets page to 1 so the
     * filtered request starts at the first page, and swaps in the close icon that the reset
     * listener later puts back.
     */
    private fun showFilterCancelImg() {
        page = 1
        isFilterApplied = true
        requireView().findViewById<ImageView>(R.id.img_employer_candidate_list_filter)
            .setImageResource(R.drawable.ic_close_pink)
    }

    /**
     * Maps the chosen sector name back to the id of the sector master entry (type 11) of that
     * name. A later match overrides an earlier one. With no match, sectorId keeps its previous
     * value.
     */
    private fun loadSectorFunctionalArea(item: String) {
        showFilterCancelImg()

        // Position 0 is the sector chip.
        employerCandidateListFilterListArray[0] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (jobList.name == item && jobList.appObjectTypeId == 11) {
                val objectTypeId = jobList.id
                searchEmployerCandidateTempModel.sectorId = objectTypeId
            }
        }

        // The request is sent even when no name matched and sectorId kept its old value.
        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Requests the functional areas for a sector id. The success callback stores them in
     * functionalAreaFromSectorModel, which is read with !! when a functional area is picked.
     */
    private fun loadFunctionalArea(item: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.dialog.dismiss()
            progressbar.show(context, getString(R.string.msg_please_wait))
            FragmentEmployerCandidateListWorker(
                this
            ).getSectorFunctionalAreaBySectorID(
                WebServiceFunction.URLGETSectorFunctionalAreaBySector,
                requireContext(),
                item
            )
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes chip index 1 and looks the name up in functionalAreaFromSectorModel, which must
     * already be loaded. The last match wins, and with no match functionalAreaID keeps its
     * previous value.
     */
    private fun loadSectorFunctionalAreaToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[1] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (jobList in functionalAreaFromSectorModel!!.response) {
            if (jobList.name == item) {
                val functionalAreaId = jobList.id
                searchEmployerCandidateTempModel.functionalAreaID = functionalAreaId

            }
        }
        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Maps the district name to its id, then requests that district's talukas before sending the
     * filtered request. Both requests share the single progress dialog.
     */
    private fun loadDistrictToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[1] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        // Stays 0 when no district name matches, and 0 is then stored and sent.
        var districtId = 0

        // globalDistrictList is non-null here because menu 1 opens only when it is set. The last
        // entry with a matching name wins.
        for (jobList in ConstantString.globalDistrictList!!.response) {
            if (jobList.name == item) {
                districtId = jobList.id
            }
        }
        searchEmployerCandidateTempModel.setDistrictId(districtId)
        // The taluka list fills menu 2 only after its response arrives; until then menu 2 shows
        // the previous list.
        loadTalukaFromDistrict(districtId)

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Requests the talukas of a district id; the success callback replaces talukaList.
     */
    private fun loadTalukaFromDistrict(item: Int) {
        println(item)
        if (CommonFunction().isOnline()) {
            progressbar.dialog.dismiss()
            progressbar.show(context, getString(R.string.msg_please_wait))
            FragmentEmployerCandidateListWorker(
                this
            ).getTalukaListFromDistrict(
                WebServiceFunction.URLGetTalukasByDistrict,
                requireContext(),
                item
            )
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes chip index 2 and looks up the id in talukaList. With no match, the taluka id keeps
     * its previous value.
     */
    private fun loadTalukaToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[2] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (jobList in talukaList) {
            if (jobList.name == item) {
                val talukaId = jobList.id
                searchEmployerCandidateTempModel.setSubDistrictTalukaID(talukaId)
            }
        }

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Writes chip index 3. The lookup does not check appObjectTypeId, so the id comes from the
     * last master entry of any type with that name, or 0 when none matches.
     */
    private fun loadEmploymentStatusToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[3] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        var employmentStatusId = 0

        for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (jobList.name == item) {
                employmentStatusId = jobList.id
            }
        }

        searchEmployerCandidateTempModel.employmentStatusId = employmentStatusId

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Writes chip index 4 and maps the name to an id the same way as employment status, by name
     * only with 0 as the default. It then requests the educations for that level, which menu 5
     * needs, before sending the filtered request.
     */
    private fun loadEducationLevelToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[4] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        var educationLevelId = 0
        for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
            if (jobList.name == item) {
                educationLevelId = jobList.id
            }
        }

        searchEmployerCandidateTempModel.educationLevelID = educationLevelId

        loadEducationFromEducationLevel(educationLevelId)

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Requests the educations for an education level id; the success callback sets
     * educationResponseModel, which enables menu 5.
     */
    private fun loadEducationFromEducationLevel(item: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.dialog.dismiss()
            progressbar.show(context, getString(R.string.msg_please_wait))
            FragmentEmployerCandidateListWorker(
                this
            ).getEducationListFromEducationLevel(
                WebServiceFunction.URLGETEducationByEducationLevel,
                requireContext(),
                item
            )
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes chip index 5. The id lookup runs over educationResponseModel, which is non-null
     * because menu 5 opens only then, and defaults to 0. It then requests the specializations that
     * menu 6 needs.
     */
    private fun loadEducationToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[5] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        var educationId = 0
        for (jobList in educationResponseModel!!.response) {
            if (jobList.name == item) {
                educationId = jobList.id
            }
        }

        searchEmployerCandidateTempModel.educationID = educationId

        loadSpecializationFromEducation(educationId)

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Requests the specializations for an education id; the success callback sets
     * specializationAndMajorityResponseModel, which enables menu 6.
     */
    private fun loadSpecializationFromEducation(item: Int) {
        if (CommonFunction().isOnline()) {
            progressbar.dialog.dismiss()
            progressbar.show(context, getString(R.string.msg_please_wait))
            FragmentEmployerCandidateListWorker(
                this
            ).getSpecializationListFromEducation(
                WebServiceFunction.URLGETSpecializationFromEducation,
                requireContext(),
                item
            )
        } else {
            Toast.makeText(
                context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes chip index 6 and looks up the id in specializationAndMajorityResponseModel. With no
     * match, specializationID keeps its previous value.
     */
    private fun loadSpecializationAndMajorityToControl(item: String) {
        showFilterCancelImg()

        employerCandidateListFilterListArray[6] = item
        mEmployerFilterAdapter?.notifyDataSetChanged()

        for (jobList in specializationAndMajorityResponseModel!!.response) {
            if (jobList.name == item) {
                val talukaId = jobList.id
                searchEmployerCandidateTempModel.specializationID = talukaId
            }
        }

        loadEmployerCandidateListWithFilterFromServer()
    }

    /**
     * Each position builds a PopupMenu anchored to the chip row and lists item names only. The
     * chosen title is passed to a handler that maps the name back to an id, so two entries with
     * the same name resolve to whichever the handler's loop matches last.
     */
    override fun onEmployerListFilterMenuClick(item: String, position: Int) {
        println()
        when (position) {
            0 -> {
                val popupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                )

                // Lists only master entries whose appObjectTypeId is 11.
                for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
                    if (jobList.appObjectTypeId == 11) {
                        popupMenu.menu.add(jobList.name.toString())
                    }
                }

                popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                    val id = m.itemId
                    println(id)
                    loadSectorFunctionalArea("${m.title}")
                    // Returning false reports the menu click as not consumed.
                    false
                }

                popupMenu.show()
            }

            1 -> {
                // The district list comes from loadDistrict. Until it arrives, or if it failed, an
                // alert is shown instead of a menu.
                if (ConstantString.globalDistrictList != null) {
                    val popupMenu = PopupMenu(
                        requireContext(),
                        requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                    )

                    for (jobList in ConstantString.globalDistrictList!!.response) {
                        popupMenu.menu.add(jobList.name.toString())
                    }

                    popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                        val id = m.itemId
                        println(id)
                        loadDistrictToControl("${m.title}")
                        false
                    }

                    popupMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        getString(R.string.app_full),
                        getString(R.string.msgDistrictListEmpty)
                    )
                }
            }

            2 -> {
                val popupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                )

                // There is no null or empty check, so before a district is chosen this menu has no
                // items.
                for (jobList in talukaList) {
                    popupMenu.menu.add(jobList.name.toString())
                }

                popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                    val id = m.itemId
                    println(id)
                    loadTalukaToControl("${m.title}")
                    false
                }

                popupMenu.show()
            }


            3 -> {
                val popupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                )

                for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
                    // Lists only master entries whose appObjectTypeId is 22.
                    if (jobList.appObjectTypeId == 22) {
                        popupMenu.menu.add(jobList.name.toString())
                    }
                }

                popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                    val id = m.itemId
                    println(id)
                    loadEmploymentStatusToControl("${m.title}")
                    false
                }

                popupMenu.show()
            }

            4 -> {
                val popupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                )

                for (jobList in ConstantString.globalAllAppObjectTypeMasterValueList) {
                    // Lists only master entries whose appObjectTypeId is 2.
                    if (jobList.appObjectTypeId == 2) {
                        popupMenu.menu.add(jobList.name.toString())
                    }
                }

                popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                    val id = m.itemId
                    println(id)
                    loadEducationLevelToControl("${m.title}")
                    false
                }

                popupMenu.show()
            }

            5 -> {
                // Stays null until an education level is chosen and its education request
                // succeeds.
                if (educationResponseModel != null) {
                    val popupMenu = PopupMenu(
                        requireContext(),
                        requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                    )

                    for (jobList in educationResponseModel!!.response) {
                        popupMenu.menu.add(jobList.name.toString())
                    }

                    popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                        val id = m.itemId
                        println(id)
                        loadEducationToControl("${m.title}")
                        false
                    }

                    popupMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        getString(R.string.app_full),
                        getString(R.string.msgEducationMasterListEmpty)
                    )
                }
            }

            6 -> {
                // Stays null until an education is chosen and its specialization request succeeds.
                if (specializationAndMajorityResponseModel != null) {
                    val popupMenu = PopupMenu(
                        requireContext(),
                        requireView().findViewById(R.id.llayout_employer_candidate_list_filter_list)
                    )

                    for (jobList in specializationAndMajorityResponseModel!!.response) {
                        popupMenu.menu.add(jobList.name.toString())
                    }

                    popupMenu.setOnMenuItemClickListener { m: MenuItem ->
                        val id = m.itemId
                        println(id)
                        loadSpecializationAndMajorityToControl("${m.title}")
                        false
                    }

                    popupMenu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        getString(R.string.app_full),
                        getString(R.string.msgSpecializationMasterListEmpty)
                    )
                }
            }
        }
    }

    /**
     * Opens the detail screen for the tapped row by replacing the R.id.main container. Adding the
     * transaction to the back stack means back returns to this list.
     */
    override fun onEmployerListClick(item: EmployerCandidateListItem) {

        val fragmentObject = FragmentEmployerCandidateDetail()
        fragmentObject.candidateListItem = item
        fragmentObject.isCameFromEmployerJobResponseCandidateList =
            isCameFromEmployerJobResponseCandidateList

        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, fragmentObject as Fragment)
            ?.addToBackStack("FragmentEmployerCandidateDetail")
            ?.commit()
    }

    /**
     * Unfiltered result. The "response" member is parsed and its items are appended to
     * employerCandidateListItem, so pages accumulate; a first page replaces what was there.
     */
    override fun onEmployerCandidateListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        // The worker's JSONObject is reparsed as a Gson tree so that its "response" member can be
        // mapped to the model.
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        employerCandidateLIstResponseModel =
            gson.fromJson<EmployerCandidateLIstResponseModel>(
                jsonResponse["response"],
                EmployerCandidateLIstResponseModel::class.java
            )

        // If "response" is absent, Gson returns null for the missing element and this !! throws.
        if (employerCandidateLIstResponseModel!!.pageNumber == 1) employerCandidateListItem.clear()
        for (jobList in employerCandidateLIstResponseModel!!.items) {
            employerCandidateListItem.add(jobList)
        }

        // load data to Recycler view
        loadCandidateList()

        totalRecords = employerCandidateLIstResponseModel!!.totalRows
        tv_employer_candidate_list_title?.text =
            "Total " + totalRecords + " candidate registered"

        // For example, totalRows 401 gives ceil(401 / 200) = 3 pages, and pagination stops once
        // page is 3.
        totalPages = ceil(totalRecords.toFloat() / pageSize).toInt()
    }

    /**
     * Filtered result. A first page replaces the items in employerCandidateListTemp, the list shown
     * by loadSearchCandidateList, and later pages are appended. An empty first page leaves that
     * list empty so the no-data view appears.
     */
    override fun onEmployerFilteredCandidateListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        employerCandidateLIstResponseModel =
            gson.fromJson<EmployerCandidateLIstResponseModel>(
                jsonResponse["response"],
                EmployerCandidateLIstResponseModel::class.java
            )
        if (employerCandidateLIstResponseModel?.pageNumber == 1) employerCandidateListTemp.clear()
        // Throws if the model or its items are null.
        if (employerCandidateLIstResponseModel?.items?.size!! > 0) {
            for (jobList in employerCandidateLIstResponseModel!!.items) {
                employerCandidateListTemp.add(jobList)
            }
        } else {
            // Also drops rows appended from earlier filtered pages when a later page comes back
            // empty. For example, pages 1 and 2 with 200 rows each followed by an empty page 3
            // leave the list empty.
            employerCandidateListTemp.clear()
        }
        loadSearchCandidateList()

        totalRecords = employerCandidateLIstResponseModel!!.totalRows
        tv_employer_candidate_list_title?.text =
            "Total " + totalRecords + " candidate registered"

        // Same derivation as the unfiltered handler; it shapes callFilterPagination.
        totalPages = ceil(totalRecords.toFloat() / pageSize).toInt()
    }

    /**
     * Shared by both list requests. Only this exact message text triggers a logout after the
     * alert; any other message only shows the alert.
     */
    override fun onEmployerCandidateListRequestResponseFailed(response: String) {
        println("$response")
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Parses the whole response object, not its "response" member, into
     * FunctionalAreaFromSectorModel.
     */
    override fun onEmployerCandidateListSectorFunctionalAreaRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog.dismiss()
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        println(jsonResponse)

        functionalAreaFromSectorModel =
            gson.fromJson(jsonResponse, FunctionalAreaFromSectorModel::class.java)
    }

    override fun onEmployerCandidateListSectorFunctionalAreaRequestResponseFailed(response: String) {
        println("$response")
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Stores the parsed list in the shared ConstantString field that menu 1 reads. No dialog is
     * dismissed because loadDistrict showed none.
     */
    override fun onEmployerCandidateListDistrictListRequestResponseSuccess(response: JSONObject) {
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        ConstantString.globalDistrictList =
            gson.fromJson(jsonResponse, DistrictListModel::class.java)
    }

    /**
     * Follows the same alert-and-logout rule as the other failure handlers, without touching the
     * progress dialog.
     */
    override fun onEmployerCandidateListDistrictListRequestResponseFailed(response: String) {
        println("$response")
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Replaces the list object rather than filling it; the cast assumes the parsed response is an
     * ArrayList.
     */
    override fun onEmployerCandidateListTalukaListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        talukaList = gson.fromJson(jsonResponse, TalukaListResponseModel::class.java)
            .response as ArrayList<TalukaListResposneItem>
        println("Taluka List: $talukaList")
    }

    /**
     * Dismisses the dialog shown by loadTalukaFromDistrict, then applies the shared
     * alert-and-logout rule.
     */
    override fun onEmployerCandidateListTalukaListRequestResponseFailed(response: String) {
        println("$response")
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Parses the whole object into EducationMasterResponseModel; from then on menu 5 opens instead
     * of alerting.
     */
    override fun onEmployerCandidateListEducationListRequestResponseSuccess(response: JSONObject) {
        println(response)
        progressbar.dialog.dismiss()
        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject

        educationResponseModel =
            gson.fromJson(jsonResponse, EducationMasterResponseModel::class.java)
    }

    /**
     * Dismisses the dialog shown by loadEducationFromEducationLevel, then applies the shared
     * alert-and-logout rule.
     */
    override fun onEmployerCandidateListEducationListRequestResponseFailed(response: String) {
        println("$response")
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Parses the whole object into SpecializationAndMajorityResponseModel; from then on menu 6
     * opens instead of alerting.
     */
    override fun onEmployerCandidateListSpecializationListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()

        val jsonResponse = JsonParser().parse(response.toString()) as JsonObject
        println(jsonResponse.toString())

        specializationAndMajorityResponseModel =
            gson.fromJson(jsonResponse, SpecializationAndMajorityResponseModel::class.java)

        println(specializationAndMajorityResponseModel.toString())
    }

    /**
     * Dismisses the dialog shown by loadSpecializationFromEducation, then applies the shared
     * alert-and-logout rule.
     */
    override fun onEmployerCandidateListSpecializationListRequestResponseFailed(response: String) {
        println("$response")
        progressbar.dialog.dismiss()
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
            (activity as DashboardActivity?)!!.callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(), getString(R.string.app_full), response
            )
        }
    }

    /**
     * Requests only the page after the current one, so each call sends a single request. For
     * example, with page 1 and totalPages 3, page 2 is requested and page becomes 2. Once page
     * reaches totalPages, later calls stop at once.
     */
    private fun callPagination() {
        // The body always breaks on its first pass. With totalPages 0, as before any response has
        // arrived, the range is empty and nothing is requested.
        for (i in 1..totalPages) {
            if (totalPages == page) {
                progressbar.dialog.dismiss()
                break
            }
            page += 1
            println(page)
            // The dialog is dismissed before loadEmployerCandidateListFromServer shows it again.
            progressbar.dialog.dismiss()
            loadEmployerCandidateListFromServer()
            break
        }
    }

    /**
     * Follows the same one-page rule as callPagination but sends the filtered request with the
     * current filter model. For example, with page 2 and totalPages 3, page 3 is requested, and
     * its rows are appended to employerCandidateListTemp.
     */
    private fun callFilterPagination() {
        for (i in 1..totalPages) {
            if (totalPages == page) {
                progressbar.dialog.dismiss()
                break
            }
            page += 1
            println(page)
            progressbar.dialog.dismiss()
            loadEmployerCandidateListWithFilterFromServer()
            break
        }
    }
}
