// Stand-in for the standalone scrollbar library (com.hieupt.android.standalonescrollbar, which no
// registry here serves): a small working scrollbar for a view that scrolls by itself. Written from
// the editor's calls (editor/PagedViewFragment.kt, editor/view/ZWZoomableEditor.kt).
package com.hieupt.android.standalonescrollbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A view that scrolls over a range and tells a listener when it has scrolled. */
interface ScrollableView {
    /** How far the view can scroll, in pixels. */
    fun getScrollOffsetRange(): Int

    /** How far it has scrolled, from 0 to getScrollOffsetRange(). */
    fun getScrollOffset(): Int

    fun setOnScrollListener(listener: () -> Unit)
}

interface VerticalScrollableView : ScrollableView

interface HorizontalScrollableView : ScrollableView

/** Shows and hides a scrollbar's track and thumb. */
interface VisibilityManager {
    fun isTrackViewShowing(trackView: View): Boolean
    fun isThumbViewShowing(thumbView: View): Boolean
    fun showScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean)
    fun hideScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean)
}

/** Fades the track and thumb in while scrolling and out after it. */
open class FadeVisibilityManager : VisibilityManager {
    override fun isTrackViewShowing(trackView: View) = trackView.visibility == View.VISIBLE && trackView.alpha > 0f

    override fun isThumbViewShowing(thumbView: View) = thumbView.visibility == View.VISIBLE && thumbView.alpha > 0f

    override fun showScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        for (view in listOf(trackView, thumbView)) {
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(150).start()
        }
    }

    override fun hideScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
        for (view in listOf(trackView, thumbView)) {
            view.animate().alpha(0f).setDuration(300).start()
        }
    }
}

/**
 * A scrollbar beside a scrollable view: its thumb sits where the view has scrolled to, and it
 * shows while the view scrolls and hides a moment after.
 */
class StandaloneScrollBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val trackView = View(context).apply { background = ColorDrawable(0x22000000); alpha = 0f }
    private val thumbView = View(context).apply { background = ColorDrawable(Color.GRAY); alpha = 0f }
    private var scrollable: ScrollableView? = null
    private var isVertical = true
    private var autoThumbLength = false
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable {
        visibilityManager?.hideScrollbar(trackView, thumbView, layoutDirection == LAYOUT_DIRECTION_RTL)
    }

    var visibilityManager: VisibilityManager? = FadeVisibilityManager()
        private set

    init {
        addView(trackView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(thumbView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setVisibilityManager(manager: VisibilityManager) {
        visibilityManager = manager
    }

    fun setCustomThumbDrawable(drawable: Drawable?) {
        thumbView.background = drawable
    }

    /** With this the thumb's length shows how much of the range the view shows at once. */
    fun setAutoThumbLength(auto: Boolean) {
        autoThumbLength = auto
    }

    fun attachTo(view: VerticalScrollableView) = attach(view, true)

    fun attachTo(view: HorizontalScrollableView) = attach(view, false)

    private fun attach(view: ScrollableView, vertical: Boolean) {
        scrollable = view
        isVertical = vertical
        view.setOnScrollListener { onScrolled() }
        updateThumb()
    }

    private fun onScrolled() {
        updateThumb()
        visibilityManager?.showScrollbar(trackView, thumbView, layoutDirection == LAYOUT_DIRECTION_RTL)
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, 1500)
    }

    private fun updateThumb() {
        val view = scrollable ?: return
        val trackLength = if (isVertical) height else width
        val range = view.getScrollOffsetRange()
        if (trackLength <= 0) return
        val thumbLength = if (autoThumbLength && range > 0) {
            (trackLength * trackLength / (range + trackLength)).coerceAtLeast(trackLength / 10)
        } else {
            trackLength / 10
        }
        val offset = if (range > 0) (trackLength - thumbLength) * view.getScrollOffset() / range else 0
        val params = thumbView.layoutParams as LayoutParams
        if (isVertical) {
            params.height = thumbLength
            params.width = LayoutParams.MATCH_PARENT
            thumbView.translationY = offset.toFloat()
        } else {
            params.width = thumbLength
            params.height = LayoutParams.MATCH_PARENT
            thumbView.translationX = offset.toFloat()
        }
        thumbView.layoutParams = params
    }
}
