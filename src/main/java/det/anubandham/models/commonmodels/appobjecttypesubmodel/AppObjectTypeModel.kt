/*
 * Holds one object type entry; its mutable isSelected flag, defaulting to false, takes part in
 * equality.
 */
package det.anubandham.models.commonmodels.appobjecttypesubmodel

data class AppObjectTypeModel(
    val appObjectTypeId: Int,
    val applicationObjectType: Any?,
    val id: Int,
    val name: String,
    var isSelected : Boolean = false
)
