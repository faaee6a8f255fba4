/*
 * Holds one education master entry by id and name, with an untyped level-access list, audit fields
 * and active/deleted flags.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class EducationMaster(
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
