/*
 * Shows AppObjectTypeModel entries as removable rows, using the location adapter's item layout of
 * name text plus a remove icon. Remove taps go to PreferedSectorAdepterOnClick with the item, its
 * bound position and the isCameFromSector flag fixed at construction. The adapter never edits
 * mysectorList; the listener's owner must update it and notify the adapter.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerprofilebuildpreferedsectoradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.commonmodels.appobjecttypesubmodel.AppObjectTypeModel
import kotlinx.android.synthetic.main.item_location_sector_keyskills.view.*

class JobSeekerProfilebuildPreferedSectorAdapter(
    val mysectorList: ArrayList<AppObjectTypeModel>,
    val clickListener: PreferedSectorAdepterOnClick,
    val isCameFromSector: Boolean
) : RecyclerView.Adapter<JobSeekerProfilebuildPreferedSectorAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_location_sector_keyskills, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mysectorList[position]
        holder.itemView.tv_step7_item_jobpreference_content.text = currentItem.name
        // The flag is the same for every row of one adapter, so a listener shared by several
        // adapters can tell which one a tap came from.
        holder.itemView.img_step7_item_jobpreference_content_remove.setOnClickListener {
            clickListener.onPreferedSectorRemoveClick(currentItem, position, isCameFromSector)
        }
    }

    override fun getItemCount(): Int {
        return mysectorList.size
    }
}
