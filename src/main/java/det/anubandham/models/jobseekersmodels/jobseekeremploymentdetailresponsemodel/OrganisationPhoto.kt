/*
 * Immutable media item with a URL, media type and title; description and the userMasters elements
 * are untyped Any.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

data class OrganisationPhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
