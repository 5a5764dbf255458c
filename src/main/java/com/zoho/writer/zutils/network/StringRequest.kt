/*
 * Sends one HTTP request described by a RequestData through a shared OkHttp client and reports the
 * outcome to a NetworkEventListener on the Android main thread. executeRequest builds the request,
 * enqueues it and keeps the Call so cancel can stop it. The request carries a multipart body from
 * the post parameters, a query string for GET, and an OAuth header when a token is given. The
 * OkHttp callbacks run off the main thread and turn failures and non-200 replies into an
 * ErrorObject by matching known server error codes. They hand either the body or that ErrorObject
 * to processCallback, and the errorObject field is the state they share and overwrite.
 */
package com.zoho.writer.zutils.network

import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.network.ErrorObject.ErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class StringRequest(private val requestData: RequestData,
                             private val eventListener: NetworkEventListener?) {

    /**
     * Tagged with the source-only Method annotation, so nothing checks at runtime that the value
     * is GET, POST or DELETE; any other string matches no branch of the when below and leaves
     * OkHttp's default GET.
     */
    @Method
    private var method = requestData.method
    /**
     * Held so cancel() can reach the in-flight call; null until executeRequest runs.
     */
    internal var call: okhttp3.Call? = null
    /**
     * Starts as a default ErrorObject and is replaced by the failure and response callbacks; on a
     * 200 reply it is passed unchanged to processCallback, where it is not used.
     */
    var errorObject = ErrorObject()

    fun executeRequest(oAuthToken: String?) {
        // Called synchronously on the caller's thread, before the request is built or sent.
        eventListener?.onPreExecute()

        var requestBody: RequestBody? = null
        val params = requestData.postParameters

        // A multipart body is built only when there is at least one parameter; the GET branch
        // never uses it.
        if (params != null && params.size() != 0) {
            requestBody = getRequestBody(params)
        }

        val requestBuilder = okhttp3.Request.Builder()
        // The Authorization header is added only for a non-null, non-empty token.
        if (oAuthToken != null && "" != oAuthToken) {
            requestBuilder.addHeader("Authorization", "Zoho-oauthtoken $oAuthToken")
        }

        var url = requestData.url

        when (method) {
            GET -> {
                // Even an empty parameter set goes through here; only String values become query
                // parameters, as getParams filters them.
                if (params != null) {
                    val urlBuilder = Uri.parse(url).buildUpon()
                    BaseURLApiImpl.addQueryParams(urlBuilder, getParams(params))
                    url = urlBuilder.build().toString()
                }
                requestBuilder.get()
            }

            // POST without parameters sends a zero-length body, since OkHttp requires a body for
            // POST.
            POST -> requestBuilder.post(requestBody ?: ByteArray(0).toRequestBody())

            DELETE -> if (requestBody != null) {
                requestBuilder.delete(requestBody)
            } else {
                requestBuilder.delete()
            }
        }

        requestBuilder.url(url)
        requestBuilder.header("User-Agent", userAgent)
        val okHttpRequest = requestBuilder.build()
        // Every request shares the one lazily built client from the companion object.
        call = getOkHttpClient().newCall(okHttpRequest)

        // Callbacks run on an OkHttp thread; both paths end in processCallback, which moves
        // delivery to the main thread.
        call!!.enqueue(object : Callback{
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // SocketTimeoutException gives TIMEOUT with 408 and a ProtocolException carrying
                // DOCS_AUTHTOKEN_EXPIRY_CODE gives SESSION_EXPIRED with 401; other
                // ProtocolExceptions keep the current errorObject, and any other IOException,
                // including the one OkHttp reports after cancel(), becomes NO_CONNECTION with 504.
                when(e){
                    is SocketTimeoutException ->
                        errorObject = ErrorObject("TIMEOUT").apply { errorResponse = ErrorResponse(408,"") }
                    is  ProtocolException ->
                        if (e.message!!.contains(DOCS_AUTHTOKEN_EXPIRY_CODE.toString())) {
                            errorObject = ErrorObject("SESSION_EXPIRED").apply { errorResponse = ErrorResponse(401,"") }
                        }
                    else ->
                        errorObject = ErrorObject("NO_CONNECTION").apply { errorResponse =  ErrorResponse(504,"") }
                }
                processCallback(null, errorObject)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                var s = ""
                var errorCode = 0
                errorCode = response.code
                val responseBody = response.body
                // The body is read fully as bytes or as UTF-8 text depending on
                // requestData.returnBytes.
                val responseSource = responseBody!!.source()
                try {
                    val resposne:  Any? = if(requestData.returnBytes) responseSource.readByteArray() else  responseSource.readUtf8()
                    // Only status 200 counts as success; every other code, other 2xx included,
                    // goes through error parsing and ends in onError.
                    if (errorCode == 200) {
                        processCallback(resposne, errorObject)
                        return
                    } else {
                        // Byte responses are decoded with the platform default charset so the
                        // error text can be parsed as JSON.
                        s = when(resposne){
                            is ByteArray -> String(resposne)
                            else -> resposne as String
                        }
                        // A non-JSON body throws here; the catch swallows it, leaving errorObject
                        // as it was and s holding the raw text.
                        val jsonObject = JSONObject(s)
                        val errorResponse = jsonObject.optJSONObject("response")
                        if (errorResponse != null) {
                            val error = errorResponse.optJSONObject("error")
                            // The checks run in order and each match replaces errorObject, so the
                            // last matching rule wins: a body with errorCode I5011 and ERROR_CODE
                            // F918 ends as EDITOR_CHECKOUT.
                            if (error != null && error.optInt("code") == WRITER_AUTHTOKEN_EXPIRY_CODE) {
                                errorObject = ErrorObject("SESSION_EXPIRED")
                            }
                        }

                        val errorCodeString = jsonObject.optString("errorCode")
                        // extraData is attached to the ErrorObject current at this point; objects
                        // created by the checks below start without it.
                        errorObject.extraData = jsonObject.toString()
                        if ("" != errorCodeString) {
                            if (WRITER_ACCOUNT_NOT_VERIFIED_CODE == errorCodeString) {
                                errorObject = ErrorObject("ACCOUNT_NOT_VERIFIED")
                            } else if (WRITER_ACCOUNT_DEACTIVATED == errorCodeString) {
                                errorObject = ErrorObject("ACCOUNT_DEACTIVATED")
                            } else if (WRITER_UNAUTHORIZED == errorCodeString) {
                                val update = jsonObject.optString("UPDATE")
                                errorObject = ErrorObject("UNAUTHORIZED", update)
                            } else if (WRITER_IP_RESTRICTION == errorCodeString) {
                                errorObject = ErrorObject("IP_RESTRICTED")
                            } else if (WRITER_FEATURE_RESTRICTED == errorCodeString) {
                                errorObject = ErrorObject("FEATURE_RESTRICTED")
                            } else if (WRITER_OAUTHTOKEN_EXPIRY_CODE_OLD == errorCodeString) {
                                errorObject = ErrorObject("SESSION_EXPIRED")
                            }
                        }

                        // The newer error format nests a lowercase errorcode under an error
                        // object; a missing object gives null, which matches neither constant.
                        val errorCodeString1 = jsonObject.optJSONObject("error")?.optString("errorcode")

                        if(WRITER_OAUTHTOKEN_EXPIRY_CODE_NEW == errorCodeString1) {
                            errorObject = ErrorObject("SESSION_EXPIRED")
                        }else if(WRITER_UNAUTHORIZED_NEW == errorCodeString1) {
                            errorObject = ErrorObject("UNAUTHORIZED")
                        }

                        if (EDITOR_CHECKEDOUT == jsonObject.optString("ERROR_CODE")) {
                            val checkedoutByName = jsonObject.optString("CHECKEDOUTBY_NAME")
                            val checkedoutByZuid = jsonObject.optString("CHECKEDOUTBY_ZUID")
                            val info = CheckOutInfo(true, checkedoutByZuid,
                                    checkedoutByName)
                            errorObject = ErrorObject("EDITOR_CHECKOUT", info)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws; the 200 path also closes here because return runs finally first.
                    response.close()
                }

                // For an UNKNOWN reason the raw body text replaces the JSON copy in extraData.
                if ("UNKNOWN" == errorObject.reason) {
                    errorObject.extraData = s
                }

                // Status and raw text are recorded for every non-200 reply, so listeners get the
                // HTTP code even when no rule matched.
                errorObject.errorResponse = ErrorResponse(errorCode, s)
                errorObject.headers = response.headers
                // Passing null as the response is what routes this to onError.
                processCallback(null, errorObject)
            }
        })
    }

    fun cancel() {
        call?.cancel()
    }

    fun processCallback(response: Any?, errorObject: ErrorObject) {
        // Listener calls happen on the Android main thread whichever OkHttp thread made this call.
        AndroidSchedulers.mainThread().scheduleDirect {
            val client = getOkHttpClient()
            // Logs how many calls the shared client's dispatcher is running or has queued.
            Logger.d("OkHttp", "Total requests :" + (client.dispatcher.runningCallsCount()
                    + client.dispatcher.queuedCallsCount()))
            // A null response means failure, so onSuccess never receives null.
            if (response == null) {
                eventListener?.onError(errorObject)
            } else {
                eventListener?.onSuccess(response)
            }
        }
    }

    private val userAgent: String
        get() {
            // Rebuilt on each access from the device's Android release and model.
            return  "writer/5.2.7(Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"
        }



    /**
     * Builds a multipart form. File values become file parts typed by extension, falling back to
     * application/pdf; a ByteArray becomes a file part named by its key. Every other value is sent
     * as its toString().
     */
    private fun getRequestBody(params: WriterPostParams<String, Any>): RequestBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        for (key in params.paramsKeys) {
            for (value in params.getParams(key)) {
                if (value is File) {
                    val file = value
                    val filePath = file.getPath()
                    val fileExtension = getFileExtension(filePath)
                    // MimeTypeMap gives null for an empty or unrecognised extension, which
                    // triggers the fallback below.
                    var mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    if (mimeType == null) {
                        mimeType = "application/pdf"
                    }
                    val mediaType = mimeType.toMediaTypeOrNull()
                    val fileData = file.asRequestBody(mediaType)
                    builder.addFormDataPart(key, file.name, fileData)
                } else if (value is ByteArray) {
                    // Raw bytes use the key as both field name and file name, with no media type.
                    builder.addFormDataPart(key, key, value.toRequestBody())
                } else {
                    builder.addFormDataPart(key, value.toString())
                }
            }
        }
        return builder.build()
    }


    private fun getFileExtension(filePath: String): String {
        var extension = ""

        // Example: /docs/report.docx gives i = 12 and p = 5, so docx; /docs/a.b/report gives i = 7
        // and p = 9, so no extension, because the dot belongs to a directory name.
        val i = filePath.lastIndexOf('.')
        val p = filePath.lastIndexOf(File.separator)

        if (i != -1 && p < i) {
            extension = filePath.substring(i + 1)
        }
        return extension
    }

    /**
     * Flattens post parameters into a query map: non-String values are dropped, and when a key has
     * several Strings the last one wins.
     */
    fun getParams(postParams: WriterPostParams<String, Any>): HashMap<String, String> {
        val getParams = HashMap<String, String>()
        for (key in postParams.paramsKeys) {
            for (value in postParams.getParams(key)) {
                if (value is String) {
                    getParams[key] = value
                }
            }
        }
        return getParams
    }

    companion object {

        /**
         * SOURCE retention removes the annotation at compile time, so it serves only as a marker.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Method

        const val GET = "GET"
        const val POST = "POST"
        /**
         * Compared case-sensitively with requestData.method, so callers must pass this exact
         * lowercase value to reach the DELETE branch.
         */
        const val DELETE = "delete"

        /**
         * Matched against the integer code inside response.error of a JSON error body.
         */
        private const val WRITER_AUTHTOKEN_EXPIRY_CODE = 1401
        /**
         * The string codes below are compared with the errorCode field, error.errorcode or
         * ERROR_CODE of an error body.
         */
        private const val WRITER_IP_RESTRICTION = "I5018"
        private const val WRITER_OAUTHTOKEN_EXPIRY_CODE_OLD = "I5011"
        private const val WRITER_OAUTHTOKEN_EXPIRY_CODE_NEW = "R5011"
        private const val WRITER_FEATURE_RESTRICTED = "I5030"
        private const val WRITER_ACCOUNT_DEACTIVATED = "I5013"
        private const val WRITER_ACCOUNT_NOT_VERIFIED_CODE = "I5015"
        @Suppress("unused") private const val WRITER_ACCOUNT_NOT_VERIFIED_CODE_NEW = "R5002"
        private const val WRITER_UNAUTHORIZED = "F900"
        private const val WRITER_UNAUTHORIZED_NEW = "R5010"
        private const val EDITOR_CHECKEDOUT = "F918"
        /**
         * Searched for as text inside a ProtocolException message in onFailure.
         */
        private const val DOCS_AUTHTOKEN_EXPIRY_CODE = 9879

        /**
         * Created on first use and reused by every request, so its connection pool and dispatcher
         * are shared.
         */
        private var client : OkHttpClient? = null

        private fun getOkHttpClient(): OkHttpClient {
            if(client == null) {
                val builder =  OkHttpClient.Builder()
                // Connect, read and write each time out after 30 seconds; a timeout surfaces as
                // SocketTimeoutException in onFailure.
                builder.connectTimeout(30, TimeUnit.SECONDS)
                builder.readTimeout(30, TimeUnit.SECONDS)
                builder.writeTimeout(30, TimeUnit.SECONDS)
                client = builder.build()
            }
            return client!!
        }
    }
}
