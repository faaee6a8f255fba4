/*
 * Shows a filterable list of job fairs and opens a follow-up screen for the fair the user acts on.
 * On view creation it wires the filter controls, requests the fair list, and fetches the district
 * list. Each filter change updates shared fields (district id, sort/status code, from and to
 * dates), switches the filter icon to its close state, and re-runs the same list request. The
 * worker's callbacks come back through this fragment's interface methods, which dismiss the
 * progress dialog, parse the JSON with Gson and rebuild the RecyclerView adapter. The district
 * list is stored in a static holder in ConstantString, which the district popup reads.
 */
package det.anubandham.fragments.employers.fragmentemployerjobfair

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.employersadapters.employerjobfairadapter.EmployerJobFairAdapter
import det.anubandham.adapters.employersadapters.employerjobfairadapter.EmployerJobFairOnActionClick
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployerjobfairlinkjob.EmployerJobFairLinkJobFragment
import det.anubandham.fragments.jobseekers.fragmentJobSeekerJobFairDetailEmpList.JobseekerJobfairDetailEmpListFragment
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListRequestResponseModel
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel

import java.util.Locale

import org.json.JSONObject

/**
 * Acts as both the adapter's action listener and the worker's response callback, so
 * EmployerJobFairWorker(this) reports its results back to methods of this class.
 */
