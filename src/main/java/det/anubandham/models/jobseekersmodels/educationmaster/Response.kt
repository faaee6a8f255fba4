/*
 * Describes one education master item with id, name, flags and audit fields.
 */
package det.anubandham.models.jobseekersmodels.educationmaster

/**
 * As a plain class rather than a data class, equals compares references and no copy is generated.
 */
class Response(
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val name: String,
    val updatedBy: Any,
    val updatedDate: String
)
