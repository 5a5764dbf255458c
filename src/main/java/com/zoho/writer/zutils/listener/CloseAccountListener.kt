/*
 * Callbacks reporting whether closing the account succeeded or failed.
 */
package com.zoho.writer.zutils.listener

interface CloseAccountListener {
    fun closeAccountSuccess()
    fun closeAccountFailure()
}
