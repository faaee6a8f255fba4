/*
 * Callback through which EmployerListAdapter hands over the employer item whose row or apply
 * button was tapped.
 */
package det.anubandham.adapters.jobseekersadapters.employerlistadapter

import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.JobSeekerEmployerListItem

interface EmployerListAdepterOnClick {
    fun onEmployerListClick(item: JobSeekerEmployerListItem)
}
