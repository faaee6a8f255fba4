/*
 * Callbacks for schedule row actions, each given the row's adapter position; onViewCandidateDetail
 * serves both row taps and the preview item.
 */
package det.anubandham.adapters.employersadapters.employermyscheduleadapter

interface EmployerMyScheduleOnActionClick {
    public fun onViewCandidateDetail(position: Int)
    public fun onCancelInterviewClick(position : Int)
    public fun onViewOnHoldClick(position : Int)
    public fun onViewReasonClick(position : Int)
    public fun onRequestForInterView(position : Int)



}
