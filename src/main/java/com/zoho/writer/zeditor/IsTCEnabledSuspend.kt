/*
 * Evaluates a script in the V8 runtime that reports whether the document's tcDetails are enabled.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

class IsTCEnabledSuspend() {
    suspend operator fun invoke(scope : CoroutineScope, v8Runtime: V8): Boolean {
        return v8Runtime.executeBooleanScript("editor.doc.tcDetails.isEnabled()")
    }
}
