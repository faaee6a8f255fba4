/*
 * Immutable value pairing a numeric id with a name; Category nests one.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class ApplicationObjectType
    (
    val id: Int,
    val name: String
)
