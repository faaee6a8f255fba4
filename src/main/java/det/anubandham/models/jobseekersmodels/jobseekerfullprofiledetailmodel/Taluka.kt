/*
 * Immutable taluka record that links to its district twice, as districtId and as a nested
 * DistrictMaster, alongside audit and status fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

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
