/*
 * Holds one education entry of a job seeker's full profile as an immutable value. Each nested
 * master object sits beside a separate numeric id field.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Being a data class, equality, hashing and copy cover all properties. All are non-null, and the
 * three Any-typed fields need casts to read.
 */
data class UserEducationDetail(
    val boardUniversity: String,
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: EducationMaster,
    val educationMasterId: Int,
    val entryMonth: String,
    val entryYear: String,
    val gradeMaster: GradeMaster,
    val gradeMasterId: Int,
    val id: Int,
    val institutes: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val mediumEducationMaster: Any,
    val mediumEducationMasterId: Int,
    val natureofCourse: JobNature,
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
