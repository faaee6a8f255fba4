// Stand-in for the portal's REST server: the lookup lists the search and profile screens fill their pickers from
// (education masters, education by level, specializations, functional areas, talukas, villages, districts by state).
// The plain district list ("districts", URLGetDistrictList) is answered by AuthRoutes.
package portalserver

import com.google.gson.JsonObject
import portalserver.PortalServer.ok
import portalserver.PortalServer.route

object LookupRoutes {
    fun register() {
        // Every education (EducationMasterResponseModel).
        route("GET", "education-master", false) {
            ok(Shapes.array(Store.rows("educationMasters").map { Shapes.educationMaster(it.int("id")) }))
        }
        // The educations of one education level (an appObjects id of type 2), e.g. .../105 -> B.Com, B.E.
        route("GET", "user-education-masters/get-education-area-by-level-id-list/", false) { req ->
            ok(Shapes.array(rowsWhere("educationMasters", "educationLevelId", req.tail).map { Shapes.educationMaster(it.int("id")) }))
        }
        // The specializations of one education (educationMasters id).
        route("GET", "specialization-masters/get-specializations-by-education-list/", false) { req ->
            ok(Shapes.array(rowsWhere("specializations", "educationMasterId", req.tail).map { Shapes.specialization(it.int("id")) }))
        }
        // The functional areas of one sector (an appObjects id of type 11).
        route("GET", "sector-functional-areas/get-functional-area-by-sector-id/", true) { req ->
            ok(Shapes.array(rowsWhere("sectorFunctionalAreas", "sectorId", req.tail).map { Shapes.functionalArea(it.int("id")) }))
        }
        // The talukas of one district (q id).
        route("GET", "talukas/get-talukas", false) { req ->
            ok(Shapes.array(rowsWhere("talukas", "districtId", req.param("id")).map { Shapes.taluka(it.int("id")) }))
        }
        // The villages of one taluka (q id), as the app's City.
        route("GET", "village-masterss/get-villages-by-id", false) { req ->
            ok(Shapes.array(rowsWhere("villages", "talukaId", req.param("id")).map { Shapes.city(it.int("id")) }))
        }
        // The districts of one state (q id = the stateId), as the plain district list gives them.
        route("GET", "districts/get-districts", true) { req ->
            ok(Shapes.array(rowsWhere("districts", "stateId", req.param("id")).map { Shapes.district(it.int("id"), false) }))
        }
    }

    /** The rows of [table] whose [key] equals [id] (compared as text; an empty id matches nothing). */
    private fun rowsWhere(table: String, key: String, id: String): List<JsonObject> {
        val wanted = id.trim()
        return Store.rows(table).filter { wanted.isNotEmpty() && it.text(key) == wanted }
    }
}
