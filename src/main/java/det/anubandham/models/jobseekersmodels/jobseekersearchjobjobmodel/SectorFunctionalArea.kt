/*
 * Immutable record of a named area tied to a sector through sectorId, with created and updated
 * audit fields and active and deleted flags.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class SectorFunctionalArea(
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val sectorId: Int,
    val sectorMaster: Any,
    val updatedBy: Any,
    val updatedDate: String
)
