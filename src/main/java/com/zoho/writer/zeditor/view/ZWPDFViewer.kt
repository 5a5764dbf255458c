package com.zoho.writer.zeditor.view

import android.content.Context
import android.util.AttributeSet
import com.zoho.writer.zeditor.editormodel.ZWPage

/**
 * The in-app PDF preview: the page view surface (zoom, scroll, gestures) showing the pages of an
 * exported PDF, each drawn from its rendered bitmap.
 */
class ZWPDFViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ZWZoomableEditor(context, attrs, defStyle) {

    /** Shows these pages, keyed by page id, in place of any shown before. */
    fun setPages(pages: Map<String, ZWPage>) {
        for (page in pages.values) {
            setPage(page)
        }
        updateView()
    }
}
