/*
 * Displays key skills as one-line RecyclerView rows, one per KeySkillModel in the given ArrayList,
 * using item_profile_expdetails_keyskill.
 */
package det.anubandham.adapters.commonadapter.profileexpdetailsskilladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.KeySkillModel

import java.util.ArrayList

class ProfileExpDetailsKeyskillAdapter (val profileExpDetailsKeyskillList: ArrayList<KeySkillModel>)  : RecyclerView.Adapter<ProfileExpDetailsKeyskillAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_expdetails_keyskill, parent, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Writes each bound skill name to standard output, so it runs on every bind, including
        // rebinds while scrolling.
        println("printed in cell::::" + profileExpDetailsKeyskillList[position].keySkillName)
        var model = profileExpDetailsKeyskillList[position]
        // The name goes through a string template, so a null name would appear as the text null.
        holder.itemView.findViewById<TextView>(R.id.tv_profile_expdetails_keyskill).text = "${model.keySkillName}"

    }


    /**
     * The count follows the list's current size, so items added later show only after the adapter
     * is notified.
     */
    override fun getItemCount(): Int {
        return profileExpDetailsKeyskillList.size
    }
}
