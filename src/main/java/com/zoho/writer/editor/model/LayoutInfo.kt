package com.zoho.writer.editor.model

/** The size the laid-out document takes, in pixels: the editor view measures itself to it. */
data class LayoutInfo(val width: Int, val height: Int)
