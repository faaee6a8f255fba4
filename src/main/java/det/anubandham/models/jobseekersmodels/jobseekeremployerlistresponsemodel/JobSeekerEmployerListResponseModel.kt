/*
 * Carries one page of employer entries together with its page number, page size and total row
 * count.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel

data class JobSeekerEmployerListResponseModel(
    val fromQuery: Any, 
    val items: List<JobSeekerEmployerListItem>, 
    val pageNumber: Int, 
    val pageSize: Int, 
    val totalRows: Int
)
