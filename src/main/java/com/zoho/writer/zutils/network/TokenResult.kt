/*
 * Outcome of a token fetch: an OauthToken, or the ErrorObject describing the failure.
 */
package com.zoho.writer.zutils.network

import com.zoho.wms.common.pex.credentials.OauthToken

sealed class TokenResult {
    data class Success(val token: OauthToken) : TokenResult()
    data class Error(val errorObject: ErrorObject) : TokenResult()
}
