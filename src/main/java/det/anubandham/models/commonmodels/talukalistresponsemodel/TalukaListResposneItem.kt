/*
 * Describes one taluka entry tied to a district by districtId; createdBy, updatedBy and
 * districtMaster are typed Any and need casting.
 */
package det.anubandham.models.commonmodels.talukalistresponsemodel

data class TalukaListResposneItem(
    val createdBy: Any,
    val createdDate: String,
    val districtId: Int,
    val districtMaster: Any,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
