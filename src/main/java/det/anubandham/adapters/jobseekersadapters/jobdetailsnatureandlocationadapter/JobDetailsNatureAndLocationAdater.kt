/*
 * Shows a read-only list of strings, one per row inflated from item_jobdetails_nature_location,
 * with no click handling. The adapter keeps a reference to the caller's ArrayList, so changes to
 * that list appear only after the caller notifies the adapter.
 */
package det.anubandham.adapters.jobseekersadapters.jobdetailsnatureandlocationadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R

import java.util.ArrayList

class JobDetailsNatureAndLocationAdater(
    val jobdetailsNatureAndLocationArrayList: ArrayList<String>) :
    RecyclerView.Adapter<JobDetailsNatureAndLocationAdater.ViewHolder>() {

    override fun onBindViewHolder(holder: JobDetailsNatureAndLocationAdater.ViewHolder, position: Int) {
        System.out.println("printed in cell::::" + jobdetailsNatureAndLocationArrayList.get(position))

        // Each bind overwrites the text, so a recycled row never keeps an old entry.
        holder.itemView.findViewById<TextView>(R.id.tv_jobdetails_nature_location)
            .setText(jobdetailsNatureAndLocationArrayList.get(position).toString())





    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JobDetailsNatureAndLocationAdater.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_jobdetails_nature_location, parent, false
            )
        )
    }

    /**
     * An empty list yields zero rows, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return jobdetailsNatureAndLocationArrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
