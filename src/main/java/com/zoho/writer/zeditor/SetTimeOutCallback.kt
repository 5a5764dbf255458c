/*
 * Runs the JavaScript function in argument 0 asynchronously in the manager's v8Scope. The returned
 * id is random, between 1000 and 9998, and keys the job in scheduledTasks.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import kotlin.random.Random
import kotlinx.coroutines.async

internal class SetTimeOutCallback(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array): Any? {
        val function = parameters.getObject(0) as V8Function
        val randomId = Random.nextInt(1000, 9999)
        val job = manager.v8Scope.async {
            try {
                function.call(manager.v8Runtime, null)
            } catch (e: Exception) {
                manager.handleCoroutineException(e)
                throw e
            } finally {
                // Runs on success and failure, dropping the id entry and releasing the function. A
                // failure is first passed to handleCoroutineException and then rethrown.
                manager.scheduledTasks.remove(randomId)
                function.release()
            }
        }
        manager.scheduledTasks[randomId] = job
        return randomId
    }
}
