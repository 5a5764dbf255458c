package com.zoho.writer.zeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zoho.writer.zeditor.viewmodel.EditorViewModel

/**
 * The mobile view's body: a vertical run of the views the renderer makes (paragraph edit texts and
 * tables), in document order.
 */
class EditAreaViewGroup : LinearLayout {

    var editorViewModel: EditorViewModel? = null
        private set

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setViewModel(viewModel: EditorViewModel) {
        editorViewModel = viewModel
    }
}
