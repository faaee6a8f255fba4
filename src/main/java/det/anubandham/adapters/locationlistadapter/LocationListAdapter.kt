/*
 * Shows each DistrictListItem of the passed-in list as a checkbox row labelled with its name and
 * checked from locationIsSelected. A tap copies the checkbox state onto that same list item and
 * rebinds the row, so whoever holds locationList can read the user's picks from it afterwards.
 */
package det.anubandham.adapters.locationlistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import det.anubandham.R
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem

class LocationListAdapter(
    val locationList: ArrayList<DistrictListItem>
) :
    RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println("printed in cell::::" + locationList[position].name)
        val model = locationList[position]
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).text = model.name
        // Set on every bind because rows are recycled; without it a reused row would keep the
        // previous item's check mark.
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).isChecked =
            model.locationIsSelected
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_item_location_list).setOnClickListener {
            val checkedStatus = (it as CheckBox).isChecked
            model.locationIsSelected = checkedStatus
            locationList[position] = model
            // Rebinding redraws the row from the stored flag, keeping checkbox and model in step.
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
