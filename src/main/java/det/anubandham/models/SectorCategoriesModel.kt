/*
 * Pairs a sector category's ID and name with its parent sector ID in mutable nullable properties.
 */
package det.anubandham.models

class SectorCategoriesModel(sectorCategoriesID : Int, sectorCategoriesName : String, sectorID : Int) {
    var sectorCategoriesID: Int? = sectorCategoriesID
    var sectorCategoriesName : String? = sectorCategoriesName
    var sectorID : Int? = sectorID
}
