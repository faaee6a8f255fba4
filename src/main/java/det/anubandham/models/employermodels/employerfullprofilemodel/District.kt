/*
 * Holds one district record with its code and state, given both as stateId and as a nested States
 * object.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class District(
    val code: String,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val states: States,
    val updatedBy: Any,
    val updatedDate: String
)
