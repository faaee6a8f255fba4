/*
 * Shows dashboard statistics as a RecyclerView carousel, each card giving a value, a title and an
 * optional background. The tapped card's model goes to the DashboardStatesticAdapterClick passed
 * in at construction. The RecyclerView inflates cards in onCreateViewHolder and fills them in
 * onBindViewHolder, which also sets the tap handler.
 */
package det.anubandham.adapters.commonadapter.dashboardstatesticcarouseladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.commonmodels.dashboardstatesmodel.DashboardStateModel

class DashboardStatesticAdapter(
    val dashboardStatesticList: ArrayList<DashboardStateModel>,
    val clickListener: DashboardStatesticAdapterClick
) :
    RecyclerView.Adapter<DashboardStatesticAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        val statestic_data = dashboardStatesticList.get(p1)
        p0.itemView.findViewById<TextView>(R.id.tv_statestic_value).text =
            statestic_data.dashboardTotalValue.toString()
        p0.itemView.findViewById<TextView>(R.id.tv_statestic_title).text =
            statestic_data.dashboardTotalName.toString()
        /**
         * A null background resource skips this call, so a recycled card keeps whatever background
         * its earlier item set.
         */
        statestic_data.dashboardTotalBGResource?.let {
            p0.itemView.findViewById<LinearLayout>(R.id.llayout_dashboard_statestic)
                .setBackgroundResource(it)
        }
        /**
         * Each bind replaces the listener, so a tap always reports the item now shown in that
         * card.
         */
        p0.itemView.setOnClickListener {
            clickListener.OnItemDashbaordStatesticClick(statestic_data)
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val v = LayoutInflater.from(p0.context)
            .inflate(R.layout.item_carousel_statestic, p0, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dashboardStatesticList.size
    }
}
