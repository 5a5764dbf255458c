package com.zoho.writer.exception

/**
 * App-lock authentication that did not succeed. errorCode is the biometric prompt's error code, or
 * SUCCESS when the failure has only a message.
 */
class AuthenticationException(val errorCode: Int, message: String?) : Exception(message) {
    companion object {
        const val SUCCESS = 0
    }
}
