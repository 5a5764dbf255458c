/*
 * A font key made of a name and a variant, where data class equality compares both fields.
 */
package com.zoho.writer.zutils

data class ZWFontInfo(val name: String, val variant: Int)
