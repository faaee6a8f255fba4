/*
 * Defines the callback that the job fair employer-list adapter calls with the tapped row's model,
 * whether the tap lands on the row itself or on its listed-jobs button.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairdetailemplistadapter

import det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel.JobseekerJobfairEmpListResponseItemModel

interface JobseekerJobfairDetailEmplistOnClick {
    fun onEmployerListItemOnClick(model: JobseekerJobfairEmpListResponseItemModel)
}
