/*
 * Immutable specialization record linked to an EducationMasterX, both as the nested object and as
 * educationMasterId.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Generated equality compares every field, including the nested EducationMasterX and the Any-typed
 * audit fields.
 */
data class SpecializationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: EducationMasterX,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
