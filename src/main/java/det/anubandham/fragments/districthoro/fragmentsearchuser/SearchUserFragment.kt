/*
 * Looks up a job fair user by an ID that is either typed in or handed over from a QR scan, posts
 * it to the attendance service with the current job fair ID, and shows the result in a details
 * card. The view set-up in onViewCreated decides the mode from isCameFromScanQrCodeFragment,
 * starting a lookup at once in scan mode and otherwise waiting for the search button. Each lookup
 * shows progressbar and hands the request to a SearchUserWorker, which reports back through
 * onJobFairUserAttendanceSuccess or onJobFairUserAttendanceFailed. Both callbacks dismiss the
 * progress dialog, and a success fills jobFairUserRequestResponseModel before drawing the card
 * from it.
 */
package det.anubandham.fragments.districthoro.fragmentsearchuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.districthoro.fragmentscanqrcode.ScanQrCodeFragment
import det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel.JobFairUserRequestResponseModel

import org.json.JSONObject

/**
 * Acts as the listener for its own SearchUserWorker, so the worker's results come back to this
 * fragment.
 */
class SearchUserFragment : Fragment(),
    SearchUserWorkerListener {

    /**
     * Must be set before the view is created, because checkIfCameFromScanQRCode reads it during
     * onViewCreated to choose the mode.
     */
    var isCameFromScanQrCodeFragment: Boolean = false
    /**
     * Stays null until a successful response is parsed, and loadUserDataToControl reads every
     * shown value from it.
     */
    var jobFairUserRequestResponseModel: JobFairUserRequestResponseModel? = null
    /**
     * Read only when isCameFromScanQrCodeFragment is true; otherwise the ID comes from the text
     * field.
     */
    var scanValue: String = ""
    /**
     * Shown in loadUserData and dismissed in whichever callback answers, so every lookup needs
     * exactly one callback to close it.
     */
    var progressbar = CustomProgressBar()
    var gson = Gson()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_districthoro_searchuser_back)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
        // The mode check runs before controlEvents, which then hides the details card and clears
        // the ID field. In scan mode this happens after the lookup has started, and only
        // loadUserDataToControl makes the card visible again.
        checkIfCameFromScanQRCode()
        controlEvents()
    }

    private fun controlEvents() {
        requireView().findViewById<Button>(R.id.btn_districthoro_searchuser).setOnClickListener {
            loadUserToProcessAttendance()
        }
        requireView().findViewById<ImageView>(R.id.img_districthoro_scanqr).setOnClickListener {
            redirectToScanQR()
        }
        requireView().findViewById<CardView>(R.id.cardview_searchuser_details).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id).setText("")
    }

    private fun redirectToScanQR() {
        val fragmentManager = fragmentManager
        // The scanner replaces this fragment in the main container and is added to the back stack,
        // so going back returns here.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.main, ScanQrCodeFragment())?.addToBackStack("ScanQrCodeFragment")
            ?.commit()
    }

    private fun loadUserToProcessAttendance() {
        // An empty ID shows an alert and sends no request.
        if (CommonFunction().isNullOrEmpty(requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id).text.toString())){
            CommonFunction().callAlertDialog(requireContext(), resources.getString(R.string.app_full), resources.getString(R.string.msgEnterUserIDToSearchUser))
            return
        }else{
            loadUserData()
        }
    }

    private fun loadUserData() {
        // When offline, only a toast is shown and no progress dialog is opened.
        if (CommonFunction().isOnline()){
            progressbar.show(requireContext(),getString(R.string.msg_please_wait))
            var request: JSONObject = JSONObject()
            if (isCameFromScanQrCodeFragment){
                request.putOpt("id", scanValue)
            }else{
                request.putOpt("id", requireView().findViewById<EditText>(R.id.et_districthoro_searchuser_user_id).text.toString())
            }
            // jobFairID must hold an integer string, or toInt throws before the request is sent.
            request.putOpt("jobFairId", ConstantString.jobFairID.toInt())
            println("Step1 Request: $request")
            var url = WebServiceFunction.URLJobFairUserMarkAttendance
            println("Step1 Request url: $url")
            // The worker receives this fragment as its listener, and its result arrives through
            // the two callbacks below.
            var searchUserWorker = SearchUserWorker(this)
            searchUserWorker.postUserDataToJobFairForAttendanceToServer(url,request,requireContext())

        }else{
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.msgInterNetConnectionError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun checkIfCameFromScanQRCode() {
        // Scan mode hides the manual search card, shows the scan icon and loads at once with
        // scanValue. Manual mode shows the search card and hides the scan icon.
        if(isCameFromScanQrCodeFragment){
            requireView().findViewById<CardView>(R.id.card_search_user).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img_districthoro_scanqr).visibility = View.VISIBLE
            loadUserData()
        }
        else{
            requireView().findViewById<CardView>(R.id.card_search_user).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.img_districthoro_scanqr).visibility = View.GONE
        }
    }

    private fun loadUserDataToControl() {
        requireView().findViewById<CardView>(R.id.cardview_searchuser_details).visibility = View.VISIBLE
        // A regTypeId of 2 is shown as Employer and 1 as Jobseeker, both on the same blue badge.
        // Any other value, or a missing user, leaves the role text and badge colour as they were.
        var studentList: Boolean = jobFairUserRequestResponseModel?.response?.userMaster?.applicationUser?.regTypeId == 2
        if (studentList) {
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_role).setText("Employer")
            requireView().findViewById<CardView>(R.id.cardview_jobfair_userdetail_usertype).setCardBackgroundColor(android.graphics.Color.parseColor("#0a58ca"))
        }else if (jobFairUserRequestResponseModel?.response?.userMaster?.applicationUser?.regTypeId == 1){
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_role).setText("Jobseeker")
            requireView().findViewById<CardView>(R.id.cardview_jobfair_userdetail_usertype).setCardBackgroundColor(android.graphics.Color.parseColor("#0a58ca"))
        }
        // A missing middle name is shown as blank, not as the text "null".
        requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_fullname).setText(jobFairUserRequestResponseModel?.response?.userMaster?.firstName + " " + CommonFunction().replaceNullWithBlank("${jobFairUserRequestResponseModel?.response?.userMaster?.middleName}") + " " + jobFairUserRequestResponseModel?.response?.userMaster?.lastName)
        // For example a first name "A", no middle name and last name "B" give "A  B", with two
        // spaces, since both separators are always added.
        requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_regno).setText(jobFairUserRequestResponseModel?.response?.userMaster?.regNo)
        Picasso.get().load(jobFairUserRequestResponseModel?.response?.userMaster?.profilePhoto?.mediaUrl).into(requireView().findViewById<CircleImageView>(R.id.img_districthoro_searchuser_profile_image))
        // With no job fair in the response, the job fair section is hidden and its four fields are
        // cleared, so values from an earlier lookup are not left showing.
        if (jobFairUserRequestResponseModel?.response?.jobFair != null){
            // The dates go through toString first, so a missing date becomes the text "null",
            // which replaceNullWithBlank then handles before the date conversion.
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_fromdate).setText(CommonFunction().convertStringToDateAndInString(CommonFunction().replaceNullWithBlank(jobFairUserRequestResponseModel?.response?.jobFair?.fromDate.toString())))
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_todate).setText(CommonFunction().convertStringToDateAndInString(CommonFunction().replaceNullWithBlank(jobFairUserRequestResponseModel?.response?.jobFair?.toDate.toString())))
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_jobfair_title).setText(jobFairUserRequestResponseModel?.response?.jobFair?.title)
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_jobfairrefid).setText(jobFairUserRequestResponseModel?.response?.jobFair?.fairRefNo)
            requireView().findViewById<ConstraintLayout>(R.id.clayout_jobfair_details).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.clayout_jobfair_details).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_fromdate).setText("")
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_todate).setText("")
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_jobfair_title).setText("")
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_jobfairrefid).setText("")

        }

        // A non-zero response id grants access; an id of 0 or no response denies it
        val responseId = jobFairUserRequestResponseModel?.response?.id
        if(responseId != null && responseId != 0){
            requireView().findViewById<CardView>(R.id.cardview_jobfair_userdetail_status).setCardBackgroundColor(android.graphics.Color.parseColor("#21BF1C"))
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_status).setText("Access Granted")
        }else{
            requireView().findViewById<CardView>(R.id.cardview_jobfair_userdetail_status).setCardBackgroundColor(android.graphics.Color.RED)
            requireView().findViewById<TextView>(R.id.tv_jobfair_userdetail_status).setText("Access Denied")
        }
    }

    override fun onJobFairUserAttendanceSuccess(response: JSONObject) {
        println(response.toString())
        // The dialog is closed before parsing, so it is dismissed even if the mapping below
        // throws.
        progressbar.dialog.dismiss()
        // The org.json object is turned into text and read back as a Gson JsonObject so that Gson
        // can map it onto the response model.
        var jsonparser = JsonParser()
        var jsonobject = jsonparser.parse(response.toString()) as JsonObject
        jobFairUserRequestResponseModel =
            gson.fromJson(jsonobject, JobFairUserRequestResponseModel::class.java)
        loadUserDataToControl()
    }

    override fun onJobFairUserAttendanceFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // Only this exact message logs the user out, after the alert is shown. Any other message
        // only shows the alert.
        if (response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }
}
