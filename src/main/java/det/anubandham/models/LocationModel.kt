/*
 * Holds a location ID and name plus a selection flag, and implements Serializable. getselected and
 * setSelected read and write the same locationIsSelected property, which starts from the
 * constructor flag.
 */
package det.anubandham.models

import java.io.Serializable

class LocationModel(locationID: Int, locationName: String, isLocationSelected: Boolean) : Serializable {

    fun getselected(): Boolean {
        return locationIsSelected
    }

    fun setSelected(selected: Boolean) {
        this.locationIsSelected = selected
    }

    var locationID: Int? = null
    var locationName: String? = null
    var locationIsSelected: Boolean = false

    init {
        this.locationID = locationID
        this.locationName = locationName
        this.locationIsSelected = isLocationSelected
    }

}
