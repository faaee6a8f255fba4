/*
 * Callback through which JobSeekerMyAppliedJobsAdapter passes the tapped applied-job item to its
 * host.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekermyappliedjobsadapter

import det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel.MyAppliedJobItem

interface JobSeekerMyAppliedJobsDetailClick {
    fun onMyAppliedJobItemClick(myAppliedJobItem:MyAppliedJobItem)
}
