package com.zoho.writer.zutils.network

/**
 * Told of the account errors a request ends with (see NetworkRequest).
 */
interface AccountErrorAPI {
    fun onSessionExpired()
    fun onAccountNotVerified()
    fun onAccountDeactivated()
    fun onIPRestricted()
    fun onFeatureRestricted()
}
