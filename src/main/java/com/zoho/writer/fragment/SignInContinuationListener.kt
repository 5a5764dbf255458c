/*
 * Bridges a sign-in callback to a suspended coroutine: completion resumes the continuation with
 * true, and an error resumes it with false.
 */
package com.zoho.writer.fragment

import com.zoho.writer.zutils.listener.SignInListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SignInContinuationListener(private val continuation: Continuation<Boolean>) : SignInListener {
    override fun signInCompleted(extras: Any?) {
        continuation.resume(true)
    }

    override fun signInError(extras: Any?) {
        continuation.resume(false)
    }
}
