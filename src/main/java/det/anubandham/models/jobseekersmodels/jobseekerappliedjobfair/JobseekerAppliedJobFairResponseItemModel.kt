/*
 * One applied job fair row. Gson maps each property from the JSON key named in its SerializedName
 * annotation, and the nested JobFair object describes the fair itself.
 */
package det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair

import com.google.gson.annotations.SerializedName

import det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel.JobFair

/**
 * The properties are declared non-nullable, but Gson sets fields by reflection. A key missing from
 * the JSON therefore leaves a reference property null despite its type, and Int or Boolean
 * properties fall to 0 or false. appliedOn stays a raw string and is not parsed.
 */
data class JobseekerAppliedJobFairResponseItemModel(
    @SerializedName("appliedId")
    val appliedId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("jobAppId")
    val jobAppId: Int,
    @SerializedName("employerId")
    val employerId: String,
    @SerializedName("orgRegNo")
    val orgRegNo: String,
    @SerializedName("natureOfJob")
    val natureOfJob: String,
    @SerializedName("candidateID")
    val candidateID: String,
    @SerializedName("jobRefNo")
    val jobRefNo: Int,
    @SerializedName("jobTitle")
    val jobTitle: String,
    @SerializedName("appliedOn")
    val appliedOn: String,
    @SerializedName("employer")
    val employer: String,
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("candidateRefNo")
    val candidateRefNo: String,
    @SerializedName("jobFairName")
    val jobFairName: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("jobPosts")
    val jobPosts: String,
    @SerializedName("isAppliedJobFair")
    val isAppliedJobFair: Boolean,
    @SerializedName("jobFairAttantId")
    val jobFairAttantId: Int,
    @SerializedName("jobFair")
    val jobFair: JobFair
)
