package com.zoho.writer.zutils.network

import com.zoho.writer.zutils.general.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs requestData: fetches the token of its authenticator (none without one), sends the request
 * through StringRequest and hands the result to the request's progress view and callback. Errors
 * pass through handleError first.
 */
open class MakeStringRequest(private val requestData: RequestData) : NetworkEventListener {

    fun executeAsyncTask() {
        val authenticator = requestData.authTokenHandler
        val request = StringRequest(requestData, this)
        if (authenticator == null) {
            request.executeRequest(null)
            return
        }
        // the token is awaited without blocking; the request starts on the main thread, where its
        // progress view is shown (StringRequest hands the result back there too)
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = authenticator.getToken()) {
                is TokenResult.Success -> request.executeRequest(result.token.key)
                is TokenResult.Error -> request.processCallback(null, result.errorObject)
            }
        }
    }

    open fun handleError(errorObject: ErrorObject) {}

    override fun onPreExecute() {
        Logger.d(requestData.who, "REQUEST STARTED")
        // The progress view is shown on the main thread (the token is fetched on another).
        AndroidSchedulers.mainThread().scheduleDirect { requestData.progressView?.onStarted() }
    }

    override fun onSuccess(response: Any) {
        requestData.progressView?.onFinished()
        requestData.callback?.onSuccess(response, requestData.extras)
    }

    override fun onError(errorObject: ErrorObject) {
        Logger.d(requestData.who, "REQUEST FAILED: " + errorObject.reason)
        requestData.progressView?.onFinished()
        handleError(errorObject)
        requestData.callback?.onError(errorObject, requestData.extras)
    }
}
