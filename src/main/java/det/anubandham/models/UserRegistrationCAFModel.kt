/*
 * Collects a user's registration details step by step in mutable nullable fields. These include
 * name, address, contact, ID document, location IDs, credentials, OTP and chosen role. Either
 * constructor leaves every field null except the NCS flag, which starts false. The two-argument
 * form also records the selected role.
 */
package det.anubandham.models

class UserRegistrationCAFModel {

    var userRegisteredFirstName : String? = null
    var userRegisteredMiddleName : String? = null
    var userRegisteredLastName : String? = null
    var userRegisteredNCSID : String? = null
    var userRegisteredAddress1 : String? = null
    var userRegisteredAddress2 : String? = null
    var userRegisteredAddress3 : String? = null
    var userEmailAddress : String? = null
    var userMobileNmuber : String? = null
    var userRegisteredUIDTypeID : Int? = null
    var userRegisteredUIDType : String? = null
    var userRegisteredUIDNumber : String? = null
    var userRegisteredCity : String? = null
    var userRegisteredDistrict : String? = null
    var userRegisteredDistrictID : Int? = null
    var userRegisteredState : String? = null
    var userRegisteredStateID : Int? = null
    var userRegisteredPincode : String? = null
    var userRegisteredUserName : String? = null
    var userRegisteredPassword : String? = null
    var userOTPGetForRegistration : String? = null

    var userRegisteredUserNameEmployer : String? = null

    constructor(){
        userIsRegisterWithNCS = false
    }

    /**
     * Use this when the role is already known; the no-argument form leaves both role fields null.
     */
    constructor(roleID : Int,roleName : String){
        userIsRegisterWithNCS = false
        this.userSelectedRoleID = roleID
        this.userSelectedRoleName = roleName
    }

    /**
     * The class has no primary constructor, so this null initializer runs before either
     * constructor body, and the body then replaces it with false.
     */
    var userIsRegisterWithNCS : Boolean? = null
    var userSelectedRoleID : Int? = null
    var userSelectedRoleName : String? = null

}
