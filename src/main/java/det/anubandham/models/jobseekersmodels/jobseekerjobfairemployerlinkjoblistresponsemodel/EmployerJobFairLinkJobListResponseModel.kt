/*
 * Describes one page of job-fair job listings: its paging numbers, its items, and a fromQuery
 * string carried alongside.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemployerlinkjoblistresponsemodel

data class EmployerJobFairLinkJobListResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<EmployerJobFairLinkJobListItemModel>,
    val fromQuery: String
)
