/*
 * Holds one immutable education entry with active and deleted flags, plus creation and update
 * audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class EducationMasterXX(
    val createdBy: Any,
    val createdDate: String,
    val educationLevelAccesss: List<Any>,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
