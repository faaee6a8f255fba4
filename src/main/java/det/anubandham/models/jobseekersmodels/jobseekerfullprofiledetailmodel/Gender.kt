/*
 * Read-only gender value holding an id, a name and its application object type.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class Gender(
    val appObjectTypeId: Int,
    val applicationObjectType: ApplicationObjectType,
    val id: Int,
    val name: String
)
