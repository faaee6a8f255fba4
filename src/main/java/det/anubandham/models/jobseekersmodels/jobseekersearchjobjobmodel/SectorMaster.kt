/*
 * Immutable id-and-name record tagged with an application object type id and an untyped object
 * type.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class SectorMaster(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
