/*
 * Holds one named education level, whose applicationObjectType is a String.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobjobdetailmodel

data class MinEducationLevel(
    val appObjectTypeId: Int,
    val applicationObjectType: String,
    val id: Int,
    val name: String
)
