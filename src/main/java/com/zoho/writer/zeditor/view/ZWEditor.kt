package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.editormodel.ZWCanvas
import com.zoho.writer.zeditor.editormodel.ZWDummy
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The page view's surface: draws the laid-out pages the script engine builds, in page units
 * scaled by [scaleFactor], with the comment, selection and collaborator-cursor layers over them.
 * Each page is recorded once into a Picture and replayed until its cache is invalidated. After a
 * draw it tells the ids of the pages on screen when they change.
 */
open class ZWEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /** Page units to view pixels. */
    var scaleFactor = 1f

    var selectionInfo = ZWSelectionInfo(false, arrayListOf(), TextSelection())
        private set

    /** The first page on screen, or null before any page is laid out. */
    var visiblePage: ZWPage? = null
        private set

    private val pages = ConcurrentHashMap<String, ZWPage>()
    private val pageCache = ConcurrentHashMap<String, Picture>()
    /** The pages last drawn, each with its drawing. */
    private var shown = listOf<Pair<ZWPage, Picture>>()
    /** The drawing of the page last removed on screen: drawn while no page is set or a page set anew has its views not yet built, not a white page. */
    private var replaced: Pair<ZWPage, Picture>? = null
    private val pagesToInvalidate = PublishRelay.create<ArrayList<String>>()
    private var lastVisiblePages = ArrayList<String>()
    private val visibleRect = Rect()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var commentRects: List<RectF> = arrayListOf()
    private var commentHighlightRect: Optional<List<RectF>> = Optional.absent()
    private var collabCursors = HashMap<String, CollabCursorInfo>()

    private val commentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val commentHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        textPaint.density = resources.displayMetrics.density
        commentPaint.color = resources.getColor(R.color.zeditor_comment_highlight)
        commentHighlightPaint.color = resources.getColor(R.color.zeditor_add_comment_highlight)
        selectionPaint.color = resources.getColor(R.color.selectionHighlightLight)
        cursorPaint.color = Color.BLACK
        cursorPaint.strokeWidth = 2 * resources.displayMetrics.density
        // Focus is needed to take key and IME input.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setPage(page: ZWPage) {
        pages[page.pageId] = page
        pageCache.remove(page.pageId)
        requestLayout()
        invalidate()
    }

    fun removePage(pageId: String) {
        pages.remove(pageId)
        pageCache.remove(pageId)
        replaced = shown.firstOrNull { it.first.pageId == pageId } ?: replaced
        requestLayout()
        invalidate()
    }

    /** Drops the page's recorded drawing, so the next draw records it again. */
    fun invalidatePageCache(pageId: String) {
        pageCache.remove(pageId)
    }

    /** The ids of the pages on screen, each time they change. */
    fun getPagesToInvalidateStream(): Observable<ArrayList<String>> = pagesToInvalidate

    /** Lays the view out again for a new scale. */
    fun updateView() {
        pageCache.clear()
        requestLayout()
        invalidate()
    }

    fun canInvalidate(): Boolean = pages.isNotEmpty()

    /** The size of the page view the selection was last placed in. */
    private var placedIn = Point()

    /** A selection followed on a turn before the editor's new layout (which may cut the follow short at the old end): followed again at the new size. */
    protected var followOnSize = false

    fun setSelectionRect(selectionInfo: ZWSelectionInfo, focus: Boolean) {
        // Scrolls to the selection when focus is asked, or when it changed, or was placed again in a page view of another width (the
        // phone turned), while the page showed it (in the page view it was placed in): not at a blink that only shows or hides the caret,
        // nor where only its rects changed at the same width (a format that moves its text leaves the page), nor on a page a finger left
        // elsewhere (where a collaborator's edit moves the caret).
        val factor = scaleFactor * scaleX
        val port = (parent as? View)?.let { Point(it.width, it.height) } ?: Point(width, height)
        val turned = port.x != placedIn.x
        val shown = this.selectionInfo.rect.isEmpty() || this.selectionInfo.rect.any { it.bottom * factor >= scrollY && it.top * factor <= scrollY + (if (turned) placedIn.y else port.y) }
        val moved = selectionInfo.focused || shown && (turned || selectionInfo.textSelection != this.selectionInfo.textSelection)
        this.selectionInfo = selectionInfo
        placedIn = port
        if (focus && moved) {
            focusSelection(true)
            followOnSize = turned && isLayoutRequested
        }
        postInvalidate()
    }

    fun focusSelection(focusLast: Boolean = true) {
        val rect = selectionInfo.rect
        if (rect.isNotEmpty()) {
            scrollTo(if (focusLast) rect.last() else rect.first())
        }
    }

    fun setCommentRects(rects: List<RectF>) {
        commentRects = rects
    }

    /** A present list must not be empty: the view scrolls to its last rect. */
    fun setCommentHighlightRect(rectInfo: Optional<List<RectF>>) {
        commentHighlightRect = rectInfo
        if (rectInfo.isPresent) {
            scrollTo(rectInfo.get().last())
        }
        invalidate()
    }

    fun setCollabCursors(cursors: HashMap<String, CollabCursorInfo>) {
        collabCursors = cursors
    }

    /** Scrolls so that a rect in page units is on screen. */
    fun scrollTo(focusRect: RectF) {
        val factor = scaleFactor * scaleX
        val top = (focusRect.top * factor).toInt()
        val bottom = (focusRect.bottom * factor).toInt()
        val parentHeight = (parent as? View)?.height ?: height
        if (top < scrollY) {
            scrollTo(scrollX, top)
        } else if (bottom > scrollY + parentHeight) {
            scrollTo(scrollX, bottom - parentHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Holding no page (a turn's old page removed, its new one not yet created) it keeps its size: measured to its parent, its scroll
        // was clamped to that empty view and the reader's place lost; the new page's size then clamps it (ZWZoomableEditor.onSizeChanged).
        if (pages.isEmpty() && isLaidOut) return setMeasuredDimension(measuredWidth, measuredHeight)
        var right = 0f
        var bottom = 0f
        for (page in pages.values) {
            right = Math.max(right, page.left + page.width)
            bottom = Math.max(bottom, page.top + page.height)
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(Math.max(width, (right * scaleFactor).toInt()), Math.max(View.MeasureSpec.getSize(heightMeasureSpec), (bottom * scaleFactor).toInt() + paddingBottom))
    }

    /** The pages on screen, top first. */
    private fun pagesOnScreen(): List<ZWPage> {
        getLocalVisibleRect(visibleRect)
        val zoom = scaleX
        val viewPort = RectF(visibleRect.left / scaleFactor / zoom, visibleRect.top / scaleFactor / zoom,
                visibleRect.right / scaleFactor / zoom, visibleRect.bottom / scaleFactor / zoom)
        return pages.values.sortedBy { it.top }.filter { RectF.intersects(viewPort, RectF(it.left, it.top, it.left + it.width, it.top + it.height)) }
    }

    /** Reports the ids of the pages on screen when they change, for the views of each to be built. */
    private fun report(onScreen: List<ZWPage>) {
        val ids = ArrayList(onScreen.map { it.pageId })
        if (ids != lastVisiblePages) {
            lastVisiblePages = ids
            pagesToInvalidate.accept(ids)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A page set anew (opened, turned, grown by an edit) is reported once laid out, before it is drawn, so that its views are
        // built for its first drawing.
        report(pagesOnScreen())
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.scale(scaleFactor, scaleFactor)
        val onScreen = pagesOnScreen()
        shown = onScreen.map { drawing(it) }.ifEmpty { listOfNotNull(replaced) }
        for ((page, picture) in shown) {
            canvas.save()
            canvas.translate(page.left, page.top)
            canvas.drawPicture(picture)
            canvas.restore()
        }
        visiblePage = onScreen.firstOrNull() ?: visiblePage
        for (rect in commentRects) {
            canvas.drawRect(rect, commentPaint)
        }
        if (commentHighlightRect.isPresent) {
            for (rect in commentHighlightRect.get()) {
                canvas.drawRect(rect, commentHighlightPaint)
            }
        }
        if (selectionInfo.isVisible) {
            for (rect in selectionInfo.rect) {
                if (selectionInfo.textSelection.isCollapsed) {
                    canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, cursorPaint)
                } else {
                    canvas.drawRect(rect, selectionPaint)
                }
            }
        }
        drawCollabCursors(canvas)
        canvas.restore()
        report(onScreen)
    }

    /** The page's recorded drawing, or the page it replaced while its views are not built (none yet, only placeholders, or some left to build), or the page recorded now. */
    private fun drawing(page: ZWPage): Pair<ZWPage, Picture> = pageCache[page.pageId]?.let { page to it }
            ?: replaced?.takeIf { page.isDirty || page.views.values.all { it is ZWDummy } }
            ?: (page to pageCache.getOrPut(page.pageId) { record(page) }).also { replaced = null }

    private fun record(page: ZWPage): Picture {
        val picture = Picture()
        val pageCanvas = picture.beginRecording(page.width.toInt(), page.height.toInt())
        page.draw(ZWCanvas(pageCanvas, pageCanvas), textPaint)
        picture.endRecording()
        return picture
    }

    /** Another user's caret: a line of their colour with their name above it. */
    private fun drawCollabCursors(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2 * resources.displayMetrics.density / scaleFactor
        paint.textSize = 8 * resources.displayMetrics.density / scaleFactor
        for (cursor in collabCursors.values) {
            val rect = cursor.getRect() ?: continue
            paint.color = try {
                Color.parseColor(cursor.color)
            } catch (e: IllegalArgumentException) {
                Color.BLUE
            }
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint)
            if (cursor.isActive) {
                canvas.drawText(cursor.fullName, rect.left, rect.top - paint.textSize / 2, paint)
            }
        }
    }
}
