/*
 * Shows a paged list of jobs fetched from a server, filtered by the ids in searchJobTempModel, and
 * lets the user narrow the pages already loaded by title or open a job's detail screen.
 * onViewCreated resets state and wires the search bar, builds the fixed filter strip, then
 * requests page 1 if the device is online. The fragment passes itself to JobListFragmentWorker,
 * and results come back through the JobListFragmentResponse methods. Each successful page is
 * appended to jobListItem, the current search text is applied again, and the totals are updated.
 * Scrolling to the last row calls callPagination, which asks for the next page, and mPageLoading
 * blocks a second request while one is pending.
 */
package det.anubandham.fragments.jobseekers.fragmentjoblist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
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
import det.anubandham.adapters.jobseekersadapters.joblistadapter.JobListAdapter
import det.anubandham.adapters.jobseekersadapters.joblistadapter.JobListAdapterOnClick
import det.anubandham.adapters.jobseekersadapters.joblistfilteradapter.JobListFilterAdapter
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.models.SearchJobTempModel
import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.Item
import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.JobSeekerSearchJobJobModel

import kotlin.math.ceil

import org.json.JSONObject

class JobListFragment : Fragment(),JobListAdapterOnClick,JobListFragmentResponse {

    /**
     * Holds the filter ids copied into each request body; a null id is sent as an empty string.
     */
    var  searchJobTempModel = SearchJobTempModel()
    /**
     * Sent as the string "true" or "false" under the isRecommdedJob key.
     */
    var cameFromJobSearch = false
    var adapter: JobListAdapter? = null
    /**
     * Every item from every page loaded so far, in arrival order; emptied in prerequisites and
     * onDestroy.
     */
    var jobListItem = ArrayList<Item>()
    /**
     * The items from jobListItem whose title contains the current search text; rebuilt on each
     * non-empty query.
     */
    var jobTempListItem = ArrayList<Item>()
    var  filterListArray = ArrayList<String>()
    /**
     * Only the most recent page's response; earlier pages survive only in jobListItem.
     */
    var jobListResponseObject: JobSeekerSearchJobJobModel ?= null
    /**
     * When true, employerID is sent as employerId and the employer request path of the worker is
     * used; otherwise employerId is sent empty.
     */
    var isCameFromEmployerPostedJob = false
    var  employerID = ""
    /**
     * Shown when a request starts and dismissed in both response callbacks.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    private var recycler_job_list : RecyclerView?= null
    private var tv_job_list_sector_name : TextView? = null
    // Initializing the value of page and page size by default
    var page = 1
    /**
     * Sent with each request and also used as the divisor for totalPages.
     */
    var pageSize = 10

    // Initially user should be loading off
    private var mLoading = false
    /**
     * True from the moment callPagination sends a request until a success or failure callback
     * arrives; callPagination returns at once while it is set.
     */
    private var mPageLoading = false
    /**
     * Derived as ceil(totalRecords / pageSize); for example, 23 records with a pageSize of 10 give
     * 2.3, which rounds up to 3 pages.
     */
    var totalPages: Int = 0
    /**
     * Copied from totalRows of the latest response and shown in the header when no search text is
     * entered.
     */
    var totalRecords: Int = 0

