/*
 * Callback for passing a selected language entry to a caller for editing.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerlanguagelistadapter

import det.anubandham.models.jobseekersmodels.jobseekerlanguagemodel.JobseekerLanguageModel

interface JobSeekerLanguageListAdapterOnClick {
    fun onLanguageClickForEdit(jobseekerLanguageModel: JobseekerLanguageModel)
}
