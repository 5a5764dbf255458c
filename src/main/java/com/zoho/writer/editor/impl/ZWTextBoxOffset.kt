/*
 * Holds a serializable left and top position for the text box with this id.
 */
package com.zoho.writer.editor.impl

import kotlinx.serialization.Serializable

@Serializable
data class ZWTextBoxOffset(
    val id: String,
    val left: Float,
    val top: Float,
)
