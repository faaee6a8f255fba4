// Stand-in for the portal's REST server: the dashboard's full profiles, counts, candidate list and job-fair list.
package portalserver

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import portalserver.PortalServer.error
import portalserver.PortalServer.ok
import portalserver.PortalServer.route
import java.time.LocalDate

object DashboardRoutes {
    fun register() {
        // Jobseeker full profile (the dashboard for the signed-in jobseeker, the candidate detail for an employer).
        route("GET", "user-masters/candidate-application-by-id/", true) { req ->
            Shapes.jobseekerFullProfile(req.tail)?.let { ok(it) } ?: error(404, "No jobseeker ${req.tail}")
        }
        // Employer full profile (the dashboard for the signed-in employer, the employer detail for a jobseeker).
        route("GET", "user-masters/employer-application-by-id/", true) { req ->
            Shapes.employerFullProfile(req.tail)?.let { ok(it) } ?: error(404, "No employer ${req.tail}")
        }
        // The employer's statistics tiles (q dhaboardCategory, dhaboardRange, fromDate, toDate: MM-dd-yyyy or empty).
        route("GET", "dashboard-job-posts/jobpost-dashboard-count", true) { req -> ok(counts(req)) }
        // Registered jobseekers an employer may look at: the dashboard's recommended candidates and the candidate search.
        route("GET", "user-masters/registred-jobseeker-list", true) { req ->
            ok(Shapes.page(candidates(req), req.param("page"), req.param("pageSize")))
        }
        // Job fairs, newest first (sortDir "Asc" oldest first; "1" only ongoing, "2" only upcoming).
        route("GET", "job-fairs/jobfair-list", true) { req ->
            ok(Shapes.page(jobFairs(req), req.param("page"), req.param("pageSize")))
        }
    }

    // ---- counts ----

    private fun inRange(date: String?, req: Request): Boolean {
        val day = Shapes.day(date) ?: return true
        val from = Shapes.day(Shapes.isoDate(req.param("fromDate")))
        val to = Shapes.day(Shapes.isoDate(req.param("toDate")))
        return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
    }

    private fun statusName(statusId: Int?) = Store.find("appObjects", statusId)?.text("name") ?: ""

    /**
     * EmployerDashboardTotalCountResponse for the signed-in user: an employer's figures are over the applications to
     * its own job posts, a jobseeker's over its own applications; the portal-wide totals are over all users.
     */
    fun counts(req: Request): JsonObject {
        val user = req.user!!
        val userId = req.userId
        val employer = user.text("role") == "employer"
        val today = LocalDate.now()
        val posts = Store.rows("jobPosts").filter { it.text("employerId") == userId && inRange(it.text("createdDate"), req) }
        val postIds = posts.mapNotNull { it.text("id") }.toSet()
        val applications = Store.rows("applications").filter {
            (if (employer) it.text("jobPostId") in postIds else it.text("userId") == userId) && inRange(it.text("appliedDate"), req)
        }
        val applicationIds = applications.mapNotNull { it.text("id") }.toSet()
        val interviews = Store.rows("interviews").filter { it.text("applicationId") in applicationIds }
        val status = { name: String -> applications.count { statusName(it.int("statusId")) == name } }
        val interviewStatus = { name: String -> interviews.count { it.text("status") == name } }
        val expired = { p: JsonObject -> Shapes.day(p.text("expirationDate"))?.isBefore(today) ?: false }
        val users = Store.rows("users")
        val byRole = { role: String, s: Int? -> users.count { it.text("role") == role && (s == null || it.int("employerStatus") == s) } }
        val districtId = (if (employer) Store.find("employers", userId, "userId") else Store.find("jobseekers", userId, "userId"))
            ?.obj("userCommunication")?.int("districtId")
        return JsonObject().apply {
            addProperty("userRefNo", (Store.find("employers", userId, "userId") ?: Store.find("jobseekers", userId, "userId"))?.text("regNo") ?: "")
            addProperty("totalApplication", applications.size)
            addProperty("totalPending", status("Applied"))
            addProperty("totalShortlisted", status("Shortlisted"))
            addProperty("totalSelected", status("Selected"))
            addProperty("totalInterviewReuest", interviews.size)
            addProperty("totalRequestAccepted", interviewStatus("Accepted"))
            addProperty("totalRequestRejected", interviewStatus("Rejected"))
            addProperty("isActive", posts.count { it.bool("isActive") && !it.bool("isClosed") && !expired(it) })
            addProperty("isClosed", posts.count { it.bool("isClosed") })
            addProperty("isExpire", posts.count { !it.bool("isClosed") && expired(it) })
            addProperty("homeJobseekerTotal", byRole("user", null))
            addProperty("homeEmployerTotal", byRole("employer", null))
            addProperty("jobseekerTotal", byRole("user", null))
            addProperty("jobseekerRegistered", byRole("user", 1))
            addProperty("jobseekerOnHold", byRole("user", 4))
            addProperty("jobseekerReject", byRole("user", 3))
            addProperty("jobseekerRemove", byRole("user", 5))
            addProperty("districtName", Store.find("districts", districtId)?.text("name") ?: "")
            addProperty("employerTotal", byRole("employer", null))
            addProperty("employerSelefApprove", byRole("employer", 6))
            addProperty("employerApprove", byRole("employer", 2))
            addProperty("employerOnHold", byRole("employer", 4))
            addProperty("employerRegistered", byRole("employer", 1))
            addProperty("employerReject", byRole("employer", 3))
            addProperty("employerRemove", byRole("employer", 5))
            addProperty("totalRecommdedJob", Store.rows("jobPosts").count {
                it.bool("isActive") && !it.bool("isClosed") && !expired(it)
            })
        }
    }

