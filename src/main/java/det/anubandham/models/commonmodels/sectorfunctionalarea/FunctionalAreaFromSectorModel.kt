/*
 * Pairs a status code with the list of functional areas returned for a sector.
 */
package det.anubandham.models.commonmodels.sectorfunctionalarea

data class FunctionalAreaFromSectorModel(
    val response: List<FunctionalAreaFromSectorItem>,
    val statusCode: Int
)
