/*
 * Pairs a job preference with one key skill: skill id, KeySkills value, checked flag.
 */
package unnamed

import det.anubandham.models.employermodels.employercandidatelistresponsemodel.KeySkills

data class UserPreferredKeySkills(
    val id: Int,
    val jobPreferenceId: String,
    val keySkillIdSkillId: Int,
    val keySkillsSkills: KeySkills,
    val checked: Boolean
)
