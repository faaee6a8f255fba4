/*
 * Mutable holder for one employment entry sent as a request; every field starts null except
 * isCurrentJob, which starts false.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerrequestmodel

class JobSeekerEmployerRequestModel {

    var id:Int? = null
    var userMasterId: String? = null
    var employerName: String? = null
    var organizationTypeId: String? = null
    var jobNatureId: String? = null
    var sectorMasterId: String? = null
    var jobDescription: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var payOnLeaving: String? = null
    var leavingReason: String? = null
    var keyResponsibiliety: String? = null
    var functionalAreaId: String? = null
    var designation: String? = null
    /**
     * Defaults to false rather than null, but stays nullable, so it can still be set to null.
     */
    var isCurrentJob: Boolean? = false
}
