/*
 * Immutable taluka record that carries its own id and name, and links to its parent district both
 * by districtId and through a nested DistrictMaster.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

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
