/*
 * Mutable holder for one jobseeker language: IDs and names for the language and its proficiency,
 * plus ability flags.
 */
package det.anubandham.models.jobseekersmodels.jobseekerlanguagemodel

class JobseekerLanguageModel {
    var languageID:Int? = null
    var languageName:String? = null
    var languageProficiencyID:Int? = null
    var languageProficiencyName:String? = null
    /**
     * The flags start false but still accept null.
     */
    var languageCanRead:Boolean? = false
    var languageCanWrite:Boolean? = false
    var languageCanSpeak:Boolean? = false
}
