/*
 * Holds one specialization record: its name, linked education master id, active and deleted flags,
 * and audit stamps.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

data class SpecializationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: Any,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
