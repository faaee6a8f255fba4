/*
 * Holds one employer's full profile as a plain data class: scalar account and contact fields sit
 * beside nested objects (organisation, communication, profile photo, gender) and their matching id
 * fields, with the linked account typed as the job-seeker ApplicationUser.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.ApplicationUser

/**
 * Only applicationUser and gender default to null, so every other property must be passed at
 * construction. Each Any-typed field accepts any non-null value unchecked. isOnTheSpotReg is the
 * sole var, so changing it also changes the generated equals and hashCode.
 */
data class EmployerFullProfileModel(
    val applicationUser: ApplicationUser? = null,
    val applicationUserId: String,
    val category: Any,
    val categoryId: Any,
    val contactEmail: String,
    val contactFirstName: String,
    val contactLastName: Any,
    val contactMiddleName: Any,
    val contactMobile: String,
    val contactPersonDesignation: String,
    val createdBy: Any,
    val createdDate: String,
    val dateOfBirth: Any,
    val email: String,
    val employmentStatusId: Any,
    val employmentStatusMaster: Any,
    val firstName: String,
    val gender: Gender? = null,
    val genderId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val isEconomicWeaker: Any,
    val isProfileCompleted: Boolean,
    val lastName: String,
    val middleName: String,
    val minority: Any,
    val minorityId: Any,
    val mobile: String,
    val noOfEmployee: Int,
    val password: Any,
    val profilePhoto: ProfilePhoto,
    val profilePhotoId: Int,
    val regNo: String,
    val uniqueIdNumber: String,
    val uniqueType: OrganisationType,
    val uniqueTypeId: Int,
    val uniqueTypePhoto: Any,
    val uniqueTypePhotoId: Any,
    val updatedBy: Any,
    val updatedDate: String,
    val userCommunication: UserCommunication,
    val userEducationMaster: Any,
    val userEmploymentMaster: Any,
    val userJobPreference: Any,
    val userOrganisation: UserOrganisation,
    val userknownLanguages: List<Any>,
    var isOnTheSpotReg: String
)
