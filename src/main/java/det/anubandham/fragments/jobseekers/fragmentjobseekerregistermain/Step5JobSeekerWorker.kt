/*
 * Wraps five authenticated server calls for this registration step, all made through
 * AndroidNetworking. Each call sends the same three headers (device name, JSON content type, and a
 * bearer token taken from CommonFunction), runs at low priority and is tagged with its base URL.
 * The GET calls append an id to the URL, and the POST and PUT calls send the given JSONObject as
 * the body. Every call returns at once, and its reply arrives later through one success/failed
 * pair on the listener passed to the constructor. That listener is the only state the calls share.
 */
package det.anubandham.fragments.jobseekers.fragmentjobseekerregistermain

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONObject

class Step5JobSeekerWorker(clickListener: Step5JobSeekerResponse) {
    /**
     * Receives every result. Each request reports to at most one callback on it, and the callback
     * comes from the library's response handling, not from the method that started the request.
     */
    val clickListener: Step5JobSeekerResponse = clickListener

    /**
     * The id is appended straight to the base URL with no separator, so urlConstants must end
     * where the id belongs: base ".../" with sectorID 5 gives ".../5". A null sectorID appends the
     * text "null".
     */
    fun getSectorFunctionalAreaBySectorID(urlConstants:String, context: Context,sectorID:Int?){

        System.out.println(urlConstants+sectorID)
        // The tag is the base URL alone, so requests for different sectors share one tag, and a
        // cancel by that tag affects all of them.
        AndroidNetworking.get(urlConstants+sectorID)
            .setTag(urlConstants)
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Only an Int 200 in "statusCode" counts as success; a string "200" goes to
                    // the failure callback. A missing key fails too. A null
                    // response reaches neither callback.
                    if(response?.opt("statusCode")==200){
                        // The !! cannot throw here: a null response makes opt yield null, which is
                        // not equal to 200, so this branch is only reached with a non-null
                        // response.
                        clickListener.onFunctionalAreaFromSectorSuccess(response!!)
                    }else if(response != null){
                        clickListener.onFunctionalAreaFromSectorFailed(response)
                    }

                }

                override fun onError(error: ANError) {
                    System.out.println(error.errorBody.toString())
                    // An error body that is missing or not a JSON object string is passed on
                    // to the failure callback as an empty object.
                    val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onFunctionalAreaFromSectorFailed(obj)
                }
            })
    }

    /**
     * Sends param as the JSON body of a POST. Replies go to the employment-detail callbacks under
     * the same statusCode rule as above.
     */
    fun postEmployerDetailToServer(urlConstants:String,context: Context,param:JSONObject){
        AndroidNetworking.post(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .addJSONObjectBody(param)
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response?.opt("statusCode")==200){
                        clickListener.onEmploymentDetailSuccess(response!!)
                    }else if(response != null){
                        clickListener.onEmploymentDetailFailed(response)
                    }

                }

                override fun onError(error: ANError) {
                    System.out.println(error.errorBody.toString())
                    // As above, an unreadable or missing error body reaches the listener as an
                    // empty object.
                    val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onEmploymentDetailFailed(obj)
                }
            })
    }


    /**
     * Same as the load variant below but sent with PUT. Both report to the same user-miscellaneous
     * callbacks, so the listener cannot tell from the callback which of the two requests answered.
     */
    fun postUserMiscellaneousToServer(urlConstants:String,context: Context,param:JSONObject){
        AndroidNetworking.put(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .addJSONObjectBody(param)
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response?.opt("statusCode")==200){
                        clickListener.onUserMiscellaneousSuccess(response!!)
                    }else if(response != null){
                        clickListener.onUserMiscellaneousFailed(response)
                    }

                }

                override fun onError(error: ANError) {
                    System.out.println(error.errorBody.toString())
                    val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onUserMiscellaneousFailed(obj)
                }
            })
    }

    /**
     * POST form of the request above, with identical headers, body and result routing.
     */
    fun postUserMiscellaneousToServerOnLoad(urlConstants:String,context: Context,param:JSONObject){
        AndroidNetworking.post(urlConstants)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .addJSONObjectBody(param)
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response?.opt("statusCode")==200){
                        clickListener.onUserMiscellaneousSuccess(response!!)
                    }else if(response != null){
                        clickListener.onUserMiscellaneousFailed(response)
                    }

                }

                override fun onError(error: ANError) {
                    System.out.println(error.errorBody.toString())
                    val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                    clickListener.onUserMiscellaneousFailed(obj)
                }
            })
    }

    /**
     * The user id is appended to the base URL the same way as the sector id above, and replies
     * follow the same statusCode rule.
     */
    fun getBasicProfileDetails(urlConstants:String,context: Context,userID:String) {
        System.out.println(urlConstants+userID)
        AndroidNetworking.get(urlConstants+userID)
            .setTag(urlConstants)
            .addHeaders("Content-Type", "application/json; charset=utf-8")
            .addHeaders("DEVICE_NAME", "MOBILEV1")
            .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
            .setPriority(Priority.LOW)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    if(response?.opt("statusCode")==200){
                        clickListener.onBasicProfileDetailsRequestResponseSuccess(response!!)
                    }else if(response != null){
                        clickListener.onBasicProfileDetailsRequestResponseFailed(response)
                    }
                }

                override fun onError(error: ANError) {
                    System.out.println(error.errorBody.toString())
                    // A 401 skips the body: whatever the 401 body holds, the listener gets an
                    // object holding only "error":"error". Other errors pass on the parsed body,
                    // or an empty object.
                    if(error.errorCode==401){
                        val oblj=JSONObject()
                        oblj.putOpt("error","error")
                        clickListener.onBasicProfileDetailsRequestResponseFailed(oblj)
                    }else{
                        val obj = try { JSONObject(error.errorBody) } catch (e: Exception) { JSONObject() }
                        clickListener.onBasicProfileDetailsRequestResponseFailed(obj)
                    }
                }
            })
    }
}
