/*
 * Immutable holder for one list of job fair items, with page number, page size and total row count
 * fields.
 */
package det.anubandham.models.DistrictHORO.jobfairlistresponsemodel

data class JobFairListResponseModel(
    val fromQuery: Any,
    val items: List<JobFairListResponseItemModel>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
