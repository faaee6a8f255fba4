package det.anubandham.fragments.commonfragments.dashboardmainfragment

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.loginoptions.LoginOptionActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.commonadapter.daashboardjobfairlistadapter.JobFairListAdapter
import det.anubandham.adapters.commonadapter.daashboardjobfairlistadapter.JobFairListAdapterClick
import det.anubandham.adapters.commonadapter.dashboardrecentsearchadapter.DashboardRecentSearchJobAdapter
import det.anubandham.adapters.commonadapter.dashboardstatesticcarouseladapter.DashboardStatesticAdapter
import det.anubandham.adapters.commonadapter.dashboardstatesticcarouseladapter.DashboardStatesticAdapterClick
import det.anubandham.adapters.commonadapter.dashboardtopmenuadapter.DashboardTopMenuAdapter
import det.anubandham.adapters.commonadapter.dashboardtopmenuadapter.DashboardTopMenuAdepterOnClick
import det.anubandham.adapters.employersadapters.employercandidatelistadapter.EmployerCandidateListAdapter
import det.anubandham.adapters.employersadapters.employercandidatelistadapter.EmployerCandidateListAdepterOnClick
import det.anubandham.adapters.jobseekersadapters.joblistadapter.JobListAdapter
import det.anubandham.adapters.jobseekersadapters.joblistadapter.JobListAdapterOnClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.globalapplicationclass.MyAppGlobal
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.districthoro.fragmentscanqrcode.ScanQrCodeFragment
import det.anubandham.fragments.districthoro.fragmentsearchuser.SearchUserFragment
import det.anubandham.fragments.employers.fragmentemployercandidatedetail.FragmentEmployerCandidateDetail
import det.anubandham.fragments.employers.fragmentemployercandidatelist.FragmentEmployerCandidateList
import det.anubandham.fragments.employers.fragmentemployerjobfair.EmployerJobFairFragment
import det.anubandham.fragments.employers.fragmentemployerjobresponse.EmployerJobResponseFragment
import det.anubandham.fragments.employers.fragmentemployermyschedule.EmployerMyScheduleFragment
import det.anubandham.fragments.employers.fragmentemployerpostnewjob.EmployerPostNewJobFragment
import det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList.JobseekerJobfairDetailEmpListFragment
import det.anubandham.fragments.jobseekers.fragmentappliedjobfair.MyAppliedJobFairFragment
import det.anubandham.fragments.jobseekers.fragmentemployerlist.FragmentEmployerList
import det.anubandham.fragments.jobseekers.fragmentjobapplied.JobSeekerJobApplied
import det.anubandham.fragments.jobseekers.fragmentjobdetail.JobDescriptionFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekergrievance.JobseekerGrievanceListFragment
import det.anubandham.fragments.jobseekers.fragmentjobseekermydownloads.JobseekerMyDownloads
import det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain.RegisterJobseekerMain
import det.anubandham.fragments.jobseekers.fragmentjobseekerservicerequest.JobseekerServiceRequestFragment
import det.anubandham.fragments.jobseekers.fragmentmyinterviews.MyInterviewsFragment
import det.anubandham.fragments.jobseekers.fragmentsearchjob.SearchJobFragment
import det.anubandham.models.CategoriesModel
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListRequestResponseModel
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel
import det.anubandham.models.HomePageMenuModel
import det.anubandham.models.RecentJobSearchModel
import det.anubandham.models.commonmodels.dashboardstatesmodel.DashboardStateModel
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateLIstResponseModel
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateListItem
import det.anubandham.models.employermodels.employerfullprofilemodel.EmployerFullProfileModel
import det.anubandham.models.employermodels.employerstatisticsresponsemodel.EmployerDashboardTotalCountModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobSeekerFullProfileDetail
import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.Item
import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.JobSeekerSearchJobJobModel

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONObject

/**
 * Implements the top menu, job, candidate, job fair and statistic click interfaces so the adapters
 * built here can call back into it with `this`. It also implements DashboardMainFragmentResponse
 * so the worker replies land in the overrides below.
 */
