/*
 * Callback contract for interview rows: a row tap, an address-icon tap, and the Accept or Reject
 * menu choice each pass the row's item, which may be null.
 */
package det.anubandham.adapters.jobseekersadapters.jobseekermyinterviewsadapter

import det.anubandham.models.jobseekersmodels.jobseekermyinterviewmodel.MyInterviewItem

interface MyInterViewsAdapterResponse {

    fun onMyInterViewClick(response: MyInterviewItem?)
    fun onMyInterViewLocationAddressClick(response: MyInterviewItem?)
    fun onMyInterViewAcceptClick(response: MyInterviewItem?)
    fun onMyInterViewRejectClick(response: MyInterviewItem?)


}
