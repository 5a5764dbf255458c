/*
 * Turns the layout that a V8 JavaScript editor engine computes into Kotlin drawing models, and
 * passes user actions back to that engine. Views read from the engine become pages, tables, rows,
 * cells, tables of contents, rules and paragraphs. Their engine units are multiplied by screen
 * density, and paragraphs are decoded from JSON with kotlinx.serialization. Measurement runs the
 * other way: text runs are measured with one shared TextPaint, and the sizes are divided by
 * density before they are written back into the engine's blocks. Editing commands, selection,
 * links, locale and proofing calls go to named JS globals. Each call releases the V8 handles it
 * created, and the suspend methods move their work onto v8API's dispatcher or task queue.
 */
package com.zoho.writer.editor

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ImageHandlingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.ImageType
import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.ShapeHostData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.ToolbarState
import com.zoho.writer.editor.state.ZWSectionType
import com.zoho.writer.editor.utils.ColorUtils
import com.zoho.writer.editor.utils.ColourUtils
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.editor.v8nodes.ZWBlock
import com.zoho.writer.editor.v8nodes.ZWBorders
import com.zoho.writer.editor.v8nodes.ZWCell
import com.zoho.writer.editor.v8nodes.ZWColumn
import com.zoho.writer.editor.v8nodes.ZWEFPara
import com.zoho.writer.editor.v8nodes.ZWEndNoteFootNote
import com.zoho.writer.editor.v8nodes.ZWErrorNode
import com.zoho.writer.editor.v8nodes.ZWFootNote
import com.zoho.writer.editor.v8nodes.ZWHr
import com.zoho.writer.editor.v8nodes.ZWImage
import com.zoho.writer.editor.v8nodes.ZWImageList
import com.zoho.writer.editor.v8nodes.ZWLine
import com.zoho.writer.editor.v8nodes.ZWLineBorder
import com.zoho.writer.editor.v8nodes.ZWList
import com.zoho.writer.editor.v8nodes.ZWNode
import com.zoho.writer.editor.v8nodes.ZWPage
import com.zoho.writer.zeditor.graphics.ZWPaint
import com.zoho.writer.editor.v8nodes.ZWPara
import com.zoho.writer.editor.v8nodes.ZWRangeBlock
import com.zoho.writer.editor.v8nodes.ZWRow
import com.zoho.writer.editor.v8nodes.ZWSection
import com.zoho.writer.editor.v8nodes.ZWShape
import com.zoho.writer.editor.v8nodes.ZWStyle
import com.zoho.writer.editor.v8nodes.ZWSubLine
import com.zoho.writer.editor.v8nodes.ZWTab
import com.zoho.writer.editor.v8nodes.ZWTable
import com.zoho.writer.editor.v8nodes.ZWTextNode
import com.zoho.writer.editor.v8nodes.ZWToc
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.roundToInt

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import org.json.JSONObject

/**
 * The V8 runtime arrives both as runtime and through v8API; init, paragraph decoding and a few
 * proofing calls use v8API.runtime, and every other method uses runtime. coreData supplies the
 * non-fatal logger used when a cell background or a node lookup fails.
 */
