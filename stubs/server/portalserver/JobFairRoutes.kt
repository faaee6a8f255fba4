// Stand-in for the portal's REST server: a fair's employers and their linked jobs, applying at a fair, the jobseeker's
// applied fairs, service requests, grievances, and the officer's attendance marking.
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
import java.time.temporal.ChronoUnit

/**
 * Tables used beside the Store's jobFairs / jobFairEmployers / jobFairApplications / jobPosts:
 *  jobFairPosts    {id, jobFairId, jobPostId, employerId, createdDate}   a job an employer linked to a fair (EmployerRoutes adds them)
 *  serviceRequests {id, userId, serviceFieldTypeId, requestType, fieldName, status, description, createdDate}
 *  grievances      {id, userId, refNo, serviceFieldTypeId, queryType, requestType, status, description, createdDate}
 * A fair application (jobFairApplications) also carries appliedDate.
 */
object JobFairRoutes {
    fun register() {
        // The employers taking part in a fair (q jobFairId; page, pageSize; sortDir "Asc" oldest first).
        route("GET", "job-fairs/employer-list-by-jobfair", true) { req ->
            val fair = Store.find("jobFairs", req.param("jobFairId")) ?: return@route error(404, "No job fair ${req.param("jobFairId")}")
            ok(Shapes.page(sorted(fairEmployers(fair), req).map { employerItem(fair, it) }, req.param("page"), req.param("pageSize")))
        }
        // The jobs one employer (q userId) linked to a fair (q jobFairId), each with the caller's applications to it there.
        route("GET", "job-fairs/employer-joblist-by-jobseekerjobfair", true) { req ->
            val fair = Store.find("jobFairs", req.param("jobFairId")) ?: return@route error(404, "No job fair ${req.param("jobFairId")}")
            val employerId = req.param("userId")
            val links = Store.rows("jobFairPosts").filter {
                it.text("jobFairId") == fair.text("id") && Store.find("jobPosts", it.text("jobPostId"))?.text("employerId") == employerId
            }
            ok(Shapes.page(sorted(links, req).map { linkedJobItem(fair, it, req.userId) }, req.param("page"), req.param("pageSize")))
        }
        // A jobseeker applies for a job linked to a fair (q JobFairId, JobPostId).
        route("POST", "user-job-applications/job-fair-apply", true) { req -> apply(req) }
        // The applied fairs share their path with the applied jobs (JobseekerRoutes), told apart by isjobfair=3.
        route("GET", "user-job-applications/job-applied-list", true) { req ->
            if (req.param("isjobfair") == "3") appliedFairs(req) else JobseekerRoutes.appliedJobsList(req)
        }

        // The signed-in user's service requests and grievances, newest first.
        route("GET", "service-requests/service-request-list", true) { req ->
            ok(Shapes.page(own("serviceRequests", req).map { serviceRequestItem(it) }, req.param("page"), req.param("pageSize")))
        }
        route("GET", "grievances/grievance-list", true) { req ->
            ok(Shapes.page(own("grievances", req).map { grievanceItem(it) }, req.param("page"), req.param("pageSize")))
        }

        // The officer marks a user's attendance at a fair (q id: the user's registration number or id; q jobFairId).
        route("POST", "job-fair-attands/job-fair-by-AppNo", true) { req -> markAttendance(req) }
    }

    // ---- a fair's employers and jobs ----

    private fun sorted(rows: List<JsonObject>, req: Request): List<JsonObject> {
        val byId = rows.sortedBy { it.int("id") ?: 0 }
        return if (req.param("sortDir").equals("Asc", true)) byId else byId.reversed()
    }

    /** The fair's jobFairEmployers rows, plus one for each employer that linked a job to it without such a row. */
    private fun fairEmployers(fair: JsonObject): List<JsonObject> {
        val fairId = fair.text("id")
        val joined = Store.rows("jobFairEmployers").filter { it.text("jobFairId") == fairId }
        val joinedIds = joined.mapNotNull { it.text("employerId") }.toSet()
        val linking = Store.rows("jobFairPosts").filter { it.text("jobFairId") == fairId }
            .mapNotNull { Store.find("jobPosts", it.text("jobPostId"))?.text("employerId") }
            .filter { it !in joinedIds }.distinct()
            .map { JsonObject().apply { addProperty("id", 0); addProperty("jobFairId", fair.int("id")); addProperty("employerId", it) } }
        return (joined + linking).filter { Store.find("employers", it.text("employerId"), "userId") != null }
    }

