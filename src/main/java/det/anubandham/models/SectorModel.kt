/*
 * Stores a sector ID and name as mutable nullable properties.
 */
package det.anubandham.models

class SectorModel(id: Int, sectorName: String) {
    var sectorID: Int? = id
    var sectorName : String? = sectorName
}
