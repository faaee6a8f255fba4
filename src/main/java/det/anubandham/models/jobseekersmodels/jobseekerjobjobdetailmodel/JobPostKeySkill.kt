/*
 * Ties a key skill to a job post, with a checked flag.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class JobPostKeySkill(
    val checked: Boolean,
    val id: Int,
    val jobPostId: Int,
    val keySkill: KeySkill,
    val keySkillId: Int
)
