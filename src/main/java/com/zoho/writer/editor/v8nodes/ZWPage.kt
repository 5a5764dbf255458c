/*
 * Models one laid-out page and renders it onto a ZWCanvas, which pairs a content canvas with a
 * background canvas. Each node is kept by id and recorded once into a pair of Pictures held in a
 * process-wide LRU cache keyed by node id. put, putAll, remove and updateHeight evict that entry
 * so the next draw records the node again. draw fills the page, draws borders, then draws header,
 * footer and body sections in an order set by the focused section. Text boxes are resolved by id
 * through pageViewAPI and drawn with rotation, a padding clip and a swap of canvases.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.LruCache
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.impl.ZWSectionInfo
import com.zoho.writer.editor.state.ZWSectionType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The page rectangle is given by left, top, width and height, and right and bottom are derived
 * from them; node positions inside the page are relative to left and top.
 */
class ZWPage(var left: Float, var top: Float, var width: Float, var height: Float, pageNumber: Int, id: String) {

    var pageNo: Int = pageNumber
    val pageId: String = id

    val right: Float
        get() = left + width
    val bottom: Float
        get() = top + height

    var bgColor: Int = 0
    /**
     * Body nodes keyed by node id, which is also their viewCache key; ConcurrentHashMap iteration
     * does not throw if the map changes during a draw.
     */
    val views = ConcurrentHashMap<String, ZWNode>()
    val endNoteFootNote = ConcurrentHashMap<String, ZWEndNoteFootNote>()
    var zwBorders : List<ZWBorder> = emptyList()
    var isDirty = true
    var headerId: String = ""
    var footerId: String = ""
    val textBoxesIds = CopyOnWriteArraySet<String>()

    /**
     * Evicts first so a replaced node is never drawn from the old recording.
     */
    fun put(id: String, view: ZWNode){
        viewCache.remove(id)
        views[id] = view
    }

    fun putAll(views: Map<String, ZWNode>){
        views.forEach {
            viewCache.remove(it.key)
            this.views[it.key] = it.value
        }
    }

    fun remove(viewId: String){
        viewCache.remove(viewId)
        views.remove(viewId)
    }

    /**
     * The cache is left alone because recordings are made at the node's own origin and the
     * position is applied by translation in drawView. A ZWDummy keeps its bounds in rect, so the
     * rect moves instead of left/top.
     */
    fun updateViewPos(viewId: String, left: Float, top: Float){
        views[viewId]?.let {
            when (it) {
                is ZWDummy -> it.rect.offsetTo(left, top)
                else -> {
                    it.left = left
                    it.top = top
                }
            }
        }
    }

    fun updateViewScroll(viewId: String, dx: Float){
        // Positive dx moves the node right; like updateViewPos, this keeps the cached picture.
        views[viewId]?.let {
            // The clip rect is page-relative and stays put, so the content scrolls under a fixed
            // visible window.
            when (it) {
                is ZWDummy -> it.rect.offset(dx, 0f)
                else -> it.left += dx
            }
        }
    }

    /**
     * The recording size comes from the node's height, so the old picture is dropped.
     */
    fun updateHeight(viewId: String, height: Float){
        views[viewId]?.height = height
        viewCache.remove(viewId)
    }

    fun clearCache(){
        viewCache.evictAll()
    }

    fun clearViewCache(viewId: String){
        viewCache.remove(viewId)
    }

