// Stand-in for the portal's REST server: the employer's jobs — shortlisting from the candidate detail, job responses
// (list, close, change expiry), the candidates of a job (shortlist, select, reject, interview request), my schedule
// (cancel, on hold) and linking jobs to a job fair.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import portalserver.PortalServer.ok
import portalserver.PortalServer.refuse
import portalserver.PortalServer.route
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

/**
 * Tables it reads and writes (field names added here):
 *  jobPosts      + closingReasonId, notHiringReasonId, noOfCandidate, otherReason, closedDate (close job);
 *                  optional jobRefNo (number; the id when absent), jobNatureId
 *  applications  statusId: Applied 261, Shortlisted 262, Selected 263, Rejected 264, Interview Request Received 265
 *  interviews    + interviewDate (stored date), fromTime, fromTo (the times as the app sends them), createdDate,
 *                  updatedDate; status "Pending" | "Accepted" | "Rejected" | "Cancelled" | "OnHold"
 *  jobFairPosts {id, jobFairId, jobPostId, employerId, createdDate}   a job linked to a job fair
 * Closing reasons are master values of type 1060 (main reason) and 1061 (reason of not hiring through SEP).
 */
object EmployerRoutes {
    const val APPLIED = 261
    const val SHORTLISTED = 262
    const val SELECTED = 263
    const val REJECTED = 264
    const val INTERVIEW_REQUESTED = 265
    const val CLOSING_REASON_TYPE = 1060
    const val NOT_HIRING_REASON_TYPE = 1061

