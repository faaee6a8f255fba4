// Stand-in for the portal's REST server: the jobseeker's job search, job detail and apply, applied jobs, interviews,
// employer list and "my dashboard" counts.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import portalserver.PortalServer.error
import portalserver.PortalServer.ok
import portalserver.PortalServer.refuse
import portalserver.PortalServer.route
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * jobPosts rows carry, beside the fields Store lists: jobRefNo (a number; the id when absent), sectorId, functionalAreaId, jobNatureId, genderId
 * (absent = any), levelofJob, jobDescription, proposedSalary, minExperience, totalVacancy (and generalVacancy,
 * scVacancy, stVacancy, sebcVacancy, phVacancy, ewsVacancy), isAllLocation, isOutofGujarat, jobPostLocations
 * [{districtId}], jobPostEducations [{minEducationLevelId, educationMasterId, specilizatoinId}], jobPostKeySkills
 * [{keySkillId}], approxJoiningOn, isAgePreference, minAge, maxAge, minDOB, maxDOB, isExServiceman, isPwd, isFieldJob,
 * isTravellingJob, isDeskJob.
 * applications rows: statusId is an appObjects value of type 1023 (the lowest id is the status of a new application,
 * shown as "Pending"). interviews rows: interviewDate, fromTime, fromTo (as the employer's request sends them),
 * modeofInterview, and jobSeekerComment (the jobseeker's reason when rejecting).
 */
object JobseekerRoutes {
    fun register() {
        // Open jobs with the search filters (q s sector, f functional area, d district, k key skill, e education,
        // sp specialization, j job nature; empty = any), or the jobseeker's recommended jobs (isRecommdedJob=true),
        // or one employer's open jobs (employerId); newest first, one page (q page, pageSize).
        route("GET", "job-posts/search", true) { req ->
            ok(Shapes.page(search(req).map { jobPostItem(it, req.user!!) }, req.param("page"), req.param("pageSize")))
        }
        // One job, wrapped as the server's task result (JobSeekerJoblistJobDetailModel.result).
        route("GET", "job-posts/get-job-post-by-id/", true) { req ->
            val job = Store.find("jobPosts", req.tail) ?: return@route error(404, "No job ${req.tail}")
            ok(JsonObject().apply {
                add("asyncState", JsonNull.INSTANCE)
                addProperty("creationOptions", 0)
                add("exception", JsonNull.INSTANCE)
                addProperty("id", job.int("id"))
                addProperty("isCanceled", false)
                addProperty("isCompleted", true)
                addProperty("isCompletedSuccessfully", true)
                addProperty("isFaulted", false)
                add("result", jobPostItem(job, req.user!!))
                addProperty("status", 5)
            })
        }
        route("POST", "user-job-applications/apply/", true) { req -> apply(req) }
        // GET user-job-applications/job-applied-list is registered by JobFairRoutes (the same path with isjobfair=3
        // lists the applied fairs); it hands the applied-jobs kind to appliedJobsList below.
        // The interviews employers asked of the jobseeker (q fromDate / toDate = dd-MM-yyyy, on the interview date).
        route("GET", "schedule-interviews/myinterview-job-applied-list", true) { req ->
            ok(Shapes.page(myInterviews(req), req.param("page"), req.param("pageSize")))
        }
        route("POST", "schedule-interviews/accept-interview-request/", true) { req -> answerInterview(req, req.tail, "Accepted", null) }
        route("POST", "schedule-interviews/reject-interview-request", true) { req ->
            answerInterview(req, req.param("id"), "Rejected", req.param("response"))
        }
        // Employers a jobseeker may look at (q o organisation type, s sector, f functional area, district, taluka,
        // y year of incorporation; empty = any).
        route("GET", "user-organisation/search", true) { req ->
            ok(Shapes.page(employers(req), req.param("page"), req.param("pageSize")))
        }
        // "My dashboard": the common counts, with the jobseeker's own pending, interview and recommended figures.
        route("GET", "job-post-status-dashboards/Jobseeker-Dashboard-Count", true) { req -> ok(jobseekerCounts(req)) }
    }

    // ---- rules ----

    private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    /** A filter parameter, or null when it is absent, blank, "null" or "0" (the app's "nothing picked"). */
    private fun want(req: Request, name: String): String? =
        req.param(name).trim().takeIf { it.isNotEmpty() && it != "null" && it != "0" }

    /** Active, not closed, and not past its expiration date. */
    fun isOpen(job: JsonObject): Boolean =
        job.bool("isActive") && !job.bool("isClosed") &&
            (Shapes.day(job.text("expirationDate"))?.let { !it.isBefore(LocalDate.now()) } ?: true)

    /** A job offered in [districtId]: listed among its locations, or open to every location. */
    private fun inDistrict(job: JsonObject, districtId: String): Boolean =
        job.bool("isAllLocation") || job.arr("jobPostLocations").any { it.asJsonObject.text("districtId") == districtId }

    private fun educations(job: JsonObject) = job.arr("jobPostEducations").map { it.asJsonObject }

    /**
     * A job recommended to [userId]: in one of the sectors and one of the districts its job preference lists (a
     * preference that lists none leaves that side open).
     */
    private fun recommended(job: JsonObject, userId: String): Boolean {
        val pref = Store.find("jobseekers", userId, "userId")?.obj("userJobPreference") ?: return false
        val checked = { key: String, id: String ->
            pref.arr(key).map { it.asJsonObject }.filter { !it.has("checked") || it.bool("checked") }.mapNotNull { it.text(id) }
        }
        val sectors = checked("userPreferredSectors", "sectorId")
        val districts = checked("userPreferredLocations", "districtId")
        return (sectors.isEmpty() || job.text("sectorId") in sectors) && (districts.isEmpty() || districts.any { inDistrict(job, it) })
    }

    private fun search(req: Request): List<JsonObject> {
        val employerId = want(req, "employerId")
        val s = want(req, "s"); val f = want(req, "f"); val d = want(req, "d"); val k = want(req, "k")
        val e = want(req, "e"); val sp = want(req, "sp"); val j = want(req, "j")
        val recommendedOnly = req.param("isRecommdedJob").equals("true", true)
        return Store.rows("jobPosts").filter { job ->
            isOpen(job) &&
                (employerId == null || job.text("employerId") == employerId) &&
                (s == null || job.text("sectorId") == s) &&
                (f == null || job.text("functionalAreaId") == f) &&
                (d == null || inDistrict(job, d)) &&
                (k == null || job.arr("jobPostKeySkills").any { it.asJsonObject.text("keySkillId") == k }) &&
                (e == null || educations(job).any { it.text("educationMasterId") == e }) &&
                (sp == null || educations(job).any { it.text("specilizatoinId") == sp }) &&
                (j == null || job.text("jobNatureId") == j) &&
                (!recommendedOnly || recommended(job, req.userId))
        }.sortedWith(compareByDescending<JsonObject> { it.text("createdDate") ?: "" }.thenByDescending { it.int("id") ?: 0 })
    }

    /** The statuses of type 1023 in master order; the first is the status of a new application. */
    private fun applicationStatuses() = Store.rows("appObjects").filter { it.int("appObjectTypeId") == 1023 }.sortedBy { it.int("id") ?: 0 }

    private fun statusName(statusId: Int?) = Store.find("appObjects", statusId)?.text("name") ?: ""

    /** A job's reference number: its jobRefNo (a number), else its id. */
    private fun refNo(job: JsonObject): String = (job.int("jobRefNo") ?: job.int("id") ?: 0).toString()

    /**
     * An application's state as the applied-jobs list spells it (JobSeekerMyAppliedJobsAdapter): a new one is
     * "Pending"; once an interview was requested, the jobseeker's answer to the last request shows.
     */
    private fun appliedStatus(app: JsonObject): String {
        val statusId = app.int("statusId")
        if (statusId == applicationStatuses().firstOrNull()?.int("id")) return "Pending"
        val name = statusName(statusId)
        if (name == "Interview Request Received") {
            val last = Store.rows("interviews").filter { it.text("applicationId") == app.text("id") }.maxByOrNull { it.int("id") ?: 0 }
            when (last?.text("status")) {
                "Accepted" -> return "OfferAccepted"
                "Rejected" -> return "OfferRejected"
                "OnHold" -> return "Interview On Hold"
            }
        }
        return name
    }

    private fun apply(req: Request): Answer {
        // The app shows the message of a refusal: it takes the text between the first "[" and "]" after a ":".
        if (req.user!!.text("role") != "user") return refuse("", "Only a jobseeker can apply for a job.")
        val job = Store.find("jobPosts", req.tail) ?: return error(404, "No job ${req.tail}")
        if (!isOpen(job)) return refuse("", "This job is no longer open for applications.")
        if (Store.rows("applications").any { it.text("jobPostId") == job.text("id") && it.text("userId") == req.userId })
            return refuse("", "You have already applied for this job.")
        val row = Store.insert("applications", JsonObject().apply {
            addProperty("jobPostId", job.int("id"))
            addProperty("userId", req.userId)
            addProperty("statusId", applicationStatuses().firstOrNull()?.int("id"))
            addProperty("appliedDate", now())
        })
        return ok(application(row))
    }

    /** An application (a job's or a fair's) as UserJobApplication / JobseekerjobApplicationResponseModel read it. */
    fun application(row: JsonObject): JsonObject = JsonObject().apply {
        add("appNo", JsonNull.INSTANCE)
        add("createdBy", JsonNull.INSTANCE)
        addProperty("createdDate", row.text("appliedDate"))
        addProperty("id", row.int("id"))
        addProperty("isActive", true)
        addProperty("isDeleted", false)
        add("jobPost", JsonNull.INSTANCE)
        addProperty("jobPostId", row.int("jobPostId"))
        add("jobStatus", Store.find("appObjects", row.int("statusId"))?.let { Shapes.appObjectRow(it) })
        addProperty("jobStatusId", row.int("statusId"))
        add("scheduleInterviews", JsonArray())
        add("updatedBy", JsonNull.INSTANCE)
        addProperty("updatedDate", row.text("updatedDate") ?: row.text("appliedDate"))
        add("userMaster", JsonNull.INSTANCE)
        addProperty("userMasterId", row.text("userId"))
    }

    // ---- shapes ----

    private fun master(id: Int?): JsonElement = Store.find("appObjects", id)?.let { Shapes.appObjectRow(it) } ?: JsonNull.INSTANCE

    /** The employer's profile as a job's userMaster; its city goes as the village name (the job models read a text). */
    private fun employerMaster(employerId: String?): JsonElement {
        val p = Shapes.employerFullProfile(employerId ?: return JsonNull.INSTANCE) ?: return JsonNull.INSTANCE
        p.obj("userCommunication")?.let { c ->
            c.addProperty("cityMaster", Store.find("villages", c.int("cityId"))?.text("name"))
        }
        return p
    }

    private fun organisationName(employerId: String?): String =
        Store.find("employers", employerId, "userId")?.let { it.obj("userOrganisation")?.text("organisationName") ?: Shapes.fullName(it) } ?: ""

    /**
     * A job post as the search list (Item) and the detail (Result) read it. userJobApplications holds the viewer's own
     * applications when a jobseeker looks (the app takes any entry as "already applied"), else all of the job's.
     */
    fun jobPostItem(job: JsonObject, viewer: JsonObject): JsonObject {
        val id = job.int("id")
        val o = JsonObject()
        o.addProperty("id", id)
        o.addProperty("jobPostTitle", job.text("title"))
        o.addProperty("jobRefNo", refNo(job))
        o.addProperty("employerId", job.text("employerId"))
        o.addProperty("jobDescription", job.text("jobDescription") ?: "")
        o.addProperty("proposedSalary", job.text("proposedSalary") ?: "")
        o.addProperty("createdDate", job.text("createdDate"))
        o.addProperty("updatedDate", job.text("updatedDate") ?: job.text("createdDate"))
        o.add("createdBy", JsonNull.INSTANCE)
        o.add("updatedBy", JsonNull.INSTANCE)
        o.addProperty("expiringOn", job.text("expirationDate"))
        o.addProperty("approxJoiningOn", job.text("approxJoiningOn") ?: job.text("expirationDate"))
        for (k in listOf("isActive", "isClosed", "isAgePreference", "isAllLocation", "isOutofGujarat", "isExServiceman",
            "isPwd", "isFieldJob", "isTravellingJob", "isDeskJob")) o.addProperty(k, job.bool(k))
        o.addProperty("isDeleted", false)
        for (k in listOf("minAge", "maxAge", "minExperience", "totalVacancy", "generalVacancy", "scVacancy", "stVacancy",
            "sebcVacancy", "phVacancy", "ewsVacancy")) o.addProperty(k, job.int(k) ?: 0)
        o.addProperty("minDOB", job.text("minDOB"))
        o.addProperty("maxDOB", job.text("maxDOB"))
        o.addProperty("sectorId", job.int("sectorId"))
        o.add("sectorMaster", master(job.int("sectorId")))
        o.addProperty("functionalAreaId", job.int("functionalAreaId"))
        o.add("sectorFunctionalArea", Shapes.functionalArea(job.int("functionalAreaId")) ?: JsonNull.INSTANCE)
        o.addProperty("jobNatureId", job.int("jobNatureId"))
        o.add("jobNature", master(job.int("jobNatureId")))
        o.addProperty("genderId", job.int("genderId"))
        o.add("gender", master(job.int("genderId")))
        o.addProperty("levelofJob", job.int("levelofJob"))
        o.add("levelofJobob", master(job.int("levelofJob")))
        o.add("jobPostLocations", Shapes.array(job.arr("jobPostLocations").mapIndexed { i, it ->
            val l = it.asJsonObject
            JsonObject().apply {
                addProperty("id", l.int("id") ?: (i + 1))
                addProperty("jobPostId", id)
                addProperty("districtId", l.int("districtId"))
                add("district", Shapes.district(l.int("districtId")))
                addProperty("checked", true)
            }
        }))
        val eds = educations(job).mapIndexed { i, e ->
            JsonObject().apply {
                addProperty("id", e.int("id") ?: (i + 1))
                addProperty("jobPostId", id)
                addProperty("minEducationLevelId", e.int("minEducationLevelId"))
                add("minEducationLevel", master(e.int("minEducationLevelId")))
                addProperty("educationMasterId", e.int("educationMasterId"))
                add("educationMaster", Shapes.educationMaster(e.int("educationMasterId")))
                addProperty("specilizatoinId", e.int("specilizatoinId"))
                add("specializationMaster", Shapes.specialization(e.int("specilizatoinId")))
            }
        }
        o.add("jobPostEducations", Shapes.array(eds))
        // The job's own education fields repeat its last education row.
        val last = eds.lastOrNull()
        for (k in listOf("minEducationLevelId", "minEducationLevel", "educationMasterId", "educationMaster",
            "specilizatoinId", "specializationMaster")) o.add(k, last?.get(k)?.deepCopy() ?: JsonNull.INSTANCE)
        o.add("jobPostKeySkills", Shapes.array(job.arr("jobPostKeySkills").mapIndexed { i, it ->
            val k = it.asJsonObject
            JsonObject().apply {
                addProperty("id", k.int("id") ?: (i + 1))
                addProperty("jobPostId", id)
                addProperty("keySkillId", k.int("keySkillId"))
                add("keySkill", master(k.int("keySkillId")))
                addProperty("checked", true)
            }
        }))
        for (k in listOf("jobTitle", "jobTitleId", "vacancy", "jobPostCloseReason", "jobFairPosts")) o.add(k, JsonNull.INSTANCE)
        val viewerId = viewer.text("id")
        val applications = Store.rows("applications").filter {
            it.text("jobPostId") == job.text("id") && (viewer.text("role") != "user" || it.text("userId") == viewerId)
        }
        o.add("userJobApplications", Shapes.array(applications.map { application(it) }))
        o.addProperty("isApplyForThisJob", applications.any { it.text("userId") == viewerId })
        o.add("userMaster", employerMaster(job.text("employerId")))
        return o
    }

    // ---- applied jobs ----

    /** A date the app's filters send ("dd-MM-yyyy"; a stored "yyyy-MM-dd..." also taken), or null. */
    private fun filterDay(text: String): LocalDate? {
        val t = text.trim()
        if (t.isEmpty()) return null
        Shapes.day(t)?.let { return it }
        val p = t.split("-", "/").map { it.toIntOrNull() }
        return try {
            if (p.size == 3 && p.all { it != null }) LocalDate.of(p[2]!!, p[1]!!, p[0]!!) else null
        } catch (e: Exception) {
            null
        }
    }

    private fun within(date: String?, req: Request): Boolean {
        val from = filterDay(req.param("fromDate"))
        val to = filterDay(req.param("toDate"))
        if (from == null && to == null) return true
        val day = Shapes.day(Shapes.isoDate(date)) ?: return false
        return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
    }

    /** The jobseeker's applications (q district, statuse = a status id, fromDate / toDate = dd-MM-yyyy), newest first. */
    fun appliedJobsList(req: Request): Answer = ok(Shapes.page(appliedJobs(req), req.param("page"), req.param("pageSize")))

    private fun appliedJobs(req: Request): List<JsonElement> {
        val district = want(req, "district")
        val status = want(req, "statuse")
        return Store.rows("applications").filter { app ->
            val job = Store.find("jobPosts", app.text("jobPostId"))
            app.text("userId") == req.userId && job != null &&
                (district == null || inDistrict(job, district)) &&
                (status == null || app.text("statusId") == status) &&
                within(app.text("appliedDate"), req)
        }.sortedByDescending { it.int("id") ?: 0 }.map { app ->
            val job = Store.find("jobPosts", app.text("jobPostId"))!!
            JsonObject().apply {
                // id is the job's (the app opens the job detail with it), jobAppId the application's.
                addProperty("id", job.int("id"))
                addProperty("jobAppId", app.int("id"))
                addProperty("appliedOn", Shapes.slashDate(app.text("appliedDate")))
                addProperty("employer", organisationName(job.text("employerId")))
                addProperty("employerId", job.text("employerId"))
                add("jobPosts", JsonNull.INSTANCE)
                addProperty("jobRefNo", refNo(job))
                addProperty("jobTitle", job.text("title"))
                addProperty("status", appliedStatus(app))
            }
        }
    }

    // ---- interviews ----

    /** The interview states the store keeps, as the jobseeker's list spells them (MyInterviewsAdapter). */
    private val interviewStatusText = mapOf(
        "Pending" to "Interview Request Received",
        "Accepted" to "AcceptInterviewRequest",
        "Rejected" to "RejectedInterviewRequest",
        "Cancelled" to "Interview Cancel",
        "OnHold" to "Interview On Hold",
    )

    private fun myInterviews(req: Request): List<JsonElement> {
        val applications = Store.rows("applications").filter { it.text("userId") == req.userId }.associateBy { it.text("id") }
        return Store.rows("interviews").filter { it.text("applicationId") in applications.keys && within(it.text("interviewDate"), req) }
            .sortedByDescending { it.int("id") ?: 0 }
            .mapNotNull { interview ->
                val app = applications[interview.text("applicationId")]!!
                val job = Store.find("jobPosts", app.text("jobPostId")) ?: return@mapNotNull null
                val employer = Store.find("employers", job.text("employerId"), "userId")
                val address = employer?.obj("userCommunication")?.let { c ->
                    listOf("address1", "address2", "address3", "city").mapNotNull { c.text(it)?.trim() }.filter { it.isNotEmpty() }.joinToString(", ")
                } ?: ""
                val status = interview.text("status") ?: "Pending"
                JsonObject().apply {
                    addProperty("id", interview.int("id"))
                    addProperty("applicationId", app.int("id"))
                    // The app opens the job detail with jobAppliedId.
                    addProperty("jobAppliedId", job.int("id"))
                    addProperty("jobRefNo", refNo(job))
                    addProperty("employer", organisationName(job.text("employerId")))
                    addProperty("candidate", Store.find("jobseekers", req.userId, "userId")?.let { Shapes.fullName(it) } ?: "")
                    addProperty("candidateId", req.userId)
                    addProperty("jobTitle", job.text("title"))
                    addProperty("schedule", Shapes.slashDate(interview.text("interviewDate")).ifEmpty { interview.text("interviewDate") ?: "" })
                    addProperty("jobDetail", job.text("jobDescription") ?: "")
                    addProperty("status", interviewStatusText[status] ?: status)
                    addProperty("scheduleStatusId", interviewStatusText.keys.indexOf(status) + 1)
                    addProperty("scheduleFromTo", listOf("fromTime", "fromTo").mapNotNull { interview.text(it) }.joinToString(" - "))
                    addProperty("jobSeekerComment", interview.text("jobSeekerComment") ?: "")
                    add("jobFairParticipationStatus", JsonNull.INSTANCE)
                    add("jobFairId", JsonNull.INSTANCE)
                    add("jobFairName", JsonNull.INSTANCE)
                    addProperty("jobFairAttandStatus", 0)
                    addProperty("modeofInterview", interview.text("modeofInterview") ?: "In Person")
                    addProperty("description", address)
                    addProperty("totalVacancy", job.int("totalVacancy") ?: 0)
                }
            }
    }

    /** Accept or reject a pending interview request made to one of the jobseeker's own applications. */
    private fun answerInterview(req: Request, id: String, status: String, comment: String?): Answer {
        val interview = Store.find("interviews", id.trim())
        val app = interview?.let { Store.find("applications", it.text("applicationId")) }
        if (interview == null || app == null || app.text("userId") != req.userId) return error(404, "No interview request $id")
        if ((interview.text("status") ?: "Pending") != "Pending") return refuse("", "This interview request was already answered.")
        interview.addProperty("status", status)
        if (comment != null) interview.addProperty("jobSeekerComment", comment)
        interview.addProperty("updatedDate", now())
        return ok(interview.deepCopy())
    }

    // ---- employers ----

    /** A JobSeekerEmployerListItem: the employer's organisation, with the rest of the profile as userMaster. */
    private fun employerListItem(userId: String): JsonObject? {
        val p = Shapes.employerFullProfile(userId) ?: return null
        val o = p.obj("userOrganisation")?.deepCopy() ?: return null
        p.remove("userOrganisation")
        o.add("userMaster", p)
        o.addProperty("userMasterId", userId)
        return o
    }

    private fun employers(req: Request): List<JsonElement> {
        val o = want(req, "o"); val s = want(req, "s"); val f = want(req, "f")
        val district = want(req, "district"); val taluka = want(req, "taluka"); val y = want(req, "y")
        return Store.rows("employers").filter { row ->
            val user = Store.user(row.text("userId"))
            val org = row.obj("userOrganisation")
            val c = row.obj("userCommunication")
            user != null && user.text("role") == "employer" && user.int("employerStatus") in listOf(1, 2, 6) && org != null &&
                (o == null || org.text("organisationTypeId") == o) &&
                (s == null || org.text("sectorMasterId") == s) &&
                (f == null || org.text("functionalAreaId") == f) &&
                (district == null || c?.text("districtId") == district) &&
                (taluka == null || c?.text("talukaId") == taluka) &&
                (y == null || org.text("yearofIncorporation") == y)
        }.mapNotNull { employerListItem(it.text("userId")!!) }
    }

    // ---- my dashboard ----

    private fun jobseekerCounts(req: Request): JsonObject {
        val c = DashboardRoutes.counts(req)
        val applications = Store.rows("applications").filter { it.text("userId") == req.userId }
        val ids = applications.mapNotNull { it.text("id") }.toSet()
        val initial = applicationStatuses().firstOrNull()?.text("id")
        // Its applications awaiting the employer, the interview requests awaiting its answer, the jobs recommended to it:
        // the same rows its drill-down lists show.
        c.addProperty("totalPending", applications.count { it.text("statusId") == initial })
        c.addProperty("totalInterviewReuest", Store.rows("interviews").count { it.text("applicationId") in ids && (it.text("status") ?: "Pending") == "Pending" })
        c.addProperty("totalRecommdedJob", Store.rows("jobPosts").count { isOpen(it) && recommended(it, req.userId) })
        return c
    }
}
