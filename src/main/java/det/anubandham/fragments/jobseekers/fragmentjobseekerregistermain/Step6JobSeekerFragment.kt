/*
 * Shows the step-six form and wires its input controls once the view exists. Four text fields get
 * no soft keyboard and instead open a popup menu on click, and the title of the chosen item is
 * written into the field. A radio button is made to toggle on and off with each click. No data
 * leaves this fragment; it only fills and flips its own views.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RadioButton

import androidx.fragment.app.Fragment

import det.anubandham.R

class Step6JobSeekerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step6_job_seeker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps call requireView(), which only works once the view exists, so they run here
        // rather than in onCreateView.
        hideSoftKeyBoardForControl()
        callEventForControls()
    }

    private fun hideSoftKeyBoardForControl(){
        // Focus still lands on these fields, but no keyboard opens; their text is meant to come
        // from the popup menus wired below.
        requireView().findViewById<EditText>(R.id.et_step6_experience_details_availableToJoin).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_step6_experience_details_currentorsalarydurationtype).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_step6_jobpreference_jobnature).showSoftInputOnFocus=false
        requireView().findViewById<EditText>(R.id.et_step6_jobpreference_shifttimings).showSoftInputOnFocus=false
    }

    private fun callEventForControls(){

        requireView().findViewById<EditText>(R.id.et_step6_experience_details_availableToJoin).setOnClickListener {
            // A new menu is built on every click, anchored to the field, with one fixed item;
            // picking it copies that item's title into the field.
            val menu = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_step6_experience_details_availableToJoin))
            menu.menu.add("ABC")
            menu.setOnMenuItemClickListener {
                requireView().findViewById<EditText>(R.id.et_step6_experience_details_availableToJoin).setText(it.title)
                // Returning false reports the click as not handled; the text has already been set
                // either way.
                false
            }

            menu.show()
        }

        requireView().findViewById<EditText>(R.id.et_step6_experience_details_currentorsalarydurationtype).setOnClickListener {
            val menu = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_step6_experience_details_currentorsalarydurationtype))
            menu.menu.add("ABC")
            menu.setOnMenuItemClickListener {
                requireView().findViewById<EditText>(R.id.et_step6_experience_details_currentorsalarydurationtype).setText(it.title)
                false
            }

            menu.show()
        }

        requireView().findViewById<EditText>(R.id.et_step6_jobpreference_jobnature).setOnClickListener {
            val menu = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_step6_jobpreference_jobnature))
            menu.menu.add("ABC")
            menu.setOnMenuItemClickListener {
                requireView().findViewById<EditText>(R.id.et_step6_jobpreference_jobnature).setText(it.title)
                false
            }

            menu.show()
        }

        requireView().findViewById<EditText>(R.id.et_step6_jobpreference_shifttimings).setOnClickListener {
            val menu = PopupMenu(requireContext(), requireView().findViewById<EditText>(R.id.et_step6_jobpreference_shifttimings))
            menu.menu.add("ABC")
            menu.setOnMenuItemClickListener {
                requireView().findViewById<EditText>(R.id.et_step6_jobpreference_shifttimings).setText(it.title)
                false
            }

            menu.show()
        }

        requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).setOnClickListener{
            // By the time this runs, the RadioButton has already checked itself, and on its own it
            // would never uncheck. isSelected serves as this button's on/off flag, so each click
            // flips both values together: off to on on the first click, on to off on the second.
            // Setting isChecked elsewhere without also setting isSelected would make the next
            // click go the wrong way.
            if(!requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).isSelected){
                requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).isChecked=true
                requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).isSelected=true
            }else{
                requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).isChecked=false
                requireView().findViewById<RadioButton>(R.id.rb_Step6_iscurrentseekingforjob).isSelected=false
            }
        }

    }


}
