/*
 * Holds one named skill with its object-type id and an index.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class KeySkill(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String,
    val index: Int
)
