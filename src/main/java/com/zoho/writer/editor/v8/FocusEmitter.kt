/*
 * Wraps the last modified position in a FocusData flagged true and emits it, as an Optional, on
 * selectionFocusStream.
 */
package com.zoho.writer.editor.v8

import com.google.common.base.Optional
import com.zoho.writer.editor.model.FocusData

fun emitLastModifiedFocus(manager: EditorV8Manager, lastModifiedPosition:String){
    val action = FocusData(true, lastModifiedPosition)
    val focusData = Optional.of(action)
    manager.selectionFocusStream.tryEmit(focusData)
}
