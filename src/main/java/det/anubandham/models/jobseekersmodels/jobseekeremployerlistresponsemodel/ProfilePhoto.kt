/*
 * Immutable value holder for one photo record: integer id, media type, URL, title, an untyped
 * description and an untyped list, with equality and copy() generated by the data class.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
