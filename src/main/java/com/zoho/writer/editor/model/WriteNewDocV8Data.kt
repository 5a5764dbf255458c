package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

/**
 * newDoc is the content to save.
 */
class WriteNewDocV8Data(val newDoc: String, deferred: V8Object) : NewDocV8Data(deferred)
