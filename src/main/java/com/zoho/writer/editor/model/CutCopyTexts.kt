/*
 * Pairs a plain-text string with an HTML string for cut or copy.
 */
package com.zoho.writer.editor.model

data class CutCopyTexts(
    val plainText: String,
    val htmlText: String,
)
