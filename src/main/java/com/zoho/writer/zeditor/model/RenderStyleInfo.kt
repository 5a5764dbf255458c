/*
 * Render info for a start and end range, with paragraph-only and typing-op flags.
 */
package com.zoho.writer.zeditor.model

data class RenderStyleInfo(
        val start: Int,
        val end: Int,
        val styleForParaOnly: Boolean,
        val isTypingOp: Boolean
) : RenderInfo
