/*
 * Shows an employer's jobs as rows and lets the user link a job to the current job fair.
 * onCreateViewHolder inflates the row, onBindViewHolder fills it from the list entry at that
 * position, and the link button passes that entry's model to the constructor's listener.
 */
package det.anubandham.adapters.employersadapters.employerjobfairlinkjobadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel.EmployerJobFairLinkJobItemModel
import kotlinx.android.synthetic.main.item_employer_job_fair_link_job.view.*

class EmployerJobFairLinkJobAdapter(val employerJobList: List<EmployerJobFairLinkJobItemModel>, val clickListener: EmployerJobFairLinkJobListenerResponse) : RecyclerView.Adapter<EmployerJobFairLinkJobAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        System.out.println("printed in cell::::" + employerJobList[position].toString())
        var model = employerJobList[position]
        //bind the values in textview
        holder.itemView.tv_employer_linkjob_id.text=model.jobRefNo.toString()
        holder.itemView.tv_employer_linkjob_title.text=model.jobTitle.toString()
        // Joins start and end with " To ", so "A" and "B" show as "A To B".
        holder.itemView.tv_employer_linkjob_createdon.text=model.createdOn+" To "+model.expiringOn
        holder.itemView.tv_employer_linkjob_jobnature.text=model.jobNature
        // Only a flag of exactly 1 shows the linked card and hides the button. Any other value
        // does the reverse. Both views are set in each branch, so a recycled row never keeps the
        // previous item's state.
        if (model.isPostedForCurrentJobFair==1) {
            holder.itemView.card_employer_job_linkto_jobfair.visibility = View.VISIBLE
            holder.itemView.btn_employer_linkjob_tojobfair.visibility = View.GONE
        }else{
            holder.itemView.card_employer_job_linkto_jobfair.visibility = View.GONE
            holder.itemView.btn_employer_linkjob_tojobfair.visibility = View.VISIBLE
        }

        // Replaced on every bind. It captures this row's model, so a tap reports the job shown.
        holder.itemView.btn_employer_linkjob_tojobfair.setOnClickListener {
            clickListener.OnLinkJobButtonClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = (LayoutInflater.from(parent.context)).inflate(R.layout.item_employer_job_fair_link_job, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return employerJobList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {




    }
}
