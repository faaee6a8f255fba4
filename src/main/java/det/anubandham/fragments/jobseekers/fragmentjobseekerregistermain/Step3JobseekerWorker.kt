/*
 * Fetches the state, taluka and village lists from the server and reports each outcome to a
 * Step3JobseekerResponse listener. Each method sends one asynchronous GET to the URL it is given,
 * so the caller must build the full URL. The JSON reply is sorted into that list's success or
 * failed callback. The methods share nothing but the listener, and results arrive later through
 * it.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * The listener gets every result of every request made through this instance, and it is fixed at
 * construction.
 */
class Step3JobseekerWorker(val clickListener: Step3JobseekerResponse) {
    //get state list from server
    fun getStateListFromServer(urlConstants:String) {
        // The URL is also the request tag, so a pending call can be cancelled by tag with the same
        // string. These list requests send no Authorization header.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                // opt returns the raw value, so only a numeric statusCode equal to 200 counts as
                // success; a missing field or a string "200" goes to the failed branch.
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onStateListSuccess(it)
                    }
                }
                else{
                    // A null reply triggers neither callback, so the listener hears nothing for
                    // that request.
                    response?.let {
                        clickListener.onStateListFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                // A null or non-JSON error body makes the constructor throw, and an empty object
                // is passed instead, so the failed callback never gets null here.
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onStateListFailed(errorBody)

            }
        })
    }

    //get taluka list from server
    fun getTalukaListFromDistrictServer(urlConstants:String) {
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onTalukaListSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onTalukaListFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onTalukaListFailed(errorBody)

            }
        })
    }

    //get village from taluka
    fun getVillageListFromTalukaServer(urlConstants:String) {
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onVillageListSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onVillageListFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onVillageListFailed(errorBody)

            }
        })
    }

}
