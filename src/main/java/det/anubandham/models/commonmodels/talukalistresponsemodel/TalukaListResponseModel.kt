/*
 * Wraps a list of taluka items together with a numeric status code.
 */
package det.anubandham.models.commonmodels.talukalistresponsemodel

data class TalukaListResponseModel(
    val response: List<TalukaListResposneItem>,
    val statusCode: Int
)
