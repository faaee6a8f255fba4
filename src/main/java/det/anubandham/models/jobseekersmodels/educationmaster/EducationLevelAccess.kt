/*
 * Links an education master id to an education level master id, with active and deleted flags and
 * audit fields, some typed Any.
 */
package det.anubandham.models.jobseekersmodels.educationmaster

data class EducationLevelAccess(
    val createdBy: Any,
    val createdDate: String,
    val educationLevelMaster: Any,
    val educationLevelMasterId: Int,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val updatedBy: Any,
    val updatedDate: String
)
