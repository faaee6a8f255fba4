/*
 * Holds one city record as read-only values tied to a taluka by talukaId; its Any fields are
 * non-null.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class CityMaster(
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
