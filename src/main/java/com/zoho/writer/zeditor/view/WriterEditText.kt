package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.SelectionData
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.render.RenderListener

/**
 * One paragraph run of the mobile view. The renderer creates it (ZWEditorViewManager.createEditText)
 * and hands it the selection relay, the editor state relay and the render listener; every change
 * of selection is sent to the selection relay, which maps it to document indexes.
 */
class WriterEditText : AppCompatEditText {

    private var selectionListener: BehaviorRelay<SelectionData>? = null
    private var editorStateRelay: BehaviorRelay<EditorState>? = null
    var renderListener: RenderListener? = null
        private set

    /** Other users' cursors in this view, by name, with editor-local indexes. */
    private val collabCursors = LinkedHashMap<String, CollabCursorInfo>()
    private val collabCursorPaint = Paint()

    /** The renderer adds it to the view: a text change moves the selection too. */
    val textChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!isRendering) {
                renderListener?.onTextChanged()
            }
            if (hasFocus()) {
                notifySelection(selectionStart, selectionEnd)
            }
        }
    }

    /** Selection start, the smaller end of the selection whichever way it was made. */
    val adjustedSelectionStart: Int
        get() = Math.min(selectionStart, selectionEnd)

    /** Selection end, the larger end of the selection whichever way it was made. */
    val adjustedSelectionEnd: Int
        get() = Math.max(selectionStart, selectionEnd)

    /** True while the renderer writes the document into this view (not a user's edit). */
    var isRendering = false
        private set

    /** The run of the document this view holds: one model index per character. */
    val adjustedLength: Int
        get() = length()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSelectionListener(listener: BehaviorRelay<SelectionData>) {
        selectionListener = listener
    }

    fun setEditorStateRelay(relay: BehaviorRelay<EditorState>) {
        editorStateRelay = relay
    }

    fun setRenderListener(listener: RenderListener) {
        renderListener = listener
    }

    /**
     * Puts a run of the document into this view: the text from [start] on is replaced by [content]
     * (the renderer hands each view the model from its start up to the next table marker).
     */
    fun render(start: Int, content: String) {
        val editable = text ?: return
        isRendering = true
        try {
            editable.replace(start.coerceIn(0, editable.length), editable.length, content)
        } finally {
            isRendering = false
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (hasFocus()) {
            notifySelection(selStart, selEnd)
        }
    }

    private fun notifySelection(selStart: Int, selEnd: Int) {
        if (selStart < 0 || selEnd < 0) {
            return
        }
        selectionListener?.accept(SelectionData(this, selStart, selEnd))
    }

    /**
     * Draws (or, when it is no longer active, removes) another user's cursor in this view; null
     * removes them all.
     */
    fun invalidateCollabCursor(info: CollabCursorInfo?) {
        if (info == null) {
            collabCursors.clear()
        } else if (info.isActive) {
            collabCursors[info.fullName] = info
        } else {
            collabCursors.remove(info.fullName)
        }
        invalidate()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        renderListener?.onKeyUp(this, keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        renderListener?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textLayout = layout ?: return
        for (info in collabCursors.values) {
            val start = info.getStartIndex()
            if (start < 0 || start > length()) {
                continue
            }
            collabCursorPaint.color = try {
                Color.parseColor(info.color)
            } catch (e: IllegalArgumentException) {
                Color.BLUE
            }
            collabCursorPaint.strokeWidth = 2 * resources.displayMetrics.density
            val line = textLayout.getLineForOffset(start)
            val x = textLayout.getPrimaryHorizontal(start) + totalPaddingLeft
            val top = (textLayout.getLineTop(line) + totalPaddingTop).toFloat()
            val bottom = (textLayout.getLineBottom(line) + totalPaddingTop).toFloat()
            canvas.drawLine(x, top, x, bottom, collabCursorPaint)
        }
    }
}
