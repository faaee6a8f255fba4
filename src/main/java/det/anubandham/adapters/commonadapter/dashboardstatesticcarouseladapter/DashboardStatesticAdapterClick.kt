/*
 * Callback that DashboardStatesticAdapter invokes with the model of a tapped statistic card.
 */
package det.anubandham.adapters.commonadapter.dashboardstatesticcarouseladapter

import det.anubandham.models.commonmodels.dashboardstatesmodel.DashboardStateModel

interface DashboardStatesticAdapterClick {
    fun OnItemDashbaordStatesticClick(item: DashboardStateModel)
}
