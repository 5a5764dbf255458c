/*
 * An EditText that acts as its own input filter, recording each local edit and later reporting it
 * to an EditTextActionListener once the current text matches an entry's obtainFinalString.
 * Collaboration text arrives through updateText as CollabText pieces, which filter lets through
 * unrecorded, so remote changes are not reported back. makeEditable installs the filter and shows
 * the keyboard; removeTextFocus hides it and detaches the listener. Cut, copy and paste from the
 * selection menus go to the listener.
 */
package com.zoho.shapes.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.show.zoho.shapes.R
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.editor.perceiver.EditTextActionListener
import com.zoho.shapes.text.FilterData
import com.zoho.shapes.util.DiffMatchPatch
import com.zoho.shapes.view.data.CollabText

class ShapeEditText constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), InputFilter {

    /**
     * Pending local edits, oldest first; filled by filter and drained by afterTextChanged.
     */
    private val filterDataList = ArrayList<FilterData>()
    private val diffMatchPatch = DiffMatchPatch()

    var editTextActionListener: EditTextActionListener? = null

    init {
        // Keeps the full-screen extract editor from replacing the view when the keyboard is shown
        // in landscape.
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        customSelectionActionModeCallback = SelectionCallback()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customInsertionActionModeCallback = InsertCallback()
        }
    }

    // Records local edits; text applied from collaboration (CollabText) is not recorded
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source is CollabText) {
            return null
        } else {
            // Snapshots dest as a string, since the Spanned changes once the edit is applied;
            // returning null accepts the edit unchanged under the InputFilter contract.
            filterDataList.add(FilterData(source, start, end, dest.toString(), dstart, dend))
            return null
        }
    }

    /**
     * Not a TextWatcher override, so a caller must invoke it after changes. Reports and removes
     * every entry up to the first match, oldest first: with [A, B, C] and B matching, A and B are
     * reported and C stays queued; with no match nothing is reported.
     */
    fun afterTextChanged(text: Editable) {
        var needToTakeFilterData = -1
        for (index in filterDataList.indices) {
            if (filterDataList[index].obtainFinalString() == text.toString()) {
                needToTakeFilterData = index
                break
            }
        }
        if (needToTakeFilterData != -1 && filterDataList.size > 0) {
            for (index in 0..needToTakeFilterData) {
                val filterData = filterDataList.removeAt(0)
                throwTextEvent(filterData)
            }
        }
    }

    private fun throwTextEvent(filterData: FilterData) {
        editTextActionListener!!.filter(getParentShapeView(this), filterData)
    }

    /**
     * Walks up the parent chain recursively to the nearest ShapeView; the view must sit inside
     * one, or the cast fails once a parent isn't a View.
     */
    fun getParentShapeView(view: View): ShapeView {
        return if (view.parent is ShapeView) {
            view.parent as ShapeView
        } else {
            getParentShapeView(view.parent as View)
        }
    }

    // Applies the new text as a sequence of diff edits so only the changed ranges are replaced
    fun updateText(start: Int, end: Int, text: CharSequence) {
        var start = start
        val oldText = editableText.toString()
        val diffs = diffMatchPatch.diff_main(oldText, text.toString())
        for (diff in diffs) {
            when (diff.operation ?: continue) {
                // start tracks the position in the text being rebuilt; for old "cat" and new
                // "cart", EQUAL "ca" moves it to 2, INSERT "r" goes in at 2 and moves it to 3.
                DiffMatchPatch.Operation.EQUAL -> start += diff.text.length
                DiffMatchPatch.Operation.DELETE -> {
                    val index1 = start
                    val index2 = start + diff.text.length
                    // The deleted range closes up, so start stays put; the empty CollabText makes
                    // filter skip recording it.
                    editableText.replace(index1, index2, CollabText(""))
                }
                DiffMatchPatch.Operation.INSERT -> {
                    // Indices into the new text line up with start, when it begins at 0, because
                    // edits are applied left to right.
                    val subSequence = text.subSequence(start, start + diff.text.length)
                    editableText.replace(start, start, CollabText(subSequence))
                    start += diff.text.length
                }
            }
        }
    }

    fun makeEditable() {
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        isCursorVisible = true
        requestFocus()
        // Replaces any existing filters with this view, so local edits are recorded only from here
        // on.
        filters = arrayOf<InputFilter>(this)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }

    fun removeTextFocus()
    {
        isFocusable = false
        isFocusableInTouchMode = false
        isCursorVisible = false
        clearFocus()
        editTextActionListener = null
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        editTextActionListener?.onTextTouch()
        // While the cursor is hidden the touch is left unconsumed for the parents; otherwise
        // parents are stopped from intercepting the gesture and the EditText handles it.
        return if (isCursorVisible) {
            parent.requestDisallowInterceptTouchEvent(true)
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Selection changes are forwarded only between makeEditable and removeTextFocus, which set
        // and clear focusability.
        if (isFocusable) {
            editTextActionListener?.onSelectionChanged(selStart, selEnd)
        }
    }

    inner class SelectionCallback : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.cut -> {
                    // Builds a DELETE operation for the selected range and text in this shape; the
                    // listener receives it instead of the platform cutting the text.
                    val action = TextAction(
                        selectionStart, selectionEnd,
                        text?.subSequence(selectionStart, selectionEnd).toString(),
                        CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
                        getParentShapeView(this@ShapeEditText).shapeId
                    )
                    editTextActionListener!!.onTextCut(action)
                    return true
                }
                R.id.copy -> {
                    editTextActionListener!!.onTextCopy(selectionStart, selectionEnd)
                    return true
                }
                R.id.paste -> {
                    editTextActionListener!!.onTextPaste(selectionStart, selectionEnd)
                    return true
                }
                else -> return false
            }
        }

        /**
         * Inflates the app's menu and drops the platform cut, copy and paste so they do not
         * duplicate the app's own items.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            inflater.inflate(R.menu.style, menu)
            menu.removeItem(android.R.id.copy)
            menu.removeItem(android.R.id.cut)
            menu.removeItem(android.R.id.paste)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {

        }
    }

    inner class InsertCallback : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.paste -> {
                    editTextActionListener!!.onTextPaste(selectionStart, selectionEnd)
                    return true
                }
                else -> return false
            }
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            inflater.inflate(R.menu.style, menu)
            // Removes the app's cut and copy plus the platform's autofill, cut, copy and paste,
            // leaving the app's paste for a bare cursor.
            menu.removeItem(R.id.cut)
            menu.removeItem(R.id.copy)
            menu.removeItem(android.R.id.autofill)
            menu.removeItem(android.R.id.copy)
            menu.removeItem(android.R.id.cut)
            menu.removeItem(android.R.id.paste)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {

        }
    }
}
