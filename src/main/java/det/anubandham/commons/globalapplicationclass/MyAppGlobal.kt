/*
 * Holds application-wide mutable state for the process: one string plus three lists of state,
 * district and UID type models, each starting empty.
 */
package det.anubandham.commons.globalapplicationclass

import android.app.Application

import det.anubandham.models.DistrictModel
import det.anubandham.models.StateModel
import det.anubandham.models.UIDTypeModel

import java.util.ArrayList

class MyAppGlobal : Application() {
    var globalVar: String = "I am Global Variable"
    var globalStateList: ArrayList<StateModel> = ArrayList()
    var globalDistrictList: ArrayList<DistrictModel> = ArrayList()
    var globalUIDTypeList: ArrayList<UIDTypeModel> = ArrayList()

}
