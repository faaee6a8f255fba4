/*
 * Callbacks the posted job adapter calls with the tapped row's list position, one for each row
 * action.
 */
package det.anubandham.adapters.employersadapters.employerjobresponseadapter

interface EmployerJobResponseOnActionClick {

     fun onPreviewJobClick(position: Int)
     fun onViewCandidatesClick(position: Int)
     fun onClosedJobClick(position: Int)
     fun onExtendJobExpireDate(position: Int)

}
