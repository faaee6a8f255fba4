/*
 * Shows one posted job's response detail and a close-job dialog for the employer. Setup hides the
 * dashboard toolbar, starts the detail request when the device is online and wires the buttons.
 * The close-job dialog reveals nested reason pickers step by step, from a main reason to an
 * optional sub-reason and then a free-text field. Server results come back through the
 * EmployerJobResponseDetailResponse callbacks, which dismiss the progress dialog that the request
 * started.
 */
package det.anubandham.fragments.employers.fragmentemployerjobresponsedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.activities.progressbar.CustomProgressBar
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction
import det.anubandham.fragments.employers.fragmentemployercandidatelist.FragmentEmployerCandidateList
import det.anubandham.models.employermodels.employerjobresponsemodel.EmployerPostedJobResponseItem

import org.json.JSONObject

/**
 * The fragment is its own worker listener, so the worker's callbacks land here and must run while
 * the fragment is attached for requireContext to work.
 */
class EmployerJobResponseDetail : Fragment(), EmployerJobResponseDetailResponse {
    /**
     * Shown before the detail request and dismissed in both callbacks; a callback without an
     * earlier show would have no dialog to dismiss.
     */
    var progressbar: CustomProgressBar = CustomProgressBar()
    /**
     * Must be set before the view is created; loadJobDetailFromServer dereferences its id with !!,
     * so a null item throws when the screen opens.
     */
    var employerPostedJobResponseItem: EmployerPostedJobResponseItem? = null
    var gson = Gson()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_employer_job_response_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prerequisites()
    }

    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_employer_job_response_detail_back).setOnClickListener {
            (activity as DashboardActivity).backButtonClicked()
        }
        // The detail request is started before the listeners are wired, but its result always
        // arrives later on a callback, so the order does not race.
        loadJobDetail()
        controlEvents()
    }

    private fun loadJobDetail(){
        // Offline, only a toast is shown, with no progress dialog and no retry, so the screen
        // stays empty until it is reopened.
        if(CommonFunction().isOnline()){
            loadJobDetailFromServer()
        }else{
            Toast.makeText(context,resources.getString(R.string.msgInterNetConnectionError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadJobDetailFromServer(){
        progressbar.show(context,getString(R.string.msg_please_wait))
        val EJRDW = EmployerJobResponseDetailWorker(this)
        EJRDW.getEmployerJobResponseDetailFromServer(WebServiceFunction.URLEmployerJobDetails,requireContext(),employerPostedJobResponseItem?.id!!)
    }

    private fun controlEvents(){
        // Each click calls loadJobCloseDetailReasonType again, which sets a fresh click listener
        // on the reason field and replaces the earlier one rather than adding a second.
        requireView().findViewById<Button>(R.id.btn_employer_job_response_detail_close_job).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.VISIBLE
            loadJobCloseDetailReasonType()
            //Initially hide the layout while user select reasons
            requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.img_job_response_detail_close_job_popup_close).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.GONE
        }

        requireView().findViewById<Button>(R.id.btn_job_response_job_close_reason_cancel).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.clayout_employer_job_response_detail_close_Job).visibility = View.GONE
        }

        // This button and the shortlisted-profile button both open FragmentEmployerCandidateList
        // with no arguments, so that fragment gets no job or filter from here.
        requireView().findViewById<Button>(R.id.btn_employer_job_response_detail_view_candidtes).setOnClickListener {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, FragmentEmployerCandidateList())
                ?.addToBackStack("FragmentEmployerCandidateList")
                ?.commit()
        }

        requireView().findViewById<Button>(R.id.btn_employer_job_response_detail_shortlisted_profile).setOnClickListener {
            fragmentManager?.beginTransaction()
                ?.replace(R.id.main, FragmentEmployerCandidateList())
                ?.addToBackStack("FragmentEmployerCandidateList")
                ?.commit()
        }
    }

    private fun loadJobCloseDetailReasonType(){
        // Tapping the reason field opens the main-reason menu; the chosen item decides which
        // sub-detail rows appear.
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setOnClickListener {
            val mainMenu  = PopupMenu(context, requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason))
            mainMenu.menuInflater.inflate(R.menu.menujobclosemainreason,mainMenu.menu)
            mainMenu.setOnMenuItemClickListener {
                when(it.itemId){
                    // A deferred recruitment needs no sub-details, so that section is hidden.
                    R.id.menu_job_close_mainreason_completed_recruitment_deffered->{
                        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(it.title)
                        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility = View.GONE
                    }

                    R.id.menu_job_close_mainreason_completed_through_SEP->{
                        jobcloseNoofCandidateHiredLayout(it.title.toString())
                    }

                    R.id.menu_job_close_mainreason_completed_through_other_then_SEP->{
                        jobCloseRecruitmentOtherThenSEP(it.title.toString())
                    }
                }
                // Returning true marks the menu click as handled; ids not matched above change
                // nothing.
                true
            }
            mainMenu.show()
        }
    }

    /**
     * For the completed-through-SEP reason the sub-details section is shown, but the
     * other-than-SEP picker and the free-text row are hidden, leaving whatever other rows that
     * section holds.
     */
    private fun jobcloseNoofCandidateHiredLayout(itemselected: String){
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(itemselected)
        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_select_reason_other_then_sep).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility = View.GONE
    }

    /**
     * Resets the free-text row to hidden each time, so switching back from "any other reason" and
     * then re-picking the main reason leaves the free text hidden until the sub-reason is chosen
     * again.
     */
    private fun jobCloseRecruitmentOtherThenSEP(itemselected: String){
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason).setText(itemselected)
        requireView().findViewById<LinearLayout>(R.id.llayout_job_response_detail_reason_sub_details).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_select_reason_other_then_sep).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility = View.GONE

        // This listener is set only once this path is chosen, so the sub-reason field has no menu
        // until the other-than-SEP reason is picked.
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setOnClickListener {
            val subMenu  = PopupMenu(context, requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep))
            subMenu.menuInflater.inflate(R.menu.menunothiringthroughtsep,subMenu.menu)
            subMenu.setOnMenuItemClickListener {
                when(it.itemId){
                    // Choosing candidate-not-found only fills in the text; a free-text row shown
                    // earlier stays visible.
                    R.id.menu_job_close_other_then_sep_candidate_not_found->{
                        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setText(it.title)
                    }

                    R.id.menu_job_close_other_then_sep_any_other_reason->{
                        jobCloseOtherReasonEnabled(it.title.toString())
                    }
                }
                true
            }
            subMenu.show()
        }

    }

    private fun jobCloseOtherReasonEnabled(itemselected: String){
        requireView().findViewById<EditText>(R.id.et_job_response_detail_close_job_reason_other_then_sep).setText(itemselected)
        requireView().findViewById<RelativeLayout>(R.id.rlayout_job_response_detail_other_reason_text).visibility = View.VISIBLE
    }

    //API Function Response
    override fun onEmployerJobResponseDetailRequestResponseSuccess(response: JSONObject) {
       println(response.toString())
        // The body is only logged; none of its fields are shown on screen.
        progressbar.dialog.dismiss()
    }

    override fun onEmployerJobResponseDetailRequestResponseFailed(response: String) {
        println(response.toString())
        progressbar.dialog.dismiss()
        // The failure path is picked by exact text, so only the worker's literal "Unauthorized,
        // Please login again" message triggers the alert followed by logout; any other string
        // shows the alert alone.
        if(response == "Unauthorized, Please login again"){
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
            (activity as DashboardActivity).callLogoutFunction()
        }else{
            CommonFunction().callAlertDialog(requireContext(),getString(R.string.app_full),response)
        }
    }
}
