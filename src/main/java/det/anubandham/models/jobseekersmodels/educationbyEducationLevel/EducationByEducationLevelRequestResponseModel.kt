/*
 * Holds a list of education entries with an integer status code.
 */
package det.anubandham.models.jobseekersmodels.educationbyEducationLevel

data class EducationByEducationLevelRequestResponseModel(
    var response: List<EducationResponseModel>,
    var statusCode: Int
)
