/*
 * Immutable value pairing an integer id with a name, compared by both.
 */
package det.anubandham.models.commonmodels.appobjectTypemastermodel

data class AppObjectTypeMasterModel(
    val id : Int,
    val name : String
)
