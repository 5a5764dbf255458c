/*
 * A singleton no-argument callback; invoking it returns immediately without side effects.
 */
package com.zoho.writer

internal object ImportFileCancel : () -> Unit {
    override fun invoke() {
        return
    }
}
