/*
 * Runs a function on the Default dispatcher and suspends until its result is ready.
 */
package com.zoho.writer.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.executeBlockingCall(functionToCall: () -> Any?): Any? {
    return async(Dispatchers.Default) {
        functionToCall.invoke()
    }.await()
}
