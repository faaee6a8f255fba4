// Stand-in for the portal's REST server: masters, login, basic profile, forgot password and registration.
package portalserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import portalserver.PortalServer.ok
import portalserver.PortalServer.refuse
import portalserver.PortalServer.route
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

object AuthRoutes {
    fun register() {
        // ---- masters (LoginOptionActivity, RegistrationCAF) ----
        route("GET", "app-object-types", false) {
            ok(Shapes.array(Store.rows("appObjectTypes").map { it.deepCopy() }))
        }
        // All master values, or one type's (RegistrationCAF asks AppObjectTypeId=5, the UID types).
        route("GET", "app-objects", false) { req ->
            val type = req.query.entries.firstOrNull { it.key.equals("AppObjectTypeId", true) }?.value?.toIntOrNull()
            ok(Shapes.array(Store.rows("appObjects").filter { type == null || it.int("appObjectTypeId") == type }.map { Shapes.appObjectRow(it) }))
        }
        route("GET", "states", false) {
            ok(Shapes.array(Store.rows("states").map { Shapes.audit(it.deepCopy()) }))
        }
        // All districts, or one state's (q stateId).
        route("GET", "districts", false) { req ->
            val stateId = req.query["stateId"]?.toIntOrNull()
            ok(Shapes.array(Store.rows("districts").filter { stateId == null || it.int("stateId") == stateId }.map { Shapes.district(it.int("id"), false) }))
        }

        // ---- login: body email (user name, e-mail or phone), password as Base64 of the typed text ----
        route("POST", "authentication/login", false) { req ->
            val password = try {
                String(Base64.getMimeDecoder().decode(req.param("password")), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                null
            }
            val user = Store.userByLogin(req.param("email"))
            if (user == null || password.isNullOrEmpty() || user.text("password") != password) {
                // LoginActivity shows the last message of response[""].
                refuse("", "Invalid user name or password.")
            } else {
                ok(JsonObject().apply {
                    addProperty("tokenString", Store.newToken(user.text("id")!!))
                    addProperty("role", user.text("role"))
                    addProperty("userName", user.text("userName"))
                })
            }
        }
        route("GET", "authorize/profile", true) { req -> ok(Shapes.applicationUser(req.user!!)) }

        // ---- forgot password: user name -> OTP -> code -> new password ----
        route("POST", "authentication/forgot-password", false) { req ->
            val name = req.param("userName").trim()
            if (Store.userByLogin(name) == null) refuse("UserName", "User name $name is not registered.")
            else {
                Store.issueOtp(name)
                ok(JsonPrimitive("OTP sent to the registered mobile number and e-mail."))
            }
        }
        route("POST", "authentication/reset-with-otp", false) { req ->
            val name = req.param("userName").trim()
            val user = Store.userByLogin(name)
            if (user == null || Store.otps[name] == null || Store.otps[name] != req.param("otp")) refuse("Otp", "Invalid OTP.")
            else {
                val code = UUID.randomUUID().toString().replace("-", "")
                Store.resetCodes[user.text("id")!!] = code
                ok(JsonObject().apply { addProperty("codeUrlEncode", code) })
            }
        }
        route("POST", "authentication/reset-password", false) { req ->
            val name = req.param("userName").trim()
            val user = Store.userByLogin(name)
            val password = req.param("password")
            when {
                user == null || Store.resetCodes[user.text("id")] != req.param("code") || Store.otps[name] != req.param("otp") ->
                    refuse("Code", "Invalid or expired reset request.")
                password.isEmpty() || password != req.param("confirmPassword") ->
                    refuse("ConfirmPassword", "Password and confirm password do not match.")
                else -> {
                    user.addProperty("password", password)
                    Store.resetCodes.remove(user.text("id"))
                    Store.otps.remove(name)
                    ok(JsonPrimitive("Password has been reset."))
                }
            }
        }

        // ---- registration: send OTP -> confirm (temporary token) -> form ----
        // regTypeId 1 (jobseeker) verifies the phone number, 2 (employer) the e-mail; that is also the user name.
        route("POST", "authentication/registration-with-otp", false) { req ->
            val regType = req.param("regTypeId").toIntOrNull()
            val email = req.param("email").trim()
            val phone = req.param("phoneNumber").trim()
            val taken = { field: String, value: String ->
                Store.rows("users").any { it.bool("isProfileComplete") && it.text(field).equals(value, true) }
            }
            when {
                regType != 1 && regType != 2 -> refuse("Error", "Unknown registration type.")
                regType == 2 && email.isEmpty() -> refuse("Email", "Email is required.")
                regType == 2 && taken("email", email) -> refuse("Email", "Email $email is already registered.")
                phone.isEmpty() -> refuse("", "Mobile number is required.")
                taken("phoneNumber", phone) -> refuse("", "Mobile number $phone is already registered.")
                else -> {
                    val sentTo = if (regType == 1) phone else email
                    Store.pendingRegistrations[sentTo] = req.body.deepCopy()
                    Store.issueOtp(sentTo)
                    ok(JsonPrimitive("OTP sent to $sentTo."))
                }
            }
        }
        route("POST", "authentication/confirm-registration-with-otp", false) { req ->
            val name = req.param("userName").trim()
            val pending = Store.pendingRegistrations[name]
            if (pending == null || Store.otps[name] != req.param("otp")) refuse("Otp", "Invalid OTP.")
            else {
                Store.pendingRegistrations.remove(name)
                Store.otps.remove(name)
                val user = Store.userByLogin(name) ?: Store.insert("users", newUser(name, pending))
                ok(JsonObject().apply {
                    addProperty("tokenString", Store.newToken(user.text("id")!!))
                    addProperty("role", user.text("role"))
                    add("profile", Shapes.applicationUser(user))
                })
            }
        }
        // The form, sent with the temporary token. RegistrationCAF shows the last message of response.Email on refusal.
        route("POST", "authorize/registration", true) { req ->
            val user = req.user!!
            val email = req.param("email").trim()
            val password = req.param("password")
            when {
                email.isNotEmpty() && Store.rows("users").any { it !== user && it.text("email").equals(email, true) } ->
                    refuse("Email", "Email $email is already taken.")
                password.isEmpty() || password != req.param("confirmPassword") ->
                    refuse("Email", "Password and confirm password do not match.")
                else -> {
                    if (email.isNotEmpty()) user.addProperty("email", email)
                    if (req.param("phoneNumber").isNotBlank()) user.addProperty("phoneNumber", req.param("phoneNumber").trim())
                    user.addProperty("password", password)
                    user.addProperty("isProfileComplete", true)
                    user.addProperty("updatedAt", now())
                    saveRegistrationProfile(user, req)
                    ok(Shapes.applicationUser(user))
                }
            }
        }
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    private fun newUser(userName: String, pending: JsonObject): JsonObject {
        val regType = pending.int("regTypeId")
        return JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("userName", userName)
            addProperty("email", pending.text("email") ?: "")
            addProperty("phoneNumber", pending.text("phoneNumber") ?: "")
            addProperty("password", "")
            addProperty("role", if (regType == 2) "employer" else "user")
            addProperty("regTypeId", regType)
            addProperty("employerStatus", 1)
            addProperty("remark", "")
            addProperty("isProfileComplete", false)
            addProperty("isStepComplete", false)
            addProperty("createdAt", now())
        }
    }

    /** Creates (or refills) the jobseekers / employers row from the registration form. */
    private fun saveRegistrationProfile(user: JsonObject, req: Request) {
        val userId = user.text("id")!!
        val employer = user.text("role") == "employer"
        val tableName = if (employer) "employers" else "jobseekers"
        val row = Store.find(tableName, userId, "userId") ?: JsonObject().also {
            it.addProperty("userId", userId)
            it.addProperty("regNo", "%s%d%06d".format(if (employer) "EM" else "JS", LocalDateTime.now().year, Store.rows(tableName).size + 1))
            it.addProperty("createdDate", now())
            Store.table(tableName).add(it)
        }
        for (k in listOf("firstName", "middleName", "lastName", "uniqueIdNumber")) row.addProperty(k, req.param(k))
        row.addProperty("uniqueTypeId", req.param("uniqueTypeId").toIntOrNull())
        row.addProperty("email", user.text("email"))
        row.addProperty("mobile", user.text("phoneNumber"))
        row.addProperty("isProfileCompleted", false)
        row.addProperty("updatedDate", now())
        row.add("userCommunication", JsonObject().apply {
            for (k in listOf("address1", "address2", "address3", "city")) addProperty(k, req.param(k))
            addProperty("stateId", req.param("stateId").toIntOrNull())
            addProperty("districtId", req.param("districtId").toIntOrNull())
            addProperty("pincode", req.param("pincode").toIntOrNull())
        })
        if (!employer && !row.has("userknownLanguages")) row.add("userknownLanguages", JsonArray())
    }
}
