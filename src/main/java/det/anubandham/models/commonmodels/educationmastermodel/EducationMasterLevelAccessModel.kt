/*
 * Record linking an education master id to an education level master id, with audit fields and
 * active/deleted flags; EducationMasterResponseItem holds lists of these.
 */
package det.anubandham.models.commonmodels.educationmastermodel

data class EducationMasterLevelAccessModel(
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
