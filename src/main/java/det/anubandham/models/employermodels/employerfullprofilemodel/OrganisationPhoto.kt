/*
 * Immutable data class for one organisation media item: URL, type, title.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class OrganisationPhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
