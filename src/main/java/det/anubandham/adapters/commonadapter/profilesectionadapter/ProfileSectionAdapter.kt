/*
 * Lists profile section names as tappable RecyclerView rows. A tap hands the row's
 * ProfileSectionsModel to the clickListener the caller supplied, which decides what happens next.
 */
package det.anubandham.adapters.commonadapter.profilesectionadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.ProfileSectionsModel

import java.util.ArrayList

class ProfileSectionAdapter (val profilePageList: ArrayList<ProfileSectionsModel>,val clickListener: (ProfileSectionsModel) -> Unit)  : RecyclerView.Adapter<ProfileSectionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_section, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Logs the section name to standard output on every bind.
        println("printed in cell::::" + profilePageList[position].section_name)
        holder.itemView.findViewById<TextView>(R.id.tv_profile_section).text = "${profilePageList[position].section_name}"

        // The listener is replaced on each bind and captures the item bound at this position, so a
        // recycled row reports its current section, not the one it first showed.
        val item = profilePageList[position]
        holder.itemView?.setOnClickListener { clickListener(item) }
    }


    override fun getItemCount(): Int {
        return profilePageList.size
    }
}
