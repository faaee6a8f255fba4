/*
 * Binds each candidate item from the given list into an inflated candidate row, showing a profile
 * photo loaded through Picasso or a fallback drawable, the name, the city from the communication
 * record and a comma-joined key-skill line. Tapping the row or its apply button hands that same
 * item to the supplied EmployerCandidateListAdepterOnClick. The list is read with !!, so it must
 * be non-null before RecyclerView counts or binds rows.
 */
package det.anubandham.adapters.employersadapters.employercandidatelistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateListItem

import kotlinx.android.synthetic.main.item_employer_candidate_list_item.view.*

class EmployerCandidateListAdapter (
    val employerListFilterList: List<EmployerCandidateListItem>?,
    val clickListener: EmployerCandidateListAdepterOnClick
) : RecyclerView.Adapter<EmployerCandidateListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_employer_candidate_list_item,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows are recycled, so the photo, location and key-skill fields below each have a branch
        // that resets the view when the item lacks that data.
        val modelCandiateList = employerListFilterList!![position]

        System.out.println("Get Candidate Item key skill:" + modelCandiateList.userPreferredKeySkills)

        if (modelCandiateList.profilePhoto != null
            && modelCandiateList.profilePhoto.mediaUrl != null
        ) {

            Picasso.get()
                .load(modelCandiateList.profilePhoto.mediaUrl.toString())
                .placeholder(R.drawable.no_image_jobseeker)
                .into(holder.itemView.img_employer_candidate_list_profilepic)
        } else {
            // Cancelling first stops a pending load started for this view's earlier item from
            // finishing later and replacing the placeholder.
            Picasso.get().cancelRequest(holder.itemView.img_employer_candidate_list_profilepic)
            holder.itemView.img_employer_candidate_list_profilepic.setImageResource(R.drawable.no_image_jobseeker)
        }



        holder.itemView.tv_employer_candidate_item_full_name.setText(
            CommonFunction().replaceNullWithBlank(
                modelCandiateList.employerName.toString()
            )
        )

        if (modelCandiateList.userCommunication != null) {
            if (modelCandiateList.userCommunication.cityMaster != null) {
                holder.itemView.tv_employer_candidate_item_current_location.setText(
                    CommonFunction().replaceNullWithBlank(
                            modelCandiateList.userCommunication.cityMaster.name.toString()
                    )
                )
            } else {
                holder.itemView.tv_employer_candidate_item_current_location.text =
                    ""
            }
        } else {
            holder.itemView.tv_employer_candidate_item_current_location.text =
                ""
        }


        if (modelCandiateList.userJobPreference != null) {
            // Prepends each preferred key skill name, separated by commas
            var userKeySkill = ""
            // Because each name is prepended, skills A then B give "B,A,", which is reverse order
            // with a trailing comma.
            for (keyskillList in modelCandiateList.userJobPreference.userPreferredKeySkills) {
                System.out.println("User PSK: "+keyskillList.keySkills.name)
                userKeySkill = keyskillList.keySkills.name +  ","+userKeySkill
            }



            holder.itemView.tv_employer_candidate_item_keyskills.text = userKeySkill
        }else{
            holder.itemView.tv_employer_candidate_item_keyskills.text = ""
        }


        // The apply button and the whole row report the same item, so the listener cannot tell
        // which one was tapped.
        holder.itemView?.btn_jobdetails_apply_now?.setOnClickListener({ clickListener.onEmployerListClick(modelCandiateList) })
        holder.itemView?.setOnClickListener({ clickListener.onEmployerListClick(modelCandiateList) })

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun getItemCount(): Int {
        return employerListFilterList!!.size
    }


}
