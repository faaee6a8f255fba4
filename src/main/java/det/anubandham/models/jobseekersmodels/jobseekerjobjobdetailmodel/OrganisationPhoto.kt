/*
 * Holds one media item's type, URL and title; description and the userMasters elements are typed
 * Any.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class OrganisationPhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