class EmployerJobFairFragment : Fragment(), EmployerJobFairOnActionClick,
    EmployerJobFairReasponse {
    /**
     * Last parsed list response; null until the first successful request, and replaced in full by
     * each later one.
     */
    var jobFairResponseRequestModel: JobFairListRequestResponseModel? = null
    /**
     * Not read or written by the methods shown; the adapter is built from
     * jobFairResponseRequestModel instead.
     */
    var jobFairList: ArrayList<JobFairListResponseItemModel> = ArrayList()
    /**
     * One shared progress dialog, shown before each list request and dismissed in the list success
     * or failure callback.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    /**
     * Stays an empty string until a district is picked; it is sent as-is in the "district" request
     * field.
     */
    var selectedDistrictID: String = ""
    /**
     * Holds either a sort direction ("Desc", "Asc") or a status code ("1", "2"), because the
     * duration filter sends both kinds through the same sortDir field.
     */
    var status: String = "Desc"
    /**
     * Shared by the from-date and to-date pickers; each pick overwrites year, month and day, so no
     * earlier pick leaks into the next.
     */
    var cal = Calendar.getInstance()
    /**
     * Kept in MM-dd-yyyy for the request, while the on-screen label uses dd-MM-yyyy; empty until a
     * date is chosen.
     */
    var fromDate: String = ""
    var toDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_employer_job_fair, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Hides the activity toolbar, because this layout has its own title and back button; listeners
     * are set up before the first requests so the controls work while data loads.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_employer_job_fair_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        controlEvents()
        checkUserAndLoadJobFairList()
        // Fetched after the list request is started; until its callback fills the global list,
        // tapping the district card shows an alert unless an earlier screen already filled it.
        loadDistrict()
    }

    private fun loadDistrict() {
        if (CommonFunction().isOnline()) {
            EmployerJobFairWorker(this).getDistrictList(WebServiceFunction.URLGetDistrictList,
                requireContext())
        } else {
            // Posts the toast to the main looper so it is shown on the UI thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    resources.getString(R.string.msgInterNetConnectionError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun controlEvents() {
        requireView().findViewById<TextView>(R.id.tv_employer_job_fair_title).text =
            getString(R.string.page_title_job_fair)
        // Resets every filter: labels return to their placeholder strings, the icon returns to the
        // plain filter image, state goes back to "Desc" with no district or dates, and the list is
        // reloaded.
        requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter)
                .setImageResource(R.drawable.ic_filter)
            requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_district).text =
                getString(R.string.employer_job_fair_select_district)
            requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_duration).text =
                getString(R.string.employer_job_fair_select_duration)
            requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_from_date).text =
                getString(R.string.jobseeker_my_interviews_filter_from_date)
            requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_to_date).text =
                getString(R.string.jobseeker_my_interviews_filter_to_date)
            status = "Desc"
            selectedDistrictID = ""
            fromDate = ""
            toDate = ""
            loadJobseekerJobFair()
        }
        requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_district)
            .setOnClickListener {
                // The district list is a static value shared across screens, filled by
                // onEmployerCandidateListDistrictListRequestResponseSuccess.
                if (ConstantString.globalDistrictList != null) {
                    val menu: PopupMenu = PopupMenu(
                        requireContext(),
                        requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_district)
                    )
                    for (item in ConstantString.globalDistrictList?.response!!) {
                        // Menu items carry only the district name; loadDistrictToControl maps the
                        // chosen name back to an id.
                        menu.menu.add(item.name.toString())
                    }
                    menu.setOnMenuItemClickListener { i ->
                        println(i.itemId)
                        loadDistrictToControl(i.title.toString())
                        false
                    }
                    menu.show()
                } else {
                    CommonFunction().callAlertDialog(
                        requireContext(),
                        getString(R.string.app_full), getString(R.string.msgDistrictListEmpty)
                    )
                }
            }

        requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_duration)
            .setOnClickListener {
                // The four titles must match the string checks below exactly; a title with no
                // match leaves status unchanged.
                val menu: PopupMenu = PopupMenu(
                    requireContext(),
                    requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_duration)
                )
                menu.menu.add("Recent")
                menu.menu.add("Old")
                menu.menu.add("Ongoing")
                menu.menu.add("Upcoming")

                menu.setOnMenuItemClickListener { i ->
                    println(i.itemId)
                    requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_duration).text =
                        i.title.toString()
                    // The server takes a sort direction or a status code ("1" ongoing, "2" upcoming) in sortDir
                    if (i.title.toString() == "Recent") {
                        status = "Desc"
                    } else if (i.title.toString() == "Old") {
                        status = "Asc"

                    } else if (i.title.toString() == "Ongoing") {
                        status = "1"

                    } else if (i.title.toString() == "Upcoming") {
                        status = "2"


                    }

                    // The close icon marks an active filter; tapping it runs the reset handler
                    // above.
                    requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter)
                        .setImageResource(R.drawable.ic_close_pink)

                    loadJobseekerJobFair()
                    false
                }
                menu.show()

            }
        requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_from_date)
            .setOnClickListener {
                // Date pickers report months from zero, as Calendar.MONTH expects, so the value is
                // set directly; for example day 5 of month index 2 shows as "05-03-" plus the year
                // but is stored as "03-05-" plus the year.
                var display = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_from_date).text =
                        sdf.format(cal.time)
                    val myFormat2 = "MM-dd-yyyy"
                    val sdf2 = SimpleDateFormat(myFormat2, Locale.US)
                    fromDate = sdf2.format(cal.time)


                    requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    loadJobseekerJobFair()
                }
                // The dialog opens on today's date, not on a date chosen earlier.
                val c: Calendar = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]


                val dialog = DatePickerDialog(
                    requireContext(),
                    R.style.CalendarDatePickerDialog,
                    display,
                    year,
                    month,
                    day
                )
                // A transparent window background lets the custom dialog style draw its own shape.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }

        // Same flow as the from-date picker, but it fills the to-date label and toDate; the two
        // dates are not compared with each other.
        requireView().findViewById<CardView>(R.id.card_employer_job_fair_filter_select_to_date)
            .setOnClickListener {
                var display = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    val myFormat = "dd-MM-yyyy"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_to_date).text =
                        sdf.format(cal.time)
                    val myFormat2 = "MM-dd-yyyy"
                    val sdf2 = SimpleDateFormat(myFormat2, Locale.US)
                    toDate = sdf2.format(cal.time)

                    requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter)
                        .setImageResource(R.drawable.ic_close_pink)
                    loadJobseekerJobFair()
                }
                val c: Calendar = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]
                val dialog = DatePickerDialog(
                    requireContext(),
                    R.style.CalendarDatePickerDialog,
                    display,
                    year,
                    month,
                    day
                )
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
    }

    /**
     * Shows the chosen name, then searches the global list for it; if several districts share the
     * name the last match wins, and if none matches the previous id is kept.
     */
    private fun loadDistrictToControl(i: String) {
        requireView().findViewById<TextView>(R.id.tv_employer_job_fair_filter_select_district).text =
            i
        requireView().findViewById<ImageView>(R.id.img_employer_jobfair_filter)
            .setImageResource(R.drawable.ic_close_pink)
        // The non-null assertion throws if the global list has no response, although the popup
        // only opens when the list holder itself exists.
        for (item in ConstantString.globalDistrictList?.response!!) {
            if (item.name == i) {
                selectedDistrictID = item.id.toString()

            }
        }
        loadJobseekerJobFair()
    }

    private fun checkUserAndLoadJobFairList() {
        loadJobseekerJobFair()
    }

    /**
     * Builds the request from the current filter fields, so every filter handler only needs to
     * update state and call this method.
     */
    private fun loadJobseekerJobFair() {
        if (CommonFunction().isOnline()) {
            // Shown here and dismissed in onJobSeekerJobFairListSuccess or
            // onJobSeekerJobFairListFailed, so every call must end in one of those callbacks.
            progressbar.show(context, getString(R.string.msg_please_wait))
            val params = JSONObject()

            // Page, page size and sort key come from shared WebServiceFunction values, so repeated
            // calls always request the same page.
            params.putOpt("page", WebServiceFunction.page)
            params.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            params.putOpt("sort", WebServiceFunction.IDFilter)
            params.putOpt("sortDir", status)
            params.putOpt("keyword", "")
            params.putOpt("district", selectedDistrictID)
            // Empty strings are sent when no dates are chosen; when set, both are MM-dd-yyyy.
            params.putOpt("createdFrom", fromDate)
            params.putOpt("createdTo", toDate)

            EmployerJobFairWorker(this).getJobSeekerJobFairListFromServer(
                WebServiceFunction.URLJobFairList,
                params,
                requireContext()
            )
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Unlike the filtered load, this sends the fixed descending sort from WebServiceFunction with
     * no district or date fields, and reports through the same list callbacks.
     */
    private fun loadEmployerJobFair() {
        if (CommonFunction().isOnline()) {
            progressbar.show(context, getString(R.string.msg_please_wait))
            val params = JSONObject()

            params.putOpt("page", WebServiceFunction.page)
            params.putOpt("pageSize", WebServiceFunction.PageSizeForSearchJobList)
            params.putOpt("sort", WebServiceFunction.IDFilter)
            params.putOpt("sortDir", WebServiceFunction.filterDesc)
            params.putOpt("keyword", "")
            params.putOpt("district", "")

            EmployerJobFairWorker(this).getJobSeekerJobFairListFromServer(
                WebServiceFunction.URLJobFairList,
                params,
                requireContext()
            )
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sets a vertical layout and a new adapter each time, so every response replaces the whole
     * list rather than adding to it.
     */
    private fun loadJobFairList() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        if (requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_fair_list) != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_fair_list).layoutManager =
                manager
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_employer_job_fair_list)?.adapter =
            EmployerJobFairAdapter(
                jobFairResponseRequestModel?.response?.items!!,
                this,
                requireContext(),
                false
            )
    }

    /**
     * Picks the next screen from the stored profile type; any other profile value does nothing.
     */
    override fun onParticipateActionClick(position: Int) {
        if (CommonFunction().getProfileType(context = requireContext()) == "Jobseeker") {
            val callFragment = JobseekerJobfairDetailEmpListFragment()
            // The item is read from the last parsed response by adapter position; get throws if
            // the position is outside the current list.
            callFragment.jobFairListResponseItemModel = jobFairResponseRequestModel?.response?.items?.get(position)
            // Replacing the main container and adding to the back stack lets the back button
            // return to this list.
            fragmentManager?.beginTransaction()?.replace(R.id.main, callFragment)
                ?.addToBackStack("JobseekerJobfairDetailEmpListFragment")?.commit()
        } else if (CommonFunction().getProfileType(context = requireContext()) == "Employer") {
            val callFragment = EmployerJobFairLinkJobFragment()
            callFragment.jobFairListResponseItemModel = jobFairResponseRequestModel?.response?.items?.get(position)
            fragmentManager?.beginTransaction()?.replace(R.id.main, callFragment)
                ?.addToBackStack("EmployerJobFairLinkJobFragment")?.commit()
        }
    }

    override fun onJobSeekerJobFairListSuccess(response: JSONObject) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Parses the raw text into a Gson tree and casts it to JsonObject, so a top-level array
        // would throw here before mapping.
        val gsonObject = JsonParser().parse(response.toString()) as JsonObject
        jobFairResponseRequestModel =
            gson.fromJson(gsonObject, JobFairListRequestResponseModel::class.java)

        // Called only after the model is assigned, because loadJobFairList reads
        // jobFairResponseRequestModel.
        loadJobFairList()
    }

    override fun onJobSeekerJobFairListFailed(response: String) {
        progressbar.dialog.dismiss()
        println(response.toString())
        // Only this exact text triggers logout; any other failure text is shown in an alert and
        // the user stays on the screen.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full), response
            )
        }
    }

    /**
     * No progress dialog is dismissed here because loadDistrict shows none; the result goes into
     * the static holder that the district popup reads.
     */
    override fun onEmployerCandidateListDistrictListRequestResponseSuccess(response: JSONObject) {
        val gsonObject = JsonParser().parse(response.toString()) as JsonObject
        ConstantString.globalDistrictList = gson.fromJson(gsonObject, DistrictListModel::class.java)
    }

    override fun onEmployerCandidateListDistrictListRequestResponseFailed(response: String) {
        println(response)
        // The same unauthorized check as the list failure, so either request can end the session.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full), response
            )
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(
                requireContext(),
                getString(R.string.app_full), response
            )
        }
    }
}
