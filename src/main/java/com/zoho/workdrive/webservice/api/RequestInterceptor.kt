/*
 * OkHttp interceptor that adds authentication to each outgoing request. It builds a resource id
 * from the last two path segments and blocks on interceptCredentials to get credentials for it.
 * When they are non-null and isValid() holds, it adds Accept, User-Agent, the IAM headers and
 * Authorization, then proceeds. Otherwise it returns a made-up 401 without touching the network.
 */
package com.zoho.workdrive.webservice.api

import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.utils.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

internal class RequestInterceptor : Interceptor {
    companion object {
        const val AUTHORIZATION = "Authorization"
        const val USER_AGENT = "User-Agent"
        const val HTTP_INTERNAL_ERROR = 500
        const val INVALID_ACCESS_TOKEN_ID = "F7003"
        /**
         * Computed once, on first use, and shared by every instance.
         */
        val userAgent:String by lazy{ userAgentInitializer() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Uses the default ", " separator, so a path /api/files/abc gives "files, abc"; a
        // one-segment path gives just that segment.
        val resourceId = chain.request().url.pathSegments.takeLast(2).joinToString()
        Logger.print("Interceptor resourceId => $resourceId", ApiHandler.javaClass.simpleName)
        // runBlocking holds the OkHttp calling thread until the credentials resolve.
        val credentials: AuthCredentials? = runBlocking { interceptCredentials(resourceId) }
        Logger.print("getClient: credentials: ${credentials != null}", ApiHandler.javaClass.simpleName)

        return if (credentials != null && credentials!!.isValid()) {
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            requestBuilder.addHeader("Accept", "*/*")
            requestBuilder.addHeader(USER_AGENT, userAgent)
            credentials!!.iamHashMap.forEach { iamHeader ->
                val headerKey = iamHeader.key
                val headerValue = iamHeader.value
                val requestHeader = chain.request().header(headerKey)

                // A header the request already carries with a non-empty value is kept. An empty
                // one gets a second value appended next to it.
                if (requestHeader.isNullOrEmpty()) {
                    requestBuilder.addHeader(headerKey, headerValue)
                }

            }
            // Requests that carry a Cookie keep their own Authorization. Otherwise any existing
            // Authorization is removed first, so only the OAuth token is sent.
            if (originalRequest.header("Cookie") == null) {
                requestBuilder.removeHeader(AUTHORIZATION).addHeader(AUTHORIZATION, credentials!!.oAuthToken)
            }
            val proceed = chain.proceed(requestBuilder.build())
            // Server rejected the access token: let the SDK revalidate the session
            if (proceed.code == HTTP_INTERNAL_ERROR && ResponseUtil.getUserMessageFromErrorResponse(proceed.newBuilder().body(proceed.peekBody(Long.MAX_VALUE)).build()).id== INVALID_ACCESS_TOKEN_ID){
                WorkDriveSdk.validateSession()
            }
            proceed
        } else {
            Response.Builder()
                .code(401)
                .protocol(Protocol.HTTP_1_1)
                .message("Auth Failed")
                .request(chain.request())
                .build()
        }


    }

}
