package det.anubandham.models

/**
 * Each filter is kept as a separate ID and name pair; the two are independent vars, so setting one
 * never updates the other.
 */
class SearchJobTempModel {
    var sectorID : Int? = null      // Sector
    var sectorName : String? = null      // Sector
    var functionalAreaID : Int? = null      // Functional Area
    var functionalAreaName : String? = null      // Functional Area
    var natureOfJobID : Int? = null      // Nature Of Job
    var natureOfJobName : String? = null      // Nature Of Job
    var keySkillID : Int? = null      // Key Skill
    var keySkillName : String? = null // Key Skill
    var districtID : Int? = null      // District
    var districtName : String? = null      // District
    var educationID : Int? = null      // Education
    var educationName : String? = null      // Education
    var educationLevelID : Int? = null      // Grade Level
    var educationLevelName : String? = null      // Grade Level
    var specializationID : Int? = null      // Specialization
    var specializationName : String? = null      // Specialization
}
