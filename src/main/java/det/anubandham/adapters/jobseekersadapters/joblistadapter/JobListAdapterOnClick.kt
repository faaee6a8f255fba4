/*
 * Receives the job item when a row or its apply button is tapped.
 */
package det.anubandham.adapters.jobseekersadapters.joblistadapter

import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.Item

interface JobListAdapterOnClick {
    fun  onJobListItemClick(item: Item)
}
