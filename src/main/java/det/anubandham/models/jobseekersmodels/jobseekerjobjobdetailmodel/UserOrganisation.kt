/*
 * Immutable value type grouping an organisation's profile and identity fields with a user master
 * id; fields typed Any accept any non-null object, so readers must cast them.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Equality, hashCode and copy cover all eighteen constructor properties, and none is nullable.
 */
data class UserOrganisation(
    val description: String,
    val formerRegisteredName: String,
    val functionalAreaId: Int,
    val orgIdentityDoc: Any,
    val orgIdentityDocId: Int,
    val organisation: Any,
    val organisationId: Any,
    val organisationIdentityTypeID: Int,
    val organisationName: String,
    val organisationPhoto: OrganisationPhoto,
    val organisationPhotoId: Int,
    val organisationType: Any,
    val organisationTypeId: Int,
    val sectorFunctionalArea: Any,
    val sectorMaster: Any,
    val sectorMasterId: Int,
    val userMasterId: String,
    val yearofIncorporation: String
)
