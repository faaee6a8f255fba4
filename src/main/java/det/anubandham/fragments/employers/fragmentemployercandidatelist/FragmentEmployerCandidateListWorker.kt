/*
 * Issues HTTP GET requests through AndroidNetworking for two kinds of data: a paged, sorted list,
 * either plain or with extra filter parameters, and lookup lists requested by a sector ID,
 * district ID, education-level ID or education ID. Each method builds its request from a
 * caller-supplied URL, adds headers, and returns at once. The outcome arrives later through an
 * anonymous JSONObjectRequestListener, which turns it into one call on clickListener. Each request
 * kind has its own success and failure pair on that listener, except the filtered list, which
 * shares the plain list's failure callback. The worker holds no state besides the listener, so its
 * methods can be called in any order.
 */
package det.anubandham.fragments.employers.fragmentemployercandidatelist

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * Every result is reported to this listener, and the worker keeps nothing else. One instance can
 * therefore serve several requests, and each request reports back through its own callback pair.
 */
class FragmentEmployerCandidateListWorker(val clickListener: FragmentEmployerCandidateListResponse) {
    @Throws(JSONException::class)
    fun getEmployerCandidateListFromServer(urlConstants: String, context: Context, jsonObject: JSONObject) {
        // The tag is the base URL, so requests to the same endpoint share one tag. The bearer
        // token is read from context once, when the request is built. Example: page "1", pageSize
        // "10" and sort "asc" are sent as the query parameters page=1, pageSize=10 and sort=asc on
        // urlConstants.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("page", jsonObject.getString("page"))
                .addQueryParameter("pageSize", jsonObject.getString("pageSize"))
                .addQueryParameter("sort", jsonObject.getString("sort"))
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    // The choice between the two listener calls here depends only on the body's
                    // statusCode field, not on anything else in the response.
                    override fun onResponse(response: JSONObject?) {
                        // Success needs a body whose "statusCode" equals the Int 200. A string
                        // "200" fails equals and goes to the failure callback. A body with no
                        // "statusCode" key also goes to the failure callback.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    // errorCode 401 gets the "Unauthorized" message, and every other value gets
                    // the generic message. Both go through the same failure callback, so the
                    // listener tells them apart only by the text.
                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")

                    }
                })

    }

    /**
     * sectorID is appended directly to the URL rather than sent as a query parameter, so a base
     * ending in "/" with ID 7 requests that base followed by "7". A null ID is appended as the
     * text "null", because Kotlin string concatenation renders null that way. Like the list
     * request, this one carries the bearer token.
     */
    fun getSectorFunctionalAreaBySectorID(urlConstants: String, context: Context, sectorID: Int?) {
        println(urlConstants + sectorID)
        AndroidNetworking.get(urlConstants + sectorID)
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        // This uses the same success rule as the list request, and every
                        // non-matching body reports the generic failure message to the sector
                        // callbacks.
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListSectorFunctionalAreaRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListSectorFunctionalAreaRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")

                    }
                })

    }


    /**
     * No Authorization header and no parameters are sent. The URL is used exactly as given and is
     * printed to standard output first.
     */
    fun getDistrictList(urlConstants: String, context: Context) {
        println(urlConstants)
        // Any body whose statusCode is not 200 is reported with the "Please login again" message,
        // even though no login token was sent.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListDistrictListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListDistrictListRequestResponseFailed("Error while processing your request, Please login again")

                    }
                })

    }

    /**
     * districtID is sent as the query parameter "id", so districtID 12 requests urlConstants with
     * id=12. The URL printed just before does not show that parameter. No Authorization header is
     * sent.
     */
    fun getTalukaListFromDistrict(urlConstants: String, context: Context, districtID: Int) {
        println(urlConstants)
        // Requests for different districts share the base URL as their tag, because the ID is not
        // part of the tag.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("id", districtID.toString())
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListTalukaListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListTalukaListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListTalukaListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListTalukaListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                })
    }

    /**
     * educationlevelID is appended to the path, so ID 3 requests urlConstants followed by "3". The
     * println before it shows only the base URL. No Authorization header is sent.
     */
    fun getEducationListFromEducationLevel(urlConstants: String, context: Context, educationlevelID: Int) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants + educationlevelID)
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    // Results go to the education-list callbacks with the same statusCode check
                    // and the same fixed messages as the other lookups.
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListEducationListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListEducationListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListEducationListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListEducationListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                })

    }


  /**
   * This has the same shape as the education-level request: educationID is appended to the path,
   * and no Authorization header is sent. Its results go to the specialization callbacks.
   */
  fun getSpecializationListFromEducation(urlConstants: String, context: Context,educationID: Int) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants + educationID) .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerCandidateListSpecializationListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListSpecializationListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    // A 401 here produces the "Unauthorized" text even though the request carried
                    // no token.
                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListSpecializationListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListSpecializationListRequestResponseFailed("Error while processing your request, Please login again")
                    }
                })

    }
    /**
     * All eleven keys read below must be present in jsonObject, or getString throws JSONException
     * before any request is sent. Each value is sent under a query parameter with the same name as
     * its key.
     */
    @Throws(JSONException::class)
    fun getEmployerCandidateListWithFilterFromServer(urlConstants: String, context: Context, jsonObject: JSONObject) {
        // Eight filter parameters are added on top of page, pageSize and sort. Example: s "2" and
        // district "5" go out as s=2 and district=5 alongside the paging parameters. The bearer
        // token is attached as in the plain list request.
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addQueryParameter("page", jsonObject.getString("page"))
                .addQueryParameter("pageSize", jsonObject.getString("pageSize").toString())
                .addQueryParameter("sort", jsonObject.getString("sort").toString())
                .addQueryParameter("s", jsonObject.getString("s").toString())
                .addQueryParameter("f", jsonObject.getString("f").toString())
                .addQueryParameter("district", jsonObject.getString("district").toString())
                .addQueryParameter("t", jsonObject.getString("t").toString())
                .addQueryParameter("em", jsonObject.getString("em").toString())
                .addQueryParameter("el", jsonObject.getString("el").toString())
                .addQueryParameter("e", jsonObject.getString("e").toString())
                .addQueryParameter("sp", jsonObject.getString("sp").toString())
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
                    // Success goes to the filtered-list callback, but failure goes to the plain
                    // list's failure callback. So a failure call alone does not tell the listener
                    // which of the two list requests failed.
                    override fun onResponse(response: JSONObject?) {
                        if (response != null && response.opt("statusCode") == 200) {
                            if (response != null) {
                                clickListener.onEmployerFilteredCandidateListRequestResponseSuccess(response)
                            }
                        } else
                            clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")
                    }

                    // This applies the same 401 split as the other requests, and again reports
                    // through the plain list's failure callback.
                    override fun onError(error: ANError) {
                        if (error.errorCode == 401) {
                            clickListener.onEmployerCandidateListRequestResponseFailed("Unauthorized, Please login again")
                        } else
                            clickListener.onEmployerCandidateListRequestResponseFailed("Error while processing your request, Please login again")

                    }
                })

    }
}
