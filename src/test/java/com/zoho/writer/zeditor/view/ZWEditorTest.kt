/*
 * Checks that ZWEditor draws a page inside its laid-out height but not one below it, does not draw
 * a page again on a second draw, and reports newly drawn page ids on its invalidation stream. A
 * page subclass counts its own draw calls; after measure and layout at 100 by 120, the editor is
 * drawn onto a taller bitmap.
 */
package com.zoho.writer.zeditor.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextPaint
import android.view.View
import com.zoho.writer.zeditor.editormodel.ZWCanvas
import com.zoho.writer.zeditor.editormodel.ZWPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZWEditorTest {

    /** A page that counts how often it is drawn. */
    private class CountingPage(top: Float, id: String) : ZWPage(0f, top, 100f, 100f, id.toInt(), id) {
        /**
         * Incremented by each draw call; the page paints nothing.
         */
        var draws = 0
        override fun draw(canvas: ZWCanvas, tp: TextPaint) {
            draws++
        }
    }

    @Test
    fun onlyThePagesOnScreenAreDrawnRecordedOnceAndReported() {
        val editor = ZWEditor(RuntimeEnvironment.getApplication())
        val first = CountingPage(0f, "1")
        // Starts at 150, below the 120 px given to layout, so it stays undrawn even though the 250
        // px bitmap would hold it.
        val second = CountingPage(150f, "2")
        editor.setPage(first)
        editor.setPage(second)
        val reported = ArrayList<List<String>>()
        // Subscribed before the first draw, so that draw's report is caught.
        editor.getPagesToInvalidateStream().subscribe { reported.add(it) }
        editor.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        editor.layout(0, 0, 100, 120)
        val canvas = Canvas(Bitmap.createBitmap(100, 250, Bitmap.Config.ARGB_8888))

        editor.draw(canvas)
        editor.draw(canvas)
        // The second draw reuses what the first one recorded, so the count stays at 1 and the
        // stream gets the single list ["1"].
        assertEquals(1, first.draws)
        assertEquals(0, second.draws)
        assertEquals(listOf(listOf("1")), reported)
        assertEquals(first, editor.visiblePage)

        // A page whose cache is dropped is recorded again on the next draw.
        editor.invalidatePageCache("1")
        editor.draw(canvas)
        assertEquals(2, first.draws)
    }
}
