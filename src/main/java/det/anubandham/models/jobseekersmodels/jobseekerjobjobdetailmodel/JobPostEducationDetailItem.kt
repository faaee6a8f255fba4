/*
 * Links a job post to education requirements, keeping each nested object beside a separate id.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

/**
 * Both nested objects and matching ids are stored independently, so nothing here keeps them
 * consistent.
 */
data class JobPostEducationDetailItem(
    val educationMaster: EducationMasterXX,
    val educationMasterId: Int,
    val id: Int,
    val jobPostId: Int,
    val minEducationLevel: MinEducationLevelX,
    val minEducationLevelId: Int,
    val specializationMaster: SpecializationMasterX,
    val specilizatoinId: Int
)
