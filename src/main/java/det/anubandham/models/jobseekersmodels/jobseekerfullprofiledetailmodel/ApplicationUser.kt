/*
 * Immutable apart from two var fields, holding one user account's details; equals, hashCode and
 * copy cover every property.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class ApplicationUser(
    val createdAt: String,
    val email: String,
    val employerStatus: Int,
    val id: String,
    val isChangePassword: Boolean,
    val isEnabled: Boolean,
    val isProfileComplete: Boolean,
    val isStepComplete: Boolean,
    val normalizedEmail: String,
    val normalizedUserName: String,
    val otp: String,
    val phoneNumber: String,
    val updatedAt: String,
    val userName: String,
    val userRoles: Any,
    var regTypeId: Int,
    var remark: String
)