    // ---- candidates ----

    private fun employerStatusName(status: Int?) = when (status) {
        1 -> "Registered"; 2 -> "Approved"; 3 -> "Rejected"; 4 -> "On Hold"; 5 -> "Removed"; 6 -> "Self Approved"; else -> ""
    }

    /** An EmployerCandidateListItem: the jobseeker's name, reg no, photo, address, education, work and preferences. */
    fun candidateItem(userId: String): JsonObject? {
        val p = Shapes.jobseekerFullProfile(userId) ?: return null
        return JsonObject().apply {
            addProperty("id", userId)
            addProperty("employerName", Shapes.fullName(p))
            addProperty("employerrefNo", p.text("regNo"))
            add("organizationType", JsonNull.INSTANCE)
            add("profilePhoto", p.get("profilePhoto"))
            addProperty("requestDate", p.text("createdDate"))
            addProperty("status", employerStatusName(p.obj("applicationUser")?.int("employerStatus")))
            add("userCommunication", p.get("userCommunication"))
            add("userEducationMaster", p.get("userEducationMaster"))
            add("userEmploymentMaster", p.get("userEmploymentMaster"))
            add("userJobPreference", p.get("userJobPreference"))
            add("userOrganisation", JsonNull.INSTANCE)
            add("userPreferredKeySkills", JsonNull.INSTANCE)
            add("userPreferredLocations", JsonNull.INSTANCE)
        }
    }

