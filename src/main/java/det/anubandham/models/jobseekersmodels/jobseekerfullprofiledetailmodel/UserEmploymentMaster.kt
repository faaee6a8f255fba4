/*
 * Holds one employment record as an immutable data class, nesting organization-type and sector
 * objects beside their numeric ids.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Properties typed Any accept any value, so callers must check types before use; generated equals,
 * hashCode and copy cover every property, nested objects included.
 */
data class UserEmploymentMaster(
    val createdBy: Any,
    val createdDate: String,
    val designation: String,
    val employerName: String,
    val endDate: String,
    val functionalArea: Int,
    val id: Int,
    val isActive: Boolean,
    val isCurrentJob: Boolean,
    val isDeleted: Boolean,
    val jobDescription: String,
    val jobNature: Any,
    val jobNatureId: Int,
    val keyResponsibiliety: String,
    val leavingReason: String,
    val organizationTypeId: Int,
    val organizationTypeMaster: OrganizationTypeMaster,
    val payOnLeaving: String,
    val sectorFunctionalArea: Any,
    val sectorMaster: SectorMaster,
    val sectorMasterId: Int,
    val startDate: String,
    val strEndDate: String,
    val strStartDate: String,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String
)
