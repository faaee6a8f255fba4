// Stand-in for the portal's REST server: turns store rows (ids only) into the nested JSON shapes the app's models parse.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Builders shared by every area. Each returns a fresh tree (callers may change it) or null for an unknown id. */
object Shapes {
    private const val STAMP = "2021-01-01T00:00:00"

    /** Adds the record fields every master row carries (kept when the row has them). */
    fun audit(o: JsonObject): JsonObject {
        if (!o.has("createdBy")) o.add("createdBy", JsonNull.INSTANCE)
        if (!o.has("createdDate")) o.addProperty("createdDate", STAMP)
        if (!o.has("updatedBy")) o.add("updatedBy", JsonNull.INSTANCE)
        if (!o.has("updatedDate")) o.addProperty("updatedDate", STAMP)
        if (!o.has("isActive")) o.addProperty("isActive", true)
        if (!o.has("isDeleted")) o.addProperty("isDeleted", false)
        return o
    }

    /** A master value as the lists give it: {appObjectTypeId, applicationObjectType: null, id, name}. */
    fun appObjectRow(row: JsonObject): JsonObject = JsonObject().apply {
        addProperty("appObjectTypeId", row.int("appObjectTypeId"))
        add("applicationObjectType", JsonNull.INSTANCE)
        addProperty("id", row.int("id"))
        addProperty("name", row.text("name"))
    }

    /** A master value nested in a profile, with its type: {..., applicationObjectType: {id, name}}. */
    fun appObject(id: Any?): JsonObject? {
        val row = Store.find("appObjects", id) ?: return null
        val o = appObjectRow(row)
        Store.find("appObjectTypes", row.int("appObjectTypeId"))?.let { o.add("applicationObjectType", it.deepCopy()) }
        return o
    }

    fun state(id: Any?): JsonObject? = Store.find("states", id, "stateId")?.let { audit(it.deepCopy()) }

    /** A district; [withState] nests its state under "states" (profiles), else "states" is null (lists). */
    fun district(id: Any?, withState: Boolean = true): JsonObject? {
        val o = Store.find("districts", id)?.deepCopy() ?: return null
        o.add("states", if (withState) state(o.int("stateId")) else JsonNull.INSTANCE)
        return audit(o)
    }

    fun taluka(id: Any?): JsonObject? {
        val o = Store.find("talukas", id)?.deepCopy() ?: return null
        o.add("districtMaster", district(o.int("districtId")))
        return audit(o)
    }

    /** A village (the app's City / CityMaster). */
    fun city(id: Any?): JsonObject? {
        val o = Store.find("villages", id)?.deepCopy() ?: return null
        o.add("talukaMaster", JsonNull.INSTANCE)
        return audit(o)
    }

    fun media(id: Any?): JsonObject? {
        val o = Store.find("mediaFiles", id)?.deepCopy() ?: return null
        if (!o.has("description")) o.add("description", JsonNull.INSTANCE)
        if (!o.has("userMasters")) o.add("userMasters", JsonArray())
        return o
    }

    fun educationMaster(id: Any?): JsonObject? {
        val o = Store.find("educationMasters", id)?.deepCopy() ?: return null
        o.add("educationLevelAccesss", JsonArray())
        return audit(o)
    }

    fun specialization(id: Any?): JsonObject? {
        val o = Store.find("specializations", id)?.deepCopy() ?: return null
        o.add("educationMaster", educationMaster(o.int("educationMasterId")))
        o.addProperty("specializationId", o.int("id"))
        o.add("specializations", JsonNull.INSTANCE)
        return audit(o)
    }

    fun functionalArea(id: Any?): JsonObject? {
        val o = Store.find("sectorFunctionalAreas", id)?.deepCopy() ?: return null
        o.add("sectorMaster", appObject(o.int("sectorId")))
        return audit(o)
    }

