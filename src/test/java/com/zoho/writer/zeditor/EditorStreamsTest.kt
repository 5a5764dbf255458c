/*
 * Checks how EditorStreams turns scroll amounts into the full-screen flags of its view state, for
 * the editor mode and bottom panel each test seeds. Tests read the flags back from viewStateStream
 * after each processScroll or toggleFullScreen call.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.ViewState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EditorStreamsTest {

    /**
     * Seeds both streams before any scroll, so each test starts from a known mode and bottom
     * panel.
     */
    private fun streamsIn(mode: Int, bottomPanel: Int): EditorStreams {
        val streams = EditorStreams()
        val modes = EditorModeQueue().apply { add(mode) }
        streams.editorStateStream.accept(EditorState(mode = modes))
        streams.viewStateStream.accept(ViewState(bottomPanel = bottomPanel))
        return streams
    }

    @Test
    fun scrollingInViewModeHidesTheChromeOnlyPastTheThreshold() {
        val streams = streamsIn(mode = 0, bottomPanel = 1)
        // A scroll of 30 stays below the threshold, 60 passes it, and an upward scroll of -5
        // clears the flag again.
        streams.processScroll(30f)
        assertFalse(streams.viewStateStream.value!!.fullScreen)
        streams.processScroll(60f)
        assertTrue(streams.viewStateStream.value!!.fullScreen)
        streams.processScroll(-5f)
        assertFalse(streams.viewStateStream.value!!.fullScreen)
    }

    @Test
    fun editingModeOnlyEverHidesPartOfTheScreen() {
        val streams = streamsIn(mode = 1, bottomPanel = 2)
        streams.processScroll(60f)
        assertTrue(streams.viewStateStream.value!!.partialFullScreen)
        assertFalse(streams.viewStateStream.value!!.fullScreen)
        // Toggling does not turn on full screen in this mode either.
        streams.toggleFullScreen()
        assertFalse(streams.viewStateStream.value!!.fullScreen)
    }
}
