/*
 * Describes an organisation's photo as a media record with a URL, media type and title, plus an
 * untyped userMasters list.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel

data class OrganisationPhoto(
    val description: Any, 
    val id: Int, 
    val mediaType: String, 
    val mediaUrl: String, 
    val title: String, 
    val userMasters: List<Any>
)
