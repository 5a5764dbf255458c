/*
 * Checks how the image resize overlay turns drags on its corner handle into a new size and hands
 * that size to the listener on release. Each test builds the overlay over the same span and a 200
 * by 100 rectangle, feeds it drag steps, calls onClickUp, and reads the sizes recorded by
 * onResize.
 */
package com.zoho.writer.zeditor.view

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import com.zoho.writer.zeditor.interfaces.ImageResizeListener
import com.zoho.writer.zeditor.model.OverlayRect
import com.zoho.writer.zeditor.span.ImgSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageResizeOverlayTest {

    /**
     * Every width and height that onResize reports, in call order.
     */
    private val sizes = ArrayList<Pair<Int, Int>>()
    private val span = ImgSpan(ColorDrawable(), "img", 0, 100, 200, 100, null, true)
    private val listener = object : ImageResizeListener {
        override fun onResize(span: ImgSpan, width: Int, height: Int) {
            sizes.add(width to height)
        }

        override fun invalidate(span: ImgSpan, width: Int, height: Int) {}
    }

    /**
     * Corners at (0,0), (200,0), (0,100) and (200,100); a fresh rectangle per call, so the minimum
     * area set in one test does not carry into another.
     */
    private fun rect() = OverlayRect(floatArrayOf(0f, 0f), floatArrayOf(200f, 0f), floatArrayOf(0f, 100f), floatArrayOf(200f, 100f))

    /**
     * Every event, the gesture's start and each later point, is an ACTION_DOWN; only the
     * coordinates differ.
     */
    private fun down(x: Float, y: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0)

    @Test
    fun draggingTheCornerKeepsTheImageRatioAndReportsTheSizeOnRelease() {
        // With the 0.5f given here, every size these tests expect has height half the width: 300
        // to 150, 350 to 175.
        val overlay = ImageResizeOverlay(RuntimeEnvironment.getApplication(), span, listener, 0.5f, true, true)
        val rect = rect()
        // Dragging the bottom-right handle 100 px to the right widens to 300 and keeps height = width / 2.
        overlay.onDrag(down(200f, 100f), down(300f, 100f), -100f, 0f, rect)
        overlay.onClickUp(rect)
        assertEquals(listOf(300 to 150), sizes)
    }

    @Test
    fun aDragGoingOnPastWhereTheHandleWasKeepsResizing() {
        val overlay = ImageResizeOverlay(RuntimeEnvironment.getApplication(), span, listener, 0.5f, true, true)
        val rect = rect()
        // One gesture from the handle: 100 px to the right, then 50 px more.
        val start = down(200f, 100f)
        // Distances are the previous x minus the new x: 200 - 300 = -100 here and 300 - 350 = -50
        // next.
        overlay.onDrag(start, down(300f, 100f), -100f, 0f, rect)
        // The start event still sits at the handle's old corner, (200,100), while the pointer is
        // already 150 px past it; the step must still resize and return true.
        assertTrue(overlay.onDrag(start, down(350f, 100f), -50f, 0f, rect))
        overlay.onClickUp(rect)
        // The two steps give one entry, reported at release: 150 px in total gives width 350 and
        // height 175.
        assertEquals(listOf(350 to 175), sizes)
    }

    @Test
    fun aDragAwayFromTheHandleOrBelowTheSmallestAreaLeavesTheSize() {
        val overlay = ImageResizeOverlay(RuntimeEnvironment.getApplication(), span, listener, 0.5f, true, true)
        val rect = rect()
        // A start at (20,20) is near no corner handle, so the drag is refused.
        assertFalse(overlay.onDrag(down(20f, 20f), down(40f, 20f), -20f, 0f, rect))
        rect.setMinRectArea(10000f)
        // Either move, the 120 px passed or the 100 px between the points, would leave at most 100
        // by 50, area 5000, under the 10000 set above, so the size is kept.
        overlay.onDrag(down(200f, 100f), down(100f, 100f), 120f, 0f, rect)
        overlay.onClickUp(rect)
        // The release still reports once, giving the untouched 200 by 100.
        assertEquals(listOf(200 to 100), sizes)
    }
}
