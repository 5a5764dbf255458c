/*
 * Gives IAM failures their own type, with UnknownException's reason-and-details message format.
 */
package com.zoho.writer.editor.exceptions

class IamException(errorReason: String = "", errorMessage: String?=null) : UnknownException(errorReason, errorMessage) {
    override val message: String
        get() = "$errorReason | Details: $errorMessage"
}
