// Stand-in for the portal's REST server: the in-memory store it answers from, loaded from stubs/portal-seed.json.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

/**
 * The whole store is the seed file's JSON object, kept as Gson trees: each top-level key is a table (a JsonArray of
 * row objects). Routes read and change the rows in place; reset() reloads the file.
 *
 * Tables and the fields the routes read (areas may add fields and tables; keep names as the app's models spell them):
 *  appObjectTypes  {id, name}                                  masters; value id 7346 (type 1045) holds the app version
 *  appObjects      {id, appObjectTypeId, name}
 *  states          {stateId, name}
 *  districts       {id, code, name, stateId}
 *  talukas         {id, name, districtId}
 *  villages        {id, name, talukaId}
 *  educationMasters {id, name, educationLevelId}  specializations {id, name, educationMasterId}
 *  sectorFunctionalAreas {id, name, sectorId}
 *  mediaFiles      {id, mediaType, mediaUrl, title}
 *  users           {id (GUID text), userName, email, phoneNumber, password (plain text), role ("user" | "employer" |
 *                   "jobfair"), regTypeId, employerStatus (1 registered, 2 approved, 3 rejected, 4 on hold), remark,
 *                   isProfileComplete (registration form sent), isStepComplete (jobseeker profile steps done), createdAt}
 *  jobseekers      one row per jobseeker, userId + the JobSeekerFullProfileDetail fields with ids only (genderId, ...,
 *                  userCommunication {...Id}, userEducationMaster {educationLevelId, userEducationDetails[],
 *                  userOtherEducationDetails[]}, userEmploymentMaster[], userDisability, userMiscellaneous,
 *                  userJobPreference {..., userPreferredLocations[{id, districtId, checked}], userPreferredSectors[{id,
 *                  sectorId, checked}], userPreferredKeySkills[{id, keySkillId, checked}]}, userknownLanguages[]);
 *                  Shapes.jobseekerFullProfile adds the nested master objects
 *  employers       one row per employer, userId + EmployerFullProfileModel fields with ids only
 *  jobFairs        {id, title, fairRefNo, discription, address, city, districtId, pincode, fromDate, toDate, fromTime,
 *                   toTime, createdDate, mediaId}
 *  jobFairEmployers {id, jobFairId, employerId, attended}   jobFairApplications {id, jobFairId, userId, jobPostId, attended}
 *  jobPosts        {id, employerId, title, isActive, isClosed, expirationDate, createdDate}
 *  applications    {id, jobPostId, userId, statusId (appObjects type 1023: Applied, Shortlisted, Selected, Rejected),
 *                   appliedDate}
 *  interviews      {id, applicationId, status ("Pending" | "Accepted" | "Rejected" | "Cancelled" | "OnHold")}
 *
 * Sessions and one-time codes live beside the tables, not in the seed.
 */
object Store {
    /** The seed, read relative to the working directory (the project root for the tests and the start command). */
    val seedFile = File("stubs/portal-seed.json")

    lateinit var data: JsonObject
        private set

    /** Bearer token -> user id. */
    val tokens = HashMap<String, String>()

    /** Where a code was sent (user name, phone number or e-mail) -> the last 4-digit OTP issued for it. */
    val otps = HashMap<String, String>()

    /** User id -> the code handed out by a successful forgot-password OTP check, needed by the reset. */
    val resetCodes = HashMap<String, String>()

    /** Registrations waiting for their OTP: phone number (jobseeker) or e-mail (employer) -> the send request. */
    val pendingRegistrations = HashMap<String, JsonObject>()

    init {
        load()
    }

    @Synchronized
    fun load() {
        data = JsonParser.parseString(seedFile.readText()).asJsonObject
        tokens.clear()
        otps.clear()
        resetCodes.clear()
        pendingRegistrations.clear()
    }

    /** A table; an absent one is created empty, so an area can add rows to a table the seed does not list. */
    fun table(name: String): JsonArray {
        if (!data.has(name)) data.add(name, JsonArray())
        return data.getAsJsonArray(name)
    }

    fun rows(name: String): List<JsonObject> = table(name).map { it.asJsonObject }

    /** The row whose [key] (default "id") equals [id], compared as text so 5 and "5" match. */
    fun find(name: String, id: Any?, key: String = "id"): JsonObject? {
        if (id == null) return null
        val wanted = id.toString()
        return rows(name).firstOrNull { it.text(key) == wanted }
    }

    /** Next free numeric id of a table. */
    fun nextId(name: String): Int = (rows(name).mapNotNull { it.int("id") }.maxOrNull() ?: 0) + 1

    /** Appends [row], giving it the next numeric id when it has none; returns it. */
    fun insert(name: String, row: JsonObject): JsonObject {
        if (!row.has("id") || row.get("id").isJsonNull) row.addProperty("id", nextId(name))
        table(name).add(row)
        return row
    }

    fun user(id: String?): JsonObject? = find("users", id)

    /** The user known by this user name, e-mail or phone number (e-mail and user name without regard to case). */
    fun userByLogin(name: String): JsonObject? {
        val n = name.trim()
        if (n.isEmpty()) return null
        return rows("users").firstOrNull {
            it.text("userName").equals(n, true) || it.text("email").equals(n, true) || it.text("phoneNumber") == n
        }
    }

    fun newToken(userId: String): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = userId
        return token
    }

    /** A fresh 4-digit code for [sentTo], logged as the stand-in of the SMS / e-mail sender. */
    fun issueOtp(sentTo: String): String {
        val otp = (1000 + java.util.Random().nextInt(9000)).toString()
        otps[sentTo] = otp
        println("[portal-server] OTP for $sentTo: $otp")
        return otp
    }
}

// Small readers for Gson rows: a missing key or JSON null gives null.
fun JsonObject.el(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }
fun JsonObject.text(key: String): String? = el(key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.int(key: String): Int? = text(key)?.toIntOrNull()
fun JsonObject.bool(key: String): Boolean = el(key)?.let { it.isJsonPrimitive && it.asString.equals("true", true) } ?: false
fun JsonObject.obj(key: String): JsonObject? = el(key)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.arr(key: String): JsonArray = el(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
