/*
 * Serializable copy-paste block with a type, an optional format and optional child blocks.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWAutoField(override val type:String, val format:String? = null, override var children:java.util.ArrayList<ZWBlockCopy>? = null):ZWBlockCopy()
