/*
 * Same shape as OrganisationPhoto, but a distinct data class, so instances of the two never
 * compare equal.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
