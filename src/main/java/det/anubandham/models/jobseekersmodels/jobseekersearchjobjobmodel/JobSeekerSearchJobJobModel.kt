/*
 * Holds one page of job search items with page number, page size and total row count.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class JobSeekerSearchJobJobModel(
    val fromQuery: Any,
    val items: List<Item>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
