package com.zoho.writer.zeditor.op

/** A text style as a property and its value, e.g. "fw" to "bold". */
data class StyleOpType(val key: String, val value: String)
