/*
 * Holds one user record: identity, contact, registration and status fields, plus nested profile
 * sections and lists of known languages, job applications and job posts. It has no behaviour of
 * its own. Because it is a data class, equals, hashCode, toString, copy and componentN functions
 * are generated from every constructor property.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

import det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel.JobPosts
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserDisability
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEducationMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserEmploymentMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserJobPreference
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserMiscellaneous
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.UserknownLanguage

/**
 * Every property is a non-nullable val, so a record cannot be changed after it is built; use copy
 * to derive an altered record. Fields typed Any carry no compile-time shape, so callers must check
 * or cast them before use. Equality compares all properties, including the three lists element by
 * element and the nested sections through their own equals.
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
    val contactPersonDesignation: String,
    val createdBy: Any,
    val createdDate: String,
    val dateOfBirth: String,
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
    val userEducationMaster: UserEducationMaster,
    val userEmploymentMaster: UserEmploymentMaster,
    val userJobPreference: UserJobPreference,
    val userOrganisation: UserOrganisation,
    val userMiscellaneous: UserMiscellaneous,
    val userDisability: UserDisability,
    val userknownLanguages: List<UserknownLanguage>,
    val userJobApplications: List<UserJobApplication>,
    val jobPosts: List<JobPosts>,
    val isOnTheSpotReg: Boolean,
    val regType: Int
)
