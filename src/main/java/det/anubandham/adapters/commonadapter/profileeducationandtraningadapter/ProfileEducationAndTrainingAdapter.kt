/*
 * Fills a RecyclerView with a job seeker's education records, one row each, showing a title, an
 * institute line, a pass-out line and a grade line. The title always starts with the education
 * level from the shared global profile in ConstantString, so every row has the same prefix. It
 * then adds this record's own education and specialization names where they exist. The pass-out
 * text is built first, because the third line uses it. Each text view is looked up again by id on
 * every bind, and every branch sets its text, even to empty.
 */
package det.anubandham.adapters.commonadapter.profileeducationandtraningadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.constantstrings.ConstantString
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEducationDetail

/**
 * The list is indexed by position in every bind, so its size must not change without the adapter
 * being notified.
 */
class ProfileEducationAndTrainingAdapter(
    val profileEducationAndTraningList: List<UserEducationDetail>
) : RecyclerView.Adapter<ProfileEducationAndTrainingAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEducationAndTrainingAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profile_education_traning, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Holds "year-month" when a passing month exists, for example passingYear 2019 with
        // passingMonth 6 gives "2019-" followed by the result of getMonthNameFromNumber(6).
        // Without a month it holds the year alone.
        var passOutMonth: String = ""
        if (profileEducationAndTraningList[position]!!.passingMonth != null) {
            passOutMonth = "${profileEducationAndTraningList[position]!!.passingYear}-${
                CommonFunction().getMonthNameFromNumber(
                    profileEducationAndTraningList[position]!!.passingMonth!!.toInt()
                )
            }"
        } else {
            passOutMonth = profileEducationAndTraningList[position]!!.passingYear.toString()
        }

        // The title uses the longest form whose parts are all present: level - education -
        // specialization, then level - education, then level - specialization, then level alone.
        // If an object is present but its name is null, the row shows blank and does not fall back
        // to a shorter form. So level "Graduate", education "B.Sc" and specialization "Physics"
        // give "Graduate - B.Sc - Physics".
        if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel != null && profileEducationAndTraningList[position]?.educationMaster != null && profileEducationAndTraningList[position]?.specializationMaster != null) {
            if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name != null && profileEducationAndTraningList[position]?.educationMaster?.name != null && profileEducationAndTraningList[position]?.specializationMaster?.name != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                    "${ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name} - ${profileEducationAndTraningList[position]?.educationMaster?.name} - ${profileEducationAndTraningList[position]?.specializationMaster?.name}"
            } else {
                // Each branch sets the text, even when it is empty, because recycled holders would
                // otherwise still show the previous row's title.
                holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                    ""
            }
        } else {
            // This branch runs when the level, education or specialization is missing. It tries
            // level plus education next.
            if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel != null && profileEducationAndTraningList[position]?.educationMaster != null) {
                if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name != null && profileEducationAndTraningList[position]?.educationMaster?.name != null) {
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                        "${ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name} - ${profileEducationAndTraningList[position]?.educationMaster?.name}"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                        ""
                }
            } else {
                // This branch runs when the level or education is missing, so it tries level plus
                // specialization.
                if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel != null && profileEducationAndTraningList[position]?.specializationMaster != null) {
                    if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name != null && profileEducationAndTraningList[position]?.specializationMaster?.name != null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                            "${ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name} - ${profileEducationAndTraningList[position]?.specializationMaster?.name}"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                            ""
                    }
                } else {
                    // This branch is the last one. With no global education level, every path ends
                    // in an empty title.
                    if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel != null) {
                        if (ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name != null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                                "${ConstantString.globalUserFullProfileDetails?.userEducationMaster?.educationLevel?.name}"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                                ""
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_name).text =
                            ""
                    }

                }

            }
        }

        // The body joins the institute and the board or university with ", ". It shows whichever
        // one is present, or blank if neither is.
        if (profileEducationAndTraningList[position]!!.institutes != null && profileEducationAndTraningList[position]!!.boardUniversity != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text =
                "${profileEducationAndTraningList[position]!!.institutes}, ${profileEducationAndTraningList[position]!!.boardUniversity}"
        } else {
            if (profileEducationAndTraningList[position]!!.institutes != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text =
                    "${profileEducationAndTraningList[position]!!.institutes}"
            } else {
                if (profileEducationAndTraningList[position]!!.boardUniversity != null) {
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text =
                        "${profileEducationAndTraningList[position]!!.boardUniversity}"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_body).text =
                        ""
                }

            }
        }


        // The third line adds the course nature's name after the pass-out text, for example
        // "2019-<month>, <course name>". Without a course nature, only the pass-out text is shown.
        if (profileEducationAndTraningList[position]!!.natureofCourse != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).text =
                "${passOutMonth}, ${profileEducationAndTraningList[position]!!.natureofCourse?.name}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_certificate_issueyear).text =
                "${passOutMonth}"
        }
        // Shown as "gradeName: percentageValue". It is blank when no grade object is
        // present.
        if (profileEducationAndTraningList[position]!!.gradeMaster != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_percentage).text =
                "${profileEducationAndTraningList[position]!!.gradeMaster?.name}: ${profileEducationAndTraningList[position]!!.percentageValue}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_profile_jobseeker_education_percentage).text =
                ""
        }
    }

    /**
     * The row count is read from the same list used for binding, so positions passed to
     * onBindViewHolder stay within its range.
     */
    override fun getItemCount(): Int {
        return profileEducationAndTraningList.size
    }

}
