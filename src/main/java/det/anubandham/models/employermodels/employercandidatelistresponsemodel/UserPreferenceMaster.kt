/*
 * Holds one user's job preferences as an immutable data class; only the preferred key skills list
 * has a concrete element type, linking each entry to UserPreferredKeySkill.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

/**
 * Fields typed Any or List<Any> carry no structure here, so callers must cast or inspect them at
 * runtime before use.
 */
data class UserPreferenceMaster(
    val availableToJoin: Int,
    val createdBy: Any,
    val createdDate: String,
    val desiredToRelocate: Boolean,
    val isActive: Boolean,
    val isCurrentlySeekingJob: Boolean,
    val isDeleted: Boolean,
    val jobNature: Any,
    val jobNatureId: Int,
    val lookingforDeskJob: Boolean,
    val travellingJob: Boolean,
    val updatedBy: Any,
    val updatedDate: String,
    val userMaster: Any,
    val userMasterId: String,
    val userPreferredEducations: List<Any>,
    val userPreferredFunctionalAreas: List<Any>,
    val userPreferredKeySkills: List<UserPreferredKeySkill>,
    val userPreferredLocations: List<Any>,
    val userPreferredSectors: List<Any>
)
