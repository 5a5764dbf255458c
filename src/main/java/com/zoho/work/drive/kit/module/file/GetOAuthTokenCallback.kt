/*
 * Adapts a token callback of (token, message, domain URLs) to a single-argument lambda, calling it
 * only when a token arrived and silently dropping the message and URLs.
 */
package com.zoho.work.drive.kit.module.file


internal class GetOAuthTokenCallback(
    private val callBack: (OAuthToken: String) -> Unit
) : Function3<String?, String?, HashMap<String, String>?, Unit> {
    @Suppress("LocalVariableName")
    override fun invoke(
        OAuthToken: String?,
        msg: String?,
        domainUrls: HashMap<String, String>?,
    ) {
        OAuthToken?.let { callBack(it) }
    }
}
