/*
 * Shows the jobseeker's downloads screen inside DashboardActivity: it hides the dashboard toolbar,
 * wires its own back arrow to the activity's back handling, and fills a vertical list. Setup runs
 * from onViewCreated in a fixed order: back arrow, tab listener, then list. The tab listener only
 * prints which of the first four tabs was picked. The list holds the fixed strings "1" to "5" and
 * is passed to JobseekerMyDownloadAdapter with a click callback that does nothing.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekermydownloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import det.anubandham.R
import det.anubandham.activities.dashboard.DashboardActivity
import det.anubandham.adapters.jobseekersadapters.jobseekermydownloadadapter.JobseekerMyDownloadAdapter

class JobseekerMyDownloads : Fragment() {
    /**
     * Kept as a fragment field, so it outlives the view and is refilled, not appended to, each
     * time the view is recreated.
     */
    var myDownloadList: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jobseeker_my_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because every step reads views through
        // requireView, which throws until onCreateView has returned a view.
        prerequisites()
    }

    /**
     * The host must be DashboardActivity, or the casts here throw ClassCastException; the toolbar
     * is set to GONE, and nothing in this fragment shows it again.
     */
    private fun prerequisites() {
        (activity as DashboardActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_jobseeker_my_downloads_back)
            .setOnClickListener {
                (activity as DashboardActivity).backButtonClicked()
            }
        controlEvents()
        loadMyDownloadsList()
    }

    private fun controlEvents() {
        requireView().findViewById<TabLayout>(R.id.tablayout_jobseeker_my_downloads)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        println("Added click one")
                    } else if (tab.position == 1) {
                        println("Added click two")
                    } else if (tab.position == 2) {
                        println("Added click three")
                    } else if (tab.position == 3) {
                        println("Added click four")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
    }

    private fun loadMyDownloadsList() {
        // Without this clear, returning to the fragment from the back stack would add the five
        // entries again, giving ten rows.
        myDownloadList.clear()
        myDownloadList.add("1")
        myDownloadList.add("2")
        myDownloadList.add("3")
        myDownloadList.add("4")
        myDownloadList.add("5")
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_my_downloads).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_my_downloads).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recycler_my_downloads)?.adapter =
            JobseekerMyDownloadAdapter(myDownloadList) {

            }
    }
}
