package com.zoho.work.drive.kit.module.files

/**
 * A data class that represents the current state of data fetching operation.
 */
data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {
    /**
     * Shared instances: LOADED and LOADING carry no message. Only error() sets one, and that
     * message may still be null.
     */
    companion object {
        /**
         * Instance with [Status.SUCCESS] status.
         */
        val LOADED = NetworkState(Status.SUCCESS)

        /**
         * Instance with [Status.RUNNING] status.
         */
        val LOADING = NetworkState(Status.RUNNING)

        /**
         * Creates an instance with [Status.FAILED] status and the given [msg] message.
         */
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
