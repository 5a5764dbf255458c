/*
 * Serializable table theme style in which both bgc and borders default to null when absent.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWTableThemeStyle (
    val bgc:String ?=null,
    val borders:ZWBorders ?=null
)
