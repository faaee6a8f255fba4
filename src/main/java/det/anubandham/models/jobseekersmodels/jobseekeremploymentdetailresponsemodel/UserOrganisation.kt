/*
 * Holds one organisation record tied to a user. Nested photo, type, sector and functional-area
 * objects sit beside their numeric id fields, and several fields are typed Any, so their shape is
 * not fixed here.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremploymentdetailresponsemodel

/**
 * As a data class, equality, hashCode and copy cover every constructor property.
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
