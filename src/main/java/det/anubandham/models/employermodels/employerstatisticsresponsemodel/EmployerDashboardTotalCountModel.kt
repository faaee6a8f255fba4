/*
 * Pairs a dashboard totals response with its integer status code.
 */
package det.anubandham.models.employermodels.employerstatisticsresponsemodel

data class EmployerDashboardTotalCountModel(val response: EmployerDashboardTotalCountResponse, val statusCode: Int)
