/*
 * Shows a list of strings in a RecyclerView, inflating one item_jobseeker_my_downloads row per
 * entry and putting the string into its text view. Tapping a row passes that same string to the
 * callback given to the constructor.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekermydownloadadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R

class JobseekerMyDownloadAdapter(
    val myDownloadsList: ArrayList<String>,
    val clickListener: (String) -> Unit
) : RecyclerView.Adapter<JobseekerMyDownloadAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_jobseeker_my_downloads,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return myDownloadsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        println("printed in cell::::" + myDownloadsList[position])

        val item = myDownloadsList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_item_jobseeker_my_downloads).text = item
        // The listener is replaced on every bind, so a recycled row reports the string it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener {
            clickListener(item)
        }

    }

}
