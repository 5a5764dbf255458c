/*
 * Converts layout views held in a V8 JavaScript runtime into native node trees for drawing, such
 * as pages, header, footer and content sections, columns, paragraphs, lines, sublines, styled text
 * blocks, images and shapes. It also forwards editing commands, selection changes and queries back
 * to that runtime. Geometry read from JS is multiplied by density to get pixels, and measurements
 * written back to JS by setBlockMetrics and getMetrics are divided by density again. One shared
 * TextPaint measures text both for drawing styles and for the layout engine, so each measurement
 * first sets the paint state it needs. getViewById records the page id that image, shape and list
 * nodes built afterwards store as their parent, and several queries have suspend variants that run
 * on the dispatcher made from the given executor.
 */
package com.zoho.writer.zeditor

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.squareup.picasso.Picasso
import com.zoho.shapes.util.PresetShapeCreator
import com.zoho.writer.zeditor.editormodel.ZWBlock
import com.zoho.writer.zeditor.editormodel.ZWBorder
import com.zoho.writer.zeditor.editormodel.ZWCell
import com.zoho.writer.zeditor.editormodel.ZWColumn
import com.zoho.writer.zeditor.editormodel.ZWContent
import com.zoho.writer.zeditor.editormodel.ZWDummy
import com.zoho.writer.zeditor.editormodel.ZWEndNote
import com.zoho.writer.zeditor.editormodel.ZWFootNote
import com.zoho.writer.zeditor.editormodel.ZWFooter
import com.zoho.writer.zeditor.editormodel.ZWHeader
import com.zoho.writer.zeditor.editormodel.ZWHr
import com.zoho.writer.zeditor.editormodel.ZWImage
import com.zoho.writer.zeditor.editormodel.ZWImageList
import com.zoho.writer.zeditor.editormodel.ZWLine
import com.zoho.writer.zeditor.editormodel.ZWList
import com.zoho.writer.zeditor.editormodel.ZWNode
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.editormodel.ZWPara
import com.zoho.writer.zeditor.editormodel.ZWRangeBlock
import com.zoho.writer.zeditor.editormodel.ZWRect
import com.zoho.writer.zeditor.editormodel.ZWRow
import com.zoho.writer.zeditor.editormodel.ZWSection
import com.zoho.writer.zeditor.editormodel.ZWShape
import com.zoho.writer.zeditor.editormodel.ZWStyle
import com.zoho.writer.zeditor.editormodel.ZWSubLine
import com.zoho.writer.zeditor.editormodel.ZWTable
import com.zoho.writer.zeditor.editormodel.ZWToc
import com.zoho.writer.zeditor.graphics.ZWPaint
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.utils.ColorUtils
import com.zoho.writer.zeditor.utils.ColourUtils
import com.zoho.writer.zutils.general.Logger

import java.util.Locale
import java.util.concurrent.ExecutorService

import kotlin.math.roundToInt

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Wraps one V8 runtime: every V8Array and V8Object built here is created in that runtime, and is
 * released only where the code calls release explicitly.
 */
