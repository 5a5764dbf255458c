/*
 * A comment panel whose height the user drags to resize, or swipes up to restore to full height
 * and down to dismiss. onInterceptTouchEvent records each press and takes the gesture from its
 * children when a move goes downward while the visible list or pager page is at its top and no
 * reply is open. The touch listener then sends moves to commentViewDragActions, which changes the
 * layout height, and sends the release to commentViewTouchActions, which may close the panel.
 * addEventListener must run first, since it supplies the panel state, the close listener, the
 * starting height and the touch listener.
 */
package com.zoho.writer.zeditor.comments.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.CommentViewTouchListener
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.zeditor.fragment.ReviewBottomPanel
import com.zoho.writer.zeditor.utils.DisplayUtils

class CommentsDraggableLayout : RelativeLayout {
    /**
     * Where the last press landed, set on ACTION_DOWN and compared with later moves to spot a
     * downward drag.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Half and a quarter of the display height, set by initView: max caps drag growth and is the
     * moveUp target; min is the release height below which the panel closes.
     */
    var commentHeightMax: Int = 0
    var commentHeightMin: Int = 0
    /**
     * Drag resizing never applies a height below 151 px, whatever the display size.
     */
    private val commentHeightBottomThreshold = 150
    /**
     * Set by a swipe so the release that follows skips commentViewTouchActions; that release
     * clears it again.
     */
    var gestureProcessed = false
    /**
     * Once a vertical drag starts, this stays true until release, so later moves keep resizing
     * even if they drift sideways.
     */
    var isAnimating = false
    var reviewBottomPanel: ReviewPanel? = null
    var eventListener: EventListener? = null
    /**
     * Set by each resize move and cleared by the release handler, so a release with no drag before
     * it does nothing.
     */
    var dragEventConsumed = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Always this view, so every animation and height change acts on the layout itself.
     */
    val animationLayout: CommentsDraggableLayout
        get() = this
    private val listListener = object : CommentViewTouchListener(context) {

        // diffY is positive when the finger ends lower than it started; it reaches
        // commentViewTouchActions only if a drag resized the panel and no swipe already handled
        // the gesture.
        override fun onTouch(releasedY: Float, pressedY: Float): Boolean {
            isAnimating = false
            if (!gestureProcessed && dragEventConsumed) {
                val diffY = releasedY - pressedY
                return commentViewTouchActions(diffY)
            }
            gestureProcessed = false
            return false
        }

        override fun onDrag(releasedX: Float, pressedX: Float, releasedY: Float, pressedY: Float): Boolean {
            val diffX = Math.abs(releasedX - pressedX)
            val diffY = Math.abs(releasedY - pressedY)
            // A move counts as vertical when its vertical distance exceeds its horizontal
            // distance; any other move goes to the default handling.
            if (isAnimating || diffY > diffX) {
                isAnimating = true
                return commentViewDragActions(releasedY, pressedY)
            }
            return super.onDrag(releasedX, pressedX, releasedY, pressedY)
        }

        // Swipes act at once and mark the gesture as handled, so onTouch ignores the release that
        // follows.
        override fun onSwipeTop(velocity: Float): Boolean {
            gestureProcessed = true
            moveUp()
            return true
        }

        override fun onSwipeBottom(velocity: Float): Boolean {
            gestureProcessed = true
            moveDown()
            return true
        }
    }

    /**
     * Wraps a ReviewBottomPanel as a ReviewPanel whose getters forward each read, so the drag
     * logic always sees the panel's current state.
     */
    fun addEventListener(reviewBottomPanel: ReviewBottomPanel, listener: EventListener) =
        addEventListener(object : ReviewPanel {
            override val currentView get() = reviewBottomPanel.currentView
            override val inflatedCommentList get() = reviewBottomPanel.inflatedCommentList
            override val inflatedCommentPagerPanel get() = reviewBottomPanel.inflatedCommentPagerPanel
            override fun isReplyViewVisible() = reviewBottomPanel.isReplyViewVisible()
        }, listener)

