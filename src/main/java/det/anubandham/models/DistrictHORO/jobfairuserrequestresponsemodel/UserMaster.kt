/*
 * Holds one user's record as an immutable data class. It bundles contact and identity fields with
 * nested profile objects such as education, employment, disability, job preference, job
 * applications and known languages. Each nested object sits beside a separate numeric id field,
 * and nothing in the class ties the two together. No methods are written here, so behaviour comes
 * only from what Kotlin generates for a data class.
 */
package det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel

import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.ApplicationUser
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.Category
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.EmploymentStatusMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.Gender
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.ProfilePhoto
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UniqueType
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UniqueTypePhoto
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserCommunication
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserDisability
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEducationMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEmploymentMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserJobPreference
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserMiscellaneous
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserknownLanguage
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.UserJobApplication
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.UserOrganisation

/**
 * As a data class, it gets equals, hashCode, toString, copy and componentN functions generated
 * from every constructor property. Two instances are therefore equal only when all fields compare
 * equal, including both lists and each nested object by its own equals. All properties are
 * non-null vals, so a Kotlin caller must supply every value, and changes are made through copy,
 * e.g. copy(isActive = false). The Any-typed fields such as createdBy and dateOfBirth accept a
 * value of any type but not null.
 */
data class UserMaster(
    val applicationUser: ApplicationUser,
    val applicationUserId: String,
    val category: Category,
    val categoryId: Int,
    val contactEmail: String,
    val contactFirstName: String,
    val contactLastName: String,
    val contactMiddleName: String,
    val contactMobile: String,
    val createdBy: Any,
    val createdDate: String,
    val dateOfBirth: Any,
    val email: String,
    val employmentStatusId: Int,
    val employmentStatusMaster: EmploymentStatusMaster,
    val firstName: String,
    val gender: Gender,
    val genderId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val isEconomicWeaker: Any,
    val isProfileCompleted: Boolean,
    val lastName: String,
    val middleName: String,
    val minority: Category,
    val minorityId: Int,
    val mobile: String,
    val noOfEmployee: Int,
    val password: Any,
    val profilePhoto: ProfilePhoto,
    val profilePhotoId: Int,
    val regNo: String,
    val uniqueIdNumber: String,
    val uniqueType: UniqueType,
    val uniqueTypeId: Int,
    val uniqueTypePhoto: UniqueTypePhoto,
    val uniqueTypePhotoId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userCommunication: UserCommunication,
    val userDisability: UserDisability,
    val userEducationMaster: UserEducationMaster,
    val userEmploymentMaster: UserEmploymentMaster,
    val userJobApplications: List<UserJobApplication>,
    val userJobPreference: UserJobPreference,
    val userMiscellaneous: UserMiscellaneous,
    val userOrganisation: UserOrganisation,
    val userknownLanguages: List<UserknownLanguage>
)
