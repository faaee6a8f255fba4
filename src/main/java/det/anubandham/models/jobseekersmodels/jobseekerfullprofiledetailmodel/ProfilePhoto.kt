/*
 * Read-only photo record whose description and userMasters are typed Any, so callers must cast
 * them before use.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
