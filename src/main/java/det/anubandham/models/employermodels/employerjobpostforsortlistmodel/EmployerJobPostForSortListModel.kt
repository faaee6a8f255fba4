/*
 * Wraps a list of EmployerJobPostForSortListItem entries with an integer status code.
 */
package det.anubandham.models.employermodels.employerjobpostforsortlistmodel

data class EmployerJobPostForSortListModel(
    val response: List<EmployerJobPostForSortListItem>,
    val statusCode: Int
)
