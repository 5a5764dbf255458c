/*
 * Applies one paragraph-wide style to the text paint when text is measured and when it is drawn.
 * Builder collects the values, and the span keeps that builder and reads it each time the paint is
 * updated. Drawing runs the measuring step first, then sets colour and lines.
 */
package com.zoho.writer.zeditor.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.text.style.AlignmentSpan
import android.text.style.MetricAffectingSpan

/**
 * The computed paragraph style of a paragraph: alignment, size, colours and the bold, italic,
 * underline and strike-through flags. Made with Builder; in dark mode black text is drawn white.
 */
class HeadingSpan private constructor(private val builder: Builder) : MetricAffectingSpan(), AlignmentSpan, ZWParaSpan {

    /**
     * The built span reads these fields at paint time, so setter calls made after build() still
     * change it.
     */
    class Builder {
        internal var alignment = 0
        internal var fontSize = 0f
        internal var fgc = Color.BLACK
        internal var bgc = Color.TRANSPARENT
        internal var bold = false
        internal var italic = false
        internal var underline = false
        internal var strikeThrough = false
        internal var inDarkMode = false

        fun setAlignment(alignment: Int) = apply { this.alignment = alignment }
        fun setFontSize(fontSize: Float) = apply { this.fontSize = fontSize }
        fun setFgc(fgc: Int) = apply { this.fgc = fgc }
        fun setBgc(bgc: Int) = apply { this.bgc = bgc }
        fun setBold(bold: Boolean) = apply { this.bold = bold }
        fun setItalic(italic: Boolean) = apply { this.italic = italic }
        fun setUnderline(underline: Boolean) = apply { this.underline = underline }
        fun setStrikeThrough(strikeThrough: Boolean) = apply { this.strikeThrough = strikeThrough }
        fun setInDarkMode(inDarkMode: Boolean) = apply { this.inDarkMode = inDarkMode }
        fun build() = HeadingSpan(this)
    }

    /** 1 centres the paragraph, 2 puts it to the right and 3 (justify) and 0 to the left. */
    override fun getAlignment(): Layout.Alignment = when (builder.alignment) {
        1 -> Layout.Alignment.ALIGN_CENTER
        2 -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_NORMAL
    }

    override fun updateDrawState(tp: TextPaint) {
        // Size and typeface must also reach the draw paint, since measuring alone does not touch
        // it.
        updateMeasureState(tp)
        // Only exact opaque black is swapped in dark mode. Near-black colours are kept.
        tp.color = if (builder.inDarkMode && builder.fgc == Color.BLACK) Color.WHITE else builder.fgc
        if (builder.bgc != Color.TRANSPARENT) {
            tp.bgColor = builder.bgc
        }
        // Both flags are set outright, so false turns off an underline or strike-through the paint
        // already had.
        tp.isUnderlineText = builder.underline
        tp.isStrikeThruText = builder.strikeThrough
    }

    override fun updateMeasureState(tp: TextPaint) {
        if (builder.fontSize > 0) {
            // fontSize is scaled by density: 12 at density 2 gives 24 pixels. A size of 0 keeps
            // the paint's size.
            tp.textSize = builder.fontSize * tp.density
        }
        // Bold with italic gives BOLD_ITALIC (1 or 2 makes 3). With neither set, the typeface is
        // left alone, so false never removes an existing bold.
        val style = (if (builder.bold) Typeface.BOLD else 0) or (if (builder.italic) Typeface.ITALIC else 0)
        if (style != 0) {
            tp.typeface = Typeface.create(tp.typeface, style)
        }
    }
}
