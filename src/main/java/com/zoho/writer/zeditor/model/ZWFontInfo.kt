/*
 * Pairs a font name with an integer variant as a value type.
 */
package com.zoho.writer.zeditor.model

data class ZWFontInfo(
    val name: String,
    val variant: Int
)
