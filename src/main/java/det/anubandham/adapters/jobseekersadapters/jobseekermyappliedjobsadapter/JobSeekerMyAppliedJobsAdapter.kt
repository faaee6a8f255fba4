/*
 * Lists the jobseeker's applied jobs in a RecyclerView, binding each MyAppliedJobItem to an
 * item_my_applied_jobs row. Row taps are forwarded to the JobSeekerMyAppliedJobsDetailClick given
 * at construction. Reference number, employer, title and applied date are shown as text. The
 * status string decides both the badge text and its background drawable. Statuses are matched
 * exactly, case included, and any status not in the list shows its raw text on the on-hold
 * background.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekermyappliedjobsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel.MyAppliedJobItem

class JobSeekerMyAppliedJobsAdapter(
    val myAppliedJobList: List<MyAppliedJobItem>?,
    val clickListener: JobSeekerMyAppliedJobsDetailClick
) :
    RecyclerView.Adapter<JobSeekerMyAppliedJobsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_applied_jobs, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        var myAppliedJobsData: MyAppliedJobItem? = null

        // The list is typed as nullable, so the safe call leaves the item null when there is no
        // list.
        myAppliedJobsData = myAppliedJobList?.get(position)
        // Calling toString on a null value yields the text "null", so a missing field reaches
        // replaceNullWithBlank as that string rather than as null.
        holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_job_id)
            .setText(
                CommonFunction().replaceNullWithBlank(
                    myAppliedJobsData?.jobRefNo.toString()
                )
            )
        holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_employer_name)
            .setText(
                CommonFunction().replaceNullWithBlank(
                    myAppliedJobsData?.employer.toString()
                )
            )
        holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_job_title)
            .setText(
                CommonFunction().replaceNullWithBlank(
                    myAppliedJobsData?.jobTitle.toString()
                )
            )

        // The applied-on date fills the view named for schedule date and time.
        holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_schedule_date_time)
            .setText(
                CommonFunction().replaceNullWithBlank(
                    myAppliedJobsData?.appliedOn.toString()
                )
            )
        // Plain string equality, so "pending" in lower case misses this branch and ends in the
        // final else.
        if (myAppliedJobsData?.status.toString()=="Pending"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_pending)
        }
       else if (myAppliedJobsData?.status.toString()=="Interview Request Received"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_request_received)
        }

        else if (myAppliedJobsData?.status.toString()=="Rejected"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_reject)
        }

        else if (myAppliedJobsData?.status.toString()=="Selected"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_approved_accept)
        }

        else if (myAppliedJobsData?.status.toString()=="Interview On Hold"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        }

        else if (myAppliedJobsData?.status.toString()=="OfferAccepted"){
            // For the two offer statuses the stored code is not shown. A fixed sentence takes its
            // place, each with its own drawable.
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                  "Offer Accpeted by you"
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_offer_accepted)

        }

        else if (myAppliedJobsData?.status.toString()=="OfferRejected"){
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    "Offer Rejected by you"
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_offer_rejected)

        }

        else {
            // Catches every other status, including a null item or status, which arrives here as
            // "null". Such rows reuse the on-hold background from the "Interview On Hold" branch.
            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setText(
                    CommonFunction().replaceNullWithBlank(
                        myAppliedJobsData?.status.toString()
                    )
                )

            holder.itemView.findViewById<TextView>(R.id.tv_my_applied_job_item_status)
                .setBackgroundResource(R.drawable.tv_custom_rounded_onhold)
        }
        // Each bind sets a new listener that replaces the last one, and the lambda captures this
        // bind's item. A recycled holder therefore reports the item it is currently showing.
        holder.itemView?.setOnClickListener {
            clickListener.onMyAppliedJobItemClick(myAppliedJobsData!!)
        }
    }

    /**
     * The count follows the list size, so it changes only when the adapter is told the list has
     * changed.
     */
    override fun getItemCount(): Int {
        return myAppliedJobList?.size!!
    }
}
