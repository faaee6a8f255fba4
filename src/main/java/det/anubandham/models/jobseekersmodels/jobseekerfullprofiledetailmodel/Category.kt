/*
 * Pairs a category's id and name with its nested ApplicationObjectType.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

data class Category
    (
    val appObjectTypeId: Int,
    val applicationObjectType: ApplicationObjectType,
    val id: Int,
    val name: String
)
