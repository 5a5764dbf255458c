package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8Array

/** Told by V8Manager of each selection range the editor publishes (own or a collaborator's). */
interface SelectionListener {
    fun onSelectionChange(v8Array: V8Array)
}