    fun register() {
        // ---- candidate detail: the employer's open jobs, and shortlisting a jobseeker against one ----
        route("GET", "job-posts/logged-job-post-for-shortlist", true) { req ->
            ok(Shapes.array(ownPosts(req).filter { jobStatus(it) == "Active" }.map { jobPost(it) }))
        }
        route("POST", "user-job-applications/mark-as-shortlist/", true) { req ->
            val post = ownPost(req, req.tail)
            val userId = req.param("userMasterId")
            val existing = Store.rows("applications").firstOrNull { it.text("jobPostId") == post?.text("id") && it.text("userId") == userId }
            when {
                post == null -> refuse("", "Job post ${req.tail} not found.")
                jobStatus(post) != "Active" -> refuse("", "Job post ${post.text("title")} is not open.")
                Store.find("jobseekers", userId, "userId") == null -> refuse("", "Jobseeker $userId not found.")
                existing != null && existing.int("statusId") != APPLIED ->
                    refuse("", "The candidate's application to this job is already at \"${statusName(existing.int("statusId"))}\".")
                else -> {
                    val application = existing ?: Store.insert("applications", JsonObject().apply {
                        addProperty("jobPostId", post.int("id"))
                        addProperty("userId", userId)
                        addProperty("appliedDate", now())
                    })
                    application.addProperty("statusId", SHORTLISTED)
                    application.addProperty("updatedDate", now())
                    ok(application.deepCopy())
                }
            }
        }

        // ---- job responses: the employer's posted jobs with their application counts ----
        route("GET", "job-posts/list-of-job-response", true) { req ->
            ok(Shapes.page(filteredPosts(req).map { jobResponseItem(it) }, req.param("page"), req.param("pageSize")))
        }
        // Body closingReasonId (type 1060), notHiringReasonId (type 1061, needed when not hired through SEP),
        // noOfCandidate, otherReason (needed with "Any other reason").
        route("POST", "job-posts/close-job/", true) { req ->
            val post = ownPost(req, req.tail)
            val closing = masterValue(req.param("closingReasonId"), CLOSING_REASON_TYPE)
            val notHiring = masterValue(req.param("notHiringReasonId"), NOT_HIRING_REASON_TYPE)
            when {
                post == null -> refuse("", "Job post ${req.tail} not found.")
                post.bool("isClosed") -> refuse("", "Job post ${post.text("title")} is already closed.")
                closing == null -> refuse("ClosingReasonId", "Select the reason for closing the job.")
                closing.text("name") == "Recruitment completed through other than SEP" && notHiring == null ->
                    refuse("NotHiringReasonId", "Select why the candidates were not hired through SEP.")
                notHiring?.text("name") == "Any other reason" && req.param("otherReason").isBlank() ->
                    refuse("OtherReason", "Enter the other reason.")
                else -> {
                    post.addProperty("isClosed", true)
                    post.addProperty("closingReasonId", closing.int("id"))
                    post.addProperty("notHiringReasonId", notHiring?.int("id"))
                    post.addProperty("noOfCandidate", req.param("noOfCandidate").toIntOrNull())
                    post.addProperty("otherReason", req.param("otherReason"))
                    post.addProperty("closedDate", now())
                    ok(jobResponseItem(post))
                }
            }
        }
        // q id, expirationDate (dd-MM-yyyy): not before today, and only for a job that is not closed.
        route("POST", "job-posts/change-expiration-date", true) { req ->
            val post = ownPost(req, req.param("id"))
            val date = dayMonthYear(req.param("expirationDate"))
            when {
                post == null -> refuse("", "Job post ${req.param("id")} not found.")
                post.bool("isClosed") -> refuse("", "Job post ${post.text("title")} is closed.")
                date == null -> refuse("ExpirationDate", "Enter the expiration date as dd-MM-yyyy.")
                date.isBefore(LocalDate.now()) -> refuse("ExpirationDate", "The expiration date can not be in the past.")
                else -> {
                    post.addProperty("expirationDate", "${date}T00:00:00")
                    ok(jobResponseItem(post))
                }
            }
        }

        // ---- candidates of a job: q jobId, js (an application status id; empty = all) ----
        route("GET", "user-job-applications/posted-job-applied-list", true) { req ->
            val post = ownPost(req, req.param("jobId"))
            if (post == null) refuse("", "Job post ${req.param("jobId")} not found.")
            else {
                val js = req.param("js").toIntOrNull()
                val items = Store.rows("applications")
                    .filter { it.text("jobPostId") == post.text("id") && (js == null || it.int("statusId") == js) }
                    .sortedBy { it.int("id") ?: 0 }
                    .map { candidateOfJob(it, post) }
                ok(Shapes.page(items, req.param("page"), req.param("pageSize")))
            }
        }
        route("POST", "user-job-applications/shortlisted-candidate/", true) { req -> changeApplication(req, SHORTLISTED) }
        route("POST", "user-job-applications/select-candidate/", true) { req -> changeApplication(req, SELECTED) }
        route("POST", "user-job-applications/reject-candidate/", true) { req -> changeApplication(req, REJECTED) }

        // ---- interview request: body applicationId, interviewDate (MM/dd/yyyy), fromTime, fromTo ("H : m : 00") ----
        route("POST", "schedule-interviews", true) { req ->
            val application = ownApplication(req, req.param("applicationId"))
            val date = Shapes.day(Shapes.isoDate(req.param("interviewDate")))
            val from = time(req.param("fromTime"))
            val to = time(req.param("fromTo"))
            val open = application?.let { a ->
                Store.rows("interviews").firstOrNull { it.text("applicationId") == a.text("id") && it.text("status") in listOf("Pending", "Accepted") }
            }
            when {
                application == null -> refuse("", "Application ${req.param("applicationId")} not found.")
                application.int("statusId") == REJECTED -> refuse("", "The candidate has been rejected for this job.")
                application.int("statusId") == SELECTED -> refuse("", "The candidate has been selected for this job.")
                open != null -> refuse("", "An interview is already requested for this candidate.")
                date == null -> refuse("InterviewDate", "Select the interview date.")
                date.isBefore(LocalDate.now()) -> refuse("InterviewDate", "The interview date can not be in the past.")
                from == null || to == null -> refuse("FromTime", "Select the interview times.")
                !to.isAfter(from) -> refuse("FromTo", "The interview must end after it starts.")
                else -> {
                    val interview = Store.insert("interviews", JsonObject().apply {
                        addProperty("applicationId", application.int("id"))
                        addProperty("status", "Pending")
                        addProperty("interviewDate", "${date}T00:00:00")
                        addProperty("fromTime", req.param("fromTime"))
                        addProperty("fromTo", req.param("fromTo"))
                        addProperty("createdDate", now())
                        addProperty("updatedDate", now())
                    })
                    application.addProperty("statusId", INTERVIEW_REQUESTED)
                    application.addProperty("updatedDate", now())
                    ok(interview.deepCopy())
                }
            }
        }

        // ---- my schedule: the interviews requested for the employer's jobs; q createdDate / updatedDate
        // (dd-MM-yyyy) bound the interview date ----
        route("GET", "schedule-interviews/my-schedule-list", true) { req ->
            val from = dayMonthYear(req.param("createdDate"))
            val to = dayMonthYear(req.param("updatedDate"))
            val items = Store.rows("interviews").mapNotNull { interview ->
                val application = ownApplication(req, interview.text("applicationId")) ?: return@mapNotNull null
                val day = Shapes.day(interview.text("interviewDate") ?: interview.text("createdDate"))
                if ((from != null || to != null) && day == null) return@mapNotNull null
                if (from != null && day!!.isBefore(from)) return@mapNotNull null
                if (to != null && day!!.isAfter(to)) return@mapNotNull null
                scheduleItem(interview, application)
            }.sortedByDescending { it.int("id") ?: 0 }
            ok(Shapes.page(items, req.param("page"), req.param("pageSize")))
        }
        // Cancel: a pending, accepted or on-hold interview; on hold: a pending or accepted one.
        route("POST", "schedule-interviews/cancel-interview-schedule/", true) { req ->
            changeInterview(req, "Cancelled", listOf("Pending", "Accepted", "OnHold"))
        }
        route("POST", "schedule-interviews/onhold-interview-schedule/", true) { req ->
            changeInterview(req, "OnHold", listOf("Pending", "Accepted"))
        }

        // ---- job fairs: the employer's open or linked jobs (the job-response filters apply), each with whether it
        // is linked to the fair (q jobFairId); and linking ----
        route("GET", "job-fairs/list-of-job-link-for-job-fair", true) { req ->
            val fairId = req.param("jobFairId")
            val linked = Store.rows("jobFairPosts").filter { it.text("jobFairId") == fairId }.mapNotNull { it.text("jobPostId") }.toSet()
            val items = filteredPosts(req)
                .filter { jobStatus(it) == "Active" || it.text("id") in linked }
                .map { linkItem(it, it.text("id") in linked) }
            ok(Shapes.page(items, req.param("page"), req.param("pageSize")))
        }
        // Body id=0, jobPostId, jobFairId: the job must be open and the fair not over; the employer then takes part in it.
        route("POST", "job-fair-posts", true) { req ->
            val post = ownPost(req, req.param("jobPostId"))
            val fair = Store.find("jobFairs", req.param("jobFairId").takeIf { it.isNotBlank() })
            when {
                post == null -> refuse("", "Job post ${req.param("jobPostId")} not found.")
                fair == null -> refuse("", "Job fair ${req.param("jobFairId")} not found.")
                jobStatus(post) != "Active" -> refuse("", "Job post ${post.text("title")} is not open.")
                DashboardRoutes.jobFairStatus(fair) == "Completed" -> refuse("", "Job fair ${fair.text("title")} is over.")
                Store.rows("jobFairPosts").any { it.text("jobFairId") == fair.text("id") && it.text("jobPostId") == post.text("id") } ->
                    refuse("", "Job post ${post.text("title")} is already linked to this job fair.")
                else -> {
                    val link = Store.insert("jobFairPosts", JsonObject().apply {
                        addProperty("jobFairId", fair.int("id"))
                        addProperty("jobPostId", post.int("id"))
                        addProperty("employerId", req.userId)
                        addProperty("createdDate", now())
                    })
                    if (Store.rows("jobFairEmployers").none { it.text("jobFairId") == fair.text("id") && it.text("employerId") == req.userId }) {
                        Store.insert("jobFairEmployers", JsonObject().apply {
                            addProperty("jobFairId", fair.int("id"))
                            addProperty("employerId", req.userId)
                        })
                    }
                    ok(link.deepCopy())
                }
            }
        }
    }

