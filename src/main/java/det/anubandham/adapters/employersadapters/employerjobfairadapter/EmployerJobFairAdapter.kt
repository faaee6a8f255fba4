/*
 * Binds job fair records into inflated fair cards, showing the time range, the address, the title
 * with its district, a formatted date span and a colored status badge. The action button's label
 * depends on the stored profile type read through the given context. A tap reports only the row
 * position to EmployerJobFairOnActionClick, which must map it back to its own list.
 */
package det.anubandham.adapters.employersadapters.employerjobfairadapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel

import kotlinx.android.synthetic.main.item_employer_job_fair.view.*

class EmployerJobFairAdapter(
    val employerJobFairList: List<JobFairListResponseItemModel>,
    val clickListener: EmployerJobFairOnActionClick,
    val context: Context,
    val isJobSeekerMyJobFair: Boolean
) :
    RecyclerView.Adapter<EmployerJobFairAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_employer_job_fair,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::"+employerJobFairList[position])
        val modelJobFair= employerJobFairList[position]
        holder.itemView.tv_employer_item_job_fair_time.text = modelJobFair.fromTime+" - "+modelJobFair.toTime
        holder.itemView.tv_employer_item_job_fair_location.text = modelJobFair.address+", "+modelJobFair.city
        holder.itemView.tv_employer_item_job_fair_district_name.text = modelJobFair.title+", "+modelJobFair.district
        // The date span is shown only when both ends are present; otherwise it is cleared, so a
        // recycled card keeps no old dates.
        if(modelJobFair.fromDate!=null&& modelJobFair.toDate!=null)
        holder.itemView.tv_employer_item_job_fair_date.text = CommonFunction().convertStringToDateAndInString(modelJobFair.fromDate)+" - "+CommonFunction().convertStringToDateAndInString(modelJobFair.toDate)
        else
        holder.itemView.tv_employer_item_job_fair_date.text = ""

        if(modelJobFair.status=="Ongoing"){
            holder.itemView.tv_jobfair_status.text="Ongoing"
            holder.itemView.cardview_jobfair_item_status.setCardBackgroundColor(Color.parseColor("#40916c"))
        }
        else if(modelJobFair.status=="Upcomming"){
            holder.itemView.tv_jobfair_status.text="Upcoming"
            holder.itemView.cardview_jobfair_item_status.setCardBackgroundColor(Color.parseColor("#ffcb80"))
        }

        // Job seekers see "Know More"; every other profile type, including an unrecognised one,
        // sees "Participate", while the click action stays the same.
        if (CommonFunction().getProfileType(context) == "Jobseeker") {
            holder.itemView.btn_employer_item_job_fair_participate.text="Know More"
        }else{
            holder.itemView.btn_employer_item_job_fair_participate.text="Participate"
        }

        holder.itemView.btn_employer_item_job_fair_participate.setOnClickListener(View.OnClickListener {
            // The position is captured at bind time, so it matches the listener's list only while
            // that list stays unchanged.
            clickListener.onParticipateActionClick(position)
        })

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun getItemCount(): Int {
        return employerJobFairList.size
    }

}
