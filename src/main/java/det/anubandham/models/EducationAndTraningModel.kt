/*
 * Holds one education entry as twelve mutable nullable fields, all filled by the single
 * constructor from non-null arguments.
 */
package det.anubandham.models

class EducationAndTraningModel {
    var educationID: Int?=null
    var educationlevel:String?=null
    var education:String?=null
    var educationspecialization:String?=null
    var educationBoardUniversityName:String?=null
    var educationInstituteName:String?=null
    /**
     * Entry and pass year-month values are plain strings, so no date format is checked here.
     */
    var educationEntryYearAndMonth:String?=null
    var educationPassYearAndMonth:String?=null
    var educationMedium:String?=null
    var educationCourseNature:String?=null
    /**
     * Says whether the value below is a percentage or a percentile; the two fields are set
     * separately and never checked against each other.
     */
    var educationCoursePercentageOrPercentileType:String?=null
    /**
     * The score is kept as a string, so it may hold any text and needs parsing before any numeric
     * use.
     */
    var educationCoursePersentageValue:String?=null

    constructor(educationID: Int,
                 educationlevel:String,
                 education:String,
                 educationspecialization:String,
                 educationBoardUniversityName:String,
                 educationInstituteName:String,
                 educationEntryYearAndMonth:String,
                 educationPassYearAndMonth:String,
                 educationMedium:String,
                 educationCourseNature:String,
                 educationCoursePercentageOrPercentileType:String,
                 educationCoursePersentageValue: String) {
        // Each argument is assigned to its field in declaration order; a new field needs both a
        // parameter and an assignment here.
        this.educationID = educationID
        this.educationlevel = educationlevel
        this.education = education
        this.educationspecialization = educationspecialization
        this.educationBoardUniversityName = educationBoardUniversityName
        this.educationInstituteName = educationInstituteName
        this.educationEntryYearAndMonth = educationEntryYearAndMonth
        this.educationPassYearAndMonth = educationPassYearAndMonth
        this.educationMedium = educationMedium
        this.educationCourseNature = educationCourseNature
        this.educationCoursePercentageOrPercentileType = educationCoursePercentageOrPercentileType
        this.educationCoursePersentageValue = educationCoursePersentageValue
    }


}
