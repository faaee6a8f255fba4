/*
 * Shows the dashboard's top menu as a RecyclerView of icon-and-label items, and forwards a tapped
 * item's HomePageMenuModel to the DashboardTopMenuAdepterOnClick passed in. Rows are inflated in
 * onCreateViewHolder. onBindViewHolder writes the label, sets the icon when one is given and
 * attaches the tap handler.
 */
package det.anubandham.adapters.commonadapter.dashboardtopmenuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.HomePageMenuModel

class DashboardTopMenuAdapter(
    val homepageTopMenuList: ArrayList<HomePageMenuModel>,
    val clickListener: DashboardTopMenuAdepterOnClick
) :
    RecyclerView.Adapter<DashboardTopMenuAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        p0.itemView.findViewById<TextView>(R.id.tv_home_top_menu).text =
            homepageTopMenuList[p1].menu_name.toString()

        /**
         * With no image the call is skipped, so a recycled row keeps the icon of its earlier item.
         */
        homepageTopMenuList[p1].image?.let {
            p0.itemView.findViewById<ImageView>(R.id.img_home_menu).setImageResource(
                it
            )
        }

        val other_menu = homepageTopMenuList.get(p1)

        p0.itemView?.apply {
            // This is set anew on every bind, so the tap reports this position's item.
            setOnClickListener {
                clickListener.onOtherMenuClick(other_menu)
            }
        }

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val v = LayoutInflater.from(p0.context).inflate(R.layout.item_home_top_menu, p0, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return homepageTopMenuList.size
    }
}
