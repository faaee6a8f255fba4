/*
 * Holds string constants used as keys. They cover camelCase field names, short filter parameter
 * names, space-separated phrases, HTTP header names and values, and upper-case preference keys. As
 * const val, each value is inlined where it is used, so a changed value reaches only code that is
 * recompiled. Kotlin string equality is case-sensitive. Several pairs here differ only by letter
 * case and are distinct keys, while a few differently named constants hold the same text and can
 * replace each other.
 */
package det.anubandham.commons.forkeys

object ForKeys {


    /**
     * "Email" matches forKeyEmail ("email") only when compared with ignoreCase; plain equality
     * treats them as different.
     */
    const val ForKeyEmailFirstLtrCap = "Email"
    const val forKeyOtpFirstLtrCap = "Otp"
    /**
     * "jobFairId" and "JobFairId" differ only in the first letter's case. Choose the one whose
     * case matches the other side exactly.
     */
    const val forKeyJobFairID = "jobFairId"
    const val forKeyJobFairId = "JobFairId"
    /**
     * The key text is the value "regTypeId", not the constant's name. The same holds for
     * forKeyRegisNo, which holds "regNo".
     */
    const val forKeyRegisterUserTypeID = "regTypeId"
    const val forKeyOtherReason = "otherReason"
    const val forKeyEntryYear = "entryYear"
    const val forKeyCertificateName = "certificateName"
    const val forKeyIssuedBy = "issuedBy"
    const val forKeyLeavingReason = "leavingReason"
    const val forKeyPayOnLeaving = "payOnLeaving"
    const val forKeyBoardUniversity = "boardUniversity"
    const val forKeyMediumEducationMasterId = "mediumEducationMasterId"
    const val forKeyIsAchievement = "isAchievement"
    const val forKeyRegisNo = "regNo"
    /**
     * Starts with a capital A, unlike most camelCase values here.
     */
    const val forKeyAppObjectTypeID = "AppObjectTypeId"

    const val forKeyEmail = "email"
    const val forKeyNormalizedEmail = "normalizedEmail"

    /**
     * Holds "uniqueIdNumber", although the name says UID.
     */
    const val forKeyUIDNumber = "uniqueIdNumber"
    const val forKeyUniqueType = "uniqueType"
    const val forKeyUniqueTypeID = "uniqueTypeId"
    const val forKeyUniqueTypePhotoId = "uniqueTypePhotoId"
    const val forKeyPassword = "password"
    const val forKeyConfirmPassword = "confirmPassword"

    const val forKeyOTP = "otp"
    const val forKeyUserName = "userName"
    const val forKeyNormalizedUserName = "normalizedUserName"
    const val forKeyTokenString = "tokenString"

    const val forKeyError = "error"
    /**
     * "Error" and forKeyError's "error" are two distinct keys.
     */
    const val forKeyErrorBig = "Error"

    const val forKeyID: String = "id"
    const val forKeyMinorityID: String = "minorityId"
    const val forKeyTalukaID: String = "talukaId"
    const val forKeyCityId: String = "cityId"
    const val forKeyPincode: String = "pincode"
    const val forKeyFirstName: String = "firstName"
    const val forKeyMiddleName: String = "middleName"
    const val forKeyLastName: String = "lastName"
    const val forKeyName: String = "name"
    /**
     * forKeyjobNatureId, forKeyJobNatureID and forKeyEmployerJobResponseFilterJobNatureId all hold
     * "jobNatureId", so each gives the same key text.
     */
    const val forKeyjobNatureId: String = "jobNatureId"
    const val forKeyGenderID: String = "genderId"
    const val forKeyPhoneNumber: String = "phoneNumber"
    const val forKeyMobile: String = "mobile"
    const val forKeyuserPreferredEducations: String = "userPreferredEducations"
    const val forKeyuserPreferredFunctionalAreas: String = "userPreferredFunctionalAreas"
    const val forKeyuserPreferredKeySkills: String = "userPreferredKeySkills"
    const val forKeyuserPreferredLocations: String = "userPreferredLocations"
    const val forKeyuserPreferredSectors: String = "userPreferredSectors"
    const val forKeyIsEconomicWeaker: String = "isEconomicWeaker"
    const val forKeyCategoryID: String = "categoryId"
    const val forKeyIsExServiceMan: String = "isExServiceman"
    const val forKeyCity: String = "city"
    const val forKeyApplicationId: String = "applicationId"
    const val forKeyProfilePhotoID: String = "profilePhotoId"
    const val forKeyProfile: String = "profile"
    /**
     * Holds "selectedUserLanguage", which does not follow the constant's name.
     */
    const val forKeyLanguageSelectedKey: String = "selectedUserLanguage"
    const val forKeyIsSpeak: String = "isSpeak"
    const val forKeyIsRead: String = "isRead"

