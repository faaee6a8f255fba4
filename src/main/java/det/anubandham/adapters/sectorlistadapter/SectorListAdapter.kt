/*
 * Does the same for AppObjectTypeModel items: each row, built from the item_location_list layout,
 * is a checkbox labelled with the item's name and checked from isSelected. A tap writes the new
 * state onto the list item, so the holder of locationList can collect the selected entries from
 * it.
 */
package det.anubandham.adapters.sectorlistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel

class SectorListAdapter(
    val locationList: ArrayList<AppObjectTypeModel>
) :
    RecyclerView.Adapter<SectorListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + locationList[position].name)
        val model = locationList[position]
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).text = model.name
        // Reset on every bind, or a recycled checkbox would show the prior item's state.
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).isChecked =
            model.isSelected
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).setOnClickListener {
            val checkedStatus = (it as CheckBox).isChecked
            model.isSelected = checkedStatus
            locationList[position] = model
            // Runs onBindViewHolder again for this position so the row reflects the updated
            // isSelected.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_location_list, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int = locationList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
