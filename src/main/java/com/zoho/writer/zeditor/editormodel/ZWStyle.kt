/*
 * A style is a mutable set of format fields filled by its setters. ZWBlock calls draw for each run
 * with the substring start..end, with end clipped to the content length. draw first pushes every
 * field onto the shared TextPaint through apply, so a run does not inherit the previous run's
 * bold, colour, skew or spacing. Only textSize carries over, and only when size is 0.
 */
package com.zoho.writer.zeditor.editormodel

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

/** The text format of the characters start..end of a block. */
class ZWStyle(val start: Int, val end: Int) {

    /**
     * 0 means no size was set; apply then leaves the paint's current text size in place.
     */
    private var size = 0f
    private var tc = false
    private var fgc = Color.BLACK
    private var bgc = Color.TRANSPARENT
    private var bold = false
    private var underline = false
    private var strikeThrough = false
    private var italics = false
    private var superScript = false
    private var subScript = false
    private var charSpace = 0f
    /**
     * A null typeface is still written to the paint, which resets it to the platform default.
     */
    private var typeface: Typeface? = null
    /**
     * When positive, this preset width is used in place of measuring the text.
     */
    private var width = 0f

    fun setSize(size: Float) { this.size = size }
    fun getSize(): Float = size
    fun setTC(tc: Boolean) { this.tc = tc }
    fun setFgc(color: Int) { fgc = color }
    fun setBgc(color: Int) { bgc = color }
    fun setBold(bold: Boolean) { this.bold = bold }
    fun setUnderline(underline: Boolean) { this.underline = underline }
    fun setStrikeThrough(strikeThrough: Boolean) { this.strikeThrough = strikeThrough }
    fun setItalics(italics: Boolean) { this.italics = italics }
    fun setSuperScript(superScript: Boolean) { this.superScript = superScript }
    fun isSuperScript(): Boolean = superScript
    fun setSubScript(subScript: Boolean) { this.subScript = subScript }
    fun isSubScript(): Boolean = subScript
    fun setCharSpace(charSpace: Float) { this.charSpace = charSpace }
    fun getCharSpace(): Float = charSpace
    fun setTypeface(typeface: Typeface?) { this.typeface = typeface }
    fun getTypeface(): Typeface? = typeface
    fun setWidth(width: Float) { this.width = width }
    fun getWidth(): Float = width

    /** Sets tp up for this run; tracked changes are underlined as well. */
    fun apply(tp: TextPaint) {
        // Superscript and subscript text is drawn at 70 %: a size of 20 gives 14.
        if (size > 0) tp.textSize = if (superScript || subScript) 0.7f * size else size
        tp.typeface = typeface
        tp.color = fgc
        tp.isFakeBoldText = bold
        // A skew of -0.25 gives the slant for italics; no italic typeface is chosen here.
        tp.textSkewX = if (italics) -0.25f else 0f
        tp.isUnderlineText = underline || tc
        tp.isStrikeThruText = strikeThrough
        // Android reads letterSpacing in ems.
        tp.letterSpacing = charSpace
    }

    /** Draws text of this run with its left at x and its baseline at y; returns its width. */
    fun draw(canvas: ZWCanvas, tp: TextPaint, text: String, x: Float, y: Float): Float {
        apply(tp)
        // The returned width moves ZWBlock's x to the next run, so a preset width takes precedence
        // over the measured one.
        val runWidth = if (width > 0) width else tp.measureText(text)
        if (bgc != Color.TRANSPARENT) {
            val bg = Paint()
            bg.color = bgc
            // The fill spans the ascent to the descent of the paint after apply, so it follows the
            // shrunk size for superscript and subscript.
            canvas.background.drawRect(x, y + tp.ascent(), x + runWidth, y + tp.descent(), bg)
        }
        // The shift uses the full size, not the 70 % one: a size of 20 lifts superscript by 8 and
        // lowers subscript by 4, and a size of 0 gives no shift.
        val shift = when {
            superScript -> -0.4f * size
            subScript -> 0.2f * size
            else -> 0f
        }
        canvas.content.drawText(text, x, y + shift, tp)
        return runWidth
    }
}
