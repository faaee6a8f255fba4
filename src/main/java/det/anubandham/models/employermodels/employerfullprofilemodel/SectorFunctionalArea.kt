/*
 * Immutable functional-area record linked to its sector by sectorId and a nested SectorMaster,
 * with active, deleted and audit fields.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class SectorFunctionalArea(
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val sectorId: Int,
    val sectorMaster: SectorMaster,
    val updatedBy: Any,
    val updatedDate: String
)
