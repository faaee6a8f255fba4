/*
 * Describes a profile photo's media record: id, type, URL, title, linked users.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

data class ProfilePhoto(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<Any>
)
