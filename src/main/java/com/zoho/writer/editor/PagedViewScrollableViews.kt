package com.zoho.writer.editor

import android.view.View

import com.hieupt.android.standalonescrollbar.HorizontalScrollableView
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar
import com.hieupt.android.standalonescrollbar.VerticalScrollableView
import com.zoho.writer.editor.view.ZWZoomableEditor

/**
 * The page view's vertical scroll as the scrollbar beside it reads it: how far the zoomed pages
 * reach below the view and how far they are scrolled; the editor tells it of each scroll.
 */
internal fun createVerticalScrollableView(
    editorView: ZWZoomableEditor,
    fragment: PagedViewFragment,
    rootView: View,
    scrollBar: StandaloneScrollBar
): VerticalScrollableView = object : VerticalScrollableView {
    override fun getScrollOffsetRange() = editorView.getMaxOffsetY()
    override fun getScrollOffset() = editorView.scrollY
    override fun setOnScrollListener(listener: () -> Unit) {
        editorView.verticalOnScroll = { listener() }
    }
}.also { editorView.verticalScrollableView = it }

/** The same for the horizontal scroll of pages zoomed wider than the view. */
internal fun createHorizontalScrollableView(
    editorView: ZWZoomableEditor,
    fragment: PagedViewFragment
): HorizontalScrollableView = object : HorizontalScrollableView {
    override fun getScrollOffsetRange() = editorView.getMaxOffsetX()
    override fun getScrollOffset() = editorView.scrollX
    override fun setOnScrollListener(listener: () -> Unit) {
        editorView.horizontalOnScroll = { listener() }
    }
}.also { editorView.horizontalScrollableView = it }
