/*
 * Holds one language a user knows: read, speak and write flags, plus language and proficiency ids
 * with their nested values.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class UserknownLanguage(
    val applicationUserId: String,
    val id: Int,
    val isRead: Boolean,
    val isSpeak: Boolean,
    val isWrite: Boolean,
    val languageId: Int,
    val languages: Languages,
    val proficiencyId: Int,
    val proficiencys: Proficiencys
)
