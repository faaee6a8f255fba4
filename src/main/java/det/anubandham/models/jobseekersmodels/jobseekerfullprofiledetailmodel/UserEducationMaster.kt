/*
 * Immutable record linking a user and education level to two lists of education entries, with
 * audit flags and timestamps.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Being a data class, equals and hashCode compare all eleven properties, both lists included.
 */
data class UserEducationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationLevel: EducationLevel,
    val educationLevelId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val updatedBy: Any,
    val updatedDate: String,
    val userEducationDetails: List<UserEducationDetail>,
    val userMasterId: String,
    val userOtherEducationDetails: List<UserOtherEducationDetail>
)