class DashboardMainFragment : Fragment(),DashboardTopMenuAdepterOnClick, DashboardMainFragmentResponse,
    JobListAdapterOnClick,EmployerCandidateListAdepterOnClick,JobFairListAdapterClick,
    DashboardStatesticAdapterClick{


    /*Common UI Init*/
    private var recycler_dashboard_statestics: RecyclerView? = null
    private var recycler_dashboard_top_menu: RecyclerView? = null
    /**
     * These two recyclers share one spot on screen. loadcategoriesOnRecycler and
     * loadEmployerCandidateList each make their own list visible and hide the other, so only the
     * last filled one shows.
     */
    private var recycler_dashboard_recomonded_jobs:RecyclerView?=null
    private var recycler_dashboard_employer_recomonded_jobseeker:RecyclerView?=null
    /**
     * Holds the job-fair cards. Its vertical layout manager is set once in onCreateView, and it is
     * filled by loadJobFairListInControl.
     */
    private var recycler_district_jobfair_list:RecyclerView?=null
    /**
     * Cached reply of the job-fair list request. It is parsed from the whole reply object, so the
     * items sit under its response member.
     */
    var jobFairResponseRequestModel: JobFairListRequestResponseModel?=null
    /**
     * Cached "response" member of the job search reply, read by loadcategoriesOnRecycler.
     */
    var jobListResponseObject: JobSeekerSearchJobJobModel?=null
    /**
     * Cached "response" member of the candidate list reply, read by loadEmployerCandidateList.
     */
    var employerCandidateLIstResponseModel: EmployerCandidateLIstResponseModel?=null
    /**
     * Cached statistics reply, parsed from the whole object. setUpDashboardStatesticView does
     * nothing until this holds a non-null response.
     */
    var employerDashboardTotalCountModel: EmployerDashboardTotalCountModel?=null
    /**
     * Keeps the last JobFairListAdapter created, replaced each time loadJobFairListInControl runs
     * with a non-empty list.
     */
    var adapter: JobFairListAdapter?=null
    /*Init Model List*/
    var topMenuList: ArrayList<HomePageMenuModel> = ArrayList()
    var recentsearchjoblist: ArrayList<RecentJobSearchModel> = ArrayList()

    /*Common Param*/
    var userType = ""
    /*Data Variable*/
    var categoriesList: ArrayList<CategoriesModel> = ArrayList()
    /**
     * One progress dialog is shared by every list request. Each show() is paired with
     * dialog.dismiss() in the offline branch or in the request's success and failure callbacks.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    var mApp:MyAppGlobal = MyAppGlobal()
    /**
     * Shared Gson instance that turns the parsed reply trees into the model classes.
     */
    var gson: Gson = Gson()


    /**
     * Only inflates the layout and looks up the recyclers. All data and visibility work waits for
     * onViewCreated, because those steps use requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView = inflater.inflate(R.layout.fragment_dashboard_main, container, false)
        recycler_dashboard_statestics = rootView.findViewById(R.id.recycler_dashboard_statestics)
        recycler_district_jobfair_list = rootView.findViewById(R.id.recycler_district_jobfair_list)
        // Only the statistics and job-fair recyclers get layout managers here. The top menu,
        // recommended jobs and candidate recyclers get theirs when they are filled, and the
        // jobseeker statistics branch sets a new one again.
        recycler_dashboard_statestics?.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recycler_district_jobfair_list?.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        recycler_dashboard_recomonded_jobs = rootView.findViewById(R.id.recycler_dashboard_recomonded_jobs)
        recycler_dashboard_employer_recomonded_jobseeker = rootView.findViewById(R.id.recycler_dashboard_employer_recomonded_jobseeker)
        recycler_dashboard_top_menu = rootView.findViewById(R.id.recycler_dashboard_top_menu)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // userType must be set before anything below runs, since every branch in this fragment
        // compares it against "Jobseeker", "Employer" or "jobfair". Any other value leaves the
        // layout defaults in place and starts no request.
        userType = CommonFunction().getProfileType(requireContext())
        // AsyncTask.execute runs the block on a background executor, so the profile request starts
        // without holding up view setup. This is why the offline toast inside it is posted to the
        // main looper.
        AsyncTask.execute {
            loadFullUserProfileDetails()
        }
        setUpProfileCompleteNote()
        setupControlClick()
    }

    private fun convertDateToMilisecond() {
        val firstMilliseconds: Long = CommonFunction().getMilliseconds("2010-06-04")!!
        println("First milliseconds: $firstMilliseconds")
        val secondMilliseconds: Long = CommonFunction().getMilliseconds("2020-08-24")!!
        println("Second milliseconds: $secondMilliseconds")
        val diff:  Long=secondMilliseconds-firstMilliseconds
        println("Different Diff : $diff")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = diff
        println("Total Year : ${calendar.get(Calendar.YEAR) - 1970}")
        println("Total Month : ${calendar.get(Calendar.MONTH)}")
        println("Total Days : ${calendar.get(Calendar.DAY_OF_MONTH)-1}")
    }

    /**
     * Runs on the main thread right after the profile request is started, so the visibility set
     * here is in place before any reply arrives.
     */
    private fun setupControlClick() {
        requireView().findViewById<CardView>(R.id.cardview_dashbard_searchjob).setOnClickListener {
            redirectToSearchJob()
        }
        // Type-specific card visibility is applied here rather than in the click setup.
        checkUserAndSetRecomondation()
    }


    /**
     * Chooses which cards show for each user type. Jobseekers and employers get their menu later,
     * once the profile reply arrives. "jobfair" users fetch no profile, so their dashboard is
     * built right away.
     */
    private fun checkUserAndSetRecomondation() {
        // For jobseekers, hideAllTheDashboardControls also starts the job-fair list request, so
        // the job-fair card gets filled for them as well.
        if(userType == "Jobseeker"){
            requireView().findViewById<TextView>(R.id.tv_explore_recomondation_title).setText(getString(R.string.dashboard_jobseeker_find_your_jobs))
            hideAllTheDashboardControls()
        }else if(userType == "Employer"){
            // Employers keep the search, categories and statistics views and lose the job-fair
            // card. Their search card opens the candidate list (see redirectToSearchJob).
            requireView().findViewById<TextView>(R.id.tv_explore_recomondation_title).setText(getString(R.string.dashboard_jobseeker_find_your_candidate))
            hideJobFairCard()
        }else if(userType == "jobfair"){
            // Hiding the controls starts the job-fair list load, and the district menu is then
            // built straight away, since this type waits for no profile reply.
            hideAllTheDashboardControls()
            checkUserAndSetupDashboard()
        }
    }

    /**
     * Despite the name, this also makes the search card, the categories card and the statistics
     * recycler visible. Only the job-fair card is hidden.
     */
    private fun hideJobFairCard() {
        requireView().findViewById<CardView>(R.id.cardview_dashbard_searchjob).setVisibility(View.VISIBLE)
        requireView().findViewById<CardView>(R.id.cardview_dashboard_explorecategories).setVisibility(View.VISIBLE)
        recycler_dashboard_statestics?.setVisibility(View.VISIBLE)
        requireView().findViewById<CardView>(R.id.cardView_district_jobfair_list).setVisibility(View.GONE)
    }

    /**
     * Hides the profile completeness, search and categories cards and the statistics recycler,
     * then starts the job-fair request. Every caller of this method therefore also triggers a
     * network call.
     */
    private fun hideAllTheDashboardControls() {
        requireView().findViewById<CardView>(R.id.cardview_dashboard_profilecompleteness).setVisibility(View.GONE)
        requireView().findViewById<CardView>(R.id.cardview_dashbard_searchjob).setVisibility(View.GONE)
        requireView().findViewById<CardView>(R.id.cardview_dashboard_explorecategories).setVisibility(View.GONE)
        recycler_dashboard_statestics?.setVisibility(View.GONE)
        loadJobFairList()
    }

    /**
     * Starts the job-fair list request. Its reply is handled in
     * onDistrictJobFairListRequestResponseSuccess or onDistrictJobFairListRequestResponseFailed,
     * and both of them dismiss the dialog shown here.
     */
    private fun loadJobFairList() {
        // The dialog is shown before the connectivity check. Because of that, the offline branch
        // below has to dismiss it itself.
        progressbar.show(context, getString(R.string.msg_please_wait))
        if(CommonFunction().isOnline()){
            var param = JSONObject()
            param.putOpt("pageSize",WebServiceFunction.InitPageSize)
            param.putOpt("id","id")
            // Only the URL and the context are handed to the worker here.
            DashboardMainFragmentWorker(this).getJobFairListFromServer(WebServiceFunction.urlGetJobFairList,requireContext())
        }else{
            // The dismiss and the toast are posted to the main looper, so this branch works the
            // same whether the method runs on the main thread or a worker thread.
            Handler(Looper.getMainLooper()).post {
                progressbar.dialog.dismiss()
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on the AsyncTask thread started in onViewCreated. Only Jobseeker and Employer fetch a
     * profile; for "jobfair" or any other type the online path does nothing.
     */
    private fun loadFullUserProfileDetails() {
        if(CommonFunction().isOnline()){
            if( userType == "Jobseeker"){
               getFullUserProfileDetailsFromServer()
            }else if(userType == "Employer"){
               getFullEmployerProfileDetailsFromServer()
            }
        }else{
            // Toast needs a thread with a Looper, and this code runs on the AsyncTask thread, so
            // the toast is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses context?.let, so no request is made if the fragment is no longer attached when the
     * background thread gets here.
     */
    private fun getFullUserProfileDetailsFromServer() {
        // If globalBasicUserProfileData is null, the safe call gives null and Kotlin's toString()
        // turns it into the text "null", which is then sent as the id.
        context?.let { DashboardMainFragmentWorker(this).getBasicProfileDetails(WebServiceFunction.URLJobSeekerFUllProfile, it,
            ConstantString.globalBasicUserProfileData?.id.toString()) }
    }

    /**
     * Unlike the jobseeker version, this uses requireContext(), which throws IllegalStateException
     * if the fragment is detached by the time the background thread reaches it. The same
     * null-to-"null" id conversion applies.
     */
    private fun getFullEmployerProfileDetailsFromServer() {
       DashboardMainFragmentWorker(this).getEmployerFullProfileDetails(WebServiceFunction.URLJobSeekerEmployerDetail,requireContext(),ConstantString.globalBasicUserProfileData?.id.toString())
    }


    /**
     * Called from onBasicProfileDetailsRequestResponseSuccess after the ConstantString profiles
     * are stored, and directly for "jobfair" users. The jobseeker branch reads the stored profile,
     * so calling it earlier sends every jobseeker to registration.
     */
    private fun checkUserAndSetupDashboard() {
        if(userType == "Jobseeker"){
            // isStepComplete is only true on a stored profile, so both a missing profile and an
            // incomplete one fall to the registration redirect.
            if(ConstantString.globalUserFullProfileDetails?.applicationUser?.isStepComplete == true){
                setUpAllDashboardControlsForJobSeeker()
            }else{
               // The registration fragment replaces the dashboard.
               redirectToJobseekerRegistrationPage()
            }
        }else if(userType == "Employer"){
                // The employer statistics appear here only if the statistics reply has already
                // arrived. Otherwise, onEmployerDashboardCountRequestResponseSuccess builds them
                // later.
                SetUpAllDashboardControlsForEmployer()
        }else if(userType == "jobfair"){
                SetUpAllDashboardControlsForDistrict()
        }
    }

    /**
     * Opens registration as a fresh sign-up. The flag is false, so the registration fragment is
     * told this is not an edit of an existing profile.
     */
    private fun redirectToJobseekerRegistrationPage() {
        var regiserJobseeker = RegisterJobseekerMain()
        regiserJobseeker.isCameFromEditProfile = false
        // The back-stack entry has a null name, unlike the named entries used for the other
        // screens.
        fragmentManager?.beginTransaction()?.replace(R.id.main,regiserJobseeker)?.addToBackStack(null)?.commit()
    }

    /**
     * The search card and the search menu items both come here. Jobseekers get job search,
     * employers get their candidate list, and any other type does nothing.
     */
    private fun redirectToSearchJob() {
        if(userType == "Jobseeker"){
            fragmentManager?.beginTransaction()?.replace(R.id.main, SearchJobFragment())?.addToBackStack("SearchJobFragment")?.commit()
        }else if(userType == "Employer"){
            fragmentManager?.beginTransaction()?.replace(R.id.main, FragmentEmployerCandidateList())?.addToBackStack("FragmentEmployerCandidateList")?.commit()
        }
    }

    /**
     * Builds the seven statistic cards from the cached count reply and hands them to the
     * horizontal carousel. It returns without change until that reply has a response, so calling
     * it before the reply arrives is harmless.
     */
    private fun setUpDashboardStatesticView() {
        // The count reply is only requested for Employer (see
        // loadDashboardEmployerStatisticsForEmployerFromServer), so the jobseeker list below is
        // filled only if that model was set some other way.
        if (employerDashboardTotalCountModel?.response != null) {
            var statesticDashboardList: ArrayList<DashboardStateModel> = ArrayList()
            if (userType == "Jobseeker") {
                // Each card's title is also the key that OnItemDashbaordStatesticClick matches on.
                // Changing a title here without changing it there breaks that card's navigation. A
                // null count renders as the text "null" through toString().
                statesticDashboardList.add(
                    DashboardStateModel(
                        1,
                        "Total Job Applied",
                        employerDashboardTotalCountModel?.response?.totalApplication.toString(),
                        R.drawable.dashboard_total_1_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        2,
                        "Total Pending",
                        employerDashboardTotalCountModel?.response?.totalPending.toString(),
                        R.drawable.dashboard_total_2_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        3,
                        "Total Shortlisted",
                        employerDashboardTotalCountModel?.response?.totalShortlisted.toString(),
                        R.drawable.dashboard_total_4_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        4,
                        "Total Selected",
                        employerDashboardTotalCountModel?.response?.totalSelected.toString(),
                        R.drawable.dashboard_total_3_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        5,
                        "Total Interview Request Pending",
                        employerDashboardTotalCountModel?.response?.totalInterviewReuest.toString(),
                        R.drawable.dashboard_total_1_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        6,
                        "Total Request Accepted",
                        employerDashboardTotalCountModel?.response?.totalRequestAccepted.toString(),
                        R.drawable.dashboard_total_3_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        7,
                        "Total Request Rejected",
                        employerDashboardTotalCountModel?.response?.totalRequestRejected.toString(),
                        R.drawable.dashboard_total_4_bg
                    )
                )
                // This branch sets its own horizontal layout manager and item animator, while the
                // employer branch below relies on the one set in onCreateView.
                if (statesticDashboardList.size > 0) {
                    recycler_dashboard_statestics?.layoutManager =
                        LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
                    recycler_dashboard_statestics?.itemAnimator = DefaultItemAnimator()
                    recycler_dashboard_statestics?.adapter = DashboardStatesticAdapter(
                        statesticDashboardList,
                        this
                    )
                }
            }else if(userType == "Employer"){
                // The employer cards are numbered 1 to 7 in the same way. Their titles are the
                // ones OnItemDashbaordStatesticClick routes to the job response and schedule
                // screens.
                statesticDashboardList.add(
                    DashboardStateModel(
                        1,
                        "Total Active Jobs",
                        employerDashboardTotalCountModel?.response?.isActive.toString(),
                        R.drawable.dashboard_total_1_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        2,
                        "Total Closed Jobs",
                        employerDashboardTotalCountModel?.response?.isClosed.toString(),
                        R.drawable.dashboard_total_4_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        3,
                        "Total Job Expired",
                        employerDashboardTotalCountModel?.response?.isExpire.toString(),
                        R.drawable.dashboard_total_2_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        4,
                        "Total Interview Request",
                        employerDashboardTotalCountModel?.response?.totalInterviewReuest.toString(),
                        R.drawable.dashboard_total_1_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        5,
                        "Total Request Accepted",
                        employerDashboardTotalCountModel?.response?.totalRequestAccepted.toString(),
                        R.drawable.dashboard_total_3_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        6,
                        "Total Request Rejected",
                        employerDashboardTotalCountModel?.response?.totalRequestRejected.toString(),
                        R.drawable.dashboard_total_4_bg
                    )
                )
                statesticDashboardList.add(
                    DashboardStateModel(
                        7,
                        "Total Request Pending",
                        employerDashboardTotalCountModel?.response?.totalPending.toString(),
                        R.drawable.dashboard_total_2_bg
                    )
                )
                if (statesticDashboardList.size > 0) {
                    // A new adapter replaces any earlier one, so each call shows only the latest
                    // counts.
                    recycler_dashboard_statestics?.adapter = DashboardStatesticAdapter(
                        statesticDashboardList,
                        this
                    )
                }
            }
        }
    }

    /**
     * Sets the search card title, then the statistics (if the counts are already cached) and the
     * top menu.
     */
    private fun SetUpAllDashboardControlsForEmployer() {
        // findViewById on a Kotlin-typed call returns a platform type, and this check skips the
        // title update when the layout has no such TextView.
        if (requireView().findViewById<TextView>(R.id.tv_dashboard_searchjob_title) != null) {
            requireView().findViewById<TextView>(R.id.tv_dashboard_searchjob_title).setText("Search Candidates")
        }
        setUpDashboardStatesticView()
        setUpDashletMenu()
    }

    /**
     * District users get only the top menu here. Their job-fair list is loaded by
     * hideAllTheDashboardControls.
     */
    private fun SetUpAllDashboardControlsForDistrict() {
        setUpDashletMenu()
    }

    /**
     * The jobseeker dashboard only needs the menu here. The statistics stay empty unless a count
     * reply has been cached.
     */
    private fun setUpAllDashboardControlsForJobSeeker() {
        setUpDashletMenu()
    }

    /**
     * Runs after checkUserAndSetupDashboard in the profile success handler. For employers it also
     * starts the statistics and candidate requests, so those begin only once the employer profile
     * is stored.
     */
    private fun checkProfileStatus() {
        if(userType == "Jobseeker"){
            checkJobSeekerProfileStatus()
        }else if(userType == "Employer"){
            // The dialog check comes first, but it does not stop the following requests. An
            // on-hold or rejected employer still gets statistics and candidates loaded behind the
            // dialog.
            checkEmployerProfileStatus()
            // Starts on a background thread, so it can finish before or after the candidate list
            // below.
            getDashboardEmployerStatisticsForEmployer()
            // Shows the shared progress dialog and starts the candidate request.
            loadRecomondateJobs()
        }
        // Rebuilds the menu that checkUserAndSetupDashboard may already have built.
        // topMenuList.clear() keeps this from duplicating entries.
        setUpDashletMenu()
    }

    /**
     * Status 4 (on hold) and status 3 (rejected) only count when the profile step is complete.
     * Both open a dialog whose OK logs out and returns to the login options screen. Any other
     * status shows nothing.
     */
    private fun checkJobSeekerProfileStatus() {
        // The !! is only evaluated after the first test proved the profile is non-null, because
        // `?.isStepComplete == true` is false for a null profile.
        if(ConstantString.globalUserFullProfileDetails?.applicationUser?.isStepComplete == true  && ConstantString.globalUserFullProfileDetails!!.applicationUser?.employerStatus == 4){
            requireView().findViewById<TextView>(R.id.tv_dashboard_profilecompleteness).setText(getString(R.string.msgJobSeekerProfileOnHold))
            val builder =
                AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
            builder.setTitle(getString(R.string.app_full))
            // The on-hold message has the profile's remark appended after a blank line. If the
            // remark is null, string concatenation writes "null".
            builder.setMessage(getString(R.string.msgJobSeekerProfileOnHold) + "\n\n " + ConstantString.globalUserFullProfileDetails!!.applicationUser.remark)
            builder.setPositiveButton(
                "OK",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // LoginOptionActivity is started only if the logout helper returns true.
                        // The cast requires the host activity to be a DashboardActivity.
                        if (CommonFunction().callLogOutForUserAndRemovePref(requireContext())) {
                            (activity as DashboardActivity).startActivity(Intent((activity as DashboardActivity),
                                LoginOptionActivity::class.java))
                        }
                    }
                })
            val alert: AlertDialog = builder.create()
            alert.show()
            // Returning here keeps the rejected check below from also running once the on-hold
            // dialog has been shown.
            return
        }else if(ConstantString.globalUserFullProfileDetails?.applicationUser?.isStepComplete == true  && ConstantString.globalUserFullProfileDetails!!.applicationUser?.employerStatus == 3) {
            // The rejected dialog carries no remark, only the fixed message, and its OK logs out
            // in the same way.
            requireView().findViewById<TextView>(R.id.tv_dashboard_profilecompleteness).setText(getString(R.string.msgJobSeekerProfileRejected))
            val builder =
                AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
            builder.setTitle(getString(R.string.app_full))
            builder.setMessage(getString(R.string.msgJobSeekerProfileRejected))
            builder.setPositiveButton(
                "OK",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (CommonFunction().callLogOutForUserAndRemovePref(requireContext())) {
                            (activity as DashboardActivity).startActivity(
                                Intent((activity as DashboardActivity),
                                    LoginOptionActivity::class.java)
                            )
                        }
                    }
                })
            val alert: AlertDialog = builder.create()
            alert.show()
        }
    }

    /**
     * Mirrors the jobseeker check, but reads isStepComplete from the basic profile and the status
     * from the employer full profile. It reuses the jobseeker on-hold and rejected strings.
     */
    private fun checkEmployerProfileStatus() {
        if(ConstantString.globalBasicUserProfileData != null ){
           // The outer null check lets the !! here pass. If the employer full profile is still
           // null, its status test is false, so no dialog opens.
           if(ConstantString.globalBasicUserProfileData!!.isStepComplete && ConstantString.globalEmployerFullProfileDetail?.applicationUser?.employerStatus == 4) {
               requireView().findViewById<TextView>(R.id.tv_dashboard_profilecompleteness)
                   .setText(getString(R.string.msgJobSeekerProfileOnHold))
               val builder =
                   AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
               builder.setTitle(getString(R.string.app_full))
               // The remark is read with ?., so a missing applicationUser appends "null" instead
               // of throwing.
               builder.setMessage(getString(R.string.msgJobSeekerProfileOnHold) + "\n\n " + ConstantString.globalEmployerFullProfileDetail!!.applicationUser?.remark)
               builder.setPositiveButton(
                   "OK",
                   object : DialogInterface.OnClickListener {
                       override fun onClick(dialog: DialogInterface, which: Int) {
                           if (CommonFunction().callLogOutForUserAndRemovePref(requireContext())) {
                               (activity as DashboardActivity).startActivity(
                                   Intent((activity as DashboardActivity),
                                       LoginOptionActivity::class.java)
                               )
                           }
                       }
                   })
               val alert: AlertDialog = builder.create()
               alert.show()
               return
           } else if(ConstantString.globalBasicUserProfileData?.isStepComplete == true  && ConstantString.globalEmployerFullProfileDetail?.applicationUser?.employerStatus == 3) {
               // Status 3 shows the rejected message with no remark. OK logs out only when the
               // logout helper returns true.
               requireView().findViewById<TextView>(R.id.tv_dashboard_profilecompleteness)
                   .setText(getString(R.string.msgJobSeekerProfileRejected))
               val builder =
                   AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
               builder.setTitle(getString(R.string.app_full))
               builder.setMessage(getString(R.string.msgJobSeekerProfileRejected))
               builder.setPositiveButton(
                   "OK",
                   object : DialogInterface.OnClickListener {
                       override fun onClick(dialog: DialogInterface, which: Int) {
                           if (CommonFunction().callLogOutForUserAndRemovePref(
                                   requireContext()
                               )
                           ) {
                               (activity as DashboardActivity).startActivity(
                                   Intent(
                                       (activity as DashboardActivity),
                                       LoginOptionActivity::class.java
                                   )
                               )
                           }
                       }
                   })
               val alert: AlertDialog = builder.create()
               alert.show()
           }

        }
    }

    /**
     * Hands the statistics request to a background executor, the same way onViewCreated does with
     * the profile load.
     */
    private fun getDashboardEmployerStatisticsForEmployer() {
        AsyncTask.execute {
            loadDashboardEmployerStatisticsForEmployerFromServer()
        }
    }

    /**
     * The dialog is shown for any type, but only Employer starts a request whose callbacks dismiss
     * it. The only caller in this class is the employer branch of checkProfileStatus.
     */
    private fun loadRecomondateJobs() {
        progressbar.show(context, getString(R.string.msg_please_wait))
        if(userType == "Employer"){
            loadRecomondatejobseekerListFromServer()
        }
    }

    private fun loadRecomondateJobsFromServer() {
        if(CommonFunction().isOnline()){
            var param = JSONObject()
            param.putOpt("pageSize","500")
            param.putOpt("s","")
            param.putOpt("d","")
            param.putOpt("k","")
            param.putOpt("f","")
            param.putOpt("j","")
            param.putOpt("e","")
            param.putOpt("sp","")
            param.putOpt("employerId","")
            DashboardMainFragmentWorker(this).getJobListFromServer(WebServiceFunction.URLSearchJobListWithFilter,param,requireContext())
        }else{
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * sort carries WebServiceFunction.ApplicationUserID. The reply arrives in
     * onEmployerCandidateListRequestResponseSuccess or its failed counterpart.
     */
    private fun loadRecomondatejobseekerListFromServer() {
        // Must be preceded by progressbar.show() (done in loadRecomondateJobs), because both the
        // offline branch and the reply callbacks dismiss the dialog.
        if(CommonFunction().isOnline()){
            var param = JSONObject()
            // The first page uses WebServiceFunction.InitPageSize rather than a number written
            // here.
            param.putOpt("pageSize",WebServiceFunction.InitPageSize)
            param.putOpt("sort",WebServiceFunction.ApplicationUserID)
            DashboardMainFragmentWorker(this).getEmployerCandidateListFromServer(WebServiceFunction.URLEmployerCandidateList,requireContext(),param)
        }else{
            Handler(Looper.getMainLooper()).post {
                // Dismisses the dialog shown by loadRecomondateJobs before telling the user there
                // is no connection.
                progressbar.dialog.dismiss()
                Toast.makeText(context, resources.getString(R.string.msgInterNetConnectionError),Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Runs on the AsyncTask thread from getDashboardEmployerStatisticsForEmployer. The parameters
     * go in the query string rather than in a JSONObject body.
     */
    private fun loadDashboardEmployerStatisticsForEmployerFromServer() {
        if (CommonFunction().isOnline()) {
            // A second Employer check here means a non-employer never sends the count request,
            // even if this method is reached.
            if(userType == "Employer"){
                // The query string is appended to the URL as written, with fromDate and toDate
                // left empty.
                val param = WebServiceFunction.URLGetEmployerDashboardTotalCount+"?dhaboardCategory=1&dhaboardRange=0&fromDate=&toDate="
                DashboardMainFragmentWorker(this).getEmployerDashboardCount(param,requireContext())
            }
        }else {
            // Posted to the main looper because this method runs on a background thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context, resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * Rebuilds the top menu from the current user type and the stored profile status. The label
     * strings added here are the same strings onOtherMenuClick compares, so each label is also its
     * action.
     */
    private fun setUpDashletMenu() {
        topMenuList.clear()
        // Jobseekers get eight items only when the stored status is 1, 2 or 6. Any other status,
        // or no stored profile, leaves the list empty, and an empty menu is still installed.
        if(userType == "Jobseeker"){
            if(ConstantString.globalUserFullProfileDetails?.applicationUser?.employerStatus == 1 || ConstantString.globalUserFullProfileDetails?.applicationUser?.employerStatus == 2 || ConstantString.globalUserFullProfileDetails?.applicationUser?.employerStatus == 6){
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_top_menu_searchjobs),R.drawable.ic_search_job,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_top_menu_employer),R.drawable.ic_employer,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_jobseeker_top_menu_job_applied),R.drawable.ic_job_fair,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_jobseeker_top_menu_my_interviews),R.drawable.ic_myinterviews,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_job_fair),R.drawable.ic_job_fair,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_my_job_fair),R.drawable.ic_job_fair,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_jobseeker_top_menu_service_request),R.drawable.ic_service_request_blue,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_jobseeker_top_menu_grievance),R.drawable.ic_grievance,""))
            }
        } else if(userType == "Employer"){
            // Employers get four items under the same 1, 2 or 6 status rule, read from the
            // employer full profile.
            if(ConstantString.globalEmployerFullProfileDetail?.applicationUser?.employerStatus == 1 || ConstantString.globalEmployerFullProfileDetail?.applicationUser?.employerStatus == 2 || ConstantString.globalEmployerFullProfileDetail?.applicationUser?.employerStatus == 6){
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_jobseeker),R.drawable.ic_employer,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_job_response),R.drawable.ic_search_job,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_my_schedule),R.drawable.ic_myinterviews,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_employer_top_menu_job_fair),R.drawable.ic_job_fair,""))
            }
        }else if(userType == "jobfair"){
                // District users always get the search-user and scan items, with no status check.
                // Both items later require a selected job fair.
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_district_top_menu_job_searchUser),R.drawable.ic_search_job,""))
                topMenuList.add(HomePageMenuModel(getString(R.string.dashboard_district_top_menu_job_scanQR),R.drawable.ic_qr_code,""))
        }
        // The adapter is replaced even when the list is empty, which clears any earlier menu.
        setTopHomeMenu()
    }

    /**
     * A new layout manager, animator and adapter are installed each time the menu is rebuilt.
     */
    private fun setTopHomeMenu() {
        recycler_dashboard_top_menu?.layoutManager =
            LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recycler_dashboard_top_menu?.itemAnimator = DefaultItemAnimator()
        // The adapter receives topMenuList itself, and this fragment as the click listener, so
        // taps arrive in onOtherMenuClick.
        recycler_dashboard_top_menu?.adapter =
            DashboardTopMenuAdapter(topMenuList, this)
    }

    private fun setUpDashboardProgressBarAnimation() {
        requireView().findViewById<TextView>(R.id.tv_dashboard_profilecompleteness_rate).setText("${50}%")
        requireView().findViewById<ProgressBar>(R.id.pBar_dashboard_profilecompleteness).setMax(100)
        requireView().findViewById<ProgressBar>(R.id.pBar_dashboard_profilecompleteness).setProgress(0)
        val animation = ObjectAnimator.ofInt(requireView().findViewById<ProgressBar>(R.id.pBar_dashboard_profilecompleteness), "progress", requireView().findViewById<ProgressBar>(R.id.pBar_dashboard_profilecompleteness).getProgress(), requireView().findViewById<ProgressBar>(R.id.pBar_dashboard_profilecompleteness).getProgress() + 50)
        animation.duration = 7000
        animation.start()
    }

    private fun setUpRecentSearchJob() {
        recentsearchjoblist.clear()
        recentsearchjoblist.add(RecentJobSearchModel("Android Application Developer",1,"skills"))
        recentsearchjoblist.add(RecentJobSearchModel("iPhone Application Developer",2,"skills"))
        recentsearchjoblist.add(RecentJobSearchModel("Asp.net MVC",3,"skills"))
        recentsearchjoblist.add(RecentJobSearchModel("Gandhinagar",4,"location"))
        if(recentsearchjoblist.size > 0){
            requireView().findViewById<LinearLayout>(R.id.llayout_dashboard_recent_search).setVisibility(View.VISIBLE)
            loadRecentSearchToRecyclerView()
        }else{
            requireView().findViewById<LinearLayout>(R.id.llayout_dashboard_recent_search).setVisibility(View.GONE)
        }
    }

    private fun loadRecentSearchToRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_searchjob_recentsearch).layoutManager =
            LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_searchjob_recentsearch).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_dashboard_searchjob_recentsearch)?.adapter = DashboardRecentSearchJobAdapter(recentsearchjoblist)
    }

    private fun setUpCategories() {
        categoriesList.clear()
        categoriesList.add(CategoriesModel("IT",1,1))
        categoriesList.add(CategoriesModel("UI/UX",2,2))
        categoriesList.add(CategoriesModel("Clerk",3,3))
        categoriesList.add(CategoriesModel("Driver",4,4))
        categoriesList.add(CategoriesModel("Project Executive",5,5))
    }

    /**
     * Shows the job search results in the shared recommendation spot. If the cached reply is null,
     * or its list is empty, the recycler and its visibility are left unchanged.
     */
    private fun loadcategoriesOnRecycler() {
        recycler_dashboard_recomonded_jobs?.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
        if(jobListResponseObject != null){
            // This line requires items to be non-null. With a null list, !! throws a
            // NullPointerException.
            if(jobListResponseObject?.items?.size!! > 0){
                recycler_dashboard_recomonded_jobs?.setVisibility(View.VISIBLE)
                recycler_dashboard_employer_recomonded_jobseeker?.setVisibility(View.GONE  )
                recycler_dashboard_recomonded_jobs?.adapter = JobListAdapter(jobListResponseObject?.items, this)
            }
        }
    }


    /**
     * Fills the candidate carousel and hides the job list that shares its spot. A null reply or an
     * empty list changes nothing but the layout manager and animator.
     */
    private fun loadEmployerCandidateList() {
        recycler_dashboard_employer_recomonded_jobseeker?.layoutManager =
            LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
       recycler_dashboard_employer_recomonded_jobseeker?.itemAnimator = DefaultItemAnimator()
        if(employerCandidateLIstResponseModel != null){
            // items must be non-null here, or !! throws a NullPointerException.
            if(employerCandidateLIstResponseModel?.items?.size!! > 0){
                // Hides the recommended jobs list so that only the candidate list occupies the
                // shared spot.
                recycler_dashboard_recomonded_jobs?.setVisibility(View.GONE)
                recycler_dashboard_employer_recomonded_jobseeker?.setVisibility(View.VISIBLE  )
                recycler_dashboard_employer_recomonded_jobseeker?.adapter = EmployerCandidateListAdapter(employerCandidateLIstResponseModel?.items, this)
            }
        }
    }

    /**
     * Installs the job-fair adapter only when the reply's response holds a non-empty list. An
     * empty list leaves whatever the recycler already showed.
     */
    private fun loadJobFairListInControl() {
        if (jobFairResponseRequestModel?.response != null) {
            // When response is non-null, items must also be non-null, or !! throws a
            // NullPointerException.
            if (jobFairResponseRequestModel?.response?.items?.size!! > 0) {
                recycler_district_jobfair_list?.setVisibility(View.VISIBLE)
                // The adapter is kept in the adapter field, with this fragment as its click
                // listener.
                adapter = jobFairResponseRequestModel?.response?.items?.let { JobFairListAdapter(it, this) }
                recycler_district_jobfair_list?.adapter = adapter
            }
        }
    }

    /**
     * Dispatches a menu tap by comparing its label to each resource string in turn. The first
     * match wins, and a label matching none of them does nothing.
     */
    override fun onOtherMenuClick(item: HomePageMenuModel) {
        if(item.menu_name == getString(R.string.dashboard_top_menu_searchjobs)){
            redirectToSearchJob()
        }else if(item.menu_name == getString(R.string.dashboard_top_menu_employer)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,FragmentEmployerList())?.addToBackStack("FragmentEmployerList")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_jobseeker)){
            // The employer "jobseeker" item reuses redirectToSearchJob, which for an Employer
            // opens the candidate list.
            redirectToSearchJob()
        }else if(item.menu_name == getString(R.string.dashboard_jobseeker_top_menu_my_interviews)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,MyInterviewsFragment())?.addToBackStack("MyInterviewsFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_top_menu_my_downloads)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,JobseekerMyDownloads())?.addToBackStack("JobseekerMyDownloads")?.commit()
        } else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_job_response)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,EmployerJobResponseFragment())?.addToBackStack("EmployerJobResponseFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_my_schedule)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,EmployerMyScheduleFragment())?.addToBackStack("EmployerMyScheduleFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_post_a_job)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,EmployerPostNewJobFragment())?.addToBackStack("EmployerPostNewJobFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_job_fair)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,EmployerJobFairFragment())?.addToBackStack("EmployerJobFairFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_employer_top_menu_my_job_fair)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,MyAppliedJobFairFragment())?.addToBackStack("MyAppliedJobFairFragment")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_jobseeker_top_menu_job_applied)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,JobSeekerJobApplied())?.addToBackStack("JobSeekerJobApplied")?.commit()
        }else if(item.menu_name == getString(R.string.dashboard_district_top_menu_job_searchUser)){
            // District actions need a job fair picked first. ConstantString.jobFairID is set by
            // OnJobFairClick, and while it is empty only the select-a-fair alert is shown.
            if(ConstantString.jobFairID == ""){
                CommonFunction().callAlertDialog(requireContext(),"${getString(R.string.app_full)}","${getString(R.string.msgSelectJobFair)}")
            }else{
                fragmentManager?.beginTransaction()?.replace(R.id.main, SearchUserFragment())?.addToBackStack("SearchUserFragment")?.commit()
            }
        }else if(item.menu_name == getString(R.string.dashboard_district_top_menu_job_scanQR)){
            // The QR scan item has the same job-fair precondition as the search-user item.
            if(ConstantString.jobFairID == ""){
                CommonFunction().callAlertDialog(requireContext(),"${getString(R.string.app_full)}","${getString(R.string.msgSelectJobFair)}")
            }
            else{
                fragmentManager?.beginTransaction()?.replace(R.id.main, ScanQrCodeFragment())?.addToBackStack("ScanQrCodeFragment")?.commit()
            }
        }else if(item.menu_name == getString(R.string.dashboard_jobseeker_top_menu_service_request)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,JobseekerServiceRequestFragment())?.addToBackStack("JobseekerServiceRequestFragment")?.commit()
        }
        else if(item.menu_name == getString(R.string.dashboard_jobseeker_top_menu_grievance)){
            fragmentManager?.beginTransaction()?.replace(R.id.main,JobseekerGrievanceListFragment())?.addToBackStack("JobseekerGrievanceListFragment")?.commit()
        }
    }


    /**
     * Opens the job response screen filtered by the tapped statistic. The title string is passed
     * unchanged as cameFromStatusString.
     */
    fun redirectToEmployerJobResponse(cameFrom:String){
        var employerJobResponse = EmployerJobResponseFragment()
        employerJobResponse.cameFromStatusString = cameFrom
        fragmentManager?.beginTransaction()?.replace(R.id.main,employerJobResponse)?.addToBackStack("EmployerJobResponseFragment")?.commit()
    }

    /**
     * Handles the profile reply for both jobseekers and employers. The profile must be stored in
     * ConstantString before the three calls below, because each of them reads those globals.
     */
    override fun onBasicProfileDetailsRequestResponseSuccess(response: JSONObject) {
        var jsonParser = JsonParser()
        // The org.json reply is turned into a Gson tree through its text, so Gson can deserialize
        // the "response" member directly.
        var jsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
        println(jsonObject)
        // For "jobfair" or any other type, nothing is stored, but the three follow-up calls still
        // run.
        if(userType == "Jobseeker"){
            ConstantString.globalUserFullProfileDetails= gson.fromJson(jsonObject.get("response"), JobSeekerFullProfileDetail::class.java)
        }else if(userType == "Employer"){
            ConstantString.globalEmployerFullProfileDetail= gson.fromJson(jsonObject.get("response"), EmployerFullProfileModel::class.java)
        }
        // Order matters here. checkUserAndSetupDashboard builds the menu or redirects to
        // registration, and then checkProfileStatus shows any status dialog and, for employers,
        // starts the statistics and candidate requests.
        setUpProfileCompleteNote()
        checkUserAndSetupDashboard()
        checkProfileStatus()
    }



    /**
     * The exact text "Unauthorized, Please login again" both alerts and logs out through the host
     * DashboardActivity. Any other text is only shown in an alert.
     */
    override fun onBasicProfileDetailsRequestResponseFailed(response: String) {
        println(response.toString())
        // The match is exact and case-sensitive, so any other wording of the same error does not
        // log out.
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    /**
     * The count reply is deserialized whole, not from its "response" member, because
     * EmployerDashboardTotalCountModel carries response itself.
     */
    override fun onEmployerDashboardCountRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        var jsonParser = JsonParser()
        var jsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
        employerDashboardTotalCountModel= gson.fromJson(jsonObject, EmployerDashboardTotalCountModel::class.java)
        // Rebuilds the statistic cards now that the counts exist. This covers the case where the
        // profile reply arrived first and found no counts.
        setUpDashboardStatesticView()
    }

    /**
     * Same unauthorized rule as the other failure handlers. This request has no progress dialog to
     * dismiss.
     */
    override fun onEmployerDashboardCountRequestResponseFailed(response: String) {
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    override fun onJobListRequestResponseSuccess(response: JSONObject) {
        // Dismisses the shared dialog first, so it closes even if parsing below throws.
        progressbar.dialog.dismiss()
        var jsonParser = JsonParser()
        var jsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
        // Only the "response" member is parsed into the job search model, then shown in the
        // recommendation spot.
        jobListResponseObject= gson.fromJson(jsonObject.get("response"), JobSeekerSearchJobJobModel::class.java)
        loadcategoriesOnRecycler()
    }

    /**
     * Dismisses the dialog, then applies the shared unauthorized-logout rule.
     */
    override fun onJobListRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    /**
     * Dismisses the dialog shown by loadRecomondateJobs, then caches the "response" member and
     * fills the candidate carousel.
     */
    override fun onEmployerCandidateListRequestResponseSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        var jsonParser = JsonParser()
        var jsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
        employerCandidateLIstResponseModel= gson.fromJson(jsonObject.get("response"), EmployerCandidateLIstResponseModel::class.java)
        loadEmployerCandidateList()
    }

    /**
     * Dismisses the dialog and applies the unauthorized-logout rule, as the other failure handlers
     * do.
     */
    override fun onEmployerCandidateListRequestResponseFailed(response: String) {
        progressbar.dialog.dismiss()
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    /**
     * Dismisses the dialog from loadJobFairList and caches the whole reply, then shows the fairs
     * only if there are any.
     */
    override fun onDistrictJobFairListRequestResponseSuccess(response: JSONObject) {
        println(response.toString())
        progressbar.dialog.dismiss()
        var jsonParser = JsonParser()
        var jsonObject: JsonObject = jsonParser.parse(response.toString()) as JsonObject
        jobFairResponseRequestModel= gson.fromJson(jsonObject, JobFairListRequestResponseModel::class.java)
        // This requires response and items to be non-null, or !! throws a NullPointerException. An
        // empty list leaves the recycler untouched.
        if(jobFairResponseRequestModel?.response?.items?.size!! > 0){
            loadJobFairListInControl()
        }
    }

    /**
     * Dismisses the job-fair dialog and applies the same unauthorized-logout rule.
     */
    override fun onDistrictJobFairListRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }

    /**
     * Opens the job detail for the tapped job. The flag tells the detail screen it was opened from
     * the dashboard.
     */
    override fun onJobListItemClick(item: Item) {
        var jobDescription = JobDescriptionFragment()
        println(item.id.toString())
        jobDescription.jobID = item.id
        jobDescription.iscameFromDashboard = true
        fragmentManager?.beginTransaction()?.replace(R.id.main, jobDescription)?.addToBackStack("JobDescriptionFragment")?.commit()
    }

    /**
     * Passes the whole tapped candidate item to the detail screen, not just an id.
     */
    override fun onEmployerListClick(item: EmployerCandidateListItem) {
        var employerCandidateDetail = FragmentEmployerCandidateDetail()
        employerCandidateDetail.candidateListItem = item
        fragmentManager?.beginTransaction()?.replace(R.id.main, employerCandidateDetail)?.addToBackStack("FragmentEmployerCandidateDetail")?.commit()
    }

    /**
     * Tapping a fair toggles it as the selected one in the global ConstantString.jobFairID, then
     * always opens its detail. For example, with jobFairID "" a tap on id 7 sets "7", and a second
     * tap on 7 sets it back to "".
     */
    override fun OnJobFairClick(item: JobFairListResponseItemModel) {
        // The id is compared as a string, since jobFairID is a String, and it is this value that
        // the search-user and scan menu items check.
        if(ConstantString.jobFairID == item.id.toString() )
        {
            ConstantString.jobFairID = ""
        }
        else{
            ConstantString.jobFairID = item.id.toString()
        }
        // The detail screen opens even when this tap has just cleared the selection.
        var jobJobfiarDetail = JobseekerJobfairDetailEmpListFragment()
        jobJobfiarDetail.jobFairListResponseItemModel = item
        fragmentManager?.beginTransaction()?.replace(R.id.main, jobJobfiarDetail)?.addToBackStack("JobseekerJobfairDetailEmpListFragment")?.commit()
    }

    /**
     * Routes a statistic tap by its title string. Titles not listed, such as the jobseeker-only
     * "Total Job Applied" or "Total Shortlisted", do nothing.
     */
    override fun OnItemDashbaordStatesticClick(item: DashboardStateModel) {
        var redirectTotalName = item.dashboardTotalName
        println(redirectTotalName)
        // Active, closed and expired jobs all open the job response screen, differing only in the
        // title passed as cameFromStatusString.
        if(item.dashboardTotalName == "Total Active Jobs"){
            redirectToEmployerJobResponse(item.dashboardTotalName.toString())
        }else if(item.dashboardTotalName == "Total Closed Jobs"){
            redirectToEmployerJobResponse(item.dashboardTotalName.toString())
        }else if(item.dashboardTotalName == "Total Job Expired"){
            redirectToEmployerJobResponse(item.dashboardTotalName.toString())
        }else if(item.dashboardTotalName == "Total Interview Request"){
            // The plain interview-request card opens the schedule with no filter flag set.
            var employerJobResponse = EmployerMyScheduleFragment()
            fragmentManager?.beginTransaction()?.replace(R.id.main,employerJobResponse)?.addToBackStack("EmployerMyScheduleFragment")?.commit()
        }else if(item.dashboardTotalName == "Total Request Accepted"){
            var employerJobResponse = EmployerMyScheduleFragment()
            // The accepted, rejected and pending cards each set one flag on a new schedule
            // fragment. "Total Request Accepted" and "Total Request Rejected" also appear in the
            // jobseeker card list, so those cards route here too.
            employerJobResponse.isInterviewRequestAccepted = true
            fragmentManager?.beginTransaction()?.replace(R.id.main,employerJobResponse)?.addToBackStack("EmployerMyScheduleFragment")?.commit()
        }else if(item.dashboardTotalName == "Total Request Rejected"){
            var employerJobResponse = EmployerMyScheduleFragment()
            employerJobResponse.isInterviewRequestRejected = true
            fragmentManager?.beginTransaction()?.replace(R.id.main,employerJobResponse)?.addToBackStack("EmployerMyScheduleFragment")?.commit()
        }else if(item.dashboardTotalName == "Total Request Pending"){
            var employerJobResponse = EmployerMyScheduleFragment()
            // "Total Request Pending" matches only the employer card. The jobseeker list uses
            // "Total Pending" and "Total Interview Request Pending", which match no branch.
            employerJobResponse.isInterviewRequestPending = true
            fragmentManager?.beginTransaction()?.replace(R.id.main,employerJobResponse)?.addToBackStack("EmployerMyScheduleFragment")?.commit()
        }
    }

    private fun setUpProfileCompleteNote(){
    }

}
