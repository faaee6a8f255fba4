/*
 * Holds one page of job-fair listed jobs: paging counters, that page's items and a query string.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistjobrequestresponsemodel

data class JobSeekerJobFairEmployerListedJobResponseModel(
    val pageNumber: Int,
    val totalRows: Int,
    val pageSize: Int,
    val items: List<JobSeekerJobFairEmployerListedJobResponseItemModel>,
    val fromQuery: String
)
