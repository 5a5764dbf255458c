package com.zoho.writer.zeditor.fragment

import android.graphics.RectF

import androidx.lifecycle.Observer

/**
 * Observer for when the comments for the document are available
 */
internal class CommentRectsObserver(private val observer: PageViewObserver) : Observer<List<RectF>> {
    override fun onChanged(t: List<RectF>) {
        // A null list throws; invalidate redraws the new rects.
        this.observer.fragment.editorView.setCommentRects(t!!)
        this.observer.fragment.editorView.invalidate()
    }

}