    const val forKeyIsWrite: String = "isWrite"
    const val forKeyIsChangePassword: String = "isChangePassword"
    const val forKeySortOrder: String = "sortOrder"
    const val forKeyInterviewDate: String = "interviewDate"
    /**
     * Holds "statuse", not "status", so a lookup with "status" finds nothing under this key.
     */
    const val forKeyStatus: String = "statuse"
    const val forKeyInstitutes: String = "institutes"
    const val forKeySpecializationMasterId: String = "specializationMasterId"
    const val forKeyNatureOfCourseId: String = "natureofCourseId"
    const val forKeyUserEducationMasterId: String = "userEducationMasterId"
    const val forKeyPassingYear: String = "passingYear"
    const val forKeyPercentageValue: String = "percentageValue"
    const val forKeypercentageMasterId: String = "percentageMasterId"
    const val forKeyGradeMasterID: String = "gradeMasterId"
    const val forKeyDurationInMonth: String = "durationInMonth"
    const val forKeyAddress1: String = "address1"
    const val forKeyAddress2: String = "address2"
    const val forKeyAddress3: String = "address3"
    /**
     * Holds just "reason", and forKeyUserRole holds "role". Their use depends on context, not on a
     * distinct key text.
     */
    const val forKeyMyInterViewRejectReason: String = "reason"
    const val forKeyUserRole: String = "role"

    const val forKeyDateOfBirth: String = "dateOfBirth"
    const val forKeyDesignation: String = "designation"
    const val forKeyKeyResponsibiliety: String = "keyResponsibiliety"
    /**
     * The value is "experienceYears", without the "In" found in the name.
     */
    const val forKeyExperienceInYears: String = "experienceYears"
    const val forKeyExperienceInMonth: String = "experienceMonth"
    const val forKeyOrganizationTypeID: String = "organizationTypeId"
    const val forKeylookingforDeskJob: String = "lookingforDeskJob"
    const val forKeytravellingJob: String = "travellingJob"
    const val forKeyavailableToJoin: String = "availableToJoin"
    const val forKeydesiredToRelocate: String = "desiredToRelocate"
    const val forKeyisCurrentlySeekingJob: String = "isCurrentlySeekingJob"
    const val forKeyexpectedSalary: String = "expectedSalary"
    /**
     * Holds "proficiencyId", without a language prefix.
     */
    const val forKeyLanguageproficiencyId: String = "proficiencyId"
    const val forKeyIsCurrentJob: String = "isCurrentJob"
    const val forKeyFromTo: String = "fromTo"
    const val forKeyFurtherDetails: String = "furtherDetails"
    const val forKeyEmployerStatus: String = "employerStatus"
    const val forKeyEmployerName: String = "employerName"
    const val forKeyIsEnabled: String = "isEnabled"
    const val forKeyFunctionalArea: String = "functionalArea"
    const val forKeyCreatedDate: String = "createdDate"
    const val forKeyupdatedDate: String = "updatedDate"
    const val forKeylevelMastersId: String = "levelMastersId"

    const val forKeyisDisability: String = "isDisability"
    const val forKeydisabilityTypeId: String = "disabilityTypeId"
    const val forKeyadditionalDisabilityTypeId: String = "additionalDisabilityTypeId"
    const val forKeyisCertificate: String = "isCertificate"
    const val forKeycertificateNumber: String = "certificateNumber"
    /**
     * "certificateissuedDate" has a lower-case i, while forKeycertificateIssuedBy has a capital I.
     * Each must be matched with its own casing.
     */
    const val forKeycertificateissuedDate: String = "certificateissuedDate"
    const val forKeycertificateIssuedBy: String = "certificateIssuedBy"

    const val forKeyweight: String = "weight"
    const val forKeyheight: String = "height"
    const val forKeyisTermsandCondi: String = "isTermsandCondi"

