/*
 * A mutable holder for one education entry. Every property starts as null and can be set after
 * construction, so an instance may be filled in field by field.
 */
package det.anubandham.models.jobseekersmodels.educationrequestmodel

class EducationRequestModel {
    var boardUniversity: String? = null
    var educationMasterId: String? = null
    var entryYear: String? = null
    var gradeMasterId: String? = null
    /**
     * id is the only numeric property; the other identifiers and the years are kept as strings.
     */
    var id: Int? = null
    var institutes: String? = null
    var mediumEducationMasterId: String? = null
    var natureofCourseId: String? = null
    var passingYear: String? = null
    var percentageValue: String? = null
    var specializationMasterId: String? = null
    var userEducationMasterId: String? = null
}
