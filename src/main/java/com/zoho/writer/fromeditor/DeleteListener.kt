package com.zoho.writer.fromeditor

/**
 * Result of deleting (or removing a share of) a document.
 */
interface DeleteListener {
    enum class Reason {
        UNKNOWN,
        DOCUMENT_LOCKED,
        NO_CONNECTION,
        TIMEOUT
    }

    fun onDeleted(resId: String)

    fun onError(reason: Reason)
}
