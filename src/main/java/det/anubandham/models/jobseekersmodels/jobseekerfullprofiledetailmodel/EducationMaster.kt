/*
 * Read-only education record holding audit fields, active and deleted flags, a name and its list
 * of EducationLevelAccess entries.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class EducationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationLevelAccesss: List<EducationLevelAccess>,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
