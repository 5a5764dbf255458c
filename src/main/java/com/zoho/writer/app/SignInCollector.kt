/*
 * Starts sign-in through the authenticator API on the current activity when true arrives. A false
 * value, or no current activity, does nothing.
 */
package com.zoho.writer.app

import kotlinx.coroutines.flow.FlowCollector

internal class SignInCollector(private val controller: AppController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && controller.currentActivity != null) {
            controller.authenticatorAPI.signIn(controller.currentActivity!!, null, -1)
        }
    }
}