    /** The account as UserBasicProfileModel and ApplicationUser read it (the password stays out). */
    fun applicationUser(user: JsonObject): JsonObject = JsonObject().apply {
        addProperty("id", user.text("id"))
        addProperty("userName", user.text("userName"))
        addProperty("normalizedUserName", user.text("userName")?.uppercase())
        addProperty("email", user.text("email"))
        addProperty("normalizedEmail", user.text("email")?.uppercase())
        addProperty("phoneNumber", user.text("phoneNumber"))
        addProperty("employerStatus", user.int("employerStatus") ?: 1)
        addProperty("isChangePassword", false)
        addProperty("isEnabled", true)
        addProperty("isProfileComplete", user.bool("isProfileComplete"))
        addProperty("isStepComplete", user.bool("isStepComplete"))
        add("otp", JsonNull.INSTANCE)
        addProperty("createdAt", user.text("createdAt"))
        addProperty("updatedAt", user.text("updatedAt") ?: user.text("createdAt"))
        add("userRoles", JsonNull.INSTANCE)
        addProperty("regTypeId", user.int("regTypeId"))
        addProperty("remark", user.text("remark") ?: "")
    }

    /** userCommunication of a profile row, with its city, district, state and taluka objects. */
    fun communication(c: JsonObject, userId: String): JsonObject {
        val o = c.deepCopy()
        o.add("cityMaster", city(o.int("cityId")))
        o.add("district", district(o.int("districtId")))
        o.add("states", state(o.int("stateId")))
        o.add("taluka", taluka(o.int("talukaId")))
        for (k in listOf("officeEmail", "officeNumber", "website")) if (!o.has(k)) o.add(k, JsonNull.INSTANCE)
        o.addProperty("userMasterId", userId)
        return audit(o)
    }

    /** The jobseekers row of [userId] as JobSeekerFullProfileDetail; null when the user is no jobseeker. */
    fun jobseekerFullProfile(userId: String): JsonObject? {
        val user = Store.user(userId) ?: return null
        val row = Store.find("jobseekers", userId, "userId") ?: return null
        val p = row.deepCopy()
        p.remove("userId")
        p.addProperty("applicationUserId", userId)
        p.add("applicationUser", applicationUser(user))
        p.add("gender", appObject(p.int("genderId")))
        p.add("category", appObject(p.int("categoryId")))
        p.add("minority", appObject(p.int("minorityId")))
        p.add("employmentStatusMaster", appObject(p.int("employmentStatusId")))
        p.add("uniqueType", appObject(p.int("uniqueTypeId")))
        p.add("profilePhoto", media(p.int("profilePhotoId")))
        p.add("uniqueTypePhoto", media(p.int("uniqueTypePhotoId")))
        for (k in listOf("contactEmail", "contactFirstName", "contactLastName", "contactMiddleName", "contactMobile",
            "noOfEmployee", "password", "userOrganisation")) p.add(k, JsonNull.INSTANCE)
        p.add("userJobApplications", JsonArray().apply {
            Store.rows("applications").filter { it.text("userId") == userId }.forEach { add(it.deepCopy()) }
        })
        p.obj("userCommunication")?.let { p.add("userCommunication", communication(it, userId)) }
        p.obj("userEducationMaster")?.let { p.add("userEducationMaster", educationSection(it, userId)) }
        p.add("userEmploymentMaster", JsonArray().apply { p.arr("userEmploymentMaster").forEach { add(employment(it.asJsonObject, userId)) } })
        p.obj("userDisability")?.let { d ->
            d.add("disabilityTypeMaster", appObject(d.int("disabilityTypeId")))
            d.add("additionalDisabilityType", appObject(d.int("additionalDisabilityTypeId")))
            d.add("levelMaster", appObject(d.int("levelMastersId")))
            d.add("percentageMaster", appObject(d.int("percentageMasterId")))
            d.addProperty("userMasterId", userId)
            audit(d)
        }
        p.obj("userMiscellaneous")?.let { m ->
            if (!m.has("achievement")) m.add("achievement", JsonNull.INSTANCE)
            m.addProperty("employmentStatusId", p.int("employmentStatusId"))
            m.add("employmentStatusMaster", appObject(p.int("employmentStatusId")))
            m.addProperty("userMasterId", userId)
            audit(m)
        }
        p.obj("userJobPreference")?.let { j ->
            j.add("jobNature", appObject(j.int("jobNatureId")))
            j.addProperty("userMasterId", userId)
            j.arr("userPreferredLocations").forEach {
                val l = it.asJsonObject
                l.add("districtMaster", district(l.int("districtId")))
                l.addProperty("jobPreferenceId", userId)
            }
            j.arr("userPreferredSectors").forEach {
                val s = it.asJsonObject
                s.add("sector", appObject(s.int("sectorId")))
                s.addProperty("jobPreferenceId", userId)
            }
            j.arr("userPreferredKeySkills").forEach {
                val k = it.asJsonObject
                k.add("keySkills", appObject(k.int("keySkillId")))
                k.addProperty("jobPreferenceId", userId)
            }
            for (k in listOf("userPreferredLocations", "userPreferredSectors", "userPreferredKeySkills",
                "userPreferredEducations", "userPreferredFunctionalAreas")) if (!j.has(k)) j.add(k, JsonArray())
            audit(j)
        }
        p.arr("userknownLanguages").forEach {
            val l = it.asJsonObject
            l.add("languages", appObject(l.int("languageId")))
            l.add("proficiencys", appObject(l.int("proficiencyId")))
            l.addProperty("applicationUserId", userId)
        }
        if (!p.has("userknownLanguages")) p.add("userknownLanguages", JsonArray())
        for (k in listOf("userCommunication", "userEducationMaster", "userDisability", "userMiscellaneous", "userJobPreference"))
            if (!p.has(k)) p.add(k, JsonNull.INSTANCE)
        return audit(p)
    }

