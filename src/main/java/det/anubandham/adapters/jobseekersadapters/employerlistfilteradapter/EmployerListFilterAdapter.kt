/*
 * Shows a list of filter labels as tappable rows, one String per row from the given ArrayList.
 * Each bind writes the label into tv_employerlist_item_filter. It also sets a row click that sends
 * the label and its index back through EmployerListFilterMenuAdepterOnClick.
 */
package det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import det.anubandham.R

import java.util.ArrayList

class EmployerListFilterAdapter(
    val employerListFilterList: ArrayList<String>,
    val clickListener: EmployerListFilterMenuAdepterOnClick
) :
    RecyclerView.Adapter<EmployerListFilterAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: EmployerListFilterAdapter.ViewHolder, position: Int) {
        println("printed in cell::::" + employerListFilterList.get(position))

        holder.itemView.findViewById<TextView>(R.id.tv_employerlist_item_filter)
            .setText(employerListFilterList.get(position).toString())



        // The label is read back from the TextView rather than from the list. The position is the
        // value captured when the row was bound, so it stays current only if the adapter is
        // notified after the list changes.
        holder.itemView?.setOnClickListener(View.OnClickListener {
            clickListener.onEmployerListFilterMenuClick(
                holder.itemView.findViewById<TextView>(R.id.tv_employerlist_item_filter).text.toString(),position

            )
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmployerListFilterAdapter.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_employer_list_filter, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return employerListFilterList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
