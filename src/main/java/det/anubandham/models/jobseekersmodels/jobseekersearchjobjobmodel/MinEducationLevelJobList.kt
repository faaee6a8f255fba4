/*
 * Immutable value pairing an id and name with an application object type and an index.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class MinEducationLevelJobList(
    val id: Int,
    val name: String,
    val appObjectTypeId: Int,
    val applicationObjectType: String,
    val index: Int
)
