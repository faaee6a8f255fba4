/*
 * Holds one organisation's profile as a read-only Kotlin data class, whose equality, hashing, copy
 * and toString use all eighteen properties, with the photo nested as an OrganisationPhoto.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

/**
 * Every property is non-null, and those typed Any take any non-null value, so callers must cast
 * them before use.
 */
data class UserOrganisation(
    val description: String,
    val formerRegisteredName: Any,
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
