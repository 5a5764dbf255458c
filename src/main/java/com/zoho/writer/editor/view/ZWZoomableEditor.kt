/*
 * Adds pinch zoom, panning, fling and edge auto-scroll during mouse drag-selection to an editor
 * view, drawing its content scaled by zoomFactor and clamping scroll to the zoomed extent. Each
 * touch event first passes through handleCursorSelection, which may swap it for a cancel, then
 * goes to the scale and gesture detectors. Scroll and scale changes go out to registered
 * SelectionGestureListeners and to pageViewAPI as document-space scroll gestures. Text input runs
 * through a ZWInputConnection: an InputFilter diffs each edit, queues Insert/Delete/Replace
 * commands offset by paraStart, and a TextWatcher drains that queue to uiEventsListener once the
 * buffer has changed.
 */
package com.zoho.writer.editor.view

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder

import com.hieupt.android.standalonescrollbar.HorizontalScrollableView
import com.hieupt.android.standalonescrollbar.VerticalScrollableView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ZWInputConnection
import com.zoho.writer.editor.cmd.Command
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.DeleteCommandIndexed
import com.zoho.writer.editor.cmd.DeleteCommandUnspecified
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand
import com.zoho.writer.editor.copypaste.ClipDataHandler
import com.zoho.writer.editor.delegates.KeyboardEventListener
import com.zoho.writer.editor.delegates.SelectionGestureListener
import com.zoho.writer.editor.delegates.ZWUIEventsListener
import com.zoho.writer.zutils.ZWLogger

import java.util.LinkedList
import java.util.Queue

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * zoomFactor, reverseScaleFactor, density, scaleFactor, pageViewAPI and editorViewModel, used
 * throughout, come from the ZWEditor supertype.
 */
open class ZWZoomableEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZWEditor(context, attrs, defStyleAttr) {

    companion object {
        val TAG: String = ZWZoomableEditor::class.java.simpleName
    }

    /**
     * Assigned once in init. It owns the local editable buffer the IME edits, and initEditable and
     * updateEditable install its text watcher and filters.
     */
    lateinit var inputConnection: ZWInputConnection

    /**
     * True from an ACTION_DOWN pressed with the primary button of a mouse until the matching
     * ACTION_UP. It gates the move and up branches of handleCursorSelection.
     */
    var isPrimaryButtonDown = false
    /**
     * Records whether any move in the current mouse drag was consumed, so ACTION_UP can also be
     * turned into a cancel.
     */
    var isMoveProcessed = false

    /**
     * Must be set through setKeyboardActionListener before the first touch or key event, because
     * onTouchEvent and onKeyDown read this lateinit property.
     */
    lateinit var keyboardEventListener: KeyboardEventListener ;

    /**
     * Callbacks go out in registration order. Duplicates are not filtered, so a listener added
     * twice receives every callback twice.
     */
    private val selectionListeners = ArrayList<SelectionGestureListener>();
    /**
     * Each scrollbar callback runs only when both the callback and its matching scrollable view
     * are non-null.
     */
    var verticalScrollableView: VerticalScrollableView? = null
    var verticalOnDrawCallback : ((VerticalScrollableView) -> Unit)? = null
    var horizontalScrollableView: HorizontalScrollableView ? = null
    var verticalOnScroll : ((VerticalScrollableView) -> Unit)? = null
    var horizontalOnScroll : ((HorizontalScrollableView) -> Unit)? = null
    var horizontalOnDrawCallback : ((HorizontalScrollableView) -> Unit)? = null

    /**
     * checkScaleLimits keeps zoomFactor within minZoom and maxZoom after every pinch step.
     */
    var minZoom = 1f;
    var maxZoom = 3f;


    // Scrolling related attributes
    val scrollHandler = Handler()
    /**
     * Holds the pending scroll-end notification. Each moving scrollTo replaces it, so onScrollEnd
     * fires once, 100 ms after the last scroll that actually moved.
     */
    var scrollRunnable: Runnable? = null

    /**
     * Receives queued edit commands, pre-IME keys and unspecified deletes. While it is null, those
     * are dropped.
     */
    var uiEventsListener: ZWUIEventsListener? = null

