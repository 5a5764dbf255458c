/*
 * Hosts an edit-area ViewGroup as child 0 and moves it for pinch zoom, panning, double-tap reset
 * and keyboard avoidance, storing the result as one scale factor plus a child translation in
 * screen pixels. onInterceptTouchEvent and onTouchEvent feed two GestureDetectors and a
 * ScaleGestureDetector, whose callbacks update scaleFactor, childTranslationX/Y and
 * panMinMaxLimit. scaleTranslateChild then copies these onto the child, using pivot 0,0.
 * setLayoutParamOfChild runs on the first layout, after each ACTION_UP and on
 * onDeleteViewUpdateLayout. It sizes the child to enclose every shape view and moves the child's
 * origin to that frame's left-top without moving anything on screen.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.view.BaseShapeView
import java.util.LinkedHashSet

/**
 * height and width - visible area from top,left (0,0) corner.
 * childTranslationX and childTranslationY - translation apply to child
 * slideCentreDiff - gives the difference between center of slide to center of view, that is, x = center slide x - center view x;
 * initChildFrame - child bound rect, that is, if child translationY and childTranslationX is zero,
 * bound is initChildFrame.left (-slideCentreDiff.x) --> right (-slideCentreDiff.x + width / deviceScale)
 * top (-slideCentreDiff.y) --> bottom (-slideCentreDiff.y + height/ deviceScale)
 * finalChildFrame - size of child after adding shape to slide
 * slideLeftTopPosition - PointF representing the offset of slide from child coords (0,0)
 */

