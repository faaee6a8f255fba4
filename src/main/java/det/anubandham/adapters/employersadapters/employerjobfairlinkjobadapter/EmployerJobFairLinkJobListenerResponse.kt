/*
 * Callback through which the job fair link adapter reports the job whose link button was tapped.
 */
package det.anubandham.adapters.employersadapters.employerjobfairlinkjobadapter

import det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel.EmployerJobFairLinkJobItemModel

interface EmployerJobFairLinkJobListenerResponse {
     fun OnLinkJobButtonClick(employerJobFairLinkJobItemModel: EmployerJobFairLinkJobItemModel)
}