    /**
     * Clamps the target to 0..getMaxOffsetX and 0..getMaxOffsetY. For example, with width 1000 and
     * zoomFactor 1.5 the X limit is 500, so a request for 700 scrolls to 500 and a request for -20
     * scrolls to 0. View.scrollBy routes through here, so drags, pinches, flings and auto-scroll
     * are all clamped the same way.
     */
    override fun scrollTo(aX: Int, aY: Int) {
        var x = aX
        var y = aY
        val maxOffsetX = getMaxOffsetX()
        val maxOffsetY = getMaxOffsetY()
        when {
            x < 0 -> x = 0
            x > maxOffsetX -> x = maxOffsetX
        }
        when {
            y < 0 -> y = 0
            y > maxOffsetY -> y = maxOffsetY
        }
        // A request that the clamp leaves unchanged does nothing, so listeners and scrollbars are
        // not notified of no-op scrolls.
        if (x != scrollX || y != scrollY) {
            // The deltas are measured after clamping, so listeners get the distance actually moved
            // rather than the distance requested.
            val dx = x - scrollX
            val dy = y - scrollY
            // The view scrolls before any notification, so listeners reading scrollX and scrollY
            // see the new position.
            super.scrollTo(x, y)

            // Cancelling the previous runnable debounces the end notification across a continuous
            // scroll.
            scrollRunnable?.let {
                scrollHandler.removeCallbacks(it)
            }
            val runnable = Runnable {
                for (l in selectionListeners) {
                    l.onScrollEnd()
                }
            }
            scrollRunnable = runnable
            scrollHandler.postDelayed(runnable, 100)
            for (l in selectionListeners) {
                l.onScroll(dx, dy)
            }
            // Scrollbar scroll hooks fire only for the axis that changed.
            if(dy != 0) { verticalOnScroll?.let {verticalScrollEvent -> verticalScrollableView?.let {verticalScroll -> verticalScrollEvent(verticalScroll)}} }
            if(dx != 0) { horizontalOnScroll?.let {horizontalScrollEvent -> horizontalScrollableView?.let {horizontalScroll -> horizontalScrollEvent(horizontalScroll)}} }
        }
    }

    /* Zoom related variables */
    private lateinit var mScaleDetector: ScaleGestureDetector
    private lateinit var mDetector: GestureDetectorCompat

    private lateinit var mScroller: OverScroller

    /**
     * Horizontal overflow of the zoomed content. Width 800 at zoom 2 gives 800. At zoom 1 it gives
     * 0, so there is no horizontal scrolling unless zoomed.
     */
    internal fun getMaxOffsetX(): Int {
        return ((zoomFactor - 1) * this.width).toInt()
    }

    /**
     * Combines the zoom overflow of the parent's height with the part of the editor that is taller
     * than its parent, scaled. With parent 1000, editor 3000 and zoom 1.5: 500 + 2000*1.5 = 3500.
     * An editor of 800 inside a parent of 1000 at zoom 1 gives -200, which is floored to 0. The
     * parent must be a ViewGroup.
     */
    internal fun getMaxOffsetY(): Int {
        val height = (this.parent as ViewGroup).getHeight()
        return Math.max(0, (((zoomFactor - 1) * height) + (this.height - height) * zoomFactor).toInt())
    }