    companion object{
        //cache size equals to 1/8 of the available app memory, in KB; each entry counts the
        //KB its two pictures' pixels would take (4 bytes a pixel)
        val viewCache: LruCache<String, ZWPicture> =
            object : LruCache<String, ZWPicture>((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8) {
                // Example: content and background both 100x50 give (5000 + 5000) * 4 / 1024 = 39
                // KB. The toLong widening keeps large width*height products from overflowing Int.
                override fun sizeOf(key: String, value: ZWPicture): Int =
                    ((value.content.width.toLong() * value.content.height + value.background.width.toLong() * value.background.height) * 4 / 1024).toInt()
            }
    }

    private fun drawView(canvas: ZWCanvas, tp: ZWTextPaint, node: ZWNode, nodeId: String, visibleRect: RectF){
        // A cached node is drawn even when it is off screen or a ZWDummy. An uncached node must be
        // a non-dummy that meets the viewport. The clip is set in page coordinates before the node
        // offset, and the translations are undone in reverse order.
        if (viewCache.get(nodeId) != null || (node !is ZWDummy && isViewInViewPort(node, visibleRect)))
        {
            canvas.translate(left, top)
            node.zwClipRect?.let { zwClipRect ->
                canvas.save()
                canvas.clipRect(zwClipRect.left, zwClipRect.top,
                        zwClipRect.right, zwClipRect.bottom)
            }
            canvas.translate(node.left, node.top)
            drawPicture(nodeId, node, tp, canvas)
            canvas.translate(-node.left, -node.top)
            // restore is only balanced when the save above ran.
            if (node.zwClipRect != null) {
                canvas.restore()
            }
            canvas.translate(-left, -top)
        }
    }

    /**
     * The background recording goes to the background canvas and the content recording to the
     * content canvas, so the layers stay separate.
     */
    fun drawPicture(nodeId: String, node: ZWNode, tp: ZWTextPaint, canvas: ZWCanvas) {
        getViewPicture(nodeId, node, tp, canvas).also {
            canvas.background.drawPicture(it.background)
            canvas.content.drawPicture(it.content)
        }
    }

    fun draw(
        canvas: ZWCanvas,
        tp: ZWTextPaint,
        viewPort: Rect,
        scaleFactor: Float,
        zoomFactor: Float
    ) {
        canvas.clipRect(left, top, right, bottom)
        // In dark mode the page is filled black whatever bgColor is.
        tp.color = if (canvas.enableDarkMode) Color.BLACK else bgColor
        tp.style = Paint.Style.FILL
        canvas.background.drawRect(left, top, right, bottom, tp)
        // Maps the screen viewport into unscaled document units. Example: scaleFactor 2 and
        // zoomFactor 1.5 give 1/3, so a viewport spanning 0..900 becomes 0..300.
        val invertedScale = 1 / scaleFactor / zoomFactor
        val viewportRect = RectF(viewPort)
        val scaledVP = RectF(viewportRect).apply {
            top *= invertedScale
            left *= invertedScale
            right *= invertedScale
            bottom *= invertedScale
        }
        val focusedSection = (canvas.pageViewAPI.focusSectionStream.value as ZWSectionInfo).type

        zwBorders.forEach {
            // Borders are drawn in page-relative coordinates.
            canvas.content.translate(left, top)
            it.draw(canvas, tp)
            canvas.content.translate(-left, -top)
        }
        // The focused section is last in the list, so it is drawn on top. Example: with HEADER
        // focused, FOOTER and CONTENT get alpha 120 and HEADER gets 255.
        val sections = DrawOrder.getDrawingOrder(focusedSection)
        val pagesApi = canvas.pageViewAPI
        sections.forEachIndexed { i, s ->
            // If the current drawing is for focused section, opacity is kept 255. And it is 120 when not focused.
            tp.nodeAlpha = if (i < sections.lastIndex) 120 else 255
            when (s) {
                // Endnote and footnote focus draw the whole body section.
                ZWSectionType.CONTENT, ZWSectionType.ENDNOTE, ZWSectionType.FOOTNOTE -> {
                    drawContentSection(canvas, tp, scaledVP)
                }
                ZWSectionType.HEADER -> {
                    drawHeaderSection(pagesApi, canvas, tp, scaledVP)
                }
                ZWSectionType.FOOTER -> {
                    drawFooterSection(pagesApi, canvas, tp, scaledVP)
                }
            }
        }
    }

    /**
     * Looks up the header by headerId; nothing is drawn if pageViewAPI has no header under that
     * id.
     */
    fun drawHeaderSection(
        pageViewImpl: PageViewAPI,
        canvas: ZWCanvas,
        tp: ZWTextPaint,
        viewportRect: RectF
    ) {
        (pageViewImpl.headers.get(headerId) as ZWHeaderFooter?)?.let {
            it.views.forEach { entry ->
                drawView(canvas, tp, entry.value, entry.key, viewportRect)
            }
            drawTextBoxes(it.textBoxIds, canvas, tp)
        }
    }

    /**
     * Works like drawHeaderSection, but through footers and footerId.
     */
    fun drawFooterSection(
        pageViewImpl: PageViewAPI,
        canvas: ZWCanvas,
        tp: ZWTextPaint,
        viewportRect: RectF
    ) {
        (pageViewImpl.footers.get(footerId) as ZWHeaderFooter?)?.let {
            it.views.forEach { entry ->
                drawView(canvas, tp, entry.value, entry.key, viewportRect)
            }
            drawTextBoxes(it.textBoxIds, canvas, tp)
        }
    }

    /**
     * Body nodes are drawn first, then the page's text boxes over them, then endnote and footnote
     * nodes last.
     */
    fun drawContentSection(canvas: ZWCanvas, tp: ZWTextPaint, viewportRect: RectF) {
        views.forEach { entry ->
            drawView(canvas, tp, entry.value, entry.key, viewportRect)
        }
        drawTextBoxes(textBoxesIds, canvas, tp)
        endNoteFootNote.forEach { entry ->
            drawView(canvas, tp, entry.value, entry.key, viewportRect)
        }
    }

    fun drawTextBoxes(
        textBoxes: CopyOnWriteArraySet<String>,
        canvas: ZWCanvas,
        tp: ZWTextPaint
    ) {
        // For "behind" wrap, a copy whose content canvas is the background canvas sends all of the
        // box's drawing beneath the body content.
        textBoxes.forEach {
            (canvas.pageViewAPI.textBoxes.get(it) as ZWTextBox?)?.let { tb ->
                val tc =
                    if (tb.wrapType != "behind") canvas else canvas.copy(content = canvas.background)
                drawTextBox(tc, tp, it, tb)
            }
        }
    }

    /**
     * inlineTop lifts inline boxes by their height, or by rotHeight when rotated. Example: top 200
     * and height 40 give 160. The rotation pivots on the centre of the rotated bounds. When
     * rotated, the box is shifted so its unrotated frame is centred on that pivot.
     */
    fun drawTextBox(canvas: ZWCanvas, tp: ZWTextPaint, nodeId: String, zwTextBox: ZWTextBox) {
        val rotPoint =
            PointF(zwTextBox.rotWidth / 2.0f, zwTextBox.rotHeight / 2.0f)
        canvas.translate(left, top)
        val inlineTop =
            zwTextBox.top - if (zwTextBox.wrapType == "inline") zwTextBox.run {
                if (rotation > 0) rotHeight else height
            }
            else 0f

        // Outer View's coordinates
        canvas.translate(zwTextBox.left, inlineTop)
        canvas.rotate(zwTextBox.rotation, rotPoint.x, rotPoint.y)
        // Saved after the rotation so that restore undoes only the shift and the padding clip, and
        // the rotation is then undone by hand.
        canvas.save()
        if (zwTextBox.rotation > 0f) {
            canvas.translate(
                rotPoint.x - zwTextBox.width / 2f,
                rotPoint.y - zwTextBox.height / 2f
            )
        }
        // draw text box border and fill
        tp.setSectionOpacity(zwTextBox.opacity)
        // The box's own frame and fill are drawn before the padding clip, so they are not clipped.
        drawPicture(nodeId, zwTextBox, tp, canvas)
        // Drawing text box contents
        zwTextBox.paddingMargin?.rect?.let { padding ->
            canvas.clipRect(
                padding.left,
                padding.top,
                zwTextBox.width - padding.right,
                zwTextBox.height - padding.bottom
            )
        }
        // Rendering textbox views on content canvas
        val tmc = canvas.background
        // Pointing background at content makes the children's background pictures land on the
        // content canvas, above the box fill. The original is put back after the loop.
        canvas.background = canvas.content

        zwTextBox.views.forEach { (s, u) ->
            val tl = u.left
            val tt = u.top
            canvas.translate(tl, tt)
            drawPicture(s, u, tp, canvas)
            canvas.translate(-tl, -tt)
        }
        canvas.background = tmc
        canvas.restore()
        // resetting the view coordinates
        canvas.rotate(-zwTextBox.rotation, rotPoint.x, rotPoint.y)
        canvas.translate(-zwTextBox.left, -inlineTop)

        // Resetting page coordinates
        canvas.translate(-left, -top)
    }

    /**
     * Offsets the node rect by the page origin to match viewport coordinates. RectF.intersects
     * needs a real overlap, so rects that only touch edges do not count.
     */
    fun isViewInViewPort(view: ZWNode, viewPort: RectF): Boolean {
        val rectF =
            RectF(view.left, view.top, view.right, view.bottom)
        val pagePoint =
            PointF(left,top)
        val node =
            RectF(rectF).apply { offset(pagePoint.x, pagePoint.y) }
        return RectF.intersects(viewPort, node)
    }

    /**
     * Returns the cached picture, or records and caches a new one.
     */
    fun getViewPicture(viewId: String, view: ZWNode, tp: ZWTextPaint, canvas: ZWCanvas) : ZWPicture {
        viewCache.get(viewId)?.let {
            return it
        } ?: return cacheView(viewId, view, canvas, tp)
    }

    /**
     * Records every uncached non-dummy body node whatever the viewport. Header, footer, text-box
     * and note nodes are not included.
     */
    fun preCacheViews(canvas: ZWCanvas, tp: ZWTextPaint){
        views.forEach {
            it.value.let { view ->
                if (view !is ZWDummy && viewCache.get(it.key) == null) {
                    cacheView(it.key, view, canvas, tp)
                }
            }
        }
    }

    /**
     * Records both Pictures at the node's size truncated to Int, through a ZWCanvas that shares
     * the caller's mode and APIs. The node draws at its own origin. Both recordings end before
     * put, which may evict older entries by sizeOf.
     */
    private fun cacheView(viewId: String, view: ZWNode, canvas: ZWCanvas, tp: ZWTextPaint) : ZWPicture {
        val bgPicture = Picture()
        val bgCanvas = bgPicture.beginRecording(view.width.toInt(), view.height.toInt())
        val canvasPicture = Picture()
        val returnCanvas = canvasPicture.beginRecording(view.width.toInt(), view.height.toInt())
        val drawingCanvas = ZWCanvas(
            returnCanvas,
            bgCanvas,
            canvas.enableDarkMode,
            canvas.resourceAPI,
            canvas.imageHandlingAPI,
            canvas.shapeApiImpl,
            canvas.fontManager,
            canvas.pageViewAPI
        )
        view.draw(drawingCanvas, tp)
        bgPicture.endRecording()
        canvasPicture.endRecording()
        return ZWPicture(canvasPicture, bgPicture).also {
            viewCache.put(viewId, it)
        }
    }

    /**
     * In each order the last entry is the focused section. Section types not handled explicitly
     * fall back to the body order.
     */
    object DrawOrder {
        private val contentSection: List<ZWSectionType>
        private val headerSection: List<ZWSectionType>
        private val footerSection: List<ZWSectionType>

        init {
            contentSection = listOf(ZWSectionType.HEADER, ZWSectionType.FOOTER, ZWSectionType.CONTENT)
            headerSection = listOf(ZWSectionType.FOOTER, ZWSectionType.CONTENT, ZWSectionType.HEADER)
            footerSection = listOf(ZWSectionType.HEADER, ZWSectionType.CONTENT, ZWSectionType.FOOTER)
        }

        fun getDrawingOrder(currentSection: ZWSectionType): List<ZWSectionType> = when (currentSection) {
            ZWSectionType.CONTENT, ZWSectionType.ENDNOTE, ZWSectionType.FOOTNOTE -> contentSection
            ZWSectionType.HEADER -> headerSection
            ZWSectionType.FOOTER -> footerSection
            else -> contentSection
        }
    }
}
