/*
 * Holds the REST endpoint addresses and shared paging and sorting defaults for server calls, all
 * as strings in one singleton. A base address is resolved once, from the serverURL system property
 * or a built-in default. Each endpoint is built by appending a path to that base when the object
 * is first accessed. Entries ending in a slash still need an identifier appended, and entries
 * ending in a question mark still need query parameters. Because the strings are composed at
 * initialization, the system property only takes effect if it is set before anything first touches
 * this object.
 */
package det.anubandham.commons.webservicefunctions

object WebServiceFunction {
    /**
     * This must stay the first property, because Kotlin runs object initializers top to bottom and
     * every endpoint below reads this value as it stands at that moment. Assigning a new base
     * later changes only this field, and the endpoints already built keep the old one.
     */
    var serverURL = System.getProperty("serverURL") ?: "https://api-anubandham.gujarat.gov.in/api/"
    /**
     * This and the next entry hold the same authentication/ prefix, so they differ only by what
     * callers append.
     */
    val URLGetALLAppLevelMasters = serverURL + "authentication/"
    val URLGetUserRoleFromServer = serverURL + "authentication/"
    val URLSendRegistrationCAFOTP = serverURL + "authentication/registration-with-otp"
    val URLSendRegistrationCAFOTPForVerification =
        serverURL + "authentication/confirm-registration-with-otp"
    val URLRegistrationCAFSubmission = serverURL + "authorize/registration"
    val URLStateList = serverURL + "states"
    val URLDistrictList = serverURL + "districts"

    /**
     * Like most entries from here on it is a var, so a single endpoint can be overwritten at
     * runtime, unlike the vals above. It holds the same string as GetAllAppObjectTypesValues.
     */
    var URLGetUIDMaster = serverURL + "app-objects"
    var URLLogin = serverURL + "authentication/login"
    var URLBasicProfileDetails = serverURL + "authorize/profile"
    var URLFullProfileDetails = serverURL + "user-masters/logged"
    var URLGetAllAppObjectTypes = serverURL + "app-object-types"
    var GetAllAppObjectTypesValues = serverURL + "app-objects"
    var URLUploadPhotoImg = serverURL + "media-files/upload-image"
    var URLUploadUIDDocument = serverURL + "media-files/upload-doc"
    var URLUpDateStep1Profile = serverURL + "user-masters/update/"

    var URLJobSeekerFUllProfile = serverURL + "user-masters/candidate-application-by-id/"
    var URLSearchJobListWithFilter = serverURL + "job-posts/search"
    /**
     * This is a prefix for an identifier: appending 42 gives the base plus
     * job-posts/get-job-post-by-id/42. URLEmployerJobDetails holds the same string.
     */
    var URLJobDetailDescription = serverURL + "job-posts/get-job-post-by-id/"
    var URLUserJobApplication = serverURL + "user-job-applications/apply/"
    var URLJobSeekerMyInterView = serverURL + "schedule-interviews/myinterview-job-applied-list"
    var URLJobSeekerAcceptInterviewRequest = serverURL + "schedule-interviews/accept-interview-request/"
    var URLJobSeekerRejectInterviewRequest = serverURL + "schedule-interviews/reject-interview-request"
    var URLJobSeekerMyAppliedJobList = serverURL + "user-job-applications/job-applied-list"
    var URLJobSeekerEmployerList = serverURL + "user-organisation/search"
    var URLJobSeekerEmployerDetail = serverURL + "user-masters/employer-application-by-id/"

    var URLEmployerCandidateList = serverURL + "user-masters/registred-jobseeker-list"
    var URLEmployerMySchedule = serverURL + "schedule-interviews/my-schedule-list"
    var URLEmployerScheduleInterview = serverURL + "schedule-interviews/request-interview-request/"
    var URLEmployerCancelInterview = serverURL + "schedule-interviews/cancel-interview-schedule/"
    var URLEmployerOnHoldInterview = serverURL + "schedule-interviews/onhold-interview-schedule/"
    var URLEmployerPostedJobForShortlist = serverURL + "job-posts/logged-job-post-for-shortlist"
    var URLEmployerShortlistListCandidate =
        serverURL + "user-job-applications/mark-as-shortlist/"
    var URLEmployerPostedJobResponses = serverURL + "job-posts/list-of-job-response"
    var URLEmployerJobDetails = serverURL + "job-posts/get-job-post-by-id/"
    var URLEmployerCloseJob = serverURL + "job-posts/close-job/"

    var URLEmployerJobResponseCandidateList =
        serverURL + "user-job-applications/posted-job-applied-list"
    var URLEmployerJobResponseCandidateShortList =
        serverURL + "user-job-applications/shortlisted-candidate/"
    var URLEmployerJobResponseCandidateSelect =
        serverURL + "user-job-applications/select-candidate/"
    var URLEmployerJobResponseCandidateInterviewRequest =
        serverURL + "schedule-interviews"
    var URLEmployerJobResponseCandidateReject =
        serverURL + "user-job-applications/reject-candidate/"

    var URLGETSectorFunctionalAreaBySector = serverURL + "sector-functional-areas/get-functional-area-by-sector-id/"
    /**
     * The trailing question mark means query pairs such as key=value are appended directly, with
     * no separator to add.
     */
    var URLGetDistrictList = serverURL + "districts?"

    var URLGetEducationMaster = serverURL + "education-master"
    var URLGETEducationSpecialization = serverURL + "specialization-master"
    var URLGetTalukasByDistrict = serverURL + "talukas/get-talukas"
    var URLGetEmployerDashboardTotalCount = serverURL + "dashboard-job-posts/jobpost-dashboard-count"
    var URLGetJobseekerDashboardTotalCount = serverURL + "job-post-status-dashboards/Jobseeker-Dashboard-Count"

