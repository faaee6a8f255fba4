/*
 * Holds one job seeker's profile as a mutable bag of properties with no behaviour of its own, so
 * other code fills it and reads it field by field. Each scalar field is nullable, but the defaults
 * differ by group: identity and address fields start null, two category IDs start at 0, most later
 * text fields start empty, and the flags start true or false. The five preference collections
 * start as empty lists of raw JSON objects.
 */
package det.anubandham.models

import org.json.JSONObject

/**
 * A plain class rather than a data class, so two instances are equal only if they are the same
 * object, and there is no generated copy or field-listing toString.
 */
class JobSeekerProfileRegisterModel
{

    // These fields start null, so readers must treat null as "not yet set".
    var userJobSeekerProfileRegisteredAddress1: String? = null
    var userJobSeekerProfileRegisteredAddress2: String? = null
    var userJobSeekerProfileRegisteredAddress3: String? = null
    var userJobSeekerProfileRegisteredAreEconomicallyWeaker: Boolean? = null
    var userJobSeekerProfileRegisteredCastCategoryName: String? = null
    var userJobSeekerProfileRegisteredCity: String? = null
    // Each ID and its matching name are stored separately, and nothing here keeps the two in step.
    var userJobSeekerProfileRegisteredCityID: Int? = null
    var userJobSeekerProfileRegisteredDistrictId: Int? = null
    var userJobSeekerProfileRegisteredDob: String? = null
    var userJobSeekerProfileRegisteredEmailID: String? = null
    var userJobSeekerProfileRegisteredEmploymentStatusID: Int? = null
    var userJobSeekerProfileRegisteredEmploymentStatusName: String? = null
    var userJobSeekerProfileRegisteredFirstName: String? = null
    var userJobSeekerProfileRegisteredGenderID: Int? = null
    var userJobSeekerProfileRegisteredGenderName: String? = null
    var userJobSeekerProfileRegisteredLastName: String? = null
    var userJobSeekerProfileRegisteredMiddleName: String? = null
    var userJobSeekerProfileRegisteredMinorityName: String? = null
    var userJobSeekerProfileRegisteredMobileNumber: String? = null
    var userJobSeekerProfileRegisteredPincode: Int? = null
    var userJobSeekerProfileRegisteredProfilePhotoID: Int? = null
    var userJobSeekerProfileRegisteredStateID: Int? = null
    var userJobSeekerProfileRegisteredTalukaID: Int? = null
    var userJobSeekerProfileRegisteredUIDNumber: String? = null
    var userJobSeekerProfileRegisteredUIDTypeID: Int? = null
    var userJobSeekerProfileRegisteredUIDTypeName: String? = null
    var userJobSeekerProfileRegisteredUIPhotoID: Int? = null
    // Unlike the other IDs, these two start at 0 rather than null, so they stay non-null until
    // something assigns null.
    var userJobSeekerProfileRegisteredMinorityID: Int? = 0
    var userJobSeekerProfileRegisteredCastCategoryID: Int? = 0
    // From here on, text fields default to an empty string rather than null.
    var userJobSeekerProfileRegisteredAdditionalDisabilityTypeId: String? = ""
    var userJobSeekerProfileRegisteredCertificateIssuedBy: String? = ""
    var userJobSeekerProfileRegisteredCertificateNumber: String? = ""
    var userJobSeekerProfileRegisteredCertificateIssuedDate: String? = ""
    var userJobSeekerProfileRegisteredDisabilityTypeId: String? = ""
    var userJobSeekerProfileRegisteredHeight: String? = ""
    // Only this flag and the terms flag default to true; the other flags start false.
    var userJobSeekerProfileRegisteredisCertificate: Boolean? = true
    var userJobSeekerProfileRegisteredisDisability: Boolean? = false
    var userJobSeekerProfileRegisteredLevelMastersId: String? = ""
    var userJobSeekerProfileRegisteredPercentageMasterId: String? = ""
    var userJobSeekerProfileRegisteredWeight: String? = ""
    // This holds a number as text, with "0" as its default.
    var userJobSeekerProfileRegisteredavailableToJoin: String? = "0"
    var userJobSeekerProfileRegistereddesiredToRelocate: Boolean? = false
    var userJobSeekerProfileRegisteredexpectedSalary: String? = ""
    var userJobSeekerProfileRegisteredisCurrentlySeekingJob: Boolean? = false
    var userJobSeekerProfileRegisteredisTermsandCondi: Boolean? = true
    var userJobSeekerProfileRegisteredJobNatureID: String? = ""
    var userJobSeekerProfileRegisteredlookingforDeskJob: Boolean? = false
    var userJobSeekerProfileRegisteredtravellingJob: Boolean? = false

    // Each list is passed around by reference, so a caller holding one can change the model's
    // contents, and the var lets the whole list be replaced.
    var userJobSeekerProfileUserPreferredEducation: ArrayList<JSONObject> = ArrayList()
    var userJobSeekerProfileUserPreferredFunctionalAreas: ArrayList<JSONObject> = ArrayList()
    var userJobSeekerProfileUserPreferredKeySkills: ArrayList<JSONObject> = ArrayList()
    var userJobSeekerProfileUserPreferredLocations: ArrayList<JSONObject> = ArrayList()
    var userJobSeekerProfileUserPreferredSectors: ArrayList<JSONObject> = ArrayList()



}
