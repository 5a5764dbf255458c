/*
 * Slides a bound header view up and down by changing its top margin, and places or removes a
 * tutorial fragment tagged "ShowcaseFragment" over the activity content. Vertical drags at the top
 * of the list go through dispatchTouchEvent, which asks canAnimateView whether the header should
 * follow the finger. moveHeader then keeps the margin between minus the header height and zero,
 * and a short ValueAnimator snaps the header when the finger lifts. bindHeader must run before any
 * scroll or touch reaches the header code, because headerView is lateinit and animationView casts
 * it. After each adapter list change, the showcase is redrawn once item animations finish, but
 * only while the swipe tutorial is not marked as learned.
 */
package com.zoho.writer.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.GridViewLayoutManager
import com.zoho.writer.ListViewLayoutManager
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.TutorialFragment
import com.zoho.writer.adapter.GridViewAdapter
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.zeditor.utils.ViewUtils
import kotlin.math.abs

class DashboardRecyclerView : RecyclerView {

    /**
     * Set only by bindHeader; reading it earlier, even through topMargin from the scroll listener,
     * throws.
     */
    private lateinit var headerView: View
    /**
     * Natural height of the header, so the header margin always ranges from -headerViewSize
     * (hidden) to 0 (fully shown).
     */
    private var headerViewSize: Float = 0.toFloat()
    private var mOldX: Float = 0.toFloat()
    private var mOldY: Float = 0.toFloat()
    /**
     * Raw screen coordinates are used to decide drag direction, while the view-relative y values
     * give the per-move offset applied to the header.
     */
    private var mOldRawX: Float = 0.toFloat()
    private var mOldRawY: Float = 0.toFloat()
    private var mNewX: Float = 0.toFloat()
    private var mNewY: Float = 0.toFloat()
    private var mNewRawX: Float = 0.toFloat()
    private var mNewRawY: Float = 0.toFloat()
    /**
     * Once true, the gesture keeps driving the header and onInterceptTouchEvent steals it from
     * children until resetValues clears it at lift.
     */
    private var animationInitiated = false
    private val animDuration: Long = 100
    /**
     * One-shot flags set through setParams and cleared by onListChanged after they are applied
     * once.
     */
    internal var hideHeader = false
    internal var resetAdapter = false

    constructor(context: Context) : super(context)

