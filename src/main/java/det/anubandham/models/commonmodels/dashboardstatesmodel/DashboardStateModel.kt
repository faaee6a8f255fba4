/*
 * Holds one dashboard total: an id, a label, a value kept as a String and an Int background
 * resource, all set through the single constructor.
 */
package det.anubandham.models.commonmodels.dashboardstatesmodel

class DashboardStateModel {
    /**
     * The fields are nullable vars, but the only constructor takes non-null arguments, so they
     * stay non-null unless reassigned later.
     */
    var dashboardTotalID: Int? = null
    var dashboardTotalName: String? = null
    var dashboardTotalValue: String? = null
    var dashboardTotalBGResource: Int? = null

    constructor(
        dashboardTotalID: Int,
        dashboardTotalName: String,
        dashboardTotalValue: String,
        dashboardTotalBGResource: Int
    ) {
        this.dashboardTotalID = dashboardTotalID
        this.dashboardTotalName = dashboardTotalName
        this.dashboardTotalValue = dashboardTotalValue
        this.dashboardTotalBGResource = dashboardTotalBGResource
    }

}
