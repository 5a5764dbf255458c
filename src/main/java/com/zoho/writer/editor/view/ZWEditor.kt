/*
 * A custom Android View that draws document pages and the editing overlays on them. On each draw
 * it asks pageViewAPI which pages fall inside the local visible rect. Each page is recorded into a
 * fresh pair of Pictures, one for background and one for content, and they are painted in layers:
 * all backgrounds first, then comment, selection, find, proofing and navigation highlights, then
 * all contents, then collaborators' cursors with name labels. Callers push state through the
 * setters, which store it and invalidate. scrollTo brings a rect into view and reports horizontal
 * moves back to pageViewAPI. pageViewAPI and editorViewModel are lateinit and must be assigned
 * before the first draw.
 */
package com.zoho.writer.editor.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.graphikos.slideshow.api.HeadersProvider
import com.zoho.graphikos.slideshow.api.ShowPreview
import com.zoho.shapes.ShapeApi
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.editor.model.EditorRenderInfo
import com.zoho.writer.editor.model.LayoutInfo
import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.v8nodes.ZWCanvas
import com.zoho.writer.editor.v8nodes.ZWPage
import com.zoho.writer.editor.v8nodes.ZWPicture
import com.zoho.writer.editor.v8nodes.ZWTextPaint
import com.zoho.writer.zutils.AuthTokenResult

import okhttp3.Headers