    // ---- store look-ups ----

    private fun now() = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun ownPosts(req: Request) = Store.rows("jobPosts").filter { it.text("employerId") == req.userId }

    /** The signed-in employer's job post [id], or null. */
    private fun ownPost(req: Request, id: String?) = Store.find("jobPosts", id?.takeIf { it.isNotBlank() })?.takeIf { it.text("employerId") == req.userId }

    /** An application to one of the signed-in employer's job posts, or null. */
    private fun ownApplication(req: Request, id: String?): JsonObject? {
        val application = Store.find("applications", id?.takeIf { it.isNotBlank() }) ?: return null
        return application.takeIf { ownPost(req, it.text("jobPostId")) != null }
    }

    private fun masterValue(id: String, type: Int) = Store.find("appObjects", id.takeIf { it.isNotBlank() })?.takeIf { it.int("appObjectTypeId") == type }

    private fun statusName(statusId: Int?) = Store.find("appObjects", statusId)?.text("name") ?: ""

    /** "Close" (closed), "Save As Draft" (never published), "Expired" (past its expiration date) or "Active". */
    fun jobStatus(post: JsonObject): String = when {
        post.bool("isClosed") -> "Close"
        !post.bool("isActive") -> "Save As Draft"
        Shapes.day(post.text("expirationDate"))?.isBefore(LocalDate.now()) == true -> "Expired"
        else -> "Active"
    }

