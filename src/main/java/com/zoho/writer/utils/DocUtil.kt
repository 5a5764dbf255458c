package com.zoho.writer.utils

import com.zoho.writer.ZWOpStyle
import com.zoho.writer.docTree.nodes.CellPadding
import com.zoho.writer.docTree.styles.ZWStyle
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import com.zoho.writer.docTree.styles.ZWCellStyle

/**
 * Positions in a ZDoc content string, where each block is marked by one character: section
 * U+0003, paragraph end '\n', table start U+0010 and end U+0011, row U+0012, cell U+001C, break
 * '\r', table of contents start U+EEFE and end U+EEFF.
 */
object DocUtil {
    private const val SECTION = '\u0003'
    private const val TABLE = '\u0010'
    private const val TABLE_END = '\u0011'
    private const val ROW = '\u0012'
    private const val CELL = '\u001c'
    private const val TOC_END = '\ueeff'
    private val blockMarks = setOf('\n', SECTION, TABLE, TABLE_END, ROW, CELL, '\r', '\ueefe', TOC_END)

    /** The first position of the paragraph that ends at or after index. */
    fun getParaStart(content: String, index: Int): Int {
        var i = index - 1
        while (i >= 0 && content[i] !in blockMarks) i--
        return i + 1
    }

    /** The position of the '\n' that ends the paragraph holding index, or -1. */
    fun getParaEnd(content: String, index: Int): Int = content.indexOf('\n', index)

    /** The position of the end mark of the table that starts at position, nested tables skipped. */
    fun getTableEnd(content: String, position: Int): Int {
        var depth = 0
        for (i in position + 1 until content.length) {
            when (content[i]) {
                TABLE -> depth++
                TABLE_END -> if (depth == 0) return i else depth--
            }
        }
        return -1
    }

    /** The position after the end mark of the table of contents that starts at position. */
    fun getTocEnd(content: String, position: Int): Int {
        val end = content.indexOf(TOC_END, position)
        return if (end == -1) content.length else end + 1
    }

    /** The position of the mark that ends the row holding position: the next row or the table end. */
    fun getRowEnd(content: String, position: Int): Int = nextAtDepth(content, position, setOf(ROW, TABLE_END))

    /** The position of the mark that ends the cell holding position: the next cell, row or table end. */
    fun getCellEnd(content: String, position: Int): Int = nextAtDepth(content, position, setOf(CELL, ROW, TABLE_END))

    private fun nextAtDepth(content: String, position: Int, marks: Set<Char>): Int {
        var depth = 0
        for (i in position until content.length) {
            val c = content[i]
            if (c == TABLE) depth++
            else if (c == TABLE_END && depth > 0) depth--
            else if (depth == 0 && c in marks) return i
        }
        return -1
    }

    /** The cell style carries no padding, so every cell gets the default of 5px a side. */
    fun getCellPadding(style: ZWCellStyle): CellPadding = CellPadding(5f, 5f, 5f, 5f)

    private val json = Json { ignoreUnknownKeys = true }

    /** The styles of a content change, one per character (null where a run continues). */
    fun getStyles(stylesJson: String): MutableList<ZWStyle?> =
        json.decodeFromString(ListSerializer(ZWStyle.serializer().nullable), stylesJson).toMutableList()

    /** The style of an apply-style operation. */
    fun getOpStyle(styleString: String): ZWOpStyle = json.decodeFromString(ZWOpStyle.serializer(), styleString)
}
