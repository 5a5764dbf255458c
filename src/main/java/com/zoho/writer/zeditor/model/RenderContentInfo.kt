/*
 * Render info for an integer start and end range, with a typing-op flag.
 */
package com.zoho.writer.zeditor.model

data class RenderContentInfo(
        val start: Int,
        val end: Int,
        val isTypingOp: Boolean
) : RenderInfo
