/*
 * Holds shared app-wide state and fixed lookup values in one Kotlin object, so every caller reads
 * and writes the same instance. The mutable lists start empty and the nullable master and profile
 * models start as null, so readers must cope with a cache that has not been filled yet. The const
 * values are inlined wherever they are used, and the string ones are matched against text such as
 * user types, interview statuses and section titles. No locking guards any of the var fields.
 */
package det.anubandham.commons.constantstrings

import det.anubandham.models.StateModel
import det.anubandham.models.UIDTypeModel
import det.anubandham.models.UserBasicProfileModel
import det.anubandham.models.commonmodels.appobjectTypemastermodel.AppObjectTypeMasterModel
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListModel
import det.anubandham.models.commonmodels.educationmastermodel.EducationMasterResponseModel
import det.anubandham.models.employermodels.employerfullprofilemodel.EmployerFullProfileModel
import det.anubandham.models.jobseekersmodels.educationbyEducationLevel.EducationByEducationLevelRequestResponseModel
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.City
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobSeekerFullProfileDetail
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.Taluka

/**
 * As an object it is created on first access and lives for the whole process, so a value assigned
 * to any var here is seen by every later reader.
 */
object ConstantString {


    /**
     * Assigning a new ArrayList swaps what later readers get, while a caller still holding the old
     * reference keeps the old contents.
     */
    var globalAllAppObjectTypeMasterList: ArrayList<AppObjectTypeMasterModel> = ArrayList()
    var globalAllAppObjectTypeMasterValueList: ArrayList<AppObjectTypeModel> = ArrayList()
    var globalStateModelList: ArrayList<StateModel> = ArrayList()
    var globalTalukaModelList: ArrayList<Taluka> = ArrayList()
    var globalVillageModelList: ArrayList<City> = ArrayList()
    var globalGenderList: ArrayList<AppObjectTypeModel> = ArrayList()
    var globalMinoritiesList: ArrayList<AppObjectTypeModel> = ArrayList()
    var globalCastCategoryList: ArrayList<AppObjectTypeModel> = ArrayList()
    var globalEmploymentStatusList: ArrayList<AppObjectTypeModel> = ArrayList()
    var globalUIDTypeList: ArrayList<AppObjectTypeModel> = ArrayList()



    // CAF Personal Information
    const val checkStateGujarat: String = "Gujarat"


    // User Type Master
    const val userTypeEmployer: String = "Employer"
    /**
     * Casing differs across these values, for example "Jobseeker" against "jobfair", and Kotlin
     * String equality is case-sensitive, so callers must match the exact form.
     */
    const val userTypeJobSeeker: String = "Jobseeker"
    const val userTypeJobFair: String = "jobfair"
    const val userTypeDistrict:String = "district"
    const val userTypeOtherUser: String = "otherUser"


    /**
     * Each of these stays null until some caller assigns it, so reads need a null check or a safe
     * call.
     */
    var globalDistrictList: DistrictListModel? = null
    var globalEducationLevel: EducationByEducationLevelRequestResponseModel? = null
    var globalEducationMaster: EducationMasterResponseModel? = null
    var globalUIDType: UIDTypeModel? = null
    var globalBasicUserProfileData: UserBasicProfileModel? = null
    var globalEmployerFullProfileDetail: EmployerFullProfileModel? = null
    var globalUserFullProfileDetails: JobSeekerFullProfileDetail? = null


    // app object type ID
    const val AppObjectIDForPartialDisabled = 16
    const val AppObjectIDForAdditionalDisabilityType = 15
    const val AppObjectIDForEducationLevel = 2
    const val AppObjectIDForUIDType = 5
    const val AppObjectIDForDisabilityType = 18
    const val AppObjectIDForDisabilityPercentage = 17
    const val AppObjectIDForGender = 1006
    const val AppObjectIDForNatureOfCourse = 1007
    const val AppObjectIDForMinority  = 20
    const val AppObjectIDForKeySkills  = 27
    const val AppObjectIDForLanguage = 10
    const val AppObjectIDForGradeType = 4
    const val AppObjectIDForLanguageProficiency = 1033
    const val AppObjectIDForOrganizationType = 8
    const val AppObjectIDForEmploymentType = 22
    const val AppObjectIDForCategory = 21
    const val AppObjectIDForSector = 11

