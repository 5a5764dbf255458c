/*
 * Listens for the outcome of unloading a document and ignores both success and failure.
 */
package com.zoho.writer.zeditor.viewmodel

import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

class UnloadDocumentCallback internal constructor(): AsyncTaskListener {
    override fun onSuccess(response: Any, extras: Any?) {

    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {

    }
}