    /** A JobseekerJobfairEmpListResponseItemModel. */
    private fun employerItem(fair: JsonObject, row: JsonObject): JsonObject {
        val employerId = row.text("employerId")!!
        val p = Shapes.employerFullProfile(employerId)!!
        val org = p.obj("userOrganisation")
        val c = p.obj("userCommunication")
        return JsonObject().apply {
            addProperty("id", row.int("id"))
            addProperty("userId", employerId)
            addProperty("jobFairId", fair.int("id"))
            addProperty("jobFairName", fair.text("title"))
            addProperty("refNo", p.text("regNo"))
            addProperty("employerName", org?.text("organisationName") ?: Shapes.fullName(p))
            addProperty("displayName", Shapes.fullName(p))
            addProperty("status", if (row.bool("attended")) "Attended" else "Registered")
            addProperty("address", listOf("address1", "address2", "address3").mapNotNull { c?.text(it) }.filter { it.isNotBlank() }.joinToString(", "))
            addProperty("city", c?.text("city"))
            addProperty("description", org?.text("description"))
            addProperty("yearofIncorporation", org?.int("yearofIncorporation"))
            addProperty("sectorName", org?.obj("sectorMaster")?.text("name"))
            addProperty("createdDate", p.text("createdDate"))
            add("organisationPhoto", org?.get("organisationPhoto") ?: JsonNull.INSTANCE)
            add("jobFairJobPostView", JsonNull.INSTANCE)
            add("jobFairPosts", JsonNull.INSTANCE)
            add("userPreferredLocations", JsonNull.INSTANCE)
        }
    }

    private fun expired(post: JsonObject) = Shapes.day(post.text("expirationDate"))?.isBefore(LocalDate.now()) ?: false

    private fun jobStatus(post: JsonObject) = when {
        post.bool("isClosed") -> "Closed"
        expired(post) -> "Expired"
        post.bool("isActive") -> "Active"
        else -> "Inactive"
    }

    private fun fairApplications(fairId: String?, postId: String?) =
        Store.rows("jobFairApplications").filter { it.text("jobFairId") == fairId && it.text("jobPostId") == postId }

    /** A JobSeekerJobFairEmployerListedJobResponseItemModel; userJobApplication holds [userId]'s applications to it. */
    private fun linkedJobItem(fair: JsonObject, link: JsonObject, userId: String): JsonObject {
        val post = Store.find("jobPosts", link.text("jobPostId"))!!
        val employerId = post.text("employerId")!!
        val employer = Shapes.employerFullProfile(employerId)
        val all = fairApplications(fair.text("id"), post.text("id"))
        val mine = all.filter { it.text("userId") == userId }
        return JsonObject().apply {
            addProperty("id", link.int("id"))
            addProperty("userId", employerId)
            addProperty("jobFairId", fair.int("id"))
            addProperty("jobFairName", fair.text("title"))
            addProperty("refNo", post.int("id"))
            addProperty("employerRefNo", employer?.text("regNo"))
            addProperty("employerName", employer?.obj("userOrganisation")?.text("organisationName") ?: employer?.let { Shapes.fullName(it) })
            addProperty("jobTitle", post.text("title"))
            addProperty("totalApplication", all.size)
            addProperty("createdOn", post.text("createdDate"))
            addProperty("expiringOn", post.text("expirationDate"))
            addProperty("isActive", post.bool("isActive"))
            addProperty("isClosed", post.bool("isClosed"))
            addProperty("jobStatus", jobStatus(post))
            addProperty("jobId", post.int("id"))
            addProperty("userJobApplicationId", mine.firstOrNull()?.int("id") ?: 0)
            add("userJobApplication", Shapes.array(mine.map { JobseekerRoutes.application(it) }))
        }
    }

    // ---- applying at a fair ----

