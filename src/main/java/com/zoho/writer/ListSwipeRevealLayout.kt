package com.zoho.writer

import android.content.Context
import android.util.AttributeSet
import com.zoho.writer.view.SwipeLayout

/**
 * The list row's swipe layout: opening slides its first child to the left by the width of the
 * rest, revealing the row's options beneath it; closing slides it back.
 */
class ListSwipeRevealLayout : SwipeLayout {

    var isOpened = false
        private set

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun slide(toX: Float, animate: Boolean) {
        val front = getChildAt(0) ?: return
        if (animate) front.animate().translationX(toX).setDuration(120).start() else front.translationX = toX
    }

    override fun open(animate: Boolean): Boolean {
        if (isOpened) return false
        isOpened = true
        var revealed = 0
        for (i in 1 until childCount) revealed += getChildAt(i).width
        slide(-revealed.toFloat(), animate)
        return true
    }

    override fun close(animate: Boolean): Boolean {
        if (!isOpened) return false
        isOpened = false
        slide(0f, animate)
        return true
    }

    /**
     * Rows are recycled: a bound row starts closed.
     */
    fun resetProperties() {
        isOpened = false
        slide(0f, false)
    }
}
