package com.zoho.writer.zeditor.model

/** Asks the mobile view to render the whole document again; start..end is the range changed. */
data class RenderReloadDocument(val start: Int, val end: Int, val isTypingOp: Boolean) : RenderInfo
