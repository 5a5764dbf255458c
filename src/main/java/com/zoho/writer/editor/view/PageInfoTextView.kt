package com.zoho.writer.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.hieupt.android.standalonescrollbar.VerticalScrollableView

/**
 * The page number label that rides beside the vertical scrollbar's track while the document
 * scrolls; it keeps the editor, track and scrollable view it is placed against.
 */
class PageInfoTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var zwZoomableEditor: ZWZoomableEditor? = null
    private var trackView: View? = null
    private var scrollableView: VerticalScrollableView? = null

    fun setZwZoomableEditor(editor: ZWZoomableEditor) {
        zwZoomableEditor = editor
    }

    fun setTrackView(view: View) {
        trackView = view
    }

    fun setScrollableView(view: VerticalScrollableView) {
        scrollableView = view
    }
}
