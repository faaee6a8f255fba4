/*
 * Gson fills this data class with one job fair record from the server: its schedule, venue and
 * district, a media reference, active and deleted flags, audit fields, and nested lists of posted
 * jobs and attendee strings.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string, including discription and jobFairAttands, must match the server's
 * JSON key exactly or that field is not filled. Dates and times stay raw strings, so any parsing
 * happens wherever they are read. Each jobFairPosts entry becomes a
 * JobseekerJobFairPostedJobItemModel.
 */
data class JobSeekerJobFairJobFairModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("fairRefNo")
    val fairRefNo: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("fromDate")
    val fromDate: String,

    @SerializedName("toDate")
    val toDate: String,

    @SerializedName("fromTime")
    val fromTime: String,

    @SerializedName("toTime")
    val toTime: String,

    @SerializedName("mediaUrlId")
    val mediaUrlId: Int,

    @SerializedName("mediaUrl")
    val mediaUrl: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("pincode")
    val pincode: String,

    @SerializedName("discription")
    val discription: String,

    @SerializedName("districtId")
    val districtId: Int,

    @SerializedName("district")
    val district: String,

    @SerializedName("talukaId")
    val talukaId: Int,

    @SerializedName("jobFairPosts")
    val jobFairPosts: List<JobseekerJobFairPostedJobItemModel>,

    @SerializedName("jobFairAttands")
    val jobFairAttands: List<String>,

    @SerializedName("isActive")
    val isActive: Boolean,

    @SerializedName("isDeleted")
    val isDeleted: Boolean,

    @SerializedName("createdDate")
    val createdDate: String,

    @SerializedName("createdBy")
    val createdBy: String,

    @SerializedName("updatedDate")
    val updatedDate: String,

    @SerializedName("updatedBy")
    val updatedBy: String
)
