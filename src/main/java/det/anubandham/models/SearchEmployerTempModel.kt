/*
 * Holds optional employer-search filters; each field starts null, meaning that filter is unset.
 */
package det.anubandham.models

class SearchEmployerTempModel {
    var orgTypeID: Int? = null
    var sectorId: Int? = null
    var functionalArea: Int? = null
    var districtID: Int? = null
    var talukaID: Int? = null
    var yearofIncorporation: String? = null
}
