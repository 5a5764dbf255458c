/*
 * Models a table node of the document tree, holding rows in a doubly linked list and reading
 * column widths, alignment, direction and borders from its ZWTableStyle. Every row goes in through
 * addRow, which links it and queues a create operation on the owning section. The secondary
 * constructor builds an equal-width column style first, then fills rows with one cell per column.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.DTOperation
import com.zoho.writer.docTree.styles.ZWBorderValue
import com.zoho.writer.docTree.styles.ZWBorders
import com.zoho.writer.docTree.styles.ZWRowStyle
import com.zoho.writer.docTree.styles.ZWTableCol
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.ZWTableTheme
import com.zoho.writer.ds.ZWDoublyLinkedList
import com.zoho.writer.utils.ConvertUtil
import com.zoho.writer.utils.Utils

class ZWTable(
    override var start: Int,
    override var end: Int,
    override var style: ZWTableStyle
) :
    ZWChild(), ZWTextContainer, ZWTableContainer {
    
    override val type: String get() = "table"

    /**
     * Style is built in this(...) before the body runs, so createRow(true) already knows the
     * column count; the default id is "tb-" plus four random characters.
     */
    constructor(
        rowSize: Int, colSize: Int,
        tableId: String = "tb-${Utils.getRandomString(4)}"
    ) : this(0, 0, getInternalTableStyle(colSize, tableId)) {
        repeat(rowSize) {
            createRow(createCells = true)
        }
    }

    companion object {
        /**
         * Builds a table style with [colSize] columns of 2.167in each.
         */
        private fun getInternalTableStyle(colSize: Int, tableId: String): ZWTableStyle {
            val cols = ArrayList<ZWTableCol>()
            var widthCount = 0.0
            repeat(colSize) {
                cols.add(ZWTableCol("2.167in"))
                // Running total in inches, stored as the table width, so three columns give about
                // 6.501in.
                widthCount += 2.167
            }
            return ZWTableStyle(
                cols = cols, wid = "${widthCount}in",
                theme = ZWTableTheme.getZWDefaultTableTheme(), id = tableId
            )
        }
    }

    val theme get() = style.theme

    /**
     * Computed on first read and cached, so later changes to style.borders are not seen here.
     */
    val borderProperties: BorderProperties by lazy {
        getBorderProps()
    }

    override val children: ZWDoublyLinkedList<ZWRow> =  ZWDoublyLinkedList()

    @JvmOverloads
    fun createRow(
        start: Int = 0,
        end: Int = 0,
        style: ZWRowStyle
    ): ZWRow {
        return ZWRow(start, end, style).also {
            addRow(it)
        }
    }

    @JvmOverloads
    fun createRow(createCells: Boolean = false): ZWRow {
        return ZWRow(0, 0, ZWRowStyle()).apply {
            if (createCells) {
                // One cell per declared column; with createCells false the row is appended empty.
                repeat(this@ZWTable.style.cols.size) {
                    createCell()
                }
            }
        }.also { addRow(it) }
    }

    fun addRow(row: ZWRow) {
        row.parent = this
        children.add(row)
        // The row is queued as a "create" operation under its id only when the table already
        // belongs to a section.
        this.section?.nodesToUpdate?.push(row.id, DTOperation(row, "create"))
    }


    /**
     * Sets 100% width and gives each column an equal share by integer division, so three columns
     * become 33% each; with no declared columns the count comes from the first row's cells, and
     * with no rows the columns stay empty.
     */
    fun setAutoFitWidth() {
        style.wid = "100%"
        if (style.cols.isEmpty()) {
            if (children.isNotEmpty()) {
                val colCount = children[0].children.size
                val colWidth = 100 / colCount
                style.cols = MutableList(colCount) {
                    ZWTableCol("$colWidth%")
                }
            }
        } else {
            val colWidth = 100 / (style.cols.size)
            style.cols.map {
                it.wt = "$colWidth%"
            }
        }



    }

    fun removeBorders() {
        children.forEach { row ->
            row.children.forEach { cell ->
                val borders = ZWBorderValue.defaultBorder.apply { width = "0px" }
                // Each cell's borders are replaced by a new ZWBorders given a zero-width border
                // through setAll.
                cell.style.borders = ZWBorders().apply { setAll(borders) }
            }
        }
    }


    fun getCols(): Array<ZWTableCol> {
        return style.cols.toTypedArray()
    }

    fun getTableWidth(): String {
        return style.wid
    }

    fun getTableAlign(): String {
        // Alignment enum name, or "left" when none is set.
        return style.al?.name ?: "left"
    }

    fun isRTLDirection(): Boolean {
        return style.dir == "rtl"
    }

    fun getLastRow() = children.last

    fun getFirstRow() = children.first

    /**
     * True only when the top-left cell starts a merge ("fc") and its spans reach the row count and
     * declared column count, e.g. rowSpan ≥ 3 and colSpan ≥ 4 for a 3×4 table; a missing cell or
     * span gives false.
     */
    fun isFullTableMerged(): Boolean {
        // top-left cell
        val cell = getFirstRow()?.children?.first?.takeIf {
            it.getMergeType() == "fc"
        } ?: return false
        val columns = getCols().size // columns
        val rowSpan = cell.getRowSpan() ?: return false
        val colSpan = cell.getColSpan() ?: return false

        if (rowSpan < children.length || colSpan < columns) return false
        return true
    }

    /**
     * Converts each side's width and space to pixels, using 0 for any absent side or value; with
     * no table borders all values are BorderProperties' defaults.
     */
    private fun getBorderProps(): BorderProperties {
        val borders = style.borders
        return if (borders != null) {
            val topWidth =
                borders.borderTop?.width?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val topSpace =
                borders.borderTop?.space?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val leftWidth =
                borders.borderLeft?.width?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val leftSpace =
                borders.borderLeft?.space?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val bottomWidth =
                borders.borderBottom?.width?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val bottomSpace =
                borders.borderBottom?.space?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val rightWidth =
                borders.borderRight?.width?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f
            val rightSpace =
                borders.borderRight?.space?.let { ConvertUtil.anyToPx(it) }?.toFloat() ?: 0f

            BorderProperties(
                topWidth,
                bottomWidth,
                leftWidth,
                rightWidth,
                topSpace,
                bottomSpace,
                rightSpace,
                leftSpace
            )
        } else {
            BorderProperties()
        }
    }

    /**
     * Judged by the first column alone, by looking for a '%' as in "33%".
     */
    fun isTableColsWidthInPercentage(): Boolean {
        return style.cols.first().wt.contains('%')
    }

    /**
     * Row texts are joined in order with no separator.
     */
    override fun getTextContent(document: ZWDocument?): String =
        children.fold(StringBuilder()) { acc, row ->
            acc.append(row.getTextContent(document))
        }.toString()

    /**
     * Collects tables nested in the rows; this table itself is not in the list.
     */
    override fun getTables(): List<ZWTable> {
        val list = mutableListOf<ZWTable>()
        children.forEach {
            list += it.getTables()
        }
        return list
    }

    fun isTableBreakAllowedState(): Boolean {
        return false
    }

}
