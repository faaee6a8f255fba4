/*
 * Pairs a level name with an id; unlike the name, the id may be null at construction.
 */
package det.anubandham.models

class EducationLevelModel {
    var educationLevelID: Int?=null
    var educationLevelName:String?=null

    constructor(educationLevelID: Int?, educationLevelName: String) {
        this.educationLevelID = educationLevelID
        this.educationLevelName = educationLevelName
    }


}