    private fun educationSection(e: JsonObject, userId: String): JsonObject {
        e.add("educationLevel", appObject(e.int("educationLevelId")))
        e.addProperty("userMasterId", userId)
        e.add("userMaster", JsonNull.INSTANCE)
        e.arr("userEducationDetails").forEach {
            val d = it.asJsonObject
            d.add("educationMaster", educationMaster(d.int("educationMasterId")))
            d.add("specializationMaster", specialization(d.int("specializationMasterId")))
            d.add("gradeMaster", appObject(d.int("gradeMasterId")))
            d.add("natureofCourse", appObject(d.int("natureofCourseId")))
            d.add("mediumEducationMaster", appObject(d.int("mediumEducationMasterId")))
            d.addProperty("userEducationMasterId", userId)
            audit(d)
        }
        e.arr("userOtherEducationDetails").forEach {
            val d = it.asJsonObject
            d.addProperty("userEducationMasterId", userId)
            audit(d)
        }
        for (k in listOf("userEducationDetails", "userOtherEducationDetails")) if (!e.has(k)) e.add(k, JsonArray())
        return audit(e)
    }

    private fun employment(row: JsonObject, userId: String): JsonObject {
        val o = row.deepCopy()
        o.add("organizationTypeMaster", appObject(o.int("organizationTypeId")))
        o.add("sectorMaster", appObject(o.int("sectorMasterId")))
        o.add("jobNature", appObject(o.int("jobNatureId")))
        o.add("sectorFunctionalArea", functionalArea(o.int("functionalArea")))
        o.addProperty("strStartDate", slashDate(o.text("startDate")))
        // A current job has no end: the app then shows "... TO Current".
        o.addProperty("strEndDate", if (o.bool("isCurrentJob")) "" else slashDate(o.text("endDate")))
        o.addProperty("userMasterId", userId)
        o.add("userMaster", JsonNull.INSTANCE)
        return audit(o)
    }

