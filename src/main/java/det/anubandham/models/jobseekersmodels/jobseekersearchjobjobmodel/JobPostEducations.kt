/*
 * Ties a job post to one education requirement, pairing each id with the nested record it points
 * to.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.EducationMaster
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.SpecializationMasterX

/**
 * Each id field sits beside its nested object, and nothing here checks that the two agree.
 */
data class JobPostEducations(
    val id: Int,
    val jobPostId: Int,
    val minEducationLevelId: Int,
    val minEducationLevel: MinEducationLevelJobList,
    val educationMasterId: Int,
    val educationMaster: EducationMaster,
    val specilizatoinId: Int,
    val specializationMaster: SpecializationMasterX
)
