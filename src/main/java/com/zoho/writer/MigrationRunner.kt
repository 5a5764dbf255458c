/*
 * When the manager reports that migration is needed, runs a JavaScript content migration in a V8
 * runtime. It prepares the engine, calls a JS function that returns a promise, suspends until that
 * promise settles, then unloads the engine.
 */
package com.zoho.writer

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.onProgress
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

private class MigrationRunner(private val manager: DocMigrationV8Manager) {
    suspend fun run() {
        if (!manager.shouldPerformMigration()) return

        ZWLogger.i("Migration initiated.")
        manager.launchInV8Scope(context = Dispatchers.Unconfined) {
        }
        manager.prepareV8Engine()

        manager.executeTask { runtime: V8 ->
            suspendCancellableCoroutine<Unit> { continuation ->

                val promiseWrapper = runtime.executeObjectFunction("initJSContentMigration", null)
                promiseWrapper.onProgress { }
                promiseWrapper.onResult(
                    onResolve = V8Function(runtime, OnResolveCallback(continuation)),
                    onReject = V8Function(runtime, OnRejectCallback(continuation))
                )
            }
            ""
        }
        manager.unloadV8()
    }
}
