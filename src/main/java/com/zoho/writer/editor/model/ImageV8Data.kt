/*
 * Abstract base tying a V8 JavaScript object, held as deferred, to a resource ID string.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

abstract class ImageV8Data(val deferred : V8Object,
                           val resID : String) {
}
