/*
 * This coroutine exception handler first lets the V8 manager react to any uncaught exception. It
 * then hands the exception to the caller's errorBlock, or logs and rethrows it when no block was
 * given.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LaunchInV8ScopeExceptionHandler(private val manager : V8Manager, private val errorBlock: ((context: CoroutineContext, throwable: Throwable) -> Unit)?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This call comes before either branch, so the manager sees every exception even when
        // errorBlock handles it.
        manager.handleV8Exceptions(exception)
        when(errorBlock){
            null -> {
                ZWLogger.e(exception)
                throw exception
            }
            else -> errorBlock.invoke(context, exception)
        }
    }

}
