/*
 * Ties one district to a job post, with a checked flag.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class JobPostLocation(
    val checked: Boolean,
    val district: Any,
    val districtId: Int,
    val id: Int,
    val jobPostId: Int
)