    /**
     * Jobseekers with a finished profile and an account not rejected, on hold or removed, filtered by the candidate
     * search's parameters (empty = any): s sector (preferred or worked in), f functional area worked in, district,
     * t taluka, em employment status, el education level, e education, sp specialization.
     */
    private fun candidates(req: Request): List<JsonElement> {
        val want = { name: String -> req.param(name).takeIf { it.isNotBlank() && it != "null" && it != "0" } }
        val s = want("s"); val f = want("f"); val district = want("district"); val t = want("t")
        val em = want("em"); val el = want("el"); val e = want("e"); val sp = want("sp")
        return Store.rows("jobseekers").filter { row ->
            val user = Store.user(row.text("userId"))
            val c = row.obj("userCommunication")
            val edu = row.obj("userEducationMaster")
            val details = edu?.arr("userEducationDetails")?.map { it.asJsonObject } ?: emptyList()
            val jobs = row.arr("userEmploymentMaster").map { it.asJsonObject }
            val sectors = row.obj("userJobPreference")?.arr("userPreferredSectors")?.map { it.asJsonObject.text("sectorId") } ?: emptyList()
            user != null && user.bool("isStepComplete") && user.int("employerStatus") in listOf(1, 2, 6) &&
                (s == null || s in sectors || jobs.any { it.text("sectorMasterId") == s }) &&
                (f == null || jobs.any { it.text("functionalArea") == f }) &&
                (district == null || c?.text("districtId") == district) &&
                (t == null || c?.text("talukaId") == t) &&
                (em == null || row.text("employmentStatusId") == em) &&
                (el == null || edu?.text("educationLevelId") == el) &&
                (e == null || details.any { it.text("educationMasterId") == e }) &&
                (sp == null || details.any { it.text("specializationMasterId") == sp })
        }.mapNotNull { candidateItem(it.text("userId")!!) }
    }

    // ---- job fairs ----

    /** "Upcomming" (the spelling the app matches, ForKeys.forKeyStatusUpcoming) before its first day, "Completed" after its last, else "Ongoing". */
    fun jobFairStatus(fair: JsonObject): String {
        val today = LocalDate.now()
        val from = Shapes.day(fair.text("fromDate"))
        val to = Shapes.day(fair.text("toDate")) ?: from
        return when {
            from != null && today.isBefore(from) -> "Upcomming"
            to != null && today.isAfter(to) -> "Completed"
            else -> "Ongoing"
        }
    }

    /** A JobFairListResponseItemModel, with the counts of its employers, applicants and attendance. */
    fun jobFairItem(fair: JsonObject): JsonObject {
        val id = fair.text("id")
        val employers = Store.rows("jobFairEmployers").filter { it.text("jobFairId") == id }
        val applications = Store.rows("jobFairApplications").filter { it.text("jobFairId") == id }
        val jobseekers = applications.mapNotNull { it.text("userId") }.toSet()
        return fair.deepCopy().apply {
            addProperty("district", Store.find("districts", fair.int("districtId"))?.text("name") ?: "")
            addProperty("status", jobFairStatus(fair))
            add("mediaUrl", Shapes.media(fair.int("mediaId")))
            if (!has("pincode")) add("pincode", JsonNull.INSTANCE)
            addProperty("totalEmployer", employers.size)
            addProperty("attendEmployer", employers.count { it.bool("attended") })
            addProperty("totalJobseeker", jobseekers.size)
            addProperty("attendJobseeker", applications.filter { it.bool("attended") }.mapNotNull { it.text("userId") }.toSet().size)
            addProperty("apceptByJobseeker", applications.size)
        }
    }

    /** Filters: keyword (in title, reference or city), district id, createdFrom / createdTo (MM-dd-yyyy), sortDir. */
    private fun jobFairs(req: Request): List<JsonElement> {
        val keyword = req.param("keyword").trim()
        val district = req.param("district").trim()
        val from = Shapes.day(Shapes.isoDate(req.param("createdFrom")))
        val to = Shapes.day(Shapes.isoDate(req.param("createdTo")))
        val sortDir = req.param("sortDir")
        val fairs = Store.rows("jobFairs").filter { fair ->
            val created = Shapes.day(fair.text("createdDate"))
            (keyword.isEmpty() || listOf("title", "fairRefNo", "city").any { fair.text(it)?.contains(keyword, true) == true }) &&
                (district.isEmpty() || fair.text("districtId") == district) &&
                (from == null || (created != null && !created.isBefore(from))) &&
                (to == null || (created != null && !created.isAfter(to))) &&
                (sortDir != "1" || jobFairStatus(fair) == "Ongoing") &&
                (sortDir != "2" || jobFairStatus(fair) == "Upcomming")
        }.sortedBy { it.int("id") ?: 0 }
        return (if (sortDir.equals("Asc", true)) fairs else fairs.reversed()).map { jobFairItem(it) }
    }
}
