/*
 * Pairs a status code with a non-null list of EducationMasterResponseItem entries.
 */
package det.anubandham.models.commonmodels.educationmastermodel

data class EducationMasterResponseModel(
    val response: List<EducationMasterResponseItem>,
    val statusCode: Int
)
