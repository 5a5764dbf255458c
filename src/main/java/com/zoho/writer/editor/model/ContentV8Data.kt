/*
 * Abstract base pairing a V8Object named deferred with a resource ID.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

abstract class ContentV8Data(
    val deferred: V8Object,
    val resID: String,
)
