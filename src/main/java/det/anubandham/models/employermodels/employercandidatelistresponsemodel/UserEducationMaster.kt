/*
 * Holds one user's education record for an education level, with its detail lists and audit
 * fields.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

/**
 * Fields typed Any carry no shape here, so callers must check or cast them before reading anything
 * inside.
 */
data class UserEducationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationLevel: Any,
    val educationLevelId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val updatedBy: Any,
    val updatedDate: String,
    val userEducationDetails: List<UserEducationDetail>,
    val userMaster: Any,
    val userMasterId: String,
    val userOtherEducationDetails: List<Any>
)
