/*
 * Shows one employer's profile, fetched from the server by user id. Once the view exists it hides
 * the dashboard toolbar and wires the back and posted-jobs buttons. If the device is online it
 * then shows a progress dialog and asks FragmentEmployerDetailWorker for the detail, using the id
 * in employerListItem. The worker answers through the FragmentEmployerDetailResponse callbacks. A
 * success maps the JSON "response" member into employerDetailResponseModel and copies its fields
 * into the text views, and a failure shows an alert.
 */
package det.anubandham.fragments.jobseekers.fragmentemploymentdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.adapters.jobseekersadapters.jobdetailsnatureandlocationadapter.JobDetailsNatureAndLocationAdater
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.jobseekers.fragmentjoblist.JobListFragment
import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.JobSeekerEmployerListItem
import det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel.JobseekerEmployerDetailResponseModel

import org.json.JSONObject

class FragmentEmployerDetail : Fragment(), FragmentEmployerDetailResponse {

    /**
     * Only source of the user id sent in the request; if it is null, null is passed on as the id.
     */
    var employerListItem: JobSeekerEmployerListItem? = null
    /**
     * Set only by a successful response and null until then, so every read of it goes through safe
     * calls.
     */
    var employerDetailResponseModel: JobseekerEmployerDetailResponseModel? = null
    /**
     * Backing list handed to the category RecyclerView adapter.
     */
    var organizationCategoryList: ArrayList<String> = ArrayList<String>()

    /**
     * One dialog instance shared by show() before the request and dismiss() in both callbacks.
     */
    var progressbar = CustomProgressBar()

