/*
 * Callback for remove taps from the sector adapter; isCameFromSector echoes the flag that adapter
 * was built with.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedsectoradapter

import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel

interface PreferedSectorAdepterOnClick {
    fun onPreferedSectorRemoveClick(
        item: AppObjectTypeModel,
        index: Int,
        isCameFromSector: Boolean
    )
}