    // AppObject Master Type Constants
    const val appObjectTypeIDForGender: String = "Gender"
    const val appObjectTypeIDForMinority: String = "MinorityMaster"
    const val appObjectTypeUIDType: String = "UIDType"
    const val appObjectTypeCastCategory: String = "CasteCategory"
    const val appObjectTypeEmploymentStatus: String = "EmploymentStatus"

    // Profile Completeness Percent
    const val userJobSeekerProfileCompleteness: String = "0%"


    /**
     * A const true, so every check of this flag takes the same branch.
     */
    const val enabledUserCAFandBuildProfile: Boolean = true

    //Interview Status

    const val interViewStatusInterviewCancel: String = "Interview Cancel"
    const val interViewStatusPending: String = "Pending"
    const val interViewStatusInterviewOnHold: String = "Interview On Hold"
    /**
     * These two use joined words without spaces, unlike the spaced statuses above, so comparisons
     * must use this exact text.
     */
    const val interViewStatusAcceptInterviewRequest: String = "AcceptInterviewRequest"
    const val interViewStatusRejectedInterviewRequest: String = "RejectedInterviewRequest"

    /**
     * Contents persist across uses until some caller clears or replaces the list.
     */
    var popupMenuItemList: ArrayList<String> = ArrayList()
    /**
     * Starts as an empty string rather than null, so an unset value is detected with isEmpty().
     */
    var jobFairID: String = ""
    const val interviewOfferAccepted = "OfferAccepted"
    const val interviewOfferReject = "OfferRejected"
    const val offerAcceptedByYou = "Offer Accpeted by you"
    const val offerRejectedByYou = "Offer Rejected by you"
    const val msgUnauthorizedLogin = "Unauthorized, Please login again"
    const val accessDenied = "Access Denied"
    const val accessGranted = "Access Granted"

    const val interviewrequestreceived = "Interview Request Received"
    const val interviewStatusShortlist = "Shortlisted"
    const val interviewStatusSelected = "Selected"
    const val interviewStatusRejected = "Rejected"

    //JobSeeker Profile Section Title
    const val jobseekerProfileSectionPersonalInformation = "Personal Information"
    const val jobseekerProfileSectionExperienceDetails = "Experience Details"
    const val jobseekerProfileSectionEducationAndTraining = "Education & Training"
    const val jobseekerProfileSectionEmploymentDetails = "Employment Details"
    const val jobseekerProfileSectionCommunicationDetails = "Communication Details"
    /**
     * The text is "Job Preferences" even though the name says Miscellaneous, and it is the text
     * that callers compare and show.
     */
    const val jobseekerProfileSectionMiscellaneous = "Job Preferences"
    const val jobseekerProfileSectionPhysicalAttributes = "Physical Attributes"

    // Navigation Constatnts
    const val fragmentStep1Name = "step1Fragment"
    const val fragmentStep2Name = "step2Fragment"
    const val fragmentStep3Name = "step3Fragment"
    const val fragmentStep4Name = "step4Fragment"
    const val fragmentStep5Name = "step5Fragment"
    const val fragmentStep6Name = "step6Fragment"
    const val fragmentStep11Name = "step11Fragment"


    // Employer Profile Section Title
    const val employerProfileSectionRegisteredOffice = "Office Address"

    const val employerProfileSectionApplicantPersonalInformation = "Contact Information"
    const val employerProfileSectionIdentificationDetails = "Identification Details"
    const val employerProfileSectionOrganisationDetails = "Organisation Details"


}
