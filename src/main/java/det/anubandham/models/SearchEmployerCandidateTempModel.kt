/*
 * Collects candidate-search filter values, each nullable and null until a caller sets it. The
 * district and sub-district taluka IDs sit behind explicit getter and setter methods over private
 * fields. The remaining criteria are plain public properties.
 */
package det.anubandham.models

class SearchEmployerCandidateTempModel {
    private var districtId: Int? = null
    private var subDistrictTalukaID: Int? = null

    fun getDistrictId(): Int? {
        return districtId
    }

    fun setDistrictId(districtId: Int?) {
        this.districtId = districtId
    }

    fun getSubDistrictTalukaID(): Int? {
        return subDistrictTalukaID
    }

    fun setSubDistrictTalukaID(subDistrictTalukaID: Int?) {
        this.subDistrictTalukaID = subDistrictTalukaID
    }

    var employmentStatusId: Int? = null
    var sectorId: Int? = null
    var educationID: Int? = null
    var educationLevelID: Int? = null
    var specializationID: Int? = null
    var functionalAreaID: Int? = null

}
