/*
 * Carries a user's basic account profile and status flags.
 */
package det.anubandham.models

/**
 * Only isProfileComplete and isStepComplete are var, and changing either one changes the equals
 * and hashCode results.
 */
data class UserBasicProfileModel(
    val createdAt: String,
    val email: String,
    val employerStatus: Int,
    val id: String,
    val isChangePassword: Boolean,
    val isEnabled: Boolean,
    var isProfileComplete: Boolean,
    var isStepComplete: Boolean,
    val normalizedEmail: String,
    val normalizedUserName: String,
    val otp: String,
    val phoneNumber: String,
    val updatedAt: String,
    val userName: String
)
