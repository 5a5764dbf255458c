package com.zoho.writer.zeditor.editormodel

import android.text.TextPaint

/** A paragraph: its lines, and the images floating in it; drawn at left/top of its page. */
class ZWPara(width: Float, height: Float, top: Float, left: Float) : ZWNode(left, top, width, height) {

    private val lines = mutableListOf<ZWLine>()
    private val images = mutableListOf<ZWBlock>()

    fun addLines(lines: List<ZWLine>) {
        this.lines.addAll(lines)
    }

    fun addImage(image: ZWBlock) {
        images.add(image)
    }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        canvas.save()
        canvas.translate(left, top)
        for (line in lines) {
            line.draw(canvas, tp)
        }
        canvas.restore()
        for (image in images) {
            image.draw(canvas, tp)
        }
    }
}

/**
 * A line of a paragraph, top relative to the paragraph; baseLine is relative to the line top and
 * contentLeft is where its text starts.
 */
class ZWLine(left: Float, top: Float, width: Float, height: Float, private val baseLine: Float, private val contentLeft: Float, private val contentTop: Float) : ZWNode(left, top, width, height) {

    private val rects = mutableListOf<ZWRect>()
    private val borders = mutableListOf<ZWBorder>()
    private val subLines = mutableListOf<ZWSubLine>()
    private var list: ZWBlock? = null

    fun getBaseLine(): Float = baseLine

    fun getContentLeft(): Float = contentLeft

    fun addRects(rects: List<ZWRect>) {
        this.rects.addAll(rects)
    }

    fun addBorders(borders: List<ZWBorder>) {
        this.borders.addAll(borders)
    }

    fun addSubLines(subLines: List<ZWSubLine>) {
        this.subLines.addAll(subLines)
    }

    fun setList(list: ZWBlock) {
        this.list = list
    }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        canvas.save()
        canvas.translate(0f, top)
        rects.forEach { it.draw(canvas) }
        borders.forEach { it.draw(canvas) }
        list?.draw(canvas, tp)
        canvas.translate(contentLeft, 0f)
        subLines.forEach { it.draw(canvas, tp) }
        canvas.restore()
    }
}

/** A part of a line between tab stops or floats: its blocks, drawn from its left. */
class ZWSubLine(left: Float, top: Float, width: Float, height: Float) : ZWNode(left, top, width, height) {

    private val blocks = mutableListOf<ZWBlock>()

    fun addBlocks(blocks: List<ZWBlock>) {
        this.blocks.addAll(blocks)
    }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        canvas.save()
        canvas.translate(left, top)
        blocks.forEach { it.draw(canvas, tp) }
        canvas.restore()
    }
}
