/*
 * Ties one key skill to a job post, with a checked flag.
 */
package det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel

data class JobPostKeySkill(
    val checked: Boolean,
    val id: Int,
    val jobPostId: Int,
    val keySkill: Any,
    val keySkillId: Int
)
