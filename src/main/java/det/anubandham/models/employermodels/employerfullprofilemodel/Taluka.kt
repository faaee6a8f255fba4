/*
 * Holds one taluka record, linking to its district by districtId and an embedded DistrictMaster
 * object.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class Taluka(
    val createdBy: Any,
    val createdDate: String,
    val districtId: Int,
    val districtMaster: DistrictMaster,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
