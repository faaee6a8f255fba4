/*
 * Holds one user's entry in a job fair, linking the fair and the user record, with entry and offer
 * flags, barcode values and audit fields.
 */
package det.anubandham.models.jobseekersmodels.jobseekerjobfairEmployerlistrisponsemodel

import det.anubandham.models.jobseekersmodels.jobseekersearchjobjobmodel.UserMaster

/**
 * Unlike the application model, jobFair and userMaster are typed objects here, while their ids are
 * also kept as separate fields.
 */
data class JobSeekerJobFairEmployerListItemModel(
    val id: Int,
    val jobFairId: Int,
    val jobFair: JobSeekerJobFairJobFairModel,
    val userMasterId: String,
    val userMaster: UserMaster,
    val isEntered: Boolean,
    val isAnyOfferApcept: Boolean,
    val barcodeId: String,
    val barcode: String,
    val appNo: String,
    val userJobApplications: List<String>,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val createdDate: String,
    val createdBy: String,
    val updatedDate: String,
    val updatedBy: String
)
