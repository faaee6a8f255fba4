/*
 * Collects job-search filter values, each null until set. The created and expiry from/till bounds
 * are plain strings with no format enforced here.
 */
package det.anubandham.models

class SearchEmployerJobResponseTempFilterModel {
    var jobReferenceNumber: Int? = null
    var jobPostTitle: String? = null
    var jobPostStatus: Int? = null
    var jobNatureID: Int? = null
    var jobCreatedFrom: String? = null
    var jobCreatedTill: String? = null
    var jobExpireFrom: String? = null
    var jobExpireTill: String? = null
}