    /**
     * Must run before touch handling starts, since it stores the panel and listener and calls
     * initView, which sets the height and installs the touch listener.
     */
    fun addEventListener(reviewPanel: ReviewPanel, listener: EventListener) {
        this.reviewBottomPanel = reviewPanel
        this.eventListener = listener
        initView(context)
    }

    /**
     * What a drag reads of the review panel holding this layout (this editor's or the old
     * editor's): which of its views shows (1: comment list, 4: comment pager), those views, and
     * whether a reply is being written.
     */
    interface ReviewPanel {
        val currentView: Int
        val inflatedCommentList: RelativeLayout
        val inflatedCommentPagerPanel: RelativeLayout
        fun isReplyViewVisible(): Boolean
    }

    /**
     * Expects layoutParams to exist already, as it writes their height, and starts the panel at
     * commentHeightMax; for example, a 1600 px display gives a max of 800 and a min of 400.
     */
    fun initView(context: Context) {
        val displayHeight = DisplayUtils.getDisplayHeight(context).toInt()
        commentHeightMax = (displayHeight * 0.5).toInt()
        commentHeightMin = (displayHeight * 0.25).toInt()

        val layout = animationLayout
        layout.layoutParams.height = commentHeightMax
        layout.requestLayout()
        setOnTouchListener(listListener)
        layoutParams.height = commentHeightMax
    }

