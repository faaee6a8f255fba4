/*
 * Lists job fairs in rows reused from the employer job fair layout. Each row shows the fair's time
 * range, location and title with district, and carries one action button. The constructor flag
 * picks the button label for the whole list. A tap passes the row's position to the
 * EmployerJobFairOnActionClick callback, and the receiver maps that index back to its own item.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerappliedjobfairadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.adapters.employersadapters.employerjobfairadapter.EmployerJobFairOnActionClick
import det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair.JobseekerAppliedJobFairResponseItemModel

class JobseekerAppliedJobFairAdapter(
    val employerJobFairList: List<JobseekerAppliedJobFairResponseItemModel>,
    val context: Context,
    val onClickListener: EmployerJobFairOnActionClick,
    val isJobFairApplied: Boolean) : RecyclerView.Adapter<JobseekerAppliedJobFairAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + employerJobFairList[position].toString())
        val model = employerJobFairList[position]
        // The strings are joined with a spaced dash, so fromTime "10:00" and toTime "13:00" show
        // as "10:00 - 13:00".
        holder.itemView.findViewById<TextView>(R.id.tv_employer_item_job_fair_time)
            .text = model.jobFair.fromTime + " - " + model.jobFair.toTime;
        holder.itemView.findViewById<TextView>(R.id.tv_employer_item_job_fair_location)
            .text = model.jobFair.address + " - " + model.jobFair.city
        holder.itemView.findViewById<TextView>(R.id.tv_employer_item_job_fair_district_name)
            .text = model.jobFair.title + ", " + model.jobFair.district.name
        // The button is set GONE on every bind. The label and listener set below go on a view that
        // stays hidden unless other code makes it visible.
        holder.itemView.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).visibility = View.GONE
        // isJobFairApplied is fixed for the adapter, so every row gets the same label: "View
        // details" when true, "Participate" when false.
        if(isJobFairApplied){
            holder.itemView.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).text="View details"
        }else{
            holder.itemView.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).text="Participate"
        }
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.itemView.findViewById<Button>(R.id.btn_employer_item_job_fair_participate).setOnClickListener(View.OnClickListener {
            onClickListener.onParticipateActionClick(position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_employer_job_fair, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return employerJobFairList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
