/*
 * Inflates one explore-categories row per CategoriesModel in the list given at construction.
 * Binding only prints the category name to standard output and fills no views. Each row therefore
 * shows its layout exactly as inflated.
 */
package det.anubandham.adapters.commonadapter.dashboardexplorecategoriesadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.CategoriesModel

class Dashboardexplorecategoriesadapter(val homepagecategoriesList: ArrayList<CategoriesModel>) :
    RecyclerView.Adapter<Dashboardexplorecategoriesadapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_explore_categories, parent, false)
        return ViewHolder(view)
    }

    /**
     * No view content is set here, so a recycled holder keeps whatever its layout already shows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + homepagecategoriesList.get(position).categories_name.toString())
    }

    override fun getItemCount(): Int {
         return homepagecategoriesList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
