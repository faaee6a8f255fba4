/*
 * Holds one district assignment of a job post, with a checked flag beside the district and its id.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class JobPostLocation(
    val checked: Boolean,
    val district: District,
    val districtId: Int,
    val id: Int,
    val jobPostId: Int
)
