/*
 * A sealed result, so a when over it is exhaustive: a header map on success, a reason and message
 * on failure.
 */
package com.zoho.writer.zutils

sealed class AuthTokenResult {

    data class AuthTokenResultSuccess(
        val header: Map<String, String>
    ) : AuthTokenResult()

    data class AuthTokenFailure(
        val iamErrorReason: String,
        val iamErrorMessage: String
    ) : AuthTokenResult()
}
