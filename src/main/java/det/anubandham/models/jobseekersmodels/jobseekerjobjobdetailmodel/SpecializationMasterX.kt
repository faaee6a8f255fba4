/*
 * Immutable record of a specialization, holding its education master both as an id and as a nested
 * EducationMasterX, plus audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Generated equality, hashing and copy cover every field, including the nested objects and the
 * self-typed specializations field.
 */
data class SpecializationMasterX(
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: EducationMasterX,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val specializationId: Int,
    val specializations: SpecializationMasterX,
    val updatedBy: Any,
    val updatedDate: String
)
