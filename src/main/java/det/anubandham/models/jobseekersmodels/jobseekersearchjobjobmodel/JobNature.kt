/*
 * Holds one job nature entry with its id, name and object type fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class JobNature(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