    const val forKeyNoOfCandidate: String = "noOfCandidate"
    const val forKeyFromDate: String = "fromDate"
    const val forKeyToDate: String = "toDate"
    const val forKeyFromTime: String = "fromTime"
    const val forKeyStatusCode: String = "statusCode"



     /**
      * "Upcomming" and "Ongoing" start with capitals and are compared exactly as written.
      */
     const val forKeyStatusUpcoming: String = "Upcomming"
     const val forKeyStatusOngoing: String = "Ongoing"

    /**
     * forKeyApplyForJob and forKeyJobPreview hold phrases with spaces, not field names.
     */
    const val forKeyApplyForJob="Apply for job"
    const val forKeyJobPostID: String = "jobPostId"
    /**
     * "JobPostId" and forKeyJobPostID's "jobPostId" differ only in the first letter.
     */
    const val forKeyJobPostId: String = "JobPostId"
    const val forKeyApplicationUserID: String = "applicationUserId"
    const val forKeyUserID: String = "userId"
    const val forKeyUserMasterID: String = "userMasterId"
    const val forKeyJobId:String = "jobId"
    const val forKeyJobDescription: String = "jobDescription"
    const val forKeyJobPostStatus: String = "jobPostStatus"
    const val forKeyJobPreview="Job Preview"

    const val forKeyJobNatureID: String = "jobNatureId"

    const val forKeyStartDate: String = "startDate"
    const val forKeyEndDate: String = "endDate"
    const val forKeyJobStatusId = "jobStatusId"

//Dashboard UPCOMING and ONGOING API

    const val forKeyTotalInterviewRequest: String =  "Total Interview Request Pending"
    /**
     * "Total Interview Request" is a prefix of forKeyTotalInterviewRequest's "Total Interview
     * Request Pending". A startsWith test on this value would therefore match both.
     */
    const val forKeyTotalInterviewRequestJob: String = "Total Interview Request"
    const val forKeyTotalJobApplied = "Total Job Applied"
    const val forKeyTotalPendingApplication: String = "Total Pending"
    const val forKeyTotalShortlistedApplication: String = "Total Shortlisted"
    const val forKeyTotalRequestAccepted: String = "Total Request Accepted"
    const val forKeyTotalRequestRejected: String = "Total Request Rejected"
    const val forKeyTotalSelected: String = "Total Selected"


//    Employer List Jobs
   const val forKeyTotalRequestPending :String="Total Request Pending"
    const val forKeyTotalActiveJob: String = "Total Active Jobs"
    const val forKeyTotalApplication:String = "Total Application"
    const val forKeyTotalClosedJob:String = "Total Closed Jobs"
    const val forKeyTotalExpiredJob:String = "Total Job Expired"

    // Response keys of the dashboard totals
    const val forKeyResponseTotalActiveJob: String = "isActive"
    /**
     * The response totals are camelCase names, and none equals a space-separated Total phrase
     * above. The active and closed totals use "isActive" and "isClosed".
     */
    const val forKeyResponseTotalApplication: String = "totalApplication"
    const val forKeyResponseTotalClosedJob: String = "isClosed"
    /**
     * The value is "totalInterviewReuest". A key spelled "totalInterviewRequest" would not match
     * it.
     */
    const val forKeyResponseTotalInterviewRequest: String = "totalInterviewReuest"
    const val forKeyResponseTotalPendingApplication: String = "totalPending"
    const val forKeyResponseTotalRequestAccepted: String = "totalRequestAccepted"
    const val forKeyResponseTotalRequestRejected: String = "totalRequestRejected"
    const val forKeyResponseTotalSelected: String = "totalSelected"
    const val forKeyResponseTotalShortlistedApplication: String = "totalShortlisted"

    const val forKeyNotHiringReasonId: String = "notHiringReasonId"
    const val forKeyClosingReasonId: String = "closingReasonId"
    const val forKeySectorMasterID = "sectorMasterId"

     /**
      * Holds "t". The filter keys below are mostly one or two letters and all distinct. "e", "el"
      * and "em" share a first letter but are separated by whole-string equality.
      */
     const val forKeyJobJostServiceFilterTalukasort = "t"

     const val forKeyDistrictID: String = "districtId"
     /**
      * "d" here and forKeyJobListServiceFilterDistrictFUll's "district" are separate keys. The
      * same goes for "t" and "taluka".
      */
     const val forKeyJobListServiceFilterDistrict = "d"

