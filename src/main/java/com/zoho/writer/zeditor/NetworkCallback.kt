/*
 * Lets the script ask for connectivity: it passes success and error functions, and the matching
 * one runs later in a launched coroutine.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object

internal class NetworkCallback(private val v8Manager: V8Manager): JavaVoidCallback {
    override fun invoke(v8Object: V8Object?, v8Array: V8Array?) {
        // Expects the two functions at indices 0 and 1; a null array throws.
        val successHandler = v8Array!![0] as V8Function
        val errorHandler = v8Array[1] as V8Function
        // Connectivity is checked inside the launched coroutine; one handler is called, then
        // both are closed.
        v8Manager.coroutineLaunch { _, v8Runtime ->
            if (v8Manager.isInternetAvailable()) {
                successHandler.call(v8Runtime, null)
                // Released only after calling, as a released function cannot run.
                successHandler.release()
                errorHandler.release()
            } else {
                errorHandler.call(v8Runtime, null)
                errorHandler.release()
                successHandler.release()
            }
        }
    }
}
