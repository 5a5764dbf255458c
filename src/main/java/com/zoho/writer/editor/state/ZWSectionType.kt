/*
 * Wraps a section-type string in an inline, serializable value class, with six predefined
 * constants.
 */
package com.zoho.writer.editor.state

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * As a serializable value class, it is encoded as the bare string, and any string is accepted, not
 * just the constants.
 */
@JvmInline
@Serializable
value class ZWSectionType(val value: String) {
    companion object {
        val CONTENT = ZWSectionType("content")
        val HEADER = ZWSectionType("header")
        val FOOTER = ZWSectionType("footer")
        val TEXTBOX = ZWSectionType("textbox")
        val ENDNOTE = ZWSectionType("endnote")
        val FOOTNOTE = ZWSectionType("footnote")
    }
}
