/*
 * A table cell node covering the range start to end, whose style supplies merge type, spans,
 * background and vertical alignment. Border widths and spacings, padding and the cell's row/column
 * position are each computed once, on first access, and then cached. Setting the parent also
 * copies the parent's section onto the cell. The owning table is found two levels up, through the
 * row.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWTableMerge
import com.zoho.writer.utils.ConvertUtil
import com.zoho.writer.utils.DocUtil

class ZWCell(
    override var start: Int,
    override var end: Int,
    override var style: ZWCellStyle
) : ZWRoot() {
    override val type: String = "cell"

    override var parent: ZWNode? = null
        get() = field
        set(value) {
            // The section is copied before the parent is stored, so a null parent also clears the
            // section.
            section = value?.section
            field = value
        }

    /**
     * Cached on first read, so later changes to style.borders are not reflected here.
     */
    val borderProperties by lazy { getBorderProps() }

    private val cellPad by lazy { DocUtil.getCellPadding(style) }

    /**
     * Fixed on first read: if read before the cell and its row are attached, the row index falls
     * back to 0 and stays that way.
     */
    val matrixPosition by lazy { getMatrixPositionInternal() }

    fun getMergeType(): String {
        // With no merge set, the result is the name of ZWTableMerge.none, so callers always get a
        // string.
        return (style.merge ?: ZWTableMerge.none).name
    }

    fun getRowSpan(): Int? {
        return style.rspan
    }

    fun getColSpan(): Int? {
        return style.cspan
    }

    fun getTable(): ZWTable? {
        // The grandparent is cast to ZWTable?, so a non-null grandparent of another type throws
        // ClassCastException.
        return parent?.parent as ZWTable?
    }

    fun getBackgroundColor(): String? {
        return style.z_td_bgc
    }

    fun getBackgroundImage(): String? {
        return style.bgimg
    }

    fun getCellPadding(): CellPadding = cellPad

    // Missing widths default to 1px and missing spacings to 0px
    fun getBorderProps(): BorderProperties {
        // Each side is converted separately through ConvertUtil.anyToPx, so a style that sets only
        // borderTop width 2 still gives 1px for the other three sides.
        val border = style.borders
        if (border != null) {
            val top = border.borderTop
            val topWidth = top?.width?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 1.0f
            val topSpacing = top?.space?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f
            val bottom = border.borderBottom
            val bottomWidth = bottom?.width?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 1.0f
            val bottomSpacing = bottom?.space?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f
            val left = border.borderLeft
            val leftWidth = left?.width?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 1.0f
            val leftSpacing = left?.space?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f
            val right = border.borderRight
            val rightWidth = right?.width?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 1.0f
            val rightSpacing = right?.space?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f
            return BorderProperties(
                topWidth,
                bottomWidth,
                leftWidth,
                rightWidth,
                topSpacing,
                bottomSpacing,
                rightSpacing,
                leftSpacing
            )
        }
        // With no borders object at all, only the four 1px widths are passed, and the spacings
        // come from BorderProperties' own defaults.
        return BorderProperties(1.0f, 1.0f, 1.0f, 1.0f)
    }

    fun getVerticalAlign(): String? {
        return style.va?.name
    }

    fun getMatrixPositionInternal(): Array<Int> {
        // Gives [row index in the table, cell index in the row]. For example, the third cell of
        // the second row gives [1, 2].
        return arrayOf(parent?.indexAtParent ?: 0, indexAtParent)
    }

}