    /**
     * Runs for every secondary constructor, so the scroll listener is attached however the view is
     * inflated or created.
     */
    init {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Resolved again on each access and may be null when the view is not attached to an activity.
     */
    private val activity: Activity?
        get() = ViewUtils.getActivity(this)

    /**
     * bind the header of the view to animate it
     * @param headerView - header view to animate
     */
    fun bindHeader(headerView: View) {
        this.headerView = headerView
        // Measures first so the first-layout callback below moves by the real height.
        notifyHeaderChange()
        animationView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                animationView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Moving by minus the full height clamps the margin to -headerViewSize, so the
                // header starts hidden after the first layout pass; the listener removes itself so
                // this happens once.
                moveHeader(-headerViewSize)
            }
        })
    }

    fun notifyHeaderChange() {
        // Zero specs are UNSPECIFIED, so the height is the header's natural size; for example a
        // 120 px header gives a margin range of -120 to 0.
        headerView.measure(0, 0)
        headerViewSize = headerView.measuredHeight.toFloat()
    }

    /**
     * implement on scroll listener and hide the header while scrolling
     */
    private fun initLayout() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy means the content moved toward later items while the header was
                // fully shown, so the header is animated away.
                if (isHeaderShowing() && dy > 0) {
                    hideHeaderAnimated(true)
                }
                val currentActivity = activity
                if (currentActivity is DashboardActivity) {
                    (currentActivity as DashboardActivity).dismissSwipe()
                }
                if (currentActivity is AppCompatActivity) {
                    // The tutorial overlay is recalculated on every scroll so it tracks the moving
                    // items.
                    val fragment = (currentActivity as AppCompatActivity).supportFragmentManager
                        .findFragmentByTag("ShowcaseFragment")

                    fragment?.let {
                        (it as TutorialFragment).recalculateAndDraw()
                    }
                }
            }
        })
    }

    fun setParams(resetAdapter: Boolean, hideHeader: Boolean) {
        this.resetAdapter = resetAdapter
        this.hideHeader = hideHeader
    }

    fun isHeaderShowing(): Boolean {
        // Only an exact margin of 0 counts; a partly revealed header reports false.
        return topMargin == 0
    }

    /**
     * this method is used to scroll the list back to its first item
     */
    private fun resetAdapter() {
        // Posted so the jump to position 0 with zero offset happens after any pending layout from
        // the list change.
        post {
            if (layoutManager != null) {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                ); //--> top on current item
            }
        }
    }

    /**
     * this method is used to set the animation view to it's default position
     */
    fun resetHeader() {
        // The default position is the hidden one, reached by the upward animation.
        hideHeaderAnimated(true)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
        // When a ConcatAdapter is set, the listener goes on its first child adapter, which is the
        // list adapter the dashboard joins to its loading rows.
        val innerAdapter = (adapter as? ConcatAdapter)?.adapters?.firstOrNull() ?: adapter
        if (innerAdapter is RecyclerViewBaseAdapter) {
            val baseAdapter = innerAdapter as RecyclerViewBaseAdapter?
            baseAdapter!!.addListener(adapterItemChangeListener)
        }
    }

    /**
     * adapter item change listener observer for delete/change adapter item
     */
    var adapterItemChangeListener: RecyclerViewBaseAdapter.AdapterListListener =
        object : RecyclerViewBaseAdapter.AdapterListListener {
            override fun onListChanged() {
                if (resetAdapter) {
                    resetAdapter()
                    // Each flag is cleared after use, so one setParams call affects only the next
                    // list change.
                    resetAdapter = false
                }
                if (hideHeader) {
                    resetHeader()
                    hideHeader = false
                }
                // Posted, then deferred until running item animations end; RecyclerView calls the
                // listener right away when none are running, so the showcase is measured against
                // settled item positions.
                post {
                    if (itemAnimator != null) {
                        itemAnimator?.isRunning(object :
                            RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                            override fun onAnimationsFinished() {
                                redrawShowCaseFragment()
                            }
                        })
                    } else {
                        redrawShowCaseFragment()
                    }
                }

            }
        }

    //Show,hide and remove showcase fragment to show,hide the showcase

    fun redrawShowCaseFragment() {
        //Show the showcase only until the user has learned the swipe and only when it isn't already shown
        if (!AuthTokenUtils.isSwipeEducated(context) && !isShowCaseActive()) {
            // The showcase is shown only for the grid adapter when it is set directly.
            if (adapter is GridViewAdapter) {
                val activity = activity
                if (activity != null) {
                    if (activity is AppCompatActivity) {
                        // Waits for the next layout so the view holder at position 0 exists before
                        // the fragment is placed over it.
                        viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                //Check if the first item is laid out for the showcase fragment
                                if (!AuthTokenUtils.isSwipeEducated(context)) {
                                    val holder = findViewHolderForLayoutPosition(0) as
                                            GridViewAdapter.GridViewHolder?

                                    if (holder?.thumbLayout != null) {
                                        if (adapter!!.itemCount > 0) {
                                            val fm = activity.supportFragmentManager
                                            val ft = fm.beginTransaction()
                                            ft.replace(
                                                android.R.id.content, TutorialFragment(),
                                                "ShowcaseFragment"
                                            )
                                            // Executing pending transactions at once makes the
                                            // fragment findable by tag, so isShowCaseActive
                                            // reports true straight after.
                                            ft.commitAllowingStateLoss()
                                            fm.executePendingTransactions()
                                        } else {
                                            // With an empty list there is no item to point at, so
                                            // any showcase is taken down.
                                            removeShowCaseFragment()
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    fun removeShowCaseFragment() {
        val activity = activity
        if (activity is AppCompatActivity) {
            val fm = activity.supportFragmentManager
            val fragment = getShowCaseFragment()
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commit()
                // Run immediately so later isShowCaseActive calls see the fragment gone.
                fm.executePendingTransactions()
            }
        }
    }

    fun dismissShowCase() {
        // check whether fragment is displayed or not
        if (isShowCaseActive()) {
            // Marked as learned before removal so redrawShowCaseFragment will not add the showcase
            // again.
            AuthTokenUtils.setSwipeEducated(context, true)
            removeShowCaseFragment()
        }
    }

    fun isShowCaseActive(): Boolean {
        return getShowCaseFragment() != null
    }

    private fun getShowCaseFragment(): Fragment? {
        val activity = activity
        if (activity is AppCompatActivity) {
            val fm = activity.supportFragmentManager
            return fm.findFragmentByTag("ShowcaseFragment")
        }
        return null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Hiding the list also hides the header through the upward animation.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            resetHeader()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // During a header drag, the rest of the gesture is kept from child views.
        if (animationInitiated) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    public override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e != null && (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL)) {
            //Dismiss any open swipe when the touch ends
            val activity = activity
            if (activity is DashboardActivity) {
                (activity as DashboardActivity).dismissSwipe()
            }

        }
        return super.onTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no children there is nothing to drag against, so the header logic is skipped.
        if (childCount <= 0) {
            return super.dispatchTouchEvent(ev)
        }
        if (adapter != null) {
            // The dashboard sets its list's adapter joined to the loading rows (a ConcatAdapter), first.
            if ((((adapter as? ConcatAdapter)?.adapters?.first() ?: adapter) as RecyclerViewBaseAdapter).getCurrentAnimatingItem() != null) {
                return super.dispatchTouchEvent(ev)
            }
        }
        if (isShowCaseActive()) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is the origin for the direction test; mOldY also becomes the
                // starting point for per-move offsets.
                mOldRawX = ev.rawX
                mOldRawY = ev.rawY
                mOldX = ev.x
                mOldY = ev.y
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                mNewRawX = ev.rawX
                mNewRawY = ev.rawY
                mNewX = ev.x
                mNewY = ev.y
                // Measured from the down point, so the direction test uses the total drag so far
                // rather than the last step.
                val yScrolled = mNewRawY - mOldRawY
                if (canAnimateView(mNewRawX - mOldRawX, yScrolled)) {
                    animationInitiated = true
                    // Moves by the step since the previous move, then advances mOldY; e.g. y from
                    // 200 to 215 moves a margin of -120 to -105.
                    moveHeader(mNewY - mOldY)
                    mOldY = mNewY
                    // Consuming the move keeps the list itself from scrolling while the header
                    // follows the finger.
                    return true
                }
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mNewRawX = ev.rawX
                mNewRawY = ev.rawY
                mNewX = ev.x
                mNewY = ev.y
                val yScrolled = mNewRawY - mOldRawY
                if (canAnimateView(mNewRawX - mOldRawX, yScrolled)) {
                    // Snaps to the nearer end: with a 120 px header, margin -70 is not above -60
                    // and hides, while -40 is above it and shows.
                    hideHeaderAnimated(!(topMargin > -(headerViewSize / 2)))
                    resetValues()
                    return true
                }
                resetValues()

                // On a lift that did not drive the header, an activated refresh layout stops its
                // refreshing state.
                val currentActivity = activity
                if (currentActivity is DashboardActivity) {
                    val refreshLayout = currentActivity.getSwipeRefreshLayout()
                    if (refreshLayout.isActivated) {
                        refreshLayout.isRefreshing = false
                    }
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideHeaderAnimated(isScrollUp: Boolean) {
        val startValue: Float
        val endValue: Float
        // These are per-frame offsets passed to moveHeader, not target margins; each frame adds
        // the current animated value, so the total quickly passes the header height and clamping
        // stops it at an end.
        if (isScrollUp) {
            startValue = -1f
            endValue = -100f
        } else {
            startValue = 1f
            endValue = 100f
        }
        val animator = createAnimator(startValue, endValue)
        animator.start()
    }

    private fun createAnimator(startValue: Float, endValue: Float): ValueAnimator {
        val va = ValueAnimator.ofFloat(startValue, endValue)
        va.duration = animDuration
        // For example, frames with values -1, -30, -70 and -100 add up to -201, which clamps to
        // -120 for a 120 px header.
        va.addUpdateListener { animation -> moveHeader(animation.animatedValue as Float) }
        return va
    }


    private fun moveHeader(diff: Float) {
        val animatedLayout = animationView.layoutParams as RelativeLayout.LayoutParams
        var newMargin = animatedLayout.topMargin + diff
        // Clamped to the range -headerViewSize to 0 before conversion; toInt truncates toward
        // zero, so -0.6 becomes 0.
        if (newMargin < -headerViewSize) {
            newMargin = -headerViewSize
        }
        if (newMargin > 0) {
            newMargin = 0f
        }
        // Layout params are reassigned only when the whole-pixel margin changes, which avoids
        // needless relayouts.
        if (topMargin != newMargin.toInt()) {
            animatedLayout.topMargin = newMargin.toInt()
            animationView.layoutParams = animatedLayout
        }
    }


    val animationView: RecyclerViewHeader
        get() = headerView as RecyclerViewHeader

    private fun resetValues() {
        mOldRawX = 0f
        mOldRawY = 0f
        mNewRawX = 0f
        mNewRawY = 0f

        mOldX = 0f
        mOldY = 0f
        mNewX = 0f
        mNewY = 0f

        // Clearing this ends the touch stealing in onInterceptTouchEvent.
        animationInitiated = false
    }

    private fun canAnimateView(xDiff: Float, yDiff: Float): Boolean {
        // Once a drag has started moving the header, it keeps control until the lift.
        if (animationInitiated) {
            return true
        }
        // Mostly horizontal drags are never used for the header.
        if (abs(yDiff) < abs(xDiff)) {
            return false
        }

        val isUp = yDiff < 0

        // Needs at least 10 px of vertical travel while the list is at its first item; e.g. dy -15
        // and dx 5 with margin 0 returns true (hide direction).
        if (abs(yDiff) >= 10 && firstVisibleItem == 0) {
            if (isUp) {
                // An upward drag only matters if the header is not already fully hidden, and a
                // downward one only if it is not already fully shown.
                if (topMargin != -(headerViewSize.toInt())) {
                    return true
                }
            } else {
                if (topMargin != 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * @return the first completely visible row(in portrait mode) and the first visible row(in landscape) to check the header positions
     */
    private val firstVisibleItem: Int
        get() {
            // Stays -1 for any other layout manager, so canAnimateView never allows header
            // movement.
            var firstItemPosition = -1
            if (layoutManager is ListViewLayoutManager) {
                firstItemPosition =
                    (layoutManager as ListViewLayoutManager).findFirstCompletelyVisibleItemPosition()
            } else if (layoutManager is GridViewLayoutManager) {
                if (isInPortrait()) {
                    return (layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                } else {
                    firstItemPosition =
                        (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    // In landscape, a partly scrolled first row returns 1 unless the scroll offset
                    // is exactly zero, so the header only moves when the list is truly at the top.
                    if (firstItemPosition == 0) {
                        val offsetItemPosition = computeVerticalScrollOffset()
                        return if (firstItemPosition == 0 && offsetItemPosition == 0) firstItemPosition else 1
                    }
                }
            }
            return firstItemPosition
        }

    /**
     * checks if in portrait or not
     *
     */
    fun isInPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * @return the topMargin of the animation view
     */
    private val topMargin: Int
        get() {
            // This is the header's margin, not this RecyclerView's, and it is read fresh on each
            // access.
            val animatedLayout = animationView.layoutParams as RelativeLayout.LayoutParams
            return animatedLayout.topMargin
        }


}
