/*
 * Holds one user's communication details (address lines, city, district, taluka and state ids,
 * office contacts and audit stamps) and nests a CityMaster from the full-profile models.
 */
package det.anubandham.models.employermodels.employercandidatelistresponsemodel

import det.anubandham.models.employermodels.employerfullprofilemodel.CityMaster

data class UserCommunication(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val cityId: Int,
    val cityMaster: CityMaster,
    val createdBy: Any,
    val createdDate: String,
    val district: Any,
    val districtId: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val officeEmail: Any,
    val officeNumber: Any,
    val pincode: Int,
    val stateId: Int,
    val states: Any,
    val taluka: Any,
    val talukaId: Int,
    val updatedBy: Any,
    val updatedDate: String,
    val userMaster: Any,
    val userMasterId: String,
    val website: Any
)