    /* Zoom related methods */

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Focus is taken back only in edit mode, so regaining the window does not make a read-only
        // editor take the keyboard.
        if (hasWindowFocus && editorViewModel.coreData.isInEditMode()){
            requestFocus()
        }
    }

    /**
     * The scale detector always sees the event, and so does the gesture detector.
     * super.onTouchEvent runs only when neither of them returns true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val (isProcessed, modifiedEvent) = handleCursorSelection(event)

        val isScaleGesture = mScaleDetector.onTouchEvent(modifiedEvent)
        val retVal: Boolean = mDetector.onTouchEvent(modifiedEvent) || isScaleGesture || super.onTouchEvent(modifiedEvent)
        return retVal
    }

    /**
     * Returns whether the event was consumed by mouse drag-selection, together with the event to
     * forward. A consumed move or up is replaced by an ACTION_CANCEL so the detectors do not also
     * pan or tap.
     */
    private fun handleCursorSelection(event: MotionEvent): Pair<Boolean, MotionEvent> {
        if (keyboardEventListener == null) {
            return Pair(false, event)
        }

        // Matches on event.action, not actionMasked, so secondary-pointer and hover actions reach
        // the final return unprocessed.
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMoveProcessed = false
                // Only a mouse primary button starts drag-selection. Touch and stylus input goes
                // straight to the detectors.
                isPrimaryButtonDown = event.buttonState == MotionEvent.BUTTON_PRIMARY && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                if(isPrimaryButtonDown) {
                    val selectionCoordinates = keyboardEventListener.getSelectionRect(Pair(event.x, event.y))

                    // If selection coordinates is null or empty, we fall back to native mouse behaviour
                    if(selectionCoordinates.isNullOrEmpty()) {
                        return Pair(false, event)
                    }

                    // Each rect overwrites newSelectionRect, so only the last one remains,
                    // converted by density. A left of 300 at density 2 is stored as 150.
                    selectionCoordinates.forEachIndexed { index, rect ->
                            newSelectionRect.left = rect.left/ density
                            newSelectionRect.top = rect.top/ density
                            newSelectionRect.right = rect.right/ density
                            newSelectionRect.bottom = rect.bottom/ density
                    }
                }

            }

            MotionEvent.ACTION_MOVE -> {
                if(!isPrimaryButtonDown) {
                    return Pair(isPrimaryButtonDown, event)
                }

                // For char select we need to map from scrolled screen offset to editor offset
                var currentX = (event.x + scrollX) * reverseScaleFactor
                var currentY = (event.y + scrollY) * reverseScaleFactor

                // The visible rect is taken before currentY is shifted by the handle height below.
                val rect = getEditorVisibleRect()
                val isProcessed: Boolean

                // The pointer's document position is compared with the anchor rect, using rounded
                // absolute values. Above its top or inside its right and bottom, the selection end
                // is pinned and the selection extends left. Right of it or below its bottom, the
                // start is pinned and it extends right. With top 100, bottom 120 and right 200,
                // the point (150, 90) goes left and (250, 110) goes right. The mouseSelect calls
                // get raw view coordinates.
                if (abs(currentY).roundToInt() <= abs(newSelectionRect.top).roundToInt()) {
                    keyboardEventListener.mouseSelectCursorEnd(newSelectionRect.right, newSelectionRect.bottom)
                    isProcessed = keyboardEventListener.mouseSelectLeft(event.x, event.y)
                } else if (abs(currentX).roundToInt() <= abs(newSelectionRect.right).roundToInt() && abs(currentY).roundToInt() <= abs(newSelectionRect.bottom).roundToInt()) {
                    keyboardEventListener.mouseSelectCursorEnd(newSelectionRect.right, newSelectionRect.bottom)
                    isProcessed = keyboardEventListener.mouseSelectLeft(event.x, event.y)
                } else if (abs(currentX).roundToInt() >= abs(newSelectionRect.right).roundToInt() && abs(currentY).roundToInt() >= abs(newSelectionRect.top).roundToInt()) {
                    keyboardEventListener.mouseSelectCursorStart(newSelectionRect.left, newSelectionRect.bottom)
                    isProcessed = keyboardEventListener.mouseSelectRight(event.x, event.y)
                } else if (abs(currentY).roundToInt() >= abs(newSelectionRect.bottom).roundToInt()) {
                    keyboardEventListener.mouseSelectCursorStart(newSelectionRect.left, newSelectionRect.bottom)
                    isProcessed = keyboardEventListener.mouseSelectRight(event.x, event.y)
                } else {
                    isProcessed = true
                }

                // Apparently the editor needs the incoming coords to be top aligned to start selection
                // Adding handle height as offset
                currentY -= getHandleHeight()

                // While the pointer sits at or beyond the inset visible rect, each move event
                // scrolls one handle width or height toward it. scrollTo stops this at the content
                // edges.
                var scrollDx = when {
                    currentX >= rect.right -> getHandleWidth()
                    currentX <= rect.left -> -getHandleWidth()
                    else -> 0
                }

                var scrollDy = when {
                    currentY >= rect.bottom -> getHandleHeight()
                    currentY <= rect.top -> -getHandleHeight()
                    else -> 0
                }

                if(scrollDx != 0 || scrollDy != 0) {
                    this.scrollBy(scrollDx, scrollDy)
                }

                val uptime = SystemClock.uptimeMillis()
                // The substitute event is an ACTION_CANCEL at (0, 0), so the detectors drop the
                // gesture instead of treating the move as a pan.
                val dummyEvent = if (isProcessed) MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0) else event
                if (isProcessed) {
                    isMoveProcessed = true
                }

                return Pair(isProcessed, dummyEvent)
            }

            // Clears the drag flag and tells pageViewAPI the drag ended. If any move was consumed,
            // the release is also sent on as a cancel, so it is not seen as a tap.
            MotionEvent.ACTION_UP -> {
                if(!isPrimaryButtonDown) {
                    return Pair(isPrimaryButtonDown, event)
                }

                isPrimaryButtonDown = false
                pageViewAPI.onCursorHandleDragComplete()
                val uptime = SystemClock.uptimeMillis()
                val dummyEvent = if (isMoveProcessed) MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0) else event

                return Pair(isMoveProcessed, dummyEvent)
            }
        }

        // Any other action passes through unprocessed.
        return Pair(false, event)
    }

    /**
     * The handle size comes from the selection-start drawable's intrinsic size. It sets the
     * auto-scroll step and the vertical offset applied to currentY.
     */
    private fun getHandleHeight(): Int {
        return drawableStart.intrinsicHeight
    }

    private fun getHandleWidth(): Int {
        return drawableStart.intrinsicWidth
    }

    /**
     * Takes the parent's visible rect and insets every side by 10% of this view's measured width
     * (both axes use the width). It then maps the rect to document units. Example: visible 0..1000
     * by 0..2000, width 1000, scrollY 500, reverse factor 0.5 gives left 50, right 450, top 300,
     * bottom 1200.
     */
    private fun getEditorVisibleRect(): Rect {
        val rect = Rect()
        (this.parent as ViewGroup).getLocalVisibleRect(rect)

        val offset = (measuredWidth * 0.1f)
        rect.inset(offset.toInt(), offset.toInt())
        // Convert from screen coordinates to document coordinates
        rect.right = ((rect.right + scrollX) * reverseScaleFactor).toInt()
        rect.left = ((rect.left + scrollX) * reverseScaleFactor).toInt()
        rect.bottom = ((rect.bottom + scrollY) * reverseScaleFactor).toInt()
        rect.top = ((rect.top + scrollY) * reverseScaleFactor).toInt()

        return rect
    }

    /**
     * Animates a value up from 0, capped at e1.x when velocityX is negative and at e2.x otherwise,
     * with friction 20. Each frame sends the cumulative value, negated when diffX < 0, as a
     * horizontal-only gesture anchored at the document point under e1. dy is always 0.
     */
    fun myFling(diffX: Int, e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) {
        val animation = FlingAnimation(FloatValueHolder())
        animation.setStartVelocity(velocityX)

        var maxpos = if (velocityX < 0) {
            e1.x
        } else {
            e2.x
        }
        animation.setMaxValue(maxpos)
        animation.setMinValue(0F)
        animation.setStartValue(0F)
        animation.friction = 20F
        animation.minimumVisibleChange = 1F

        animation.addUpdateListener { animation, value, velocity ->
            val spos = value.roundToInt()

            val pair = fitPointsFromWindowToEditor(e1.x, e1.y)
            val docX = pair.first
            val docY = pair.second

            val dx = if (diffX < 0) {
                -spos
            } else {
                spos
            }

            val dy = 0f
            pageViewAPI.onScrollGesture(docX, docY, dx * reverseScaleFactor, dy * reverseScaleFactor)
        }

        // If start throws, the exception is logged and only this page-level animation is lost. The
        // OverScroller fling begun in onFling keeps running.
        try {
            animation.start()
        }catch (exception: Exception){
            ZWLogger.printLog(exception)
        }
    }

    /**
     * Scrollbar draw hooks run first, then the content is drawn scaled about the canvas origin.
     * save and restore stop the zoom from affecting drawing that happens after onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        verticalOnDrawCallback?.let {callback -> verticalScrollableView?.let {scrollableView -> callback(scrollableView)}}
        horizontalOnDrawCallback?.let {callback -> horizontalScrollableView?.let {scrollableView -> callback(scrollableView)}}
        canvas.save()
        canvas.scale(zoomFactor, zoomFactor)
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * Code reading scaleX or scaleY on this view, including smoothScrollTo, gets zoomFactor.
     */
    override fun getScaleX(): Float {
        return zoomFactor;
    }

    override fun getScaleY(): Float {
        return zoomFactor;
    }

    private inner class DocumentScaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            for(l in selectionListeners) {
                l.onScaleStart();
            }
            return true;
        }
        /**
         * After the zoom changes by a ratio s, scrolling by focus*(s-1) keeps the content under
         * the focus fixed. A focus at 300 with scrollX 100 gives fx 400; with s 1.25,
         * scrollBy(100) moves scrollX to 200. Near the edges, clamping in scrollTo can shift the
         * content point.
         */
        private fun scale(aScale: Float, fx: Int, fy: Int) {
            val diff = checkScaleLimits(aScale) - 1f
            scrollBy((fx * diff).toInt(), (fy * diff).toInt())
            ViewCompat.postInvalidateOnAnimation(this@ZWZoomableEditor)
        }

        /**
         * zoomFactor is updated before scale calls scrollBy, so the scroll limits already use the
         * new zoom. Returns the ratio actually applied. With maxZoom 3, zoom 2.8 and aScale 1.25,
         * the raw zoom 3.5 is capped to 3 and the ratio becomes about 1.071.
         */
        private fun checkScaleLimits(aScale: Float): Float {
            var scale = aScale
            zoomFactor *= aScale
            if (zoomFactor > maxZoom) {
                scale *= maxZoom / zoomFactor
                zoomFactor = maxZoom
            } else if (zoomFactor < minZoom) {
                zoomFactor = minZoom
                scale = zoomFactor
            }

            return scale
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The focus is converted from view coordinates to scrolled content coordinates.
            // Listeners are notified after the scroll, so they see the new zoom and offset.
            scale(detector.scaleFactor, detector.focusX.toInt() + scrollX, detector.focusY.toInt() + scrollY)
            for(l in selectionListeners) {
                l.onScale();
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            for(l in selectionListeners) {
                l.onScaleEnd();
            }
        }
    }

    private inner class DocumentGestureListener: GestureDetector.SimpleOnGestureListener() {
        /**
         * Returns false after notifying, so a confirmed tap is not reported as consumed by the
         * detector.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (l in selectionListeners) {
                l.onSingleTap(e);
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            for (l in selectionListeners) {
                l.onDoubleTap(e)
            }
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Stops any running OverScroller fling, so touching the screen halts the momentum.
            // Returning true makes ACTION_DOWN count as consumed, so the view keeps receiving the
            // rest of the gesture.
            mScroller.forceFinished(true)
            return true
        }

        /**
         * A positive distance means the finger moved left or up, so scrollBy moves the viewport
         * with the finger. Distances are truncated to whole pixels on each event. pageViewAPI gets
         * the negated distance in document units, anchored at the document point under the first
         * down event.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null) {
                return  false;
            }

            scrollBy(distanceX.toInt(), distanceY.toInt())

            val pair = fitPointsFromWindowToEditor(e1.x, e1.y)
            val docX = pair.first
            val docY = pair.second

            pageViewAPI.onScrollGesture(docX, docY, -distanceX * reverseScaleFactor, -distanceY * reverseScaleFactor)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            for (l in selectionListeners) {
                l.onLongPress(e)
            }
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if(e1 == null)
                return false

            // The velocity is negated so the content keeps moving in the finger's direction,
            // within 0..max plus 50 px of overscroll. computeScroll consumes the fling frame by
            // frame, and invalidate below starts that loop.
            mScroller.fling(scrollX, scrollY, -velocityX.toInt(), -velocityY.toInt(), 0, getMaxOffsetX(), 0, getMaxOffsetY(), 50, 50)
            val diffX = (e2.x - e1.x).toInt()

            // myFling receives velocity magnitudes, so the sign of diffX alone decides the
            // direction of the page gesture.
            myFling(diffX, e1, e2, if (velocityX.toInt() < 0) -velocityX else velocityX, if (velocityY.toInt() < 0) -velocityY else velocityY)

            invalidate()

            return true
        }
    }

    /**
     * Runs during each draw pass. While the scroller is still moving, it applies the new position
     * through the clamping scrollTo and requests another frame. Overscroll positions therefore
     * never go past the limits.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            val oldX = scrollX
            val oldY = scrollY
            val x = mScroller.currX
            val y = mScroller.currY
            if (oldX != x || oldY != y) {
                scrollTo(x, y)
            }
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Adds to the list without any check for duplicates.
     */
    fun addSelectionListener(selectionListener: SelectionGestureListener) {
        selectionListeners.add(selectionListener);
    }

    /**
     * Only one listener is kept. A new one replaces the last, and it is also copied onto
     * inputConnection.
     */
    fun addUIEventsListener(uiEventsListener: ZWUIEventsListener) {
        this.uiEventsListener = uiEventsListener
        inputConnection.uiEventListener = uiEventsListener
    }
    /**
     * The UI listener gets the first chance at keys before the IME. Returning true from it
     * consumes the key.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if(uiEventsListener?.onKeyPreIme(keyCode, event) == true) {
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setKeyboardActionListener(listener: KeyboardEventListener) {
        keyboardEventListener = listener
    }

    fun getKeyboardActionListener() = keyboardEventListener

    // To convert a point in window coordinates
    // to editor coordinates(accounting the scrolled position as well the scale factor) !
    fun fitPointsFromWindowToEditor(x: Float, y: Float): Pair<Float, Float> {
        val newX = (x + scrollX) * reverseScaleFactor
        val newY = (y + scrollY) * reverseScaleFactor
        return Pair(newX, newY)
    }

    /*
    Accepts a rect with coordinates in scaled (full size) editor co-ordinate space */
    fun smoothScrollTo(focusRect: RectF) {
        // All /density are to handle density specific height and width in resources

        // Get visible bounds of the editor's parent
        val rect = Rect()
        (parent as View).getLocalVisibleRect(rect)

        // Scale the focus rect to the zoom level
        val scale = scaleFactor * getScaleX();
        // The focus rect is scaled by scaleFactor*zoomFactor into scrolled-pixel space, which is
        // the space compared with the visible port below.
        val scaledFocusRect = RectF(focusRect)
        scaledFocusRect.top *= scale
        scaledFocusRect.left *= scale
        scaledFocusRect.right *= scale
        scaledFocusRect.bottom *= scale

        // Current scroll offset of the editor
        val currentPos = Point(scrollX, scrollY)

        // Visible part of the editor in scrolled coordinates
        val scrolledEditorPort = Rect(rect)
        scrolledEditorPort.offset(currentPos.x, currentPos.y)

        // A focus rect beyond the left edge takes priority over one beyond the right edge.
        var horizontalDiff = 0;

        if (scaledFocusRect.left < scrolledEditorPort.left) {
            horizontalDiff = (scaledFocusRect.left - scrolledEditorPort.left).toInt();
        } else if (scaledFocusRect.right > scrolledEditorPort.right) {
            horizontalDiff = (scaledFocusRect.right - scrolledEditorPort.right).toInt();
        }

        // The vertical target always puts the top of the focus rect at the top of the visible
        // area. The result can be negative and scrolls up. Example: scale 2, top 300 becomes 600;
        // with port top 400, the diff is 200.
        val verticalDiff = (scaledFocusRect.top - scrolledEditorPort.top).toInt();

        var x: Float = 0f;
        var dx: Float = 0f;

        // scrolledEditorPort.left - scrollX is simply the parent's visible left edge. The offset
        // from the unzoomed focus edge to it is converted to page units by scaleFactor and
        // density, and x takes the unscaled focus edge.
        if (scaledFocusRect.left < scrolledEditorPort.left) {
            val xOffset = - (scaledFocusRect.left / scaleX - (scrolledEditorPort.left - scrollX));
            dx = xOffset / scaleFactor
            dx = dx / density
            x = focusRect.left
        } else if (scaledFocusRect.right > scrolledEditorPort.right) {
            val xOffset = - (scaledFocusRect.right / scaleX - (scrolledEditorPort.right - scrollX));
            dx = xOffset / scaleFactor
            dx = dx / density
            x = focusRect.right
        }

        // pageViewAPI is told only when the zoom-removed focus edge lies outside the unscrolled
        // visible span. This test is separate from the branches above, so x and dx stay 0 when
        // neither branch matched.
        if (scaledFocusRect.right / scaleX > (scrolledEditorPort.right - scrollX) || (scaledFocusRect.left / scaleX < (scrolledEditorPort.left - scrollX))) {
            pageViewAPI.onScrollGesture(x / density, focusRect.top / density, dx, 0f)
        }

        // Scroll to the new position
        mScroller.startScroll(scrollX, scrollY, horizontalDiff, verticalDiff)
        invalidate()
    }


    val drawableStart: Drawable = context.resources.getDrawable(R.drawable.ic_selection_start)!!
    /**
     * The anchor rect from the last mouse-down, in density-divided units. It is reused and
     * overwritten on each drag.
     */
    var newSelectionRect: RectF = RectF()

    /**
     * FIFO queue that the filter fills during an edit. The text watcher drains it after the buffer
     * changes, and updateEditable clears it.
     */
    var commands : Queue<Command> = LinkedList()

    /**
     * Offset added to buffer indices to give document positions. While it is -1 the filter accepts
     * edits without queuing any commands.
     */
    var paraStart = -1;

    /**
     * Android replaces dest[dstart, dend) with source[start, end) and applies a null return as-is.
     * Backspace example: dest "abc", range 2..3, empty source. "c" is one character, so
     * canDeleteIndex decides. If allowed, a delete is queued and the buffer becomes "ab". If
     * refused, nothing is queued and returning "c" keeps "abc".
     */
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
        if (!isPageApiInitialized()) {
            return@InputFilter null;
        }

        if (paraStart == -1) { // Not sure if this should be 0
            return@InputFilter null;
        }

        var s: String? = null;
        var sourceIndex = start;
        var destIndex = dstart;

        // Trims only the common prefix. Replacing "helo" with "hello" stops after "hel": "o" is
        // deleted at 3 and "lo" inserted at 3, both offset by paraStart.
        while (sourceIndex != end && destIndex != dend && source[sourceIndex] - dest[destIndex] == 0) {
            sourceIndex++; destIndex++;
        }

        var deleteZWCommand : DeleteCommand? = null;

        if (destIndex != dend) {
            val deletedText = dest.subSequence(destIndex, dend).toString();
            s = deletedText;
            val deleteStart = destIndex + paraStart;
            var deleteEnd = dend + paraStart;

            // Multi-character deletes always become commands. Only a one-character delete needs
            // approval.
            if (deleteEnd - deleteStart == 1) {
                if (deletedText.equals(0x13.toChar().toString())) {
                    // A single deleted character equal to 0x13 is accepted without asking
                    // pageViewAPI.
                    deleteZWCommand = DeleteCommandIndexed(deleteStart, deleteEnd);
                    s = null;
                } else {
                    // Approval comes from pageViewAPI, and the delete end is widened to tag.end.
                    val (canCheck, tag) = pageViewAPI.canDeleteIndex(deleteEnd)

                    if (canCheck) {
                        deleteZWCommand = DeleteCommandIndexed(deleteStart, tag.end);
                        s = null;
                    }
                }
            } else {
                deleteZWCommand = DeleteCommandIndexed(deleteStart, deleteEnd);
                s = null;
            }
        }

        var insertZWCommand : InsertCommand? = null;

        // Whatever remains of the source after the common prefix becomes an insert at the first
        // point of difference.
        if (sourceIndex != end) {
            val newText = source.subSequence(sourceIndex, end).toString();
            val insertStart = destIndex + paraStart;
            insertZWCommand = InsertCommand(newText, insertStart);
        }

        // A delete paired with an insert becomes one ReplaceCommand, so the listener receives a
        // single operation. Commands are only queued here; they are dispatched after the text
        // changes.
        if (deleteZWCommand != null && insertZWCommand != null) {
            commands.offer(ReplaceCommand(deleteZWCommand, insertZWCommand));
        } else if (deleteZWCommand != null) {
            commands.offer(deleteZWCommand);
        } else if (insertZWCommand != null) {
            commands.offer(insertZWCommand);
        }

        // This quite sucks, but to handle the backspace key press on keyboard which coincidentally, is
        // the same as backspace key pressed on external keyboard, we need to check if both inputConnection
        // and non-inputConnection delete handlers were called and execute the delete operation if not
        if (Build.VERSION.SDK_INT <= 24) {
            // On these API levels, an empty edit at index 0 counts as a backspace. handleDelete
            // gets the first chance and the unspecified delete is the fallback.
            if (start == 0 && end == 0 && dstart == 0 && dend == 0) {
                if(!inputConnection.handleDelete()) {
                    uiEventsListener?.onDelete(DeleteCommandUnspecified())
                }
            }
        }
        // Returning the source followed by the deleted text keeps that text in the local buffer, so a
        // refused one-character delete leaves it in place. Returning null accepts the edit as typed.
        return@InputFilter s?.let { source.subSequence(start, end).toString() + it }
    }

    /**
     * Assigned in init. setSelection and updateEditable report to it.
     */
    var imm: InputMethodManager
    /**
     * Kotlin runs initializers in declaration order, so drawableStart, commands and filter already
     * exist here. imm and inputConnection are assigned before initEditable, which needs all of
     * them.
     */
    init {
        // Lets onDraw run, which applies the zoom transform.
        this.setWillNotDraw(false)
        mScaleDetector = ScaleGestureDetector(context, DocumentScaleListener())
        mDetector = GestureDetectorCompat(context, DocumentGestureListener())

        mScroller = OverScroller(context)
        isHorizontalScrollBarEnabled = true
        isVerticalScrollBarEnabled = true
        isScrollContainer = true

        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputConnection = ZWInputConnection(this, true);
        initEditable();
    }

    /**
     * An unchanged selection returns early and sends the IME nothing. Otherwise the IME is told
     * the new range with the current composing span, then the local buffer's selection is moved.
     */
    fun setSelection(start: Int, end: Int) {
        val editable = inputConnection.editable;

        val delegatedSelectionStart = Selection.getSelectionStart(editable);
        val delegatedSelectionEnd = Selection.getSelectionEnd(editable);

        if (start == delegatedSelectionStart && end == delegatedSelectionEnd) {
            return;
        }

        imm.updateSelection(this, start, end, BaseInputConnection.getComposingSpanStart(editable), BaseInputConnection.getComposingSpanEnd(editable));
        inputConnection.setSelection(start, end);
    }

    /**
     * Commands are dispatched only in afterTextChanged, so the listener hears of an edit after the
     * buffer reflects it. They go out in FIFO order. While no listener is set, each command is
     * still polled and dropped.
     */
    private fun initEditable() {
        inputConnection.attachTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                while (commands.isNotEmpty()) {
                    when (val command = commands.poll()) {
                        is InsertCommand -> uiEventsListener?.onInsert(command)
                        is DeleteCommand -> uiEventsListener?.onDelete(command)
                        is ReplaceCommand -> uiEventsListener?.onReplace(command)
                    }
                }
            }
        })
        // Starts with an empty buffer and installs the diffing filter.
        updateEditable("")
    }

    /**
     * The keyboard listener gets first chance at every key. After that, delete, escape and Alt are
     * consumed here. Tab returns false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyboardEventListener.onKeyEvent(event)) {
            return true
        }
        if (inputConnection != null) {
            // Delete is always consumed, either by handleDelete or by the unspecified-delete
            // fallback.
            if(keyCode == KeyEvent.KEYCODE_DEL) {
                if (inputConnection.handleDelete()) {
                    return true
                } else {
                    // Editor is not in edit mode thus we need to check for backspace manually
                    uiEventsListener?.onDelete(command = DeleteCommandUnspecified())
                    return true
                }
            } else if(keyCode == KeyEvent.KEYCODE_ESCAPE) {
                return true
            } else if(event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_ALT_RIGHT) {
                return true
            } else if(keyCode == KeyEvent.KEYCODE_TAB) {
                // Tab is not handled here
                return false
            }
            val c = event.unicodeChar.toChar()
            // Printable keys without Ctrl are inserted at the selection start of the local buffer.
            // The insert passes through the filter, so it queues commands just as IME text does.
            if(keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT && keyCode != KeyEvent.KEYCODE_SHIFT_LEFT && !event.isCtrlPressed && event.unicodeChar != 0) {
                inputConnection.getEditable().apply {
                    val editLoc = Selection.getSelectionStart(this)
                    inputConnection.beginBatchEdit()
                    insert(editLoc, c.toString(), 0, c.toString().length);
                    inputConnection.endBatchEdit()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The pass-through filter lets the replacement in without diffing, and clearing the queue
     * first means the watcher, which fires during replaceText, finds nothing to dispatch. The
     * diffing filter is then restored, and restartInput makes the IME re-read the text and
     * selection.
     */
    fun updateEditable(updatedContent: String) {
        this.inputConnection.setFilters(arrayOf(InputFilter { source, start, end, dest, dstart, dend -> null }))
        commands.clear()
        inputConnection.replaceText(updatedContent)
        inputConnection.setFilters(arrayOf(filter))
        imm.restartInput(this);
    }

    /**
     * Asks for multi-line capitalised text with no full-screen extract UI, and sets the initial
     * selection from the local buffer.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;

        outAttrs.initialSelStart = Selection.getSelectionStart(inputConnection.getEditable());
        outAttrs.initialSelEnd = Selection.getSelectionEnd(inputConnection.getEditable());

        // Resets the batch-edit count, so a new IME session does not inherit an open batch.
        inputConnection.mBatchEditNesting = 0;

        // Declares image and text rich content; the wrapper routes commits of such content to
        // getOnCommitCallback.
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*", "text/*"))
        return InputConnectionCompat.createWrapper(inputConnection, outAttrs, getOnCommitCallback());
    }

    /**
     * Walks the ContextWrapper chain and returns the first Activity, or null if there is none.
     */
    private fun getActivity(): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun getOnCommitCallback(): InputConnectionCompat.OnCommitContentListener {
        // Permission on the content URI is taken before it is read. It is released after the
        // clip handler finishes inside the coroutine, or at once when the clip cannot be handled.
        return InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
            inputContentInfo.requestPermission()
            // When a link URI is present, it is wrapped as HTML text in the clip item alongside
            // the content URI.
            val linkUri = inputContentInfo.linkUri ?: null
            val text = linkUri?.let {
                "<img src='$it'>"
            }
            val data = ClipData(inputContentInfo.description, ClipData.Item("", text, null, inputContentInfo.contentUri))
            try {
                val activity = getActivity()
                activity?.let {
                    // The clip is handled asynchronously in the V8 scope, and its permission is
                    // released in the finally block once it finishes.
                    editorViewModel.v8Manager.launchInV8Scope {
                        try {
                            ClipDataHandler.handleClipData(pageViewAPI, data, context.contentResolver, editorViewModel.v8Manager,
                                activity = it)
                        } finally {
                            inputContentInfo.releasePermission()
                        }
                    }
                }
                if (activity == null) {
                    inputContentInfo.releasePermission()
                }
            } catch (e: Exception) {
                ZWLogger.e(e)
                inputContentInfo.releasePermission()
            }
            // Reports the content as accepted at once, before the asynchronous handling completes.
            true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-layout after a configuration change updates width and height, which the scroll limits
        // are computed from.
        requestLayout()
    }
}
