package com.zoho.writer.editor.api

import com.eclipsesource.v8.V8
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The script engine. Its runtime may be touched only from the engine's own thread: work on it is
 * handed in as a task, which runs there with the runtime.
 */
interface V8API {

    val runtime: V8

    /**
     * Queues task and returns at once. The coroutine that waits for it runs in context; a failure
     * goes to errorBlock when one is given.
     */
    fun submitTask(
        context: CoroutineContext = EmptyCoroutineContext,
        errorBlock: ((CoroutineContext, Throwable) -> Unit)? = null,
        task: suspend CoroutineScope.(V8) -> Unit
    ): Job

    /**
     * Runs task and suspends until it returns its result.
     */
    suspend fun <T> executeTask(context: CoroutineContext = EmptyCoroutineContext, task: suspend CoroutineScope.(V8) -> T): T

    /**
     * Starts block in the engine's scope, on the engine's thread unless context names another.
     */
    fun launchInV8Scope(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job
}
