/*
 * Callback that receives a tapped filter label and its row position.
 */
package det.anubandham.adapters.jobseekersadapters.employerlistfilteradapter

interface EmployerListFilterMenuAdepterOnClick {
    fun onEmployerListFilterMenuClick(item: String,position: Int)
}