    /**
     * Inflates without attaching to the container and gives the job list a vertical layout
     * manager, which the scroll listeners later cast to LinearLayoutManager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_job_list, container, false)
        recycler_job_list = view?.findViewById(R.id.recycler_job_list)
        tv_job_list_sector_name = view?.findViewById(R.id.tv_job_list_sector_name)

        // FOR LINEAR LAYOUT MANAGER
        val layoutManger = LinearLayoutManager(activity)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        recycler_job_list?.layoutManager = layoutManger

        return view
    }
    /**
     * The order matters: prerequisites resets page and list before loadJobList sends the first
     * request. All steps call requireView, which works only once onCreateView has returned the
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
        controlEvents()
        loadFilterList()
        loadJobList()
    }
    /**
     * Both lists are emptied when the fragment itself is destroyed, not when only its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        jobListItem.clear()
        jobTempListItem.clear()
    }
    private fun prerequisites() {
        // The fragment instance outlives its view when it is replaced and then restored from the
        // back stack, so the list is emptied and the page set back to 1 here before loadJobList
        // fetches again, and the items are not added twice.
        jobListItem.clear()
        page = 1
        mPageLoading = false
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_job_list_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // The search icon toggles the search panel. Closing it clears the text, hides the keyboard
        // and shows the full loaded list again.
        requireView().findViewById<ImageView>(R.id.img_searchBar).setOnClickListener {
            if (requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility==View.VISIBLE){
                requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility=View.GONE
                requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
                CommonFunction().closeSoftKeyboard(requireContext(),requireView().findViewById(R.id.et_job_list_search))
                fillArrayToJobList()
            }else{
                requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility=View.VISIBLE
                // Each opening swaps the filter icon to a close icon and sets its click listener
                // again, so the close icon also hides the panel and restores the full list.
                requireView().findViewById<ImageView>(R.id.imgview_search_filter).setImageResource(R.drawable.ic_close_pink)
                requireView().findViewById<ImageView>(R.id.imgview_search_filter).setOnClickListener {
                    requireView().findViewById<EditText>(R.id.et_job_list_search).setText("")
                    requireView().findViewById<FrameLayout>(R.id.fLayout_search_list).visibility=View.GONE
                    fillArrayToJobList()
                    CommonFunction().closeSoftKeyboard(requireContext(),requireView().findViewById(R.id.et_job_list_search))
                }
            }
        }

        // Every edit filters the loaded items again; there is no delay or server request on
        // typing.
        requireView().findViewById<EditText>(R.id.et_job_list_search).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {
                showLoadedJobsMatching(char)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


    }
    /**
     * The five labels are fixed, and the list is cleared first so that a recreated view does not
     * show them twice.
     */
    private fun loadFilterList() {

        filterListArray.clear()
        filterListArray.add("Sectors")
        filterListArray.add("Categories")
        filterListArray.add("Experience")
        filterListArray.add("Date Posted")
        filterListArray.add("Location")

        val layoutManger = LinearLayoutManager(activity)
        layoutManger.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_joblist_filter).layoutManager = layoutManger
        requireView().findViewById<RecyclerView>(R.id.recycler_joblist_filter).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_joblist_filter)?.adapter = JobListFilterAdapter(filterListArray)

    }
    private fun controlEvents() {
    }
    /**
     * When offline only a toast appears; no request is sent, no progress dialog is shown and the
     * list keeps whatever it already holds.
     */
    private fun loadJobList() {
        if (CommonFunction().isOnline()) {
            getJobListFromServer()
        } else {
            Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the request body from page, pageSize and every filter id; both branches post to the
     * same URL and differ only in the employerId value and the worker method called.
     */
    private fun getJobListFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        var jsonObject = JSONObject()
        jsonObject.putOpt("pageSize",pageSize)
        // page is incremented by callPagination before it calls this, so each call asks for
        // exactly the next page.
        jsonObject.putOpt("page",page)
        if (searchJobTempModel.sectorID!=null) jsonObject.putOpt("s", searchJobTempModel.sectorID) else jsonObject.putOpt("s", "")
        if (searchJobTempModel.districtID!=null) jsonObject.putOpt("d", searchJobTempModel.districtID) else jsonObject.putOpt("d", "")
        if (searchJobTempModel.keySkillID!=null) jsonObject.putOpt("k", searchJobTempModel.keySkillID) else jsonObject.putOpt("k", "")
        if (searchJobTempModel.functionalAreaID!=null) jsonObject.putOpt("f", searchJobTempModel.functionalAreaID) else jsonObject.putOpt("f", "")
        if (searchJobTempModel.natureOfJobID!=null) jsonObject.putOpt("j", searchJobTempModel.natureOfJobID) else jsonObject.putOpt("j", "")
        if (searchJobTempModel.educationID!=null) jsonObject.putOpt("el", searchJobTempModel.educationID) else jsonObject.putOpt("el", "")
        if (searchJobTempModel.educationLevelID!=null) jsonObject.putOpt("e", searchJobTempModel.educationLevelID) else jsonObject.putOpt("e", "")
        if (searchJobTempModel.specializationID!=null) jsonObject.putOpt("sp", searchJobTempModel.specializationID) else jsonObject.putOpt("sp", "")
        // The log is printed before isRecommdedJob and employerId are added, so it shows only the
        // paging and filter keys.
        println(jsonObject.toString())
        if (cameFromJobSearch==true) jsonObject.putOpt("isRecommdedJob","true") else jsonObject.putOpt("isRecommdedJob","false")
        if(isCameFromEmployerPostedJob){
            jsonObject.putOpt("employerId",employerID)
            JobListFragmentWorker(this).getEmployerJobListFromServer(
                WebServiceFunction.URLSearchJobListWithFilter,
                jsonObject,
                requireContext())
        } else {
            jsonObject.putOpt("employerId","")
            print(jsonObject)
            JobListFragmentWorker(this).getJobListFromServer(
                WebServiceFunction.URLSearchJobListWithFilter,
                jsonObject,
                requireContext())

        }
    }

    /**
     * Replaces the R.id.main container with the job detail and adds it to the back stack; on
     * return, prerequisites resets to page 1 and the list is fetched again. If fragmentManager is
     * null nothing happens.
     */
    override fun onJobListItemClick(item: Item) {
        var jobDescriptionFragment = JobDescriptionFragment()
        println(item.id)
        jobDescriptionFragment.jobID = item.id
        fragmentManager?.beginTransaction()?.replace(R.id.main, jobDescriptionFragment)?.addToBackStack("JobDescriptionFragment")?.commit()
    }

    /**
     * Shows the whole accumulated list. Whether the list or the no-data view appears depends on
     * the item count of the latest response, not on jobListItem.
     */
    private fun fillArrayToJobList() {
        if ((jobListResponseObject?.items?.size ?: 0) > 0) {
            recycler_job_list?.adapter = JobListAdapter(jobListItem, this)
            recycler_job_list?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.clayout_search_job_no_data_found)?.visibility=View.GONE
            // setOnScrollListener keeps a single listener, so calling this again replaces the
            // previous one instead of adding a second.
            recycler_job_list?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val itemCount = recycler_job_list?.layoutManager?.itemCount?:0
                    val lastVisibleItemPosition = (recycler_job_list?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Pagination fires when the last row becomes visible; with 10 items loaded, a
                    // last visible position of 9 equals itemCount - 1 and triggers it.
                    if (!mLoading && lastVisibleItemPosition == itemCount - 1) {
                        mLoading = true
                        callPagination()
                        mLoading = false
                    }
                }
            })
        } else {
            recycler_job_list?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_search_job_no_data_found).visibility=View.VISIBLE
        }
    }
    /**
     * A non-empty query filters only the pages already loaded, matching the title
     * case-sensitively. An empty query shows the full list again.
     */
    private fun showLoadedJobsMatching(char: CharSequence) {
        if (char.isNotEmpty()){
            println("Text : $char")
            jobTempListItem.clear()
            for (i in jobListItem){
                if (i.jobPostTitle.contains(char)){
                    jobTempListItem.add(i)
                }
            }
            fillSearchData()
        }else{
            fillArrayToJobList()
        }
    }

    /**
     * The header here shows the number of matches, whereas the full list's header shows the
     * server's totalRecords.
     */
    private fun fillSearchData() {

        tv_job_list_sector_name?.text = "Total ${jobTempListItem?.size} jobs"
        if (jobTempListItem.size> 0) {
            recycler_job_list?.adapter = JobListAdapter(jobTempListItem, this)
            recycler_job_list?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_search_job_no_data_found).visibility=View.GONE
            // The same scroll rule applies to the filtered list, so reaching its end also fetches
            // the next page; the new items are filtered by the success callback before display.
            recycler_job_list?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val itemCount = recycler_job_list?.layoutManager?.itemCount?:0
                    val lastVisibleItemPosition = (recycler_job_list?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (!mLoading && lastVisibleItemPosition == itemCount - 1) {
                        mLoading = true
                        callPagination()
                        mLoading = false
                    }
                }
            })
        } else {
            recycler_job_list?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clayout_search_job_no_data_found).visibility=View.VISIBLE
        }
    }

    /**
     * Parses the "response" member into the model and appends its items. It then applies the
     * current search text again, so an open search stays filtered, and recomputes the totals. A
     * response without items throws NullPointerException on the !!.
     */
    override fun onJobListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        mPageLoading = false
        val jsonObject =  JsonParser().parse(response.toString()) as JsonObject
        jobListResponseObject = gson.fromJson(jsonObject.get("response"), JobSeekerSearchJobJobModel::class.java)
        for (i in jobListResponseObject?.items!!) jobListItem.add(i)
        // Before the view exists or after it is gone, the query falls back to empty, which shows
        // the full list.
        val query = view?.findViewById<EditText>(R.id.et_job_list_search)?.text?.toString() ?: ""
        showLoadedJobsMatching(query)
        if (jobListResponseObject != null) {
            totalRecords = jobListResponseObject?.totalRows!!
            // With a query present the header is left alone, because fillSearchData has already
            // written the match count.
            if (query.isEmpty()) tv_job_list_sector_name!!.text="Total $totalRecords jobs"
        } else tv_job_list_sector_name!!.text="Total 0 jobs"
        // Worked example: totalRecords 45 with pageSize 10 gives ceil(4.5) = 5 pages.
        totalPages = ceil(totalRecords / pageSize.toFloat()).toInt()
    }

    override fun onJobListRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        // Clearing the flag here lets a later scroll to the end try pagination again.
        mPageLoading = false
        println(response.toString())
        // Only this exact message triggers a logout after the alert; any other text just shows the
        // alert.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    /**
     * The loop body returns on its first pass in both branches, so it does at most one step. If
     * totalPages is 0 (no response yet or no records) nothing happens. With totalPages 3 and page
     * 1, page becomes 2 and a request is sent; with page already 3, only the dialog is dismissed.
     */
    private fun callPagination() {
        if (mPageLoading) return
        val lastPageCount = totalPages
        var i: Int = 1
        while (i <= lastPageCount) {
            if (totalPages != page) {
                page++
                progressbar.dialog.dismiss()
                // Set before the request so further scroll events during the call return early.
                mPageLoading = true
                getJobListFromServer()
                return
            } else {
                progressbar.dialog.dismiss()
                return
            }
            i++
        }
    }
}
