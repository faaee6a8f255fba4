/*
 * Holds one gender entry with its id, name and object type fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class Gender(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
