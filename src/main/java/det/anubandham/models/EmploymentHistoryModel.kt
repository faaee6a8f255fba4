/*
 * Holds one employment history entry as a plain mutable record. Each constructor argument is
 * copied into a same-named nullable property, so every field starts non-null but callers may later
 * set any of them to null. Most attributes come as an ID and display-name pair: sector, employer
 * organisation type, designation, job nature and functional area.
 */
package det.anubandham.models

class EmploymentHistoryModel(
    employmentHistoryID: Int,
    employmentHistorySectorID: Int,
    employmentHistorySectorName: String,
    employmentHistoryEmployerOrgTypeID: Int,
    employmentHistoryEmployerOrgTypeName: String,
    employmentHistoryEmployerName: String,
    employmentHistoryDesignationID: Int,
    employmentHistoryDesignationName: String,
    employmentHistoryJobDescription: String,
    employmentHistoryJobNatureID: String,
    employmentHistoryJobNatureName: String,
    employmentHistoryFunctionalAreaID: Int,
    employmentHistoryFunctionalAreaName: String,
    employmentHistoryStartMonthYear: String,
    employmentHistoryEndMonthYear: String,
    employmentHistoryKeyResponsibility: String,
    employmentHistoryReasonOfLeaving: String,
    employmentHistoryIsCurrentJob: Boolean,
    employmentHistoryPayOnLeave: String) {

    /**
     * The properties widen the non-null constructor types to nullable, so readers must null-check
     * even though a freshly built instance never holds null.
     */
    var employmentHistoryID: Int? = employmentHistoryID
    var employmentHistorySectorID: Int? = employmentHistorySectorID
    var employmentHistorySectorName: String? = employmentHistorySectorName
    var employmentHistoryEmployerOrgTypeID: Int? = employmentHistoryEmployerOrgTypeID
    var employmentHistoryEmployerOrgTypeName: String? = employmentHistoryEmployerOrgTypeName
    var employmentHistoryEmployerName: String? = employmentHistoryEmployerName
    var employmentHistoryDesignationID: Int? = employmentHistoryDesignationID
    var employmentHistoryDesignationName: String? = employmentHistoryDesignationName
    var employmentHistoryJobDescription: String? = employmentHistoryJobDescription
    /**
     * Unlike the other ID fields, the job nature ID is a String, so code comparing it must use
     * string values rather than Int codes.
     */
    var employmentHistoryJobNatureID: String? = employmentHistoryJobNatureID
    var employmentHistoryJobNatureName: String? = employmentHistoryJobNatureName
    var employmentHistoryFunctionalAreaID: Int? = employmentHistoryFunctionalAreaID
    var employmentHistoryFunctionalAreaName: String? = employmentHistoryFunctionalAreaName
    /**
     * Start and end month-year are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    var employmentHistoryStartMonthYear: String? = employmentHistoryStartMonthYear
    var employmentHistoryEndMonthYear: String? = employmentHistoryEndMonthYear
    var employmentHistoryKeyResponsibility: String? = employmentHistoryKeyResponsibility
    var employmentHistoryReasonOfLeaving: String? = employmentHistoryReasonOfLeaving
    /**
     * The current-job flag is stored separately from the end month-year, and nothing here keeps
     * the two consistent.
     */
    var employmentHistoryIsCurrentJob: Boolean? = employmentHistoryIsCurrentJob
    var employmentHistoryPayOnLeave: String? = employmentHistoryPayOnLeave
}
