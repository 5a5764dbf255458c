/*
 * Sign-out outcome callbacks; each passes an untyped, nullable payload.
 */
package com.zoho.writer.zutils.listener

interface SignOutListener {
    fun signOutCompleted(o: Any?)
    fun signOutError(o: Any?)
}
