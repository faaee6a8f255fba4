/*
 * Describes one candidate request, with employer details, request date and status, plus nested
 * photo, communication, education, employment and preference records.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

/**
 * Employment history is a list, while education and job preference are single records.
 */
data class EmployerCandidateListItem(
    val employerName: String,
    val employerrefNo: String,
    val id: String,
    val organizationType: Any,
    val profilePhoto: ProfilePhoto,
    val requestDate: String,
    val status: String,
    val userCommunication: UserCommunication,
    val userEducationMaster: UserEducationMaster,
    val userEmploymentMaster: List<UserEmploymentMaster>,
    val userJobPreference: UserPreferenceMaster,
    val userOrganisation: Any,
    val userPreferredKeySkills: Any,
    val userPreferredLocations: Any
)
