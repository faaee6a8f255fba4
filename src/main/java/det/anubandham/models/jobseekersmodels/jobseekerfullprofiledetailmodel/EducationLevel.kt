/*
 * Names an education level and links its application object type both by id and as an object.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class EducationLevel(
    val appObjectTypeId: Int,
    val applicationObjectType: ApplicationObjectType,
    val id: Int,
    val name: String
)
