/*
 * Wraps a list of education master Response items with an integer status code.
 */
package det.anubandham.models.jobseekersmodels.educationmaster

data class EducationMasterResponse(
    var response: List<Response>,
    var statusCode: Int
)
