/*
 * Turns account-level failures of a string request into callbacks: handleError reads the error's
 * reason and calls the matching method of an optional AccountErrorAPI.
 */
package com.zoho.writer.zutils.network

class NetworkRequest(requestData: RequestData,private val accountErrorAPI :AccountErrorAPI?) : MakeStringRequest(requestData) {

    override fun handleError(errorObject: ErrorObject) {
                // Reasons are compared by exact, case-sensitive equality with the literal on the
                // left, so a null reason falls to the empty else; an unknown reason or a null
                // accountErrorAPI does nothing.
                when{
                        "FEATURE_RESTRICTED" == errorObject.reason ->
                            accountErrorAPI?.onFeatureRestricted()

                        "ACCOUNT_NOT_VERIFIED" == errorObject.reason ->
                                accountErrorAPI?.onAccountNotVerified()

                        "ACCOUNT_DEACTIVATED" == errorObject.reason ->
                                accountErrorAPI?.onAccountDeactivated()

                        "SESSION_EXPIRED" == errorObject.reason ->
                                accountErrorAPI?.onSessionExpired()

                        "IP_RESTRICTED" == errorObject.reason ->
                                accountErrorAPI?.onIPRestricted()
                        else ->{

                        }

                }
    }
}
