// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex.credentials

import com.zoho.messenger.api.handler.OauthUpdateHandler

/**
 * An OAuth access token (key) and the seconds it stays valid, with the scopes it is used for.
 * The local service never expires a token, so the way to a fresh one given to getInstance is not
 * asked for.
 */
class OauthToken(val key: String, val expiresIn: Long) : PEXCredentials() {

    var oprscope: String? = null
    var orgscope: String? = null
    var userscope: String? = null

    override fun id(): String = key

    companion object {
        @JvmStatic
        fun getInstance(key: String, updateHandler: OauthUpdateHandler?): OauthToken =
            OauthToken(key, 0)

        fun getInstance(key: String, refresh: suspend () -> Any?): OauthToken =
            OauthToken(key, 0)
    }
}
