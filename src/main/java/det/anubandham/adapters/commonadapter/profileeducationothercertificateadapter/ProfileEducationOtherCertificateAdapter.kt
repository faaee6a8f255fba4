/*
 * Binds a jobseeker's other-education entries to RecyclerView rows. Each row is inflated from
 * item_profile_education_othercertificate and has three text rows: name, body and issue year. The
 * list is read only by index, so getItemCount and onBindViewHolder agree only while the caller
 * notifies the adapter of any change to it. onBindViewHolder lays out the same row in two ways.
 * Achievement entries show at most one line, taken from furtherDetails. Other entries fill all
 * three rows from certificate fields, and an absent value shows as empty text.
 */
package det.anubandham.adapters.commonadapter.profileeducationothercertificateadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserOtherEducationDetail

/**
 * The list may hold null entries; getItemCount counts them, but onBindViewHolder writes nothing
 * for them.
 */
class ProfileEducationOtherCertificateAdapter (val profileEducationotherCertificationList: List<UserOtherEducationDetail?>)  : RecyclerView.Adapter<ProfileEducationOtherCertificateAdapter.ViewHolder>() {

    /**
     * The holder keeps no view references, so every bind looks up its TextViews with findViewById
     * on itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_education_othercertificate, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the data model based on position
        var model= profileEducationotherCertificationList[position]

            if (model != null) {
                // Rows are recycled, so each branch sets the visibility of all three TextViews
                // itself. Otherwise a row last used for a certificate would keep its body and year
                // rows when it is reused for an achievement.
                if (model.isAchievement) {
                    if(model.furtherDetails!=null){
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text = model.furtherDetails.toString()
                    }
                    else{
                        // With no furtherDetails the achievement row collapses entirely, and the
                        // name text is cleared so no earlier entry's text stays in the view.
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text = ""
                    }

                }
                else{
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).visibility = View.VISIBLE
                    // Each field is null-checked before replaceNullWithBlank is applied to its
                    // toString. A null field writes empty text, so a recycled row never keeps the
                    // previous entry's value.
                    if (model.certificateName != null) {

                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =  CommonFunction().replaceNullWithBlank(model.certificateName.toString())
                    }
                    else{
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =  ""
                    }
                    if (model.durationInMonth != null) {

                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text = "Certificate Body: " + CommonFunction().replaceNullWithBlank(model.durationInMonth.toString())
                    }
                    else{
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text = ""
                    }
                    if (model.issuedBy != null) {
                        // The date row passes issuedBy through replaceNullWithBlank and then
                        // convertStringToDateAndInString before its label is added.
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).text = "Certificate Date: " + CommonFunction().convertStringToDateAndInString(CommonFunction().replaceNullWithBlank(model.issuedBy.toString()))
                    }
                    else{
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).text = ""
                    }
                }
            }

    }


    override fun getItemCount(): Int {
        return profileEducationotherCertificationList.size
    }
}
