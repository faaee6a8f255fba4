/*
 * Callback that DashboardTopMenuAdapter invokes with the tapped top-menu item.
 */
package det.anubandham.adapters.commonadapter.dashboardtopmenuadapter

import det.anubandham.models.HomePageMenuModel

interface DashboardTopMenuAdepterOnClick {
    fun onOtherMenuClick(item: HomePageMenuModel)
}
