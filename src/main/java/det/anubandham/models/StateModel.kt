/*
 * Immutable state record with audit fields; the data class gives value equality and copy.
 */
package det.anubandham.models

data class StateModel(
    val createdBy: Any,
    val createdDate: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val updatedBy: Any,
    val updatedDate: String
)
