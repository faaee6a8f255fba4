/*
 * Declares the two callbacks through which the job fair vacancy adapter hands a tapped item back
 * to its owner: one to preview the job and one to apply for it.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemplistedjobadapter

import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel.JobSeekerJobFairEmployerListedJobResponseItemModel

interface JobSeekerJobFairEmpListedJobOnClick {
    fun onEmployerListItemActionPreviewJobOnClick(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel)
    fun onEmployerListItemActionApplyJobOnClick(jobSeekerJobFairEmployerListedJobResponseItemModel: JobSeekerJobFairEmployerListedJobResponseItemModel)
}