class ZoomView(context: Context, private val deviceScale: Float,
                        private val slideWidth: Float, private val slideHeight: Float)
    : FrameLayout(context), ITalkToZoomView {
    /**
     * Screen-pixel offset of the child's origin, because the pivot is 0,0. These values reach the
     * view only when scaleTranslateChild runs.
     */
    private var childTranslationX = 0f
    private var childTranslationY = 0f
    /**
     * Both listeners are lateinit, so a gesture that calls one before its setter runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zoomViewListener : ZoomViewListener
    private lateinit var editorEventListener: EditorEventListener

    private var startX = 0f
    private var startY = 0f
    /**
     * Set back to true on every ACTION_UP and cleared by each onScroll. onMove reads it to tell
     * the first scroll step of a gesture from later ones.
     */
    private var mScrollingEnded = false
    private var mTouchSlop  = 0
    /**
     * Stays true from ACTION_DOWN until the finger travels more than mTouchSlop on either axis.
     * While it is true, both onScroll paths ignore panning.
     */
    private var isSloppyTouch = false
    /**
     * The dispatch detector only sees events that pass through onInterceptTouchEvent. The on-touch
     * detector only sees events that reach this view's onTouchEvent.
     */
    private var mGestureDispatchTouchDetector: GestureDetector
    private var mGestureOnTouchDetector: GestureDetector
    private var mScaleDetector: ScaleGestureDetector
    /**
     * Current zoom of the child. It starts at deviceScale, and ScaleListener keeps it within 0.5
     * to 5.
     */
    private var scaleFactor = 0f
    /**
     * A long press sets mLongClicked, and the next ACTION_MOVE turns it into dragEvent. Every
     * later move is sent as drag code 1 until ACTION_UP.
     */
    private var dragEvent = false
    private var mLongClicked: Boolean = false
    /**
     * Set by onMove only when it clamps a horizontal pan at an edge. It then decides whether the
     * parent may intercept.
     */
    private var interceptTouch: Boolean = false
    /**
     * left and top are the largest allowed childTranslationX/Y. right and bottom hold the negated
     * lower bounds, which limitChildTranslation computes.
     */
    private var panMinMaxLimit = RectF()
    private var slideLeftTopPosition = PointF()
    /**
     * While any shape id is present, the intercept-path scroll does not pan. Duplicate ids are
     * ignored, and removing an absent id does nothing.
     */
    private var selectedShapeIdSet = LinkedHashSet<String>()
    private val slideCentreDiff = PointF()
    private var initChildFrame = RectF()
    private var finalChildFrame = RectF()
    /**
     * Amount by which onShapeTextFocus moved the child up. onShapeRemoveTextFocus adds it back.
     */
    private var keyBoardTranslation = 0f
    /**
     * Read at construction, before any layout, so it starts at 0.
     */
    private var prevViewHeight = 0

    init {
        slideLeftTopPosition = PointF()
        panMinMaxLimit = RectF()
        mScrollingEnded = true
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        isSloppyTouch = true
        // set container layout parameters
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        clipChildren = false
        clipToPadding = false
        mGestureDispatchTouchDetector = GestureDetector(context, GestureDispatchTouchListener())
        mGestureOnTouchDetector = GestureDetector(context, GestureOnTouchListener())
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        // Quick scale is off, so a double tap followed by a drag does not zoom. Double taps only
        // reach onDoubleTapEvent.
        mScaleDetector.isQuickScaleEnabled = false
        scaleFactor = deviceScale
        selectedShapeIdSet = LinkedHashSet<String>()
        prevViewHeight = height
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var initSpan = 0F
        private var lastScaleFactor = 0f
        private val minZoom = 0.5f
        private val maxZoom = 5f
        private val pad = 0.1f
        /**
         * A pinch must change its span by more than twice the touch slop before a free scale step
         * is applied.
         */
        private val thresholdSpan = mTouchSlop*2

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Stops ancestors from stealing the pinch. The recorded span is the baseline for
            // thresholdSpan.
            parent.requestDisallowInterceptTouchEvent(true)
            initSpan = detector!!.currentSpan
            return super.onScaleBegin(detector)
        }

        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            var factor = scaleDetector!!.scaleFactor
            // Snaps to deviceScale when a step would cross into the deviceScale ± pad band from
            // outside. Example: with deviceScale 1, scale 0.85 times factor 1.1 gives 0.935, which
            // is above 0.9, so the scale becomes exactly 1.
            if (scaleFactor < deviceScale - pad && (scaleFactor*factor) > deviceScale - pad
                    || scaleFactor > deviceScale + pad && (scaleFactor*factor) < deviceScale + pad) {
                resetScaleToDeviceScale(scaleDetector.focusX, scaleDetector.focusY)
                initSpan = scaleDetector.currentSpan
                panMinMaxLimit.left =  0f
                panMinMaxLimit.top = 0f
            } else if (Math.abs(initSpan - scaleDetector.currentSpan) > thresholdSpan){
                if (scaleFactor == deviceScale) {
                    // Leaving deviceScale jumps straight to the edge of the band. Example: at 1.0,
                    // a factor of 1.04 would give 1.04, so factor becomes 1.1 and the scale lands
                    // on 1.1.
                    if (scaleFactor*factor > deviceScale && (scaleFactor*factor) - deviceScale < pad) {
                        factor = (deviceScale + pad)/scaleFactor
                    } else if (scaleFactor*factor < deviceScale && deviceScale - (scaleFactor*factor) < pad) {
                        factor = (deviceScale - pad) / scaleFactor
                    }
                }
                setScaleAndTranslation(factor, scaleDetector.focusX, scaleDetector.focusY)
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            zoomViewListener.onScaleEnded()
        }

        private fun setScaleAndTranslation(factor: Float, focusX: Float, focusY: Float) {
            // A factor whose sign differs from the last applied factor only clears
            // lastScaleFactor. Scale and translation stay unchanged for that event.
            if (lastScaleFactor != 0f && Math.signum(factor) != Math.signum(lastScaleFactor)) {
                lastScaleFactor = 0f
            } else {
                val prevScale = scaleFactor
                scaleFactor = scaleFactor.times(factor)
                // Because of clamping, scaleChange below is the ratio actually applied, not the
                // raw factor. Example: 4.8 × 1.2 clamps to 5, so scaleChange is about 1.042.
                scaleFactor = Math.max(minZoom, Math.min(scaleFactor, maxZoom))
                lastScaleFactor = factor
                val scaleChange = scaleFactor / prevScale
                if (scaleFactor < deviceScale) {
                    // Below deviceScale, zooming keeps the view centre fixed instead of the pinch
                    // focus. width / 2 is integer division. Example: t=60, centre 540, scaleChange
                    // 0.5 gives t = 60 + (-480)(-0.5) = 300.
                    val diffX = childTranslationX - width / 2
                    val diffY = childTranslationY - height / 2
                    childTranslationX += diffX * (scaleChange - 1)
                    childTranslationY += diffY * (scaleChange - 1)
                    setPanMinMaxLimit()
                } else {
                    panMinMaxLimit.left = 0f
                    panMinMaxLimit.top = 0f
                    // Keeps the child point under the focus fixed on screen: new t = focus + (t −
                    // focus) × scaleChange. It also resets the pan upper bounds to 0.
                    childTranslationX = childTranslationX + (childTranslationX - focusX) * (scaleChange - 1)
                    childTranslationY = childTranslationY + (childTranslationY - focusY) * (scaleChange - 1)
                }
            }
        }

        private fun setPanMinMaxLimit() {
            // left ends up as childTranslationX only when that value is positive and the child's
            // right edge fits in the view. Otherwise it is 0. The same rule applies to top.
            panMinMaxLimit.left = childTranslationX
            panMinMaxLimit.top = childTranslationY
            if (childTranslationX < 0 && panMinMaxLimit.left < 0) {
                panMinMaxLimit.left -= childTranslationX
            }
            if (childTranslationY < 0 && panMinMaxLimit.top < 0) {
                panMinMaxLimit.top -= childTranslationY
            }
            val hitRect = android.graphics.Rect()
            child().getHitRect(hitRect)
            if (hitRect.right > width && childTranslationX > 0 && panMinMaxLimit.left > 0) {
                panMinMaxLimit.left -= childTranslationX
            }
            if (hitRect.bottom > height && childTranslationY > 0 && panMinMaxLimit.top > 0) {
                panMinMaxLimit.top -= childTranslationY
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // isLaidOut becomes true only after the first layout pass completes, so this centring
            // runs once. Example: width 1080, slideWidth 960, deviceScale 1 gives
            // childTranslationX 60 and initChildFrame.left −60.
            if (!isLaidOut) {
                // translate such that center of viewgroup corresponds to center of slide with scaleFactor = deviceScale
                childTranslationX = (width - (slideWidth * deviceScale)) / 2
                childTranslationY = (height - (slideHeight * deviceScale)) / 2
                // slideCentreDiff holds the centring margin in child units. It is made
                // non-negative with abs.
                slideCentreDiff.x =  Math.abs(childTranslationX / deviceScale)
                slideCentreDiff.y = Math.abs(childTranslationY / deviceScale)
                initChildFrame.left = -slideCentreDiff.x
                initChildFrame.top = -slideCentreDiff.y
                initChildFrame.right = -slideCentreDiff.x + (width / deviceScale)
                initChildFrame.bottom = -slideCentreDiff.y + (height / deviceScale)
                // On this first run, every offset is relative to initChildFrame, which sits at
                // −slideCentreDiff.
                setLayoutParamOfChild()
            }
    }

    /**
     *  set child(edit Area) layoutparms such that all the shapes in child is shown
     *  even after focus on shape or double tap
     *
     */
    private fun setLayoutParamOfChild() {
        val childViewGroup: ViewGroup = child()
        finalChildFrame = RectF(initChildFrame)
        var diffXTranslation: Float
        var diffYTranslation: Float
        var childView: View
        val prevChildFrame = PointF()
        // Dividing by scaleFactor makes the margin around outlying shapes 40 screen pixels at the
        // current zoom.
        val offsetToBound = 40.0f/scaleFactor
        prevChildFrame.set(initChildFrame.left, initChildFrame.top)
        for (j in 0 until childViewGroup.childCount) {
            // Only EditableArea children are handled. Each is assumed to hold the slide viewport
            // at index 0 and the edit-text viewport at index 1.
            if (childViewGroup.getChildAt(j) is EditableArea) {
                val editableArea: ViewGroup = childViewGroup.getChildAt(j) as ViewGroup
                val slideViewPort = editableArea.getChildAt(0) as ViewGroup
                val editTextViewPort = editableArea.getChildAt(1) as ViewGroup
                for (i in 0 until slideViewPort.childCount) {
                    if (slideViewPort.getChildAt(i) is BaseShapeView) {
                        childView = slideViewPort.getChildAt(i)
                        /**
                         *  calculate child view bound frame
                         */
                        val left = childView.translationX + slideLeftTopPosition.x
                        // Shape bounds in child coordinates are its translation plus the slide
                        // offset, using unscaled width and height.
                        val top = childView.translationY + slideLeftTopPosition.y
                        // The frame grows on a side only when a shape extends past it, and then by
                        // the extra margin.
                        if (left < finalChildFrame.left)
                            finalChildFrame.left = left - offsetToBound

                        if (top < finalChildFrame.top)
                            finalChildFrame.top = top - offsetToBound

                        val right = left + childView.width
                        val bottom = top + childView.height

                        if (right > finalChildFrame.right)
                            finalChildFrame.right = right + offsetToBound

                        if (bottom > finalChildFrame.bottom)
                            finalChildFrame.bottom = bottom + offsetToBound

                    }
                }
                // The union keeps the frame at least as large as initChildFrame.
                finalChildFrame.union(initChildFrame)
                // Sized in unscaled child units, because the child's scaleX/scaleY supply the
                // zoom.
                childViewGroup.layoutParams = FrameLayout.LayoutParams(finalChildFrame.width().toInt(), finalChildFrame.height().toInt())
                // Both branches move child coordinate 0 onto finalChildFrame.left while keeping
                // screen positions. Example: left −100 at scale 2 gives childTranslationX −200,
                // and contents +100, so the net screen change is 0.
                if (finalChildFrame.left < 0) {
                    childTranslationX -= Math.abs(finalChildFrame.left * scaleFactor)
                    initChildFrame.offset(Math.abs(finalChildFrame.left), 0f)
                    diffXTranslation = Math.abs(finalChildFrame.left)
                    for (i in 0 until childViewGroup.childCount) {
                        childView = childViewGroup.getChildAt(i)
                        childView.translationX = childView.translationX + diffXTranslation
                    }
                } else {
                    childTranslationX += Math.abs(finalChildFrame.left * scaleFactor)
                    initChildFrame.offset(-Math.abs(finalChildFrame.left), 0f)
                    diffXTranslation = Math.abs(finalChildFrame.left)
                    for (i in 0 until childViewGroup.childCount) {
                        childView = childViewGroup.getChildAt(i)
                        childView.translationX = childView.translationX - diffXTranslation
                    }
                }

                // This is the vertical counterpart of the horizontal realignment above.
                if (finalChildFrame.top < 0) {
                    childTranslationY -= Math.abs(finalChildFrame.top * scaleFactor)
                    initChildFrame.offset(0f, Math.abs(finalChildFrame.top))
                    diffYTranslation = Math.abs(finalChildFrame.top)
                    for (i in 0 until childViewGroup.childCount) {
                        childView = childViewGroup.getChildAt(i)
                        childView.translationY = childView.translationY + diffYTranslation
                    }
                } else {
                    childTranslationY += Math.abs(finalChildFrame.top * scaleFactor)
                    initChildFrame.offset(0f, -Math.abs(finalChildFrame.top))
                    diffYTranslation = Math.abs(finalChildFrame.top)
                    for (i in 0 until childViewGroup.childCount) {
                        childView = childViewGroup.getChildAt(i)
                        childView.translationY = childView.translationY - diffYTranslation
                    }
                }
                // The new translation is pushed to the child here, before the viewports are
                // repositioned below.
                scaleTranslateChild()

                // This is the slide's left-top inside the child after realignment. Example on the
                // first run: 60 + 0 = 60.
                slideLeftTopPosition.x = slideCentreDiff.x + initChildFrame.left
                slideLeftTopPosition.y = slideCentreDiff.y + initChildFrame.top

                // Undoes the shift the realignment loop gave this editable area. In the first-run
                // example, diffX is 60 and the +60 from the loop cancels out.
                val diffX = initChildFrame.left - prevChildFrame.x
                val diffY = initChildFrame.top - prevChildFrame.y

                editableArea.translationX += -diffX
                editableArea.translationY += -diffY

                // Both viewports sit at the slide's left-top, so shape and text coordinates start
                // at the slide corner.
                slideViewPort.translationX = slideLeftTopPosition.x
                slideViewPort.translationY = slideLeftTopPosition.y

                editTextViewPort.translationX = slideLeftTopPosition.x
                editTextViewPort.translationY = slideLeftTopPosition.y
                if (editableArea is EditableArea) {
                    editableArea.setDelegate()
                }
            }
        }

    }

    private fun scaleTranslateChild() {
        // A pivot of 0,0 makes childTranslationX/Y the exact screen position of child coordinate
        // 0.
        child().scaleX = scaleFactor
        child().scaleY = scaleFactor
        child().pivotX = 0F
        child().pivotY = 0F
        child().translationX = childTranslationX
        child().translationY = childTranslationY
    }

    private fun limitChildTranslation() {
        // Bounds the pan so the scaled frame cannot move further than its excess over the initial
        // frame at deviceScale. Example: 1200×2 − 1080×1 allows translations down to −1320.
        panMinMaxLimit.right = finalChildFrame.width()*scaleFactor - (initChildFrame.width()*deviceScale)
        panMinMaxLimit.bottom = finalChildFrame.height() * scaleFactor  - (initChildFrame.height() * deviceScale)
        childTranslationX = Math.max(childTranslationX, -panMinMaxLimit.right)
        childTranslationX = Math.min(childTranslationX, panMinMaxLimit.left)
        childTranslationY = Math.max(childTranslationY, -panMinMaxLimit.bottom)
        childTranslationY = Math.min(childTranslationY, panMinMaxLimit.top)
    }

    private fun child(): ViewGroup {
        // Assumes child 0 exists and is a ViewGroup. Otherwise the cast throws.
        return getChildAt(0) as ViewGroup // this child view is edit area
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Ancestors are blocked at the start of every event. onMove may release them later.
        parent.requestDisallowInterceptTouchEvent(true)
        val dispatchResult = super.dispatchTouchEvent(ev)
        if(ev!!.action == MotionEvent.ACTION_UP) {
            mScrollingEnded = true
            // Posted so the frame is recomputed after this event has been fully delivered, for
            // example after shapes were dragged.
            post(Runnable {
                setLayoutParamOfChild()
            })
        }
        return dispatchResult
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Events only pass through here while no child has consumed the gesture. The scale
        // detector only ever sees events with exactly two pointers.
        setSloppyTouch(ev!!)
        mGestureDispatchTouchDetector.onTouchEvent(ev)
        if (ev.pointerCount == 2) {
            mScaleDetector.onTouchEvent(ev)
        }
        scaleTranslateChild()
        return false // if return true mEditableContainter dosesnt get any onclick event
    }

    private fun setSloppyTouch(event: MotionEvent) {
        // Raw screen coordinates are used, so the child's scaling and translation do not affect
        // the slop test.
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.rawX
            startY = event.rawY
            isSloppyTouch = true
        }
        // Example: with a slop of 16, a 10 px move keeps the touch sloppy and a 20 px move ends
        // it.
        if (Math.abs(event.rawX - startX) > mTouchSlop || Math.abs(event.rawY - startY) > mTouchSlop) {
            isSloppyTouch = false
        }
    }

    /**
     *onTouchEvent
     */
    override fun onTouchEvent(e1: MotionEvent?): Boolean {
        setSloppyTouch(e1!!)
        // Detectors run first, so any double-tap reset or pan they apply is pushed to the child by
        // the scaleTranslateChild call below.
        mGestureOnTouchDetector.onTouchEvent(e1)

        if (e1.pointerCount == 2) {
            mScaleDetector.onTouchEvent(e1)
        }

        scaleTranslateChild()
        when(e1.action){
            MotionEvent.ACTION_MOVE->{
                // The ACTION_MOVE that follows a long press only arms the drag. Later moves are
                // sent as code 1, and false is returned for them.
                if(dragEvent){
                    editorEventListener.onDragEvent(1, e1.x, e1.y)
                    return false
                }else if (mLongClicked) {
                    mLongClicked = false
                    dragEvent = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if(dragEvent) {
                    // The drag ends with the end code 2, whether or not a shape is selected.
                    editorEventListener.onDragEvent(2, e1.x, e1.y)
                    dragEvent = false
                }
            }
        }
        // Returning true keeps later events of this gesture coming here.
        return true
    }

    /**
     * reset slide location to center with Device scale
     */
    private fun onResetLocation() {
        scaleFactor = deviceScale
        // Places initChildFrame's left-top at the view's origin at deviceScale. This does not
        // update the view; callers rely on scaleTranslateChild running afterwards.
        childTranslationX = -initChildFrame.left * deviceScale
        childTranslationY = -initChildFrame.top * deviceScale
        panMinMaxLimit.left = 0f
        panMinMaxLimit.top = 0f
    }

    /**
     *mGestureDispatchTouchDetector
     */
    inner class GestureDispatchTouchListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // On this path, panning is also blocked while any shape is selected.
            if (!mScaleDetector.isInProgress && selectedShapeIdSet.size == 0 && !isSloppyTouch) {
                onMove(-distanceX, -distanceY)
            }
            // Runs after onMove, so onMove sees mScrollingEnded as true only on the first scroll
            // callback after an ACTION_UP.
            mScrollingEnded = false

            return true
        }
    }

    /**
     * mGestureOnTouchDetector.
     */
    inner class GestureOnTouchListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            // Acts on the ACTION_UP of the second tap. Both resets are applied by the
            // scaleTranslateChild call in onTouchEvent.
            if ( e!!.action == MotionEvent.ACTION_UP) {
                onResetLocation()
                zoomViewListener.onScaleEnded()
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Unlike the intercept path, this pans even while shapes are selected.
            if (!mScaleDetector.isInProgress && !isSloppyTouch) {
                onMove(-distanceX, -distanceY)
            }
            mScrollingEnded = false
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Each new gesture starts out as not long-clicked.
            mLongClicked = false
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // After the popup callback, every editable area deselects all its shapes.
            zoomViewListener.onShowPastePopup(mLongClicked, e!!.rawX, e.rawY)
            for(i in 0 until child().childCount) {
                if (child().getChildAt(i) is EditableArea) {
                    val editableArea = child().getChildAt(i) as EditableArea
                    editableArea.onUnselectAll()
                }
            }
            return true
        }

        override fun onLongPress(event: MotionEvent) {
            // Reports drag code 0 at view coordinates. onTouchEvent turns the next move into an
            // active drag.
            mLongClicked = true
            zoomViewListener.onShowPastePopup(mLongClicked, event.rawX, event.rawY)
            parent.requestDisallowInterceptTouchEvent(true)
            editorEventListener.onDragEvent(0, event.x, event.y)
        }
    }

    /**
     * onMove method is called from on Scroll call back, on touch event
     *
     * @param diffX
     * @param diffY
     */
    private fun onMove(diffX:Float, diffY:Float) {
        var diffX1 = diffX
        var diffY1 = diffY
        // The hit rect is the child's scaled and translated bounds in this view, and the edge
        // clamping below works from it.
        val rect = android.graphics.Rect()
        child().getHitRect(rect)
        val prevChildTranslationX = childTranslationX
        val prevChildTranslationY = childTranslationY
        /**
         * Boundary limit with left slide Side
         */
        interceptTouch = false
        // limit panning of layout based on hit rect
        if (rect.left < 0) {
            // A rightward pan only happens while the left edge is off-screen, and it stops when
            // that edge reaches 0. Example: rect.left −30 with diffX 50 moves 30.
            if (diffX1 > 0) {
                childTranslationX += (if (diffX1 < Math.abs(rect.left)) diffX1 else Math.abs(rect.left).toFloat())
                interceptTouch = true
            }
        }

        if (rect.top < 0) {
            if (diffY1 > 0)
                childTranslationY += (if (diffY1 < Math.abs(rect.top)) diffY1 else Math.abs(rect.top).toFloat())
        }

        /**
         * Boundary limit with Right slide Side
         */
        if (rect.right > width ) {
            // A leftward pan stops when the right edge reaches the view width. Example: right at
            // width+20 with diffX −50 moves −20.
            if (diffX1 < 0) {
                childTranslationX +=
                        if (Math.abs(diffX1) < Math.abs(rect.right) - width) diffX1 else -(Math.abs(rect.right).toFloat() - width)
                interceptTouch = true
            }
        }

        if (rect.bottom > height) {
            if (diffY1 < 0)
                childTranslationY += if (Math.abs(diffY1) < Math.abs(rect.bottom) - height) diffY1 else -(Math.abs(rect.bottom).toFloat() - height)
        }

        // When zoomed out, the remaining pan may bring the initial frame toward its centred
        // position. offsetX and offsetY are the centring margins.
        if (scaleFactor < deviceScale) {
            val offsetX: Float = ((width) - (initChildFrame.width() * scaleFactor)) / 2
            val offsetY: Float = ((height) - (initChildFrame.height() * scaleFactor)) / 2

            // Subtracts what the edge clamping above already applied, so the leftover movement is
            // not used twice.
            if (childTranslationX != prevChildTranslationX)
                diffX1 = Math.signum(diffX1) * (Math.abs(diffX1) - Math.abs(childTranslationX - prevChildTranslationX))
            if (childTranslationY != prevChildTranslationY)
                diffY1 = Math.signum(diffY1) * (Math.abs(diffY1) - Math.abs(childTranslationY - prevChildTranslationY))

            val cScaledRect = RectF(
                    childTranslationX + (initChildFrame.left * scaleFactor),
                    childTranslationY + (initChildFrame.top * scaleFactor),
                    width - (rect.left + (initChildFrame.right * scaleFactor)),
                    height - (rect.top + (initChildFrame.bottom * scaleFactor))
            )


            /*
            * Boundary limit with left Side
            * */
            if (cScaledRect.left < offsetX && diffX1 > 0) {
                // Moves the frame's left edge toward offsetX and never past it. The right, top and
                // bottom checks follow the same rule on their own sides.
                childTranslationX += if(diffX1 < (offsetX - cScaledRect.left)) diffX1 else (offsetX - cScaledRect.left)
                interceptTouch = true
            }

            if (cScaledRect.top < offsetY && diffY1 > 0) {
                childTranslationY += if(diffY1 < (offsetY - cScaledRect.top)) diffY1  else (offsetY - cScaledRect.top)
            }


            /**
             * Boundary limit with Right Side
             */
            if (cScaledRect.right < offsetX && diffX1 < 0) {
                // Here cScaledRect.right is the gap to the right of the frame. A leftward pan
                // widens that gap, up to offsetX.
                childTranslationX +=
                        if (Math.abs(diffX1) < (offsetX - cScaledRect.right)) diffX1 else (cScaledRect.right - offsetX)
                interceptTouch = true
            }

            if (cScaledRect.bottom < offsetY && diffY1 < 0) {
                childTranslationY +=
                        if (Math.abs(diffY1) < (offsetY - cScaledRect.bottom)) diffY1 else (cScaledRect.bottom - offsetY)

            }
        }
        // Lets the parent take horizontal gestures only when the child fits across the view and no
        // horizontal clamping happened.
        if (rect.left >= 0 && rect.right <= width && !interceptTouch) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else
            if (prevChildTranslationX == childTranslationX && mScrollingEnded)
                // This applies only on the first scroll step of a gesture when the horizontal
                // translation did not change.
                parent.requestDisallowInterceptTouchEvent(interceptTouch)
    }

    override fun getZoomScale(): Float {
        return scaleFactor
    }

    override fun getSlideLeftTop(): PointF? {
        // Returns the same PointF that setLayoutParamOfChild updates in place, so callers see
        // later changes.
        return this.slideLeftTopPosition
    }

    override fun onDeleteViewUpdateLayout() {
        // The frame must be rebuilt before clamping, because limitChildTranslation reads
        // finalChildFrame.
        setLayoutParamOfChild()
        limitChildTranslation()
        scaleTranslateChild()
    }

    override fun onShapeSelected(shapeId: String) {
        selectedShapeIdSet.add(shapeId)
    }

    override fun onShapeUnSelected(shapeId: String?) {
        selectedShapeIdSet.remove(shapeId)
    }

    override fun onUnSelectAllShapes() {
        selectedShapeIdSet.clear()
    }

    fun setSlideEventListener(editorEventListener: EditorEventListener) {
        this.editorEventListener = editorEventListener
    }

    override fun setZoomViewListener(zoomViewListener: ZoomViewListener) {
        this.zoomViewListener = zoomViewListener
    }

    /**
     * shape text focus  to create space for keyboard, bringing the focused shape to view port
     */
    override fun onShapeTextFocus(baseShape: BaseShapeView?, thumbnailHolderHeight: Int) {


        // Acts only when the view height has changed since the last call and the focused shape is
        // selected.
        if (baseShape != null && (prevViewHeight != height)) {
            if(selectedShapeIdSet.contains(baseShape.shapeId)) {
                // Target centre for the shape, shifted down by half the thumbnail holder height.
                val centerTop = (height + thumbnailHolderHeight) / 2 // add edittext viewGroup height
                val viewGroupParentPosition = IntArray(2)
                val baseShapePosition = IntArray(2)
                this.getLocationOnScreen(baseShapePosition)
                baseShape.getLocationOnScreen(viewGroupParentPosition)
                // Holds the shape's screen y minus this view's screen y, which is the shape top
                // relative to this view.
                viewGroupParentPosition[1] = viewGroupParentPosition[1] - baseShapePosition[1]

                // Example: top 900, height 100 at scale 2, and centerTop 600 give 900 + 100 − 600
                // = 400. The child then moves up 400.
                val translationY = (viewGroupParentPosition[1] + (baseShape.height *scaleFactor)/2) - centerTop
                childTranslationY -= translationY
                scaleTranslateChild()
                keyBoardTranslation = translationY
            }
        }
        // Recorded on every call, so a later call with an unchanged height does nothing.
        prevViewHeight = height
    }

    /**
     * Reset slide scale to deviceScale
     */
    private fun resetScaleToDeviceScale(focusX: Float, focusY: Float) {
        // Zooms to deviceScale about the focus point. Example: scale 2 to 1 gives scaleChange 0.5,
        // so t=−200 with focus 500 becomes −200 + (−700)(−0.5) = 150.
        val scaleChange = deviceScale/scaleFactor
        scaleFactor = deviceScale
        childTranslationX +=  (childTranslationX - focusX) * (scaleChange - 1)
        childTranslationY +=  (childTranslationY - focusY) * (scaleChange - 1)
        scaleTranslateChild()
    }

    override fun onShapeRemoveTextFocus() {
        // Reverses the keyboard shift and then clamps, because the content may have changed while
        // focused.
        childTranslationY += keyBoardTranslation
        limitChildTranslation()
        scaleTranslateChild()
        keyBoardTranslation = 0f
    }

    override fun onShapeDoubleTap() {
        // Resets the scale about the view centre but keeps the current pan.
        resetScaleToDeviceScale(width/2f, height/2f)
        zoomViewListener.onScaleEnded()
    }

    override fun resetSlide() {
        onResetLocation()
        scaleTranslateChild()
    }


}
