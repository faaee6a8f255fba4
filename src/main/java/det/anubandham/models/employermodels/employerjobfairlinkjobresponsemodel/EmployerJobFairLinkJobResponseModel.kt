/*
 * Describes one page of linked jobs: page number, page size, total row count, the items on the
 * page, and a query string.
 */
package det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel

data class EmployerJobFairLinkJobResponseModel (
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<EmployerJobFairLinkJobItemModel>,
    val fromQuery: String
)
