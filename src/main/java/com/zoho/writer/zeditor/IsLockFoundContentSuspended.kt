/*
 * Reads the document's lock flag by evaluating a script in the V8 runtime, returning a boolean.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

class IsLockFoundContentSuspended(){
    suspend operator fun invoke(scope: CoroutineScope, v8Runtime : V8): Boolean {
        return v8Runtime.executeBooleanScript("editor.doc.getLocks().isLock")

    }
}
