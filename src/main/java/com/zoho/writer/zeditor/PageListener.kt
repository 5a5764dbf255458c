package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.editormodel.ZWPage

/** Told by V8Manager as the layout engine adds, removes and redraws pages. */
interface PageListener {
    fun onPageAdd(page: ZWPage)
    fun onPageRemove(pageId: String)
    fun invalidatePage(pageId: String)
}
