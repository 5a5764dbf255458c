/*
 * Abstract base that pairs a V8 object, held as deferred, with a string resource ID.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

abstract class OpV8Data(val deferred: V8Object, val resID: String)
