/*
 * Lists an employer's posted jobs with reference number, title, dates, a colored status label and
 * an applicant count, and offers actions for each row. Binding sets the label from jobStatus and
 * isClosed, then attaches a row tap and a popup menu to the action button. The menu entries are
 * rebuilt in the shared ConstantString.popupMenuItemList each time the menu opens, and they depend
 * on the job's state. A chosen entry is mapped back by its title to one of four listener methods,
 * and every call passes the list position, not the model.
 */
package det.anubandham.adapters.employersadapters.employerjobresponseadapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.models.employermodels.employerjobresponsemodel.EmployerPostedJobResponseItem
import kotlinx.android.synthetic.main.item_employer_job_response.view.*

class EmployerJobResponseAdapter(
    val myJobResponseList: List<EmployerPostedJobResponseItem>,
    val clickListener: EmployerJobResponseOnActionClick
) :
    RecyclerView.Adapter<EmployerJobResponseAdapter.ViewHolder>() {



    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        var model = myJobResponseList.get(position)
        //bind the values in textview
        holder.itemView.tv_employer_job_response_item_job_id.text = model.jobRefNo
        holder.itemView.tv_employer_job_response_item_job_title.text = model.jobTitle
        holder.itemView.tv_employer_job_response_created_on.text = model.createdOn
        holder.itemView.tv_employer_job_response_expired_on.text = model.expiringOn


        // For Expired, Active and Close, isClosed wins and shows "Closed" with the closed
        // background. Otherwise the status text shows, with the rejected background for Expired
        // and the active background for Active and Close.
        if (model.jobStatus=="Expired") {
            if (model.isClosed) {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_custom_rounded_closed)
                holder.itemView.tv_employer_job_response_status.text = "Closed"

            } else {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_offer_rejected)
                holder.itemView.tv_employer_job_response_status.text = model.jobStatus
            }
        }
        else if (model.jobStatus=="Active") {
            if (model.isClosed) {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_custom_rounded_closed)
                holder.itemView.tv_employer_job_response_status.text = "Closed"

            } else {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_custom_rounded_active)
                holder.itemView.tv_employer_job_response_status.text = model.jobStatus
            }
        }
        else if (model.jobStatus=="Close") {
            if (model.isClosed) {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_custom_rounded_closed)
                holder.itemView.tv_employer_job_response_status.text = "Closed"

            } else {
                holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_custom_rounded_active)
                holder.itemView.tv_employer_job_response_status.text = model.jobStatus
            }
        }
        else if (model.jobStatus=="Save As Draft") {
            // Drafts ignore isClosed and always get the rejected background.
            holder.itemView.tv_employer_job_response_status.text=model.jobStatus
            holder.itemView.tv_employer_job_response_status.setBackgroundResource(R.drawable.tv_offer_rejected)

        }
        else {
            holder.itemView.tv_employer_job_response_status.text=model.jobStatus
            // Any other status shows its text with no background. Resource id 0 removes the
            // background, which clears one left by a recycled row.
            holder.itemView.tv_employer_job_response_status.setBackgroundResource(0)
        }



        // 3 gives "3 persons applied", 1 gives "1 person applied" and 0 gives "No one has
        // applied". A negative count matches no branch and leaves the text empty.
        var total_count= ""
        if(model.totalApplication>1){
            total_count= "${model.totalApplication} persons applied"
        }else if(model.totalApplication==1){
            total_count= "${model.totalApplication} person applied"
        }else if(model.totalApplication==0){
            total_count= "No one has applied"
        }

        holder.itemView.tv_employer_job_response_application_received.text=total_count

        // Tapping the row acts like the Preview Job entry and reports the same position.
        holder.itemView?.setOnClickListener {
            clickListener.onPreviewJobClick(position)
        }
        loadPopupMenuButton(holder,position)

    }

    // Each tap builds and shows a new popup. Its entries come from the model at the captured
    // position, read at tap time rather than bind time.
    fun loadPopupMenuButton(holder:ViewHolder,position:Int){
        holder!!.itemView.btn_employer_job_response_action.setOnClickListener {
            val menu: PopupMenu = PopupMenu(holder!!.itemView.context, holder!!.itemView.btn_employer_job_response_action)
            val model = myJobResponseList.get(position)
            // isClosed is checked first, so a closed job offers Preview Job and View Candidates
            // even if it is a draft or has no applicants.
            if(model.isClosed){
                ConstantString.popupMenuItemList.clear()
                ConstantString.popupMenuItemList.add("Preview Job");
                ConstantString.popupMenuItemList.add("View Candidates");
            }else if(model.jobStatus=="Save As Draft"){
                ConstantString.popupMenuItemList.clear()
                ConstantString.popupMenuItemList.add("Preview Job");

            }
            else{
                // For an open job that is not a draft, View Candidates appears only with at least
                // one application, and Extend Job only for Active. For example, an Active job with
                // 2 applications gets four entries.
                if(model.totalApplication==0){
                    ConstantString.popupMenuItemList.clear()
                    ConstantString.popupMenuItemList.add("Preview Job");
                    ConstantString.popupMenuItemList.add("Close Job - Notify Recruitment");
                }else{
                    ConstantString.popupMenuItemList.clear()
                    ConstantString.popupMenuItemList.add("Preview Job");
                    ConstantString.popupMenuItemList.add("View Candidates");
                    ConstantString.popupMenuItemList.add("Close Job - Notify Recruitment");
                }
                if(model.jobStatus=="Active")
                    ConstantString.popupMenuItemList.add("Extend Job");

            }

            // Every branch above clears the shared list before refilling it, so only this job's
            // entries reach the menu.
            for (model: String in  ConstantString.popupMenuItemList) {
                menu.menu.add(model)
            }
            menu.setOnMenuItemClickListener { item ->
                setUserPopupEvent(item, position)
                true

            }

            menu.show()

        }

    }

    // Matches the chosen entry by exact title, so these strings must equal those added in
    // loadPopupMenuButton. An unmatched title does nothing.
    private fun setUserPopupEvent(item: MenuItem, position: Int) {
        if(item.title.toString()=="Preview Job"){
            clickListener.onPreviewJobClick(position)
        }else if(item.title.toString()=="View Candidates") {
            clickListener.onViewCandidatesClick(position)
        }
        else if(item.title.toString()=="Close Job - Notify Recruitment") {
            clickListener.onClosedJobClick(position)
        }
        else if(item.title.toString()=="Extend Job") {
            clickListener.onExtendJobExpireDate(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = (LayoutInflater.from(parent.context)).inflate(R.layout.item_employer_job_response,
            parent,
            false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return myJobResponseList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
