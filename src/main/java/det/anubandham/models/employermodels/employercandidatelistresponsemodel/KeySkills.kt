/*
 * Holds one key skill: numeric id, name and object type id.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

data class KeySkills(
    val appObjectTypeId: Int,
    val applicationObjectType: Any,
    val id: Int,
    val name: String
)
