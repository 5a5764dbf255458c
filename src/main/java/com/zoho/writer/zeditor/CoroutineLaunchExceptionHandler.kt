/*
 * Handles uncaught coroutine exceptions by passing them to the V8Manager; the failing context is
 * not used.
 */
package com.zoho.writer.zeditor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is chosen by the caller.
 */
class CoroutineLaunchExceptionHandler(key: CoroutineContext.Key<*>, private val v8Manager: V8Manager) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        v8Manager.handleCoroutineException(exception)
    }
}
