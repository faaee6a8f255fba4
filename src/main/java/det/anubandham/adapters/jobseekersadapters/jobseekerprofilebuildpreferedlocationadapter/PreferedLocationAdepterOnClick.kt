/*
 * Callback through which the location adapter reports a remove tap, with the district and its
 * bound row index.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedlocationadapter

import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem

interface PreferedLocationAdepterOnClick {
    fun onPreferedLocationRemoveClick(item: DistrictListItem, index: Int)
}
