/*
 * Holds one page of candidate items, with page number, size and total row count.
 */
package det.anubandham.models.employermodels.employerjobresponsecandidatelistmodel

data class EmployerJobResponseCandidateListModel(
    val fromQuery: Any,
    val items: List<EmployerJobResponseCandidateListItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
