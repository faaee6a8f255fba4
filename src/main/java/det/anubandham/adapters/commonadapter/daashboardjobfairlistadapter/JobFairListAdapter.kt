/*
 * Adapts a list of job fairs to RecyclerView rows that show the title, reference number, a from–to
 * date range and the status. Each bound row forwards its item to the JobFairListAdapterClick given
 * at construction. The forward happens on a tap anywhere on the row or on its View button.
 */
package det.anubandham.adapters.commonadapter.daashboardjobfairlistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel

class JobFairListAdapter(
    val jobFairItemList: List<JobFairListResponseItemModel>,
    val clickListener: JobFairListAdapterClick
) :
    RecyclerView.Adapter<JobFairListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_jobfair_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = jobFairItemList.get(position)

        if(model!=null){
            holder.itemView.findViewById<TextView>(R.id.tv_item_jobfairlist_title).text = model.title.toString()
            holder.itemView.findViewById<TextView>(R.id.tv_item_jobfair_reference_no).text = model.fairRefNo.toString()

            // Runs each of fromDate and toDate through CommonFunction's replaceNullWithBlank and
            // then convertStringToDateAndInString, and joins the two results with " - ".
            holder.itemView.findViewById<TextView>(R.id.tv_item_jobfair_startdate_enddate).text =
                CommonFunction().convertStringToDateAndInString(
                    CommonFunction().replaceNullWithBlank(
                        model.fromDate
                    )
                ) +
                        " - " +
                        CommonFunction().convertStringToDateAndInString(
                            CommonFunction().replaceNullWithBlank(
                                model.toDate
                            )
                        )
            holder.itemView.findViewById<TextView>(R.id.tv_item_jobfair_status).text = model.status
        }

        // Listeners are set again on every bind, so a recycled holder's closures capture the model
        // for its current position rather than an earlier one.
        holder.itemView.setOnClickListener { clickListener.OnJobFairClick(model) }
        holder.itemView.findViewById<Button>(R.id.btn_jobfair_view).setOnClickListener { clickListener.OnJobFairClick(model) }
    }

    /**
     * Follows the size of the list passed in, read at each call.
     */
    override fun getItemCount(): Int {
        return jobFairItemList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
