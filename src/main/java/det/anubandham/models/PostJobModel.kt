/*
 * Pairs a job ID with its title; the init block repeats the initialisers' assignments.
 */
package det.anubandham.models

class PostJobModel(jobID: Int,  jobTitleName: String) {

    var jobID: Int? = jobID
    var jobTitleName: String? = jobTitleName

    init {
        this.jobID = jobID
        this.jobTitleName = jobTitleName
    }

}
