/*
 * Holds one user record as an immutable value, combining personal and contact names, identity and
 * registration strings, status flags and counts with nested ProfilePhoto, UserCommunication and
 * UserOrganisation objects.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

/**
 * Because every property is a val, a changed record comes from copy. Equality, hashing and
 * toString cover all listed fields. Fields typed Any are non-nullable, so they accept any value
 * except null.
 */
data class UserMaster(
    val applicationUser: Any,
    val applicationUserId: String,
    val category: Any,
    val categoryId: Any,
    val contactEmail: String,
    val contactFirstName: String,
    val contactLastName: String,
    val contactMiddleName: String,
    val contactMobile: String,
    val createdBy: Any,
    val createdDate: String,
    val dateOfBirth: Any,
    val email: String,
    val employmentStatusId: Any,
    val employmentStatusMaster: Any,
    val firstName: String,
    val gender: Any,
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
    val uniqueType: Any,
    val uniqueTypeId: Int,
    val uniqueTypePhoto: Any,
    val uniqueTypePhotoId: Any,
    val updatedBy: Any,
    val updatedDate: String,
    val userCommunication: UserCommunication,
    val userEducationMaster: Any,
    val userEmploymentMaster: Any,
    val userJobPreference: Any,
    val userOrganisation: UserOrganisation
)
