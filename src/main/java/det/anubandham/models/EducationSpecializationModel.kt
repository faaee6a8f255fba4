/*
 * Holds a specialization name, its id and an educationLevelID; both ids accept null at
 * construction, but the name does not.
 */
package det.anubandham.models

class EducationSpecializationModel {
    var educationSpecializationID:Int?=null
    var educationSpecializationName:String?=null
    /**
     * Has the same name and Int? type as the id field in EducationLevelModel.
     */
    var educationLevelID:Int?=null


    constructor(educationSpecializationID: Int?, educationSpecializationName: String, educationLevelID: Int?) {
        this.educationSpecializationID = educationSpecializationID
        this.educationSpecializationName = educationSpecializationName
        this.educationLevelID = educationLevelID
    }


}
