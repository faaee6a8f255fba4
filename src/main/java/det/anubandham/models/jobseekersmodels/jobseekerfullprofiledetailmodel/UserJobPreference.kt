/*
 * Holds one job seeker's job preferences as an immutable value: joining availability, expected
 * salary, work-type flags, audit fields, and lists of preferred skills, locations, sectors,
 * educations and functional areas.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

import det.anubandham.models.employermodels.employercandidatelistresponsemodel.UserPreferredKeySkill
import unnamed.UserPreferredLocations
import unnamed.UserPreferredSectors

/**
 * As a data class, equals and hashCode compare every constructor property, including the nested
 * lists and jobNature, so two instances match only when all of these agree.
 */
data class UserJobPreference(
    val availableToJoin: Int,
    val expectedSalary: String,
    val createdBy: Any,
    val createdDate: String,
    val desiredToRelocate: Boolean,
    val isActive: Boolean,
    val isCurrentlySeekingJob: Boolean,
    val isDeleted: Boolean,
    val isLookingforFieldjob: Boolean,
    val jobNature: JobNature,
    val jobNatureId: Int,
    val lookingforDeskJob: Boolean,
    val travellingJob: Boolean,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val userPreferredEducations: List<Any>,
    val userPreferredFunctionalAreas: List<Any>,
    val userPreferredKeySkills: List<UserPreferredKeySkill>,
    val userPreferredLocations: List<UserPreferredLocations>,
    val userPreferredSectors: List<UserPreferredSectors>
)
