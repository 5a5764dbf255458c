/*
 * Extends ZWEditor with pinch zoom, panning and fling scrolling, and turns text edits from the
 * input method into queued commands for a listener. Touch events go to a ScaleGestureDetector and
 * a GestureDetectorCompat. Their listeners change zoomFactor and the scroll offset, and each
 * scroll passes through scrollTo, which clamps it to bounds derived from the zoom and view sizes
 * and notifies the selection listeners. Edits pass through filter, which compares the old and new
 * text and offers Insert, Delete or Replace commands to the commands queue. The text watcher
 * attached in initEditable drains that queue after each change, and updateEditable swaps the
 * filter out while it loads new content.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.PageViewAPI
import com.zoho.writer.zeditor.SelectionGestureListener
import com.zoho.writer.zeditor.ZWInputConnection
import com.zoho.writer.zeditor.model.Command
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.DeleteCommandIndexed
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.ZWUIEventsListener
import com.zoho.writer.zutils.general.Logger

import java.util.LinkedList
import java.util.Queue

open class ZWZoomableEditor : ZWEditor {

    /**
     * Lower and upper bounds that checkScaleLimits clamps zoomFactor to after each pinch step.
     */
    var minZoom = 1f
    var maxZoom = 3f
    var zoomFactor = 1f
        /**
         * Each assignment is also pushed to zoomObservable, so subscribers see every zoom change,
         * including clamped values.
         */
        private set(value) {
            field = value
            zoomObservable.accept(value)
        }

    lateinit var pageViewAPI: PageViewAPI
    var scrollRunnable: Runnable? = null
    var uiEventsListener: ZWUIEventsListener? = null
    /**
     * Starts at 1f to match the initial zoomFactor, and as a BehaviorRelay it replays the latest
     * zoom to each new subscriber.
     */
    val zoomObservable = BehaviorRelay.createDefault(1f)
    /**
     * A Handler created without a looper binds to the constructing thread's looper; scrollTo posts
     * the delayed scroll-end runnable on it.
     */
    val scrollHandler = Handler()
    /**
     * Installed on inputConnection by updateEditable; it describes each text change as commands
     * and leaves the text as proposed unless it returns kept content.
     */
    val filter: InputFilter
    /**
     * Filled by filter before a change is applied, and drained in order by afterTextChanged once
     * the text has changed.
     */
    var commands: Queue<Command> = LinkedList()

    private val mScaleDetector: ScaleGestureDetector
    private val mDetector: GestureDetectorCompat
    private var mScroller: OverScroller
    private val selectionListeners = ArrayList<SelectionGestureListener>()

    private val density: Float

    var imm: InputMethodManager
    var inputConnection: ZWInputConnection

    /**
     * Horizontal scroll limit is the extra width gained by zooming; for example, zoom 2 on a 500
     * px wide view gives 500.
     */
    private val maxOffsetX: Int
        get() = ((zoomFactor - 1) * width).toInt()

    /**
     * Vertical scroll limit from the parent's height and this view's height, never below 0. For
     * example, a parent of 800, a view of 1000 and zoom 2 give 1*800 + 200*2 = 1200. At zoom 1, a
     * view shorter than its parent gives a negative value, which is clamped to 0.
     */
    private val maxOffsetY: Int
        get() {
            // The cast requires the parent to be a ViewGroup.
            val parentView = parent as ViewGroup
            val height = parentView.height
            return Math.max(0, ((zoomFactor - 1) * height + (this@ZWZoomableEditor.height - height) * zoomFactor).toInt())
        }

    companion object {
        val TAG: String = ZWZoomableEditor::class.java.simpleName
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Returning null keeps the proposed change as it is, so the filter only records the edit
        // as commands.
        filter = object : InputFilter {
            override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned, destStart: Int, destEnd: Int): CharSequence? {
                // Before pageViewAPI is set there are no paragraph offsets, so changes pass
                // through without any commands.
                if (!this@ZWZoomableEditor::pageViewAPI.isInitialized) {
                    return null
                }

                // Skip the part that is the same in source and destination
                var start = sourceStart
                var startDest = destStart
                while (start != sourceEnd && startDest != destEnd) {
                    val sourceChar = source[start]
                    val destChar = dest[startDest]
                    if (sourceChar - destChar != 0) {
                        break
                    }
                    start++
                    startDest++
                }

                var keptContent: CharSequence? = null
                var deleteCommand: DeleteCommand? = null
                var insertCommand: InsertCommand? = null
                // Edit positions are local to the editable, and adding the paragraph start gives
                // document indexes. For example, with a paragraph start of 10, replacing "abc"
                // (dest 0..3) with "abd" leaves startDest at 2 after the common prefix, so
                // startIndex is 12 and endIndex is 13.
                val paraStartBlocking = pageViewAPI.getParaStartBlocking()
                val startIndex = startDest + paraStartBlocking
                val endIndex = paraStartBlocking + destEnd

                if (startDest != destEnd) {
                    val deletedContent = dest.subSequence(startDest, destEnd).toString()
                    // A single-character deletion is checked on its own: the one special character
                    // compared against is always deleted, and any other only if pageViewAPI allows
                    // deleting at endIndex.
                    if (endIndex - startIndex == 1) {
                        if (deletedContent == "\u0013") {
                            deleteCommand = DeleteCommandIndexed(startIndex, endIndex)
                        } else {
                            if (!pageViewAPI.canDeleteIndex(endIndex)) {
                                // Keep the character that can't be deleted
                                keptContent = deletedContent
                            } else {
                                deleteCommand = DeleteCommandIndexed(startIndex, endIndex)
                            }
                        }
                    } else {
                        deleteCommand = DeleteCommandIndexed(startIndex, endIndex)
                    }
                }

                if (start != sourceEnd) {
                    val insertedContent = source.subSequence(start, sourceEnd).toString()
                    insertCommand = InsertCommand(insertedContent, startIndex)
                }

                // Continuing the example, deleting "c" and inserting "d" at 12 become one
                // ReplaceCommand. When a character is kept there is no delete, so only an insert
                // or nothing is queued.
                if (deleteCommand != null && insertCommand != null) {
                    val replaceCommand = ReplaceCommand(deleteCommand, insertCommand)
                    commands.offer(replaceCommand)
                } else if (deleteCommand != null) {
                    commands.offer(deleteCommand)
                } else if (insertCommand != null) {
                    commands.offer(insertCommand)
                }

                // A non-null result replaces source, so returning source followed by keptContent
                // puts the protected character back in place.
                return keptContent?.let { source.subSequence(sourceStart, sourceEnd).toString() + it }
            }

        }

        // Views marked willNotDraw skip onDraw, and clearing the flag lets the zoomed onDraw run.
        setWillNotDraw(false)
        mScaleDetector = ScaleGestureDetector(context, DocumentScaleListener())
        mDetector = GestureDetectorCompat(context, DocumentGestureListener())

        mScroller = OverScroller(context)

        setHorizontalScrollBarEnabled(true)
        setVerticalScrollBarEnabled(true)
        setScrollContainer(true)

        val resources = context.resources
        density = resources.displayMetrics.density

        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // initEditable attaches its watcher to inputConnection, so it must come after this
        // assignment.
        inputConnection = ZWInputConnection(this, true)
        initEditable()
    }

    private inner class DocumentGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        /**
         * Called only once the detector knows the tap is not the first of a double tap, so single
         * and double taps reach the listeners separately.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            selectionListeners.forEach {
                it.onSingleTap(e)
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            selectionListeners.forEach {
                it.onDoubleTap(e)
            }
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        /**
         * A new touch stops any running fling. Returning true reports the down as handled, so the
         * view keeps getting the gesture's later events.
         */
        override fun onDown(e: MotionEvent): Boolean {
            mScroller.forceFinished(true)
            return true
        }

        override fun onShowPress(e: MotionEvent) {}

        /**
         * distanceX and distanceY are the previous position minus the current one, so they feed
         * scrollBy directly, which then goes through the clamping scrollTo.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            e1 ?: return false
            Logger.d("touchevent on scroll", "onscroll " + e1.action)
            scrollBy(distanceX.toInt(), distanceY.toInt())
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            selectionListeners.forEach {
                it.onLongPress(e)
            }
        }

        /**
         * Velocities are negated because the scroll offset moves opposite to the finger. The fling
         * is bounded to 0..maxOffset with 50 px of overscroll, and computeScroll steps it frame by
         * frame.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            e1 ?: return false
            Logger.d("touchevent", "fling: " + e1.action)
            mScroller.fling(scrollX, scrollY, -velocityX.toInt(), -velocityY.toInt(), 0, maxOffsetX,
                    0, maxOffsetY, 50, 50)
            return true
        }
    }

    private inner class DocumentScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            selectionListeners.forEach {
                it.onScaleStart()
            }
            return true
        }

        /**
         * fx and fy are the focus in scrolled coordinates, and shifting the scroll by
         * focus*(step-1) keeps the point under the fingers in place. For example, a focus of 300
         * with a step of 1.1 moves the scroll by 30.
         */
        private fun scale(aScale: Float, fx: Int, fy: Int) {
            val scale = (checkScaleLimits(aScale) - 1)
            scrollBy((fx * scale).toInt(), (fy * scale).toInt())
            ViewCompat.postInvalidateOnAnimation(this@ZWZoomableEditor)
        }

        /**
         * Multiplies zoomFactor by the step and returns the step actually applied. For example,
         * zoom 2.9 with step 1.1 would give 3.19, above maxZoom 3, so the step shrinks by 3/3.19
         * to about 1.034 and the zoom becomes 3.
         */
        private fun checkScaleLimits(aScale: Float): Float {
            var newScale = aScale
            zoomFactor *= newScale
            if (zoomFactor > maxZoom) {
                newScale *= maxZoom / zoomFactor
                zoomFactor = maxZoom
            } else if (zoomFactor < minZoom) {
                zoomFactor = minZoom
                newScale = zoomFactor
            }
            return newScale
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The focus is converted from view coordinates to scrolled coordinates before scale
            // adjusts the offset.
            scale(detector.scaleFactor, detector.focusX.toInt() + scrollX, detector.focusY.toInt() + scrollY)
            if (canInvalidate()) {
                ViewCompat.postInvalidateOnAnimation(this@ZWZoomableEditor)
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            selectionListeners.forEach {
                it.onScaleEnd()
            }
        }
    }

    private fun initEditable() {

        // The watcher only dispatches; filter has already queued the commands for the same edit.
        inputConnection.attachTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Drains the whole queue in arrival order. Each command reaches the listener once
                // and is then discarded, and it is dropped silently when no listener is set.
                while (!commands.isEmpty()) {
                    val command = commands.poll()
                    if (command is InsertCommand) {
                        uiEventsListener?.onInsert(command)
                    } else if (command is DeleteCommand) {
                        uiEventsListener?.onDelete(command)
                    } else if (command is ReplaceCommand) {
                        uiEventsListener?.onReplace(command)
                    }
                }
            }
        })

        // Loading empty content leaves the editable with filter installed from the start.
        updateEditable("")
    }

    fun setSelection(start: Int, end: Int) {

        val editable = inputConnection.getEditable()
        val prevStart = Selection.getSelectionStart(editable)
        val prevEnd = Selection.getSelectionEnd(editable)

        // Skipping an unchanged range avoids sending redundant selection updates to the input
        // method.
        if (start == prevStart && end == prevEnd) {
            return
        }

        // The input method is told the new range, with the current composing span, before the
        // editable's own selection moves.
        imm.updateSelection(this, start, end, BaseInputConnection.getComposingSpanStart(editable), BaseInputConnection.getComposingSpanEnd(editable))
        inputConnection.setSelection(start, end)
    }

    fun updateEditable(updatedContent: String) {
        // A pass-through filter during the replacement keeps the loaded content from being queued
        // as edits, and clearing commands drops anything queued earlier.
        inputConnection.setFilters(arrayOf(InputFilter { _, _, _, _, _, _ -> null }))
        commands.clear()
        inputConnection.replaceText(updatedContent)
        inputConnection.setFilters(arrayOf(filter))
        // Restarting input makes the input method reconnect and read the replaced text.
        imm.restartInput(this)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {

        with(outAttrs) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            initialSelStart = Selection.getSelectionStart(inputConnection.getEditable())
            initialSelEnd = Selection.getSelectionEnd(inputConnection.getEditable())
        }
        // Each new input session starts with batch edit nesting at 0.
        inputConnection.mBatchEditNesting = 0

        return inputConnection
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A smaller size (the page laid out again narrower or shorter) may leave the old scroll past the new end: clamped again;
        // the first layout after a turn, still holding the old page, only grows the view, and keeps the scroll.
        if (w < oldw || h < oldh) scrollTo(scrollX, scrollY)
        if (followOnSize) {
            followOnSize = false
            focusSelection()
        }
    }

    override fun computeScroll() {
        // True while a fling is still animating; each frame moves to the scroller's position and
        // requests the next frame.
        if (mScroller.computeScrollOffset()) {
            if (scrollX != mScroller.currX || scrollY != mScroller.currY) {
                scrollTo(mScroller.currX, mScroller.currY)
            }
            ViewCompat.postInvalidateOnAnimation(this@ZWZoomableEditor)
        }
    }

    /**
     * Every scroll, including scrollBy, fling frames and zoom corrections, passes through here and
     * is clamped to 0..maxOffsetX and 0..maxOffsetY.
     */
    override fun scrollTo(aX: Int, aY: Int) {
        var x = aX
        var y = aY
        val maxOffsetX = maxOffsetX
        val maxOffsetY = maxOffsetY

        if (x < 0) {
            x = 0
        } else if (x > maxOffsetX) {
            x = maxOffsetX
        }

        if (y < 0) {
            y = 0
        } else if (y > maxOffsetY) {
            y = maxOffsetY
        }

        if (x != scrollX || y != scrollY) {
            val dx = x - scrollX
            val dy = y - scrollY

            super.scrollTo(x, y)

            // Replacing the pending runnable debounces the scroll end, so listeners get
            // onScrollEnd only 100 ms after the last scroll change.
            if (scrollRunnable != null) {
                scrollHandler.removeCallbacks(scrollRunnable)
            }

            scrollRunnable = Runnable {
                selectionListeners.forEach {
                    it.onScrollEnd()
                }
            }

            scrollHandler.postDelayed(scrollRunnable, 100)

            // dx and dy are the applied, clamped change, not the requested one.
            selectionListeners.forEach {
                it.onScroll(dx, dy)
            }

            if (canInvalidate()) {
                invalidate()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.d("touchevent", "touchevent: " + event.action)
        // The scale detector runs first, and both detectors always see the event;
        // super.onTouchEvent runs only when neither reports the event as handled.
        val retVal = mScaleDetector.onTouchEvent(event)
        return (mDetector.onTouchEvent(event) || retVal) || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Content is drawn scaled by zoomFactor, and save and restore keep the scale from leaking
        // into later drawing.
        canvas.scale(zoomFactor, zoomFactor)
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * Reports zoomFactor to callers of getScaleX and getScaleY; the actual scaling is applied in
     * onDraw.
     */
    override fun getScaleX(): Float {
        return zoomFactor
    }

    override fun getScaleY(): Float {
        return zoomFactor
    }

    /**
     * Listeners are kept in order and all receive gesture, scale and scroll callbacks; duplicates
     * are not checked.
     */
    fun addSelectionListener(selectionListener: SelectionGestureListener) {
        selectionListeners.add(selectionListener)
    }

    /**
     * Only one UI listener is kept, and a later call replaces the earlier one both here and on the
     * input connection.
     */
    fun addUIEventsListener(uiEventsListener: ZWUIEventsListener) {
        this.uiEventsListener = uiEventsListener
        inputConnection.uiEventListener = uiEventsListener
    }

    /**
     * The listener sees keys before the input method and consumes them by returning true.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        uiEventsListener?.let {
            if (it.onKeyPreIme(keyCode, event)) {
                return true
            }
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
