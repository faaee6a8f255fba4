/*
 * Callback through which the candidate list adapter reports the tapped candidate item.
 */
package det.anubandham.adapters.employersadapters.employercandidatelistadapter

import det.anubandham.models.employermodels.employercandidatelistresponsemodel.EmployerCandidateListItem

interface EmployerCandidateListAdepterOnClick {
    fun onEmployerListClick (employerlistFilter: EmployerCandidateListItem)
}
