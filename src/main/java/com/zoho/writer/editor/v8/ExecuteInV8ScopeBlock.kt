package com.zoho.writer.editor.v8

import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CoroutineScope

internal class ExecuteInV8ScopeBlock(
    private val block: suspend CoroutineScope.() -> Any?,
    private val manager: V8Manager
) {

    /**
     * Invokes the provided block.
     * Any throwable is passed to the manager's V8 exception handling, logged and rethrown.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            block(scope)
        } catch (e: Throwable) {
            // The manager's V8 handling runs first, then logging, then the original throwable is
            // rethrown unchanged.
            manager.handleV8Exceptions(e)
            ZWLogger.e(e)
            throw e
        }
    }
}
