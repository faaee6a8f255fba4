/*
 * Holds one job fair as an immutable value: venue fields, a nested District alongside its numeric
 * id, dates and times as plain strings, active and deleted flags, and the creator as both an id
 * string and a UserCreatedBy object.
 */
package det.anubandham.models.DistrictHORO.jobfairuserrequestresponsemodel

import det.anubandham.models.employermodels.employerfullprofilemodel.District
import det.anubandham.models.jobseekersmodels.jobseekerappliedjobfair.UserCreatedBy

/**
 * Fields typed Any carry no type checks, so callers must cast them before use.
 */
data class JobFair(
    val address: String,
    val city: String,
    val createdBy: Any,
    val createdDate: String,
    val discription: String,
    val district: District,
    val districtId: Int,
    val fairRefNo: String,
    val fromDate: String,
    val fromTime: String,
    val id: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val jobFairAttands: List<Any>,
    val jobFairPosts: List<Any>,
    val mediaUrl: String,
    val mediaUrlId: Int,
    val pincode: String,
    val talukaId: Int,
    val title: String,
    val toDate: String,
    val toTime: String,
    val updatedBy: String,
    val updatedDate: String,
    val employerJoinLastDate:String,
    val userCreatedById:String,
    val userCreatedBy:UserCreatedBy
)
