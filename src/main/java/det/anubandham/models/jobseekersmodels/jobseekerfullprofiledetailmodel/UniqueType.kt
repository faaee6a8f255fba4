/*
 * Names a type and links it to an ApplicationObjectType, both by id and by nested object.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class UniqueType(
    val appObjectTypeId: Int,
    val applicationObjectType: ApplicationObjectType,
    val id: Int,
    val name: String
)
