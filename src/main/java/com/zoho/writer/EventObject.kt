/*
 * Pairs an event callback with an optional delay before it runs.
 */
package com.zoho.writer

data class EventObject(
    val event: (Array<out Any?>) -> Unit,
    val timeout: Long?
)