class EditorViewManager(
        private val resourceAPI: ResourceAPI,
        private val runtime: V8,
        private val editorStreams: EditorStreams,
        val imageHandlingAPI: ImageHandlingAPI,
        val fontManager: FontManager,
        val picasso: Picasso,
        executor: ExecutorService,
        val v8API: V8API
) {

    companion object {
        /**
         * Page gap in density-independent units, sent to JS as "gap" by configureOffset without
         * multiplying by density.
         */
        const val pageGapDIP = 6f
    }

    /**
     * Scale factor multiplied into every layout value read from JS to turn it into pixels, and
     * divided out of values written back to JS.
     */
    private val density = resourceAPI.density
    /**
     * Shared paint whose textSize, typeface and letterSpacing are overwritten by applyTPStyle,
     * setBlockMetrics and getMetrics before each measurement, so no measurement may rely on a
     * previous call's state.
     */
    private val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dispatcher that the suspend functions switch to with withContext, so their runtime calls run
     * on the supplied executor.
     */
    private var executorDispatcher = executor.asCoroutineDispatcher()
    /**
     * Page id set by getViewById and read as the parent id by getShapeNode, setListData and
     * getImageNode, so nodes take the page of the most recent getViewById call.
     */
    private var pageNo = ""
    /**
     * Multiplier used by getPxFromPt. For example, 12 pt gives 12 × 1.333 = 15.996, which rounds
     * to 16 px before density is applied.
     */
    private val ptToPxFactor = 1.333f
    /**
     * The JS "Conversions" object is looked up once at construction and reused by every toPixels
     * call.
     */
    private val conversions = runtime.getObject("Conversions")
    /**
     * Width given to the caret rectangle by getRect when the selection is collapsed; with density
     * 3 it is 6 px.
     */
    val cursorWidth = 2 * density
    /**
     * Two-level cache keyed first by font string and then by text, filled by putMetrics and read
     * by getMetrics(fontString, text).
     */
    private val metricsCache = HashMap<String, HashMap<String, FloatArray>>()
    /**
     * Matches every character that is not a digit, a '.' or a '^', so replacing matches with ""
     * turns "12pt" into "12" and "1.5px" into "1.5".
     */
    private val fontRegex = "[^0-9^.]".toRegex()
    /**
     * Computed once from the document data and passed to every fontManager.getFont lookup in
     * getTypeFace.
     */
    val fontURL = FontManager.getFontURL(v8API.documentData)

    init {
        // Shape preset data is populated with the context at construction, before getShapeNode can
        // pass any shape data to ZWShape.
        PresetShapeCreator.populateData(resourceAPI.context)
    }

    /**
     * Sends the layout manager an offset object {gap, left: 0, top: 0} through setPageOffset, so
     * pages are laid out with pageGapDIP between them and no extra origin shift.
     */
    fun configureOffset(docLayoutManager: V8Object) {
        val params = V8Array(runtime)
        val offset = V8Object(runtime)
        offset.add("gap", pageGapDIP.toDouble())
        offset.add("left", 0)
        offset.add("top", 0)
        params.push(offset as V8Value)
        docLayoutManager.executeVoidFunction("setPageOffset", params)
    }

    /** Returns page details such as page height, page width, id, background color and top. **/
    fun getPage(page: V8Object): ZWPage {
        // Height and width come from the page's own getHeight and getWidth functions and are
        // scaled to pixels.
        val ht = page.executeDoubleFunction("getHeight", null).toFloat() * density
        val wd = page.executeDoubleFunction("getWidth", null).toFloat() * density
        // Background comes from the document body format, not from the page. A "bgc" reference
        // string is resolved by getColor before parsing, and white is used when the key is absent.
        val bodyFormat = runtime.getObject("editor").getObject("doc").executeObjectFunction("getBodyFormat", null)
        val bgColor = if (bodyFormat.contains("bgc")) {
            val bgc = bodyFormat.getString("bgc")
            ColourUtils.getColorFromString(getColor(bgc))
        } else Color.WHITE
        val pageNumber = page.executeIntegerFunction("getAbsolutePageNumber", null)
        val id = page.getString("id")
        // The top is the page's absolute position from DocLayoutManager.getAbsolutePageTop,
        // already in pixels, while left is always 0.
        val top = getPageTop(page)

        val pageNode = ZWPage(left = 0f, top = top, width = wd, height = ht, id = id, pageNumber = pageNumber)
        pageNode.setBgColor(bgColor)
        return pageNode
    }

    /** Returns width of the widest page in the document in pixels **/
    fun getWidthOfWidestPage(): Float {
        // Maximum page width from DocLayoutManager.getMaxPagesWidth, scaled to pixels, for example
        // 600 × density 2 = 1200 px.
        val widthOfWidestPage = runtime.getObject("DocLayoutManager").executeDoubleFunction("getMaxPagesWidth", null).toFloat()
        return widthOfWidestPage * density
    }

    /**
     * Positions floating images in the "para" context. Formats with "shapeData" return a shape
     * node straight away; the rest become image nodes, and the !! throws a NullPointerException to
     * the caller when getImageNode fails and returns null.
     */
    private fun getFloatImage(image: V8Object): ZWBlock {
        val contextArray = V8Array(runtime).push("para")
        val left = image.executeDoubleFunction("getAbsLeft", contextArray).toFloat() * density
        val top = image.executeDoubleFunction("getAbsTop", contextArray).toFloat() * density
        val imgFormat = image.getObject("formats")
        val shapeData = if (imgFormat.contains("shapeData")) {
            return getShapeNode(image, left, top, imgFormat)
        } else {
            getImageNode(image, top, left, imgFormat)!!
        }
        return shapeData
    }

    /**
     * Width and height may be numbers or unit strings and are read through
     * getFloatFromUnknownType. The shapeData object is stringified and parsed back into a fresh
     * object for the global shapeParser, whose result is stringified again for ZWShape.
     */
    private fun getShapeNode(shape: V8Object, left: Float, top: Float, formats: V8Object) : ZWShape {
        val ht = getFloatFromUnknownType(shape, "height") * density
        val wd = getFloatFromUnknownType(shape, "width") * density

        val shapeData = formats.getObject("shapeData")
        val shapeDataString = stringify(shapeData)
        val parameters = V8Array(runtime).push(toJSON(shapeDataString) as V8Value)

        val shapeObject = runtime.executeObjectFunction("shapeParser", parameters)

        val parsedShapeData = stringify(shapeObject)

        val shapeNode = ZWShape(resourceAPI.context, picasso, left, top, wd, ht, "", parsedShapeData)
        shapeNode.setParentId(pageNo)
        return shapeNode
    }

    /**
     * Walks the header's views linked list from "first" through each "next" until null. Each view
     * is converted with left 0 and the given top, while the header node itself sits at top 0.
     */
    private fun getHeaderNode(header: V8Object, left: Float, width: Float, top: Float) : ZWSection {
        val ht = header.getDouble("height").toFloat() * density
        val headerNode = ZWHeader(left = left, top = 0f, width = width, height = ht)
        val views = header.getObject("views")
        var firstView = views.getObject("first")
        while (firstView != null) {
            headerNode.addNodes(getZWNodes(firstView, 0f, top))
            firstView = firstView.getObject("next")
        }
        return headerNode
    }

    /**
     * Follows the same linked-list walk as getHeaderNode, but every footer view is converted with
     * both left and top at 0.
     */
    private fun getFooterNode(footer: V8Object, left: Float, width: Float) : ZWSection {
        val ht = footer.getDouble("height").toFloat() * density
        val footerNode = ZWFooter(left = left, top = 0f, width = width, height = ht)
        val views = footer.getObject("views")
        var firstView = views.getObject("first")
        while (firstView != null) {
            footerNode.addNodes(getZWNodes(firstView, 0f, 0f))
            firstView = firstView.getObject("next")
        }
        return footerNode
    }

    /**
     * Walks each column in the columns linked list. It builds the column from its views, then
     * stacks footnotes downward from getMaxColumnHeight and endnotes downward from the column
     * height. Footnote and endnote nodes are added to the content node itself, ahead of their
     * column node, not inside the column.
     */
    private fun getContentNode(content: V8Object, left: Float, height: Float, width: Float) : ZWSection {
        val contentNode = ZWContent(left = left, top = 0f, width = width, height = height)
        val columns = content.getObject("columns")
        var firstColumn = columns.getObject("first")
        while (firstColumn != null) {
            val colLeft = firstColumn.getDouble("left").toFloat() * density
            val colWd = firstColumn.getDouble("width").toFloat() * density
            // A var because each endnote's height is added to it, so the next endnote starts below
            // the previous one. The column node keeps the height it was created with.
            var colHt = firstColumn.executeDoubleFunction("getHeight", null).toFloat() * density
            val columnNode = ZWColumn(left = colLeft, top = 0f, width = colWd, height = colHt)
            val colViews = firstColumn.getObject("views")
            var firstColView = colViews.getObject("first")
            while (firstColView != null) {
                columnNode.addNodes(getZWNodes(firstColView, colLeft, 0f))
                firstColView = firstColView.getObject("next")
            }
            // Footnotes stack from the tallest column height. For example, starting at 500 px, a
            // 40 px footnote moves the next footnote's top to 540 px.
            var footTop = firstColumn.executeDoubleFunction("getMaxColumnHeight", null).toFloat() * density
            val footNotes = firstColumn.getObject("footNoteViews")
            var firstFootNote = footNotes.getObject("first")
            while (firstFootNote != null) {
                val footHt = firstFootNote.executeDoubleFunction("getHeight", null).toFloat() * density
                val footNote = ZWFootNote(colLeft, footTop, colWd, footHt)
                val footViews = firstFootNote.getObject("views")
                var firstFootView = footViews.getObject("first")
                while (firstFootView != null) {
                    footNote.addNodes(getZWNodes(firstFootView, colLeft, footTop))
                    firstFootView = firstFootView.getObject("next")
                }
                footTop += footHt
                contentNode.addNode(footNote)
                firstFootNote = firstFootNote.getObject("next")
            }
            val endNotes = firstColumn.getObject("endNoteViews")
            var firstEndNote = endNotes.getObject("first")
            while (firstEndNote != null) {
                val endHeight = firstEndNote.executeDoubleFunction("getHeight", null).toFloat() * density
                // Each endnote's top is the current colHt, so the first endnote starts at the
                // column's height and later ones follow below it.
                val endNote = ZWEndNote(colLeft, colHt, colWd, endHeight)
                val endViews = firstEndNote.getObject("views")
                var firstEndView = endViews.getObject("first")
                while (firstEndView != null) {
                    endNote.addNodes(getZWNodes(firstEndView, colLeft, colHt))
                    firstEndView = firstEndView.getObject("next")
                }
                colHt += endHeight
                contentNode.addNode(endNote)
                firstEndNote = firstEndNote.getObject("next")
            }
            contentNode.addNode(columnNode)
            firstColumn = firstColumn.getObject("next")
        }
        return contentNode
    }

    /**
     * Returns at most one node. Types other than hr, para, table and toc, and hr views that are
     * page or column breaks, give an empty list.
     */
    private fun getZWNodes(view: V8Object, left: Float, parentTop: Float): MutableList<ZWNode> {
        val list = mutableListOf<ZWNode>()
        val type = view.getString("type")
        when (type) {
            "hr" -> {
                if (!view.getBoolean("isPageBreak") && !view.getBoolean("isColumnBreak")) {
                    list.add(getHrNode(view, left, parentTop))
                }
            }
            "para" -> {
                list.add(getParaNode(view, left, parentTop))
            }
            "table" -> {
                list.add(getTableNode(view, left, parentTop))
            }
            "toc" -> {
                list.add(getTOCNode(view, left, parentTop))
            }
        }
        return list
    }

    /**
     * Width uses "actualWidth", and the background comes from the table node's "z_tbl_bgc" format
     * resolved by getColor. Rows and cells are not attached here; getZWNode builds them from their
     * own views.
     */
    private fun getTableNode(table: V8Object, left: Float, top: Float) : ZWTable {
        val ht = table.executeDoubleFunction("getHeight", null).toFloat() * density
        val wd = table.getDouble("actualWidth").toFloat() * density
        val tableNode = ZWTable(width = wd, height = ht, top = top, left = left)
        table.getObject("node").getObject("format").let {
            if (it.contains("z_tbl_bgc")) {
                val bgColor = it.getString("z_tbl_bgc")
                val color = getColor(bgColor)
                tableNode.setBgColor(ColourUtils.getColorFromString(color))
            }
        }
        return tableNode
    }

    private fun getRowNode(row: V8Object, top: Float, left: Float) : ZWRow {
        val wd = row.getDouble("width").toFloat() * density
        val ht = row.executeDoubleFunction("getHeight", null).toFloat() * density
        val rowNode = ZWRow(width = wd, height = ht, top = top, left = left)
        return rowNode
    }

    fun getRowHeight(row: V8Object) : Float {
        val rowHeight = row.executeDoubleFunction("getHeight", null).toFloat() * density
        return rowHeight
    }

    /**
     * A cell whose merge type is "fc" takes the total height of the merged span from
     * getFCCellTotalHeight, and every other cell takes the height of its parent row.
     */
    private fun getCellNode(cell: V8Object, top: Float, left: Float) : ZWCell {
        val wd = cell.executeDoubleFunction("getActualWidth", null).toFloat() * density
        val ht = when (cell.executeStringFunction("getMergeType", null)) {
            "fc" -> cell.executeDoubleFunction("getFCCellTotalHeight", null).toFloat() * density
            else -> {
                val rowNode = cell.executeObjectFunction("getParent", null)
                rowNode.executeDoubleFunction("getHeight", null).toFloat() * density
            }
        }
        val cellNode = ZWCell(width = wd, height = ht, top = top, left = left)

        /** To handle bgcolor of cell **/
        if (cell.executeStringFunction("getCellBackgroundType", null) == "color") {
            val bgColor = cell.executeStringFunction("getCellBackground", null)
            cellNode.setBgColor(ColourUtils.getColorFromString(bgColor))
        }

        return cellNode
    }

    /**
     * Height and width come from the TOC view and are scaled by density; the node holds no
     * children here.
     */
    private fun getTOCNode(toc: V8Object, left: Float, top: Float) : ZWNode {
        val ht = toc.executeDoubleFunction("getHeight", null)
        val wd = toc.getDouble("width").toFloat() * density
        val tocNode = ZWToc(left = left, top = top, width = wd, height = ht.toFloat() * density)
        return tocNode
    }

    /**
     * Size comes from the first entry of drawInfo.line. Its height may be a number or a unit
     * string, while its width is read as a double.
     */
    private fun getHrNode(hr: V8Object, left: Float, top: Float) : ZWNode {
        val drawInfo = hr.getObject("drawInfo")
        val lineObject = drawInfo.getArray("line")
        val bordersObject = lineObject.getObject("0")
        val ht = getFloatFromUnknownType(bordersObject, "height") * density
        val wd = bordersObject.getDouble("width").toFloat() * density
        return ZWHr(left = left, top = top, width = wd, height = ht)
    }

    /**
     * Unrecognised border type strings, like "solid", map to SOLID.
     */
    private fun getBorderType(type: String) : ZWPaint.Border {
        return when (type) {
            "dashed" -> ZWPaint.Border.DASHED
            "solid" -> ZWPaint.Border.SOLID
            "double" -> ZWPaint.Border.DOUBLE
            "dotted" -> ZWPaint.Border.DOTTED
            else -> ZWPaint.Border.SOLID
        }
    }

    /**
     * Each border entry supplies endpoints x1, y1, x2, y2, a thickness and a reference colour
     * string resolved by getColor. An exception stops the loop and the borders collected so far
     * are returned.
     */
    private fun getBorders(borders: V8Array) : ArrayList<ZWBorder> {
        val list = arrayListOf<ZWBorder>()
        try {
            val length = borders.length()
            for (i in 0 until length) {
                val obj = borders.getObject(i)
                val points = obj.getObject("points")
                val type = obj.getString("type")
                val left = points.getDouble("x1").toFloat() * density
                val top = points.getDouble("y1").toFloat() * density
                val right = points.getDouble("x2").toFloat() * density
                val bottom = points.getDouble("y2").toFloat() * density
                val t = obj.getDouble("thickness").toFloat() * density
                val bd = obj.getString("color")
                val color = ColourUtils.getColorFromString(getColor(bd))
                val borderType = getBorderType(type)
                list.add(ZWBorder(left = left, top = top, right = right, bottom = bottom, thickness = t, borderType = borderType, color = color))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Turns left, top, width and height into left, top, right, bottom. For example, left 10 and
     * width 5 at density 2 give left 20 and right 30. An exception returns the rects built before
     * it.
     */
    private fun getRects(rects: V8Array) : ArrayList<ZWRect> {
        val list = arrayListOf<ZWRect>()
        try {
            val rLen = rects.length()
            for (x in 0 until rLen) {
                val rect = rects.getObject(x)
                val l = rect.getDouble("left").toFloat() * density
                val t = rect.getDouble("top").toFloat() * density
                val w = rect.getDouble("width").toFloat() * density
                val h = rect.getDouble("height").toFloat() * density
                val color = rect.getString("color")
                val colorValue = ColourUtils.getColorFromString(getColor(color))
                list.add(ZWRect(l, t, l + w, t + h, colorValue))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Lines are added first and floating images second. The floating image array is released once
     * every image has been converted.
     */
    private fun getParaNode(para: V8Object, left: Float, top: Float) : ZWNode {
        val width = para.getDouble("width").toFloat() * density
        val height = para.getDouble("height").toFloat() * density

        val paraNode = ZWPara(width = width, height = height, top = top, left = left)

        paraNode.addLines(getLines(para))
        val floatImages = para.executeArrayFunction("getFloatImages", null)
        val imgLen = floatImages.length()
        for (i in 0 until imgLen) {
            val image = floatImages.getObject(i)
            /** Take the left, top, width and height from shape, formats of image object **/
            val block = getFloatImage(image)
            paraNode.addImage(block)
        }
        floatImages.release()
        return paraNode
    }

    /**
     * For each entry in nodeLines, reads content top, baseline, outer height, absolute top in the
     * "para" context and left, then adds highlight rects and borders from drawInfo. A list marker
     * is set only on lines with start 0, sublines are added, and each line object is released
     * after use.
     */
    private fun getLines(para: V8Object) : ArrayList<ZWLine> {
        val nodeLines = para.getArray("nodeLines")
        val listNodeLines = arrayListOf<ZWLine>()
        val nodeLinesLength = nodeLines.length()
        for (i in 0 until nodeLinesLength) {
            val nodeLine = nodeLines.getObject(i)
            val contentTop = (nodeLine.executeDoubleFunction("getContentTop", null) * density).toFloat()
            val baselinePosition = nodeLine.getDouble("baseLine").toFloat() * density
            val lineHeight = nodeLine.getDouble("outerHeight").toFloat() * density
            val absTop = nodeLine.executeDoubleFunction("getAbsTop", V8Array(runtime).push("para")).toFloat() * density
            val left = nodeLine.getDouble("left").toFloat() * density
            val lineStartIndex = nodeLine.getInteger("start")
            val actualHeight = nodeLine.getDouble("height").toFloat() * density
            val lineNode = ZWLine(0f, absTop, 0f, lineHeight, baselinePosition, left, contentTop)
            val drawInfo = nodeLine.getObject("drawInfo")
            // A line with an empty drawInfo object gets neither rects nor borders, and "rect" and
            // "line" are each skipped when empty.
            if (drawInfo.keys.isNotEmpty()) {
                val rects = drawInfo.getArray("rect")
                val rectKeys = rects.keys
                if (rectKeys.isNotEmpty()) {
                    val rectList = getRects(rects)
                    lineNode.addRects(rectList)
                }
                val lineObject = drawInfo.getArray("line")
                val lineKeys = lineObject.keys
                if (lineKeys.isNotEmpty()) {
                    lineNode.addBorders(getBorders(lineObject))
                }
            }
            val listData = getListData(nodeLine)
            // List data is fetched for every line but applied only when the line's start index is
            // 0, so a marker is set only on lines that start at offset 0.
            if (lineStartIndex == 0) {
                /** set listData to zwLine **/
                if (listData.keys.isNotEmpty()) {
                    setListData(listData, lineNode)
                }
            }
            // Sublines get top 0 and the line's "height", not its outer height, along with the
            // line's baseline.
            val subLines = getSubLines(nodeLine, baselinePosition, 0f, actualHeight)
            lineNode.addSubLines(subLines)
            listNodeLines.add(lineNode)
            nodeLine.release()
        }
        nodeLines.release()
        return listNodeLines
    }

    /**
     * Walks the sublines linked list. Each subline is shifted by the previous subline's left plus
     * runningWidth, and the sum is replaced rather than accumulated. Example at density 1: the
     * first subline (left 0, runningWidth 100) sits at 0 and the sum becomes 100. The second (left
     * 10) sits at 110, and the sum becomes 10 plus its own runningWidth.
     */
    private fun getSubLines(line: V8Object, baseLine: Float, top: Float, height: Float): List<ZWSubLine> {
        val subLines = mutableListOf<ZWSubLine>()
        val subLineList = line.getObject("sublines")
        var subLine = subLineList.getObject("first")
        var lastRunningWidthSum = 0f
        while (subLine != null) {
            val left = subLine.getDouble("left").toFloat() * density
            val subLineNode = ZWSubLine(left = left + lastRunningWidthSum, top = top, width = 0f, height = height)
            // runningWidth is read as an integer, so a fractional value from JS is not kept.
            lastRunningWidthSum = left + subLine.getInteger("runningWidth") * density
            val subLineBlocks = getSubBlocks(subLine, baseLine, top, height)
            subLineNode.addBlocks(subLineBlocks)
            subLines.add(subLineNode)
            subLine = subLine.getObject("next")
        }
        return subLines
    }

    /**
     * An image bullet is used when listImageData is defined and non-empty; otherwise a text marker
     * with the list number string and its own style is used. Any exception is printed and the line
     * is left without a list node.
     */
    private fun setListData(listData: V8Object, zwLine: ZWLine) {
        try {
            val listImageData = listData.getObject("listImageData")
            if (!listImageData.isUndefined && listImageData.keys.isNotEmpty()) {
                /** draw image here **/
                val wid = listImageData.getDouble("wid").toFloat() * density
                val ht = listImageData.getDouble("ht").toFloat() * density
                val src = listImageData.getString("src")
                // The bullet image's bottom sits on the line's baseline, because its top is the
                // baseline minus the image height.
                val top = zwLine.getBaseLine() - ht
                val left = zwLine.getContentLeft()
                val imageListNode = ZWImageList(left, top, wid, ht, src, resourceAPI, imageHandlingAPI)
                imageListNode.setParentId(pageNo)
                zwLine.setList(imageListNode)
            } else {
                val listString = listData.getString("listNumberString")
                // Roman-numeral markers are shifted left by the width of listCharSize, scaled by
                // density. Other lists start at the line's content left.
                val listLeft = if (listData.getBoolean("isRomanList")) {
                    zwLine.getContentLeft() - listData.getObject("listCharSize").getDouble("width").toFloat() * density
                } else zwLine.getContentLeft()
                val indent = listLeft
                val listNode = ZWList(indent, zwLine.getTop(), 0f, 0f, zwLine.getBaseLine(), listString)
                val length = listString.length
                val listStyle = listData.getObject("listStyleJSON")
                listNode.addStyle(getStyle(0, length, listStyle))
                zwLine.setList(listNode)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts a flat block array into drawable blocks. Non-floating images become image nodes
     * whose top is the baseline, BR and range markers become zero-size placeholders carrying their
     * content, an end-of-paragraph block becomes a "¶" only when track changes are present, and
     * other blocks are styled text. An exception ends the loop and returns the blocks built so
     * far.
     */
    private fun getBlocks(blocks: V8Array, baseLine: Float, top: Float, height: Float): java.util.ArrayList<ZWBlock> {
        val list = arrayListOf<ZWBlock>()
        try {
            val length = blocks.length()
            for (i in 0 until length) {
                val block = blocks.getObject(i)
                val start = block.getInteger("start")
                val content = block.getString("content")
                val left = block.getDouble("left").toFloat() * density
                val width = block.getDouble("width").toFloat() * density
                val specialBlockType = block.getString("type")
                when (specialBlockType) {
                    "IMAGE" -> {
                        val imgFormat = block.getObject("formats").getObject("$start")
                        if (!isFloatImage(imgFormat)) {
                            getImageNode(block, baseLine, left, imgFormat)?.let { list.add(it) }
                        }
                    }
                    "BR", "RANGE_START", "RANGE_END" -> {
                        val rangeBlock = ZWRangeBlock(left = 0f, top = 0f, width = 0f, height = 0f, content = content)
                        list.add(rangeBlock)
                    }
                    "EOP" -> {
                        try {
                            /** End of paragraph may contain tc node **/
                            val textFormatPos = block.getObject("parent").executeIntegerFunction("getIndex", null) + start
                            val formatsObj = runtime.executeObjectScript("editor.doc.getComputedFormatAt($textFormatPos, NODE_TYPE.PARAGRAPH)")
                            /** Only if tc has been there draw style **/
                            if (formatsObj.contains("tc")) {
                                val fObj = formatsObj.getObject("textFormat")
                                val zuid = formatsObj.getArray("tc").getObject("0").getString("zuid")
                                val zuidParam = V8Array(runtime).push(zuid)
                                // The pilcrow's colour is the review colour that
                                // ReviewUtil.getUserColour gives for the zuid of the first "tc"
                                // entry, stored as "fgc" before the style is built.
                                val fg = runtime.getObject("ReviewUtil").executeStringFunction("getUserColour", zuidParam)
                                fObj.add("fgc", fg)
                                val style = getStyle(0, 1, fObj)
                                // The pilcrow's baseline is the ascent of its own style's font,
                                // not the line baseline passed in.
                                val baseLine1 = getBaseLine(style)
                                val block1 = ZWBlock(left = left, top = top, width = width, height = height, content = "¶", baseLine = baseLine1)
                                block1.addStyle(style)
                                list.add(block1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val nonFatalData = ZWNonFatalData(e, "Error in constructing eop")
                            editorStreams.nonFatalLogger.sendNonFatal("EditorViewManager", nonFatalData)
                        }
                    }
                    else -> {
                        val formatsObj = block.getObject("formats")
                        val keys = formatsObj.keys
                        val formatsLength = keys.count()
                        val blockNode = ZWBlock(left = left, top = top, width = width, height = height, content = content, baseLine = baseLine)
                        // A single format covers the whole content, and its width is taken from
                        // the block width reported by JS rather than measured.
                        if (formatsLength == 1) {
                            val style = getStyle(0, content.length, formatsObj.getObject(formatsObj.keys[0]))
                            style.setWidth(width)
                            blockNode.addStyle(style)
                        } else {
                            for (index in 0 until formatsLength) {
                                /** "#0#" -> 0 **/
                                val startIndex = keys[index].removeSurrounding("#").toInt() - start
                                val endIndex = if (index == formatsLength - 1) content.length else (keys[index + 1].removeSurrounding("#").toInt()) - start
                                val obj = formatsObj.getObject(formatsObj.keys[index])
                                val style = getStyle(startIndex, endIndex, obj)
                                style.setWidth(getWidth(content.substring(startIndex, endIndex), style))
                                blockNode.addStyle(style)
                                obj.release()
                            }
                        }
                        formatsObj.release()
                        list.add(blockNode)
                        // The block object is released only on this text branch, after its formats
                        // are released.
                        block.release()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Works like getBlocks, but for one subline's subBlocksList linked list. Format keys are
     * absolute offsets in the parent block, and only keys inside the sub block's [start, end)
     * range are turned into styles. specialBlockNotDrawn marks special types so that the
     * text-styling step is skipped.
     */
    private fun getSubBlocks(subLine: V8Object, baseLine: Float, top: Float, height: Float): java.util.ArrayList<ZWBlock> {
        val list = arrayListOf<ZWBlock>()
        try {
            var subBlockNode = subLine.getObject("subBlocksList").getObject("first")
            while (subBlockNode != null) {
                val block = subBlockNode.getObject("block")
                val start = subBlockNode.getInteger("start")
                val end = subBlockNode.getInteger("end")
                val left = subBlockNode.getDouble("left").toFloat() * density
                val width = subBlockNode.getDouble("width").toFloat() * density
                val content = subBlockNode.executeStringFunction("getContent", null)

                val specialBlockType = subBlockNode.getString("type")
                var specialBlockNotDrawn = false

                // A null type means an ordinary text sub block, which falls through to the styling
                // step below.
                if (specialBlockType != null) {
                    when (specialBlockType) {
                        "IMAGE" -> {
                            val imgFormat = block.getObject("formats").getObject("#$start#")
                            if (!isFloatImage(imgFormat))
                            getImageNode(block, baseLine, left, imgFormat)?.let { list.add(it) }
                            // The flag is set even when a floating image is skipped, so floating
                            // images produce no text block either.
                            specialBlockNotDrawn = true
                        }
                        "BR", "RANGE_START", "RANGE_END" -> {
                            val rangeBlock = ZWRangeBlock(left = 0f, top = 0f, width = 0f, height = 0f, content = "")
                            list.add(rangeBlock)
                            specialBlockNotDrawn = true
                        }
                        "EOP" -> {
                            try {
                                val textFormatPos = block.getObject("parent").executeIntegerFunction("getIndex", null) + start
                                val formatsObj = runtime.executeObjectScript("editor.doc.getComputedFormatAt($textFormatPos, NODE_TYPE.PARAGRAPH)")
                                val isTCPresent = formatsObj.contains("tc")
                                if (isTCPresent) {
                                    val fObj = formatsObj.getObject("textFormat")
                                    val zuid = formatsObj.getArray("tc").getObject("0").getString("zuid")
                                    val zuidParam = V8Array(runtime).push(zuid)
                                    val fg = runtime.getObject("ReviewUtil").executeStringFunction("getUserColour", zuidParam)
                                    fObj.add("fgc", fg)
                                    val style = getStyle(0, 1, fObj)
                                    val baseLine1 = getBaseLine(style)
                                    val block1 = ZWBlock(left = left, top = top, width = width, height = height, content = "¶", baseLine = baseLine1)
                                    block1.addStyle(style)
                                    list.add(block1)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val nonFatalData = ZWNonFatalData(e, "Error in constructing eop")
                                editorStreams.nonFatalLogger.sendNonFatal("EditorViewManager", nonFatalData)
                            }
                            specialBlockNotDrawn = true
                        }
                    }
                }
                if (!specialBlockNotDrawn) {
                    val formatsObj = block.getObject("formats")
                    val keys = formatsObj.keys
                    val formatsLength = keys.count()
                    val blockNode = ZWBlock(left = left, top = top, width = width, height = height, content = content, baseLine = baseLine)
                    if (formatsLength == 1) {
                        val style = getStyle(0, content.length, formatsObj.getObject(formatsObj.keys[0]))
                        style.setWidth(width)
                        blockNode.addStyle(style)
                    } else {
                        for (index in 0 until formatsLength) {
                            /** "#0#" -> 0 **/
                            val key = keys[index]
                            val startIndex = key.removeSurrounding("#").toInt()
                            // Stops at the first key at or beyond the sub block end, which relies
                            // on the format keys being in ascending order.
                            if (startIndex >= end) {
                                /** Keys from the sub block end onwards are not part of it **/
                                break
                            }
                            if (startIndex >= start) {
                                val startInd = startIndex - start
                                // The end is clamped to the content length. For example, with
                                // start 4, end 10, content length 6 and keys "#4#", "#7#", "#12#",
                                // the runs are 0–3 and 3–6, and "#12#" ends the loop.
                                val endIndex = if (index == formatsLength - 1) content.length else minOf(content.length, (keys[index + 1].removeSurrounding("#").toInt()) - start)
                                val obj = formatsObj.getObject(key)
                                val style = getStyle(startInd, endIndex, obj)
                                style.setWidth(getWidth(content.substring(startInd, endIndex), style))
                                blockNode.addStyle(style)
                                obj.release()
                            }
                        }
                    }
                    formatsObj.release()
                    list.add(blockNode)
                    block.release()
                }
                subBlockNode = subBlockNode.getObject("next")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Sets the shared paint from the style and returns the measured width of the text in pixels.
     */
    private fun getWidth(text: String, style: ZWStyle) : Float {
        applyTPStyle(style)
        return tp.measureText(text)
    }

    /**
     * Android font ascent is negative, so the negated value is the distance from the top of the
     * text to its baseline.
     */
    private fun getBaseLine(style: ZWStyle) : Float {
        applyTPStyle(style)
        return -tp.fontMetrics.ascent
    }

    /**
     * The typeface is changed only when the style has one, so otherwise the previous call's
     * typeface stays. Super- and subscript text is sized at 0.7 of the style size, for example 20
     * px becomes 14 px.
     */
    private fun applyTPStyle(style: ZWStyle) {
        tp.textSize = style.getSize()
        if (style.getTypeface() != null) {
            tp.typeface = style.getTypeface()
        }
        if (style.isSuperScript() || style.isSubScript()) {
            tp.textSize = 0.7f * style.getSize()
        }
        tp.letterSpacing = style.getCharSpace()
    }

    /**
     * Widgets use their thumbnail as the URL, and other images use "src" or an empty string. Size,
     * rotation, opacity and wrap type come from the format. Track-change images get a colour from
     * their top border and a deletion flag, and the rest get borders from renderingFormat. Any
     * exception returns null.
     */
    private fun getImageNode(block: V8Object, top: Float, left: Float, imgFormat: V8Object) : ZWImage? {
        return try {
            val url = if (imgFormat.getString("type") == "widget") {
                imgFormat.getString("thumbnail")
            } else {
                if (imgFormat.contains("src")) imgFormat.getString("src") else ""
            }
            val ht = getFloatFromUnknownType(imgFormat, "ht") * density
            val wd = getFloatFromUnknownType(imgFormat, "wid") * density
            val img = ZWImage(left, top, wd, ht, url, resourceAPI, imageHandlingAPI)
            if (imgFormat.contains("rotation")) {
                img.setRotation(imgFormat.getInteger("rotation"))
                img.setRotHeight(getFloatFromUnknownType(imgFormat, "rot_ht") * density)
                img.setRotWidth(getFloatFromUnknownType(imgFormat, "rot_width") * density)
            }
            if (imgFormat.contains("op")) {
                // Opacity is op × 2.55 truncated to an Int, so op 40 becomes 102 and op 100
                // becomes 255.
                img.setOpacity((getIntFromUnknownType(imgFormat, "op") * 2.55).toInt())
            }
            if (imgFormat.contains("wrapType")) {
                // The raw value is compared with the wrap names, and anything else, including a
                // non-string value, maps to Inline.
                val value = imgFormat.get("wrapType")
                val wrapType = when (value) {
                    "behind" -> ImageType.Behind
                    "front" -> ImageType.Front
                    "square" -> ImageType.Square
                    "left" -> ImageType.Left
                    "right" -> ImageType.Right
                    else -> ImageType.Inline
                }
                img.setType(wrapType)
            }
            /** For TC image **/
            if (imgFormat.contains("tc")) {
                img.setTCNode(true)
                val tcUtilObject = runtime.getObject("TcUtil")
                val v8Array = V8Array(runtime).push(imgFormat)
                val bordersObj = imgFormat.getObject("borders").getObject("border-top")
                val color = bordersObj.getString("color")
                val col = ColorUtils.getColorFromString(getColor(color))
                img.setTcColor(col)
                img.setDeletion(tcUtilObject.executeBooleanFunction("hasTCDeletion", v8Array))
            } else {
                /** If image is having border then add it to img node **/
                val renderFormat = block.getObject("renderingFormat")
                val drawInfo = renderFormat.getObject("drawInfo")
                val lineObject = drawInfo.getArray("line")
                val keys = lineObject.keys
                if (keys.isNotEmpty()) {
                    img.addBorders(getBorders(lineObject))
                }
            }
            img.setParentId(pageNo)
            img.setEditorStreams(editorStreams)
            img
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds a style for the range start to end. Size is converted from points to whole pixels and
     * then scaled, so 12 pt at density 2 gives 16 × 2 = 32 px. Links override the colour with blue
     * and force an underline after every other key is applied. The format is released at the end,
     * and an exception returns the style with the fields set so far.
     */
    private fun getStyle(start: Int, end: Int, format: V8Object) : ZWStyle {
        val style = ZWStyle(start = start, end = end)
        try {
            val fontFamily = format.getString("ff")
            style.setSize(getPxFromPt(getFloatFromUnknownType(format, "size")) * density)
            // The track-change flag needs both "tc" and "borders" in the format.
            if (format.contains("tc") && format.contains("borders")) {
                style.setTC(true)
            }
            if (format.contains("fgc")) {
                val fg = format.getString("fgc")
                style.setFgc(ColourUtils.getColorFromString(fg))
            }
            if (format.contains("bgc")) {
                val bg = format.getString("bgc")
                style.setBgc(ColourUtils.getColorFromString(bg))
            }
            if (format.contains("fw")) {
                style.setBold(format.getString("fw") == "bold")
            }
            if (format.contains("td")) {
                val td = format.getString("td")
                // "td" can hold several decorations, so underline and strike-through are each
                // tested by substring.
                style.setUnderline(td.contains("underline"))
                style.setStrikeThrough(td.contains("line-through"))
            }
            if (format.contains("fs")) {
                style.setItalics(format.getString("fs") == "italic")
            }
            if (format.contains("va")) {
                val va = format.getString("va")
                if (va == "super") {
                    style.setSuperScript(true)
                } else if (va == "sub") {
                    style.setSubScript(true)
                }
            }
            if (format.contains("cs")) {
                val cs = format.getString("cs")
                style.setCharSpace(getCS(cs))
            }
            style.setTypeface(getTypeFace(fontFamily))
            if (isLink(format)) {
                style.setFgc(Color.BLUE)
                style.setUnderline(true)
            }
            format.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return style
    }

    /**
     * A format counts as a link only when "cls" contains "link" and "lnktype" is 1.
     */
    private fun isLink(format: V8Object) : Boolean {
        if (format.contains("cls")) {
            val value = format.getString("cls")
            if (value.contains("link") && format.getInteger("lnktype") == 1) {
                return true
            }
        }
        return false
    }

    /**
     * List data comes from the line's view through getDTView and then getListData.
     */
    private fun getListData(line: V8Object) : V8Object {
        return line.getObject("view").executeObjectFunction("getDTView", null).executeObjectFunction("getListData", null)
    }

    /**
     * "normal" and "none" give 0; otherwise non-numeric characters are stripped and the number is
     * divided by 12, so "2.4px" gives 0.2.
     */
    private fun getCS(csString: String) : Float {
        return if (csString == "normal" || csString == "none") 0f
        else fontRegex.replace(csString, "").toFloat() / 12f
    }

    /**
     * For every block not marked isSpecialBlock, measures each format run with the shared paint.
     * It sums their widths, keeps the height (1.2 × size), baseline and descent of the tallest
     * run, and writes them back in JS units divided by density. For example, runs at 16 px and 24
     * px give height 28.8 px from the second run, then divided by density. An exception stops the
     * loop, blocks already written keep their values, and a non-fatal is logged.
     */
    internal fun setBlockMetrics(blocks: V8Array) : V8Array {
        try {
            val list = blocks.length()
            for (i in 0 until list) {
                val block = blocks.getObject(i)
                val start = block.getInteger("start")
                val content = block.getString("content")
                val obj = block.getObject("formats")
                val isSpecialBlock = block.getBoolean("isSpecialBlock")
                if (!isSpecialBlock) {
                    val formatKeysLength = obj.keys.count()
                    var totalWidth = 0f
                    var maxHeight = 0f
                    var maxBaseLine = 0f
                    var maxDescent = 0f
                    // The paint density is set so measurements match the screen density that the
                    // results are divided by.
                    tp.density = density
                    for (formatIndex in 0 until formatKeysLength) {
                        val startIndex = obj.keys[formatIndex].removeSurrounding("#").toInt() - start
                        val endIndex = if (formatIndex == formatKeysLength - 1) content.length else (obj.keys[formatIndex + 1].removeSurrounding("#").toInt()) - start
                        val format = obj.getObject(obj.keys[formatIndex])
                        val substring = content.substring(startIndex, endIndex)
                        val fontFamily = format.getString("ff")
                        var txtSize = getPxFromPt(getFloatFromUnknownType(format, "size")) * density
                        // Super- and subscript runs are measured at 0.7 of their size, matching
                        // applyTPStyle.
                        if (format.contains("va") && (format.getString("va") == "super" || format.getString("va") == "sub")) {
                            txtSize *= 0.7F
                        }
                        // Letter spacing is reset to 0 for runs without "cs", so an earlier run's
                        // spacing does not carry over.
                        if (format.contains("cs")) {
                            val cs = format.getString("cs")
                            tp.letterSpacing = getCS(cs)
                        } else {
                            tp.letterSpacing = 0f
                        }
                        val typeFace = getTypeFace(fontFamily)
                        tp.typeface = typeFace
                        tp.textSize = txtSize
                        totalWidth += tp.measureText(substring)
                        val fontMetrics = tp.fontMetrics
                        val tempHeight = txtSize * 1.2f
                        val baseLine = -fontMetrics.ascent
                        val descent = fontMetrics.descent
                        // The comparison is strict, so when runs are equally tall the earlier
                        // run's baseline and descent are kept.
                        if (tempHeight > maxHeight) {
                            maxHeight = tempHeight
                            maxBaseLine = baseLine
                            maxDescent = descent
                        }
                    }
                    block.add("width", (totalWidth / density).toDouble())
                    block.add("originalWidth", (totalWidth / density).toDouble())
                    block.add("height", (maxHeight / density).toDouble())
                    block.add("baseLine", (maxBaseLine / density).toDouble())
                    block.add("descent", (maxDescent/ density).toDouble())
                    // Each measured block is released after its values are written, and the same
                    // array is returned to the caller.
                    if (block is Releasable) {
                        block.release()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            editorStreams.nonFatalLogger.sendNonFatal("EditorViewManager",
                    ZWNonFatalData(e, "Error in measuring text"))
        }
        return blocks
    }

    /**
     * Measures one text run in one format and returns width, height (1.2 × size), baseline and
     * descent in JS units. If reading or measuring throws, width and height are reported as 0 and
     * the text is logged.
     */
    internal fun getMetrics(text: String, format: V8Object) : V8Object {
        val metrics = V8Object(runtime)
        val fontFamily: String
        var txtSize: Float
        var totalWidth: Float
        var maxHeight: Float
        var maxBaseLine = 0f
        var maxDescent = 0f
        try {
            fontFamily = format.getString("ff")
            txtSize = getPxFromPt(getFloatFromUnknownType(format, "size")) * density
            if (format.contains("va") && (format.getString("va") == "super" || format.getString("va") == "sub")) {
                txtSize *= 0.7F
            }
            val typeFace = getTypeFace(fontFamily)
            tp.typeface = typeFace
            tp.textSize = txtSize
            val fontMetrics = tp.fontMetrics
            totalWidth = tp.measureText(text) / density
            maxHeight = (txtSize * 1.2f) / density
            maxBaseLine = -fontMetrics.ascent / density
            maxDescent = fontMetrics.descent / density
        } catch (e : Exception) {
            totalWidth = 0f
            maxHeight = 0f
            Logger.d("metricsfor : ", text)
        }
        metrics.add("width", totalWidth.toDouble())
        metrics.add("height", maxHeight.toDouble())
        metrics.add("baseLine", maxBaseLine.toDouble())
        metrics.add("descent", maxDescent.toDouble())
        return metrics
    }

    /**
     * Returns a five-element array of zeros when the font or the text is not cached. A cache hit
     * returns the stored array itself, so changing it changes the cache entry.
     */
    internal fun getMetrics(fontString: String, text: String) : FloatArray {
        var metrics = FloatArray(5)
        val metricsTextMap = metricsCache[fontString]
        /** Empty metrics when the text is not cached for the font **/
        if (metricsTextMap != null && metricsTextMap.containsKey(text)) {
            metrics = metricsTextMap[text]!!
        }
        return metrics
    }

    /**
     * Creates the inner map for a font on first use, and a later call for the same font and text
     * replaces the stored array.
     */
    internal fun putMetrics(fontString: String, text: String, metrics: FloatArray) {
        val metricsTextMap = metricsCache[fontString]
        if (metricsTextMap == null) {
            val map = HashMap<String, FloatArray>()
            map[text] = metrics
            metricsCache[fontString] = map
        } else {
            metricsTextMap[text] = metrics
        }
    }

    /**
     * Tries each comma-separated family in order and returns the first one fontManager resolves.
     * Names are not trimmed, so " Arial" is looked up with its leading space, and a null or fully
     * unmatched list gives null.
     */
    fun getTypeFace(ff: String?) : Typeface? {
        var typeface : Typeface? = null
        ff?.split(",")?.forEach {
            typeface = fontManager.getFont(it, fontURL)
            if (typeface != null) {
                return typeface
            }
        }
        return typeface
    }

    /**
     * Passes x and y as given, without dividing by density, to Offset.getClosest in the "content"
     * context, and returns that result's content index.
     */
    fun getIndex(x: Float, y: Float) : Int {
        val contextArray = V8Array(runtime).push(x.toDouble()).push(y.toDouble()).push("content")
        return runtime.getObject("Offset").executeObjectFunction("getClosest", contextArray).getObject("content").getInteger("index")
    }

    suspend fun getIndexSuspend(x: Float, y: Float) : Int {
        return withContext(executorDispatcher) {
            getIndex(x, y)
        }
    }

    /**
     * Asks DocLayoutManager for selection rects between two offsets in the "document" context; the
     * raw array is meant for getSelectionRects.
     */
    fun getRects(start: Int, end: Int) : V8Array {
        val context = "document"
        val startOffset = start
        val endOffset = end
        val params = V8Array(runtime).push(startOffset).push(endOffset)
                .push(context)
        val rectsArray = runtime.getObject("DocLayoutManager").executeArrayFunction("getRectsToDrawSelection", params)
        return rectsArray
    }

    /**
     * Integer fields are scaled by density, and a collapsed cursor is given cursorWidth instead of
     * its width. For example, left 10 at density 2 gives a rect from 20 to 24.
     */
    private fun getRect(rect: V8Object, isCursorCollapsed: Boolean) : RectF {
        val left = rect.getInteger("left") * density
        val top = rect.getInteger("top") * density
        val right = left + (if (isCursorCollapsed) cursorWidth else rect.getInteger("width") * density)
        val bottom = top + rect.getInteger("height") * density
        return RectF(left, top, right, bottom)
    }

    /**
     * Constructs rects to draw text selection
     */
    fun getSelectionRects(rectsArray: V8Array, isCursorCollapsed: Boolean) : ArrayList<RectF> {
        // Flattens the per-page "rects" arrays into one list, in page order and then rect order.
        val rectsList = arrayListOf<RectF>()
        val pageRectsLength = rectsArray.length()
        for (i in 0 until pageRectsLength) {
            val pageRectObj = rectsArray.getObject(i)
            val rects = pageRectObj.getArray("rects")
            val rectsLength = rects.length()
            for (rectNum in 0 until rectsLength) {
                val rect = rects.getObject(rectNum)
                rectsList.add(getRect(rect, isCursorCollapsed))
            }
        }
        return rectsList
    }

    fun getParaContent() : String {
        return runtime.executeStringFunction("getParaContent", null)
    }

    fun setSelection(start: Int, end: Int) {
        Logger.d("PageViewAPIImpl", "Manual selection: start=$start, end=$end")
        val param = V8Array(runtime).push(start).push(end)
        runtime.executeVoidFunction("setSelection", param)
    }

    fun getParaStart() : Int {
        return runtime.executeIntegerFunction("getParaStart", null)
    }

    /**
     * Inserts a table through the SDK document command path with a {rows, cols} object.
     */
    fun insertTable(rows: Int, cols: Int) {
        val insertData = V8Object(runtime)
        insertData.add("rows", rows)
        insertData.add("cols", cols)
        sdkExecCMD("table_insert", insertData)
    }

    /**
     * Fits the requested size to its container with ZWImageUtils.getNewDimensionBasedOnContainer
     * at the selection start. The fitted size goes under "ht" and "wid", and the requested size
     * under "orginalHt" and "orginalWi", before running "insimg".
     */
    fun insertImage(height: Int, width: Int, url: String) {
        val tableData = V8Object(runtime)
        val insertParams = V8Array(runtime)
        val pair = getSelectionIndices()
        val imageDimensionObject = runtime.executeObjectScript("ZWImageUtils.getNewDimensionBasedOnContainer($width, $height, ${pair.first})")

        tableData.add("src", url)
        tableData.add("ht", imageDimensionObject.getDouble("height"))
        tableData.add("wid", imageDimensionObject.getDouble("width"))
        tableData.add("orginalHt", height)
        tableData.add("orginalWi", width)
        insertParams.push(tableData)

        execCMD("insimg", insertParams)
    }

    fun insertLink(link: String) {
        val linkData = V8Object(runtime)
        linkData.add("type", 1)
        linkData.add("url", link)
        val selectionIndices = getSelectionIndices()
        // With a collapsed selection there is no text to wrap, so the URL itself is sent as the
        // link text.
        if (selectionIndices.first == selectionIndices.second) {
            linkData.add("text", link)
        }
        execCMD("CreateLink", linkData)
    }

    fun modifyLink(text: String, link: String) {
        val linkData = V8Object(runtime)
        val pair = getSelectionIndices()
        // Finds the link node at the selection start and passes it, with its "id" attribute, the
        // new text and the new URL, to ModifyLink.
        val linkObj = runtime.executeObjectScript("editor.doc.getParents(NODE_TYPE.LINK, ${pair.first})")
        val id = linkObj.executeStringFunction("attr", V8Array(runtime).push("id"))

        linkData.add("type", 1)
        linkData.add("url", link)
        linkData.add("linkObj", linkObj)
        linkData.add("id", id)
        linkData.add("text", text)
        execCMD("ModifyLink", linkData)
    }

    fun applyFont(font: String) {
        val params = V8Array(runtime).push(font)
        execCMD("FontName", params)
    }

    /**
     * Adds text through EditorUtil.addChar rather than through execCmd.
     */
    fun insertChar(text: String) {
        val params = V8Array(runtime).push(text)
        runtime.getObject("EditorUtil").executeVoidFunction("addChar", params)
    }

    /**
     * Each execCMD overload builds an array holding the command name and an optional value, and
     * ends in editor.doc.execCmd.
     */
    fun execCMD(cmd: String) {
        execCMD(cmd, null as String?)
    }

    fun execCMD(cmd: String, cmdVal: String?) {
        val params = V8Array(runtime).push(cmd)
        if (cmdVal != null) {params.push(cmdVal)}
        execCMD(params)
    }

    private fun execCMD(cmd: String, cmdVal: V8Object) {
        val params = V8Array(runtime).push(cmd)
        params.push(cmdVal)
        execCMD(params)
    }

    private fun execCMD(params: V8Array) {
        runtime.getObject("editor").getObject("doc").executeVoidFunction("execCmd", params)
    }

    /**
     * The sdkExecCMD overloads build the same kind of array but run it through
     * editor.getDocument().execCmd, logging a timestamp first.
     */
    fun sdkExecCMD(cmd: String) {
        sdkExecCMD(cmd, null as String?)
    }

    fun sdkExecCMD(cmd: String, cmdVal: String?) {
        val params = V8Array(runtime).push(cmd)
        if (cmdVal != null) {params.push(cmdVal)}
        sdkExecCMD(params)
    }

    private fun sdkExecCMD(cmd: String, cmdVal: V8Object) {
        val params = V8Array(runtime).push(cmd)
        params.push(cmdVal)
        sdkExecCMD(params)
    }

    private fun sdkExecCMD(params: V8Array) {
        Logger.d("insert start", System.currentTimeMillis().toString())
        runtime.getObject("editor").executeObjectFunction("getDocument", null).executeVoidFunction("execCmd", params)
    }

    /**
     * Reads whether the snapshot manager's undo queue is empty; getIsRedoQEmpty does the same for
     * the redo queue.
     */
    fun getIsUndoQEmpty() : Boolean {
        return runtime.executeBooleanScript("editor.doc.snapShotManager.isUndoQueueEmpty()")
    }

    fun getIsRedoQEmpty() : Boolean {
        return runtime.executeBooleanScript("editor.doc.snapShotManager.isRedoQueueEmpty()")
    }

    /**
     * A number is read as a double. A string is stripped to digits and dots, so "12pt" gives 12. A
     * missing key, another type or a parse failure gives 0.
     */
    private fun getFloatFromUnknownType(obj: V8Object, key: String) : Float {
        var float = 0f
        try {
            when (val fontSize = obj.get(key)) {
                is Number -> {
                    float = obj.getDouble(key).toFloat()
                }
                is String -> {
                    val height = obj.getString(key)
                    float = fontRegex.replace(height, "").toFloat()
                }
                else -> {}
            }
        } catch (e: Exception) {

        }
        return float
    }

    /**
     * A string such as "100%" gives 100, and an Int is returned as is. Any other type, including a
     * Double, gives 0, and a string with no digits throws NumberFormatException to the caller.
     */
    private fun getIntFromUnknownType(obj: V8Object, key: String) : Int {
        return when (val value = obj.get(key)) {
            is String -> {
                fontRegex.replace(obj.getString(key), "").toInt()
            }
            is Int -> {
                obj.getInteger(key)
            }
            else -> 0
        }
    }

    /**
     * Converts a unit string to pixels through Conversions.toPixels, without applying density, and
     * releases the argument array.
     */
    fun toPixels(value: String) : Float {
        val v8Array = V8Array(runtime)
        v8Array.push(value)
        val px = conversions.executeDoubleFunction("toPixels", v8Array).toFloat()
        v8Array.release()
        return px
    }

    /**
     * Resolves a colour reference string through Utils.getColorValFromRefString; callers parse the
     * returned string into a colour int.
     */
    fun getColor(color: String) : String {
        val v8Array = V8Array(runtime)
        v8Array.push(color)
        return runtime.getObject("Utils").executeStringFunction("getColorValFromRefString", v8Array)
    }

    /**
     * Rounds to whole pixels before density is applied, so 10.5 pt gives 14 px, from 13.9965
     * rounded.
     */
    fun getPxFromPt(size: Float) : Float {
        return (size * ptToPxFactor).roundToInt().toFloat()
    }

    /**
     * JSON.stringify is called in the runtime, and both the argument array and the JSON object
     * handle are released afterwards.
     */
    fun stringify(obj: V8Object) : String {
        val json = runtime.getObject("JSON")
        val v8Array = V8Array(runtime).push(obj as V8Value)
        val stringifiedObj = json.executeStringFunction("stringify", v8Array)
        v8Array.release()
        json.release()
        return stringifiedObj
    }

    /**
     * JSON.parse builds a new runtime object from the string, and callers own the returned object.
     */
    fun toJSON(str: String) : V8Object {
        val json = runtime.getObject("JSON")
        val v8Array = V8Array(runtime).push(str)
        val v8Obj = json.executeObjectFunction("parse", v8Array)
        v8Array.release()
        json.release()
        return v8Obj
    }

    /**
     * Sends a single object {start, end}, with the offsets as strings, to getCopiedInfo and
     * returns its "text".
     */
    fun copyText(start: Int, end: Int) : String {
        val contextMap = HashMap<String, String>()
        contextMap["start"] = start.toString()
        contextMap["end"] = end.toString()
        val v8Array = getV8Array(contextMap)
        val textObject = runtime.executeObjectFunction("getCopiedInfo", v8Array)
        val text = textObject.getString("text")
        return text
    }

    /**
     * Copies the current selection first and then runs "delete" with "prevchar", all on the
     * executor, so the returned text is what was selected before deletion.
     */
    suspend fun cutText() : String {
        return withContext(executorDispatcher) {
            val indices = getSelectionIndices()
            val text = copyText(indices.first, indices.second)
            execCMD("delete", "prevchar")
            text
        }
    }

    /**
     * Uses only the first range of the current selection.
     */
    fun getSelectionIndices() : Pair<Int, Int> {
        val range = runtime.executeObjectScript("editor.doc.getSelection()[0]")
        return Pair(range.getInteger("start"), range.getInteger("end"))
    }

    /**
     * Builds a collapsed range at index and asks whether it lies in a link.
     */
    fun isLink(index: Int) : Boolean {
        return runtime.executeObjectFunction("createZRange", V8Array(runtime).push(index).push(index)).executeBooleanFunction("isLink", null)
    }

    fun hasTC(index: Int) : Boolean {
        return runtime.executeBooleanScript("TcUtil.hasTCProperty($index)")
    }

    /**
     * Wraps the map as one object inside a one-element array; every value is added as a string.
     */
    fun getV8Array(map: Map<String, String>) : V8Array {
        val v8Array = V8Array(runtime)
        val v8Obj = V8Object(runtime)
        map.entries.forEach {
            v8Obj.add(it.key, it.value)
        }
        v8Array.push(v8Obj)
        return v8Array
    }

    /**
     * Looks up the link URL at the start of the first selection range, through the index overload.
     */
    suspend fun getLinkURL() : String {
        return withContext(executorDispatcher) {
            val index = runtime.executeIntegerScript("editor.doc.getSelection()[0].start")
            getLinkURL(index)
        }
    }

    /**
     * Reads the "url" attribute of the link node that is a parent of the given index.
     */
    suspend fun getLinkURL(index: Int) : String {
        return withContext(executorDispatcher) {
            runtime.executeObjectScript("editor.doc.getParents(NODE_TYPE.LINK, $index)").executeStringFunction("attr", V8Array(runtime).push("url"))
        }
    }

    suspend fun getLinkText() : String {
        return withContext(executorDispatcher) {
            runtime.executeStringFunction("getLinkText", null)
        }
    }

    private fun getContentBetween(start: Int, end: Int) : String {
        return runtime.executeStringScript("editor.doc.getContent($start, $end)")
    }

    suspend fun getTextInSelection() : String {
        return withContext(executorDispatcher) {
            val pair = getSelectionIndices()
            getContentBetween(pair.first, pair.second)
        }
    }

    fun getTextFormatAt(index: Int) : V8Object {
        return runtime.executeObjectScript("editor.doc.getComputedFormatAt($index, NODE_TYPE.TEXT)")
    }

    /**
     * Uses the computed text format at index and the same cls/lnktype test as getStyle.
     */
    fun isLinkInSelection(index: Int) : Boolean {
        val textFormat = getTextFormatAt(index)
        return isLink(textFormat)
    }

    /**
     * True when the start node of the first selection range has any table among its parents.
     */
    fun isSelectionInTable() : Boolean {
        val tables = runtime.executeArrayScript("editor.getDocument().getSelection().getRangeAt(0).getStartNode().getParents(NODE_TYPE.TABLE)")
        return tables.length() != 0
    }

    fun selectAll() {
        runtime.executeVoidScript("editor.doc.getSelection().setSelectionType(SEL_CONTEXT).selectAll()")
    }

    fun getSelection() : V8Object {
        return runtime.executeObjectScript("editor.doc.getSelection()")
    }

    /**
     * Starts from "Roboto" and applies only the text-format and paragraph-format keys present. The
     * font family becomes the first listed family in lowercase, and any family containing "zw" is
     * shown as "Roboto". A whole-number size is shown without decimals, for example "12", and a
     * fractional one as is, for example "10.5".
     */
    fun getToolbarState(textFormat: V8Object, paraFormat: V8Object) : ToolbarState {
        val toolbarState = ToolbarState()

        toolbarState.setFontFamily("Roboto")

        textFormat.keys.forEach {
            when (it) {
                "ff" -> {
                    var fontFamily = textFormat.getString(it).lowercase(Locale.ROOT)
                    fontFamily = fontFamily.split(",").first()
                    if (fontFamily.contains("zw")) {
                        fontFamily = "Roboto"
                    }
                    toolbarState.setFontFamily(fontFamily)
                }
                "size" -> {
                    val fontSize = getFloatFromUnknownType(textFormat, it)
                    val fontSizeAsString = if (fontSize % 1 == 0f) {
                        String.format("%.0f", fontSize)
                    } else fontSize.toString()
                    toolbarState.setFontSize(fontSizeAsString)
                }
                "td" -> {
                    val td = textFormat.getString(it)
                    toolbarState.setUnderLine(td.contains("underline"))
                    toolbarState.setStrikeThrough(td.contains("line-through"))
                }
                "fw" -> {
                    toolbarState.setBold(textFormat.getString(it) == "bold")
                }
                "fs" -> {
                    toolbarState.setItalic(textFormat.getString(it) == "italic")
                }
                "fgc" -> {
                    val fgColorAsString = textFormat.getString(it)
                    val fgColor = ColorUtils.getColorFromString(fgColorAsString)
                    toolbarState.setFgc(fgColor)
                }
                "bgc" -> {
                    val bgColorAsString = textFormat.get(it)
                    // An undefined "bgc" gives colour 0. Any value that is neither undefined nor a
                    // String fails the cast and throws.
                    val bgc = if (bgColorAsString is V8Object && bgColorAsString.isUndefined) 0 else (bgColorAsString as String).let {
                        ColorUtils.getColorFromString(it)
                    }
                    toolbarState.setBgc(bgc)
                }
            }
        }

        paraFormat.keys.forEach {
            when (it) {
                "al" -> {
                    val alignment = getIntFromUnknownType(paraFormat, it)
                    toolbarState.setAlignment(alignment)
                }
                "hd" -> {
                    // The heading may be stored as a number or as a string, and both are passed on
                    // as a string.
                    val heading = if (paraFormat["hd"] is Number) {
                        paraFormat.getInteger("hd").toString()
                    } else paraFormat.getString("hd")
                    toolbarState.setHeading(heading)
                }
            }
        }
        return toolbarState
    }

    fun getPageId(view: V8Object) : String {
        return view.executeObjectFunction("getPage", null).executeStringFunction("getId", null)
    }

    /**
     * Sets pageNo before building, so nodes created here record this page. Any exception, such as
     * an unknown view, returns a ZWDummy carrying the requested node id.
     */
    fun getViewById(paraId: String, nodeId: String, pageId: String) : ZWNode {
        pageNo = pageId
        val params = V8Array(runtime).push(nodeId).push(paraId)
        var node: ZWNode
        try {
            val view = runtime.getObject("DocLayoutManager").executeObjectFunction("getViewById", params)
            val (top, left) = getTopLeft(view)
            node = getZWNode(view, left, top)
            node.setNodeId(nodeId)
        } catch (e: Exception) {
            Logger.d("view ", "$e")
            val nodeNew = ZWDummy()
            nodeNew.setNodeId(nodeId)
            node = nodeNew
        }
        return node
    }

    /**
     * The pair is (top, left), both in the "page" context, and getViewById destructures it in that
     * order.
     */
    fun getTopLeft(view: V8Object) : Pair<Float, Float> {
        val page = V8Array(runtime).push("page")
        val top = view.executeDoubleFunction("getAbsTop", page).toFloat() * density
        val left = view.executeDoubleFunction("getAbsLeft", page).toFloat() * density
        return Pair(top, left)
    }

    /**
     * Dispatches on the view type. Hr views that are breaks, and unknown types, become a ZWDummy
     * carrying the dtView id. Row and cell builders take top before left, unlike the others.
     */
    fun getZWNode(view: V8Object, left: Float, top: Float) : ZWNode  {
        val id = view.getObject("dtView").getString("id")
        val type = view.getString("type")
        return when(type) {
            "cell" -> getCellNode(view, top, left)
            "row" -> getRowNode(view, top, left)
            "table" -> getTableNode(view, left, top)
            "toc" -> getTOCNode(view, left, top)
            "hr" -> if (view.executeBooleanFunction("isBreaks", null)) ZWDummy().apply { setNodeId(id) } else getHrNode(view, left, top)
            "para" -> getParaNode(view, left, top)
            else -> ZWDummy().apply { setNodeId(id) }
        }
    }

    /**
     * Returns the text of the first selection range, through editor.doc.getContent.
     */
    fun getContentInSelection()  : String {
        val selectedRange = runtime.executeObjectScript("editor.doc.getSelection()[0]")
        val start = selectedRange.getInteger("start")
        val end = selectedRange.getInteger("end")
        return runtime.executeStringScript("editor.doc.getContent($start, $end)")
    }

    /**
     * Returns the "sectionType" of the section at index in DocTreeManager's document.
     */
    fun getSectionName(index: Int) : String {
        return runtime.executeObjectScript("DocTreeManager.doc.getSection($index)").getString("sectionType")
    }

    suspend fun getContentSuspend()  : String {
        return withContext(executorDispatcher) {
            getContent()
        }
    }

    fun getContent()  : String {
        return runtime.executeStringFunction("getContent", null)
    }

    /**
     * Parses the ops string and passes the same argument array first to Op.processMsg and then to
     * Op.sendMsg. The parsed object is released afterwards.
     */
    fun sendsOps(ops: String) {
        val opsObj = toJSON(ops)
        val v8Array = V8Array(runtime).push(opsObj as V8Value)
        val op = runtime.getObject("Op")
        op.executeVoidFunction("processMsg", v8Array)
        op.executeVoidFunction("sendMsg", v8Array)
        opsObj.release()
    }

    /**
     * Runs the editor's Enter handling with shift and alt both false.
     */
    fun handleEnter() {
        runtime.executeVoidScript("EditorUtil.handleEnter({shiftKey : false, altKey : false});")
    }

    /**
     * Sends the point and event type, with coordinates as given, to addRangeForSelectionCoords.
     */
    fun onTouchEvents(coords: Pair<Float, Float>, type: String) {
        val params = V8Array(runtime)
        val point = V8Object(runtime)
        point.add("x", coords.first.toDouble())
        point.add("y", coords.second.toDouble())
        point.add("type", type)
        params.push(point as V8Value)

        runtime.executeVoidFunction("addRangeForSelectionCoords", params)
    }

    /**
     * Returns the result of the selection's handleBackspace for idx.
     */
    fun canDeleteIndex(idx : Int) : Boolean {
        return runtime.executeBooleanScript("editor.doc.getSelection().handleBackspace($idx)")
    }

    /**
     * The list type is wrapped twice, so applyDefaultList receives one argument that is an array
     * holding the type.
     */
    fun insertList(listType: Int) {
        val listData = V8Array(runtime).push(listType)
        val params = V8Array(runtime).push(listData as V8Value)
        runtime.getObject("ListOperation").executeVoidFunction("applyDefaultList", params)
    }

    /**
     * Asks DTUtils.isFloatingImage whether an image format is floating. getBlocks and getSubBlocks
     * use it to skip such images.
     */
    fun isFloatImage(imgFormat: V8Object) : Boolean {
        val params = V8Array(runtime).push(imgFormat as V8Value)
        return runtime.getObject("DTUtils").executeBooleanFunction("isFloatingImage", params)
    }

    fun getPageTop(page: V8Object) : Float {
        return runtime.getObject("DocLayoutManager").executeDoubleFunction("getAbsolutePageTop", V8Array(runtime).push(page as V8Value)).toFloat() * density
    }

    /**
     * Returns false for every start and end.
     */
    fun canSetSelection(start: Int, end: Int) : Boolean {
        return false
    }
}
