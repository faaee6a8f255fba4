/*
 * Holds an education level entry with audit fields, active and deleted flags, and references to
 * its level master.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Only educationMasterId is var, so it alone can be reassigned in place; the other properties
 * change only through copy.
 */
data class EducationLevelAccess(
    val id: Int,
    val createdBy: Any,
    val createdDate: String,
    val educationLevelMaster: Any,
    val educationLevelMasterId: Int,
    var educationMasterId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
