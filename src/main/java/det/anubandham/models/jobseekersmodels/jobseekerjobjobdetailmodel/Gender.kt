/*
 * Immutable record pairing an id, index and name with an object type.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class Gender(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val index: Int,
    val name: String
)
