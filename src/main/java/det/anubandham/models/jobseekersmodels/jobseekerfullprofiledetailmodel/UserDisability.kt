/*
 * Holds one user's disability record as an immutable data class, pairing each numeric master id
 * with an optional Category object.
 */
package det.anubandham.models.jobseekersmodels.jobseekerfullprofiledetailmodel

/**
 * Only the four Category properties have null defaults, so every other field, including each
 * matching id, must be passed on construction; Any-typed fields accept any non-null value.
 */
data class UserDisability(
    val additionalDisabilityType: Category? = null,
    val additionalDisabilityTypeId: Int,
    val certificateIssuedBy: String,
    val certificateNumber: String,
    val certificateissuedDate: Any,
    val createdBy: Any,
    val createdDate: String,
    val disabilityTypeId: Int,
    val disabilityTypeMaster: Category? = null,
    val height: String,
    val isActive: Boolean,
    val isCertificate: Boolean,
    val isDeleted: Boolean,
    val isDisability: Boolean,
    val levelMaster: Category? = null,
    val levelMastersId: Int,
    val percentageMaster: Category? = null,
    val percentageMasterId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val weight: String
)
