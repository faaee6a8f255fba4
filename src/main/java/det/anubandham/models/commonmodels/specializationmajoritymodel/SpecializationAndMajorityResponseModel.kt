/*
 * Wraps a list of items together with a numeric status code.
 */
package det.anubandham.models.commonmodels.specializationmajoritymodel

data class SpecializationAndMajorityResponseModel(
    val response: List<SpecializationAndMajorityResponseItem>,
    val statusCode: Int
)
