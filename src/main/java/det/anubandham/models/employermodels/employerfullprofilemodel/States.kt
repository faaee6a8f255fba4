/*
 * Holds one state record: name, numeric id, active and deleted flags, and audit fields.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class States(
    val createdBy: Any,
    val createdDate: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val updatedBy: Any,
    val updatedDate: String
)
