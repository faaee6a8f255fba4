/*
 * Shows a jobseeker's languages in a RecyclerView, one item_language_list row per
 * JobseekerLanguageModel, with the language name and a label built from its read, write and speak
 * flags. Each bind reads straight from the list given at construction. getMylanguageList hands out
 * that same list, so callers who change it must notify the adapter before rows redraw.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerlanguagelistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R
import det.anubandham.models.jobseekersmodels.jobseekerlanguagemodel.JobseekerLanguageModel

class JobSeekerLanguageListAdapter(
    private val mylanguageList: ArrayList<JobseekerLanguageModel>
) : RecyclerView.Adapter<JobSeekerLanguageListAdapter.ViewHolder>() {
    /**
     * Keeps no view references, so onBindViewHolder looks up both TextViews with findViewById on
     * every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Taken by position, so the position must be within the list RecyclerView was last told
        // about.
        val jobseekerExpModel = mylanguageList[position]

        holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_step1_language_item_name)
            .text = jobseekerExpModel.languageName
        // Each flag is compared with == true, so a null flag counts as false. The eight flag
        // combinations each map to one label listing the true abilities in Read, Write, Speak
        // order. For example, read true, write null and speak true fails the first two tests and
        // gives "Read, Speak". All false or null gives an empty label.
        holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_step1_language_item_prefecency)
            .text =
            if (jobseekerExpModel.languageCanRead==true&&jobseekerExpModel.languageCanWrite==true&&jobseekerExpModel.languageCanSpeak==true){
                "Read, Write, Speak"
            }else if (jobseekerExpModel.languageCanRead==true&&jobseekerExpModel.languageCanWrite==true){
                "Read, Write"
            }else if (jobseekerExpModel.languageCanRead==true&&jobseekerExpModel.languageCanSpeak==true){
                "Read, Speak"
            }else if (jobseekerExpModel.languageCanRead==true){
                "Read"
            }else  if (jobseekerExpModel.languageCanWrite==true&&jobseekerExpModel.languageCanSpeak==true){
                "Write, Speak"
            }else  if (jobseekerExpModel.languageCanWrite==true){
                "Write"
            }else  if (jobseekerExpModel.languageCanSpeak==true){
                "Speak"
            }else{
                ""
            }
    }

    override fun getItemCount(): Int {
        return mylanguageList.size
    }

    /**
     * Returns the adapter's own list object, not a copy, so edits made through it change what
     * later binds show.
     */
    fun getMylanguageList():ArrayList<JobseekerLanguageModel>{
        return mylanguageList
    }
}
