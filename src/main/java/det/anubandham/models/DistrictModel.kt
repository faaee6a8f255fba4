/*
 * Immutable district record whose data-class equals, hashCode and copy use all eleven properties.
 */
package det.anubandham.models

data class DistrictModel(
    val code: String,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val states: Any,
    val updatedBy: Any,
    val updatedDate: String
)
