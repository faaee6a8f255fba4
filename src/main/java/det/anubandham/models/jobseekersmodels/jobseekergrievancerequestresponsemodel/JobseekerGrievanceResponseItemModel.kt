/*
 * Describes one grievance record inside a paged reply, with Gson filling each property from the
 * JSON key named in its @SerializedName annotation.
 */
package det.anubandham.models.jobseekersmodels.jobseekergrievancerequestresponsemodel

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection without Kotlin's null checks, so a key absent from the JSON
 * leaves a String null and an Int or Boolean at zero or false.
 */
data class JobseekerGrievanceResponseItemModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("refNo")
    val refNo: String,
    @SerializedName("userType")
    val userType: String,
    @SerializedName("serviceFieldTypeId")
    val serviceFieldTypeId: Int,
    @SerializedName("userMasterId")
    val userMasterId: String,
    @SerializedName("userRefNo")
    val userRefNo: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("organisationName")
    val organisationName: String,
    @SerializedName("requestType")
    val requestType: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("queryType")
    val queryType: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isTransferReq")
    val isTransferReq: Boolean,
    @SerializedName("description")
    val description: String
)
