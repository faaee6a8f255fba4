/*
 * Immutable record giving an organisation type's id, name and object-type id.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class OrganisationType(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
