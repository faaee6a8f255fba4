/*
 * Describes one functional area and links it to its sector through sectorId; the fields typed Any
 * take whatever value the deserializer supplies.
 */
package det.anubandham.models.commonmodels.sectorfunctionalarea

data class FunctionalAreaFromSectorItem(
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
