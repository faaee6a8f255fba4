/*
 * Holds one education entry for a candidate in the employer candidate list response, as a data
 * class with no logic, so equality, hashing and copy come from its constructor properties.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

/**
 * Most lookups appear twice, as an Int id plus an object, and months, years, dates and the
 * percentage are strings; every property is non-null, so an Any property takes any non-null value.
 */
data class UserEducationDetail(
    val boardUniversity: String,
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: Any,
    val educationMasterId: Int,
    val entryMonth: String,
    val entryYear: String,
    val gradeMaster: Any,
    val gradeMasterId: Int,
    val id: Int,
    val institutes: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val mediumEducationMaster: Any,
    val mediumEducationMasterId: Int,
    val natureofCourse: Any,
    val natureofCourseId: Int,
    val passingMonth: String,
    val passingYear: String,
    val percentageValue: String,
    val specializationMaster: SpecializationMaster,
    val specializationMasterId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userEducationMasterId: String
)
