/*
 * Holds one user's office contact and postal address as an immutable data class, pairing each
 * numeric city, district, state and taluka id with its nested lookup object.
 */
package det.anubandham.models.employermodels.employerfullprofilemodel

/**
 * Equality, hashing and copy cover every property; createdBy and updatedBy are typed Any, so they
 * accept any non-null value.
 */
data class UserCommunication(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val cityId: Int,
    val cityMaster: CityMaster,
    val createdBy: Any,
    val createdDate: String,
    val district: District,
    val districtId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val officeEmail: String,
    val officeNumber: String,
    val pincode: Int,
    val stateId: Int,
    val states: States,
    val taluka: Taluka,
    val talukaId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMasterId: String,
    val website: String
)
