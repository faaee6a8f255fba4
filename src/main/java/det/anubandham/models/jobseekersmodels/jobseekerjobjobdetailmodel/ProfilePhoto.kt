/*
 * Immutable record of one media item, holding its URL, media type, title, description, id and an
 * untyped userMasters list.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class ProfilePhoto(
    val description: String,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
