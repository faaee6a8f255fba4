/*
 * Drives the second step of job seeker registration, which collects physical attributes and
 * disability details. Once the view exists, onViewCreated does three things in order: it stops the
 * soft keyboard on picker-only fields, attaches click handlers that open popup menus or a date
 * picker, and copies any disability data from the shared globalUserFullProfileDetails into the
 * fields. Choosing Yes or No in either yes/no menu writes the chosen title into its field and
 * shows or hides a dependent section through the four show/hide helpers. Every view lookup goes
 * through requireView(), so these methods only work while the fragment has a view. Entered values
 * live in the EditTexts; the class itself keeps only the last picked date, in cal.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString.globalUserFullProfileDetails

import java.util.Locale

/**
 * Fragment for the physical attributes step; it reads profile data from the global ConstantString
 * holder and option lists from CommonFunction, but never writes back to either.
 */
class Step2JobSeekerFragment : Fragment() {
    /**
     * Holds the last date picked for the certificate issue date. The picker sets only year, month
     * and day on it, so the other fields keep the values from when the fragment was created. It is
     * never read to preset the dialog.
     */
    var cal: Calendar = Calendar.getInstance()

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step2_job_seeker, container, false)
    }

    /**
     * Runs after onCreateView has returned the view, which is the earliest point where
     * requireView() used by the helpers below does not throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done first so the listed fields never raise the keyboard when focused, even before any
        // data is filled.
        hideSoftKeyBoardForControl()
        // Listeners are attached before prefilling; setText in the prefill step does not fire
        // click listeners, so no popup opens here.
        callEventForControls()
        // Runs last so the server values overwrite whatever default text the layout holds.
        preFilledDataFromServer()
    }

    /**
     * Disables the on-focus keyboard for every field whose value comes from a popup menu or the
     * date picker. Height, weight, certificate number and issued-by are not in this list, so they
     * still accept typing.
     */
    private fun hideSoftKeyBoardForControl() {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_havecertificate)
            .showSoftInputOnFocus = false
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate)
            .showSoftInputOnFocus = false
    }

    /**
     * Copies the disability part of the shared profile into the form. When userDisability is null
     * nothing is touched, so field text and detail section visibility stay as the layout defines
     * them.
     */
    private fun preFilledDataFromServer() {
        if (globalUserFullProfileDetails?.userDisability != null) {

            // Height and weight are shown through toString of whatever numeric or text type the
            // model uses, and left unchanged when null.
            if (globalUserFullProfileDetails?.userDisability?.height != null) {
                requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_heights)
                    .setText(globalUserFullProfileDetails?.userDisability?.height.toString())
            }
            if (globalUserFullProfileDetails?.userDisability?.weight != null) {
                requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_weight)
                    .setText(globalUserFullProfileDetails?.userDisability?.weight.toString())
            }
            // Only an explicit true counts as disabled; false and null both lead to the No branch
            // below.
            var isDisabilityBoolean: Boolean =
                globalUserFullProfileDetails?.userDisability?.isDisability == true && globalUserFullProfileDetails?.userDisability?.isDisability == true

            // With Yes, the details section is made visible and each detail field is either filled
            // or explicitly cleared, so no stale layout text remains.
            if (isDisabilityBoolean) {
                requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
                    .setText("Yes")
                requireView().findViewById<LinearLayout>(R.id.llayout_Step2_psysical_attributes_details).visibility =
                    View.VISIBLE

                // Each master object is checked for null, and only its name is displayed, never an
                // id.
                if (globalUserFullProfileDetails?.userDisability?.disabilityTypeMaster != null) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
                        .setText(globalUserFullProfileDetails?.userDisability?.disabilityTypeMaster?.name.toString())
                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
                        .setText("")
                }
                if (globalUserFullProfileDetails?.userDisability?.additionalDisabilityType != null) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
                        .setText(globalUserFullProfileDetails?.userDisability?.additionalDisabilityType?.name.toString())
                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
                        .setText("")
                }

                if (globalUserFullProfileDetails?.userDisability?.levelMaster != null) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
                        .setText(globalUserFullProfileDetails?.userDisability?.levelMaster?.name.toString())
                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
                        .setText("")
                }

                // Unlike the other master fields, the percentage name is passed without toString.
                if (globalUserFullProfileDetails?.userDisability?.percentageMaster != null) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
                        .setText(globalUserFullProfileDetails?.userDisability?.percentageMaster?.name)
                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
                        .setText("")
                }
                // The certificate number is turned into a string before the emptiness check, and
                // the result of CommonFunction.isNullOrEmpty decides between clearing and filling
                // the field.
                if (CommonFunction().isNullOrEmpty(globalUserFullProfileDetails?.userDisability?.certificateNumber.toString())) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_number)
                        .setText("")

                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_number)
                        .setText(globalUserFullProfileDetails?.userDisability?.certificateNumber.toString())
                }

                // Same pattern as the certificate number, applied to the issuing authority.
                if (CommonFunction().isNullOrEmpty(globalUserFullProfileDetails?.userDisability?.certificateIssuedBy.toString())) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issueby)
                        .setText("")

                } else {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issueby)
                        .setText(globalUserFullProfileDetails?.userDisability?.certificateIssuedBy.toString())
                }
                // The same emptiness check guards the issue date before it is reformatted.
                if (CommonFunction().isNullOrEmpty(globalUserFullProfileDetails?.userDisability?.certificateissuedDate.toString())) {
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate)
                        .setText("")
                } else {
                    // The stored date string first goes through replaceNullWithBlank and then
                    // convertStringToDateAndInString, so the field shows that helper's output
                    // rather than the raw server text.
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate)
                        .setText(
                            CommonFunction().convertStringToDateAndInString(
                                CommonFunction().replaceNullWithBlank(
                                    globalUserFullProfileDetails?.userDisability?.certificateissuedDate.toString()
                                )
                            )
                        )
                }
            } else {
                // With No, the details section is hidden, but the detail fields keep whatever text
                // they had. The have-certificate field and the certificate rows are not touched in
                // either branch.
                requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
                    .setText("No")
                requireView().findViewById<LinearLayout>(R.id.llayout_Step2_psysical_attributes_details).visibility =
                    View.GONE
            }
        }

    }

    /**
     * Wires each picker-style field to its chooser. The menus are rebuilt on every click, so
     * option lists changed in the app object show up the next time the field is opened.
     */
    private fun callEventForControls() {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
            .setOnClickListener {
                var popup = PopupMenu(
                    context,
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
                )
                // Yes and No come from the shared menuyesno resource; the item ids select the
                // helper and the item title becomes the field text.
                popup.inflate(R.menu.menuyesno)
                popup.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_yesno_no -> hidePhysicalAttributesAdditionalLayout(menuItem.title.toString())
                        R.id.menu_yesno_yes -> showPhysicalAttributesAdditionalLayout(menuItem.title.toString())
                    }
                    // Returning true marks the click as handled, and the menu then closes.
                    true
                }
                popup.show()
            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
            .setOnClickListener {

                // When the app object has no disability types, the click does nothing and the
                // field stays as it is.
                if (CommonFunction().getDisabilitiesTypeListObjectFromAppObject().size > 0) {
                    var popup = PopupMenu(
                        context,
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
                    )
                    // The list is fetched again to build the items; each entry contributes only
                    // its name, so two entries with the same name appear as two identical items.
                    CommonFunction().getDisabilitiesTypeListObjectFromAppObject()
                        .forEach { disabilityTypeList ->
                            popup.menu.add(disabilityTypeList.name)
                        }
                    // The chosen title is the only thing stored; which list entry it came from is
                    // not recorded here.
                    popup.setOnMenuItemClickListener { menuItem ->
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_type)
                            .setText(menuItem.title)
                        true
                    }
                    popup.show()
                }

            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
            .setOnClickListener {
                // Same empty-list guard and name-only items as the disability type picker, using
                // the additional disability list.
                if (CommonFunction().getAdditionalDisabilitiesTypeListObjectFromAppObject().size > 0) {
                    var popup = PopupMenu(
                        context,
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
                    )
                    CommonFunction().getAdditionalDisabilitiesTypeListObjectFromAppObject()
                        .forEach { additionalDisabilitiesTypeList ->
                            popup.menu.add(additionalDisabilitiesTypeList.name)
                        }
                    popup.setOnMenuItemClickListener { menuItem ->
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_additional_disability_type)
                            .setText(menuItem.title)
                        true
                    }
                    popup.show()
                }
            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
            .setOnClickListener {
                // Same pattern for the partial or full level list.
                if (CommonFunction().getPartialDisabilitiesTypeListObjectFromAppObject().size > 0) {
                    var popup = PopupMenu(
                        context,
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
                    )
                    CommonFunction().getPartialDisabilitiesTypeListObjectFromAppObject()
                        .forEach { partialDisabilitiesTypeList ->
                            popup.menu.add(partialDisabilitiesTypeList.name)
                        }
                    popup.setOnMenuItemClickListener { menuItem ->
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_partfull)
                            .setText(menuItem.title)
                        true
                    }
                    popup.show()
                }
            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
            .setOnClickListener {

                // Same pattern for the percentage list.
                if (CommonFunction().getDisabilitiesPercentageListObjectFromAppObject().size > 0) {
                    var popup = PopupMenu(
                        context,
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
                    )
                    CommonFunction().getDisabilitiesPercentageListObjectFromAppObject()
                        .forEach { disabilitiesPercentageList ->
                            popup.menu.add(disabilitiesPercentageList.name)
                        }
                    popup.setOnMenuItemClickListener { menuItem ->
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_disability_percentage)
                            .setText(menuItem.title)
                        true
                    }
                    popup.show()

                }
            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_havecertificate)
            .setOnClickListener {
                var popup = PopupMenu(
                    context,
                    requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_havecertificate)
                )
                popup.inflate(R.menu.menuyesno)
                // Yes shows and No hides the three certificate rows; any other item id falls into
                // the else branch, which does nothing.
                popup.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_yesno_no -> hideCertificateSection(menuItem.title.toString())
                        R.id.menu_yesno_yes -> showCertificateSection(menuItem.title.toString())

                        else -> ""
                    }
                    true
                }
                popup.show()
            }

        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate)
            .setOnClickListener {

                // Built on each click; it writes the chosen day into cal and shows it in the
                // field.
                val date =
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        cal.set(Calendar.YEAR, year)
                        // The picker passes a zero-based month, the same convention as
                        // Calendar.MONTH, so it is stored unchanged; the MM pattern prints it
                        // one-based, for example monthOfYear 0 prints as 01.
                        cal.set(Calendar.MONTH, monthOfYear)
                        cal.set(Calendar.DATE, dayOfMonth)
                        // Locale.US keeps the digits and separators fixed, whatever the device
                        // locale.
                        val myFormat =
                            SimpleDateFormat("dd/MM/yyyy", Locale.US)
                        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_certificate_issuedate)
                            .setText(myFormat.format(cal.time))
                    }


                // The dialog always opens on the current date from a fresh Calendar, not on the
                // value previously saved in cal.
                var mCalendar = Calendar.getInstance()
                var mYear = mCalendar.get(Calendar.YEAR)
                var mMonth = mCalendar.get(Calendar.MONTH);
                var mDay = mCalendar.get(Calendar.DATE)
                // The dialog is created only when the fragment still has a context; otherwise
                // datePickerDialog stays null.
                var datePickerDialog: DatePickerDialog? =
                    context?.let { it1 ->
                        DatePickerDialog(
                            it1,
                            R.style.CalendarDatePickerDialog,
                            date, mYear, mMonth, mDay
                        )
                    }
                // The product 255 * 255 * 255 * 0 is 0, and a ColorDrawable of color 0 is fully
                // transparent, so the window adds no background of its own behind the styled
                // picker.
                datePickerDialog?.getWindow()!!
                    .setBackgroundDrawable(ColorDrawable(255 * 255 * 255 * 0));
                // Shown after the background is set so the transparent window is in place when the
                // dialog first appears.
                datePickerDialog?.show()


            }
    }

    /**
     * Writes the No title into the field and collapses the details container with GONE, so it
     * takes no space. The detail fields inside keep their text.
     */
    private fun hidePhysicalAttributesAdditionalLayout(value: String) {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
            .setText(value)
        requireView().findViewById<LinearLayout>(R.id.llayout_Step2_psysical_attributes_details).visibility =
            View.GONE
    }

    /**
     * Writes the Yes title into the field and reveals the details container; no detail field is
     * cleared or refilled.
     */
    private fun showPhysicalAttributesAdditionalLayout(value: String) {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_differently)
            .setText(value)
        requireView().findViewById<LinearLayout>(R.id.llayout_Step2_psysical_attributes_details).visibility =
            View.VISIBLE
    }

    /**
     * Shows the issued-by, issue-date and number rows together, so the certificate fields appear
     * as one group.
     */
    private fun showCertificateSection(value: String) {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_havecertificate)
            .setText(value)

        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_issuedby).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_issueddate).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_number).visibility =
            View.VISIBLE
    }

    /**
     * Hides the same three rows with GONE; their EditTexts keep any text already entered.
     */
    private fun hideCertificateSection(value: String) {
        requireView().findViewById<EditText>(R.id.et_step2_physicalattributes_havecertificate)
            .setText(value)

        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_issuedby).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_issueddate).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlayout_Step2_certificate_number).visibility =
            View.GONE
    }

}
