/*
 * Describes one service request in a page, with requester details, field, status and flags, and
 * the list of recall entries decoded alongside it.
 */
package det.anubandham.models.jobseekersmodels.jobseekerservicerequestmodel

import com.google.gson.annotations.SerializedName

data class JobseekerServiceReqResponseItemModel(
    @SerializedName("id") val id: Int,
    @SerializedName("userType") val userType: String,
    @SerializedName("userMasterId") val userMasterId: String,
    @SerializedName("serviceFieldTypeId") val serviceFieldTypeId: Int,
    @SerializedName("userRefNo") val userRefNo: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("organisationName") val organisationName: String,
    @SerializedName("requestType") val requestType: String,
    @SerializedName("fieldName") val fieldName: String,
    @SerializedName("status") val status: String,
    @SerializedName("createdOn") val createdOn: String,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("isTransferReq") val isTransferReq: Boolean,
    @SerializedName("recallReason") val recallReason: String,
    @SerializedName("description") val description : String,
    @SerializedName("transferReq") val transferReq: Int,
    @SerializedName("serviceRequestRecalls") val serviceRequestRecalls: List<JobseekerServiceRequestRecallsModel>
)
