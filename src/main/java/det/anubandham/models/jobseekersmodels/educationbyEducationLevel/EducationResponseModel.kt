/*
 * Describes one education entry: id, name, active and deleted flags, string audit fields, and a
 * list of education level access records.
 */
package det.anubandham.models.jobseekersmodels.educationbyEducationLevel

import det.anubandham.models.jobseekersmodels.educationmaster.EducationLevelAccess

data class EducationResponseModel(
    val id: Int,
    val name: String,
    val educationLevelAccesss: List<EducationLevelAccess>,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val createdDate: String,
    val createdBy: String,
    val updatedDate: String,
    val updatedBy: String
)
