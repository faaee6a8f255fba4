/*
 * Sends the employer list screen's GET requests with AndroidNetworking and routes each outcome to
 * the matching EmployerListRequestResponse callbacks. Each method builds a request, tags it with
 * its URL and fires it asynchronously, and the listener given to the constructor receives the
 * result later. A response counts as success only when it is non-null and its statusCode field
 * equals the integer 200; anything else, and any network error, becomes a failure call carrying a
 * fixed message. HTTP 401 errors yield "Unauthorized, Please login again", the same text
 * MyAppliedJobFairFragment checks before logging out, while all other failures share one generic
 * message.
 */
package det.anubandham.fragments.jobseekers.fragmentemployerlist

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction
import det.anubandham.commons.webservicefunctions.WebServiceFunction

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state besides the listener, so one instance can issue several requests, and every
 * result goes to the same clickListener.
 */
class FragmentEmployerListWorker(
    val clickListener: EmployerListRequestResponse
) {


    /**
     * Requests employers with a fixed page size and an Authorization header that CommonFunction
     * builds from context; no page number is sent.
     */
    fun getJobSeekerEmployerList(urlConstants: String, context: Context) {
        AndroidNetworking.get(urlConstants)
            .addQueryParameter("pageSize",WebServiceFunction.PageSizeForSearchJobList)
            .addQueryParameter("sort", WebServiceFunction.UserMasterId)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                // opt returns the raw value and == uses equals, so an Integer 200 passes while a
                // string "200" or a double 200.0 does not; a body carrying statusCode 401 also
                // takes the generic branch, not the unauthorized one.
                if (response!=null && response.opt("statusCode")==200){
                    clickListener.onEmployerListRequestResponseSuccess(response)
                } else {
                    clickListener.onEmployerListRequestResponseFailed("Error while processing your request, Please login again")}
                }
                override fun onError(error: ANError) {
                    // Only an HTTP 401 reported by the networking layer maps to the unauthorized
                    // message; every other error code gets the generic text.
                    if (error.errorCode == 401){
                        clickListener.onEmployerListRequestResponseFailed("Unauthorized, Please login again");
                    } else {
                        clickListener.onEmployerListRequestResponseFailed("Error while processing your request, Please login again")}
                }
            })
    }

    /**
     * sectorID is appended straight to the URL, e.g. a base ending in "/" with sectorID 7 gives
     * ".../7"; a null sectorID becomes the text "null" at the end of the URL.
     */
    fun getSectorFunctionalAreaBySectorID(
        urlConstants: String,
        context: Context,
        sectorID: Int?
    ) {
        println(urlConstants+sectorID.toString())
        AndroidNetworking.get(urlConstants+sectorID.toString())
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response!=null && response.opt("statusCode")==200){
                        clickListener.onSectorFunctionalAreaRequestResponseSuccess(response)
                    } else {
                        clickListener.onSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")}
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401){
                        clickListener.onSectorFunctionalAreaRequestResponseFailed("Unauthorized, Please login again");
                    }else{clickListener.onSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")}

                }
            })
    }

    /**
     * Sends neither an Authorization header nor query parameters, unlike the employer list and
     * sector requests.
     */
    fun getDistrictList(urlConstants: String, context: Context) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response!=null && response.opt("statusCode")==200){
                        clickListener.onDistrictListRequestResponseSuccess(response)
                    } else {
                        clickListener.onDistrictListRequestResponseFailed("Error while processing your request, Please login again")}
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401){
                        clickListener.onDistrictListRequestResponseFailed("Unauthorized, Please login again");
                    }else{clickListener.onDistrictListRequestResponseFailed("Error while processing your request, Please login again")}

                }
            })
    }

    /**
     * The district goes in the id query parameter, e.g. districtID 12 adds id=12 to the given URL;
     * like the district request, it carries no Authorization header.
     */
    fun getTalukaListFromDistrict(
        urlConstants: String,
        context: Context,
        districtID: Int
    ) {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
            .setTag(urlConstants)
            .addQueryParameter("id", districtID.toString())
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if (response!=null && response.opt("statusCode")==200){
                        clickListener.onTalukaListRequestResponseSuccess(response)
                    } else {
                        clickListener.onTalukaListRequestResponseFailed("Error while processing your request, Please login again")}
                }
                override fun onError(error: ANError) {
                    if (error.errorCode == 401){
                        clickListener.onTalukaListRequestResponseFailed("Unauthorized, Please login again");
                    }else{clickListener.onTalukaListRequestResponseFailed("Error while processing your request, Please login again")}
                }
            })
    }


    /**
     * Every key read below (page, pageSize, o, s, f, district, taluka, y) must exist in
     * jsonObject; getString throws JSONException for a missing key while the request is still
     * being built, so nothing is sent and no callback fires. The sort parameter comes from
     * WebServiceFunction.UserMasterId, not from jsonObject.
     */
    @Throws(JSONException::class)
    fun getJobSeekerEmployerListWithFilter(urlConstants: String, context: Context, jsonObject: JSONObject) {
        AndroidNetworking.get(urlConstants)
            .addQueryParameter("sort",WebServiceFunction.UserMasterId)
            .addQueryParameter("page",jsonObject.getString("page").toString())
            .addQueryParameter("pageSize",jsonObject.getString("pageSize").toString())
            .addQueryParameter("o",jsonObject.getString("o").toString())
            .addQueryParameter("s",jsonObject.getString("s").toString())
            .addQueryParameter("f",jsonObject.getString("f").toString())
            .addQueryParameter("district",jsonObject.getString("district").toString())
            .addQueryParameter("taluka",jsonObject.getString("taluka").toString())
            .addQueryParameter("y",jsonObject.getString("y").toString())
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context))
            .setTag(urlConstants)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Success goes to the filter-specific callback, but every failure reuses
                    // onEmployerListRequestResponseFailed, so the listener cannot tell a failed
                    // filtered search from a failed plain list by the callback alone.
                    if (response!=null && response.opt("statusCode")==200){
                        clickListener.onEmployerListFilterRequestResponseSuccess(response)
                    } else {
                        clickListener.onEmployerListRequestResponseFailed("Error while processing your request, Please login again")}
                }

                override fun onError(error: ANError) {
                    if (error.errorCode == 401){
                        clickListener.onEmployerListRequestResponseFailed("Unauthorized, Please login again");
                    }else{clickListener.onEmployerListRequestResponseFailed("Error while processing your request, Please login again")}
                }
            })
    }
}
