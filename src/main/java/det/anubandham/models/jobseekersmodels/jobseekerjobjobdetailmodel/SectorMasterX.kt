/*
 * Same four fields as SectorMaster, yet a distinct type, so instances never equal SectorMaster
 * ones.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class SectorMasterX(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
