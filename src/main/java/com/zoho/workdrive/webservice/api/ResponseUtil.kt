/*
 * Turns an error response into an ErrorList with the id and title of the first entry in the JSON
 * "errors" array. One overload reads an OkHttp Response body and the other a Retrofit error body.
 * Both read the body as a string, which consumes it. If that fails, the HTTP status code is paired
 * with a ModelHandler message: TIME_OUT for an IOException, UNKNOWN_ERROR for anything else.
 */
package com.zoho.workdrive.webservice.api

import com.zoho.workdrive.webservice.data.ErrorList
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object ResponseUtil {

    fun getUserMessageFromErrorResponse(responseBody: Response?):ErrorList {
        var jsonObject: JSONObject?=null
        // A null response gives the string "null" here, because toString on a null Int? yields
        // "null".
        val code = responseBody?.code.toString()
        try {
            // A null response or body makes !! throw, which the generic branch maps to
            // UNKNOWN_ERROR.
            val ourResponse = responseBody?.body!!.string()
            jsonObject = JSONObject(ourResponse)
            // A first entry that is not an object throws ClassCastException, which ends in
            // UNKNOWN_ERROR.
            val errorObject = jsonObject.getJSONArray("errors").get(0) as JSONObject
            return ErrorList(errorObject.getString("id"), errorObject.getString("title"))
        } catch (e:IOException) {
            return ErrorList(code, ModelHandler.ErrorMessage.TIME_OUT)
        } catch (e:JSONException) {
            // If the object parsed but the lookup failed, the lookup is tried again. A body that
            // is not JSON, such as "<html>", leaves jsonObject null and goes straight to
            // UNKNOWN_ERROR.
            try {
                jsonObject?.let {
                    val errorObject = it.getJSONArray("errors").get(0) as JSONObject
                    return ErrorList(errorObject.getString("id"), errorObject.getString("title"))
                }
            }catch (e: JSONException) {
                e.printStackTrace()
            }
            return ErrorList(code, ModelHandler.ErrorMessage.UNKNOWN_ERROR)
        } catch (e:Exception) {
            return ErrorList(code, ModelHandler.ErrorMessage.UNKNOWN_ERROR)
        }
    }

    /**
     * Reads errorBody(), so a successful Retrofit response has no error body and ends in
     * UNKNOWN_ERROR through the !! below.
     */
    fun getUserMessageFromErrorResponse(responseBody: retrofit2.Response<*>?):ErrorList {
        var jsonObject: JSONObject?=null
        val code = responseBody?.code().toString()
        try {
            val ourResponse = responseBody?.errorBody()!!.string()
            jsonObject = JSONObject(ourResponse)
            val errorObject = jsonObject.getJSONArray("errors").get(0) as JSONObject
            return ErrorList(errorObject.getString("id"), errorObject.getString("title"))
        } catch (e:IOException) {
            return ErrorList(code, ModelHandler.ErrorMessage.TIME_OUT)
        } catch (e:JSONException) {
            try {
                jsonObject?.let {
                    val errorObject = it.getJSONArray("errors").get(0) as JSONObject
                    return ErrorList(errorObject.getString("id"), errorObject.getString("title"))
                }
            }catch (e: JSONException) {
                e.printStackTrace()
            }
            return ErrorList(code, ModelHandler.ErrorMessage.UNKNOWN_ERROR)
        } catch (e:Exception) {
            return ErrorList(code, ModelHandler.ErrorMessage.UNKNOWN_ERROR)
        }
    }
}
