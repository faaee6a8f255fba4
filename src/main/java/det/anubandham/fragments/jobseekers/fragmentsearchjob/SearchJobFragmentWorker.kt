/*
 * Requests the lists that SearchJobFragmentResponse names: sector functional areas, districts,
 * education levels, education areas and specializations. Each is fetched with a GET through
 * AndroidNetworking and handed to the listener given at construction. Each method returns at once,
 * and its outcome arrives later on its own success or failure callback, so the calls can run in
 * any combination. All requests run at LOW priority. Only the sector functional area call attaches
 * a bearer token; the other four send just the device-name and content-type headers. Success means
 * a JSON body whose statusCode equals 200, and HTTP 401 is the only error code given its own
 * message.
 */
package det.anubandham.fragments.jobseekers.fragmentsearchjob

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

/**
 * The listener is the only field, and nothing is cached, so each call goes to the network again.
 */
class SearchJobFragmentWorker(clickListener: SearchJobFragmentResponse)
{
    val clickListener = clickListener

    /**
     * Builds the URL by appending sectorID as text, so urlConstants must already end with whatever
     * separator the server expects. For example, sectorID 7 gives urlConstants + "7", and a null
     * sectorID gives urlConstants + "null".
     */
    fun getSectorFunctionalAreaBySectorID(urlConstants: String,sectorID: Int?,
                                          context: Context)
    {
        println(urlConstants+sectorID.toString())
        AndroidNetworking.get(urlConstants+sectorID.toString())
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // The body must carry the integer statusCode 200. A missing field or any
                        // other value routes to the failure callback with the generic message.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onSectorFunctionalAreaRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        // 401 is singled out; timeouts, 404, 500 and all other errors share the
                        // generic message.
                        if (error.errorCode == 401) {
                            clickListener.onSectorFunctionalAreaRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onSectorFunctionalAreaRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Sends urlConstants unchanged, with no ID appended, and needs no context because no token is
     * added.
     */
    fun getDistrictList(urlConstants: String)
    {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // Apply the same statusCode check before the district list is handed to
                        // the listener.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onDistrictListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onDistrictListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onDistrictListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onDistrictListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Same request shape as getDistrictList; only the callback pair that receives the result
     * differs.
     */
    fun getEducationMasterList(urlConstants: String)
    {
        println(urlConstants)
        AndroidNetworking.get(urlConstants)
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onEducationListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onEducationListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    // Any HTTP error other than 401 is reported with the generic message.
                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onEducationListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onEducationListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Appends educationLevelID to urlConstants as text, just as the sector call does; for example,
     * level 3 gives urlConstants + "3". No Authorization header is added here.
     */
    fun getEducationAreaByLevelID(urlConstants: String,
                         context: Context,educationLevelID: Int?)
    {
        println(urlConstants+educationLevelID.toString())
        AndroidNetworking.get(urlConstants+educationLevelID.toString())
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // The statusCode 200 check decides whether the education area list or the
                        // failure message is delivered.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onEducationAreaListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onEducationAreaListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onEducationAreaListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onEducationAreaListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }

    /**
     * Builds its URL from educationLevelID exactly like getEducationAreaByLevelID, so the two
     * differ only in the urlConstants the caller passes and the callbacks they reach. A null level
     * again appends "null".
     */
    fun getSpecializationMasterList(urlConstants: String,
                                    context: Context,educationLevelID: Int?)
    {
        println(urlConstants+educationLevelID.toString())
        AndroidNetworking.get(urlConstants+educationLevelID.toString())
                .setTag(urlConstants)
                .addHeaders("DEVICE_NAME", "MOBILEV1")
                .addHeaders("Content-Type", "application/json; charset=utf-8")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject?)
                    {
                        // A specialization list is delivered only when the body's statusCode
                        // equals 200; anything else reports the generic message.
                        if (response != null && response.opt("statusCode") == 200)
                        {
                            response?.let {

                                clickListener.onSpecializationListRequestResponseSuccess(it)
                            }
                        }
                        else
                        {
                            clickListener.onSpecializationListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }

                    // As in every request here, a 401 gets the unauthorized message and all other
                    // errors get the generic one.
                    override fun onError(error: ANError)
                    {
                        if (error.errorCode == 401) {
                            clickListener.onSpecializationListRequestResponseFailed("Unauthorized, Please login again")
                        }
                        else
                        {
                            clickListener.onSpecializationListRequestResponseFailed("Error while processing your request, Please login again")
                        }
                    }
                })
    }
}
