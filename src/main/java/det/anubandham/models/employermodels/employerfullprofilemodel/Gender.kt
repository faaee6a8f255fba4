/*
 * Holds one gender entry with its id, name and appObjectTypeId.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

data class Gender(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
