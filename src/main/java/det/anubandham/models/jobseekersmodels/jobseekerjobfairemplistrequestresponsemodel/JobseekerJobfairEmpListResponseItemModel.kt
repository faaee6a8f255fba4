/*
 * Describes one employer taking part in a job fair, as a single entry of the paged employer list.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairemplistrequestresponsemodel

import det.anubandham.models.employermodels.employerfullprofilemodel.OrganisationPhoto

/**
 * Job posts, the job-post view and preferred locations are plain strings, and the photo reuses the
 * employer profile's OrganisationPhoto type.
 */
data class JobseekerJobfairEmpListResponseItemModel(
    val id: Int,
    val userId: String,
    val jobFairId: Int,
    val jobFairName: String,
    val refNo: String,
    val employerName: String,
    val displayName: String,
    val status: String,
    val address: String,
    val city: String,
    val description: String,
    val yearofIncorporation: Int,
    val sectorName: String,
    val createdDate: String,
    val organisationPhoto: OrganisationPhoto,
    val jobFairJobPostView: String,
    val jobFairPosts: String,
    val userPreferredLocations: String
)
