/*
 * Fills RecyclerView rows, inflated from item_job_list_job, from a nullable list of job postings.
 * Each bind sets the title, employer name, first present address line, job nature, logo via
 * Picasso, sector, and the posted and expiry dates formatted by CommonFunction. The apply button
 * shows an applied state when the item already has job applications. A tap on the row or on the
 * button hands the same Item to the JobListAdapterOnClick listener, which decides what follows.
 */
package det.anubandham.adapters.jobseekersadapters.joblistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.Item

import kotlinx.android.synthetic.main.item_job_list_job.view.*

class JobListAdapter(val postJobList:List<Item>?,
                     val clickListener: JobListAdapterOnClick
): RecyclerView.Adapter<JobListAdapter.ViewHolder>() {

    // Rows are recycled, so each field and the button state must be set on every bind, or a row
    // would keep the previous job's values.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For Job Possition
        holder.itemView.tv_joblist_item_possition_title.text = postJobList?.get(position)?.jobPostTitle.toString()
        // Get Company Name
        holder.itemView.tv_joblist_item_company_name.text = postJobList?.get(position)?.userMaster?.userOrganisation?.organisationName.toString()
        // Get Company Address
        if(postJobList?.get(position)?.userMaster?.userCommunication?.address1!=null){
            // The address falls back from address1 to address2 to address3. For example, with
            // address1 null and address2 set, address2 is shown. With all three null the text is
            // cleared so no stale location remains.
            val address1 = postJobList?.get(position)?.userMaster?.userCommunication?.address1
            holder.itemView.tv_joblist_item_company_location.text = address1
        }else{
            if(postJobList?.get(position)?.userMaster?.userCommunication?.address2!=null){
                holder.itemView.tv_joblist_item_company_location.text = "${postJobList?.get(position)?.userMaster?.userCommunication?.address2}"
            }else{
                if(postJobList?.get(position)?.userMaster?.userCommunication?.address3!=null){
                    holder.itemView.tv_joblist_item_company_location.text = "${postJobList?.get(position)?.userMaster?.userCommunication?.address3}"
                }else holder.itemView.tv_joblist_item_company_location.text = ""
            }
        }
        //Get Job Nature
        holder.itemView.tv_joblist_item_jobnature.text = postJobList?.get(position)?.jobNature?.name
        // Get Image
        val postImage = postJobList?.get(position)?.userMaster?.userOrganisation?.organisationPhoto?.mediaUrl.toString()
        if (postImage.isNotEmpty()) {
            Picasso.get().load(postJobList?.get(position)?.userMaster?.userOrganisation?.organisationPhoto?.mediaUrl).placeholder(R.drawable.no_image_employer)
                .into(holder.itemView.img_joblist_item_company_logo)
        }

        // Get the single value from the list
        val singleItem = postJobList?.get(position) as Item
        // Number of applications made for this job
        val uapplied = singleItem.userJobApplications.size
        println("Get Single Item From the Job List: $uapplied")
        // Get Job Details
        //Posted Date
        holder.itemView.tv_joblist_item_job_posted_date.text = "Posted Date: ${CommonFunction().convertStringToDateAndInString(singleItem.createdDate.toString())}"
        // Sector
        holder.itemView.tv_joblist_item_job_posted_sector.text = "Sector: ${singleItem.sectorMaster.name}"
        //Expiration Date
        holder.itemView.tv_joblist_item_job_posted_expired.text = "Expiration Date: ${CommonFunction().convertStringToDateAndInString(singleItem.expiringOn.toString())}"

        // Call OnClick event
        holder.itemView.setOnClickListener{
            // The listener is replaced on every bind, so a recycled view always reports the item
            // it currently shows.
            clickListener.onJobListItemClick(singleItem)
        }

        // Get the user job application who are applied for that particular job.
        val j_application = singleItem.userJobApplications
        println(j_application?.size!!)

        // Show Apply Now or Already Applied
        if(singleItem.userJobApplications?.size!!>0){
            // A list size above zero means this user has applied. The button is relabelled, turned
            // blue and disabled, so taps on it are ignored.
            holder.itemView.btn_joblist_item_apply_now.text = "Already Applied"
            holder.itemView.btn_joblist_item_apply_now.setBackgroundResource(R.drawable.btn_full_color_blue)
            holder.itemView.btn_joblist_item_apply_now.isEnabled = false
        }else{
            // Re-enabling here matters because this view may have been disabled while it showed an
            // applied job.
            holder.itemView.btn_joblist_item_apply_now.text = "Apply Now"
            holder.itemView.btn_joblist_item_apply_now.setBackgroundResource(R.drawable.btn_full_color)
            holder.itemView.btn_joblist_item_apply_now.isEnabled = true
        }

        // Add OnClick Event on Apply Now Button
        holder.itemView.btn_joblist_item_apply_now.setOnClickListener{
            // The apply button sends the same item to the same callback as the row, so the
            // listener cannot tell the two taps apart.
            clickListener.onJobListItemClick(singleItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        val itemList = LayoutInflater.from(parent.context).inflate(R.layout.item_job_list_job,parent,false)
        return ViewHolder(itemList)
    }

    override fun getItemCount(): Int {
        // The list must be non-null; the !! throws a NullPointerException if the adapter was built
        // with null.
        return postJobList!!.size // Return Data Size here
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
