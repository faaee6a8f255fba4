/*
 * Immutable sector record, nested in SectorFunctionalArea, holding id, name and object-type id.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class SectorMaster(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
