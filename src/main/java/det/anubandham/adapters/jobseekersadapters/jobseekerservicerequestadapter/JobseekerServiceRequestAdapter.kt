/*
 * Binds a job seeker's service requests into rows of item_jobseeker_service_request, one row per
 * list element. Each bind copies four fields into text views and turns the raw status string into
 * a display label plus a rounded background drawable. The adapter only reads the list, so changes
 * to it show only after the owner notifies the adapter. getItemCount dereferences the list with
 * !!, so a null list fails as soon as RecyclerView asks for the count, before any bind happens.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerservicerequestadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel.JobseekerServiceReqResponseItemModel
import kotlinx.android.synthetic.main.item_jobseeker_service_request.view.*

class JobseekerServiceRequestAdapter(
    val jobseekerServiceReqResponseItemModelList: List<JobseekerServiceReqResponseItemModel>?
) : RecyclerView.Adapter<JobseekerServiceRequestAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_jobseeker_service_request, parent, false)
        return ViewHolder(itemView)
    }

    // Any field that is null on the item appears as the literal text null, because toString on a
    // nullable value returns "null" and does not throw.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = jobseekerServiceReqResponseItemModelList?.get(position)

        holder.itemView.tv_my_service_request_item_id.text =
            currentItem?.userRefNo.toString()
        holder.itemView.tv_my_service_request_item_request_type.text =
            currentItem?.requestType.toString()
        holder.itemView.tv_my_service_request_item_field_name.text =
            currentItem?.fieldName.toString()
        holder.itemView.tv_my_service_request_item_date.text =
            currentItem?.createdOn.toString()

        val status =
            currentItem?.status.toString()
        // Statuses are matched by exact, case-sensitive equality; any status not listed, including
        // "null", clears the text and the background.
        if (status == "SaveasDraft") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Save as Draft")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_reject)
        } else if (status == "Closed_Submission") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Closed Submission")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_request_received)
        } else if (status == "Pending") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Pending")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_pending)
        } else if (status == "Recell_Request") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Recall Request")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        } else if (status == "Cancel_Request") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Cancel Request")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        } else if (status == "Approve_Request") {
            holder.itemView.tv_my_service_request_item_status.text =
                CommonFunction().replaceNullWithBlank("Approve")
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_custom_rounded_approved_accept)
        } else if (status == ("Transfer_By_District")) {
            holder.itemView.tv_my_service_request_item_status.text =
                "Transfer by District"
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(R.drawable.tv_offer_rejected)
        } else {
            holder.itemView.tv_my_service_request_item_status.text = ""
            holder.itemView.tv_my_service_request_item_status.setBackgroundResource(0)
        }
    }

    // Precondition: the list must be non-null here; a null list throws NullPointerException from
    // the !! operator.
    override fun getItemCount(): Int {
        return jobseekerServiceReqResponseItemModelList!!.size
    }
}
