/*
 * Rewrites percentage sizes in a pasted block tree into absolute units and squares up tables for
 * the editor. postProcessRelativeWidths walks the tree depth first. For each node, parseRelatives
 * resolves that node's percentages against the innermost enclosing table or cell. Those enclosing
 * widths and heights sit on stacks: tables and cells push onto them before their children are
 * visited, and the walk pops them afterwards. preFormatTable first inserts merge placeholders and
 * pads rows, then setTableCols derives per-column widths that cells without their own width fall
 * back on. Paragraphs around tables and the leading paragraph or list of each cell are forced
 * visible.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSUnit
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWBorders
import com.zoho.writer.editor.copypaste.ZWCell
import com.zoho.writer.editor.copypaste.ZWCellCol
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWRow
import com.zoho.writer.editor.copypaste.ZWTable
import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.zutils.ZWLogger
import kotlin.math.min
import kotlin.reflect.KMutableProperty0

/**
 * Page and content sizes are the fallback bases for percentages when no enclosing table or cell is
 * on the stacks; images use the page sizes, everything else the content sizes.
 */
class RelativeWidthHandler(val pageWidth:Double, val pageHeight:Double, val contentHeight:Double, val contentWidth:Double) {

    /**
     * Stack of resolved widths of enclosing tables and cells; the top is the base for width
     * percentages. Each table and each cell pushes one entry, which is popped after its children.
     */
    private val parentElementsWidths = arrayListOf<Double>()
    /**
     * Stack of cell heights used as the base for height percentages; only cells push here.
     */
    private val parentElementHeight = arrayListOf<Double>()
    /**
     * One column-width list per enclosing table, innermost last. A table with preset cols or no
     * rows gets an empty list so the pop in postProcessRelativeWidths stays balanced.
     */
    val parentTableCols = arrayListOf<ArrayList<Double>>()

    fun postProcessRelativeWidths(structure: ArrayList<ZWBlockCopy>) {
        // The size is read on every pass because paraAfterTable inserts paragraphs
        var i = 0
        while (i < structure.size) {
            if (structure[i].type == "table") {
                // paraAfterTable may insert a paragraph at i. Then structure[i] is that paragraph
                // on this pass, and the table is reached at i+1 on the next pass, where index is
                // no longer 0, so no second paragraph is added before it.
                paraAfterTable(index = i, structure = structure)
            }
            // Runs before the recursion so a table or cell has pushed its width, height and
            // columns before its children resolve their percentages.
            parseRelatives(element = structure[i], index = i)
            if (structure[i].children != null)
                postProcessRelativeWidths(structure[i].children
                    ?: arrayListOf())
            // Pops what the table branch of parseRelatives pushed; these pops must mirror those
            // pushes or deeper percentages resolve against the wrong parent.
            if (structure[i].type == "table") {
                parentTableCols.removeLast()
                parentElementsWidths.removeLast()
            }
            // Cell specific formatting
            if (structure[i].type == "cell") {
                // Cells pushed both a width and a height, so both stacks are popped here.
                parentElementsWidths.removeLast()
                parentElementHeight.removeLast()
                // An empty cell gets a visible paragraph; otherwise a leading para or list is
                // marked visible.
                if (structure[i].children == null)
                    structure[i].children = arrayListOf(ZWParaCopy("para", format = ZWParaComputedFormat().apply {
                        visible = true
                    }))
                if (structure[i].children?.getOrNull(0) != null && structure[i].children!![0].type == "para")
                    ((structure[i].children!![0]) as ZWParaCopy).format.visible = true
                if ((structure[i].children?.getOrNull(0) != null) && structure[i].children!![0].type == "list")
                    ((structure[i].children!![0]) as ZWListCopy).format.visible = true
            }
            i++
        }
    }