    var URLGETEducationByEducationLevel = serverURL + "user-education-masters/get-education-area-by-level-id-list/"
    var URLGETSpecializationFromEducation = serverURL + "specialization-masters/get-specializations-by-education-list/"
    var URLPostLanguageToServer = serverURL + "userknown-languages"
    var URLEducationLevelMasterUpdate = serverURL + "user-education-masters/update/"
    var URLEducationLevelMaster = serverURL + "user-education-masters"
    var URLGetEducationMasterFromEducationLevelID = serverURL + "user-education-masters/GetUserEducationMasterByEduLevelId/"
    var URLGetEducationSpecializationFromEducationMaster = serverURL + "specialization-masters/get-specializations"
    var URLUpdateUserEducationDetails = serverURL + "user-education-details"
    var URLUpdateUserOtherEducationDetails = serverURL + "user-other-education-details"
    var URLUpdateUserEmploymentMaster = serverURL + "user-employment-masters"
    var URLUpdateUserMiscellaneous = serverURL + "user-miscellaneous/update/"
    var URLGetDistrictFromStateID = serverURL + "districts/get-districts?"
    /**
     * This has the same value as URLUserJobPreferencePost.
     */
    var URLCreateUserJobPreference = serverURL + "user-job-preferences/create"
    var URLUpdateUserCommunication= serverURL + "user-communications/update/"
    var URLUserMiscellaneous= serverURL + "user-miscellaneous"
    var URLUserDisabilityPosts= serverURL + "user-disability"
    var URLUserDisabilityUpdate= serverURL + "user-disability/update/"
    var URLUserJobPreferencePost= serverURL + "user-job-preferences/create"
    var URLUserJobPreferenceUpdate= serverURL + "user-job-preferences/update/"
    /**
     * This has the same value as urlGetJobFairList.
     */
    var URLJobFairList= serverURL + "job-fairs/jobfair-list"
    var URLJobFairUserMarkAttendance= serverURL + "job-fair-attands/job-fair-by-AppNo"
    var URLGetEmployerListInJobFairDetail= serverURL + "job-fairs/employer-list-by-jobfair"
    var URLGetEmployerJobLinkListForJobFair= serverURL + "job-fairs/employer-joblist-by-jobseekerjobfair"
    var URLGetEmployerJobListToLink= serverURL + "job-fairs/list-of-job-link-for-job-fair"
    var URLToLinkJobToJobFair= serverURL + "job-fair-posts"
    var URLGetEmployerJobFairListWithJob= serverURL + "job-fairs/employer-jobseeker-list-by-jobfair"
    var URLJobSeekerApplicationForJobFair= serverURL + "user-job-applications/job-fair-apply"

    var urlAPIForgetPassword = serverURL+"authentication/forgot-password"
    var urlAPIForgetPasswordOTPVerify = serverURL+"authentication/reset-with-otp"
    var urlAPIResetPassword = serverURL+"authentication/reset-password"

    /**
     * Like the district lookups, this ends in a question mark, so the taluka's query parameters
     * are appended straight after it.
     */
    var urlGetVillageFromTaluka = serverURL+"village-masterss/get-villages-by-id?"
    var urlGetJobFairList =  serverURL+"job-fairs/jobfair-list"

    /**
     * Here the query is complete: first page, up to 1000 rows, sorted by Id descending,
     * isjobfair=3 and every other filter blank. Nothing needs appending, but changing any filter
     * means editing this string.
     */
    var urlGetProfileJobFairDetails =  serverURL+"user-job-applications/job-applied-list?page=1&pageSize=1000&sort=Id&sortDir=Desc&title=&district=&statuse=&fromDate=&toDate=&isjobfair=3&keyword=&s=&d="
    /**
     * This uses the same fixed paging and sort as the line above, with isReturn85ER1, retururl and
     * id set to 0 and every other filter left blank.
     */
    var urlJobSeekerServiceRequest =  serverURL+"service-requests/service-request-list?page=1&pageSize=1000&sort=Id&sortDir=Desc&refNo=&createdFrom=&createdTo=&isActive=&status=&isReturn85ER1=0&userMasterId=&retururl=0&id=0&employerId="
    /**
     * This uses the same fixed paging and sort, with retururl and id at 0 and the remaining
     * filters blank.
     */
    var URLJobSeekerGrievanceList =  serverURL+"grievances/grievance-list?page=1&pageSize=1000&sort=Id&sortDir=Desc&refNo=&isActive=&status=&userMasterId=&retururl=0&id=0&employerId="
    /**
     * This ends in a question mark, so the post and new-date parameters are appended after it.
     */
    var URLJobPostChangeExpirationDate =  serverURL+"job-posts/change-expiration-date?"

    /**
     * Paging and sorting values are kept as strings, so they can be concatenated into query text
     * as they are. The page count starts at 1, matching the fixed queries above.
     */
    var page = "1"

    var filterDesc = "Desc"
    var IDFilter = "Id"
    /**
     * This and the next entry hold field or parameter names, not values.
     */
    var UserMasterId =  "UserMasterId"
    var ApplicationUserID = "applicationUserId"
    /**
     * The job search uses pages of 500, while InitPageSize below uses 10. Both are strings, so a
     * caller passing them as numbers must convert them.
     */
    var PageSizeForSearchJobList = "500"

    var InitPageSize = "10"

}
