/*
 * Callback that receives the adapter position of a pressed job fair button.
 */
package det.anubandham.adapters.employersadapters.employerjobfairadapter

interface EmployerJobFairOnActionClick {
    fun onParticipateActionClick(position: Int)
}
