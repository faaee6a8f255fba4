/*
 * Shows a list of education specialization names, one row each, in a RecyclerView. The adapter
 * inflates a row layout per holder and writes the name of the model at each position into that
 * row's text view. The list passed in is read directly, so its size and contents at bind time
 * decide what is shown.
 */
package det.anubandham.adapters.commonadapter.eucationspecializationadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.EducationSpecializationModel

class EducationSpecializationAdapter(val jobDetailsEducationSpecializationArrayList: ArrayList<EducationSpecializationModel>) :
    RecyclerView.Adapter<EducationSpecializationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_jobdetails_education_specialization, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each bind writes the row's specialization name to standard output before setting the
        // text.
        println("printed in cell::::"+jobDetailsEducationSpecializationArrayList[position].educationSpecializationName)
        // The text view is looked up from the row on every bind, because the ViewHolder stores no
        // reference to it.
        holder.itemView.findViewById<TextView>(R.id.tv_jobdetails_education_specialization)
            .text = jobDetailsEducationSpecializationArrayList[position].educationSpecializationName.toString()
    }

    override fun getItemCount(): Int {
        return jobDetailsEducationSpecializationArrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
