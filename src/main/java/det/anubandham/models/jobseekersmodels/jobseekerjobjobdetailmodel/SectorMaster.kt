/*
 * Minimal sector record: id, name, appObjectTypeId and an untyped applicationObjectType.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class SectorMaster(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
