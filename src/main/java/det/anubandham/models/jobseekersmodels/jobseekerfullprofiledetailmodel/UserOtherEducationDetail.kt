/*
 * Immutable record of one extra certificate entry, linked to an education record through
 * userEducationMasterId.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * The month duration is held as a string, so callers parse it themselves. The createdBy and
 * updatedBy fields accept any non-null value.
 */
data class UserOtherEducationDetail(
    val certificateName: String,
    val createdBy: Any,
    val createdDate: String,
    val durationInMonth: String,
    val furtherDetails: String,
    val id: Int,
    val isAchievement: Boolean,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val issuedBy: String,
    val updatedBy: Any,
    val updatedDate: String,
    val userEducationMasterId: String
)
