/*
 * One page of interview items, with the same paging fields as the applied-jobs page model.
 */
package det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel

data class JobSeekerMyInterviewResponseModel(
    val fromQuery: Any,
    val items: List<MyInterviewItem>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalRows: Int
)