    private fun refNo(post: JsonObject) = post.int("jobRefNo") ?: post.int("id") ?: 0

    /** "dd-MM-yyyy" (the app's filter and expiry pickers) as a date, or null. */
    private fun dayMonthYear(text: String): LocalDate? {
        val parts = text.trim().split("-").map { it.toIntOrNull() }
        if (parts.size != 3 || parts.any { it == null }) return null
        return try {
            LocalDate.of(parts[2]!!, parts[1]!!, parts[0]!!)
        } catch (e: Exception) {
            null
        }
    }

    /** "H : m : ss" (the app's time pickers) as a time, or null. */
    private fun time(text: String): LocalTime? {
        val parts = text.split(":").map { it.trim().toIntOrNull() }
        if (parts.size < 2 || parts.any { it == null }) return null
        return try {
            LocalTime.of(parts[0]!!, parts[1]!!)
        } catch (e: Exception) {
            null
        }
    }

    private fun hhmm(text: String?) = text?.let { time(it) }?.toString() ?: (text ?: "")

    // ---- shapes ----

    /** A job post as the app's JobPosts / EmployerJobPostForSortListItem read it. */
    private fun jobPost(post: JsonObject): JsonObject = Shapes.audit(JsonObject().apply {
        val applications = Store.rows("applications").filter { it.text("jobPostId") == post.text("id") }
        addProperty("id", post.int("id"))
        addProperty("employerId", post.text("employerId"))
        addProperty("jobPostTitle", post.text("title"))
        addProperty("jobRefNo", refNo(post).toString())
        add("jobTitle", JsonNull.INSTANCE)
        add("jobTitleId", JsonNull.INSTANCE)
        addProperty("jobDescription", post.text("jobDescription") ?: "")
        addProperty("createdDate", post.text("createdDate"))
        addProperty("expiringOn", post.text("expirationDate"))
        addProperty("approxJoiningOn", post.text("approxJoiningOn") ?: "")
        addProperty("isActive", post.bool("isActive"))
        addProperty("isClosed", post.bool("isClosed"))
        addProperty("isDeleted", false)
        addProperty("isAgePreference", post.bool("isAgePreference"))
        addProperty("isApplyForThisJob", false)
        addProperty("isExServiceman", post.bool("isExServiceman"))
        addProperty("isPwd", post.bool("isPwd"))
        for (k in listOf("educationMasterId", "functionalAreaId", "jobNatureId", "minEducationLevelId", "sectorId",
            "specilizatoinId", "maxAge", "minAge", "minExperience", "generalVacancy", "scVacancy", "stVacancy",
            "sebcVacancy", "totalVacancy")) addProperty(k, post.int(k) ?: 0)
        addProperty("genderId", post.int("genderId"))
        addProperty("proposedSalary", post.text("proposedSalary") ?: "")
        add("jobNature", Shapes.appObject(post.int("jobNatureId")))
        add("sectorMaster", Shapes.appObject(post.int("sectorId")))
        add("gender", Shapes.appObject(post.int("genderId")))
        add("minEducationLevel", Shapes.appObject(post.int("minEducationLevelId")))
        add("educationMaster", Shapes.educationMaster(post.int("educationMasterId")))
        add("specializationMaster", Shapes.specialization(post.int("specilizatoinId")))
        add("sectorFunctionalArea", Shapes.functionalArea(post.int("functionalAreaId")))
        add("jobPostCloseReason", Shapes.appObject(post.int("closingReasonId")))
        for (k in listOf("maxDOB", "minDOB", "userMaster", "vacancy")) add(k, JsonNull.INSTANCE)
        add("jobPostKeySkills", JsonArray())
        add("jobPostLocations", JsonArray())
        add("userJobApplications", Shapes.array(applications.map { it.deepCopy() }))
        addProperty("updatedDate", post.text("updatedDate") ?: post.text("createdDate"))
    })

