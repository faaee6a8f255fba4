/*
 * Shows a jobseeker's employment history as RecyclerView rows of designation, employer name and a
 * from-to period. onBindViewHolder reads each UserEmploymentMaster by position and writes the
 * first two fields directly. It builds the period by splitting the slash-separated start and end
 * date strings and turning their month part into a name with
 * CommonFunction.getMonthNameFromNumber.
 */
package det.anubandham.adapters.commonadapter.profileemploymenthistoryadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEmploymentMaster

class ProfileEmploymentHistoryAdapter (val profileEmployerHistoryList: List<UserEmploymentMaster>)  : RecyclerView.Adapter<ProfileEmploymentHistoryAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_employment_history, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Get the data model based on position
        var model= profileEmployerHistoryList[position]

        // These are string templates, so a null designation or employer name would show as the
        // text null rather than blank.
        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_employer_designation).text = "${model.designation}"
        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_employer_name).text = "${model.employerName}"

        var monthAndYear = ""
        val dt = model.strStartDate.split("/")
        if (dt.isNotEmpty()) {
            // Only two- or three-part dates produce text; any other count leaves the start empty,
            // giving a period such as " TO Current". For 15/03/2019 the result is the month name
            // for 3 followed by -2019. If the middle part is not a number, toInt throws
            // NumberFormatException and the bind fails.
            if (dt.size == 2) {
                monthAndYear = CommonFunction().getMonthNameFromNumber(dt[1].toInt())
            } else if (dt.size == 3) {
                monthAndYear = CommonFunction().getMonthNameFromNumber(dt[1].toInt()) + "-" + dt[2]
            }
        }
        // An empty end date ends the range with " TO Current". Otherwise the end date, read the
        // same way as the start date, follows " TO ".
        if (model.strEndDate.isNotEmpty()) {
            val dt = model.strEndDate.split("/")
            var endMonthAndYear = ""
            if (dt.size == 2) {
                endMonthAndYear = CommonFunction().getMonthNameFromNumber(dt[1].toInt())
            } else if (dt.size == 3) {
                endMonthAndYear = CommonFunction().getMonthNameFromNumber(dt[1].toInt()) + "-" + dt[2]
            }
            monthAndYear = monthAndYear + " TO " + endMonthAndYear
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_employer_fromAndToYear).text = "${monthAndYear}"
        } else {
            monthAndYear = monthAndYear + " TO Current"
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_employer_fromAndToYear).text = "${monthAndYear}"
        }

    }


    override fun getItemCount(): Int {
        return profileEmployerHistoryList.size
    }
}
