/*
 * Sends education, certificate and profile requests to the server and reports every outcome to a
 * Step4JobSeekerResponse listener. Lookups and the profile use GET, and submissions use POST or
 * PUT. Each request carries the JSON and device headers plus an Authorization value from
 * CommonFunction, and its reply is mapped into one success or one failed callback. A reply counts
 * as success only when its statusCode field is the number 200; any other reply or parsed error
 * body goes to the failed callback. The methods keep no state of their own, so they can be called
 * in any order.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import det.anubandham.commonfunctions.CommonFunction
import org.json.JSONObject

/**
 * Every request reports to this one listener, so a caller that starts two requests of the same
 * kind cannot tell their replies apart.
 */
class Step4JobSeekerWorker(val clickListener: Step4JobSeekerResponse) {
    //send education level to server
    fun sendEducationLevelToServer(urlConstants:String, param: JSONObject,context: Context) {
        // Logs the outgoing body before the POST; the PUT variant below sends its body without
        // logging it.
        println(param.toString())
        // The Authorization value is read from CommonFunction when the request is built, so it
        // reflects the context at call time, not when the reply arrives.
        AndroidNetworking.post(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).addJSONObjectBody(param).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                // A non-null reply whose statusCode is anything but the Integer 200, for example
                // 400 or a missing field, is passed whole to the failed callback so the listener
                // can read its fields.
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onEducationLevelSubmitedSuccess(it)
                    }
                }
                else{
                    // A null reply reaches neither callback.
                    response?.let {
                        clickListener.onEducationLevelSubmitedFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                // If the error body is null or not valid JSON, the parse throws and an empty
                // JSONObject is passed instead, so the listener must handle an object with no
                // fields.
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onEducationLevelSubmitedFailed(errorBody)

            }
        })
    }

    //send education level to server-put
    fun sendEducationLevelPutToServer(urlConstants:String, param: JSONObject,context: Context) {
        // Differs from the POST above only in the HTTP method and the missing log line. Both
        // report through the same education-level callbacks, so the listener cannot tell which one
        // answered.
        AndroidNetworking.put(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).addJSONObjectBody(param).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onEducationLevelSubmitedSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onEducationLevelSubmitedFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onEducationLevelSubmitedFailed(errorBody)

            }
        })
    }

    //get education master from level
    fun getEducationMasterFromEducationLevelID(urlConstants:String,context: Context) {
        // Any filter must already be in the URL, since this GET sends no body.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onEducationMasterListSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onEducationMasterListFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onEducationMasterListFailed(errorBody)

            }
        })
    }

    //get specialization from education master
    fun getSpecializationFromEducationMasterID(urlConstants:String,context: Context) {
        // Same request shape as the master lookup; its results go to the specialization callbacks.
        AndroidNetworking.get(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onSpecializationListSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onSpecializationListFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onSpecializationListFailed(errorBody)

            }
        })
    }

    //post education detail to server
    fun postEducationDetailToServer(urlConstants:String,context: Context,param:JSONObject) {
        // The param object is sent as the body as given; nothing here checks its fields.
        AndroidNetworking.post(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).addJSONObjectBody(param).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onEducationDetailUpdateSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onEducationDetailUpdateFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onEducationDetailUpdateFailed(errorBody)

            }
        })
    }

    //post certificate detail to server
    fun postCertificateDetailToServer(urlConstants:String,context: Context,param:JSONObject) {
        // Same flow as the education detail post, reporting through the certificate callbacks.
        AndroidNetworking.post(urlConstants).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).addJSONObjectBody(param).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onCertificateDetailUpdateSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onCertificateDetailUpdateFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                clickListener.onCertificateDetailUpdateFailed(errorBody)

            }
        })
    }

    //get user basic profile Details
    fun getBasicProfileDetails(urlConstants: String, context: Context,userID:String) {
        // The user ID is appended with no separator, so the base URL must end with one:
        // "…/profile/" plus "42" gives "…/profile/42".
        var urlWithUser=urlConstants+userID
        println(urlWithUser)
        // The request URL is built with the same concatenation. The tag is the base URL alone, so
        // profile requests for all users share one tag.
        AndroidNetworking.get(urlConstants+userID).setTag(urlConstants).addHeaders("Content-Type", "application/json; charset=utf-8").addHeaders("DEVICE_NAME","MOBILEV1").addHeaders("Authorization",CommonFunction().getBearerTokenToPostToServer(context)).setPriority(Priority.LOW).build().getAsJSONObject(object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject?) {
                if (response!=null && response?.opt("statusCode")==200) {
                    response?.let {
                        clickListener.onBasicProfileDetailsRequestResponseSuccess(it)
                    }
                }
                else{
                    response?.let {
                        clickListener.onBasicProfileDetailsRequestResponseFailed(it)
                    }
                }
            }
            override fun onError(error: ANError) {
                println(error.errorBody.toString())
                // An HTTP 401 is reported as a fixed object with the key "error" instead of the
                // server's body, so the listener can check that key to spot it.
                if (error.errorCode==401) {
                    var errorBody = JSONObject()
                    errorBody.putOpt("error", "error")
                    clickListener.onBasicProfileDetailsRequestResponseFailed(errorBody)
                }
                else {
                    // Every other error, including errors with no body, falls back to the parsed
                    // body or an empty object.
                    var errorBody = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onBasicProfileDetailsRequestResponseFailed(errorBody)
                }
            }
        })
    }


}
