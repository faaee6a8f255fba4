/*
 * Shows user roles as a single-choice list, where each row has the role name and is styled blue
 * with a filled radio icon when selected, or gray otherwise. Selection lives in hashMapSelected,
 * keyed by row position and seeded false for each role at construction. makeAllUnselect moves the
 * single true entry, and getView reads the map each time a row is drawn.
 */
package det.anubandham.adapters.commonadapter.CafRegisterRolesAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import det.anubandham.R
import det.anubandham.models.UserRoleModel

class CAFRegisterRolesAdapter(context: Context, foodsList: ArrayList<UserRoleModel>) : BaseAdapter() {
    var userRoleList = ArrayList<UserRoleModel>()
    var context: Context? = context
    var hashMapSelected: HashMap<Int, Boolean>? = HashMap()

    init {
        // The list is shared by reference, so getCount follows later changes to foodsList, but map
        // keys exist only for positions present now.
        userRoleList = foodsList
        for(i in foodsList.indices){
            hashMapSelected!![i] = false
        }
    }

    /**
     * Marks position true, then walks keys 0 until the map size and clears every other key; with
     * three roles and position 1 the map becomes {0:false, 1:true, 2:false}.
     */
    fun makeAllUnselect(position: Int){
        hashMapSelected!!.set(position, true)
        for(i in 0 until hashMapSelected!!.size){
            if(i != position){
                hashMapSelected!!.set(i, false)
            }
        }
    }

    override fun getCount(): Int {
        return userRoleList.size
    }

    override fun getItem(position: Int): Any {
        return userRoleList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a new row on every call and styles it from the current map state.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val foodObject = userRoleList[position]
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val myView = inflater.inflate(R.layout.item_step1_roles, null)
        myView.findViewById<TextView>(R.id.tv_step1_item_name).text = foodObject.roleName

        // A missing key reads null, which is not equal to true, so rows without an entry take the
        // gray unselected branch.
        if (hashMapSelected!=null && hashMapSelected!![position] == true) {
            myView.findViewById<LinearLayout>(R.id.llayout_step1_items).background = context!!.getDrawable(R.drawable.layout_corner_border_blue)
            myView.findViewById<ImageView>(R.id.img_step1_radio).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_on_radio_blue))
        } else {
            myView.findViewById<LinearLayout>(R.id.llayout_step1_items).background = context!!.getDrawable(R.drawable.layout_corner_border_gray)
            myView.findViewById<ImageView>(R.id.img_step1_radio).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_off_radio_gray))
        }

        return myView
    }
}
