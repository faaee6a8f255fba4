/*
 * One page of applied-job items with its page number, page size and total row count.
 */
package det.anubandham.models.jobseekersmodels.jobseekermyappliedjobsmodel

data class JobSeekerMyAppliedJobsModel(
    val fromQuery: Any,
    val items: List<MyAppliedJobItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
