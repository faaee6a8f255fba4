/*
 * Shows the chosen preferred districts as removable rows, each inflated from
 * item_location_sector_keyskills with the district name and a remove icon. The adapter only
 * displays items and reports taps: a remove tap goes to the PreferedLocationAdepterOnClick given
 * at construction. The owner must change mylanguageList and notify the adapter itself.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedlocationadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.commonmodels.districtlistmodel.DistrictListItem
import kotlinx.android.synthetic.main.item_location_sector_keyskills.view.*

class JobSeekerProfileBuildPreferedLocationAdapter(
    val mylanguageList : ArrayList<DistrictListItem>,
    val clickListener: PreferedLocationAdepterOnClick
): RecyclerView.Adapter<JobSeekerProfileBuildPreferedLocationAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_location_sector_keyskills, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mylanguageList[position]
        holder.itemView.tv_step7_item_jobpreference_content.text = currentItem.name
        // The click lambda captures the position from bind time, so the listener gets the index
        // this row had when it was last bound.
        holder.itemView.img_step7_item_jobpreference_content_remove.setOnClickListener {
            clickListener.onPreferedLocationRemoveClick(currentItem,position)
        }
    }

    override fun getItemCount(): Int {
        return mylanguageList.size
    }
}
