/*
 * Read-only state record with an id, a name, active and deleted flags, and string dates; data
 * class equality compares all eight fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class States(
    val createdBy: Any,
    val createdDate: String,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val stateId: Int,
    val updatedBy: Any,
    val updatedDate: String
)
