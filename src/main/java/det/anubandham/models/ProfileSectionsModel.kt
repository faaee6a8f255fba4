/*
 * Pairs a profile section name with a numeric ID, both mutable after construction.
 */
package det.anubandham.models

class ProfileSectionsModel(name: String, id: Int) {

    var section_name: String? = name
    var id: Int? = id

    init {
        this.section_name = name
        this.id = id
    }
}
