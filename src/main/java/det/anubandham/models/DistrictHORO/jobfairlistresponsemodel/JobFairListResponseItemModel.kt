/*
 * Describes one job fair in a list reply, with its schedule, place, description and attendance
 * counts.
 */
package det.anubandham.models.DistrictHORO.jobfairlistresponsemodel

data class JobFairListResponseItemModel(
    val address: String,
    val apceptByJobseeker: Int,
    val attendEmployer: Int,
    val attendJobseeker: Int,
    val city: String,
    val discription: String,
    val district: String,
    val fairRefNo: String,
    val fromDate: String,
    val fromTime: String,
    val id: Int,
    val mediaUrl: MediaUrl,
    val pincode: Any,
    val status: String,
    val title: String,
    val toDate: String,
    val toTime: String,
    val totalEmployer: Int,
    val totalJobseeker: Int
)
