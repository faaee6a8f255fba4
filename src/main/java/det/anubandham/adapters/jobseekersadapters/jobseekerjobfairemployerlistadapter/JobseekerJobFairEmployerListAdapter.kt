/*
 * Shows a RecyclerView list of job fair employers, where tapping an employer row inserts or
 * removes rows for that employer's job fair posts directly below it. Both kinds of row live in the
 * one mutable rowModels list. Each row's type field (1 for an employer, 2 for a post) drives
 * getItemViewType, onCreateViewHolder and onBindViewHolder. A click on an employer row flips its
 * isExpanded flag and calls expand or collapse, which edit rowModels in place and then refresh the
 * whole list. The actionLock field is set before either call and cleared at the end of each.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekerjobfairemployerlistadapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.models.JobseekerEmployerJobFairPositionRowModel

/**
 * The list must hold each employer row followed only by its own post rows, because collapse
 * removes every row after an employer until it reaches the next type-1 row.
 */
class JobseekerJobFairEmployerListAdapter(
    val context: Context,
    var rowModels: MutableList<JobseekerEmployerJobFairPositionRowModel>,
    val clickListener: JobseekerJobFairEmployerListOnClick,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to true when an employer row is tapped and back to false at the end of expand or
     * collapse; while it is true, taps on employer rows are ignored.
     */
    private var actionLock = false

    /**
     * The row's type doubles as the view type, so a type-2 row gets a position view holder from
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        rowModels[position].type


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 2 gets the employer layout, though onBindViewHolder fills in only
        // types 1 and 2.
        return when(viewType){
            1 -> JobseekerEmployerJobFairEmployerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_jobseeker_jobfair_employer_list, parent , false))
            2 -> JobSeekerEmployerJobfairPositionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_jobseeker_jobfair_employer_vacancies, parent, false))
            else -> JobseekerEmployerJobFairEmployerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_jobseeker_jobfair_employer_list, parent , false))
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val model = rowModels[position]

        when (model.type) {
            1 -> {
                // The cast holds because getItemViewType returned this same type for this
                // position.
                val holder = viewHolder as JobseekerEmployerJobFairEmployerViewHolder
                // employer name
                holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_name)
                    .text = model.jobseekerEmployerJobFairEmployer?.userMaster?.userOrganisation?.organisationName.toString()
                // employer desc
                holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_description)
                    .text = model.jobseekerEmployerJobFairEmployer?.userMaster?.userOrganisation?.description.toString()
                // employer location
                holder.itemView.findViewById<TextView>(R.id.tv_jobseeker_job_fair_item_employer_location)
                    .text = model.jobseekerEmployerJobFairEmployer?.userMaster?.userCommunication?.city.toString()

                // When there is no organisation photo, no load is made and the logo view keeps
                // whatever it already shows.
                if (model.jobseekerEmployerJobFairEmployer?.userMaster?.userOrganisation?.organisationPhoto != null){
                    Picasso.get()
                        .load(model.jobseekerEmployerJobFairEmployer
                            ?.userMaster
                            ?.userOrganisation
                            ?.organisationPhoto
                            ?.mediaUrl)
                        .into(holder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_employer_logo))
                }
                // for up down arrow in job fair list items
                if (model.jobseekerEmployerJobFairEmployer?.jobFair?.jobFairPosts != null) {
                    // A post list with at least one entry shows the arrow, rotated 180 degrees
                    // while expanded; an empty list hides it, and a null list leaves its
                    // visibility unchanged.
                    if (model.jobseekerEmployerJobFairEmployer?.jobFair?.jobFairPosts?.size!! > 0){
                        viewHolder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_up_down_arrow)
                            .visibility = View.VISIBLE
                        if (model.isExpanded)
                            viewHolder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_up_down_arrow)
                                .rotation = 180.0f
                        else
                            viewHolder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_up_down_arrow)
                                .rotation = 0.0f
                    }else{
                        viewHolder.itemView.findViewById<ImageView>(R.id.img_jobseeker_job_fair_item_up_down_arrow)
                            .visibility = View.GONE
                    }
                }


                // The listener captures this bind's position and model. The flag is flipped before
                // the call, so the rebind triggered by the refresh draws the arrow for the new
                // state.
                viewHolder.itemView.setOnClickListener {
                    if(!actionLock){
                        actionLock = true
                        if (model.isExpanded) {
                            model.isExpanded = false
                            // Collapse removes the rows below position, while expand inserts rows
                            // there.
                            collapse(position)
                        } else {
                            model.isExpanded = true
                            expand(position)
                        }
                    }

                }
            }
            2 -> {
                val holder = viewHolder as JobSeekerEmployerJobfairPositionViewHolder

                // jobfair jobrefno
                holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_jobreferenceno)
                    .text = model.jobSeekerEmployerJobfairPositionModel?.jobPost?.jobRefNo.toString()
                // job title
                holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vancecies_jobtitle)
                    .text = model.jobSeekerEmployerJobfairPositionModel?.jobPost?.jobTitle.toString()
                // user job application
                if (!model.jobSeekerEmployerJobfairPositionModel?.jobPost?.userJobApplications.isNullOrEmpty()){
                    // applied
                    holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status)
                        .text = "Applied"
                    holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status)
                        .setBackgroundResource(R.drawable.tv_custom_rounded_closed)
                    holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action)
                        .setOnClickListener {
                            // The popup is anchored to the action card, and applied jobs get only
                            // a Job Preview entry.
                            val popupMenu = PopupMenu(
                                context,
                                (viewHolder as JobSeekerEmployerJobfairPositionViewHolder).itemView
                                    .findViewById<CardView>(R.id.cardview_linkjob_vacendies_action)
                            )
                            popupMenu.menu.add("Job Preview")
                            popupMenu.setOnMenuItemClickListener { menuItem ->
                                val itemId = menuItem.itemId
                                println(itemId)
                                println(menuItem.title.toString())
                                // Returning false reports the menu click as not handled.
                                false
                            }
                            popupMenu.show()
                        }

                }else{
                    // not applied
                    holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status)
                        .text = "Not Applied"
                    holder.itemView.findViewById<TextView>(R.id.tv_linkjob_vacencies_status)
                        .setBackgroundResource(R.drawable.tv_custom_rounded_active)


                    // for preview job and apply job
                    holder.itemView.findViewById<CardView>(R.id.cardview_linkjob_vacendies_action)
                        .setOnClickListener {
                            // Jobs without an application get both Job Preview and Apply for job
                            // entries. These are told apart by title, because add(title) gives
                            // every item the same id.
                            val popupMenu = PopupMenu(
                                context,
                                (viewHolder as JobSeekerEmployerJobfairPositionViewHolder).itemView
                                    .findViewById<CardView>(R.id.cardview_linkjob_vacendies_action)
                            )
                            popupMenu.menu.add("Job Preview")
                            popupMenu.menu.add("Apply for job")
                            popupMenu.setOnMenuItemClickListener { menuItem ->
                                val itemId = menuItem.itemId
                                println(itemId)
                                println(menuItem.title.toString())

                                if (menuItem.title == "Job Preview"){
                                } else if (menuItem.title == "Apply for job"){
                                }
                                false
                            }
                            popupMenu.show()
                        }



                }


            }
        }
    }

    class JobseekerEmployerJobFairEmployerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class JobSeekerEmployerJobfairPositionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * Employer rows and inserted post rows are counted together, since both sit in rowModels.
     */
    override fun getItemCount(): Int = rowModels.size

    /**
     * A null jobFairPosts adds no rows. It inserts one type-2 row per post directly after the
     * employer row. For example, with the employer at 3 and two posts, the new rows go to 4 and 5,
     * and the row that was at 4 moves to 6.
     */
    fun expand(position: Int) {

        // For a type-1 row, each post becomes a new type-2 row inserted one below the last. Other
        // types add nothing but still clear actionLock.
        val model = rowModels[position]

        when (model.type) {
            1 -> {
                println("Total Rows: ${model.jobseekerEmployerJobFairEmployer?.jobFair?.jobFairPosts?.size}")


                var startPosition = position
                // position rows are inserted right below their employer row
                for (jobfairPosition in model.jobseekerEmployerJobFairEmployer?.jobFair?.jobFairPosts.orEmpty()) {
                    startPosition +=1
                    rowModels.add(
                        startPosition,
                        JobseekerEmployerJobFairPositionRowModel(
                            type = 2,
                            jobSeekerEmployerJobfairPositionModel = jobfairPosition
                        )
                    )
                }
                // A full refresh is needed because every row after position has moved to a new
                // index.
                notifyDataSetChanged()
            }
            1 -> {
                notifyDataSetChanged()
            }
            else -> {
                // Do nothing
            }
        }

        // Cleared here so the next employer tap is handled; collapse does the same.
        actionLock = false
    }

    fun collapse(position: Int) {

        val model = rowModels[position]

        // offset stays 1, because each removeAt shifts the next row up into position + 1.
        var offset = 1
        when (model.type) {
            1 -> {
                // Removal stops at the next employer row or the end of the list. For example, with
                // an employer at 3, posts at 4 and 5, and another employer at 6, index 4 is
                // removed twice and the loop stops when the former row 6 reaches index 4.
                while (position + offset != rowModels.size) {
                    if (rowModels[position + offset].type != 1) {
                        rowModels.removeAt(position + offset)
                    } else {
                        break
                    }
                }

                notifyDataSetChanged()

            }
            // For a type-2 row, the loop removes the following rows until it meets another type-2
            // row or the end of the list.
            2 -> {
                while (position + offset != rowModels.size) {
                    if (rowModels[position + offset].type != 2) {
                        rowModels.removeAt(position + offset)
                    } else {
                        break
                    }
                }

                notifyDataSetChanged()
            }
            else -> {
                // Do nothing
            }
        }

        actionLock = false
    }
}
