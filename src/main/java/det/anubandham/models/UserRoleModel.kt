/*
 * Describes one selectable user role with active and deleted flags.
 */
package det.anubandham.models

class UserRoleModel {

    var roleID : Int? = null
    var roleName : String? = null
    var isActive : Boolean? = true
    var isDeleted : Boolean? = false

    /**
     * The only constructor, so these arguments always override the field defaults.
     */
    constructor(roleID: Int, roleName: String, isActive: Boolean, isDeleted: Boolean) {
        this.roleID = roleID
        this.roleName = roleName
        this.isActive = isActive
        this.isDeleted = isDeleted
    }
}