    var gson = Gson();

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_employer_detail, container, false)
    }

    /**
     * The setup relies on requireView(), so it runs here and not in onCreateView, where the view
     * is not yet attached to the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    /**
     * Listeners are attached before the request starts, so both buttons are ready whenever the
     * response arrives.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).setVisibility(View.GONE)

        // Popping the back stack returns to the fragment that pushed this one.
        requireView().findViewById<ImageView>(R.id.img_employerdetail_back).setOnClickListener {
            fragmentManager?.popBackStack()
        }

        controlEvents()

        loadEmployerDetail()
    }

    private fun controlEvents() {
        requireView().findViewById<Button>(R.id.btn_employerdetail_view_posted_jobs).setOnClickListener {
            // Until a response has filled the model, or if it has no applicationUserId, a click
            // returns without navigating.
            val employerId = employerDetailResponseModel?.applicationUserId ?: return@setOnClickListener
            var fragmentJobList = JobListFragment()
            fragmentJobList.isCameFromEmployerPostedJob = true
            fragmentJobList.employerID = employerId.toString()
            // Adding the transaction to the back stack lets back from the job list return to this
            // detail screen.
            fragmentManager?.beginTransaction()?.replace(R.id.main, fragmentJobList)
                ?.addToBackStack("JobListFragment")?.commit();
        }
    }

    fun loadEmployerDetail() {
        // Offline, only a toast is shown; no progress dialog is opened, so there is nothing for a
        // callback to dismiss.
        if (CommonFunction().isOnline()) {
            loadEmployerDetailFromServer()
        } else {
            Toast.makeText(context, getResources().getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show();
        }
    }

    fun loadEmployerDetailFromServer() {
        progressbar.show(context, getString(R.string.msg_please_wait))

        // The worker keeps this fragment as its callback target and reports back through the two
        // interface methods.
        var localObjFragmentEmployerDetail = FragmentEmployerDetailWorker(this)
        localObjFragmentEmployerDetail.getEmployerDetailFromServer(
            WebServiceFunction.URLJobSeekerEmployerDetail,
            requireContext(),
            employerListItem?.userMaster?.applicationUserId
        )
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate entries; the list is laid out
     * horizontally.
     */
    private fun loadEmployerOrganizationCategory() {
        organizationCategoryList.clear()
        organizationCategoryList.add("MSME");
        organizationCategoryList.add("Manufacture");
        organizationCategoryList.add("Service");
        organizationCategoryList.add("Packaging");

        var jobListLayoutManager = LinearLayoutManager(activity)
        jobListLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_employerdetail_organization_catagories)
            .layoutManager = jobListLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_employerdetail_organization_catagories).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView?>(R.id.recycler_employerdetail_organization_catagories)?.adapter =
            JobDetailsNatureAndLocationAdater(organizationCategoryList)
    }

    /**
     * Each field is read with safe calls and turned to text with toString(), where a null becomes
     * the text "null". It then passes through replaceNullWithBlank before display.
     */
    private fun loadDataToViewControls() {
        // The check reads the same organisation photo URL that is loaded.
        // The placeholder shows until that image loads.
        if (!employerDetailResponseModel?.userOrganisation?.organisationPhoto?.mediaUrl.isNullOrEmpty()) {
            // Picasso runs only for a non-empty URL; otherwise the image view keeps whatever its
            // layout gives it.
            Picasso.get()
                .load(employerDetailResponseModel?.userOrganisation?.organisationPhoto?.mediaUrl).placeholder(
                    R.drawable.no_image_employer
                )
                .into(requireView().findViewById<CircleImageView>(R.id.employerdetail_image_Employer))
        }

        requireView().findViewById<TextView>(R.id.tv_employerdetail_employer_name).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userOrganisation?.organisationName.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_employer_id).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.regNo.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_organization_type).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userOrganisation?.organisationType?.name.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_official_website).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.website.toString())

        // The three address lines are always joined with ", ", even when a part comes back blank,
        // so "A", "B" and a blank third part give "A, B, ".
        requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_address).text =
            StringBuilder().append(
                CommonFunction()
                    .replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.address1.toString())
            ).append(", ")
                .append(
                    CommonFunction()
                        .replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.address2.toString())
                ).append(", ").append(
                    CommonFunction()
                        .replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.address3.toString())
                )
                .toString()

        requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_state).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.states?.name.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_district).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.district?.name.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_subdistrict_taluka).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userCommunication?.taluka?.name.toString())
        // The explicit empty text for a missing city overwrites anything left in the view.
        if (employerDetailResponseModel?.userCommunication?.cityMaster != null) {
            requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_city).text = CommonFunction().replaceNullWithBlank(
                employerDetailResponseModel?.userCommunication?.cityMaster?.name.toString()
            )
        }
        else
            requireView().findViewById<TextView>(R.id.tv_employerdetail_registered_office_city).text = ""

        requireView().findViewById<TextView>(R.id.tv_employerdetail_sector).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userOrganisation?.sectorMaster?.name.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_year_of_incorporation).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userOrganisation?.yearofIncorporation.toString())

        requireView().findViewById<TextView>(R.id.tv_employerdetail_keyskill).text =
            CommonFunction().replaceNullWithBlank(employerDetailResponseModel?.userOrganisation?.sectorFunctionalArea?.name.toString())
    }

    /**
     * The dialog is dismissed first, so it closes before parsing. The whole JSON is reparsed with
     * Gson, and only its "response" member is mapped into the model before the views are filled.
     */
    override
    fun onEmployerDetailRequestResponseSuccess(response: JSONObject) {
        println(response.toString())

        progressbar.dialog.dismiss()

        val jsonParser = JsonParser();
        val gsonObject = jsonParser.parse(response.toString()) as JsonObject
        employerDetailResponseModel = gson.fromJson(
            gsonObject.get("response"),
            JobseekerEmployerDetailResponseModel::class.java
        )

        println(employerDetailResponseModel)

        loadDataToViewControls()
    }

    override
    /**
     * Every failure dismisses the dialog and shows the message in an alert.
     */
    fun onEmployerDetailRequestResponseFailed(response: String) {
        println(response.toString())

        progressbar.dialog.dismiss()

        // Only this exact, case-sensitive text also logs the user out, after the alert is raised.
        if (response == "Unauthorized, Please login again") {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
            (activity as DashboardActivity).callLogoutFunction()
        } else {
            CommonFunction().callAlertDialog(requireContext(), getString(R.string.app_full), response)
        }
    }
}
