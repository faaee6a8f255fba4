// Stand-in for the portal's REST server: the jobseeker profile steps (uploads, personal details, address, education,
// employment, miscellaneous, disability, job preference, languages). Each step is stored in the signed-in user's
// "jobseekers" row under the names Shapes.jobseekerFullProfile reads, so the full profile returns it.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import portalserver.PortalServer.error
import portalserver.PortalServer.ok
import portalserver.PortalServer.refuse
import portalserver.PortalServer.route
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.temporal.ChronoUnit

object ProfileRoutes {
    /** Where uploaded files are kept; a media row's mediaUrl is the file's URL (the app runs in the same JVM). */
    private val mediaDir = File(System.getProperty("java.io.tmpdir"), "portal-media")

    fun register() {
        // ---- uploads (Step1JobSeekerPhotoUploadFragment): multipart "file" -> response.id ----
        route("POST", "media-files/upload-image", true) { req -> upload(req, document = false) }
        route("POST", "media-files/upload-doc", true) { req -> upload(req, document = true) }

        // ---- step 1: personal details, with the uploaded photo and UID document ----
        route("PUT", "user-masters/update/", true) { req ->
            own(req) { row ->
                val b = req.body
                when {
                    b.text("firstName").isNullOrBlank() -> refuse("FirstName", "First name is required.")
                    appObjectOf(b, "genderId", 1006) == null -> refuse("GenderId", "Select a valid gender.")
                    b.has("profilePhotoId") && Store.find("mediaFiles", b.int("profilePhotoId")) == null ->
                        refuse("ProfilePhotoId", "Upload the profile photo first.")
                    b.has("uniqueTypePhotoId") && Store.find("mediaFiles", b.int("uniqueTypePhotoId")) == null ->
                        refuse("UniqueTypePhotoId", "Upload the identity document first.")
                    else -> {
                        for (k in listOf("firstName", "middleName", "lastName", "email", "mobile", "uniqueIdNumber"))
                            if (b.has(k)) row.addProperty(k, b.text(k) ?: "")
                        for (k in listOf("genderId", "categoryId", "minorityId", "employmentStatusId", "uniqueTypeId",
                            "profilePhotoId", "uniqueTypePhotoId")) if (b.has(k)) row.addProperty(k, b.int(k))
                        if (b.has("dateOfBirth")) row.addProperty("dateOfBirth", Shapes.isoDate(b.text("dateOfBirth")).takeIf { Shapes.day(it) != null })
                        if (b.has("isEconomicWeaker")) row.addProperty("isEconomicWeaker", b.bool("isEconomicWeaker"))
                        touched(row)
                    }
                }
            }
        }

        // ---- step 2: communication address (the registration's address, with taluka and village) ----
        route("PUT", "user-communications/update/", true) { req ->
            own(req) { row ->
                val b = req.body
                val c = row.obj("userCommunication") ?: JsonObject().also { row.add("userCommunication", it) }
                val talukaId = b.int("talukaId")
                val cityId = b.int("cityId")
                val districtId = b.int("districtId") ?: c.int("districtId")
                when {
                    talukaId != null && Store.find("talukas", talukaId)?.int("districtId") != districtId ->
                        refuse("TalukaId", "The taluka is not in the district.")
                    cityId != null && talukaId != null && Store.find("villages", cityId)?.int("talukaId") != talukaId ->
                        refuse("CityId", "The village is not in the taluka.")
                    else -> {
                        for (k in listOf("address1", "address2", "address3", "city")) if (b.has(k)) c.addProperty(k, b.text(k) ?: "")
                        for (k in listOf("stateId", "districtId", "pincode", "cityId", "talukaId")) if (b.has(k)) c.addProperty(k, b.int(k))
                        touched(row)
                    }
                }
            }
        }

        // ---- step 3: education level, education details, other education (certificates, achievements) ----
        route("POST", "user-education-masters", true) { req -> own(req) { row -> saveEducationLevel(row, req.body) } }
        route("PUT", "user-education-masters/update/", true) { req -> own(req) { row -> saveEducationLevel(row, req.body) } }
        // The educations of a level (response[] -> educationmaster.Response).
        route("GET", "user-education-masters/GetUserEducationMasterByEduLevelId/", true) { req ->
            ok(Shapes.array(Store.rows("educationMasters").filter { it.text("educationLevelId") == req.tail }
                .map { Shapes.educationMaster(it.int("id")) }))
        }
        // The specializations of an education (q id; response[] -> SpecializationMaster).
        route("GET", "specialization-masters/get-specializations", true) { req ->
            ok(Shapes.array(Store.rows("specializations").filter { it.text("educationMasterId") == req.param("id") }
                .map { Shapes.specialization(it.int("id")) }))
        }
        route("POST", "user-education-details", true) { req ->
            own(req) { row ->
                val b = req.body
                val education = row.obj("userEducationMaster")
                val master = Store.find("educationMasters", b.int("educationMasterId"))
                val specialization = b.int("specializationMasterId")
                when {
                    education == null -> refuse("EducationLevelId", "Select the education level first.")
                    master == null -> refuse("EducationMasterId", "Select the education.")
                    specialization != null && Store.find("specializations", specialization)?.int("educationMasterId") != master.int("id") ->
                        refuse("SpecializationMasterId", "The specialization is not of this education.")
                    b.text("boardUniversity").isNullOrBlank() -> refuse("BoardUniversity", "Board / university is required.")
                    else -> {
                        val entry = JsonObject().apply {
                            for (k in listOf("boardUniversity", "institutes", "entryYear", "passingYear", "percentageValue"))
                                addProperty(k, b.text(k) ?: "")
                            for (k in listOf("educationMasterId", "specializationMasterId", "gradeMasterId", "natureofCourseId",
                                "mediumEducationMasterId")) addProperty(k, b.int(k))
                            // The app sends years only: no month (the lists show "year-month" only when one is stored).
                            add("entryMonth", JsonNull.INSTANCE)
                            add("passingMonth", JsonNull.INSTANCE)
                        }
                        upsert(education, "userEducationDetails", entry, b.int("id"))
                        touched(row)
                    }
                }
            }
        }
        route("POST", "user-other-education-details", true) { req ->
            own(req) { row ->
                val b = req.body
                val education = row.obj("userEducationMaster")
                val achievement = b.bool("isAchievement")
                when {
                    education == null -> refuse("EducationLevelId", "Select the education level first.")
                    !achievement && b.text("certificateName").isNullOrBlank() -> refuse("CertificateName", "Certificate name is required.")
                    achievement && b.text("furtherDetails").isNullOrBlank() -> refuse("FurtherDetails", "Describe the achievement.")
                    else -> {
                        val entry = JsonObject().apply {
                            for (k in listOf("certificateName", "durationInMonth", "furtherDetails")) addProperty(k, b.text(k) ?: "")
                            // The app sends the certificate's date here (MM-dd-yyyy, "" when none) and reads it back as a date.
                            addProperty("issuedBy", Shapes.isoDate(b.text("issuedBy")).takeIf { Shapes.day(it) != null })
                            addProperty("isAchievement", achievement)
                        }
                        upsert(education, "userOtherEducationDetails", entry, b.int("id"))
                        touched(row)
                    }
                }
            }
        }

        // ---- step 4: employment history; the experience is worked out from it ----
        route("POST", "user-employment-masters", true) { req ->
            own(req) { row ->
                val b = req.body
                val start = Shapes.day(Shapes.isoDate(b.text("startDate")))
                val current = b.bool("isCurrentJob")
                val end = Shapes.day(Shapes.isoDate(b.text("endDate")))
                when {
                    b.text("designation").isNullOrBlank() || b.text("employerName").isNullOrBlank() ->
                        refuse("EmployerName", "Employer name and designation are required.")
                    start == null -> refuse("StartDate", "Select the start date.")
                    !current && end == null -> refuse("EndDate", "Select the end date.")
                    !current && end!!.isBefore(start) -> refuse("EndDate", "The end date is before the start date.")
                    else -> {
                        val entry = JsonObject().apply {
                            for (k in listOf("designation", "employerName", "jobDescription", "keyResponsibiliety", "leavingReason",
                                "payOnLeaving")) addProperty(k, b.text(k) ?: "")
                            for (k in listOf("functionalArea", "jobNatureId", "organizationTypeId", "sectorMasterId")) addProperty(k, b.int(k))
                            addProperty("isCurrentJob", current)
                            addProperty("startDate", "${start}T00:00:00")
                            addProperty("endDate", if (current) null else "${end}T00:00:00")
                        }
                        val jobs = row.arr("userEmploymentMaster").also { row.add("userEmploymentMaster", it) }
                        upsert(row, "userEmploymentMaster", entry, b.int("id"))
                        val misc = row.obj("userMiscellaneous") ?: JsonObject().also {
                            it.addProperty("isExServiceman", false)
                            row.add("userMiscellaneous", it)
                        }
                        val months = experienceMonths(jobs)
                        misc.addProperty("experienceYears", (months / 12).toString())
                        misc.addProperty("experienceMonth", (months % 12).toString())
                        touched(row)
                    }
                }
            }
        }
        route("POST", "user-miscellaneous", true) { req -> own(req) { row -> saveMiscellaneous(row, req.body) } }
        route("PUT", "user-miscellaneous/update/", true) { req -> own(req) { row -> saveMiscellaneous(row, req.body) } }

        // ---- step 5: physical attributes and disability ----
        route("POST", "user-disability", true) { req -> own(req) { row -> saveDisability(row, req.body) } }
        route("PUT", "user-disability/update/", true) { req -> own(req) { row -> saveDisability(row, req.body) } }

        // ---- step 6 (last): job preference; storing it completes the profile ----
        route("POST", "user-job-preferences/create", true) { req -> own(req) { row -> saveJobPreference(req, row) } }
        route("PUT", "user-job-preferences/update/", true) { req -> own(req) { row -> saveJobPreference(req, row) } }

        // ---- languages (Step1JobSeekerFragment), one at a time; the same language again is updated ----
        route("POST", "userknown-languages", true) { req ->
            own(req) { row ->
                val b = req.body
                val languageId = appObjectOf(b, "languageId", 10)
                when {
                    languageId == null -> refuse("LanguageId", "Select a language.")
                    b.has("proficiencyId") && appObjectOf(b, "proficiencyId", 1033) == null -> refuse("ProficiencyId", "Select a valid proficiency.")
                    else -> {
                        val languages = row.arr("userknownLanguages").also { row.add("userknownLanguages", it) }
                        val entry = languages.map { it.asJsonObject }.firstOrNull { it.int("languageId") == languageId }
                            ?: JsonObject().also {
                                it.addProperty("id", (languages.mapNotNull { l -> l.asJsonObject.int("id") }.maxOrNull() ?: 0) + 1)
                                languages.add(it)
                            }
                        entry.addProperty("languageId", languageId)
                        entry.addProperty("proficiencyId", b.int("proficiencyId"))
                        for (k in listOf("isRead", "isWrite", "isSpeak")) entry.addProperty(k, b.bool(k))
                        touched(row)
                    }
                }
            }
        }
    }

