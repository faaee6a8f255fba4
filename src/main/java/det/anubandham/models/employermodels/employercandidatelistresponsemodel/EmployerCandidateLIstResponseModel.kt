/*
 * Holds one page of candidate items plus paging numbers and total row count.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

data class EmployerCandidateLIstResponseModel(
    val fromQuery: Any,
    val items: List<EmployerCandidateListItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
