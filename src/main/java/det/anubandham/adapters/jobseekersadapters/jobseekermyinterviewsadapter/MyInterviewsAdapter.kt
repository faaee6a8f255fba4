/*
 * Binds interview items into item_my_interviews rows and forwards user actions to a
 * MyInterViewsAdapterResponse. onBindViewHolder fills the job reference, employer, schedule and
 * title texts. It then turns the raw status string into a label, a badge drawable and the action
 * button's visibility, and wires the address icon and the whole row to the listener. Only a
 * pending request shows the action button, which opens an Accept/Reject popup. The popup looks the
 * item up again by position before calling the listener.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekermyinterviewsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel.MyInterviewItem

class MyInterviewsAdapter(
    val myInterViewsList : List<MyInterviewItem>?,
    val clickListener: MyInterViewsAdapterResponse
) : RecyclerView.Adapter<MyInterviewsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_my_interviews,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows; the list must be non-null by the time RecyclerView asks
        // for the count.
        return myInterViewsList!!.size
    }




    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each value below is read through ?. and then toString(), so a null item or a null field
        // reaches replaceNullWithBlank as the string "null".
        val item = myInterViewsList?.get(position)

        //job id
        holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_job_id).text = CommonFunction().replaceNullWithBlank(item?.jobRefNo.toString())

        //employer
        holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_employer_name).text = CommonFunction().replaceNullWithBlank(item?.employer.toString())

        //schedule
        holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_schedule_date_time).text = CommonFunction().replaceNullWithBlank(item?.schedule.toString()) +" | "+CommonFunction().replaceNullWithBlank(item?.scheduleFromTo.toString())

        //job title
        holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_job_title).text = CommonFunction().replaceNullWithBlank(item?.jobTitle.toString())

        //status
        if(item?.status.toString() == "Interview Request Received"){
            // Statuses are matched exactly and case-sensitively against the raw string. For
            // example, "AcceptInterviewRequest" shows "Accepted By You" on the approved drawable
            // and hides the action button.
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = "Pending"
            // This is the only branch that shows the action button, so Accept/Reject is offered
            // only when the status is "Interview Request Received".
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_pending)
        }else if(item?.status.toString() == "AcceptInterviewRequest"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = "Accepted By You"
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_approved_accept)
        }else if(item?.status.toString() == "RejectedInterviewRequest"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = "Rejected By You"
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_reject)
        }else if(item?.status.toString() == "Interview Cancel"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = "Cancel By Employer"
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_canceled)
        }else if(item?.status.toString() == "Interview On Hold"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = "On-Hold By Employer"
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        }else{
            // Any status not listed above is shown as its own text, with the action button hidden.
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).text = CommonFunction().replaceNullWithBlank(item?.status.toString())
            holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action).visibility = View.GONE
            // Resource 0 clears the background, because a recycled row may still carry a badge
            // drawable from an earlier status; every branch sets text, visibility and background
            // for the same reason.
            holder.itemView.findViewById<TextView>(R.id.tv_my_interview_item_status).setBackgroundResource(0)
        }


        //location address
        val locationAddressButton = holder.itemView.findViewById<ImageView>(R.id.img_my_interview_item_address)
        // The listeners capture this bind's item and are replaced on each bind, so recycled views
        // report the item they currently show.
        locationAddressButton.setOnClickListener {

            clickListener.onMyInterViewLocationAddressClick(item)

        }

        //whole item click
        val mInterViewItemButton = holder.itemView
        mInterViewItemButton.setOnClickListener {

            clickListener.onMyInterViewClick(item)

        }

        //action popup menu button
        loadPopupMenuButton(holder, position)


    }

    /**
     * Sets the action button's click handler, which builds a fresh PopupMenu from
     * R.menu.menuacceptreject, anchored on that button, on every tap.
     */
    private fun loadPopupMenuButton(
        holder: ViewHolder,
        position: Int
    ) {

        val actionPopup = holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action)
        actionPopup.setOnClickListener {

            val menu =
                PopupMenu(holder.itemView.context, holder.itemView.findViewById<Button>(R.id.btn_my_interview_item_action))
            menu.menuInflater.inflate(R.menu.menuacceptreject, menu.menu)
            menu.setOnMenuItemClickListener {
                when (it.itemId) {

                    R.id.menu_accept -> {

                        acceptPopupScreen(holder, position)

                    }
                    R.id.menu_reject -> {

                        rejectPopupScreen(holder, position)

                    }
                }
                // Returning true marks the click as consumed for every menu id, including ids
                // other than accept and reject, which do nothing.
                return@setOnMenuItemClickListener true
            }
            menu.show()

        }

    }

    private fun acceptPopupScreen(holder: ViewHolder, position: Int) {
        // The item is fetched by the position captured when the row was bound, not taken from the
        // bound item; if the list is null, the listener receives null.
        clickListener.onMyInterViewAcceptClick(myInterViewsList?.get(position))
    }

    private fun rejectPopupScreen(holder: ViewHolder, position: Int) {
        clickListener.onMyInterViewRejectClick(myInterViewsList?.get(position))
    }


}
