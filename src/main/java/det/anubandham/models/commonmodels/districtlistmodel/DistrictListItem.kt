/*
 * Holds one district record linked to a state through stateId, plus a selection flag that defaults
 * to false.
 */
package det.anubandham.models.commonmodels.districtlistmodel

data class DistrictListItem(
    var code: String,
    var id: Int,
    var isActive: Boolean,
    var isDeleted: Boolean,
    var name: String,
    var stateId: Int,
    var locationIsSelected : Boolean = false
)
