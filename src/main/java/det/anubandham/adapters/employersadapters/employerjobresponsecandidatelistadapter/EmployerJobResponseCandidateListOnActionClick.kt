/*
 * Receives the actions chosen from a candidate row's popup menu; each method gets that row's
 * adapter position.
 */
package det.anubandham.adapters.employersadapters.employerjobresponsecandidatelistadapter

interface EmployerJobResponseCandidateListOnActionClick{
    public fun onCandidatePreviewClick(position : Int)
    public fun onRejectCandidateClick(position : Int)
    public fun onSelectCandidateClick(position : Int)
    public fun onSendInterViewRequestClick(position : Int)
    public fun onShortListCandidateClick(position : Int)

}
