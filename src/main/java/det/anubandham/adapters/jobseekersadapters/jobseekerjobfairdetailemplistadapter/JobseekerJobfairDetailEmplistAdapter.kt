/*
 * Lists the employers taking part in a job fair, with name, description, city and logo. Picasso
 * loads the logo from the organisation photo's URL, or the row falls back to a default image. A
 * tap on the row or on its listed-jobs button hands that row's model to the
 * JobseekerJobfairDetailEmplistOnClick callback.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairdetailemplistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import det.anubandham.R
import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel.JobseekerJobfairEmpListResponseItemModel

class JobseekerJobfairDetailEmplistAdapter(val myAppliedJobList: List<JobseekerJobfairEmpListResponseItemModel>?,
                                           val clickListener: JobseekerJobfairDetailEmplistOnClick) : RecyclerView.Adapter<JobseekerJobfairDetailEmplistAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val model = myAppliedJobList?.get(position)


        holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_name).text=model?.employerName.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_description).text=model?.description.toString()

        holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_location).text=model?.city.toString()
        // The placeholder is shown while the image downloads and replaces whatever a recycled row
        // was showing before.
        if(model?.organisationPhoto!=null){
            Picasso.get().load(model?.organisationPhoto?.mediaUrl)
                .placeholder(R.drawable.no_image_employer)
                .into(holder.itemView.findViewById<ImageView>(
                        R.id.img_jobseeker_job_fair_item_employer_logo))
        } else {
            // Cancelling any pending Picasso request for this recycled view stops an earlier row's
            // logo download from finishing later and overwriting the default image.
            val logoView = holder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_employer_logo)
            Picasso.get().cancelRequest(logoView)
            logoView.setImageResource(R.drawable.no_image_employer)
        }

        // The row and its button run the same callback with the same model. The `!!` throws at tap
        // time if the entry at this position was null.
        holder?.itemView?.setOnClickListener {
            clickListener.onEmployerListItemOnClick(model!!)
        }
        holder.itemView.findViewById<Button>(R.id.btn_jobseeker_job_fair_employer_listed_job).setOnClickListener(View.OnClickListener() {
            clickListener.onEmployerListItemOnClick(model!!)
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jobseeker_jobfair_employer_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list throws here, so the adapter can only be shown once a non-null list is
        // supplied.
        return myAppliedJobList!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
