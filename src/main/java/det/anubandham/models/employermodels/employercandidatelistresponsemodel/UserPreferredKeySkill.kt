/*
 * Pairs a key skill id with its KeySkills details and a checked flag.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

data class UserPreferredKeySkill(
    val checked: Boolean,
    val id: Int,
    val jobPreferenceId: String,
    val keySkillId: Int,
    val keySkills: KeySkills
)