    /** The employers row of [userId] as EmployerFullProfileModel (also JobseekerEmployerDetailResponseModel). */
    fun employerFullProfile(userId: String): JsonObject? {
        val user = Store.user(userId) ?: return null
        val row = Store.find("employers", userId, "userId") ?: return null
        val p = row.deepCopy()
        p.remove("userId")
        p.addProperty("applicationUserId", userId)
        p.add("applicationUser", applicationUser(user))
        p.add("gender", appObject(p.int("genderId")))
        p.add("uniqueType", appObject(p.int("uniqueTypeId")))
        p.add("profilePhoto", media(p.int("profilePhotoId")))
        p.add("uniqueTypePhoto", media(p.int("uniqueTypePhotoId")))
        for (k in listOf("category", "categoryId", "dateOfBirth", "employmentStatusId", "employmentStatusMaster",
            "isEconomicWeaker", "minority", "minorityId", "password", "userEducationMaster", "userEmploymentMaster",
            "userJobPreference")) if (!p.has(k)) p.add(k, JsonNull.INSTANCE)
        p.add("userknownLanguages", JsonArray())
        p.obj("userCommunication")?.let { p.add("userCommunication", communication(it, userId)) }
        p.obj("userOrganisation")?.let { o ->
            o.add("organisationType", appObject(o.int("organisationTypeId")))
            o.add("sectorMaster", appObject(o.int("sectorMasterId")))
            o.add("sectorFunctionalArea", functionalArea(o.int("functionalAreaId")))
            o.add("organisationPhoto", media(o.int("organisationPhotoId")))
            for (k in listOf("orgIdentityDoc", "organisation", "organisationId")) if (!o.has(k)) o.add(k, JsonNull.INSTANCE)
            o.addProperty("userMasterId", userId)
        }
        for (k in listOf("userCommunication", "userOrganisation")) if (!p.has(k)) p.add(k, JsonNull.INSTANCE)
        return audit(p)
    }

    /** Full name of a jobseekers / employers row: first, middle, last, blanks left out. */
    fun fullName(row: JsonObject): String =
        listOf("firstName", "middleName", "lastName").mapNotNull { row.text(it)?.trim() }.filter { it.isNotEmpty() }.joinToString(" ")

    // ---- dates: the store keeps "yyyy-MM-ddTHH:mm:ss" (as the app's convertStringToDateAndInString expects) ----

    private val iso = DateTimeFormatter.ISO_LOCAL_DATE
    private val shown = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)

    /** The date part of a stored date, or null. */
    fun day(text: String?): LocalDate? = try {
        if (text.isNullOrBlank()) null else LocalDate.parse(text.take(10), iso)
    } catch (e: Exception) {
        null
    }

    /**
     * A date the app sends ("MM-dd-yyyy", as its filters and forms post them; "yyyy-MM-dd..." and the form its edit
     * screens show, "September 25, 2017", also taken) as a stored date "yyyy-MM-ddT00:00:00"; "" stays "".
     */
    fun isoDate(text: String?): String {
        if (text.isNullOrBlank()) return ""
        day(text)?.let { return "${it}T00:00:00" }
        runCatching { LocalDate.parse(text.trim(), shown) }.getOrNull()?.let { return "${it}T00:00:00" }
        val parts = text.trim().split("-", "/").map { it.toIntOrNull() }
        if (parts.size == 3 && parts.all { it != null } && parts[2]!! > 999)
            return "%04d-%02d-%02dT00:00:00".format(parts[2], parts[0], parts[1])
        return text
    }

    /** "dd/MM/yyyy" of a stored date, "" when there is none. */
    fun slashDate(text: String?): String = day(isoDate(text))?.let { "%02d/%02d/%d".format(it.dayOfMonth, it.monthValue, it.year) } ?: ""

    fun array(items: Iterable<JsonElement?>): JsonArray = JsonArray().apply { items.forEach { add(it ?: JsonNull.INSTANCE) } }

    /** A page as the app's list models read it: {fromQuery, items, pageNumber, pageSize, totalRows}. */
    fun page(all: List<JsonElement>, page: String, pageSize: String): JsonObject {
        val size = pageSize.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val number = page.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return JsonObject().apply {
            add("fromQuery", JsonNull.INSTANCE)
            add("items", array(all.drop((number - 1) * size).take(size)))
            addProperty("pageNumber", number)
            addProperty("pageSize", size)
            addProperty("totalRows", all.size)
        }
    }
}
