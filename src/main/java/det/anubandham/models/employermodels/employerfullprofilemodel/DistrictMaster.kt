/*
 * Holds a district record with the same fields as District, but as a separate type the two never
 * compare equal.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class DistrictMaster(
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
