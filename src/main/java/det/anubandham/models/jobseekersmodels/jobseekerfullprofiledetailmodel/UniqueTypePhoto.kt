/*
 * Media record with title, media type and URL; description and the userMasters elements are
 * untyped (Any).
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class UniqueTypePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
