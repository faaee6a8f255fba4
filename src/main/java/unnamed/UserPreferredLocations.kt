/*
 * Pairs a job preference with one district: district id, DistrictMaster value, checked flag.
 */
package unnamed

import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.DistrictMaster

data class UserPreferredLocations(
    val id: Int,
    val jobPreferenceId: String,
    val districtId: Int,
    val districtMaster: DistrictMaster,
    val checked: Boolean
)
