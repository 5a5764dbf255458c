/*
 * Builds RequestData through RequestDataBuilder, where each setter stores one field and returns
 * the builder, so calls chain in any order before build. Fields left unset keep their defaults:
 * GET, an empty who and text rather than bytes. Params, extras, progress view, callback and
 * authenticator all stay null.
 */
package com.zoho.writer.zutils.network

/**
 * One request as the network APIs describe it: url, method and parameters, who asked for it, the
 * listener and progress view told of it, and the authenticator whose token it carries (none when
 * null).
 */
class RequestData private constructor(
    val url: String,
    val method: String,
    val postParameters: WriterPostParams<String, Any>?,
    val extras: Any?,
    val progressView: NetworkProgressView?,
    val callback: AsyncTaskListener?,
    val who: String,
    val returnBytes: Boolean,
    val authTokenHandler: AuthenticatorAPI?
) {

    /**
     * The builder accepts a null url, but build then throws NullPointerException through the !! on
     * url.
     */
    class RequestDataBuilder(private val url: String?) {
        private var method: String = StringRequest.GET
        private var postParameters: WriterPostParams<String, Any>? = null
        private var extras: Any? = null
        private var progressView: NetworkProgressView? = null
        private var callback: AsyncTaskListener? = null
        private var who: String = ""
        private var returnBytes = false
        private var authTokenHandler: AuthenticatorAPI? = null

        /**
         * Generics are erased, so this cast never fails at runtime, whatever value type the params
         * were declared with.
         */
        @Suppress("UNCHECKED_CAST")
        fun addPostParams(postParams: WriterPostParams<String, *>?) = apply { postParameters = postParams as WriterPostParams<String, Any>? }
        fun setExtras(extras: Any?) = apply { this.extras = extras }
        fun setProgressView(progressView: NetworkProgressView?) = apply { this.progressView = progressView }
        fun setCallback(callback: AsyncTaskListener?) = apply { this.callback = callback }
        fun setWho(who: String) = apply { this.who = who }
        fun setReturnTypeAsBytes(returnBytes: Boolean) = apply { this.returnBytes = returnBytes }
        fun setRequestMethod(method: String) = apply { this.method = method }
        fun setAuthTokenHandler(authTokenHandler: AuthenticatorAPI?) = apply { this.authTokenHandler = authTokenHandler }
        fun build() = RequestData(url!!, method, postParameters, extras, progressView, callback, who, returnBytes, authTokenHandler)
    }
}