    /**
     * Slides the panel down by slidePercent of its height (a sheet opening over it), or back to
     * its place; the listener hears the slide start and end.
     */
    fun slideLayout(slidePercent: Float, isSlideDown: Boolean, listener: Animation.AnimationListener?) {
        // For example, a height of 800 with slidePercent 0.5 moves the view 400 px down; every
        // other case animates back to 0. The listener receives null for the animation argument.
        val target = if (isSlideDown && slidePercent > 0) height * slidePercent else 0f
        animate().translationY(target).setDuration(300).setListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) { listener?.onAnimationStart(null) }
            override fun onAnimationEnd(animation: android.animation.Animator) { listener?.onAnimationEnd(null) }
        }).start()
    }

    /**
     * All translation deltas are zero, so nothing moves; the animation only grows the height
     * toward commentHeightMax over 50 ms.
     */
    fun moveUp() {
        val layout = animationLayout
        val animation = CustomSlideUpTranslateAnimation(
            layout,
            commentHeightMax,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        )
        animation.duration = 50
        animation.interpolator = LinearInterpolator()
        layout.startAnimation(animation)
    }

    /**
     * Passes the current height as finalHeight, and calls eventListener's closed() once the 50 ms
     * animation ends.
     */
    fun moveDown() {
        val layout = animationLayout
        val animation = CustomSlideDownTranslateAnimation(
            layout,
            height,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        )
        animation.duration = 50
        animation.interpolator = LinearInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (eventListener != null)
                    eventListener!!.closed()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        layout.startAnimation(animation)
    }

    /**
     * For example, with a height of 500, a min of 400 and diffY 150, 500 - 150 = 350 < 400, so
     * moveDown closes the panel; shorter drags leave the height as it is. The method always
     * reports the event as handled.
     */
    internal fun commentViewTouchActions(diffY: Float): Boolean {
        dragEventConsumed = false
        val layout = animationLayout
        val height = layout.height
        val calculatedHeight = height - diffY
        if (calculatedHeight < commentHeightMin)
            moveDown()
        return true
    }

    internal fun commentViewDragActions(releasedY: Float, pressedY: Float): Boolean {
        dragEventConsumed = true
        val layout = animationLayout
        // The parent must supply FrameLayout params, or this cast throws.
        val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
        val height = layoutParams.height
        var calculatedHeight = height
        // Moving the finger up adds the distance to the height, and moving down subtracts it: a
        // height of 600 with a press at 900 and a release at 850 gives 650.
        calculatedHeight = if (pressedY > releasedY) {
            calculatedHeight + (pressedY - releasedY).toInt()
        } else {
            calculatedHeight - (releasedY - pressedY).toInt()
        }
        // Only heights from 151 to commentHeightMax - 1 are applied; otherwise the height stays as
        // it is and false is returned.
        val isHeightAndPercentageValid = commentHeightBottomThreshold + 1 <= calculatedHeight && commentHeightMax - 1 >= calculatedHeight
        if (isHeightAndPercentageValid) {
            layoutParams.height = calculatedHeight
            layout.requestLayout()
        }
        return isHeightAndPercentageValid
    }

    /**
     * Animates only the height: each frame adds finalHeight * interpolatedTime to the current
     * height, capped at finalHeight. For example, current 300, final 800 and time 0.25 give 300 +
     * 200 = 500.
     */
    class CustomSlideUpTranslateAnimation(private val view: View, private val finalHeight: Int, fromXType: Int, fromXValue: Float, toXType: Int, toXValue: Float, fromYType: Int, fromYValue: Float, toYType: Int, toYValue: Float) : TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue) {

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            val layoutParams = view.layoutParams
            val tempHeight = view.height + (finalHeight * interpolatedTime).toInt()
            layoutParams.height = if (tempHeight <= finalHeight)
                view.height + (finalHeight * interpolatedTime).toInt()
            else
                finalHeight
            view.requestLayout()
        }
    }

    /**
     * Mirror of the slide-up animation: each frame subtracts finalHeight * interpolatedTime from
     * the current height, floored at finalHeight.
     */
    class CustomSlideDownTranslateAnimation(private val view: View, private val finalHeight: Int, fromXType: Int, fromXValue: Float, toXType: Int, toXValue: Float, fromYType: Int, fromYValue: Float, toYType: Int, toYValue: Float) : TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue) {

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            val layoutParams = view.layoutParams
            val tempHeight = view.height - (finalHeight * interpolatedTime).toInt()
            layoutParams.height = if (tempHeight >= finalHeight)
                view.height - (finalHeight * interpolatedTime).toInt()
            else
                finalHeight
            view.requestLayout()
        }
    }

    interface EventListener {
        /**
         * Called when the moveDown animation ends.
         */
        fun closed()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        var dragging = false
        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                touchX = ev.x
                touchY = ev.y
                // Sends the press to the listener here, because once a child handles the gesture,
                // this layout's own touch listener may not see the down event.
                listListener.onTouch(this, ev)
            }
            // A move counts as dragging only when it is below the press point with more vertical
            // than horizontal travel; ACTION_UP never counts.
            ev.action != MotionEvent.ACTION_UP -> if (ev.y > touchY && Math.abs(touchX - ev.x) < Math.abs(touchY - ev.y))
                dragging = true
        }
        if (ev.action == MotionEvent.ACTION_MOVE && dragging) {
            val bottomPanel = reviewBottomPanel
            if (bottomPanel != null) {
                // 1: comment list view, 4: comment pager view
                if (bottomPanel.currentView == 1 || bottomPanel.currentView == 4) {
                    val view: View?
                    if (bottomPanel.currentView == 1)
                        view = bottomPanel.inflatedCommentList.findViewById(R.id.comments_list_panel1_listview)
                    else {
                        // For the pager, the scroll check uses the view of the page now shown, and
                        // the adapter must be a CommentsPagerAdapter.
                        val viewPager = bottomPanel.inflatedCommentPagerPanel.findViewById<CommentsViewPager>(R.id.comments_pager_view)!!
                        val currentPosition = viewPager.currentItem
                        val adapter = viewPager.adapter as CommentsPagerAdapter
                        view = adapter.getViewAtPosition(currentPosition)
                    }
                    if (view != null) {
                        // Intercepts only when the content cannot scroll further up; otherwise the
                        // downward drag is left to scroll the list.
                        if (!view.canScrollVertically(-1) && !bottomPanel.isReplyViewVisible())
                            return true
                    } else
                        return super.onInterceptTouchEvent(ev)
                } else {
                    return super.onInterceptTouchEvent(ev)
                }
            } else {
                return super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