open class ZWEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        val TAG = "ZWEditor"
    }

    lateinit var pageViewAPI: PageViewAPI

    /**
     * Lets callers check first, since reading pageViewAPI before assignment throws
     * UninitializedPropertyAccessException.
     */
    fun isPageApiInitialized() = ::pageViewAPI.isInitialized

    /**
     * Applied to the canvas in onDraw and passed to page.draw, so page geometry and overlay rects
     * are in unscaled units; scrollTo multiplies by it to get view pixels.
     */
    var scaleFactor = 1f

    var selectionInfo = ZWUISelectionInfo()

    private val commentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val commentHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var commentRects: List<RectF> = arrayListOf()
    /**
     * Each path is paired with a kind string: "spellcheck" draws red, and any other value draws
     * green.
     */
    var proofingRectsPath: List<Pair<Path, String>> = arrayListOf()
    private var drawPaint = ZWTextPaint()
    /**
     * Refilled by getLocalVisibleRect at the start of every onDraw and reused by
     * drawSelectionLayer in the same pass.
     */
    val visibleRect = Rect()
    var currentTheme = Theme.LIGHT
    /**
     * Absent means no comment highlight is drawn; setCommentHighlightRect replaces it.
     */
    private var commentHighlightRect: Optional<MutableList<RectF>> = Optional.absent()
    private val selectionPaint = Paint().apply {
        this.isAntiAlias = false
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only entries that are active and have a non-null rect are drawn; the key is not read while
     * drawing.
     */
    var collabCursors = hashMapOf<String, CollabCursorInfo>()
    var collabCursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These four sizes are converted from dp to pixels once at construction and truncated to whole
     * pixels.
     */
    val nameStrokeWidth = DisplayUtils.convertDpToPixel(1.5F, context).toInt()
    val nameTextSize = DisplayUtils.convertDpToPixel(8F, context).toInt()
    val curveRadius = DisplayUtils.convertDpToPixel(6F, context).toInt()
    val pathRadius = DisplayUtils.convertDpToPixel(4F, context).toInt()
    lateinit var editorViewModel: EditorViewModel

    val dirtyPagesStream: Pair<MutableList<String>, Rect> = Pair(
        ArrayList(),
        Rect()
    )
    var findPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var findRects = arrayListOf<RectF>()
    private var docNavSelectionRect: List<RectF> = arrayListOf()
    /**
     * True from docNavSelectionHighlight until the fade-out animation ends; while false the
     * navigation rects are skipped even if still held.
     */
    private var isDocNavSelectionDrawable = false
    /**
     * Runs from 0 to 100 on the 0–255 alpha scale, so the highlight peaks at about 39% opacity.
     */
    private var docNavHighlightAlpha = 0
    private var docNavAnimator: AnimatorSet? = null
    private val docNavSelectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val findHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var findHighlightRect: List<RectF> = arrayListOf()
    /**
     * Until updateView supplies a layout, onMeasure reports a 0×0 size.
     */
    var layoutInfo = LayoutInfo(0, 0)

    var zoomFactor: Float = 1f

        /**
         * Every assignment also pushes the value to zoomObservable; only code in the same module
         * can assign it.
         */
        internal set(value) {
            field = value
            zoomObservable.accept(value)
        }

    /**
     * Starts at 1f to match zoomFactor, and a BehaviorRelay replays the latest zoom to each new
     * subscriber.
     */
    val zoomObservable: BehaviorRelay<Float> = BehaviorRelay.createDefault<Float>(1f)
    val proofingLinePaint = Paint()
    /**
     * Headers are built on each request. On a successful token result every header pair is copied,
     * and set replaces any earlier value for the same name. On any other result an empty header
     * set is returned. editorViewModel is read only when a request runs.
     */
    private val shapeApiImpl: ShapeApi = ShowPreview.provideShapeApi(context, object :
        HeadersProvider {
        override suspend fun getHeaders(): Headers {
            val headers = Headers.Builder()
            when (val tokenResult = editorViewModel.authenticatorAPI.getHeaders()) {
                is AuthTokenResult.AuthTokenResultSuccess -> {
                    val authHeaders = tokenResult.header
                    for ((key, value) in authHeaders) {
                        headers.set(key, value)
                    }
                }
                else -> {}
            }
            return headers.build()
        }
    })
    val density = resources.displayMetrics.density
    private var commentRenderColor = 0
    /**
     * 50 dp in pixels, added beyond the edge on horizontal scrolls so the target is not flush with
     * the border.
     */
    private val scrollBuffer = 50 * resources.displayMetrics.density

    /**
     * Inverse of the product of scale, zoom and density. For example, scale 2, zoom 1.5 and
     * density 2 give 1/6 ≈ 0.167.
     */
    val reverseScaleFactor: Float
        get() = 1 / scaleFactor / zoomFactor / density

    init {
        drawPaint.density = resources.displayMetrics.density
        commentRenderColor = resources.getColor(R.color.commentsBackground)
        commentPaint.color = commentRenderColor
        commentHighlightPaint.color = resources.getColor(R.color.commentsBackground1)
        selectionPaint.color = resources.getColor(R.color.pageview_selection)
        selectionPaint.alpha = 150
        // Black suits the light theme; setTheme swaps it to white for the dark theme.
        cursorPaint.color = resources.getColor(R.color.black)
        isFocusable = true
        isFocusableInTouchMode = true
        findPaint.color = resources.getColor(R.color.findColor)
        docNavSelectionPaint.color = resources.getColor(R.color.findColor)
        findHighlightPaint.color = resources.getColor(R.color.findHighlightColor)
        proofingLinePaint.style = Paint.Style.STROKE
        proofingLinePaint.strokeWidth = 1 * density
    }

    fun updateView(editorRenderInfo: EditorRenderInfo) {
        scaleFactor = editorRenderInfo.scaleFactor
        layoutInfo = editorRenderInfo.layoutInfo

        // Only a layout refresh re-runs onMeasure so the new layoutInfo size takes effect; a
        // redraw is requested in every case.
        if (editorRenderInfo.shouldRefreshLayout) {
            requestLayout()
        }
        invalidate()
    }

    fun setCommentHighlightRect(rectInfo: Optional<MutableList<RectF>>) {
        commentHighlightRect = rectInfo
        // When present, the list must be non-empty, because last() is called on it to scroll to
        // the final rect.
        if (rectInfo.isPresent) {
            scrollTo(rectInfo.get().last())
        }
        invalidate()
    }

    fun setSearchHighlightRect(rectInfo: List<RectF>) {
        findHighlightRect = rectInfo
        // An empty list clears the highlight without scrolling.
        if (rectInfo.isNotEmpty()) {
            scrollTo(rectInfo.last())
        }
        invalidate()
    }

    fun setSelectionRect(selectionInfo: ZWUISelectionInfo) {
        this.selectionInfo = selectionInfo
        // postInvalidate rather than invalidate, so this setter may be called off the UI thread.
        postInvalidate()
    }

    fun focusSelection(focusLast: Boolean = true) {
        val rect = selectionInfo.rect
        // No scroll for an empty selection; otherwise focusLast picks the rect at the end or at
        // the start of the selection.
        if (rect.isNotEmpty()) {
            scrollTo(if (focusLast) rect.last() else rect.first())
        }
    }

    fun docNavSelectionHighlight(rectInfo: List<RectF>) {
        // An empty list is ignored and leaves any running highlight untouched.
        if (rectInfo.isNotEmpty()) {
            docNavSelectionRect = rectInfo
            isDocNavSelectionDrawable = true
            drawDocNavSelectionWithAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Scaling first means everything recorded below is drawn in page units and multiplied by
        // scaleFactor on screen.
        canvas.scale(scaleFactor, scaleFactor)
        val pictures = ArrayList<ZWPicture>()
        this.getLocalVisibleRect(this.visibleRect)
        // Pages are re-recorded into new Pictures on every frame, so drawing cost grows with the
        // number of visible pages.
        val visiblePages = this.pageViewAPI.setCurrentVisibleRect(visibleRect)
        val list = ArrayList<String?>()
        for (page in visiblePages) {
            pictures.add(preDrawPage(page, this.visibleRect))
            list.add(page.pageId)
        }
        this.drawPages(canvas, pictures)
    }

    /**
     * Backgrounds go under the selection layer and contents over it, so highlights tint the page
     * without covering text; cursors are painted last, on top of everything.
     */
    private fun drawPages(canvas: Canvas, visiblePages: MutableList<ZWPicture>) {
        for (page in visiblePages) {
            canvas.drawPicture(page.background)
        }
        this.drawSelectionLayer(canvas)
        for (page in visiblePages) {
            canvas.drawPicture(page.content)
        }
        drawCollabCursors(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        canvas.scale(scaleFactor, scaleFactor)
    }

    private fun preDrawPage(page: ZWPage, viewPort: Rect) =
        this.getPagePicture(page, viewPort, currentTheme == Theme.DARK)

    private fun drawSelectionLayer(canvas: Canvas) {

        // Divides the visible rect by scaleFactor to get page units. For example, a top of 400 px
        // at scale 2 becomes 200.
        val rectF = RectF(visibleRect)
        val invertedFraction = 1 / scaleFactor
        val scaledViewPort = RectF(rectF).apply {
            bottom *= invertedFraction
            top *= invertedFraction
            left *= invertedFraction
            right *= invertedFraction
        }

        // Later layers paint over earlier ones, so find highlights sit above plain find rects and
        // the navigation highlight is topmost.
        drawCommentRect(canvas, scaledViewPort)
        drawCommentHighlightRect(canvas, scaledViewPort)
        drawSelectionRect(canvas, scaledViewPort)
        drawFindRects(canvas, scaledViewPort)
        drawFindHighlightRects(canvas, scaledViewPort)
        drawProofingRect(canvas)
        if (isDocNavSelectionDrawable) {
            drawDocNavHighlightSelection(canvas, scaledViewPort)
        }
    }

    private fun drawDocNavHighlightSelection(canvas: Canvas, viewPort: RectF) {
        docNavSelectionPaint.alpha = docNavHighlightAlpha
        docNavSelectionRect.forEach { rectF ->
            canvas.drawRect(rectF, docNavSelectionPaint)
        }
    }

    private fun drawDocNavSelectionWithAnimation() {
        // Cancelling a running set stops the earlier fade so repeated calls restart the pulse from
        // zero.
        docNavAnimator?.cancel()
        // Set again after the cancel, because cancelling a running fade-out fires its
        // onAnimationEnd, which clears the flag.
        isDocNavSelectionDrawable = true
        val fadeInAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 500L
            addUpdateListener { animation ->
                docNavHighlightAlpha = animation.animatedValue as Int
                // Each animation frame redraws so the changed alpha becomes visible.
                invalidate()
            }
        }
        val fadeOutAnimator = ValueAnimator.ofInt(100, 0).apply {
            duration = 500L
            addUpdateListener { animation ->
                docNavHighlightAlpha = animation.animatedValue as Int
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Runs once the fade-out finishes, so later draws skip the navigation rects
                    // until the next call.
                    isDocNavSelectionDrawable = false
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }

            })
        }
        val animatorSet = AnimatorSet()
        // A 500 ms fade-in followed by a 500 ms fade-out, for a one-second pulse.
        animatorSet.playSequentially(fadeInAnimator, fadeOutAnimator)
        docNavAnimator = animatorSet
        animatorSet.start()
    }

    private fun drawCollabCursors(canvas: Canvas) {
        for ((_, collabCursorDetails) in collabCursors) {
            // Inactive cursors and cursors without a position are skipped.
            if (collabCursorDetails.isActive && collabCursorDetails.rect != null)
                drawCollabCursor(canvas, collabCursorDetails)
        }
    }

    private fun drawCommentRect(canvas: Canvas, viewPort: RectF) {
        commentRects.forEach { commentRect ->
            canvas.drawRect(commentRect, commentPaint)
        }
    }

    private fun drawProofingRect(canvas: Canvas) {


        proofingRectsPath.forEach { pair ->
            if (pair.second == "spellcheck")
                // The paint's color is reset for each path, so the order of the list does not
                // matter.
                proofingLinePaint.color =
                    resources.getColor(R.color.red)
            else
                proofingLinePaint.color =
                    resources.getColor(R.color.green)
            canvas.drawPath(pair.first, proofingLinePaint)
        }
    }

    private fun drawCommentHighlightRect(canvas: Canvas, viewPort: RectF) {
        if (commentHighlightRect.isPresent) {
            commentHighlightRect.get().forEach {
                canvas.drawRect(it, commentHighlightPaint)
            }
        }
    }

    private fun drawSelectionRect(canvas: Canvas, viewPort: RectF) {
        // When hidden, neither the caret nor the selection is drawn.
        if (!selectionInfo.isVisible) {
            return
        }
        selectionInfo.rect.forEach {
            // A collapsed selection is a caret and uses the opaque cursorPaint; a range uses the
            // translucent selectionPaint.
            if (selectionInfo.selection.isCollapsed) {
                canvas.drawRect(it, cursorPaint)
            } else {
                canvas.drawRect(it, selectionPaint)
            }
        }
    }

    private fun drawFindRects(canvas: Canvas, viewPort: RectF) {
        findRects.forEach {
            canvas.drawRect(it, findPaint)
        }
    }

    private fun drawFindHighlightRects(canvas: Canvas, viewPort: RectF) {
        findHighlightRect.forEach {
            canvas.drawRect(it, findHighlightPaint)
        }
    }

    private fun drawCollabCursor(canvas: Canvas, cursorDetails: CollabCursorInfo) {
        val name = cursorDetails.fullName
        // parseColor throws IllegalArgumentException if the color string cannot be parsed.
        val color = Color.parseColor(cursorDetails.color)
        val cursorRect = cursorDetails.rect
        val isActiveUser = cursorDetails.isActive
        if (cursorRect == null) return
        // The shared paint's style, color and text settings are changed step by step, so each draw
        // call below depends on the settings made just before it.
        collabCursorPaint.color = color
        collabCursorPaint.style = Paint.Style.FILL
        canvas.drawRect(cursorRect, collabCursorPaint)
        // The label baseline sits above the caret by half its height. For example, a caret with
        // top 100 and height 20 gives y = 90.
        val position = PointF(cursorRect.left, cursorRect.top - cursorRect.height() / 2)


        collabCursorPaint.style = Paint.Style.FILL_AND_STROKE
        collabCursorPaint.strokeWidth = nameStrokeWidth.toFloat()
        collabCursorPaint.alpha = 100
        collabCursorPaint.color = Color.WHITE
        collabCursorPaint.textSize = nameTextSize.toFloat()
        collabCursorPaint.letterSpacing = 0.2f

        val textPath = Path()
        val nameRect = RectF()
        // The outline uses the current text size, stroke and letter spacing, so its bounds match
        // the text drawn later.
        collabCursorPaint.getTextPath(name, 0, name.length, position.x, position.y, textPath)
        textPath.computeBounds(nameRect, true)

        nameRect.apply {
            // The bounds are padded by pathRadius on every side so the text does not touch the
            // label's edge.
            top -= pathRadius
            left -= pathRadius
            right += pathRadius
            bottom += pathRadius
        }


        collabCursorPaint.style = Paint.Style.FILL
        collabCursorPaint.color = color
        // The label background is filled in the user's color; passing false adds the tail at its
        // bottom-left.
        canvas.drawPath(getRoundedRect(nameRect.left, nameRect.top, nameRect.right, nameRect.bottom, pathRadius.toFloat(), pathRadius.toFloat(), false), collabCursorPaint)


        collabCursorPaint.style = Paint.Style.FILL_AND_STROKE
        collabCursorPaint.color = Color.WHITE
        // The white name is drawn over its background at the same baseline used for the outline.
        canvas.drawText(name, position.x, position.y, collabCursorPaint)

    }

    /*
     * Gets a Rounded Rectangle Path for the given Rectangle bounds and corner radii
     *
     * @return Returns a rounded rectangle Path
     */
    fun getRoundedRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, conformToOriginalPost: Boolean): Path {
        // Parameters are read-only in Kotlin, so local copies are made for clamping.
        var rx = rx
        var ry = ry
        val roundedRectangle = Path()

        // Negative values are treated as 0
        if (rx < 0) rx = 0f
        if (ry < 0) ry = 0f


        val width = right - left
        val height = bottom - top

        // Radii are limited to half of the width and height
        if (rx > width / 2) rx = width / 2
        if (ry > height / 2) ry = height / 2

        // Lengths of the straight edges between corners.
        val widthMinusCorners = width - 2 * rx
        val heightMinusCorners = height - 2 * ry

        // right, top
        roundedRectangle.moveTo(right, top + ry)
        // The outline is traced counterclockwise, starting on the right edge ry below the top.
        roundedRectangle.rQuadTo(0f, -ry, -rx, -ry) //top-right corner
        roundedRectangle.rLineTo(-widthMinusCorners, 0f)
        roundedRectangle.rQuadTo(-rx, 0f, -rx, ry) //top-left corner
        roundedRectangle.rLineTo(0f, heightMinusCorners)
        if (conformToOriginalPost) {
            // This branch squares the bottom: down ry, across the full width, then up ry back to
            // the right edge.
            roundedRectangle.rLineTo(0f, ry)
            roundedRectangle.rLineTo(width, 0f)
            roundedRectangle.rLineTo(0f, -ry)
        } else {
            // This branch rounds the bottom-left corner, then adds a tail: down curveRadius, then
            // diagonally up and right back to the bottom line.
            roundedRectangle.rQuadTo(0f, ry, rx, ry) //bottom-left corner

            roundedRectangle.rLineTo(0f, curveRadius.toFloat())//Straight Line

            roundedRectangle.rLineTo(curveRadius.toFloat(), -curveRadius.toFloat())//Diagonal Line

            // The bottom edge is shortened by curveRadius taken by the diagonal. For example, with
            // width 60, rx 4 and curveRadius 6, the path runs from left+4 to left+10, then 46 to
            // left+56, and the corner ends at left+60.
            roundedRectangle.rLineTo(widthMinusCorners - curveRadius, 0f)
            roundedRectangle.rQuadTo(rx, 0f, rx, -ry) //bottom-right corner
        }
        // Up the right edge to the starting point; close() seals the shape for filling.
        roundedRectangle.rLineTo(0f, -heightMinusCorners)
        roundedRectangle.close()
        return roundedRectangle
    }

    private fun getPagePicture(page: ZWPage, viewPort: Rect, isDarkMode: Boolean): ZWPicture {
        val pictureUpdated = ZWPicture(Picture(), Picture())
        val height: Int = page.height.toInt()
        val width: Int = page.width.toInt()

        // Both recordings are opened before page.draw because the ZWCanvas writes to both, and the
        // page size is truncated to whole pixels.
        val startRecordingContent = pictureUpdated.content.beginRecording(width, height)
        val startRecordingBackground = pictureUpdated.background.beginRecording(width, height)
        page.draw(ZWCanvas(
            startRecordingContent,
            startRecordingBackground,
            isDarkMode,
            editorViewModel.resourceAPI,
            editorViewModel.v8Manager.imageHandlingAPI, shapeApiImpl, editorViewModel.fontManager, editorViewModel.pageViewAPI
            ),
            drawPaint,
            viewPort,
            scaleFactor,
            scaleX
        )
        // Recording must end before drawPages can draw these Pictures.
        pictureUpdated.content.endRecording()
        pictureUpdated.background.endRecording()
        return pictureUpdated
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size always comes from layoutInfo, whatever the parent's measure specs.
        setMeasuredDimension(layoutInfo.width, layoutInfo.height)
    }

    // Scrolls so that focusRect is visible within the parent, reporting horizontal moves to the page view
    fun scrollTo(focusRect: RectF) {

        // The parent must be a View; its visible part defines the window the target has to fit in.
        val parentRect = Rect()
        (parent as View).getLocalVisibleRect(parentRect)

        // Converts the target from page units to view pixels. For example, a top of 100 at
        // scaleFactor 2 and scaleX 1 becomes 200.
        val wrapperFactor = scaleFactor * scaleX
        val modifiedFocusRect = RectF(focusRect).apply {
            bottom *= wrapperFactor
            top *= wrapperFactor
            left *= wrapperFactor
            right *= wrapperFactor
        }

        val scrollPoint = Point(scrollX, scrollY)
        // Shifting by the current scroll puts the window in the same content coordinates as the
        // target.
        val currentScreenRect = Rect(parentRect).apply {
            offset(scrollPoint.x, scrollPoint.y)
        }

        var scrollByX = 0
        var scrollByY = 0
        var scrollToX = 0F
        var scrollToY = 0F

        // Vertically it scrolls only by the overflow, and the top edge is checked first. For
        // example, a window of 0–800 and a target bottom of 900 give a scroll of 100.
        if (modifiedFocusRect.top < currentScreenRect.top) {
            scrollByY = (modifiedFocusRect.top - currentScreenRect.top).toInt()
        } else if (modifiedFocusRect.bottom > currentScreenRect.bottom) {
            scrollByY = (modifiedFocusRect.bottom - currentScreenRect.bottom).toInt()
        }
        // Horizontally it overshoots by scrollBuffer. scrollToY receives a negated offset divided
        // by scaleFactor and density, and scrollToX receives the unscaled target edge.
        if (modifiedFocusRect.left < currentScreenRect.left) {
            scrollByX =
                (modifiedFocusRect.left - currentScreenRect.left - scrollBuffer).toInt()
            scrollToY =
                -((modifiedFocusRect.left / scaleX - (currentScreenRect.left - scrollX)) / scaleFactor) / density
            scrollToX = focusRect.left
        } else if (modifiedFocusRect.right > currentScreenRect.right) {
            scrollByX =
                (modifiedFocusRect.right - currentScreenRect.right + scrollBuffer).toInt()
            scrollToY =
                -((modifiedFocusRect.right / scaleX - (currentScreenRect.right - scrollX)) / scaleFactor) / density
            scrollToX = focusRect.right
        }
        // pageViewAPI is told only when either horizontal edge falls outside the window, with
        // positions divided by density; both axes are then scrolled together.
        if ((modifiedFocusRect.right / scaleX > currentScreenRect.right - scrollX) or (modifiedFocusRect.left / scaleX < currentScreenRect.left - scrollX))
            pageViewAPI.onScrollGesture(
                scrollToX / density,
                focusRect.top / density,
                scrollToY,
                0F
            )
        scrollBy(scrollByX, scrollByY)
    }

    fun setTheme(theme: Theme) {
        // Repeated calls with the current theme do nothing.
        if (theme == currentTheme) {
            return
        }
        // The next draw records pages with dark mode on or off to match, and the caret turns white
        // on dark and black on light.
        currentTheme = theme
        cursorPaint.color = if (theme == Theme.LIGHT) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        invalidate();
    }

    /**
     * Marks the view as a text editor so an input method can attach to it.
     */
    override fun onCheckIsTextEditor(): Boolean = true

}
