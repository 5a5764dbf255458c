package com.zoho.writer.zutils.network

import com.zoho.wms.common.pex.credentials.OauthToken

/**
 * Told the outcome of a token fetch: the OAuth token, or why there is none.
 */
interface AuthTokenListener {
    fun onTokenFetchComplete(token: OauthToken)
    fun onTokenFetchFail(error: ErrorObject)
}
