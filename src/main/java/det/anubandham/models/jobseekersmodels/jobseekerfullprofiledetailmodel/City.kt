/*
 * Holds one city record, linked to its taluka by talukaId.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class City(
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val talukaId: Int,
    val talukaMaster: Any,
    val updatedBy: Any,
    val updatedDate: String
)
