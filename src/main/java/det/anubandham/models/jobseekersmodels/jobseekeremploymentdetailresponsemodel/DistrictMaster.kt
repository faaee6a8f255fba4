/*
 * Has the same fields and types as District but is a distinct type, so neither can be passed where
 * the other is expected.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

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
