/*
 * Pairs a list of district records with a status code.
 */
package det.anubandham.models.commonmodels.districtlistmodel

data class DistrictListModel(
    val response: List<DistrictListItem>,
    val statusCode: Int
)
