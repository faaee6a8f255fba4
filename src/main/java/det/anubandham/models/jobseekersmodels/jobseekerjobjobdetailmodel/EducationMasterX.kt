/*
 * Same fields as EducationMaster but a separate type, so generated equals never matches an
 * EducationMaster with identical values.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class EducationMasterX(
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
