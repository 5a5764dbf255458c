/*
 * Handle position with a mutable flag that turns the handle on or off.
 */
package com.zoho.writer.editor.model

data class RightHandle(
    val x: Float,
    val y: Float,
    var isEnabled: Boolean
)
