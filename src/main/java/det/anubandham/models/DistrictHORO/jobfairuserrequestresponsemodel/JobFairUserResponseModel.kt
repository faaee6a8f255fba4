/*
 * Holds one record linking a JobFair and a UserMaster by their ids, with both nested objects,
 * Any-typed barcode fields, status flags and audit fields.
 */
package det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel

data class JobFairUserResponseModel(
    val appNo: String,
    val barcode: Any,
    val barcodeId: Any,
    val createdBy: Any,
    val createdDate: String,
    val id: Int,
    val isActive: Boolean,
    val isAnyOfferApcept: Boolean,
    val isDeleted: Boolean,
    val isEntered: Boolean,
    val jobFair: JobFair,
    val jobFairId: Int,
    val updatedBy: String,
    val updatedDate: String,
    val userMaster: UserMaster,
    val userMasterId: String
)
