/*
 * Wraps one page of schedule items with its page number, page size and total row count.
 */
package det.anubandham.models.employermodels.employermyscheduleresponsemodel

data class EmployerMyScheduleResponseModel(
    val fromQuery: Any,
    val items: List<EmployerMyScheduleResponseItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
