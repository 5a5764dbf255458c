/*
 * Declares a callback contract with one method per account failure, plus five integer codes that a
 * source-only annotation limits Int values to.
 */
package com.zoho.writer.zeditor

import androidx.annotation.IntDef

interface AccountErrorAPI {
    fun onSessionExpired()
    fun onAccountNotVerified()
    fun onAccountDeactivated()
    fun onIPRestricted()
    fun onFeatureRestricted()

    companion object {

        // Retention is SOURCE, so only lint checks values annotated with ErrorType; at runtime any
        // Int passes.
        @IntDef(SESSION_EXPIRED, ACCOUNT_NOT_VERIFIED, ACCOUNT_DEACTIVATED, IP_RESTRICTED, FEATURE_DISABLED)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ErrorType

        const val SESSION_EXPIRED = 1
        const val ACCOUNT_NOT_VERIFIED = 2
        const val ACCOUNT_DEACTIVATED = 3
        const val IP_RESTRICTED = 4
        const val FEATURE_DISABLED = 5
    }
}
