/*
 * Holds one user's full profile as a single value, nesting a basic profile and a unique-ID type
 * object beside many loosely typed fields.
 */
package det.anubandham.models

/**
 * Most fields are typed Any, so callers must check or cast them before use. Only applicationUser
 * and uniqueType are var, so those nested objects can be swapped after construction. As a data
 * class, its equality and copy cover every constructor property.
 */
data class UserFullProfileDetailsModel(
    var applicationUser: UserBasicProfileModel,
    val applicationUserId: String,
    val category: Any,
    val categoryId: Any,
    val contactEmail: Any,
    val contactFirstName: Any,
    val contactLastName: Any,
    val contactMiddleName: Any,
    val contactMobile: Any,
    val createdBy: Any,
    val createdDate: String,
    val dateOfBirth: Any,
    val email: Any,
    val employmentStatusId: Any,
    val employmentStatusMaster: Any,
    val firstName: String,
    val gender: Any,
    val genderId: Any,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val isEconomicWeaker: Any,
    val isProfileCompleted: Boolean,
    val lastName: String,
    val middleName: String,
    val minority: Any,
    val minorityId: Any,
    val mobile: Any,
    val noOfEmployee: Any,
    val password: Any,
    val profilePhoto: Any,
    val profilePhotoId: Any,
    val regNo: Any,
    val uniqueIdNumber: String,
    var uniqueType: UIDTypeModel,
    val uniqueTypeId: Int,
    val uniqueTypePhoto: Any,
    val uniqueTypePhotoId: Any,
    val updatedBy: Any,
    val updatedDate: String,
    val userCommunication: Any,
    val userEmploymentMaster: Any,
    val userJobPreference: Any,
    val userOrganisation: Any
)
