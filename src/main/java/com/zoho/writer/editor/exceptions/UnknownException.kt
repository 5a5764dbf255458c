/*
 * Holds a reason and optional detail; a null detail prints as "null" in message.
 */
package com.zoho.writer.editor.exceptions

open class UnknownException(
    val errorReason: String = "",
    val errorMessage: String?=null) : Exception() {
    override val message: String
        get() = "$errorReason | Details: $errorMessage"
}
