/*
 * Checks that WriterEditText tells its renderer's writes apart from edits made in the field, and
 * how it reports a backwards selection. The test wires a selection relay, a render listener that
 * counts onTextChanged calls and the view's own text watcher, then focuses the view before writing
 * to it.
 */
package com.zoho.writer.zeditor.view

import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.EditText
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.SelectionData
import com.zoho.writer.zeditor.render.RenderListener
import com.zoho.writer.zeditor.span.ImgSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriterEditTextTest {

    /**
     * Number of onTextChanged calls the render listener has received.
     */
    private var textChanges = 0

    private val listener = object : RenderListener {
        override fun onImageUnavailable(imageSRC: String) {}
        override fun onLocalImageUnavailable(androidSRC: String) {}
        override fun onImageSpanClick(imgSpan: ImgSpan) {}
        override fun onImageSpanDraw(imgSpan: ImgSpan) {}
        override fun setSelection(start: Int, end: Int) {}
        override fun onTextChanged() {
            textChanges++
        }
        override fun onKeyUp(et: EditText, keyCode: Int, event: KeyEvent) {}
        override fun onTouchEvent(event: MotionEvent) {}
        override fun forceRedraw() {}
    }

    @Test
    fun theRenderersWritesAreNoEditsWhileTypingAndSelectingAreReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = WriterEditText(activity)
        activity.setContentView(editText)
        val selections = BehaviorRelay.create<SelectionData>()
        editText.setSelectionListener(selections)
        editText.setRenderListener(listener)
        // The view's own watcher is added by hand, after both listeners are set, so it is in place
        // before any text is written.
        editText.addTextChangedListener(editText.textChangedListener)
        editText.requestFocus()

        // The renderer puts "Hello world" in from offset 0, then rewrites the run from offset 6.
        editText.render(0, "Hello world")
        editText.render(6, "there")
        // "there" took the place of the five characters of "world" at offset 6 rather than being
        // inserted.
        assertEquals("Hello there", editText.text.toString())
        // Neither renderer write reaches onTextChanged.
        assertEquals(0, textChanges)

        // Inserting a comma at 5 gives "Hello, there" and counts once.
        editText.text!!.insert(5, ",")
        assertEquals(1, textChanges)

        // A selection made backwards is reported as made, and read in order through the adjusted ends.
        editText.setSelection(9, 2)
        // The relay keeps start 9 and end 2 as set, so code reading SelectionData cannot assume
        // start <= end.
        assertEquals(9, selections.value!!.selStart)
        assertEquals(2, selections.value!!.selEnd)
        assertEquals(2, editText.adjustedSelectionStart)
        assertEquals(9, editText.adjustedSelectionEnd)
    }
}
