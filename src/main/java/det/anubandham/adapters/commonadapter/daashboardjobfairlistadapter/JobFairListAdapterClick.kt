/*
 * Callback that JobFairListAdapter calls with the job fair whose row or View button was tapped.
 */
package det.anubandham.adapters.commonadapter.daashboardjobfairlistadapter

import det.anubandham.models.DistrictHORO.jobfairlistresponsemodel.JobFairListResponseItemModel

interface JobFairListAdapterClick {
    fun OnJobFairClick(jobFairItem : JobFairListResponseItemModel)
}
