/*
 * Shows interview schedule entries in RecyclerView rows with job reference, title, candidate,
 * schedule time and a restyled status label. Tapping a row opens the candidate detail through
 * onViewCandidateDetail. Tapping the action button builds a PopupMenu whose items depend on the
 * status. Those items are staged in the shared ConstantString.popupMenuItemList, which the
 * candidate list adapter also clears and fills. setUserPopupEvent matches the chosen item's title
 * and forwards the row position to an EmployerMyScheduleOnActionClick callback.
 */
package det.anubandham.adapters.employersadapters.employermyscheduleadapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commons.constantstrings.ConstantString.popupMenuItemList
import det.anubandham.models.employermodels.employermyscheduleresponsemodel.EmployerMyScheduleResponseItem

/**
 * myScheduleList is indexed by the positions passed to every callback, so callers resolve those
 * positions against this same list.
 */
class EmployerMyScheduleAdapter(val myScheduleList : List<EmployerMyScheduleResponseItem>  ,val clickListener: EmployerMyScheduleOnActionClick) : RecyclerView.Adapter<EmployerMyScheduleAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: EmployerMyScheduleAdapter. ViewHolder, position: Int) {

        System.out.println("printed in cell::::"+myScheduleList.get(position))

        var item = myScheduleList.get(position)

        holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_job_id).setText(item.jobRefNo.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_job_title).setText(item.jobTitle.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_candidate_name).setText(item.candidate.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_schedule_date_time).setText(item.schedule.toString())
        // The raw status is written first and kept unless one of the known values below replaces
        // it. For example, AcceptInterviewRequest becomes "Accepted By Candidate" on the
        // approved/accept drawable, and "Interview Request Received" shows as "Pending".
        holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText(item.status.toString())

        if(item.status.toString() == "Interview Request Received"){
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText("Pending")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_pending)
        }else if(item.status.toString() == "AcceptInterviewRequest"){
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText("Accepted By Candidate")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_approved_accept)
        }else if(item.status.toString() == "RejectedInterviewRequest"){
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText("Rejected By Candidate")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_reject)
        }else if(item.status.toString() == "Interview Cancel"){
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText("Cancel Interview By You")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_canceled)
        }else if(item.status.toString() == "Interview On Hold"){
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setText("On Hold Interview By You")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_my_schedule_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        }
        // A row tap and the "Candidates Preview" menu item both reach onViewCandidateDetail.
        holder.itemView.setOnClickListener({
            clickListener.onViewCandidateDetail(position)
        })
        // The menu is built only inside this listener, so its entries reflect the status at tap
        // time.
        holder.itemView.findViewById<Button>(R.id.btn_employer_my_schedule_item_action).setOnClickListener({
            loadPopupMenuButton(holder , position)

        })



    }

    /**
     * Creates and shows the menu immediately, so it should only run in response to a tap.
     */
    fun loadPopupMenuButton(holder: EmployerMyScheduleAdapter.ViewHolder , position: Int){

        var menu = PopupMenu(holder.itemView.context, holder.itemView.findViewById<Button>(R.id.btn_employer_my_schedule_item_action))
        val item = myScheduleList.get(position)
        // Shared list is emptied before refilling. "Interview Cancel" and "Interview On Hold" both
        // offer "Request for Interview", only a candidate's rejection offers "View Reason", and an
        // unknown status leaves the menu empty.
        popupMenuItemList.clear()
        if(item.status.toString()== "Interview Request Received"){
            popupMenuItemList.clear()
            popupMenuItemList.add("Candidates Preview")

        }else if(item.status.toString()== "AcceptInterviewRequest"){
            popupMenuItemList.clear()
            popupMenuItemList.add("Candidates Preview")
            popupMenuItemList.add("Cancel Interview")
            popupMenuItemList.add("On Hold")
        }else if(item.status.toString()== "RejectedInterviewRequest"){
            popupMenuItemList.clear()
            popupMenuItemList.add("Candidates Preview")
            popupMenuItemList.add("View Reason")
        }else if(item.status.toString()== "Interview Cancel"){
            popupMenuItemList.clear()
            popupMenuItemList.add("Candidates Preview")
            popupMenuItemList.add("Request for Interview")
        }else if(item.status.toString()== "Interview On Hold"){
            popupMenuItemList.clear()
            popupMenuItemList.add("Candidates Preview")
            popupMenuItemList.add("Request for Interview")
        }
        // Each string becomes a menu item whose title setUserPopupEvent compares.
        for (menuListItem in popupMenuItemList){
            menu.menu.add(menuListItem)
        }


        // Returning true marks the menu click as handled.
        menu.setOnMenuItemClickListener { menuItem ->

            setUserPopupEvent(menuItem , position)

            true
        }

        menu.show()
    }

    /**
     * Dispatches on the tapped title; a title matching none of the five strings calls nothing.
     */
    private fun setUserPopupEvent(item: MenuItem , position: Int) {

        popupMenuItemList.add("Candidates Preview")
        popupMenuItemList.add("Cancel Interview")
        popupMenuItemList.add("On Hold")
        popupMenuItemList.add("View Reason")
        popupMenuItemList.add("Request for Interview")

        // The title is the plural "Candidates Preview" and must stay identical to the label added
        // in loadPopupMenuButton, or the preview action stops firing.
        if(item.title.toString() == "Candidates Preview"){
            clickListener.onViewCandidateDetail(position)
        }else if(item.title.toString() == "Cancel Interview"){
            clickListener.onCancelInterviewClick(position)
        }else if(item.title.toString() == "On Hold"){
            clickListener.onViewOnHoldClick(position)
        }else if(item.title.toString() == "View Reason"){
            clickListener.onViewReasonClick(position)
        }else if(item.title.toString() == "Request for Interview"){
            clickListener.onRequestForInterView(position)
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployerMyScheduleAdapter.ViewHolder {

        var view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_my_schedule ,parent , false )

        return ViewHolder(view)
    }

    /**
     * The row count equals the list size.
     */
    override fun getItemCount(): Int {

        return myScheduleList.size
    }



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){


    }
}
