/*
 * Immutable record with the same five fields and types as Gender.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class JobNature(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val index: Int,
    val name: String
)
