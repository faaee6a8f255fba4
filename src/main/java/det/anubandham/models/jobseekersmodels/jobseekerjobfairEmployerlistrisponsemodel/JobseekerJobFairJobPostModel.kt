/*
 * Holds one job post as listed in a job fair, pairing its own scalar fields with nested models
 * from the employer and job-detail packages. It has no behaviour of its own. Its properties are
 * read-only and link the post to its key skills, locations, applications, education requirements
 * and job-fair postings.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

import det.anubandham.models.employermodels.employerfullprofilemodel.SectorFunctionalArea
import det.anubandham.models.employermodels.employerfullprofilemodel.SectorMaster
import det.anubandham.models.jobseekersmodels.jobseekeremployerlistresponsemodel.UserMaster
import det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel.JobNature
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.JobPostEducationDetailItem
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.JobPostKeySkill
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.JobPostLocation
import det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel.UserJobApplication

/**
 * Being a data class, its equals, hashCode, toString and copy cover every constructor property,
 * nested lists included, so two instances are equal only when all fields match. No parameter is
 * nullable or has a default, so each value must be supplied when an instance is built. Copy can
 * then replace single fields while keeping the rest.
 */
data class JobseekerJobFairJobPostModel(
    val isApplyForThisJob: Boolean,
    val id: Int,
    val employerId: String,
    val userMaster: UserMaster,
    val jobRefNo: String,
    val sectorId: Int,
    val sectorMaster: SectorMaster,
    val functionalAreaId: Int,
    val sectorFunctionalArea: SectorFunctionalArea,
    val jobPostTitle: String,
    val jobTitleId: String,
    val jobTitle: String,
    val jobNatureId: Int,
    val jobNature: JobNature,
    val totalVacancy: Int,
    val vacancy: String,
    val generalVacancy: Int,
    val scVacancy: Int,
    val stVacancy: Int,
    val sebcVacancy: Int,
    val jobDescription: String,
    val isPwd: Boolean,
    val isAllLocation: Boolean,
    val isExServiceman: Boolean,
    val minExperience: Int,
    val isAgePreference: Boolean,
    val minAge: Int,
    val maxAge: Int,
    val minDOB: String,
    val maxDOB: String,
    val expiringOn: String,
    val genderId: String,
    val gender: String,
    val approxJoiningOn: String,
    val proposedSalary: Int,
    val isClosed: Boolean,
    val jobPostCloseReason: String,
    val jobPostKeySkills: List<JobPostKeySkill>,
    val jobPostLocations: List<JobPostLocation>,
    val userJobApplications: List<UserJobApplication>,
    val jobPostEducations: List<JobPostEducationDetailItem>,
    val jobFairPosts: List<JobseekerJobFairPostedJobItemModel>,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val createdDate: String,
    val createdBy: String,
    val updatedDate: String,
    val updatedBy: String
)
