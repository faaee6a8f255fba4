/*
 * Holds one media item's id, type, URL and title; description and userMasters accept any non-null
 * value.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class OrganisationPhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