    /**
     * Resolves the percentage values of one node by its type; the table and cell branches also
     * push onto the stacks that postProcessRelativeWidths pops after the children.
     */
    private fun parseRelatives(element: ZWBlockCopy, index: Int) {
        when (element.type) {
            "list" -> setListImageData((element as ZWListCopy))
            "para" -> {
                var para = (element as ZWParaCopy)
                allBrTags(para)
                parseBorderWidths(para.format.borders)
                // Indents and margins end up in inches, spacing before and after in points, and
                // left padding in the default unit of checkSetPercentage.
                if (para.format.ti != null) {
                    checkSetPercentage(element.format::ti, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                }
                if (para.format.ml != null) {
                    checkSetPercentage(element.format::ml, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                }
                if (para.format.mr != null) {
                    checkSetPercentage(element.format::mr, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                }
                if (para.format.sb != null) {
                    checkSetPercentage(element.format::sb, DIMENSION.HEIGHT, ECSSUnit.LENGTH_PT)
                }
                if (para.format.sa != null) {
                    checkSetPercentage(element.format::sa, DIMENSION.HEIGHT, ECSSUnit.LENGTH_PT)
                }
                if (para.format.pl != null) {
                    checkSetPercentage(element.format::pl, DIMENSION.WIDTH)
                }
            }
            "text" ->{
                val text = (element as ZWTextCopy)
                if(text.format.cs != null) {
                    checkSetPercentage(element.format::cs, DIMENSION.WIDTH, ECSSUnit.LENGTH_PT)
                }
            }
            "image" -> {
                val image = (element as ZWImageCopy)
                // Image height and width percentages use the page size rather than the content
                // size when no parent is on the stack.
                parseImageHtWid(node = image)
                parseBorderWidths(image.format.borders)
                if(image.format.pb != null) checkSetPercentage(image.format::pb, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                if(image.format.pl != null) checkSetPercentage(image.format::pl, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                if(image.format.pr != null) checkSetPercentage(image.format::pr, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                if(image.format.pt != null) checkSetPercentage(image.format::pt, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                if(image.format.mt != null) checkSetPercentage(image.format::mt, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                if(image.format.mb != null) checkSetPercentage(image.format::mb, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                if(image.format.ml != null) checkSetPercentage(image.format::ml, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                if(image.format.mr != null) checkSetPercentage(image.format::mr, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
            }
            "table" -> {
                val table = (element as ZWTable)
                parseBorderWidths(table.format.borders)
                // Runs before columns are derived so that every row has the same cell count;
                // setTableCols indexes cells by the first row.
                preFormatTable(table)
                // A table with no width is treated as filling its parent, e.g. 100% of a 600
                // content width gives 600.
                if(table.format.wid == null) {
                    table.format.wid = "100%"
                }
                checkSetPercentage(table.format::wid, DIMENSION.WIDTH)
                checkSetPercentage(table.format::ml, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                // Pushed before setTableCols, which uses this entry as the base for cell
                // percentages and then converts wid to inches; the stack keeps the number parsed
                // before that conversion.
                parentElementsWidths.add(CommonHTMLUtils.parseCssValueUnit(table.format.wid!!)!!.value)
                val colsDepth = parentTableCols.size
                setTableCols((element as ZWTable))//Sets cols for depth
                // If setTableCols pushed nothing, an empty list keeps exactly one column entry per
                // table.
                if (parentTableCols.size == colsDepth) parentTableCols.add(arrayListOf())
            }
            "cell" -> {
                val cell = element as ZWCell
                if(cell.format.pl != null) checkSetPercentage(cell.format::pl, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                if(cell.format.pr != null) checkSetPercentage(cell.format::pr, DIMENSION.WIDTH, ECSSUnit.LENGTH_IN)
                if(cell.format.pt != null) checkSetPercentage(cell.format::pt, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                if(cell.format.pb != null) checkSetPercentage(cell.format::pb, DIMENSION.HEIGHT, ECSSUnit.LENGTH_IN)
                parseBorderWidths(cell.format.borders)
                // The parsed number is pushed before ht is rewritten by convertPixelToIn, so
                // descendants see the value before conversion; a missing or auto height pushes
                // 100.0.
                if (cell.format.ht != null && cell.format.ht != "auto") {
                    checkSetPercentage(cell.format::ht, DIMENSION.HEIGHT)
                    val ht = cell.format.ht!!
                    parentElementHeight.add(CommonHTMLUtils.parseCssValueUnit(ht)!!.value)
                    cell.format.ht = CommonHTMLUtils.convertPixelToIn(ht)
                } else
                    parentElementHeight.add(100.0)

                // An explicit width is used as is; otherwise the cell's width is the sum of the
                // table columns it spans, starting at its index in the row.
                if (cell.format.wid != null) {
                    parentElementsWidths.add(
                        (CommonHTMLUtils.parseCssValueUnit(
                            cell.format.wid!!
                        ))!!.value
                    )
                } else {
                    parentElementsWidths.add(
                        getSpannedCellWidth(
                            cell.format.cspan, parentTableCols.last(), index
                        )
                    )
                }

            }
        }
    }


    /**
     * Rewrites a property only when it parses as a percentage. The value is resolved by
     * parsePercentage, divided by the pixelUnitConversion factor of expectedUnit and suffixed with
     * the unit name. Other units, unparseable values and target units missing from that map leave
     * the property unchanged. E.g. 50% under a parent of 400 gives 200, which is then divided by
     * the LENGTH_IN factor.
     */
    private fun checkSetPercentage(value: KMutableProperty0<String?>, dimension: DIMENSION, expectedUnit: ECSSUnit = ECSSUnit.PX) {
        if (value.get() != null) {
            val convertedVal = CommonHTMLUtils.parseCssValueUnit(value.get()!!)
            if (convertedVal != null && convertedVal.unit == ECSSUnit.PERCENTAGE) {
                val parsedValue = parsePercentage(convertedVal.value, dimension)
                if (expectedUnit in CommonHTMLUtils.pixelUnitConversion.keys) {
                    value.set("${parsedValue / CommonHTMLUtils.pixelUnitConversion[expectedUnit]!!}${expectedUnit.getName()}")
                }

            }
        }
    }


    /**
     * Takes value percent of the top of the matching stack, else of the content size, or of the
     * page size when isPageWidth is set. E.g. 25% with 400 on the width stack gives 100; with
     * empty stacks and contentWidth 600 it gives 150.
     */
    private fun parsePercentage(value: Double, dimension: DIMENSION, isPageWidth: Boolean = false): Double {
        if (dimension == DIMENSION.HEIGHT) {
            return if (parentElementHeight.size > 0) parentElementHeight.last() * (value / 100)
            else value / 100 * (if (isPageWidth) pageHeight
            else contentHeight)
        }
        return if (parentElementsWidths.size > 0) parentElementsWidths.last() * (value / 100)
        else (value / 100) * (if (isPageWidth) pageWidth
        else contentWidth)
    }

    /**
     * Full width available at the current depth: the innermost parent width, or contentWidth at
     * top level.
     */
    private fun currentPossibleMaxWidth(): Double {
        val orgValue = parsePercentage(100.0, DIMENSION.WIDTH)
        return orgValue
    }


    /**
     * Left and right border widths resolve against width, top and bottom ones against height; a
     * null border set and empty width strings are skipped.
     */
    private fun parseBorderWidths(borders: ZWBorders?) {
        if (borders?.borderLeft != null && borders.borderLeft?.width != "") {

            checkSetPercentage(borders.borderLeft!!::width, DIMENSION.WIDTH)
        }
        if (borders?.borderTop != null && borders.borderTop?.width != "") {
            checkSetPercentage(borders.borderTop!!::width, DIMENSION.HEIGHT)
        }
        if (borders?.borderBottom != null && borders.borderBottom?.width != "") {
            checkSetPercentage(borders.borderBottom!!::width, DIMENSION.HEIGHT)
        }
        if (borders?.borderRight != null && borders.borderRight?.width != "") {
            checkSetPercentage(borders.borderRight!!::width, DIMENSION.WIDTH)
        }
    }

    private fun parseImageHtWid(node: ZWImageCopy) {
        if (node.format.htUn == "%") {
            node.format.htUn = "px"
            node.format.ht = parsePercentage(node.format.ht, DIMENSION.HEIGHT, true)
        }
        if (node.format.widUn == "%") {
            node.format.widUn = "px"
            node.format.wid = parsePercentage(node.format.wid, DIMENSION.WIDTH, true)
        }
        // Zero-sized images are left alone. Wider ones are scaled to the available width keeping
        // the aspect ratio, e.g. 800x400 with 600 available becomes 600x300.
        if (node.format.ht != 0.0 && node.format.wid != 0.0) {
            if (node.format.wid > currentPossibleMaxWidth()) {
                val maxWidth = currentPossibleMaxWidth()
                node.format.ht = node.format.ht * maxWidth / node.format.wid
                node.format.wid = maxWidth
            }
        }

    }

    /**
     * Ensures a visible paragraph or list follows the table, inserting an empty paragraph
     * otherwise, and adds one before the table when it is first. The insert after is done first;
     * inserting at index first would move the table to index+1, so the check after would look at
     * the table itself.
     */
    private fun paraAfterTable(index: Int, structure: ArrayList<ZWBlockCopy>) {
        if (structure.getOrNull(index + 1) != null && ((structure[index + 1].type == "para") || (structure[index + 1].type == "list"))) {
            if (structure[index + 1].type == "para")
                (structure[index + 1] as ZWParaCopy).format.visible = true
            if (structure[index + 1].type == "list")
                (structure[index + 1] as ZWListCopy).format.visible = true
        } else {
            structure.add(
                index + 1,
                ZWParaCopy(
                    "para",
                    format = ZWParaComputedFormat().apply {
                        visible = true
                    }
                )
            )
        }
        if (index != 0 && structure.getOrNull(index - 1) != null) {
            // A preceding para or list is made visible only when it is the first block, i.e. the
            // table sits at index 1; earlier neighbours deeper in the list are left unchanged.
            if (index == 1) {
                if (structure[index - 1].type == "para")
                    (structure[index - 1] as ZWParaCopy).format.visible = true
                if (structure[index - 1].type == "list")
                    (structure[index - 1] as ZWListCopy).format.visible = true
            }
        } else {
            structure.add(
                index,
                ZWParaCopy(
                    "para",
                    format = ZWParaComputedFormat().apply {
                        visible = true
                    }
                )
            )
        }
    }

    /**
     * Drops one trailing br from a paragraph whose children are all br, e.g. three br become two;
     * a paragraph with an empty child list is unchanged.
     */
    private fun allBrTags(node: ZWParaCopy) {
        if (node.children == null) return
        var isAllBr = true
        for (i in node.children!!.indices) {
            if (node.children!![i].type != "br") {
                isAllBr = false
                break
            }
        }
        if (isAllBr && (node.children?.size
                ?: 0) > 0) node.children!!.removeLast()
    }

    /**
     * For lists whose listType is 10, copies src, height and width of the first child into
     * listImageData. A first child that is not an image throws at the cast, and that exception is
     * only logged.
     */
    private fun setListImageData(listElem: ZWListCopy) {
        if ((listElem.format.listData?.listType != null) && (listElem.format.listData?.listType == 10)) {
            if (listElem.children?.getOrNull(0) != null) {
                try{
                    val imageElem = (listElem.children!![0] as ZWImageCopy)
                    listElem.format.listData?.listImageData?.src = imageElem.format.src ?: ""
                    listElem.format.listData?.listImageData?.ht = imageElem.format.ht
                    listElem.format.listData?.listImageData?.wid = imageElem.format.wid
                }catch (e:Exception){
                    ZWLogger.printLog(e)
                }
            }

        }
    }

    enum class DIMENSION{
        HEIGHT, WIDTH
    }

    /**
     * Sums column widths from index across cspan columns, clipped to the column count. E.g. cols
     * [100,200,300], index 1 and cspan 2 give 500; an empty cols list gives 0 because spanEnd is
     * not positive.
     */
    private fun getSpannedCellWidth(cspan: Int, cols: ArrayList<Double>, index: Int): Double {
        var i = 0
        var sumWidth = 0.0
        val spanEnd = min(cspan, cols.size - index)
        while (i < spanEnd) {
            val finIndex = index + i
            if (finIndex >= 0 && finIndex <= cols.lastIndex) {
                sumWidth += cols[finIndex]
            }
            i += 1
        }
        return sumWidth
    }

    /**
     * Drops rows with no children, then fills merged areas with placeholder cells and pads rows so
     * the grid is rectangular.
     */
    private fun preFormatTable(table: ZWTable) {
        if (table.children == null) return
        val rows = table.children!!
        var r = rows.size-1
        while (r > -1) {
            if(rows[r].children == null){
                rows.removeAt(r)
            }
            r--
        }
        // Insert placeholder cells for the positions covered by merged cells
        r = rows.size - 1
        // Rows and cells are walked backwards so placeholders only land in rows already handled or
        // after the current cell, never shifting cells still to be visited.
        while (r > -1) {
            val row = rows[r] as ZWRow
            var cIndex = row.children!!.size - 1

            while (cIndex > -1) {
                val currentCell = row.children!![cIndex] as ZWCell
                val rowSpans = currentCell.format.rspan
                val colSpans = currentCell.format.cspan
                if (colSpans > 1 || rowSpans > 1) {
                    currentCell.format.merge = "fc"

                    // HTML caps colspan at 1000; rows beyond the table receive no placeholders
                    val colLimit = min(colSpans, 1000)
                    val rowLimit = min(rowSpans, rows.size - r)
                    for (i in 0 until colLimit) {
                        for (j in 0 until rowLimit) {
                            // The top-left slot is the merged cell itself. E.g. a cell at row 0,
                            // col 0 with colspan 2 and rowspan 2 gets vmp at row 1 col 0, and hmp
                            // at row 0 col 1 and at row 1 col 1.
                            if (i == 0 && j == 0) continue
                            val spanCell = ZWCell("cell")
                            if (i == 0) {
                                spanCell.format.merge = "vmp"
                            } else {
                                spanCell.format.merge = "hmp"
                            }
                            if ((r + j) >= 0 && (r + j) < rows.size) {
                                val spanningRow = rows[r + j].children
                                val curRowSize = spanningRow?.size ?: 0
                                // An insert position beyond the row's current size is skipped
                                // rather than appended.
                                if (cIndex + i >= 0 && cIndex + i <= curRowSize) {
                                    spanningRow?.add(cIndex + i, spanCell)
                                }
                            }
                        }
                    }
                }
                cIndex -= 1
            }
            r -= 1
        }

        // Pad shorter rows so every row has the same number of cells
        val rowColLengths = arrayListOf<Int>()
        for (i in 0 until rows.size) {
            val currRow = (rows[i]).children!!
            rowColLengths.add(currRow.size)
        }
        // A table with no rows gives maxCols 0, so nothing is padded.
        val maxCols = rowColLengths.maxOrNull() ?: 0
        for (i in 0 until rows.size) {
            val currRow = rows[i] as ZWRow
            val dummyCols = maxCols - rowColLengths[i]
            for (j in 0 until dummyCols) currRow.children?.add(ZWCell("cell"))
        }
    }

    /**
     * Derives column widths only when the first row has cells and no cols are preset, and pushes
     * them onto parentTableCols. Whenever a table width is set, it is finally converted to inches.
     */
    private fun setTableCols(node: ZWTable) {
        if (node.children != null && (node.children?.size ?: 0 > 0)) {
            //For tables with depth
            if (node.children!![0].children != null && node.format.cols == null) {
                var colsList = arrayListOf<Double>()
                (node.children)?.let {
                    // Collect the narrowest width per column, infinity marks unset columns
                    for (i in node.children!!.indices) {
                        // Columns are indexed by the first row, relying on preFormatTable having
                        // made all rows equally long.
                        for (j in (node.children!![0].children)!!.indices) {
                            val cell = (node.children!![i].children!![j]) as ZWCell
                            // Cell percentages resolve against the table width pushed just before
                            // this call, and the rewritten wid stays on the cell for the cell
                            // branch of parseRelatives.
                            checkSetPercentage(cell.format::wid, DIMENSION.WIDTH)
                            if (cell.format.wid != null) {
                                if (colsList.size > j) colsList[j] =
                                    min(
                                        colsList[j],
                                        CommonHTMLUtils.parseCssValueUnit(cell.format.wid!!)!!.value
                                    ) else colsList.add(
                                    CommonHTMLUtils.parseCssValueUnit(cell.format.wid!!)!!.value
                                )
                            } else if (colsList.size <= j) colsList.add(
                                Double.POSITIVE_INFINITY
                            )
                        }
                    }
                }
                //Fill empty space with left over width
                var totalSetWidth = 0.0
                var emptyCount = 0
                for (i in colsList.indices) {
                    if (colsList[i] == Double.POSITIVE_INFINITY) emptyCount += 1
                    else totalSetWidth += colsList[i]
                }
                // Remaining table width is shared equally by unset columns, e.g. a table of 600
                // with [100, unset, unset] gives 250 each; with no unset column the quotient is
                // never used.
                val leftOverWidth =
                    (CommonHTMLUtils.parseCssValueUnit(node.format.wid!!)!!.value - totalSetWidth) / emptyCount
                for (i in colsList.indices) {
                    if (colsList[i] == Double.POSITIVE_INFINITY) colsList[i] = leftOverWidth
                }
                // Set cols to table style
                node.format.cols = arrayListOf<ZWCellCol>()
                for (i in colsList.indices) {
                    node.format.cols!!.add(ZWCellCol(CommonHTMLUtils.convertPixelToIn("${colsList[i]}px")))
                }
                // These pixel numbers, not the inch strings in cols, are what getSpannedCellWidth
                // sums for cells without a width.
                parentTableCols.add(colsList)
            }

        }
        if (node.format.wid != null){
            node.format.wid = CommonHTMLUtils.convertPixelToIn(node.format.wid!!)
        }

    }
}
