/*
 * Binds job-response candidate items into RecyclerView rows. Each row shows the candidate's name,
 * applied date, experience and a colour-coded status, plus an action button that opens a popup
 * menu. onCreateViewHolder inflates the row, and onBindViewHolder fills it and calls
 * loadPopupMenuButton to wire the button. On a tap, the menu titles are rebuilt from the row's
 * status into the shared ConstantString.popupMenuItemList. setUserPopupEvent then routes the
 * chosen title to one EmployerJobResponseCandidateListOnActionClick callback with the row
 * position. Menu text is both what the user sees and what selects the callback, so the strings
 * added in loadPopupMenuButton must match the ones compared in setUserPopupEvent exactly.
 */
package det.anubandham.adapters.employersadapters.employerjobresponsecandidatelistadapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.commons.constantstrings.ConstantString.popupMenuItemList
import det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel.EmployerJobResponseCandidateListItem

/**
 * myJobResponseList is read by position at bind time and again when the button is tapped, so every
 * position handed to clickListener indexes this same list.
 */
class EmployerJobResponseCandidateListAdapter(val myJobResponseList : List<EmployerJobResponseCandidateListItem>  ,val clickListener: EmployerJobResponseCandidateListOnActionClick) : RecyclerView.Adapter<EmployerJobResponseCandidateListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: EmployerJobResponseCandidateListAdapter.ViewHolder, position: Int) {

            var item = myJobResponseList.get(position)


        // The status picks both the label and the background drawable. "Interview Request
        // Received" becomes "Interview request sent" and "OfferRejected" becomes "Offer Rejected
        // By Candidate", while Pending, Rejected, Selected and Shortlisted show the raw status.
        // Any other status sets neither text nor background here.
        if(item.status == "Interview Request Received")
        {

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText("Interview request sent")
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_request_received)

        }else if(item.status.toString() == "Pending"){

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText(item.status.toString());
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_pending)

        }else if(item.status.toString() == "Rejected"){

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText(item.status.toString());
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_reject)

        }else if(item.status.toString() == "Selected"){

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText(item.status.toString());
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_approved_accept)

        }
        else if(item.status.toString() == "Shortlisted"){

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText(item.status.toString());
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_onhold)

        }
        else if(item.status.toString() == "OfferRejected"){

            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setText("Offer Rejected By Candidate");
            holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_status).setBackgroundResource(R.drawable.tv_offer_rejected)

        }

        holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_full_name).setText(item.candidateName.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_applied_value).setText(item.appliedOn.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_employer_jobresponse_candidate_item_experience_value).setText(item.experience.toString())

        // Only "Rejected" hides the action button; every other status, including unrecognised
        // ones, shows it. The VISIBLE branch matters because a recycled row may have been hidden
        // while bound to a Rejected item.
        if(item.status == "Rejected"){
            holder.itemView.findViewById<Button>(R.id.btn_employer_jobresponse_candidate_item_action).visibility = View.GONE
        }else{
            holder.itemView.findViewById<Button>(R.id.btn_employer_jobresponse_candidate_item_action).visibility = View.VISIBLE
        }

        // The button's click listener is reattached on every bind, so it captures the position of
        // the item now bound to this holder.
        loadPopupMenuButton(holder , position)
    }

    /**
     * Only installs the listener. The PopupMenu is created and filled on each tap, so its entries
     * follow the item's status at tap time rather than at bind time.
     */
    fun loadPopupMenuButton(holder: EmployerJobResponseCandidateListAdapter.ViewHolder , position: Int){


        holder.itemView.findViewById<Button>(R.id.btn_employer_jobresponse_candidate_item_action).setOnClickListener { view ->
            var  menu = PopupMenu(holder.itemView.context, holder.itemView.findViewById<Button>(R.id.btn_employer_jobresponse_candidate_item_action))
            val item = myJobResponseList.get(position)
            val status = item.status
            System.out.println(status)
            // popupMenuItemList is a shared global that the schedule adapter also fills, so it is
            // emptied before refilling. For example, Pending yields all five actions, Selected
            // yields only Preview and Reject, and a status matching no branch leaves the list
            // empty, giving a menu with no entries.
            popupMenuItemList.clear()

            if(item.status == "Interview Request Received"){
                popupMenuItemList.clear()
                popupMenuItemList.add("Candidate Preview")
                popupMenuItemList.add("Reject Candidate")
                popupMenuItemList.add("Shortlist Candidate")
                popupMenuItemList.add("Select Candidate")


            }else if(item.status == "Selected"){
                popupMenuItemList.clear()
                popupMenuItemList.add("Candidate Preview")
                popupMenuItemList.add("Reject Candidate")


            }else if(item.status == "Shortlisted"){
                popupMenuItemList.clear()
                popupMenuItemList.add("Candidate Preview")
                popupMenuItemList.add("Reject Candidate")
                popupMenuItemList.add("Select Candidate")
                popupMenuItemList.add("Send Interview Request")

            }
            else if(item.status == "Pending"){
                popupMenuItemList.clear()
                popupMenuItemList.add("Candidate Preview")
                popupMenuItemList.add("Reject Candidate")
                popupMenuItemList.add("Shortlist Candidate")
                popupMenuItemList.add("Select Candidate")
                popupMenuItemList.add("Send Interview Request")

            }else if(item.status.toString()  == "OfferRejected"){
                ConstantString.popupMenuItemList.clear()
                ConstantString.popupMenuItemList.add("Candidate Preview")

            }

            // Each string becomes a menu item whose title is later compared in setUserPopupEvent
            // to choose the callback.
            for (menuListItem in popupMenuItemList){
                menu.menu.add(menuListItem)
            }


            // Returning true tells PopupMenu the click was handled.
            menu.setOnMenuItemClickListener { menuItem ->
                 setUserPopupEvent(menuItem ,  position)
                true
            }

            menu.show()

        }



    }

    /**
     * Dispatches by comparing the tapped item's title with fixed strings. Exactly one callback
     * runs for a known title, and an unmatched title triggers none.
     */
    private fun setUserPopupEvent(item: MenuItem , position: Int) {

        popupMenuItemList.add("Candidate Preview")
        popupMenuItemList.add("Reject Candidate")
        popupMenuItemList.add("Shortlist Candidate")
        popupMenuItemList.add("Select Candidate")
        popupMenuItemList.add("Send Interview Request")


        if(item.title.toString() == "Candidate Preview"){

            clickListener.onCandidatePreviewClick(position)

        }else if(item.title.toString() == "Reject Candidate"){
            clickListener.onRejectCandidateClick(position)
        }else if(item.title.toString() == "Shortlist Candidate"){
            clickListener.onShortListCandidateClick(position)
        }else if(item.title.toString() == "Select Candidate"){

            clickListener.onSelectCandidateClick(position)

        }else if(item.title.toString() == "Send Interview Request"){
            clickListener.onSendInterViewRequestClick(position)
        }

    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployerJobResponseCandidateListAdapter. ViewHolder {

        var view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_employer_jobresponse_candidate_list ,parent , false )

        return ViewHolder(view)
    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {

        return myJobResponseList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){


    }
}
