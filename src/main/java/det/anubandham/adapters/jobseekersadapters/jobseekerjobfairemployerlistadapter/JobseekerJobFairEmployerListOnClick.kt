/*
 * Declares two callbacks, each receiving an EmployerJobFairLinkJobListItemModel; the adapter takes
 * an implementation as its clickListener constructor argument.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemployerlistadapter

import det.anubandham.models.jobseekersmodels.jobseekerjobfairemployerlinkjoblistresponsemodel.EmployerJobFairLinkJobListItemModel

interface JobseekerJobFairEmployerListOnClick {

    fun onPreviewJobJobFairClick(employerJobFairLinkJobListItemModel: EmployerJobFairLinkJobListItemModel)

    fun onPreviewJobAppliedJobFairClick(employerJobFairLinkJobListItemModel: EmployerJobFairLinkJobListItemModel)


}
