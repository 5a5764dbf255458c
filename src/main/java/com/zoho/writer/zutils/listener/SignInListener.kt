/*
 * Sign-in outcome callbacks; each passes an untyped, nullable payload.
 */
package com.zoho.writer.zutils.listener

interface SignInListener {
    fun signInCompleted(o: Any?)
    fun signInError(o: Any?)
}
