/*
 * Receives optional lists of highlight rectangles from a flow and hands each one to the editor
 * view as its comment highlight.
 */
package com.zoho.writer.editor

import android.graphics.RectF

import com.google.common.base.Optional

import kotlinx.coroutines.flow.FlowCollector

internal class CommentHighlightCollector(private val fragment: PagedViewFragment) :
    FlowCollector<Optional<List<RectF>>> {
    override suspend fun emit(value: Optional<List<RectF>>) {
        // Guava's transform runs only when a value is present, so a present list reaches the view
        // as a new mutable copy and an absent one stays absent.
        fragment.editorView.setCommentHighlightRect(value.transform { it!!.toMutableList() })
    }
}
