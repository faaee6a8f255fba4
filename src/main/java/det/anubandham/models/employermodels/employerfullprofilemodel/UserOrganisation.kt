/*
 * Holds one employer organisation's profile in read-only properties, pairing nested photo, type
 * and sector objects with their numeric ids.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

/**
 * As a data class, its equals, hashCode, toString and copy use all eighteen properties, and the
 * Any-typed ones accept any non-null value.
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
    val organisationType: OrganisationType,
    val organisationTypeId: Int,
    val sectorFunctionalArea: SectorFunctionalArea,
    val sectorMaster: SectorMaster,
    val sectorMasterId: Int,
    val userMasterId: String,
    val yearofIncorporation: String
)
