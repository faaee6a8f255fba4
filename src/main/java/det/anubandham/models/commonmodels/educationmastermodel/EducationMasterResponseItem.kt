/*
 * One named education master with audit fields and active/deleted flags; educationLevelAccesss
 * defaults to null, so callers must handle a missing list as well as an empty one.
 */
package det.anubandham.models.commonmodels.educationmastermodel

data class EducationMasterResponseItem(
    val createdBy: Any,
    val createdDate: String,
    val educationLevelAccesss: List<EducationMasterLevelAccessModel>? = null,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
