/*
 * Holds a functional area that refers to its sector both through sectorId and through an embedded
 * SectorMaster.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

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
