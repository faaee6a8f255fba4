/*
 * Describes one employer entry in a job-seeker employer listing, combining organisation details
 * and identifiers with the linked UserMaster record.
 */
package det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel

/**
 * Only organisationPhoto is nullable and has a default, so callers must null-check it before
 * reading its media URL; fields typed Any carry no declared structure.
 */
data class JobSeekerEmployerListItem(
    val description: String, 
    val formerRegisteredName: Any, 
    val functionalAreaId: Int, 
    val orgIdentityDoc: Any, 
    val orgIdentityDocId: Int, 
    val organisation: Any, 
    val organisationId: Any, 
    val organisationIdentityTypeID: Int, 
    val organisationName: String, 
    val organisationPhoto: OrganisationPhoto? = null, 
    val organisationPhotoId: Int, 
    val organisationType: Any, 
    val organisationTypeId: Int, 
    val sectorFunctionalArea: Any, 
    val sectorMaster: Any, 
    val sectorMasterId: Int, 
    val userMaster: UserMaster, 
    val userMasterId: String, 
    val yearofIncorporation: String
)