    // ---- helpers ----

    /**
     * Runs [change] on the signed-in jobseeker's row. A path id (".../update/<id>") must be that user's; the answer is
     * [change]'s refusal, or 200 with the stored full profile.
     */
    private fun own(req: Request, change: (JsonObject) -> Answer?): Answer {
        if (req.tail.isNotEmpty() && req.tail != req.userId) return error(403, "Not your profile")
        val row = Store.find("jobseekers", req.userId, "userId") ?: return error(404, "No jobseeker profile for ${req.userId}")
        return change(row) ?: ok(Shapes.jobseekerFullProfile(req.userId))
    }

    /** Marks the row changed; returns null (the success of [own]). */
    private fun touched(row: JsonObject): Answer? {
        row.addProperty("updatedDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString())
        return null
    }

    /** The id in [key] when it names a master value of [typeId], else null. */
    private fun appObjectOf(b: JsonObject, key: String, typeId: Int): Int? =
        b.int(key)?.takeIf { Store.find("appObjects", it)?.int("appObjectTypeId") == typeId }

    /** Replaces the entry of [list] with id [id] (when > 0 and present) by [entry], else appends it with a new id. */
    private fun upsert(parent: JsonObject, list: String, entry: JsonObject, id: Int?) {
        val items = parent.arr(list).also { parent.add(list, it) }
        val index = items.indexOfFirst { id != null && id > 0 && it.asJsonObject.int("id") == id }
        if (index >= 0) {
            entry.addProperty("id", id)
            items.set(index, entry)
        } else {
            entry.addProperty("id", (items.mapNotNull { it.asJsonObject.int("id") }.maxOrNull() ?: 0) + 1)
            items.add(entry)
        }
    }

    private fun saveEducationLevel(row: JsonObject, b: JsonObject): Answer? {
        val level = appObjectOf(b, "educationLevelId", 2) ?: return refuse("EducationLevelId", "Select a valid education level.")
        val education = row.obj("userEducationMaster") ?: JsonObject().also {
            it.add("userEducationDetails", JsonArray())
            it.add("userOtherEducationDetails", JsonArray())
            row.add("userEducationMaster", it)
        }
        education.addProperty("educationLevelId", level)
        return touched(row)
    }

    /** Whole months worked over the employment entries (a current job runs until today). */
    private fun experienceMonths(jobs: JsonArray): Int = jobs.map { it.asJsonObject }.sumOf { job ->
        val start = Shapes.day(job.text("startDate"))
        val end = if (job.bool("isCurrentJob")) LocalDate.now() else Shapes.day(job.text("endDate"))
        if (start == null || end == null || end.isBefore(start)) 0 else Period.between(start, end).toTotalMonths().toInt()
    }

    private fun saveMiscellaneous(row: JsonObject, b: JsonObject): Answer? {
        val misc = row.obj("userMiscellaneous") ?: JsonObject().also { row.add("userMiscellaneous", it) }
        for (k in listOf("experienceYears", "experienceMonth")) if (b.has(k)) misc.addProperty(k, b.int(k)?.toString() ?: "0")
        misc.addProperty("isExServiceman", b.bool("isExServiceman"))
        return touched(row)
    }

    /**
     * The disability certificate date as the app sends it (dd/MM/yyyy when picked, as shown when an edit sends it back),
     * stored as yyyy-MM-ddT00:00:00; null when it is no date.
     */
    private fun certificateDate(text: String?): String? {
        val parts = text?.trim()?.split("/")?.map { it.toIntOrNull() } ?: return null
        if (parts.size != 3 || parts.any { it == null }) return Shapes.isoDate(text).takeIf { Shapes.day(it) != null }
        return try {
            "${LocalDate.of(parts[2]!!, parts[1]!!, parts[0]!!)}T00:00:00"
        } catch (e: Exception) {
            null
        }
    }

    private fun saveDisability(row: JsonObject, b: JsonObject): Answer? {
        val disabled = b.bool("isDisability")
        val type = appObjectOf(b, "disabilityTypeId", 18)
        if (disabled && (type == null || appObjectOf(b, "levelMastersId", 16) == null || appObjectOf(b, "percentageMasterId", 17) == null))
            return refuse("DisabilityTypeId", "Disability type, level and percentage are required.")
        val d = JsonObject()
        d.addProperty("isDisability", disabled)
        d.addProperty("height", b.text("height") ?: "")
        d.addProperty("weight", b.text("weight") ?: "")
        if (disabled) {
            d.addProperty("disabilityTypeId", type)
            d.addProperty("additionalDisabilityTypeId", appObjectOf(b, "additionalDisabilityTypeId", 15) ?: 0)
            d.addProperty("levelMastersId", b.int("levelMastersId"))
            d.addProperty("percentageMasterId", b.int("percentageMasterId"))
            d.addProperty("isCertificate", b.bool("isCertificate"))
            d.addProperty("certificateNumber", b.text("certificateNumber") ?: "")
            d.addProperty("certificateIssuedBy", b.text("certificateIssuedBy") ?: "")
            d.addProperty("certificateissuedDate", certificateDate(b.text("certificateissuedDate")))
        } else {
            for (k in listOf("disabilityTypeId", "additionalDisabilityTypeId", "levelMastersId", "percentageMasterId")) d.addProperty(k, 0)
            d.addProperty("isCertificate", false)
            d.addProperty("certificateNumber", "")
            d.addProperty("certificateIssuedBy", "")
            d.addProperty("certificateissuedDate", null as String?)
        }
        row.add("userDisability", d)
        return touched(row)
    }

    /**
     * Stores the preference with its districts, sectors and key skills (each once, in the order sent; those posted
     * unchecked are left out), then marks the profile complete: the wizard sends this last.
     */
    private fun saveJobPreference(req: Request, row: JsonObject): Answer? {
        val b = req.body
        val jobNature = b.int("jobNatureId")
        if (jobNature != null && Store.find("appObjects", jobNature)?.int("appObjectTypeId") != 1007)
            return refuse("JobNatureId", "Select a valid job nature.")
        fun list(key: String, idKey: String, valid: (Int) -> Boolean): JsonArray {
            val seen = LinkedHashMap<Int, JsonObject>()
            b.arr(key).filter { it.isJsonObject }.map { it.asJsonObject }.forEach { item ->
                val id = item.int(idKey)
                val checked = item.el("checked")?.let { item.bool("checked") } ?: true
                if (id != null && valid(id) && checked) seen[id] = JsonObject().apply {
                    addProperty(idKey, id)
                    addProperty("checked", checked)
                }
            }
            return JsonArray().apply { seen.values.forEachIndexed { i, o -> o.addProperty("id", i + 1); add(o) } }
        }
        fun isType(typeId: Int): (Int) -> Boolean = { id -> Store.find("appObjects", id)?.int("appObjectTypeId") == typeId }
        val p = JsonObject()
        p.addProperty("availableToJoin", b.int("availableToJoin") ?: 0)
        p.addProperty("expectedSalary", b.text("expectedSalary") ?: "")
        for (k in listOf("desiredToRelocate", "isCurrentlySeekingJob", "lookingforDeskJob", "travellingJob")) p.addProperty(k, b.bool(k))
        p.addProperty("isLookingforFieldjob", row.obj("userJobPreference")?.bool("isLookingforFieldjob") ?: false)
        p.addProperty("jobNatureId", jobNature)
        p.add("userPreferredLocations", list("userPreferredLocations", "districtId") { Store.find("districts", it) != null })
        p.add("userPreferredSectors", list("userPreferredSectors", "sectorId", isType(11)))
        p.add("userPreferredKeySkills", list("userPreferredKeySkills", "keySkillId", isType(27)))
        p.add("userPreferredEducations", JsonArray())
        p.add("userPreferredFunctionalAreas", JsonArray())
        row.add("userJobPreference", p)
        row.addProperty("isProfileCompleted", true)
        req.user!!.addProperty("isStepComplete", true)
        return touched(row)
    }

    // ---- uploads ----

    private class Part(val name: String, val fileName: String, val bytes: ByteArray)

    /** The parts of a multipart/form-data body. */
    private fun parts(req: Request): List<Part> {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(req.contentType)?.groupValues?.get(1) ?: return emptyList()
        val body = req.bodyBytes
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val out = ArrayList<Part>()
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            val start = at + delimiter.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val part = body.copyOfRange(start, next)
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headerEnd >= 0) {
                val headers = String(part, 0, headerEnd, Charsets.UTF_8)
                var content = part.copyOfRange(headerEnd + 4, part.size)
                if (content.size >= 2 && content[content.size - 2] == '\r'.code.toByte() && content[content.size - 1] == '\n'.code.toByte())
                    content = content.copyOfRange(0, content.size - 2)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
                out.add(Part(name, fileName, content))
            }
            at = next
        }
        return out
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    /** The media type told by the file's first bytes (PNG, JPEG, PDF), or null. */
    private fun sniff(bytes: ByteArray): String? {
        fun starts(vararg b: Int) = bytes.size >= b.size && b.indices.all { bytes[it] == b[it].toByte() }
        return when {
            starts(0x89, 0x50, 0x4E, 0x47) -> "image/png"
            starts(0xFF, 0xD8, 0xFF) -> "image/jpeg"
            starts(0x25, 0x50, 0x44, 0x46) -> "application/pdf"
            else -> null
        }
    }

    /** Keeps the "file" part as a media row: a photo must be an image, a document an image or a PDF. */
    private fun upload(req: Request, document: Boolean): Answer {
        val file = parts(req).firstOrNull { it.name == "file" && it.bytes.isNotEmpty() }
            ?: return refuse("", "Select a file to upload.")
        val type = sniff(file.bytes)
        if (type == null || (!document && type == "application/pdf"))
            return refuse("", if (document) "Only image or PDF files can be uploaded." else "Only image files can be uploaded.")
        val id = Store.nextId("mediaFiles")
        mediaDir.mkdirs()
        val saved = File(mediaDir, "$id-" + file.fileName.ifEmpty { "upload" }.replace(Regex("[^A-Za-z0-9._-]"), "_"))
        saved.writeBytes(file.bytes)
        val row = Store.insert("mediaFiles", JsonObject().apply {
            addProperty("id", id)
            addProperty("mediaType", type)
            addProperty("mediaUrl", saved.toURI().toString())
            addProperty("title", file.fileName)
            addProperty("userId", req.userId)
        })
        return ok(Shapes.media(row.int("id")) as JsonElement)
    }
}
