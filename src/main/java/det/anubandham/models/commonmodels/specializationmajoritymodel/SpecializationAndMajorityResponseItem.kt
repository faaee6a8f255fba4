/*
 * Describes one list entry with its ids, name, status flags and audit fields.
 */
package det.anubandham.models.commonmodels.specializationmajoritymodel

/**
 * educationMaster and specializations are typed Any, so callers must cast them before use.
 */
data class SpecializationAndMajorityResponseItem(
    val createdBy: Int,
    val createdDate: String,
    val educationMaster: Any,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val specializationId: Int,
    val specializations: Any,
    val updatedBy: Int,
    val updatedDate: String
)
