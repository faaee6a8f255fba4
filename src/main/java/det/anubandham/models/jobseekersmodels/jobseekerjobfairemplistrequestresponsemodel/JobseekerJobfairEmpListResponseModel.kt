/*
 * Holds one page of job-fair employer entries, with paging counters and a query string.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel

data class JobseekerJobfairEmpListResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<JobseekerJobfairEmpListResponseItemModel>,
    val fromQuery: String
)
