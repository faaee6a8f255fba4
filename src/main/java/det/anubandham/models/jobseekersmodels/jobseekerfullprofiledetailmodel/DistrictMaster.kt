/*
 * Has the same shape as District, but createdBy and updatedBy must be non-null Strings.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * All eleven properties are val, so a changed record needs copy.
 */
data class DistrictMaster(
    val code: String,
    val createdBy: String,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val states: States,
    val updatedBy: String,
    val updatedDate: String
)
