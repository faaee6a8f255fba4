/*
 * Builds an alert dialog with two number pickers, month and year, preset from the given date,
 * which defaults to the current time. OK passes the picked year, the zero-based month and a day of
 * 0 to the listener; Cancel cancels the dialog.
 */
package det.anubandham.fragments.commonfragments.customfragments.monthandyearpicker

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker

import androidx.fragment.app.DialogFragment

import det.anubandham.R

import java.util.Calendar
import java.util.Date

class MonthYearPickerDialogFragment(val date: Date = Date()) : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null

    private val MAX_YEAR = 2099

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)

        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        // cal holds the current time and fixes the year range; selected holds the given date and
        // only supplies the starting values of both pickers.
        val cal = Calendar.getInstance()
        val selected = Calendar.getInstance().apply { time = date }

        val dialog = inflater.inflate(R.layout.fragment_month_year_picker_dialog, null)
        val monthPicker = dialog.findViewById<View>(R.id.picker_month) as NumberPicker
        val yearPicker = dialog.findViewById<View>(R.id.picker_year) as NumberPicker

        // The range 0..11 matches Calendar.MONTH, which counts from zero, so a date in March opens
        // the picker on 2 and OK reports 2 for March.
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.value = selected.get(Calendar.MONTH)

        val year = cal.get(Calendar.YEAR)
        // With a current year Y, the range is Y-70..Y. The picker opens on the year of the given
        // date, clamped to that range.
        yearPicker.minValue = year - 70
        yearPicker.maxValue = cal.get(Calendar.YEAR)
        yearPicker.value = selected.get(Calendar.YEAR)

        // The OK handler reads both pickers when it is pressed, so it reports the values the user
        // scrolled to, not the starting ones.
        builder.setView(dialog)
            // Add action buttons
            .setPositiveButton(R.string.ok) { dialog, id ->
                listener?.onDateSet(null, yearPicker.value, monthPicker.value, 0)
            }
            .setNegativeButton(R.string.cancel) { dialog, id ->
                this@MonthYearPickerDialogFragment.dialog?.cancel()
            }
        return builder.create()
    }


}