    /** The application counts of a job post (EmployerPostedJobResponseItem / EmployerJobFairLinkJobItemModel). */
    private fun addCounts(o: JsonObject, post: JsonObject) {
        val applications = Store.rows("applications").filter { it.text("jobPostId") == post.text("id") }
        val ids = applications.mapNotNull { it.text("id") }.toSet()
        val interviews = Store.rows("interviews").filter { it.text("applicationId") in ids }
        o.addProperty("totalApplication", applications.size)
        o.addProperty("totalPending", applications.count { it.int("statusId") == APPLIED })
        o.addProperty("totalShortlisted", applications.count { it.int("statusId") == SHORTLISTED })
        o.addProperty("totalSelected", applications.count { it.int("statusId") == SELECTED })
        o.addProperty("totalInterviewReuest", interviews.size)
        o.addProperty("totalRequestAccepted", interviews.count { it.text("status") == "Accepted" })
        o.addProperty("totalRequestRejected", interviews.count { it.text("status") == "Rejected" })
    }

    /**
     * EmployerPostedJobResponseItem. isActive is the record flag (the list's status views read jobStatus with it);
     * a draft is the one job that is not an active record.
     */
    private fun jobResponseItem(post: JsonObject) = JsonObject().apply {
        val status = jobStatus(post)
        addProperty("id", post.int("id"))
        addProperty("employerId", post.text("employerId"))
        addProperty("jobRefNo", refNo(post).toString())
        addProperty("jobTitle", post.text("title"))
        add("jobTitleId", JsonNull.INSTANCE)
        addProperty("createdOn", Shapes.slashDate(post.text("createdDate")))
        addProperty("expiringOn", Shapes.slashDate(post.text("expirationDate")))
        addProperty("jobStatus", status)
        addProperty("isActive", status != "Save As Draft")
        addProperty("isClosed", post.bool("isClosed"))
        addCounts(this, post)
    }

