/*
 * Holds one employment entry as a Kotlin data class, so equality, hashCode, toString and copy are
 * generated from every listed property, all of which are read-only and non-null.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

/**
 * Properties typed Any take any non-null value and need a cast before use; dates and userMasterId
 * stay plain strings and are not parsed or checked here.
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
    val organizationTypeMaster: Any,
    val payOnLeaving: String,
    val sectorFunctionalArea: Any,
    val sectorMaster: Any,
    val sectorMasterId: Int,
    val startDate: String,
    val strEndDate: String,
    val strStartDate: String,
    val updatedBy: Any,
    val updatedDate: String,
    val userMaster: Any,
    val userMasterId: String
)
