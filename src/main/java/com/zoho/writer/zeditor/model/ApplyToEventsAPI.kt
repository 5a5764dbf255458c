package com.zoho.writer.zeditor.model

/** What applying operations to the document reports back. */
interface ApplyToEventsAPI {
    fun onDeleteStringMismatch()

    fun onTcChanged()
}
