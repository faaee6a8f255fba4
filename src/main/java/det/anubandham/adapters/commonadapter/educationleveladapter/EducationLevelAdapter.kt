/*
 * Lists a job's education levels as text rows in a RecyclerView, one row per EducationLevelModel.
 * Each entry's educationLevelName is written into its row's TextView when the RecyclerView binds
 * that position.
 */
package det.anubandham.adapters.commonadapter.educationleveladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.EducationLevelModel

class EducationLevelAdapter(
    val jobDetailsEducationLevelArrayList: ArrayList<EducationLevelModel>
) :
    RecyclerView.Adapter<EducationLevelAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {

        /**
         * Prints each bound name to standard output, on every bind, including rebinds while
         * scrolling.
         */
        println("printed in cell::::" + jobDetailsEducationLevelArrayList.get(p1).educationLevelName)

        p0.itemView.findViewById<TextView>(R.id.tv_jobdetails_education_level).text =
            jobDetailsEducationLevelArrayList[p1].educationLevelName.toString()

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while the RecyclerView attaches it.
        val view = LayoutInflater.from(p0.context).inflate(R.layout.item_jobdetails_education_level, p0, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return jobDetailsEducationLevelArrayList.size
    }
}
