package com.zoho.writer.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/** Told of the keys pressed in the search box before the keyboard handles them. */
interface EditorSearchKeyEventListener {
    fun onKeyEvent(keyEvent: KeyEvent): Boolean
}

/**
 * The search box: hands each key to its listener first (back closes the search), and keeps the
 * key for itself only when the listener does not take it.
 */
class EditorSearchEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var keyEventListener: EditorSearchKeyEventListener? = null

    fun setEditorSearchKeyEventListener(listener: EditorSearchKeyEventListener) {
        keyEventListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean =
        keyEventListener?.onKeyEvent(event) == true || super.onKeyPreIme(keyCode, event)
}
