/*
 * Shows recent job searches as text rows in a RecyclerView. The RecyclerView sizes the list with
 * getItemCount, inflates rows in onCreateViewHolder and fills each row's text from the matching
 * list entry in onBindViewHolder.
 */
package det.anubandham.adapters.commonadapter.dashboardrecentsearchadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.RecentJobSearchModel

class DashboardRecentSearchJobAdapter(val homepageRecentSearchJobList: ArrayList<RecentJobSearchModel>) :
    RecyclerView.Adapter<DashboardRecentSearchJobAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The ViewHolder caches no views, so each bind looks up the TextView again before writing the
     * entry's menu_name.
     */
    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {

        println("printed in cell::::" + homepageRecentSearchJobList.get(p1).menu_name)

        p0.itemView.findViewById<TextView>(R.id.tv_item_home_searchjob_recent).text = homepageRecentSearchJobList[p1].menu_name.toString()

        val recent_search_job = homepageRecentSearchJobList.get(p1)

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.item_home_searchjob_recent, p0, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is read by reference, so changes made to it appear only after a notify call on
        // the adapter.
        return homepageRecentSearchJobList.size
    }

}