    /**
     * The signed-in employer's job posts by the list filters (empty = any): refNo, jobPostTitle (part of the title),
     * createdFrom / createdTo and expiringFrom / expiringTo (dd-MM-yyyy), isActive (1 active, 2 draft, 3 closed),
     * jobNatureId; newest first unless sortDir is Asc.
     */
    private fun filteredPosts(req: Request): List<JsonObject> {
        val want = { name: String -> req.param(name).trim().takeIf { it.isNotEmpty() && it != "null" } }
        val refNo = want("refNo")
        val title = want("jobPostTitle")
        val createdFrom = want("createdFrom")?.let { dayMonthYear(it) }
        val createdTo = want("createdTo")?.let { dayMonthYear(it) }
        val expiringFrom = want("expiringFrom")?.let { dayMonthYear(it) }
        val expiringTo = want("expiringTo")?.let { dayMonthYear(it) }
        val status = when (want("isActive")) { "1" -> "Active"; "2" -> "Save As Draft"; "3" -> "Close"; else -> null }
        val nature = want("jobNatureId")
        val inRange = { date: String?, from: LocalDate?, to: LocalDate? ->
            val day = Shapes.day(date)
            (from == null || (day != null && !day.isBefore(from))) && (to == null || (day != null && !day.isAfter(to)))
        }
        val posts = ownPosts(req).filter { post ->
            (refNo == null || refNo(post).toString() == refNo) &&
                (title == null || post.text("title")?.contains(title, true) == true) &&
                inRange(post.text("createdDate"), createdFrom, createdTo) &&
                inRange(post.text("expirationDate"), expiringFrom, expiringTo) &&
                (status == null || jobStatus(post) == status) &&
                (nature == null || post.text("jobNatureId") == nature)
        }.sortedBy { it.int("id") ?: 0 }
        return if (req.param("sortDir").equals("Asc", true)) posts else posts.reversed()
    }

    /** How the candidates list names an application's state; "OfferRejected" when the candidate turned the interview down. */
    private fun candidateStatus(application: JsonObject): String {
        val statusId = application.int("statusId")
        if (statusId == INTERVIEW_REQUESTED) {
            val last = Store.rows("interviews").filter { it.text("applicationId") == application.text("id") }.maxByOrNull { it.int("id") ?: 0 }
            if (last?.text("status") == "Rejected") return "OfferRejected"
        }
        return if (statusId == APPLIED) "Pending" else statusName(statusId)
    }

    /** Years and months of experience from the jobseeker's miscellaneous section. */
    private fun experience(row: JsonObject?): Triple<String, String, String> {
        val m = row?.obj("userMiscellaneous")
        val years = m?.text("experienceYears")?.takeIf { it.isNotBlank() } ?: "0"
        val months = m?.text("experienceMonth")?.takeIf { it.isNotBlank() } ?: "0"
        return Triple("$years Years $months Months", years, months)
    }

    /** EmployerJobResponseCandidateListItem: id and jobAppliedId are both the application's id. */
    private fun candidateOfJob(application: JsonObject, post: JsonObject) = JsonObject().apply {
        val jobseeker = Store.find("jobseekers", application.text("userId"), "userId")
        val (exp, years, months) = experience(jobseeker)
        addProperty("id", application.int("id"))
        addProperty("jobAppliedId", application.int("id"))
        addProperty("jobPostId", post.int("id"))
        addProperty("candidateId", application.text("userId"))
        addProperty("candidateName", jobseeker?.let { Shapes.fullName(it) } ?: "")
        addProperty("employerId", post.text("employerId"))
        addProperty("appliedOn", Shapes.slashDate(application.text("appliedDate")))
        addProperty("experience", exp)
        addProperty("experienceYear", years)
        addProperty("experienceMonth", months)
        addProperty("jobRefNo", refNo(post).toString())
        addProperty("status", candidateStatus(application))
        add("jobPosts", jobPost(post))
    }

    /** Shortlist, select or reject an application to one of the employer's jobs (not once rejected or selected). */
    private fun changeApplication(req: Request, statusId: Int): Answer {
        val application = ownApplication(req, req.tail) ?: return refuse("", "Application ${req.tail} not found.")
        val current = application.int("statusId")
        return when {
            current == statusId -> refuse("", "The candidate is already ${statusName(statusId)}.")
            current == REJECTED -> refuse("", "The candidate has been rejected.")
            current == SELECTED && statusId == SHORTLISTED -> refuse("", "The candidate has been selected.")
            else -> {
                application.addProperty("statusId", statusId)
                application.addProperty("updatedDate", now())
                ok(application.deepCopy())
            }
        }
    }

