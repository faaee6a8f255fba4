/*
 * Immutable profile media record with the same fields as OrganisationPhoto.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
