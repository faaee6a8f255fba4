/*
 * Binds grievance or service-request items to rows that show reference number, query type, user
 * name, creation date and a status badge. Both the list and its items may be null. A null item is
 * still bound, and string conversion turns its fields into the text "null". getItemCount needs a
 * non-null list.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekergrievanceadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekergrievancerequestresponsemodel.JobseekerGrievanceResponseItemModel

class JobseekerGrievanceAdapter(val jobseekerGrievanceResponseItemModel: List<JobseekerGrievanceResponseItemModel?>?) : RecyclerView.Adapter<JobseekerGrievanceAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null model every safe call below yields null, and toString() on that null gives
        // the literal text "null". That text is what a null entry shows.
        val model = jobseekerGrievanceResponseItemModel?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_id)
            .text =
            model?.refNo.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_request_type)
            .text=model?.queryType.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_field_name)
            .text=model?.userName.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_date)
            .text=model?.createdOn.toString()

        // Only the exact strings "Closed" and "Pending" set the status text and background. Any
        // other value clears that view's text and background.
        if(model?.status.toString()=="Closed"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status)
                .text= CommonFunction().replaceNullWithBlank("Closed")
            // Each known status gets its own rounded drawable behind the text, so Closed and
            // Pending badges differ by colour as well as wording.
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_request_received)
        }else if(model?.status.toString()=="Pending"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status)
                .text=CommonFunction().replaceNullWithBlank("Pending")
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status).setBackgroundResource(R.drawable.tv_custom_rounded_pending)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status)
                .text=""
            // Resource id 0 removes the background. Without this, a recycled row that last showed
            // a Closed or Pending badge would keep that drawable for an unknown status.
            holder.itemView.findViewById<TextView>(R.id.tv_my_service_request_item_status).setBackgroundResource(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jobseeker_service_request, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The `!!` throws NullPointerException when the list is null, even though the constructor
        // type allows null.
        return jobseekerGrievanceResponseItemModel!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
