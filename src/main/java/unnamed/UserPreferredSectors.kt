/*
 * Pairs a job preference with one sector: sector id, SectorMaster value, checked flag.
 */
package unnamed

import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.SectorMaster

data class UserPreferredSectors(
    val id: Int,
    val jobPreferenceId: String,
    val sectorId: Int,
    val sector: SectorMaster,
    val checked: Boolean
)
