/*
 * Runs block with scope as its receiver inside the caller's coroutine, launching no new coroutine.
 */
package com.zoho.writer.editor.v8

import kotlinx.coroutines.CoroutineScope

internal suspend fun runV8ScopeBlock(scope : CoroutineScope,block : suspend CoroutineScope.() -> Unit){
    block(scope)
}
