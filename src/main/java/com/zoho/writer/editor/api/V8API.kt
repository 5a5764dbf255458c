package com.zoho.writer.editor.api

import com.eclipsesource.v8.V8
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The script engine. Its runtime may be touched only from the engine's own thread: work on it is
 * handed in as a task, which runs there with the runtime.
 */
interface V8API {

    val runtime: V8

    /**
     * Queues task and returns at once.
     */
    fun submitTask(task: suspend CoroutineScope.(V8) -> Unit)

    /**
     * Runs task and suspends until it returns its result.
     */
    suspend fun <T> executeTask(task: suspend CoroutineScope.(V8) -> T): T

    /**
     * Starts block in the engine's scope.
     */
    fun launchInV8Scope(block: suspend CoroutineScope.() -> Unit): Job
}