    /**
     * Stores a jobFairApplications row when the caller is a jobseeker, the job is linked to that fair, open (active,
     * not closed, not expired), the fair is not over, and the caller has not applied for it there yet.
     */
    private fun apply(req: Request): Answer {
        val fair = Store.find("jobFairs", req.param("JobFairId")) ?: return error(404, "No job fair ${req.param("JobFairId")}")
        val post = Store.find("jobPosts", req.param("JobPostId")) ?: return error(404, "No job ${req.param("JobPostId")}")
        val fairId = fair.text("id")
        val postId = post.text("id")
        val linked = Store.rows("jobFairPosts").any { it.text("jobFairId") == fairId && it.text("jobPostId") == postId }
        val reason = when {
            req.user!!.text("role") != "user" -> "Only a jobseeker can apply at a job fair."
            !linked -> "This job is not offered at this job fair."
            jobStatus(post) != "Active" -> "This job is no longer open."
            DashboardRoutes.jobFairStatus(fair) == "Completed" -> "This job fair is over."
            fairApplications(fairId, postId).any { it.text("userId") == req.userId } -> "You have already applied for this job at this job fair."
            else -> null
        }
        if (reason != null) return refuse("", reason)
        val row = Store.insert("jobFairApplications", JsonObject().apply {
            addProperty("jobFairId", fair.int("id"))
            addProperty("userId", req.userId)
            addProperty("jobPostId", post.int("id"))
            addProperty("attended", false)
            addProperty("appliedDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        })
        return ok(row.deepCopy())
    }

    // ---- the jobseeker's applied fairs ----

    /**
     * The caller's fair applications, newest first, as JobseekerAppliedJobFairModel items, each with its fair. Answers
     * user-job-applications/job-applied-list when it is asked with isjobfair=3 (MyAppliedJobFairFragment).
     */
    fun appliedFairs(req: Request): Answer {
        val userId = req.userId
        val profile = Store.find("jobseekers", userId, "userId")
        val items = Store.rows("jobFairApplications").filter { it.text("userId") == userId }
            .sortedByDescending { it.int("id") ?: 0 }
            .mapNotNull { a ->
                val fair = Store.find("jobFairs", a.text("jobFairId")) ?: return@mapNotNull null
                val post = Store.find("jobPosts", a.text("jobPostId"))
                val employer = post?.text("employerId")?.let { Shapes.employerFullProfile(it) }
                JsonObject().apply {
                    addProperty("appliedId", a.int("id"))
                    addProperty("id", a.int("id"))
                    addProperty("jobAppId", a.int("id"))
                    addProperty("employerId", post?.text("employerId"))
                    addProperty("orgRegNo", employer?.text("regNo"))
                    addProperty("natureOfJob", Store.find("appObjects", post?.int("jobNatureId"))?.text("name"))
                    addProperty("candidateID", userId)
                    addProperty("jobRefNo", post?.int("id"))
                    addProperty("jobTitle", post?.text("title"))
                    addProperty("appliedOn", a.text("appliedDate"))
                    addProperty("employer", employer?.obj("userOrganisation")?.text("organisationName"))
                    addProperty("candidate", profile?.let { Shapes.fullName(it) })
                    addProperty("candidateRefNo", profile?.text("regNo"))
                    addProperty("jobFairName", fair.text("title"))
                    addProperty("status", if (a.bool("attended")) "Attended" else "Applied")
                    add("jobPosts", JsonNull.INSTANCE)
                    addProperty("isAppliedJobFair", true)
                    addProperty("jobFairAttantId", if (a.bool("attended")) a.int("id") else 0)
                    add("jobFair", fairShape(fair))
                }
            }
        return ok(Shapes.page(items, req.param("page"), req.param("pageSize")))
    }

    /** A fair as the app's JobFair model reads it (district nested, media as its URL text). */
    fun fairShape(fair: JsonObject): JsonObject {
        val o = fair.deepCopy()
        o.add("district", Shapes.district(fair.int("districtId")))
        o.addProperty("mediaUrl", Shapes.media(fair.int("mediaId"))?.text("mediaUrl"))
        o.addProperty("mediaUrlId", fair.int("mediaId"))
        o.add("jobFairAttands", JsonArray())
        o.add("jobFairPosts", JsonArray())
        for (k in listOf("talukaId", "employerJoinLastDate", "userCreatedById", "userCreatedBy")) if (!o.has(k)) o.add(k, JsonNull.INSTANCE)
        return Shapes.audit(o)
    }

    // ---- service requests and grievances ----

    private fun own(table: String, req: Request): List<JsonObject> =
        Store.rows(table).filter { it.text("userId") == req.userId }.let { sorted(it, req) }

    /** The owner's user type, reference number and name (a jobseeker's or an employer's profile row). */
    private fun owner(userId: String?): Triple<String, String?, String> {
        Store.find("jobseekers", userId, "userId")?.let { return Triple("Jobseeker", it.text("regNo"), Shapes.fullName(it)) }
        Store.find("employers", userId, "userId")?.let { return Triple("Employer", it.text("regNo"), Shapes.fullName(it)) }
        return Triple("", null, Store.user(userId)?.text("userName") ?: "")
    }

    private fun organisationName(userId: String?) =
        Store.find("employers", userId, "userId")?.obj("userOrganisation")?.text("organisationName")

    /** A JobseekerServiceReqResponseItemModel. */
    private fun serviceRequestItem(r: JsonObject): JsonObject {
        val (type, refNo, name) = owner(r.text("userId"))
        return JsonObject().apply {
            addProperty("id", r.int("id"))
            addProperty("userType", type)
            addProperty("userMasterId", r.text("userId"))
            addProperty("serviceFieldTypeId", r.int("serviceFieldTypeId"))
            addProperty("userRefNo", refNo)
            addProperty("userName", name)
            addProperty("organisationName", organisationName(r.text("userId")))
            addProperty("requestType", r.text("requestType"))
            addProperty("fieldName", r.text("fieldName"))
            addProperty("status", r.text("status"))
            addProperty("createdOn", Shapes.slashDate(r.text("createdDate")))
            addProperty("isActive", true)
            addProperty("isTransferReq", r.text("status") == "Transfer_By_District")
            add("recallReason", JsonNull.INSTANCE)
            addProperty("description", r.text("description"))
            addProperty("transferReq", 0)
            add("serviceRequestRecalls", JsonArray())
        }
    }

    /** A JobseekerGrievanceResponseItemModel. */
    private fun grievanceItem(g: JsonObject): JsonObject {
        val (type, refNo, name) = owner(g.text("userId"))
        return JsonObject().apply {
            addProperty("id", g.int("id"))
            addProperty("refNo", g.text("refNo"))
            addProperty("userType", type)
            addProperty("serviceFieldTypeId", g.int("serviceFieldTypeId"))
            addProperty("userMasterId", g.text("userId"))
            addProperty("userRefNo", refNo)
            addProperty("userName", name)
            addProperty("organisationName", organisationName(g.text("userId")))
            addProperty("requestType", g.text("requestType"))
            addProperty("status", g.text("status"))
            addProperty("queryType", g.text("queryType"))
            addProperty("createdOn", Shapes.slashDate(g.text("createdDate")))
            addProperty("isActive", true)
            addProperty("isTransferReq", false)
            addProperty("description", g.text("description"))
        }
    }

    // ---- attendance ----

    /** The user known by a registration number (jobseeker or employer) or by account id; null when none. */
    private fun userByRegNoOrId(id: String): JsonObject? {
        val text = id.trim()
        if (text.isEmpty()) return null
        val byRegNo = (Store.rows("jobseekers") + Store.rows("employers")).firstOrNull { it.text("regNo").equals(text, true) }
        return Store.user(byRegNo?.text("userId") ?: text)
    }

    /**
     * A jobseeker who applied at the fair, or an employer taking part in it, is let in: their rows there are marked
     * attended and the answer's id is that row's. Any other registered user gets their details with id 0 (the app
     * shows "Access Denied"); an unknown id is refused.
     */
    private fun markAttendance(req: Request): Answer {
        val fair = Store.find("jobFairs", req.param("jobFairId")) ?: return error(404, "No job fair ${req.param("jobFairId")}")
        val user = userByRegNoOrId(req.param("id")) ?: return refuse("id", "User not found")
        val userId = user.text("id")!!
        val master = when (user.text("role")) {
            "user" -> Shapes.jobseekerFullProfile(userId)?.also {
                // The attendance answer's UserMaster has one employment record, not a list.
                val jobs = it.arr("userEmploymentMaster")
                it.add("userEmploymentMaster", if (jobs.size() > 0) jobs[0] else JsonNull.INSTANCE)
            }
            "employer" -> Shapes.employerFullProfile(userId)
            else -> null
        } ?: return refuse("id", "User not found")
        val fairId = fair.text("id")
        val rows = if (user.text("role") == "user")
            Store.rows("jobFairApplications").filter { it.text("jobFairId") == fairId && it.text("userId") == userId }
        else
            Store.rows("jobFairEmployers").filter { it.text("jobFairId") == fairId && it.text("employerId") == userId }
        rows.forEach { it.addProperty("attended", true) }
        val now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()
        return ok(JsonObject().apply {
            addProperty("appNo", master.text("regNo"))
            add("barcode", JsonNull.INSTANCE)
            add("barcodeId", JsonNull.INSTANCE)
            add("createdBy", JsonNull.INSTANCE)
            addProperty("createdDate", now)
            addProperty("id", rows.firstOrNull()?.int("id") ?: 0)
            addProperty("isActive", true)
            addProperty("isAnyOfferApcept", false)
            addProperty("isDeleted", false)
            addProperty("isEntered", rows.isNotEmpty())
            add("jobFair", fairShape(fair))
            addProperty("jobFairId", fair.int("id"))
            add("updatedBy", JsonNull.INSTANCE)
            addProperty("updatedDate", now)
            add("userMaster", master)
            addProperty("userMasterId", userId)
        })
    }
}
