/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package com.zoho.writer

internal object ImportErrorCancel : () -> Unit {
    override fun invoke() {
    }
}
