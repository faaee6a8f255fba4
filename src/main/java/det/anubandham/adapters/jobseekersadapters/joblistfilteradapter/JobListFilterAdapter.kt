/*
 * Shows each string from the given list as one row of a RecyclerView. onCreateViewHolder inflates
 * the filter row layout, and onBindViewHolder writes the string at that position into the row's
 * text view.
 */
package det.anubandham.adapters.jobseekersadapters.joblistfilteradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R

class JobListFilterAdapter(val jobListFilterList: ArrayList<String>) : RecyclerView.Adapter<JobListFilterAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + jobListFilterList[position])
        holder.itemView.findViewById<TextView>(R.id.tv_joblist_item_filter).text =
            jobListFilterList[position].toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job_list_item_filter, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count is read from the list each time, so a caller that edits the list must notify the
     * adapter before the rows change.
     */
    override fun getItemCount(): Int {
        return jobListFilterList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