     const val forKeyJobListServiceFilterEducation = "e"

     const val forKeyEducationLevelID: String = "educationLevelId"
     const val forKeyJobListServiceFilterEducationLevel = "el"

     const val forKeyStateID: String = "stateId"
     const val forKeyJobListServiceFilterOrg = "o"

     const val forKeyEducationMasterID: String = "educationMasterId"
     const val forKeyJobListServiceFilterFunctionalArea = "f"

     /**
      * forKeyIsProfileCompleted holds "isProfileComplete", while forKeyIsProfileCompleteed holds
      * "isProfileCompleted". The names do not line up with the values.
      */
     const val forKeyIsProfileCompleted = "isProfileComplete"
     const val forKeyJobListServiceFilterYear = "y"
     /**
      * "employerId" is a full word among the letter-sized filter values.
      */
     const val forKeyJobListServiceFilterEmployerId = "employerId"

     const val forKeyJobListServiceFilterKeySkill = "k"

     const val forKeyJobListServiceFilterEmploymentStatus = "em"
     const val forKeyEmploymentStatusID: String = "employmentStatusId"

     const val forKeyJobListServiceFilterNatureOfJob = "j"
     const val forKeyJobListServiceFilterSpecialization_Majority = "sp"

     const val forKeyJobListServiceFilterSector = "s"

     /**
      * These paging and sorting keys are plain camelCase words, not letter codes.
      */
     const val forKeyJobListServiceFilterPage = "page"
     const val forKeyJobListServiceFilterSort = "sort"
     const val forKeyJobListServiceFilterSortDir = "sortDir"
     const val forKeyJobListServiceFilterPageSize = "pageSize"
     const val forKeyJobListServiceFilterKeyword = "keyword"
     const val forKeyJobListServiceFilterDistrictFUll = "district"
     const val forKeyJobListServiceFilterTaluka = "taluka"

    // Employer job response filter keys
     const val forKeyEmployerJobResponseFilterCreatedFrom = "createdFrom"
     /**
      * Created and expiring ranges each take a From and a To key, so a range needs both values to
      * be bounded on each side.
      */
     const val forKeyEmployerJobResponseFilterCreatedTo = "createdTo"
     const val forKeyEmployerJobResponseFilterExpiringFrom = "expiringFrom"
     const val forKeyEmployerJobResponseFilterExpiringTo = "expiringTo"
     const val forKeyEmployerJobResponseFilterJobNatureId = "jobNatureId"
     const val forKeyEmployerJobResponseFilterJobPostTitle: String = "jobPostTitle"
     const val forKeyEmployerJobResponseFilterRefNo = "refNo"

     const val forKeyLanguageId: String = "languageId"
     const val forKeyIsStepComplete: String = "isStepComplete"


//API KEY
     const val forKeyResponse = "response"
     const val forKeyBasicProfileDetail = "basicprofiledetails"
     const val forKeyApplicationUsers = "applicationUser"

     /**
      * Holds the message prefix org.json gives when input ends at character 0, so an empty body
      * can be recognized by comparing exception text.
      */
     const val forKeyResponseErrorString = "org.json.JSONException: End of input at character 0 of "


     /**
      * forKeyContentType and its value are the header name and value for a JSON body in UTF-8.
      */
     const val forKeyContentType = "Content-Type"
     const val forKeyContentTypeValue = "application/json; charset=utf-8"
     /**
      * "Authorization" is the standard HTTP header name.
      */
     const val forKeyAuthorization = "Authorization"
     /**
      * forKeyDeviceName and forKeyDeviceNameValue form a name and value pair, in the same way as
      * the Content-Type pair above.
      */
     const val forKeyDeviceName = "DEVICE_NAME"
     const val forKeyDeviceNameValue = "MOBILEV1"

//Shared Preference keys
     const val forKeyPreferencePersonalData = "PREF_PERSONAL_DATA"
     /**
      * Preference keys use upper-case words joined by underscores, so they never collide with the
      * camelCase field names. This one holds "PREF_PERSONAL_TEMP_DATA".
      */
     const val forKeyPreferenceTempTokenData = "PREF_PERSONAL_TEMP_DATA"
     const val forKeyIsProfileCompleteed:String = "isProfileCompleted"
}
