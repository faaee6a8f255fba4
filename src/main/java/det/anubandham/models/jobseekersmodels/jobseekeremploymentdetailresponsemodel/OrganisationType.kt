/*
 * Immutable named organisation type that refers to an application object type by id.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

data class OrganisationType(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
