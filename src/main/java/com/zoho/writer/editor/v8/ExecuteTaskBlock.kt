/*
 * Runs a suspend block against the manager's V8 runtime after checking that the runtime exists and
 * is still live. A missing runtime throws V8NotInitialized and a released one throws
 * CancellationException. Any throwable from the block is passed to the manager's handler first and
 * then rethrown unchanged.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.exceptions.V8NotInitialized
import com.zoho.writer.zutils.ZWLogger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal class ExecuteTaskBlock<T>(
    private val manager: V8Manager,
    private val block: suspend (CoroutineScope, V8) -> T
) {
    suspend operator fun invoke(scope: CoroutineScope): T {
        if (manager.v8Runtime == null) {
            throw V8NotInitialized()
        }

        // If the runtime is released we cannot proceed with anything else
        if (manager.v8Runtime.isReleased) {
            ZWLogger.e(Exception("Can't execute block. Runtime released. Throwing CancellationException"))
            throw CancellationException()
        }

        try {
            return block(
                scope,
                manager.v8Runtime
            )
        } catch (throwable: Throwable) {
            // The manager sees the failure, but callers still get the original throwable.
            manager.handleV8Exceptions(throwable)
            throw throwable
        }
    }
}
