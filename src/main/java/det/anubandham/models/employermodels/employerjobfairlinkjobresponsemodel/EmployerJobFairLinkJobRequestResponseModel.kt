/*
 * Pairs a status code with the page of linked jobs returned.
 */
package det.anubandham.models.employermodels.employerjobfairlinkjobresponsemodel

data class EmployerJobFairLinkJobRequestResponseModel (
    val statusCode: Int,
    val response: EmployerJobFairLinkJobResponseModel
)
