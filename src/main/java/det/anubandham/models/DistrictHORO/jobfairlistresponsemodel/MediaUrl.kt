/*
 * Immutable media record holding an id, a type, a URL, a title, an untyped description and a list
 * of UserMaster entries.
 */
package det.anubandham.models.DistrictHORO.jobfairlistresponsemodel

import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.UserMaster

data class MediaUrl(
    val description: Any,
    val id: Int,
    val mediaType: String,
    val mediaUrl: String,
    val title: String,
    val userMasters: List<UserMaster>
)
