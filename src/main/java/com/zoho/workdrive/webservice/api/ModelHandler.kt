/*
 * Runs suspend network calls on a given dispatcher and turns the outcome into a NetworkResponse
 * instead of a thrown exception. Success wraps the value, an IOException becomes NetworkError, and
 * a Retrofit HttpException becomes GenericError. That GenericError carries the HTTP status and an
 * ErrorList parsed from the error body, with fixed ErrorMessage texts used when the body cannot be
 * read or parsed.
 */
package com.zoho.workdrive.webservice.api

import com.zoho.workdrive.webservice.data.ErrorList
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class ModelHandler<T> {

    /**
     * This is a per-instance field, so each ModelHandler lazily creates its own separate instance
     * through getInstance and then reuses it.
     */
    private var sModelHandler: ModelHandler<T>? = null
    private val TAG = ModelHandler::class.java.simpleName

    fun getInstance(): ModelHandler<T> {
        if (sModelHandler == null) {
            sModelHandler = ModelHandler()
        }
        return sModelHandler!!
    }

    /**
     * The covariant out T lets the Nothing-typed error cases stand in for any NetworkResponse<T>.
     */
    sealed class NetworkResponse<out T> {
        data class Success<T>(val value: T) : NetworkResponse<T>()
        data class GenericError(val code: Int? = null, val error: ErrorList? = null) :
            NetworkResponse<Nothing>()

        object NetworkError : NetworkResponse<Nothing>()
    }

    /**
     * This method's own T shadows the class parameter, so the result type follows apiCall.
     */
    suspend fun <T> enqueueTask(
        dispatcher: CoroutineDispatcher, apiCall: suspend () -> T
    ): NetworkResponse<T> =
        withContext(dispatcher) {
            try {
                NetworkResponse.Success(apiCall())
            } catch (throwable: Throwable) {
                // Anything other than an IOException or an HttpException, including runtime
                // exceptions from apiCall, yields GenericError(null, null).
                when (throwable) {
                    is IOException -> NetworkResponse.NetworkError

                    is HttpException -> {
                        val code = throwable.code()
                        val errorResponse = throwable.response()
                        val errorList = getUserMessageFromErrorResponse(errorResponse)
                        NetworkResponse.GenericError(code, errorList)
                    }

                    else -> {
                        NetworkResponse.GenericError(null, null)
                    }
                }
            }
        }

    /**
     * Expects an error body like {"errors":[{"id":"E1","title":"Bad"}]} and returns
     * ErrorList("E1", "Bad") from the first array entry only. A failed body read gives the status
     * code with TIME_OUT. Other failures, including a null error body tripping !!, give the status
     * code with UNKNOWN_ERROR, and a null response makes the code text "null".
     */
    private fun getUserMessageFromErrorResponse(responseBody: Response<*>?): ErrorList {
        var jsonObject: JSONObject? = null
        return try {

            jsonObject = JSONObject(responseBody?.errorBody()!!.string())
            val jsonError = (jsonObject.getJSONArray("errors").get(0) as JSONObject)

            val id = jsonError.getString("id")
            val title = jsonError.getString("title")

            ErrorList(id, title)
        } catch (e: IOException) {
            // Unable to read response body.
            ErrorList(responseBody?.code().toString(), ErrorMessage.TIME_OUT)
        } catch (e: JSONException) {
            // Response body is not valid JSON string.
            if (jsonObject != null) {
                // Reached when the body parsed but a field lookup failed; the lookups are
                // repeated, and a second failure yields UNKNOWN_ERROR with the status code.
                try {

                    val jsonError = (jsonObject.getJSONArray("errors").get(0) as JSONObject)

                    val id = jsonError.getString("id")
                    val title = jsonError.getString("title")

                    ErrorList(id, title)
                } catch (jsonException: JSONException) {
                    // Response body has invalid format.
                    jsonException.printStackTrace()

                    ErrorList(responseBody?.code().toString(), ErrorMessage.UNKNOWN_ERROR)
                }
            } else {
                // Response body has invalid format.
                ErrorList(responseBody?.code().toString(), ErrorMessage.UNKNOWN_ERROR)
            }

        } catch (e: Exception) {
            // Response body has invalid format.
            ErrorList(responseBody?.code().toString(), ErrorMessage.UNKNOWN_ERROR)
        }
    }

    interface ErrorMessage {
        companion object {
            val JSON_PARSING = "Unable to send data to our server. Contact our support center."
            val TIME_OUT =
                "Unable to connect to our server. Make sure you are having a stable internet connection."
            val SERVER_CONNECTION_FAILED =
                "Unable to connect to our server. Make sure you are having a stable internet connection."
            val UNKNOWN_ERROR = "Internal error occurred. Try again later"
            val SERVER_ERROR_OCCURRED = "Server could not respond for this action"
        }
    }
}
