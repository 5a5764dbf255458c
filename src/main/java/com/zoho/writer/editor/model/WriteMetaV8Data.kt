package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.MetaV8Data

/**
 * content is the meta collection to save.
 */
class WriteMetaV8Data(val content: String, deferred: V8Object) : MetaV8Data(deferred)
