/*
 * Immutable functional-area record that carries its parent sector twice, as the sectorId number
 * and as the nested SectorMaster object.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * createdBy and updatedBy are typed Any, so callers must cast them before use.
 */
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
