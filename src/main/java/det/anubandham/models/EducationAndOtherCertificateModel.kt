/*
 * Holds one certificate entry as mutable nullable fields, which the six-argument constructor fills
 * all at once.
 */
package det.anubandham.models

class EducationAndOtherCertificateModel {
    var certificateID:Int?=null
    var certificateName:String?=null
    var certificateYear:String?=null
    var certificateIssuedBy:String?=null
    /**
     * Duration is kept as text, so nothing here checks that it is a number.
     */
    var certificateDurationInMonth:String?=null
    var certificateFurtherDetails:String?=null
    /**
     * Parameters are non-null, so a new instance has no null fields; a field becomes null only if
     * it is assigned later.
     */
    constructor(certificateID: Int,
                certificateName: String,
                certificateYear: String,
                certificateIssuedBy: String,
                certificateDurationInMonth: String,
                certificateFurtherDetails: String,)
    {
        this.certificateID=certificateID
        this.certificateName=certificateName
        this.certificateYear=certificateYear
        this.certificateIssuedBy=certificateIssuedBy
        this.certificateDurationInMonth=certificateDurationInMonth
        this.certificateFurtherDetails=certificateFurtherDetails
    }
}
