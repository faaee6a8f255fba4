/*
 * Read-only specialization record that nests its full EducationMaster next to educationMasterId;
 * the dates are plain strings, and createdBy, updatedBy and specializations are typed Any.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class SpecializationMaster(
    val createdBy: Any,
    val createdDate: String,
    val educationMaster: EducationMaster,
    val educationMasterId: Int,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val specializationId: Int,
    val specializations: Any,
    val updatedBy: Any,
    val updatedDate: String
)
