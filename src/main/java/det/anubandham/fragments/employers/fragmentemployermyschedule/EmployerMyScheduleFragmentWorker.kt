/*
 * Sends the employer schedule screen's requests to the server with AndroidNetworking and reports
 * each outcome through the EmployerMyScheduleResponse given to the constructor. Two GET methods
 * load the schedule list, one plain and one with date filters, and both report to the same list
 * callbacks. Three POST methods act on a single schedule by appending its id to the URL, and one
 * POST sends a JSON body for a candidate interview request. Every request carries the same three
 * headers and LOW priority, and each treats a body statusCode of 200 as success. The methods keep
 * no state between calls, so they can be called in any order.
 */
package det.anubandham.fragments.employers.fragmentemployermyschedule

import android.content.Context

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import det.anubandham.commonfunctions.CommonFunction

import org.json.JSONException
import org.json.JSONObject

class EmployerMyScheduleFragmentWorker (clickListener: EmployerMyScheduleResponse){

     /**
      * Receives the outcome of every request: for each response or error the library reports,
      * exactly one success or failed method is called.
      */
     val clickListener = clickListener

     /**
      * Loads the schedule list, sending the pageSize and sort values from jsonObject as query
      * parameters; getString throws JSONException before any request is sent if either key is
      * missing.
      */
     @Throws(JSONException::class)
     fun getEmployerMyScheduleFromServer(urlConstants: String,context: Context,jsonObject: JSONObject){
          // The base URL is also used as the request tag, so all list requests to this URL share
          // one tag in AndroidNetworking.
          AndroidNetworking
               .get(urlConstants)
               .setTag(urlConstants)
               .addQueryParameter("pageSize",jsonObject.getString("pageSize"))
               .addQueryParameter("sort",jsonObject.getString("sort"))
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         // A null body, a missing statusCode or any value other than 200 counts as
                         // failure even when the HTTP call itself succeeded, and it gets the same
                         // message as a non-401 error.
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onEmployerMyScheduleListRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    override fun onError(error: ANError) {
                         // Only an HTTP 401 gets the Unauthorized message; network failures and
                         // other status codes fall into the general error text.
                         if (error.errorCode == 401){
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }

     /**
      * Asks the server to schedule an interview for one schedule by POSTing with no body to the
      * base URL plus scheduleId. For example, a base ending in "/" with id 7 gives a URL ending in
      * "/7", and a null id is appended as the text "null".
      */
     fun sendInterViewScheduleRequestServer(urlConstants: String,context: Context,scheduleId : Int?){
          AndroidNetworking
               .post(urlConstants+scheduleId)
               .setTag(urlConstants)
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         // Success and failure here go to the send-interview callbacks, using the
                         // same statusCode rule as the list request.
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onEmployerSendInterViewRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onEmployerSendInterViewRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    // The cancel and on-hold methods below repeat this error handling with their
                    // own callbacks.
                    override fun onError(error: ANError) {
                         if (error.errorCode == 401){
                              clickListener.onEmployerSendInterViewRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onEmployerSendInterViewRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }

     /**
      * Follows the same POST pattern as the schedule request but reports to the cancel callbacks;
      * the caller tells the actions apart only by the URL it passes.
      */
     fun sendInterViewCancelRequestToServer(urlConstants: String,context: Context,scheduleId : Int?){
          AndroidNetworking
               .post(urlConstants+scheduleId)
               .setTag(urlConstants)
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onEmployerInterViewCancelRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onEmployerInterViewCancelRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    override fun onError(error: ANError) {
                         if (error.errorCode == 401){
                              clickListener.onEmployerInterViewCancelRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onEmployerInterViewCancelRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }

     /**
      * Follows the same POST pattern again but reports to the on-hold callbacks; the tag is the
      * base URL without the id, so requests for different schedules share one tag.
      */
     fun sendInterViewOnHoldRequestToServer(urlConstants: String,context: Context,scheduleId : Int?){
          AndroidNetworking
               .post(urlConstants+scheduleId)
               .setTag(urlConstants)
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onEmployerInterViewOnHoldRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onEmployerInterViewOnHoldRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    override fun onError(error: ANError) {
                         if (error.errorCode == 401){
                              clickListener.onEmployerInterViewOnHoldRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onEmployerInterViewOnHoldRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }

     /**
      * Loads the schedule list like getEmployerMyScheduleFromServer but also sends createdDate and
      * updatedDate; all four keys must exist in jsonObject, or getString throws JSONException
      * before the request is sent.
      */
     @Throws(JSONException::class)
     fun getEmployerMyScheduleWithFilterFromServer(urlConstants: String,context: Context,jsonObject: JSONObject){
          AndroidNetworking
               .get(urlConstants)
               .setTag(urlConstants)
               .addQueryParameter("pageSize",jsonObject.getString("pageSize"))
               .addQueryParameter("sort",jsonObject.getString("sort"))
               .addQueryParameter("createdDate",jsonObject.getString("createdDate"))
               .addQueryParameter("updatedDate",jsonObject.getString("updatedDate"))
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         // Results share the list callbacks with the unfiltered load, so the
                         // listener cannot tell which of the two requests produced a response.
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onEmployerMyScheduleListRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    override fun onError(error: ANError) {
                         if (error.errorCode == 401){
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onEmployerMyScheduleListRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }

     /**
      * Posts jsonObject as the JSON body to the URL as given, with no id appended, and reports to
      * the candidate interview callbacks.
      */
     fun sentInterviewRequestToServer(urlConstants: String,context: Context,jsonObject: JSONObject){
          println(urlConstants)
          AndroidNetworking
               .post(urlConstants)
               .setTag(urlConstants)
               .addHeaders("Content-Type", "application/json; charset=utf-8")
               .addHeaders("DEVICE_NAME", "MOBILEV1")
               .addHeaders("Authorization", CommonFunction().getBearerTokenToPostToServer(context))
               .addJSONObjectBody(jsonObject)
               .setPriority(Priority.LOW)
               .build().getAsJSONObject(object : JSONObjectRequestListener{
                    override fun onResponse(response: JSONObject?) {
                         // This uses the same statusCode check as the other requests, and the
                         // parsed body object is handed to the listener as received.
                         if (response != null && response.opt("statusCode") == 200){
                              if (response != null) {
                                   clickListener.onCandidateInterviewRequestResponseSuccess(response)
                              }
                         }else{
                              clickListener.onCandidateInterviewRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }

                    override fun onError(error: ANError) {
                         if (error.errorCode == 401){
                              clickListener.onCandidateInterviewRequestResponseFailed("Unauthorized, Please login again")
                         }else{
                              clickListener.onCandidateInterviewRequestResponseFailed("Error while processing your request, Please login again")
                         }
                    }
               })
     }
}
