package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.view.WriterEditText

class DrawResizeOverlayRunnable(private val editText : WriterEditText) : Runnable {

    // Moves the cursor one position past the current selection start
    override fun run() {
        // The selection start is read when this runs, not when it is constructed.
        val start = editText.selectionStart
        editText.setSelection(start+1)
    }
}
