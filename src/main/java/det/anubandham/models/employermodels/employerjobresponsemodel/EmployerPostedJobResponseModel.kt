/*
 * Wraps one page of posted-job items with its page number, page size and row total.
 */
package det.anubandham.models.employermodels.employerjobresponsemodel

data class EmployerPostedJobResponseModel(
    val fromQuery: Any,
    val items: List<EmployerPostedJobResponseItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
