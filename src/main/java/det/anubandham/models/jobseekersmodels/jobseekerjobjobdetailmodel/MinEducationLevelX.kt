/*
 * Like MinEducationLevel, but applicationObjectType is typed Any and an index is added.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class MinEducationLevelX(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String,
    val index: Int
)
