/*
 * Provides one callback per dialog mode; the dialog calls the one that matches its active flag and
 * then dismisses itself.
 */
package det.anubandham.fragments.jobseekers.fragmentlocationlistdialog

import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem
import java.util.ArrayList

/**
 * Send data from dialog fragment to calling fragment using interface
 * */
interface SendLocationDataFromDialogToFragment {
    fun sendLocationData(selectedLocationList: ArrayList<DistrictListItem>)
    fun sendSectorData(selectedSectorList: ArrayList<AppObjectTypeModel>)
    /**
     * Called in key skills mode with the dialog's full key skills list.
     */
    fun sendKeyskillsData(selectedSectorList: ArrayList<AppObjectTypeModel>)
}
