/*
 * True for every status except 4, the one initializeV8Engine sets last.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.V8EngineInfo

internal fun isEngineNotReady(info: V8EngineInfo): Boolean {
    return info.status != 4
}
