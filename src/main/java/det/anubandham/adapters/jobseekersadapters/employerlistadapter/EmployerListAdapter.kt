/*
 * Shows a list of employers in a RecyclerView, one JobSeekerEmployerListItem per row inflated from
 * item_employer_list_item. onCreateViewHolder only inflates the layout, and onBindViewHolder looks
 * up the logo, name and location views by id on every bind and fills them. It also wires taps to
 * the EmployerListAdepterOnClick passed in. The adapter keeps nothing beyond the list and the
 * listener, so each bind must rewrite every view to clear values left over from a recycled row.
 */
package det.anubandham.adapters.jobseekersadapters.employerlistadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import det.anubandham.R
import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.JobSeekerEmployerListItem

/**
 * employerList is declared nullable, but getItemCount and onBindViewHolder both dereference it
 * with !!, so a null list throws as soon as the RecyclerView asks for its size.
 */
class EmployerListAdapter(
    val employerList: List<JobSeekerEmployerListItem>?,
    val clickListener: EmployerListAdepterOnClick
) :
    RecyclerView.Adapter<EmployerListAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: EmployerListAdapter.ViewHolder, position: Int) {
        var item = employerList!!.get(position)
        var item_organisationPhoto =
            item.organisationPhoto


        if (item_organisationPhoto?.mediaUrl.toString() != null) {


            // Picasso loads the logo asynchronously into the row's ImageView and shows
            // no_image_employer until the image arrives.
            Picasso.get().load(
                item_organisationPhoto?.mediaUrl?.toString()


            )
                .placeholder(R.drawable.no_image_employer).into(
                holder.itemView.findViewById<ImageView>(R.id.img_employer_list_item_company_logo)
            )

        }

        holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_name).setText(
            item.organisationName.toString()
        )
        // Location shows the first non-null of address1, address2 and address3. The empty-text
        // branches matter because a recycled row would otherwise keep the previous employer's
        // address.
        if (item.userMaster.userCommunication != null) {
            if (item?.userMaster?.userCommunication?.address1 != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_location)
                    .setText("${item.userMaster.userCommunication.address1.toString()}")
            } else if (item?.userMaster?.userCommunication?.address2 != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_location)
                    .setText("${item.userMaster.userCommunication.address2}")
            } else if (item?.userMaster?.userCommunication?.address3 != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_location)
                    .setText("${item.userMaster.userCommunication.address3}")
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_location)
                    .setText("")
            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_employer_list_item_company_location)
                .setText("")
        }

        // The apply button and a tap anywhere on the row both send the same item to the listener,
        // so the caller cannot tell them apart.
        holder.itemView.findViewById<Button>(R.id.btn_employer_list_item_apply_now)
            .setOnClickListener(View.OnClickListener {
                clickListener.onEmployerListClick(item)
            })
        holder.itemView?.setOnClickListener(View.OnClickListener {
            clickListener.onEmployerListClick(item)
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmployerListAdapter.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_employer_list_item, parent, false
            )
        )

    }

    override fun getItemCount(): Int {
        return employerList!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }


}
