/*
 * Pairs a key skill ID with its name; the init block repeats the property initialisers.
 */
package det.anubandham.models

class KeySkillModel(keySkillID: Int, keySkillName: String) {
    var keySkillID: Int? = keySkillID
    var keySkillName: String? = keySkillName
    init {
        this.keySkillID = keySkillID
        this.keySkillName = keySkillName
    }

}
