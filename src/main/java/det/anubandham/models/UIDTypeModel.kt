/*
 * Immutable ID-type entry holding its ID, name and object type ID.
 */
package det.anubandham.models

data class UIDTypeModel(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
