/*
 * Immutable view flags; each field defaults to zero or false.
 */
package com.zoho.writer.zeditor.model

data class ViewState(
    val bottomPanel: Int = 0,
    val fullScreen: Boolean = false,
    val partialFullScreen: Boolean = false
)
