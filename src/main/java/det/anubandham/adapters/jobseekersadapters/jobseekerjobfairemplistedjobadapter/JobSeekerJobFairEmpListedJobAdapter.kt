/*
 * Fills a RecyclerView with the jobs an employer listed for a job fair, one row per item, showing
 * title, reference number and an applied or not applied status. Each bind looks views up with
 * findViewById, since ViewHolder keeps no references. It also gives the row's action card a
 * handler that builds a PopupMenu whose options depend on whether the item has any user job
 * applications. The chosen option is passed on, with the item, to the
 * JobSeekerJobFairEmpListedJobOnClick supplied by the caller.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemplistedjobadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel.JobSeekerJobFairEmployerListedJobResponseItemModel

/**
 * The list's type allows null, but every read below unwraps it with !!, so it must be non-null
 * before the adapter is attached; context only anchors the popup menus.
 */
class JobSeekerJobFairEmpListedJobAdapter  (val empJobFairLinkedJobList: List<JobSeekerJobFairEmployerListedJobResponseItemModel>?,val context : Context,val clickListener : JobSeekerJobFairEmpListedJobOnClick) : RecyclerView.Adapter<JobSeekerJobFairEmpListedJobAdapter.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jobseeker_jobfair_employer_vacancies,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The !! makes a null list throw a NullPointerException, so a count of zero comes only
        // from an empty list.
        return empJobFairLinkedJobList?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var currentItem = empJobFairLinkedJobList?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vancecies_jobtitle).text = currentItem?.jobTitle.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_jobreferenceno).text = currentItem?.refNo.toString()

        // Any non-zero count of userJobApplication entries marks the job as applied: 1 gives
        // "Applied", 0 gives "Not Applied". The !! also requires the item and its
        // userJobApplication to be non-null.
        var currentItemApplyitemeddataarraylist = currentItem?.userJobApplication?.size!!

        if(currentItemApplyitemeddataarraylist > 0){
            holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status).text = "Applied"
            holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status).setBackgroundResource(R.drawable.tv_custom_rounded_closed)
            // The listener is set on every bind and replaces the one a recycled row held, so a tap
            // acts on the item bound most recently.
            holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action).setOnClickListener{
                var popupmenu = PopupMenu(context, holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action))
                popupmenu.menu.add("Job Preview")
                popupmenu.setOnMenuItemClickListener { item ->
                    println(item.itemId)
                    println(item.title.toString())
                    // With a single option, any menu item leads to the preview callback.
                    clickListener.onEmployerListItemActionPreviewJobOnClick(currentItem)
                    // Returning false reports the click as not consumed by this listener.
                    false
                }
                popupmenu.show()
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status).text = "Not Applied"
            holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status).setBackgroundResource(R.drawable.tv_custom_rounded_active)
            holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action).setOnClickListener{
                var popupmenu = PopupMenu(context, holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action))
                popupmenu.menu.add("Job Preview")
                popupmenu.menu.add("Apply for job")
                popupmenu.setOnMenuItemClickListener { item ->
                    println(item.itemId)
                    println(item.title.toString())
                    // Options are told apart by title, so these strings must match the labels
                    // added above.
                    if(item.title == "Job Preview"){
                        if (currentItem != null) {
                            clickListener.onEmployerListItemActionPreviewJobOnClick(currentItem)  // here job preview function is invoked!
                        }
                    }else if (item.title == "Apply for job" ){
                        if (currentItem != null) {
                            clickListener.onEmployerListItemActionApplyJobOnClick(currentItem)    // here apply for job function is invoked
                        }
                    }
                    false
                }
                popupmenu.show()
            }
        }

    }
}
