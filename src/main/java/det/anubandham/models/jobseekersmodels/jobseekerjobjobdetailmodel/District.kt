/*
 * Holds one district record: code, name, a numeric stateId alongside a nested States object, audit
 * fields, and active/deleted flags.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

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
