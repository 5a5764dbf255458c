/*
 * Contract for subscribing to named events, removing a listener, and triggering with arguments.
 */
package com.zoho.writer

interface BaseEventHandler {
    fun on(event: String, onEvent: (Array<out Any?>) -> Unit, context: Any? = null , timeout: Long? = null)
    fun off(event: String, onEvent: (Array<out Any?>) -> Unit)
    fun trigger(event: String, vararg args: Any?)
}
