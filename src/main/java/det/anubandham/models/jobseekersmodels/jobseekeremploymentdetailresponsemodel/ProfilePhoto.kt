/*
 * Holds a photo's media type, URL, title and untyped description as immutable values with
 * generated equality.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
