/*
 * Immutable record of one user's miscellaneous profile values. As a data class, its equality and
 * copy use every listed property.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Fields typed Any reject null, and the dates and experience counts stay as unparsed strings.
 */
data class UserMiscellaneous(
    val achievement: Any,
    val createdBy: Any,
    val createdDate: String,
    val employmentStatusId: Any,
    val employmentStatusMaster: Any,
    val experienceMonth: String,
    val experienceYears: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val isExServiceman: Boolean,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String
)