class EditorViewManager(
    val coreData: CoreData,
    private val resourceAPI: ResourceAPI,
    private val runtime: V8,
    val imageHandlingAPI: ImageHandlingAPI,
    val fontManager: FontManager,
    val picasso: Picasso,
    val v8API: EditorV8ManagerAPI,
    val authenticatorAPI: EditorAuthenticatorAPI,
    val shapeHostData: ShapeHostData
) {
    /**
     * Holds the shared serializers and the stateless measurement and mapping helpers, which take
     * their TextPaint and FontManager as arguments and so need no instance.
     */
    companion object {
        /**
         * Passed to the engine without density scaling, as both the page gap in setPageOffset and
         * the pageGap in Offset.configureOffset, so it is in engine units.
         */
        const val pageGapDIP = 20f
        val TAG: String = EditorViewManager::class.java.simpleName
        /**
         * Registers the concrete subclasses behind the polymorphic ZWBlock and ZWNode fields so
         * that zwPara can decode nested paragraph trees; each "type" value in the JSON must match
         * the serial name of one registered subclass.
         */
        val module: SerializersModule
        /**
         * Decodes the paragraph JSON in getZWNode; ignoreUnknownKeys lets the engine send fields
         * the Kotlin models do not declare, and classDiscriminator "type" selects the subclass for
         * each polymorphic object.
         */
        val zwPara: Json
        /**
         * Matches every character other than a digit, '.' or a literal '^', so replacing with ""
         * turns "12pt" into "12" and "1.5em" into "1.5".
         */
        private val fontRegex = Regex("[^0-9^.]")

        init {
            module = SerializersModule {
                polymorphic(ZWBlock::class) {
                    subclass(ZWImageList::class, ZWImageList.serializer())
                    subclass(ZWImage::class, ZWImage.serializer())
                    subclass(ZWRangeBlock::class, ZWRangeBlock.serializer())
                    subclass(ZWShape::class, ZWShape.serializer())
                    subclass(ZWTextNode::class, ZWTextNode.serializer())
                }
                polymorphic(ZWNode::class) {
                    subclass(ZWCell::class, ZWCell.serializer())
                    subclass(ZWColumn::class, ZWColumn.serializer())
                    subclass(ZWEndNoteFootNote::class, ZWEndNoteFootNote.serializer())
                    subclass(ZWFootNote::class, ZWFootNote.serializer())
                    subclass(ZWHr::class, ZWHr.serializer())
                    subclass(ZWLine::class, ZWLine.serializer())
                    subclass(ZWPara::class, ZWPara.serializer())
                    subclass(ZWRow::class, ZWRow.serializer())
                    subclass(ZWSection::class, ZWSection.serializer())
                    subclass(ZWSubLine::class, ZWSubLine.serializer())
                    subclass(ZWTable::class, ZWTable.serializer())
                    subclass(ZWToc::class, ZWToc.serializer())
                    subclass(ZWEFPara::class, ZWEFPara.serializer())
                }
            }

            zwPara = Json {
                serializersModule = module
                classDiscriminator = "type"
                isLenient = true
                ignoreUnknownKeys = true
                allowStructuredMapKeys = true
                explicitNulls = true
            }
        }

        /**
         * Reads a size that the engine may store either as a number or as a string with units, so
         * 14 gives 14f and "10.5pt" gives 10.5f. Any other type gives 0f, and any exception, such
         * as "pt" stripping down to "" and failing toFloat, also gives 0f.
         */
        fun getFloatFromUnknownType(obj: V8Object, key: String): Float {
            return try {
                val contextVal = obj[key]
                // V8Object's get returns Java boxed numbers or Strings for primitives and V8Value
                // handles for objects, so the runtime type tells which getter is safe to call.
                val size = if (contextVal is Number) {
                    obj.getDouble(key).toFloat()
                } else if (contextVal is String) {
                    val stringVal = obj.getString(key)
                    stringVal.replace(fontRegex, "").toFloat()
                } else {
                    0.0f
                }
                // Only handle values need releasing; primitives that come back as Java objects
                // carry no native reference.
                if (contextVal is Releasable) {
                    contextVal.release()
                }
                size
            } catch (e: Exception) {
                0f
            }
        }

        /**
         * Unlike the float helper, this has no try, so a string such as "12px" throws
         * NumberFormatException to the caller. Only values that come back as Int are read; a
         * number such as 12.5 arrives as a Double and falls through to 0.
         */
        fun getIntFromUnknownType(obj: V8Object, key: String): Int {
            val contextVal = obj[key]
            val value =  if (contextVal is String) {
                val stringVal = obj.getString(key)
                stringVal.toInt()
            } else if (contextVal is Int){
                obj.getInteger(key)
            } else {
                0
            }
            if (contextVal is Releasable) {
                contextVal.release()
            }
            return value
        }

        /**
         * Leaves tp carrying the style's size, typeface and spacing after returning, which later
         * measurements on the same paint inherit.
         */
        fun getWidth(text: String, style: ZWStyle, tp: TextPaint, fontManager: FontManager): Float {
            applyTPStyle(style, tp, fontManager)
            return tp.measureText(text)
        }

        /**
         * Android's FontMetrics ascent is negative, above the baseline, so negating it gives the
         * distance from the top of the line to the baseline; for example, an ascent of -18.5
         * returns 18.5.
         */
        fun getBaseLine(
            style: ZWStyle,
            tp: TextPaint,
            fontManager: FontManager
        ): Float {
            applyTPStyle(style, tp, fontManager)
            return -tp.fontMetrics.ascent
        }

        /**
         * Mutates the shared paint. An empty typeface keeps the paint's previous one.
         */
        fun applyTPStyle(style: ZWStyle, tp: TextPaint, fontManager: FontManager) {
            // Size is set first so that the superscript and subscript branch below can override it
            // with the reduced value.
            tp.textSize = style.size
            if (style.typeface != "")
                tp.typeface =
                    getTypeFace(style.typeface, fontManager)


            // Superscript and subscript text is measured at 70% of its size, so 20f becomes 14f;
            // setBlockMetrics and getMetrics apply the same factor.
            if (style.isSuperScript || style.isSubScript)
                tp.textSize = style.size * 0.7f

            // Android's letterSpacing is in ems, so charSpace must already be a fraction of the
            // text size and not pixels.
            tp.letterSpacing = style.charSpace
        }

        /**
         * Treats ff as a comma-separated fallback list and returns the first family that
         * FontManager resolves. "Lato,Roboto" tries "Lato" and then "Roboto", and pieces are not
         * trimmed, so " Roboto" is looked up with its leading space. The result is null when ff is
         * null or nothing resolves.
         */
        fun getTypeFace(ff: String?, fontManager: FontManager): Typeface? {
            var result: Typeface? = null
            ff?.apply {
                split(",").forEach {
                    result = fontManager.getFont(it)
                    if (result != null) {
                        // forEach is inline, so this return leaves getTypeFace itself at the first
                        // hit instead of only ending the lambda.
                        return result
                    }
                }
            }
            return result
        }

        /**
         * Maps the engine's CSS-like border style names onto ZWPaint borders; any unrecognised
         * name is drawn as SOLID, the same as "solid".
         */
        fun getBorderType(type: String): ZWPaint.Border {
            return when (type) {
                "dashed" -> ZWPaint.Border.DASHED
                "dotted" -> ZWPaint.Border.DOTTED
                "double" -> ZWPaint.Border.DOUBLE
                "solid" -> ZWPaint.Border.SOLID
                else -> ZWPaint.Border.SOLID
            }
        }

        /**
         * Maps a wrap name to an ImageType; any name not listed, including an empty one, is
         * treated as Inline.
         */
        fun getImageType(type: String): ImageType {
            return when (type) {
                "behind" -> ImageType.Behind
                "square" -> ImageType.Square
                "left" -> ImageType.Left
                "right" -> ImageType.Right
                "front" -> ImageType.Front
                else -> ImageType.Inline
            }
        }

        /**
         * Picks the ZWBlock subclass from the object's "type" field instead of the module's class
         * discriminator. It accepts seven names, including "Tab" and "List", which the module's
         * ZWBlock registration does not list. A missing or unmatched type throws, which fails the
         * whole decode.
         */
        object ZWBlockSerializer : JsonContentPolymorphicSerializer<ZWBlock>(ZWBlock::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ZWBlock> {
                return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                    "Tab" -> ZWTab.serializer()
                    "List" -> ZWList.serializer()
                    "Text" -> ZWTextNode.serializer()
                    "Image" -> ZWImage.serializer()
                    "Shape" -> ZWShape.serializer()
                    "RangeBlock" -> ZWRangeBlock.serializer()
                    "ImageList" -> ZWImageList.serializer()
                    else -> throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
                }
            }
        }

        /**
         * Content-based selector for ZWNode that covers the same thirteen node kinds as the
         * module's ZWNode registration. The engine names map onto them, with "EndNote" choosing
         * ZWEndNoteFootNote, and any other value throws.
         */
        object ZWNodeNewSerializer : JsonContentPolymorphicSerializer<ZWNode>(ZWNode::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ZWNode> {
                return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                    "Section" -> ZWSection.serializer()
                    "SubLine" -> ZWSubLine.serializer()
                    "Hr" -> ZWHr.serializer()
                    "Row" -> ZWRow.serializer()
                    "Toc" -> ZWToc.serializer()
                    "Cell" -> ZWCell.serializer()
                    "Line" -> ZWLine.serializer()
                    "Para" -> ZWPara.serializer()
                    "EndNote" -> ZWEndNoteFootNote.serializer()
                    "Table" -> ZWTable.serializer()
                    "FootNote" -> ZWFootNote.serializer()
                    "Column" -> ZWColumn.serializer()
                    "EFPara" -> ZWEFPara.serializer()
                    else -> throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
                }
            }
        }
    }

    /**
     * Scale between engine units and screen pixels: lengths read from JS are multiplied by it, and
     * metrics written back to JS are divided by it.
     */
    private val density = resourceAPI.density
    /**
     * One paint is reused by every measurement, so each call must set size, typeface and letter
     * spacing itself, or it measures with whatever the previous call left behind.
     */
    private val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Approximately 96/72, the point-to-CSS-pixel ratio, so 12pt becomes 16 before density is
     * applied.
     */
    private val ptToPxFactor = 1.333f
    /**
     * Fetched once at construction and kept for the manager's lifetime, so the Conversions global
     * must already exist in the runtime when this object is built; toPixels uses it.
     */
    private val conversions = runtime.getObject("Conversions")
    /**
     * Two density-independent pixels; getRect uses it as the width of a collapsed selection, so
     * the caret width is the same on every screen.
     */
    val cursorWidth = density * 2f

    /**
     * Publishes density and the shape host data as JS globals on v8API.runtime before any layout
     * call runs, so engine code can read them as plain variables.
     */
    init {
        v8API.runtime.add("density", density.toDouble())
        val shapeData = shapeHostData.toJSON().toV8Object(v8API.runtime)
        v8API.runtime.add("shapeHostData", shapeData)
        shapeHostData.closeV8Ref()
    }

    /**
     * Configures page spacing in two places: the layout manager gets a gap with zero left and top
     * offsets, and the global Offset gets the same gap as pageGap. Arguments are released only
     * after each call returns, because the engine reads them during the call.
     */
    fun configureOffset(docLayoutManager: V8Object) {
        val offsetParameters = V8Array(runtime)
        val pageGap = V8Object(runtime)
        pageGap.add("gap", pageGapDIP.toDouble())
        pageGap.add("left", 0)
        pageGap.add("top", 0)
        offsetParameters.push(pageGap)
        docLayoutManager.executeVoidFunction("setPageOffset", offsetParameters)
        offsetParameters.release()
        pageGap.release()

        val pagePadding = V8Array(runtime)
        val pgObj = V8Object(runtime)
        pgObj.add("pageGap", pageGapDIP.toDouble())
        pagePadding.push(pgObj)
        val offset = runtime.getObject("Offset")
        offset.executeVoidFunction("configureOffset", pagePadding)
        pagePadding.release()
        pgObj.release()
        offset.release()
    }

    /**
     * Builds a page model at x 0 with its absolute top from DocLayoutManager. Width and height are
     * scaled by density, and the background comes from the document body format, so every page
     * gets the same colour.
     */
    fun getPage(page: V8Object): ZWPage {
        val executeDoubleFunction = page.executeDoubleFunction("getHeight", null)
        val height = executeDoubleFunction.toFloat() * density
        val executeDoubleFunction1 = page.executeDoubleFunction("getWidth", null)
        val width = executeDoubleFunction1.toFloat() * density
        val bgc = getDocumentBgColor()
        val executeIntegerFunction = page.executeIntegerFunction("getAbsolutePageNumber", null)
        val id = page.getString("id")
        val top = getPageTop(page)
        val pageData = ZWPage(0.0f, top, width, height, pageNumber = executeIntegerFunction, id = id).apply {
            bgColor = bgc
        }
        return pageData
    }

    /**
     * The body format stores "bgc" as a colour reference, which Utils.getColorValFromRefString
     * resolves before ColourUtils parses it against the document defaults; a body without "bgc"
     * gets white.
     */
    fun getDocumentBgColor(): Int {
        val obj = runtime.executeObjectScript("editor.doc.getBodyFormat()")
        val pageColor = if (obj.contains("bgc")){
            val clrRef = obj.getString("bgc")
            val clr = getColor(clrRef)
            ColourUtils.getColorFromString(clr, getDefaults())
        } else {
            Color.WHITE
        }
        obj.closeV8Ref()
        return pageColor
    }

    /**
     * Asks the engine for the maximum page width and scales it to pixels, for example 612 at
     * density 2 giving 1224f.
     */
    fun getWidthOfWidestPage(): Float {
        val tempObj = runtime.getObject("DocLayoutManager")
        val width = tempObj.executeDoubleFunction("getMaxPagesWidth", null).toFloat() * density
        tempObj.release()
        return width
    }

    /**
     * Width comes from the view's actualWidth property and height from getHeight. Note that
     * ZWTable takes (width, height, top, left) in that order. Format keys add a background colour
     * and a background image, where the image spans the whole table from its own origin, wraps
     * behind and carries the table view's id.
     */
    private fun getTableNode(table: V8Object, left: Float, top: Float): ZWTable {
        val executeDoubleFunction = table.executeDoubleFunction("getHeight", null)
        val height = executeDoubleFunction.toFloat() * density
        val width = table.getDouble("actualWidth").toFloat() * density
        val tableData = ZWTable(width, height, top, left)
        val tblJshObj = table.executeObjectFunction("getNode", null)
        val formatObj = tblJshObj.getObject("format")

        // Checks both presence and non-null, because the key can exist with a null value and
        // getString would then give null to getColor.
        if (formatObj.contains("z_tbl_bgc") && formatObj.getString("z_tbl_bgc") != null) {
            val bgcRef = formatObj.getString("z_tbl_bgc")
            val bgc = getColor(bgcRef)
            tableData.bgColor = ColourUtils.getColorFromString(bgc, getDefaults())
        }

        if (formatObj.contains("bgimg") && formatObj.getString("bgimg") != null) {
            val imgUrl = formatObj.getString("bgimg")
            val bgImgData = ZWImage(
                0f, 0f,
                tableData.width, tableData.height, imgUrl).apply {
                wrapType = "behind"
                viewId = table.getString("id")
            }
            tableData.bgImg = bgImgData
        }
        tblJshObj.release()
        formatObj.release()
        return tableData
    }

    /**
     * Row models carry only geometry; the rows' cells are built through their own views.
     */
    private fun getRowNode(
        row: V8Object,
        top: Float,
        left: Float
    ): ZWRow {
        val width = row.getDouble("width").toFloat() * density
        val height = row.executeDoubleFunction("getHeight", null).toFloat() * density
        val rowData = ZWRow(width, height, top = top, left = left)
        return rowData
    }

    /**
     * Returns the view's engine height in pixels, for example 30 at density 3 giving 90f.
     */
    fun getViewHeight(view: V8Object): Float {
        return view.executeDoubleFunction("getHeight", null)
            .toFloat()
            .times(density)
    }

    /**
     * Width comes from getActualWidth scaled by density, and height from getCellHeight. Borders,
     * background colour and image are then filled in by updateCellProperties. This builder calls
     * closeV8Ref on the view it was given, which the other node builders do not do.
     */
    private fun getCellNode(
        cell: V8Object,
        top: Float,
        left: Float
    ): ZWCell {
        val cellWidth = cell.executeDoubleFunction("getActualWidth", null).toFloat() * density
        val cellHeight = getCellHeight(cell)
        val cellData = ZWCell(
            cellWidth,
            cellHeight,
            top = top, left = left).apply { updateCellProperties(cell, this) }
        cell.closeV8Ref()
        return cellData
    }

    /**
     * Height comes from the global getCellHeightMobile and, unlike the width in getCellNode, is
     * not multiplied by density here.
     */
    fun getCellHeight(cell: V8Object): Float {
        val cellParam = V8Array(runtime).push(cell)
        val cellHeight = runtime.executeDoubleFunction("getCellHeightMobile", cellParam).toFloat()
        cellParam.closeV8Ref()
        return cellHeight
    }

    /**
     * Fills a cell's borders, background colour and background image from engine data. Borders are
     * laid out by getBordersMobile over the cell's pixel size at origin 0,0 and decoded as a
     * ZWLineBorder list. They are skipped for cells that isHmpOrVmpCell reports true.
     */
    fun updateCellProperties(cell: V8Object, zwCell: ZWCell) {
        val cellParam = V8Array(runtime).push(true)
        val cellBGJsh = cell.executeObjectFunction("getBorderStyleAsJson", cellParam)
        val xYParam = V8Array(runtime).push(cell)
        val isHmpOrVmpCell = runtime.executeBooleanFunction("isHmpOrVmpCell", xYParam)


        // Both conditions are required: a cell with border data still draws none when the engine
        // flags it as an Hmp or Vmp cell.
        if (cellBGJsh.contains("borders") && !isHmpOrVmpCell) {
            val bordersObj = cellBGJsh.getObject("borders")
            val paramsForBorders = V8Array(runtime)
            paramsForBorders.push(0f)
            paramsForBorders.push(0f)
            paramsForBorders.push(zwCell.width)
            paramsForBorders.push(zwCell.height)
            paramsForBorders.push(bordersObj)
            val bordersObjForBorder =
                runtime.executeObjectFunction("getBordersMobile", paramsForBorders)
            zwCell.zwBorders =
                ZWBorders.brJSon.decodeFromString(
                    ListSerializer(ZWLineBorder.serializer()),
                    bordersObjForBorder.toV8String()
                )
            bordersObj.closeV8Ref()
            paramsForBorders.closeV8Ref()
            bordersObjForBorder.closeV8Ref()
        }

        // "bgc" may be an object reference or a plain colour string. For an object, the resolved
        // background comes from getCellBackground; a string is parsed directly.
        if (cellBGJsh.contains("bgc")) {
            val bgRefObj = cellBGJsh.get("bgc")
            if (bgRefObj is V8Object) {
                try {
                    val rReferences = cell.executeStringFunction("getCellBackground", null)
                    // A background that resolves to an image URL cannot be parsed as a colour; the
                    // image itself is picked up below through getBackgroundImage.
                    if (!rReferences.contains("image.do?imgurl=")) {
                        zwCell.bgColor = ColorUtils.getColorFromString(null, rReferences, 0)
                    }
                    bgRefObj.closeV8Ref()
                } catch (e: Exception) {
                    coreData.nonFatalLogger.sendNonFatal("Error while applying cell bgc",
                        ZWNonFatalData(e, "error while applying cell bgc")
                    )
                }
            } else {
                zwCell.bgColor = ColorUtils.getColorFromString(null, cellBGJsh.getString("bgc"), 0)
            }
        }

        val cellNode = cell.executeObjectFunction("getNode", null)
        val bgUrl = cellNode.executeStringFunction("getBackgroundImage", null)
        // A null URL means no background image; otherwise the image spans the whole cell, wraps
        // behind and uses the cell view's id.
        if (bgUrl != null) {
            val zwImage = ZWImage(
                0f,
                0f,
                zwCell.width,
                zwCell.height,
                bgUrl
            ).apply {
                wrapType =
                    "behind"
                viewId = cell.getString("id")
            }
            zwCell.bgImg = zwImage
        }
        xYParam.closeV8Ref()
        cellParam.closeV8Ref()
        cellNode.closeV8Ref()
        cellBGJsh.closeV8Ref()
    }

    /**
     * Table-of-contents nodes take (left, top, width, height), the reverse of ZWTable's argument
     * order.
     */
    private fun getTOCNode(toc: V8Object, left: Float, top: Float): ZWNode {
        val height = toc.executeDoubleFunction("getHeight", null).toFloat() * density
        val width = toc.getDouble("width").toFloat() * density
        return ZWToc(left, top, width, height)
    }

    /**
     * Only the first entry of drawInfo.line is used for the rule. Its height may come as a number
     * or a unit string, so it goes through getFloatFromUnknownType, while width is read as a
     * number.
     */
    private fun getHrNode(hr: V8Object, left: Float, top: Float): ZWNode {
        val drawInfo = hr.getObject("drawInfo")
        val lines = drawInfo.getArray("line")
        val line = lines.getObject("0")

        val height = getFloatFromUnknownType(line, "height") * density
        val width = line.getDouble("width").toFloat() * density
        val color = line.getString("color")
        val type = line.getString("type")

        drawInfo.release()
        lines.release()
        line.release()

        return ZWHr(left, top, width, height, color, type)
    }

    /**
     * A format counts as a link only when its class list contains "link" and lnktype is exactly 1;
     * a format without "cls" is never a link.
     */
    private fun isLink(format: V8Object): Boolean {
        if (format.contains("cls")) {
            val cls = format.getString("cls")
            return cls.contains("link") && format.getInteger("lnktype") == 1
        }
        return false
    }

    /**
     * "normal" and "none" mean no extra spacing. Otherwise the digits are divided by 12 to get
     * Android's em-based spacing, so "1.2px" becomes 0.1f.
     */
    private fun getCS(csString: String): Float {
        return if (csString == "normal" || csString == "none")
            0f
        else {
            csString.replace(fontRegex, "").toFloat() / 12f
        }
    }

    /**
     * For each block, splits content into format runs keyed "#<absolute index>", measures each run
     * with tp, and writes results back in engine units. Width is the sum of run widths, while
     * height, baseline and descent come from the tallest run. Per-run metrics go into
     * subBlockData, matched by run position. Any exception is printed and stops the loop, so
     * earlier blocks keep their metrics and later ones get none.
     */
    internal fun setBlockMetrics(blocks: V8Array): V8Array {
        try {
            val length = blocks.length()
            for (i in 0 until length) {
                val block = blocks.getObject(i)

                // A dynamic block's formats all apply to its whole content, so each run spans the
                // full string instead of being cut at format keys.
                val isDynamicBlock =
                    if (block.contains("isDynamicBlock")) block.getBoolean("isDynamicBlock") else false

                val start = block.getInteger("start")
                val content = block.getString("content")
                val formats = block.getObject("formats")
                block.getBoolean("isSpecialBlock")
                val subBlock = block.getArray("subBlockData")
                val type = block.getString("type")

                val subBlockSize = subBlock.length()

                // Run boundaries assume the format keys come in ascending position order; a key
                // out of order gives an end before its start, and substring then throws.
                val formatKeys = formats.keys
                val formatKeysSize = formats.keys.size


                tp.density = density
                var maxFormatWidth = 0f
                var maxFormatHeight = 0f
                var maxFormatBaseline = 0f
                var maxFormatDescent = 0f

                for (fk in 0 until formatKeysSize) {

                    val fki = formatKeys[fk]

                    val fi = fki.removeSurrounding("#")

                    // Keys are absolute document positions, so subtracting the block start makes
                    // them string offsets; with start 100, keys "#100" and "#105" and content
                    // length 8 give runs [0,5) and [5,8).
                    val sPos = if (isDynamicBlock) 0 else fi.toInt() - start// word start pos

                    val ePos = if (isDynamicBlock) content.length else {
                        if (fk == formatKeysSize - 1) {
                            content.length
                        } else
                            formatKeys[fk + 1].removeSurrounding("#").toInt() - start// word end pos
                    }

                    val word = content.substring(sPos, ePos)// word

                    var wordWidth = 0f
                    var wordSize = 0f
                    // Runs that begin with a field start or end marker in a non-dynamic block are
                    // not measured. They keep width 0 and size 0, so their height of 0 can never
                    // replace the running maximum.
                    if (!(word.isNotEmpty()
                        && (word.first() == WriterConstants.UNICODE.FIELD_START.code
                                || word.first() == WriterConstants.UNICODE.FIELD_END.code)
                        && !isDynamicBlock)
                    ) {
                        val format = formats.getObject(fki)

                        // A format without a font family is measured with "Roboto".
                        val font = if (format.contains("ff"))
                            format.getString("ff")
                        else
                            "Roboto"
                        val size = getFloatFromUnknownType(format, "size")
                        // Points become rounded pixels and then screen pixels: 12pt gives 16, and
                        // at density 2 gives 32f.
                        wordSize = getPxFromPt(size) * density
                        if (format.contains("va")) {
                            val va = format.getString("va")
                            if (va == "super" || va == "sub")
                                wordSize *= 0.7f
                        }

                        if (format.contains("cs")) {
                            // Spacing is reset on every run because tp is shared; without the else
                            // branch, one run's spacing would carry into the next.
                            tp.letterSpacing = getCS(format.getString("cs"))
                        } else
                            tp.letterSpacing = 0f

                        // wordBaseLine and wordWidth
                        val wordTypeFace = getTypeFace(font, fontManager)
                        tp.typeface = wordTypeFace
                        tp.textSize = wordSize
                        if(format is Releasable) {
                            format.release()
                        }
                        wordWidth = tp.measureText(word)
                    }

                    maxFormatWidth += wordWidth

                    // Line height is 1.2 times the font size, so 32f becomes 38.4f.
                    val wordHeight = 1.2f * wordSize
                    // Metrics are read from tp's current settings; for a skipped run these are the
                    // previous run's, but with height 0 they are never stored.
                    val wordBaseLine = -tp.fontMetrics.ascent
                    val wordDescent = tp.fontMetrics.descent
                    // Strictly greater, so among runs of equal height the first run's baseline and
                    // descent are kept.
                    if (wordHeight > maxFormatHeight) {
                        maxFormatHeight = wordHeight
                        maxFormatBaseline = wordBaseLine
                        maxFormatDescent = wordDescent
                    }


                    // End-of-paragraph blocks get no per-run metrics, and runs beyond the length
                    // of subBlockData are skipped, not indexed out of range.
                    if (type != "EOP" && fk < subBlockSize) {
                        val subNode = subBlock.getObject(fk)
                        val isMetricsFilled = subNode.getBoolean("isMetricsFilled")
                        // Entries already marked isMetricsFilled are left untouched, so repeated
                        // passes do not overwrite metrics the engine already holds.
                        if (!isMetricsFilled) {
                            val wordMetrics = subNode.getObject("wordMetrics")
                            wordMetrics.add("width", (wordWidth / density).toDouble())
                            wordMetrics.add("height", (wordHeight / density).toDouble())
                            wordMetrics.add("baseLine", (wordBaseLine / density).toDouble())
                            subNode.add("isMetricsFilled", true)
                            wordMetrics.closeV8Ref()
                        }
                        subNode.closeV8Ref()
                    }
                }
                // Totals go back in engine units; for example, 64px of width at density 2 is
                // stored as 32. width and originalWidth start out equal.
                block.add("width", (maxFormatWidth / density).toDouble())
                block.add("originalWidth", (maxFormatWidth / density).toDouble())
                block.add("height", (maxFormatHeight / density).toDouble())
                block.add("baseLine", (maxFormatBaseline / density).toDouble())
                block.add("descent", (maxFormatDescent / density).toDouble())

                subBlock.closeV8Ref()

                if (block is Releasable) {
                    block.release()
                }

                if (formats is Releasable) {
                    formats.release()
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return blocks
    }

    /**
     * Measures a single run and returns a new object holding width, height, baseLine and descent
     * in engine units, which the caller must release. Any failure, including a missing font
     * family, leaves zeros. letterSpacing is not set here, so whatever the last measurement left
     * on tp applies.
     */
    internal fun getMetrics(text: String, format: V8Object): V8Object {
        val obj = V8Object(runtime)
        var height = 0f
        var baseLine = 0f
        var descent = 0f
        var width = 0f
        try {
            val font = format.getString("ff")
            val size = getFloatFromUnknownType(format, "size")
            var fontSizePX = getPxFromPt(size) * density
            if (format.contains("va")) {
                val va = format.getString("va")
                if (va == "super" || va == "sub")
                    fontSizePX *= 0.7f
            }
            tp.typeface = getTypeFace(font, fontManager)
            tp.textSize = fontSizePX
            val textFontMetrics = tp.fontMetrics
            width = tp.measureText(text) / density
            height = fontSizePX * 1.2f / density
            baseLine = -textFontMetrics.ascent / density
            try {
                descent = textFontMetrics.descent / density
            } catch (ex: Exception) {

            }
        } catch (e: Exception) {

        }
        obj.add("width", width.toDouble())
        obj.add("height", height.toDouble())
        obj.add("baseLine", baseLine.toDouble())
        obj.add("descent", descent.toDouble())
        return obj
    }

    /**
     * x and y go into the script as given, with no density division, and the content index of the
     * closest position is returned.
     */
    fun getIndex(x: Float, y: Float): Int {
        val getClosest = runtime.executeObjectScript("Offset.getClosest($x, $y, 'content')")
        val content = getClosest.getObject("content")
        val index = content.getInteger("index")
        getClosest.release()
        content.release()
        return index
    }

    /**
     * Forwards a scroll position and delta to the engine's Offset without density conversion.
     */
    fun updateScroll(x: Float, y: Float, dx: Float, dy: Float) {
        runtime.executeVoidScript("Offset.updateScrollLeft($x, $y, $dx, $dy)")
    }

    /**
     * For a collapsed selection, tries the caret rectangle first and falls back to selection
     * rectangles when getRectToDrawCursor returns something other than an array. The caller owns
     * the returned array.
     */
    fun getRects(start: Int, end: Int): V8Array {
        return if (start == end) {
            val rectsToDrawCursor = runtime.executeScript("getRectToDrawCursor($start)")
            if (rectsToDrawCursor is V8Array) {
                rectsToDrawCursor
            } else {
                runtime.executeArrayScript("DocLayoutManager.getRectsToDrawSelection($start, $end, 'document')")
            }
        } else {
            runtime.executeArrayScript("DocLayoutManager.getRectsToDrawSelection($start, $end, 'document')")
        }
    }

    /**
     * Engine rectangles are integers scaled by density. A collapsed caret ignores the engine width
     * and uses cursorWidth, so left 10 at density 2 gives a rect from 20 to 24.
     */
    private fun getRect(rect: V8Object, isCursorCollapsed: Boolean): RectF {
        val left = rect.getInteger("left") * density
        val top = rect.getInteger("top") * density
        val width = if (isCursorCollapsed) cursorWidth else rect.getInteger("width") * density
        val height = rect.getInteger("height") * density
        return RectF(left, top, left + width, top + height)
    }

    /**
     * Flattens the engine's per-row "rects" arrays into one list in row order, converting each
     * rectangle to pixels; every handle is released after it is read.
     */
    fun getSelectionRects(rectsArray: V8Array, isCursorCollapsed: Boolean): ArrayList<RectF> {
        val rects = ArrayList<RectF>()
        val rectLen = rectsArray.length()
        for (i in 0 until rectLen) {
            val row = rectsArray.getObject(i)
            val rectRowArray = row.getArray("rects")
            val rectRowArrayLen = rectRowArray.length()
            for (idx in 0 until rectRowArrayLen) {
                val rect = rectRowArray.getObject(idx)
                rects.add(getRect(rect, isCursorCollapsed))
                if (rect is Releasable) {
                    rect.release()
                }
            }
            row.release()
            rectRowArray.release()
        }
        return rects
    }

    fun getParaContent(): String {
        return runtime.executeStringFunction("getParaContent", null)
    }

    /**
     * Runs on the V8 dispatcher so that the native calls stay on the runtime's thread; the
     * selection type is passed as its numeric value.
     */
    suspend fun setSelection(selection: TextSelection) {
        withContext(v8API.v8Dispatcher) {
            val valArray = V8Array(runtime)
                .push(selection.start)
                .push(selection.end)
                .push(selection.type.value)
            runtime.executeVoidFunction("setSelection", valArray)
            valArray.release()
            ""
        }
    }

    fun getParaStart(): Int {
        return runtime.executeIntegerFunction("getParaStart", null)
    }

    /**
     * Goes through sdkExecCMD, so the document is synced after the table is inserted.
     */
    fun insertTable(rows: Int, cols: Int) {
        val rowsAndCols = V8Object(runtime)
        rowsAndCols.add("rows", rows)
        rowsAndCols.add("cols", cols)
        sdkExecCMD("table_insert", rowsAndCols)
        rowsAndCols.release()
    }

    /**
     * Note the (height, width) parameter order against the (width, height) script order. The
     * engine scales the size to fit the container at the selection start, while the requested size
     * is kept as the original dimensions, and the image is inserted inline.
     */
    fun insertImage(height: Int, width: Int, url: String) {
        val imgObj = V8Object(runtime)
        val valArray = V8Array(runtime)
        val selectionIndices = getSelectionIndices()
        val imgDimension = runtime.executeObjectScript("ZWImageUtils.getNewDimensionBasedOnContainer($width, $height, ${selectionIndices.first})")
        imgObj.add("src", url)
        imgObj.add("ht", imgDimension.getDouble("height"))
        imgObj.add("wid", imgDimension.getDouble("width"))
        imgObj.add("orginalHt", height)
        imgObj.add("orginalWid", width)
        imgObj.add("render_type", "inline")
        valArray.push(imgObj)
        execCMD("insimg", valArray)
        imgDimension.release()
        imgObj.release()
        valArray.release()
    }

    /**
     * A collapsed selection inserts the URL itself as the link text; with text selected, the
     * selection becomes the link.
     */
    fun insertLink(link: String) {
        val linkObj = V8Object(runtime)
        linkObj.add("type", 1)
        linkObj.add("url", link)
        val selectionIndices = getSelectionIndices()
        if(selectionIndices.first == selectionIndices.second)
            linkObj.add("text", link)

        execCMD("CreateLink", linkObj)
        linkObj.release()
    }

    /**
     * Edits the link enclosing the selection start, passing its node and id so the engine changes
     * that link instead of creating a new one.
     */
    fun modifyLink(text: String, link: String) {
        val linkObj = V8Object(runtime)
        val selectionIndices = getSelectionIndices()
        val linkNodeObj = runtime.executeObjectScript("editor.doc.getParents(NODE_TYPE.LINK, ${selectionIndices.first})")
        val attrParams = V8Array(runtime).push("id")
        val id = linkNodeObj.executeStringFunction("attr", attrParams)
        linkObj.add("type", 1)
        linkObj.add("url", link)
        linkObj.add("linkObj", linkNodeObj)
        linkObj.add("id", id)
        linkObj.add("text", text)

        execCMD("ModifyLink", linkObj)
        if (linkNodeObj is Releasable) {
            linkNodeObj.release()
        }
        linkObj.release()
        attrParams.release()
    }

    fun applyFont(font: String) {
        val obj = V8Array(runtime).push(font)
        execCMD("FontName", obj)
        obj.release()
    }

    fun insertChar(text: String) {
        val obj = V8Array(runtime).push(text)
        val editorUtil = runtime.getObject("EditorUtil")
        editorUtil.executeVoidFunction("addChar", obj)
        obj.release()
        editorUtil.release()
    }

    /**
     * The execCMD overloads all build [cmd] or [cmd, value] and call editor.doc.execCmd, without
     * the sync that the sdkExecCMD family performs.
     */
    fun execCMD(cmd: String) {
        execCMD(cmd, null)
    }

    fun execCMD(cmd: String, cmdVal: String?) {
        val obj = V8Array(runtime).push(cmd)
        cmdVal?.let { obj.push(it) }
        execCMD(obj)
        obj.release()
    }

    private fun execCMD(cmd: String, cmdVal: V8Object) {
        val obj = V8Array(runtime).push(cmd)
        obj.push(cmdVal)
        execCMD(obj)
        obj.release()
    }

    /**
     * Every execCMD overload ends here; the editor.doc handle is fetched fresh on each call and
     * released afterwards.
     */
    private fun execCMD(params: V8Array) {
        val editor = runtime.executeObjectScript("editor.doc")
        editor.executeVoidFunction("execCmd", params)
        editor.release()
    }

    fun sdkExecCMD(cmd: String) {
        sdkExecCMD(cmd, null)
    }

    fun sdkExecCMD(cmd: String, cmdVal: String?) {
        val obj = V8Array(runtime).push(cmd)
        cmdVal?.let { obj.push(it) }
        sdkExecCMD(obj)
        obj.release()
    }

    private fun sdkExecCMD(cmd: String, cmdVal: V8Object) {
        val obj = V8Array(runtime).push(cmd)
        obj.push(cmdVal)
        sdkExecCMD(obj)
        obj.release()
    }

    /**
     * Runs the command on editor.getDocument() and then calls sync, in that order, so the change
     * is synced after it is applied.
     */
    private fun sdkExecCMD(params: V8Array) {
        val doc = runtime.executeObjectScript("editor.getDocument()")
        doc.executeVoidFunction("execCmd", params)
        doc.executeVoidFunction("sync", null)
        doc.release()
    }

    fun getIsUndoQEmpty(): Boolean {
        return runtime.executeBooleanScript("editor.doc.snapShotManager.isUndoQueueEmpty()")
    }

    fun getIsRedoQEmpty(): Boolean {
        return runtime.executeBooleanScript("editor.doc.snapShotManager.isRedoQueueEmpty()")
    }

    /**
     * Deletes the character after the caret.
     */
    fun onForwardDelete() {
        execCMD("delete", "nextchar")
    }

    /**
     * The shift flag tells TabKeyHandler which direction to handle.
     */
    fun onTab(isShiftPressed: Boolean) {
        val obj = runtime.getObject("TabKeyHandler")
        val isShiftPressedV8 = V8Array(runtime).push(isShiftPressed)
        obj.executeVoidFunction("tabKeyHandling", isShiftPressedV8)
        isShiftPressedV8.release()
        obj.release()
    }

    /**
     * Calls the named NavUtil function with no arguments, so execFunction must be an existing
     * NavUtil method name; its boolean result is discarded.
     */
    fun directionExecCMD(execFunction: String) {
        val navUtil = runtime.getObject("NavUtil")
        navUtil.executeBooleanFunction(execFunction, null)
        navUtil.release()
    }

    /**
     * Uses the Conversions object held since construction; the result is in engine pixels and is
     * not multiplied by density.
     */
    fun toPixels(value: String): Float {
        val toPixelsParams = V8Array(runtime)
        toPixelsParams.push(value)
        val result = conversions.executeDoubleFunction("toPixels", toPixelsParams).toFloat()
        toPixelsParams.release()
        return result
    }

    /**
     * JSONObject.quote turns the reference into a quoted, escaped JS string literal, so quotes or
     * backslashes in it cannot break the script.
     */
    fun getColor(color: String): String {
        return runtime.executeStringScript("Utils.getColorValFromRefString(${JSONObject.quote(color)})")
    }

    fun stringify(obj: V8Object): String {
        val jsonObj = runtime.getObject("JSON")
        val stringifyParams = V8Array(runtime)
            .push(obj)
        val string = jsonObj.executeStringFunction("stringify", stringifyParams)
        stringifyParams.release()
        jsonObj.release()
        return string
    }

    /**
     * Parses inside the engine so the result is a live V8 object; the caller owns it and must
     * release it, as sendsOps and setSupportedLanguages do.
     */
    fun toJSON(str: String): V8Object {
        val jsonObj = runtime.getObject("JSON")
        val parseParams = V8Array(runtime)
            .push(str)
        val v8Obj = jsonObj.executeObjectFunction("parse", parseParams)
        parseParams.release()
        jsonObj.release()
        return v8Obj
    }

    /**
     * Rounds after converting, so 11pt gives 14.663 and then 15f, and 12pt gives exactly 16f.
     */
    fun getPxFromPt(size: Float): Float {
        return (size * ptToPxFactor).roundToInt().toFloat()
    }

    /**
     * Passes {start, end} to getCopiedInfo as string values inside a one-element array. The object
     * inside the array is released as well as the array itself, because getV8Array hands both to
     * the caller.
     */
    fun copyText(start: Int, end: Int): String {
        val zrangeJson: HashMap<String, String> = HashMap()
        zrangeJson["start"] = start.toString()
        zrangeJson["end"] = end.toString()
        val textInfoParams = getV8Array(zrangeJson)
        val textInfo = runtime.executeObjectFunction("getCopiedInfo", textInfoParams)
        val text = textInfo.getString("text")
        textInfo.release()
        for (i in 0 until textInfoParams.length()) {
            val item = textInfoParams[i]
            if (item is Releasable) {
                item.release()
            }
        }
        textInfoParams.release()
        return text
    }

    /**
     * Copy and delete run as one task, so the text returned is exactly what the delete removes;
     * "prevchar" on a non-empty selection removes the selection.
     */
    suspend fun cutText(): String {
        return v8API.executeTask {
            val selectionIndices = getSelectionIndices()
            val copiedText = copyText(selectionIndices.first, selectionIndices.second)
            execCMD("delete", "prevchar")
            copiedText
        }
    }

    /**
     * Returns the first range's (start, end); on a collapsed selection both are equal, which
     * insertLink uses to tell that nothing is selected.
     */
    fun getSelectionIndices(): Pair<Int, Int> {
        val selection = runtime.executeObjectScript("editor.doc.getSelection()[0]")

        val pair = Pair(selection.getInteger("start"), selection.getInteger("end"))
        if (selection is Releasable) {
            selection.release()
        }
        return pair
    }

    /**
     * Builds a TextSelection from an engine range and looks up the selection type by the range's
     * SID. A collaborator's zuid comes from the range, and is null when undefined. The local
     * user's zuid comes from the authenticator.
     */
    fun getTextSelection(rangeObject: V8Object): TextSelection {
        val start = rangeObject.getInteger("start")
        val end = rangeObject.getInteger("end")
        val isCollaborator: Boolean = rangeObject.getBoolean("collaborator")
        val colorRef = rangeObject.getString("color")
        val sid = rangeObject.getString("SID")
        val selectionType = runtime.executeIntegerScript("editor.doc.getSelection(${JSONObject.quote(sid)}).selectionType")
        val zuid: String? =
            if (isCollaborator) {
                val anyZuid = rangeObject.get("ZUID")
                if (anyZuid is V8Object && anyZuid.isUndefined()) {
                    null
                } else {
                    anyZuid as String
                }
            } else {
                authenticatorAPI.zuid
            }
        return TextSelection(start = start, end = end, type = SelectionType(selectionType), isCollaborator = isCollaborator, colorRef = colorRef, sid = sid, zuid = zuid)

    }

    /**
     * Builds a zero-length range at index and asks it whether it lies inside a link.
     */
    fun isLink(index: Int): Boolean {
        var isLink = false
        val args = V8Array(runtime)
                .push(index)
                .push(index)
        val range = runtime.executeObjectFunction("createZRange", args)
        isLink = range.executeBooleanFunction("isLink", null)
        args.release()
        if (range is Releasable)
            range.release()
        return isLink
    }

    fun hasTC(index: Int): Boolean {
        return runtime.executeBooleanScript("TcUtil.hasTCProperty($index)")
    }

    /**
     * Wraps the map as one object inside a new array; the caller owns both handles and must
     * release the object and the array.
     */
    fun getV8Array(map: Map<String, String>): V8Array {
        val valArray = V8Array(runtime)
        val obj = V8Object(runtime)
        for (mutableEntry in map){
            obj.add(mutableEntry.key,mutableEntry.value)
        }
        valArray.push(obj)
        return valArray
    }

    /**
     * Reads the primary selection's start and returns the URL of the link around it.
     */
    suspend fun getLinkURL(): String {
        return v8API.executeTask {
            val index = runtime.executeIntegerScript("editor.doc.getSelection()[0].start")
            getLinkURL(index)
        }
    }

    /**
     * Reads the "url" attribute of the link node that encloses index.
     */
    suspend fun getLinkURL(index: Int): String {
        return v8API.executeTask {
            val linkNode =
                runtime.executeObjectScript("editor.doc.getParents(NODE_TYPE.LINK, $index)")
            val attrParams = V8Array(runtime).push("url")
            val url = linkNode.executeStringFunction("attr", attrParams)
            if (linkNode is Releasable) {
                linkNode.release()
            }
            attrParams.release()
            url
        }
    }

    suspend fun getLinkText(): String {
        return v8API.executeTask {
            runtime.executeStringFunction("getLinkText", null)
        }
    }

    private fun getContentBetween(start: Int, end: Int): String {
        return runtime.executeStringScript("editor.doc.getContent($start, $end)")
    }

    /**
     * Returns the text between the first range's start and end; it is empty for a collapsed
     * selection.
     */
    suspend fun getTextInSelection(): String {
        return v8API.executeTask {
            val selection = runtime.executeObjectScript("editor.doc.getSelection()[0]")
            val contentInSelection = getContentBetween(selection.getInteger("start"), selection.getInteger("end"))
            selection.release()
            contentInSelection
        }
    }

    /**
     * Returns false without touching V8 once the runtime has been released, so late callers get a
     * plain answer instead of an exception.
     */
    suspend fun isLinkInSelection(index: Int): Boolean {
        return withContext(v8API.v8Dispatcher) {
            if (!runtime.isReleased) {
                val computedFormatAt = runtime.executeObjectScript("editor.doc.getComputedFormatAt($index, NODE_TYPE.TEXT)")
                val isLink = isLink(computedFormatAt)
                if (computedFormatAt is Releasable) {
                    computedFormatAt.release()
                }
                return@withContext isLink
            }
            return@withContext false
        }
    }

    /**
     * True when the engine returns any value for the enclosing table of the first range.
     */
    fun isSelectionInTable(): Boolean {
        val parent = runtime.executeScript("editor.doc.getSelection().getRangeAt(0).getParents(NODE_TYPE.TABLE)")
        if (parent is Releasable) {
            parent.release()
        }
        return parent != null
    }

    /**
     * Sets the selection context type before selecting everything, in that order.
     */
    fun selectAll() {
        runtime.executeVoidScript("editor.doc.getSelection().setSelectionType(SEL_CONTEXT).selectAll()")
    }

    /**
     * The caller owns the returned selection handle and must release it.
     */
    suspend fun getSelection(): V8Object {
        return withContext(v8API.v8Dispatcher) {
            runtime.executeObjectScript("editor.doc.getSelection()")
        }
    }

    /**
     * Moves the toolbar computation onto the V8 dispatcher so the format objects are read on the
     * runtime's thread.
     */
    suspend fun getToolbarState(textFormat: V8Object, paraFormat: V8Object): ToolbarState {
        return withContext(v8API.v8Dispatcher) {
            getToolbarStateTask(textFormat, paraFormat)
        }
    }

    /**
     * Submits the lookup as a V8 task and suspends until the task resumes the continuation.
     */
    suspend fun getWebFont(fonts: List<String>): String {
        return suspendCancellableCoroutine {
            v8API.submitTask { _ ->
                getWebFontTask(fonts, it)
            }
        }
    }

    /** Resumes with the first of the fonts the engine knows as a web font, else the first font. */
    private fun getWebFontTask(fonts: List<String>, continuation: CancellableContinuation<String>) {
        val fontUtils = runtime.getObject("FontUtils")
        val webFont = fonts.firstOrNull { font ->
            val params = V8Array(runtime).push(font)
            val isWebFont = fontUtils.executeBooleanFunction("isWebFont", params)
            params.release()
            isWebFont
        }
        fontUtils.release()
        // A cancelled caller is not resumed. Given ["A","B"] with only "B" a web font, the result
        // is "B"; if neither is, it is "A"; an empty list gives "".
        if (continuation.isActive) continuation.resume(webFont ?: fonts.firstOrNull() ?: "")
    }

    /**
     * The page is fetched through the view itself, so the id is that of the page the view is laid
     * out on.
     */
    fun getPageId(view: V8Object): String {
        val pageObj = view.executeObjectFunction("getPage", null)
        val id = pageObj.executeStringFunction("getId", null)
        pageObj.release()
        return id
    }

    /**
     * Sets the global viewId before building the node. Text-box views are positioned relative to
     * their section and all others relative to the page. Any failure is logged and reported as
     * non-fatal, and the result is an error node carrying nodeId.
     */
    fun getNodeById(view: V8Object, viewId: String, nodeId: String, sectionType: ZWSectionType): ZWNode {
        v8API.runtime.add("viewId", viewId)
        return try {
            val topLeft = getTopLeft(view, if (sectionType != ZWSectionType.TEXTBOX) "page" else "section")
            val top = topLeft.first
            val left = topLeft.second
            getZWNode(view, left, top).apply {
                this.viewId = viewId
            }
        } catch (e: Exception) {
            ZWLogger.printLog(e)
            coreData.nonFatalLogger.sendNonFatal("$TAG $viewId", e)
            ZWErrorNode(nodeId)
        }
    }

    /**
     * Note the engine's argument order: nodeId first, then viewId.
     */
    fun getViewById(viewId: String, nodeId: String): V8Object {
        return runtime.executeObjectScript("DocLayoutManager.getViewById(${JSONObject.quote(nodeId)}, ${JSONObject.quote(viewId)})")
    }

    /**
     * Returns Pair(top, left), with top first, despite the method name.
     */
    fun getTopLeft(view: V8Object, sectionType: ZWSectionType): Pair<Float, Float> {
        return getTopLeft(view, if (sectionType != ZWSectionType.TEXTBOX) "page" else "section")
    }

    /**
     * The same argument array serves both calls, and it is released only after both have run.
     */
    fun getTopLeft(view: V8Object, relativeFrom: String = "page"): Pair<Float, Float> {
        val absTopParams = V8Array(runtime).push(relativeFrom)
        val top: Float = view.executeDoubleFunction("getAbsTop", absTopParams).toFloat() * density
        val left: Float = view.executeDoubleFunction("getAbsLeft", absTopParams).toFloat() * density
        absTopParams.release()
        return Pair(top, left)
    }

    /**
     * Canvas-relative counterpart of getTopLeft, always measured from the page, and also returned
     * as (top, left).
     */
    fun getTopLeftForCanvas(view: V8Object): Pair<Float, Float> {
        val absTopForCanvasParams = V8Array(runtime).push("page")
        val top: Float =
            view.executeDoubleFunction("getAbsTopForCanvas", absTopForCanvasParams).toFloat() * density
        val left: Float =
            view.executeDoubleFunction("getAbsLeftForCanvas", absTopForCanvasParams).toFloat() * density
        absTopForCanvasParams.closeV8Ref()
        return Pair(top, left)
    }

    /**
     * Unpacks getTopLeft's (top, left) pair and adds the view's scaled width and height.
     */
    fun getViewRect(view: V8Object): RectF {
        val topLeft = getTopLeft(view)
        val top = topLeft.first
        val left = topLeft.second
        val width = view.getDouble("width").toFloat() * density
        val height = view.getDouble("height").toFloat() * density
        return RectF(left, top, left + width, top + height)
    }

    fun toDisplayPixel(px: Double): Float {
        return px.toFloat() * density
    }

    /**
     * Chooses a builder by the view's type. The dtView id is read first, so every failure path can
     * return an error node. Row and cell builders take (top, left), while hr, toc and table take
     * (left, top). Unknown types, and hr views that are breaks, become error nodes.
     */
    fun getZWNode(view: V8Object, left: Float, top: Float): ZWNode {
        val dtView = view.getObject("dtView")
        val id = dtView.getString("id")
        dtView.release()
        val type = view.getString("type")
        return when (type) {
            "row" -> getRowNode(view, top, left)
            "cell" -> getCellNode(view, top, left)
            "hr" -> if (!view.executeBooleanFunction("isBreaks", null)) getHrNode(
                view,
                left,
                top
            ) else ZWErrorNode(id)
            "toc" -> getTOCNode(view, left, top)
            "table" -> getTableNode(view, left, top)
            "para" -> {
                // The paragraph node is built by the global getParaNode from the view and its
                // position, then serialised to JSON and decoded with zwPara. A decode failure
                // yields an error node instead of throwing.
                try {
                    val argsForParaNode = V8Array(v8API.runtime).push(view).push(left).push(top)
                    val paraNode: V8Object = v8API.runtime.executeObjectFunction(
                        "getParaNode",
                        argsForParaNode
                    )
                    argsForParaNode.release()
                    val paraNodeData =
                        zwPara.decodeFromString(ZWNode.serializer(), paraNode.toV8String())
                    paraNode.release()
                    paraNodeData
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ZWErrorNode(id)
                }
            }
            else -> ZWErrorNode(id)
        }
    }

    /**
     * Synchronous counterpart of getTextInSelection; it must be called on the runtime's thread.
     */
    fun getContentInSelection(): String {
        val selection = runtime.executeObjectScript("editor.doc.getSelection()[0]")
        val start = selection.getInteger("start")
        val end = selection.getInteger("end")
        selection.release()
        val content = runtime.executeStringScript("editor.doc.getContent($start, $end)")
        return content
    }

    fun getSectionName(index: Int): String {
        val sectionType = runtime.executeObjectScript("DocTreeManager.doc.getSection($index)")
        val type = sectionType.getString("sectionType")
        sectionType.release()
        return type
    }

    fun getContent(): String{
        return runtime.executeStringFunction("getContent", null)
    }

    /**
     * The same parsed message goes to processMsg and then sendMsg, in that order, so it is applied
     * locally before it is sent.
     */
    fun sendsOps(ops: String) {
        val opsObj = toJSON(ops)
        val returnFunctionArg = V8Array(runtime).push(opsObj)
        val msg = runtime.getObject("Op")
        msg.executeVoidFunction("processMsg", returnFunctionArg)
        msg.executeVoidFunction("sendMsg", returnFunctionArg)
        returnFunctionArg.release()
        opsObj.release()
        msg.release()
    }

    fun handleEnter() {
        runtime.executeVoidScript("EditorUtil.handleEnter({shiftKey : false, altKey : false});")
    }

    /**
     * Coordinates go to the engine as given, with no density division, together with the gesture
     * type and the section type value.
     */
    fun onTouchEvents(coords: Pair<Float, Float>, type: String, zwSectionType: ZWSectionType) {
        val addRangeForSelectionCoordsParams = V8Array(runtime)
        val mousePoint = V8Object(runtime)
        mousePoint.add("x", coords.first.toDouble())
        mousePoint.add("y", coords.second.toDouble())
        mousePoint.add("type", type)
        mousePoint.add("sectionType", zwSectionType.value)
        addRangeForSelectionCoordsParams.push(mousePoint)
        runtime.executeVoidFunction("addRangeForSelectionCoords", addRangeForSelectionCoordsParams)
        addRangeForSelectionCoordsParams.release()
        mousePoint.release()
    }


    /**
     * Asks the engine what a backspace would remove; the returned range covers those indices, and
     * canDelete says whether the deletion is allowed.
     */
    fun canDeleteIndex(): Pair<Boolean, TextSelection> {
        val selectionObj = runtime.executeObjectScript("editor.doc.getSelection().getDeletePrevCharInfo()")
        val canDelete = selectionObj.getBoolean("canDelete")
        val start = selectionObj.getInteger("startIndex")
        val end = selectionObj.getInteger("endIndex")
        selectionObj.release()
        return Pair(canDelete, TextSelection(start = start, end = end))
    }

    /**
     * applyDefaultList receives a single argument that is itself the array [listType].
     */
    fun insertList(listType: Int) {
        val param = V8Array(runtime).push(listType)
        val listOperationParams = V8Array(runtime).push(param)
        val listOperation = runtime.getObject("ListOperation")
        listOperation.executeVoidFunction("applyDefaultList", listOperationParams)
        listOperationParams.release()
        param.release()
        listOperation.release()
    }

    fun isFloatImage(imgFormat: V8Object): Boolean {
        val isFloatingImageParams = V8Array(runtime).push(imgFormat)
        val dtUtils = runtime.getObject("DTUtils")
        val result = dtUtils.executeBooleanFunction("isFloatingImage", isFloatingImageParams)
        isFloatingImageParams.release()
        dtUtils.release()
        return result
    }

    /**
     * Returns the page's absolute top in pixels; getPage uses it as the page model's top.
     */
    fun getPageTop(page: V8Object): Float {
        val docLayoutManager = runtime.getObject("DocLayoutManager")
        val args = V8Array(runtime).push(page)
        val result = docLayoutManager.executeDoubleFunction("getAbsolutePageTop", args).toFloat() * density
        docLayoutManager.release()
        args.release()
        return result
    }

    /**
     * The engine's DOM view height of the current page, scaled to pixels.
     */
    fun getCurrentPageDomHeight(): Float {
        val domHeight = runtime.executeDoubleScript("DocLayoutManager.getCurrentPage().getDOMViewHeight()").toFloat()
        return domHeight * density
    }

    fun getFontsURL(): String {
        return runtime.executeStringScript("editorProps.urls.webFontsURL")
    }

    /**
     * Copies the engine's content defaults into a new org.json object on every call, using a
     * JSON.stringify round trip; colour parsing in this class calls it each time.
     */
    fun getDefaults(): JSONObject {
        val obj = runtime.executeObjectScript("docProps.content.defaults")
        val string = stringify(obj)
        val json = JSONObject(string)
        obj.release()
        return json
    }

    /**
     * Empty names in the engine's list are dropped.
     */
    fun getUserWebFonts(): List<String> {
        val fontList = mutableListOf<String>()
        val fontUtils = this.runtime.getObject("FontUtils")
        val webFontArray = fontUtils.executeArrayFunction("getUserWebFonts", null)
        for (i in 0 until webFontArray.length()){
            val fontName = webFontArray.getString(i)
            if(fontName.isNotEmpty()) {
                fontList.add(fontName)
            }
        }
        webFontArray.closeV8Ref()
        fontUtils.closeV8Ref()
        return fontList
    }

    /**
     * The engine returns an object keyed by font; the "name" of each value is collected, and empty
     * names are skipped.
     */
    fun getOrgFonts(): List<String> {
        val fontList = mutableListOf<String>()
        val fontUtils = this.runtime.getObject("FontUtils")
        val orgWebFontArray = fontUtils.executeObjectFunction("getOrgWebFont", null)
        val orgWebFontString = orgWebFontArray.toV8String()
        val orgWebFontJSON = JSONObject(orgWebFontString)
        val keysIter = orgWebFontJSON.keys()
        keysIter.forEach { key ->
            val fontName  = orgWebFontJSON.optJSONObject(key).optString("name")
            if (fontName.isNotEmpty()) {
                fontList.add(fontName)
            }
        }
        orgWebFontArray.closeV8Ref()
        fontUtils.closeV8Ref()
        return fontList
    }

    /**
     * Returns the index only when the id names a para node; a missing node or any other type gives
     * null.
     */
    fun getParaIndex(paraId: String): Int? {
        val docTreeManager = runtime.getObject("DocTreeManager")
        val treeNodeById = docTreeManager.executeJSFunction("getTreeNodeById", paraId)
        val retVal = if (treeNodeById != null && treeNodeById is V8Object) {
            val type = treeNodeById.executeStringFunction("getType", null)
            if ("para" == type)
                treeNodeById.executeIntegerFunction("getIndex", null)
            else
                null
        } else {
            null
        }
        treeNodeById?.closeV8Ref()
        docTreeManager.closeV8Ref()
        return retVal
    }

    /**
     * Every proofing action in this class reaches the engine through
     * MobileProofingManager.proofingActions() and releases each handle afterwards. This one also
     * closes the caller's v8Array, so the caller must not use it again.
     */
    fun modifyProofingPara(v8Array: V8Array) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val modifyParaAction = proofingAction.executeObjectFunction("modifyPara", v8Array)
        modifyParaAction.closeV8Ref()
        v8Array.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * Queues the paragraph with this id for proofing.
     */
    fun addParaForProofing(paraId: String) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val addForProofingAction = proofingAction.executeJSFunction("addPara", paraId)
        addForProofingAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * Applies one suggestion, identified by paragraph, node and type, with the given replacement
     * text.
     */
    fun applySuggestions(paraId: String, nodeId: String, suggestionText: String, type: String) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val applySuggestionAction = proofingAction.executeJSFunction("applySuggestion", paraId,
            nodeId, suggestionText, type)
        applySuggestionAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    fun ignoreSuggestion(paraId: String, nodeId: String, type: String) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val ignoreSuggestionAction = proofingAction.executeJSFunction("ignoreSuggestion", paraId,
            nodeId, type)
        ignoreSuggestionAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    fun removeProofingParaById(paraId: String) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val removeAction = proofingAction.executeJSFunction("remove", paraId)
        removeAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * Closes the v8Object it was given after the call, so ownership passes to this method.
     */
    fun removeProofingParaByDetails(v8Object: V8Object) {
        val mobileProofingManager = runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val removeParaDetailAction = proofingAction.executeJSFunction("removeByDetail", v8Object)
        removeParaDetailAction.closeV8Ref()
        v8Object.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * Goes through v8API.runtime instead of runtime, as reportSuggestion and addToDictionary also
     * do.
     */
    fun resetProofingData() {
        val mobileProofingManager = v8API.runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val resetAction = proofingAction.executeJSFunction("reset")
        resetAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * The opposite default of getParaIndex: a missing node, or one that is not a para, counts as
     * empty.
     */
    fun isParaEmpty(paraId: String?): Boolean {
        val docTreeManager = runtime.getObject("DocTreeManager")
        val treeNodeById = docTreeManager.executeJSFunction("getTreeNodeById", paraId)
        val retVal = if (treeNodeById != null && treeNodeById is V8Object) {
            val type = treeNodeById.executeStringFunction("getType", null)
            if ("para" == type)
                treeNodeById.executeBooleanFunction("isEmpty", null)
            else
                true
        } else {
            true
        }
        treeNodeById?.closeV8Ref()
        docTreeManager.closeV8Ref()
        return retVal
    }

    /**
     * The caller owns the returned array and must release it.
     */
    fun getSupportedLanguage(): V8Array {
        return runtime.executeArrayScript("DocLocaleHandler.getSupportedLanguages()")
    }

    fun getSelectedLanguageCode(): String {
        return runtime.executeStringScript("DocLocaleHandler.getLanguage()")
    }

    fun getSelectedLanguage(languageCode: String): String {
        return runtime.executeStringScript("DocLocaleHandler.getNativeLanguageName(${JSONObject.quote(languageCode)})")
    }

    /**
     * Converts the JSON into a V8 object for the call and releases it afterwards.
     */
    fun setDocumentLanguage(selectedLanguage: JSONObject) {
        val docLocaleHandler = runtime.getObject("DocLocaleHandler")
        val selectedLangV8 = selectedLanguage.toV8Object(runtime)
        docLocaleHandler.executeJSFunction("setDocumentProperty", selectedLangV8)
        selectedLangV8.closeV8Ref()
        docLocaleHandler.closeV8Ref()
    }

    fun setLanguage(languageCode: String) {
        runtime.executeVoidScript("DocLocaleHandler.changeLocale(${JSONObject.quote(languageCode)})")
    }
    fun setProofingSettings(jsonObject: JSONObject) {
        val proofing = runtime.getObject("Proofing")
        val jsonObj = jsonObject.toV8Object(runtime)
        val settingsAction = proofing.executeJSFunction("setProofingSettings", jsonObj)
        settingsAction.closeV8Ref()
        jsonObj.closeV8Ref()
        proofing.closeV8Ref()
    }

    fun spellToggle() {
        runtime.executeVoidScript("Proofing.toggleSp()")
    }

    fun grammarToggle() {
        runtime.executeVoidScript("Proofing.toggleGrammar()")
    }

    /**
     * Sets one boolean proofing option by key.
     */
    fun setSpellConfiguration(key: String, value: Boolean) {
        val proofing = runtime.getObject("Proofing")
        val info = proofing.executeJSFunction("setProofingConfiguration", key, value)
        info.closeV8Ref()
        proofing.closeV8Ref()
    }

    /**
     * The caller owns the returned configuration object.
     */
    fun getSpellConfiguration(): V8Object {
        return runtime.executeObjectScript("Proofing.getConfigurations()")
    }

    fun isSpellEnabled(): Boolean {
        return isEnabled("sp")
    }

    fun isGrammarEnabled(): Boolean {
        return isEnabled("grammar")
    }

    /**
     * Spelling is keyed "sp" and grammar "grammar".
     */
    fun isEnabled(type: String): Boolean {
        return runtime.executeBooleanScript("Proofing.isEnabled(${JSONObject.quote(type)})")
    }

    /**
     * Any non-Boolean result from the engine, such as undefined, is treated as unsupported.
     */
    fun isSpellSupportedLanguage(languageCode: String): Boolean {
        val proofing = runtime.getObject("Proofing")
        val isServiceSupported = proofing.executeJSFunction("isSupportedLanguage", languageCode)
        proofing.closeV8Ref()
        return if (isServiceSupported is Boolean) {
            isServiceSupported
        } else {
            false
        }
    }

    fun isGrammarSupportedLanguage(languageCode: String): Boolean {
        return runtime.executeBooleanScript("Proofing.isGrammarSupportedLanguage(${JSONObject.quote(languageCode)})")
    }

    fun initWriterProofing() {
        runtime.executeVoidScript("Proofing.init()")
    }

    fun reportSuggestion(paraId: String, nodeId: String, type: String) {
        val mobileProofingManager = v8API.runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val reportSuggestionAction = proofingAction.executeJSFunction("reportSuggestion", paraId,
            nodeId, type)
        reportSuggestionAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    fun addToDictionary(paraId: String, nodeId: String, type: String) {
        val mobileProofingManager = v8API.runtime.getObject("MobileProofingManager")
        val proofingAction = mobileProofingManager.executeObjectFunction("proofingActions", null)
        val addToDictionaryAction = proofingAction.executeJSFunction("addWordToDictionary", paraId,
            nodeId, type)
        addToDictionaryAction.closeV8Ref()
        proofingAction.closeV8Ref()
        mobileProofingManager.closeV8Ref()
    }

    /**
     * Returns the message's TITLE and CONTENT as a (title, content) pair; all three keys are
     * quoted into the script.
     */
    fun getGrammarErrorDetails(
        language: String,
        nodeType: String,
        errorType: String
    ): Pair<String, String> {
        val grammarErrorObj = runtime.executeObjectScript("ZWP.Messages.get(${JSONObject.quote(language)},${JSONObject.quote(nodeType)},${JSONObject.quote(errorType)})")
        val title = grammarErrorObj.getString("TITLE")
        val content = grammarErrorObj.getString("CONTENT")
        grammarErrorObj.closeV8Ref()
        return Pair(title, content)
    }

    /**
     * Same rectangle format as getRects, ready for getSelectionRects, and owned by the caller.
     */
    fun getProofingSelectionRects(start: Int, end: Int): V8Array {
        return runtime.executeArrayScript("DocLayoutManager.getRectsToDrawSpellCheck($start, $end, 'document')")
    }

    fun isProofingInitiated(): Boolean {
        return runtime.executeBooleanScript("mobileAdapter.isLoaded()")
    }

    fun initProofingAdapter() {
        runtime.executeVoidScript("initProofingForMobile()")
    }

    /**
     * Both JSON objects are converted for the call and released afterwards, together with the
     * Proofing handle.
     */
    fun updateUserLevelSettings(language: String, settingsJson: JSONObject, configJson: JSONObject) {
        val proofing = runtime.getObject("Proofing")
        val settingsV8 = settingsJson.toV8Object(runtime)
        val configV8 = configJson.toV8Object(runtime)
        val info = proofing.executeJSFunction("setUserProofingSetting", language, settingsV8, configV8)
        info.closeV8Ref()
        settingsV8.closeV8Ref()
        configV8.closeV8Ref()
        proofing.closeV8Ref()
    }

    fun fetchSupportedLanguages() {
        val docLocaleHandler = runtime.getObject("DocLocaleHandler")
        val languageAction = docLocaleHandler.executeJSFunction("fetchSupportedLanguages")
        languageAction.closeV8Ref()
        docLocaleHandler.closeV8Ref()
    }

    /**
     * Parses the JSON string inside the engine before handing it over, and releases the parsed
     * object after the call.
     */
    fun setSupportedLanguages(languages: String) {
        val languagesV8 = toJSON(languages)
        val docLocaleHandler = runtime.getObject("DocLocaleHandler")
        val languageAction = docLocaleHandler.executeJSFunction("setSupportedLanguages",
            languagesV8)
        languageAction.closeV8Ref()
        languagesV8.closeV8Ref()
        docLocaleHandler.closeV8Ref()
    }

    /**
     * Runs as a V8 task so the ZWP.Utils lookup happens on the runtime's thread.
     */
    suspend fun canShowReportNow(): Boolean {
        return v8API.executeTask {
            val zwp = runtime.getObject("ZWP")
            val utils = zwp.getObject("Utils")
            val result = utils.executeBooleanFunction("canShowReportNow", null)
            utils.release()
            zwp.release()
            result
        }
    }
}