    /** The app's words for an interview's state. */
    private fun interviewStatus(status: String?) = when (status) {
        "Pending" -> "Interview Request Received"
        "Accepted" -> "AcceptInterviewRequest"
        "Rejected" -> "RejectedInterviewRequest"
        "Cancelled" -> "Interview Cancel"
        "OnHold" -> "Interview On Hold"
        else -> status ?: ""
    }

    /** EmployerMyScheduleResponseItem. */
    private fun scheduleItem(interview: JsonObject, application: JsonObject) = JsonObject().apply {
        val post = Store.find("jobPosts", application.text("jobPostId"))
        val jobseeker = Store.find("jobseekers", application.text("userId"), "userId")
        val employer = Store.find("employers", post?.text("employerId"), "userId")
        val fromTo = listOf(interview.text("fromTime"), interview.text("fromTo")).filterNotNull().joinToString(" to ") { hhmm(it) }
        addProperty("id", interview.int("id"))
        addProperty("scheduleId", interview.int("id"))
        addProperty("applicationId", application.int("id"))
        addProperty("jobAppliedId", application.int("id"))
        addProperty("candidate", jobseeker?.let { Shapes.fullName(it) } ?: "")
        addProperty("candidateId", application.text("userId"))
        addProperty("employer", employer?.obj("userOrganisation")?.text("organisationName") ?: employer?.let { Shapes.fullName(it) } ?: "")
        addProperty("jobRefNo", post?.let { refNo(it).toString() } ?: "")
        addProperty("jobTitle", post?.text("title") ?: "")
        add("jobDetail", post?.text("jobDescription")?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        addProperty("jobSeekerComment", interview.text("jobSeekerComment") ?: "")
        addProperty("schedule", listOf(Shapes.slashDate(interview.text("interviewDate")), fromTo).filter { it.isNotBlank() }.joinToString(", "))
        addProperty("scheduleFromTo", fromTo)
        addProperty("status", interviewStatus(interview.text("status")))
    }

    private fun changeInterview(req: Request, status: String, from: List<String>): Answer {
        val interview = Store.find("interviews", req.tail.takeIf { it.isNotBlank() })
        val application = interview?.let { ownApplication(req, it.text("applicationId")) }
        return when {
            interview == null || application == null -> refuse("", "Interview ${req.tail} not found.")
            interview.text("status") !in from -> refuse("", "The interview is ${interviewStatus(interview.text("status"))}.")
            else -> {
                interview.addProperty("status", status)
                interview.addProperty("updatedDate", now())
                ok(scheduleItem(interview, application))
            }
        }
    }

    /** EmployerJobFairLinkJobItemModel; isPostedForCurrentJobFair is 1 when linked to the asked fair. */
    private fun linkItem(post: JsonObject, linked: Boolean) = JsonObject().apply {
        val employer = Store.find("employers", post.text("employerId"), "userId")
        addProperty("id", post.int("id"))
        addProperty("employerId", post.text("employerId"))
        addProperty("organisationName", employer?.obj("userOrganisation")?.text("organisationName") ?: "")
        addProperty("jobRefNo", refNo(post))
        addProperty("jobTitleId", "")
        addProperty("jobTitle", post.text("title"))
        addProperty("createdOn", Shapes.slashDate(post.text("createdDate")))
        addProperty("expiringOn", Shapes.slashDate(post.text("expirationDate")))
        addProperty("isDateExpired", jobStatus(post) == "Expired")
        addProperty("isActive", post.bool("isActive"))
        addProperty("jobStatus", jobStatus(post))
        addProperty("isClosed", post.bool("isClosed"))
        for (k in listOf("scApplication", "stApplication", "sebcApplication", "generalApplication")) addProperty(k, 0)
        addCounts(this, post)
        addProperty("isPostedForCurrentJobFair", if (linked) 1 else 0)
        addProperty("jobNature", Shapes.appObject(post.int("jobNatureId"))?.text("name") ?: "")
        addProperty("totalJobFairListed", Store.rows("jobFairPosts").count { it.text("jobPostId") == post.text("id") })
    }
}
