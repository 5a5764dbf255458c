/*
 * Shows a floating contextual menu for a link spanning rangeStartIndex to rangeEndIndex, with
 * open, modify and remove items. onGetContentRect tells the system where to place the menu, using
 * the edit text's current selection path rather than the stored range. onPrepareActionMode fills
 * the menu from the link_actionmode string array. Each click logs an event, acts through
 * PopupActionsHandler, InsertLinkFragment or the view model's contextual editor API, and then
 * finishes the mode. The range indices are fixed at construction, so each link needs its own
 * instance.
 */
package com.zoho.writer.zeditor.popupwindows

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.fragment.InsertLinkFragment
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger

/**
 * Action mode callback created on link click.
 * It has three options - Open, Modify and Remove
 * Once any one of the listed actions is clicked, the action mode is finished.
 * To know more info on the actions performed by this
 * Refer [PopupActionsHandler]
 */
class ActionModeLink(private val context: AppCompatActivity, editText: EditText,
                     private val rangeStartIndex: Int,
                     private val rangeEndIndex: Int,
                     private val editorViewModel: EditorViewModel) : ActionMode.Callback2() {
    /**
     * Both objects are reused by every onGetContentRect call; the path is reset and the bounds
     * recomputed each time.
     */
    private val mSelectionPath = Path()
    private val mSelectionBounds = RectF()
    private val mTextView: EditText?

    init {
        mTextView = editText
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        super.onGetContentRect(mode, view, Rect())
        mSelectionPath.reset()
        val textView: EditText = mTextView!!
        val globallyConsumedYForOverflow = textView.height
        globallyConsumedYForOverflow.let {
            // The path runs from selectionStart to one past selectionEnd, so a collapsed caret
            // still yields a one-character box.
            textView.layout.getSelectionPath(textView.selectionStart, (textView.selectionEnd + 1), mSelectionPath)
            mSelectionPath.computeBounds(mSelectionBounds, true)
            // The bottom is pushed down by the whole view height; bounds from 40 to 60 in a
            // 500-pixel-tall view become 40 to 560. The floor and ceil calls below then round
            // outward to whole pixels.
            mSelectionBounds.bottom += it.toFloat()
            outRect.set(Math.floor(mSelectionBounds.left.toDouble()).toInt(),
                Math.floor(mSelectionBounds.top.toDouble()).toInt(),
                Math.ceil(mSelectionBounds.right.toDouble()).toInt(),
                Math.ceil((mSelectionBounds.bottom).toDouble()).toInt())
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return true
    }

    /**
     * Items are added here rather than in onCreateActionMode; a title that matches none of the
     * three link strings gets id 0, which onActionItemClicked ignores.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val res = context.resources
        val actionModes = res.getStringArray(R.array.link_actionmode)
        for (string in actionModes) {
            val itemId: Int
            if (string == res.getString(R.string.title_open_link)) {
                itemId = R.id.link_open
            } else if (string == res.getString(R.string.title_modify_link)) {
                itemId = R.id.link_modify
            } else if (string == res.getString(R.string.title_remove_link)) {
                itemId = R.id.link_remove
            } else {
                itemId = 0
            }
            menu.add(Menu.NONE, itemId, Menu.NONE, string)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.link_open -> {
                Logger.addEvent("OPEN LINK")
                PopupActionsHandler.openLink(context, editorViewModel, rangeStartIndex)
                mode.finish()
            }

            R.id.link_modify -> {
                Logger.addEvent("MODIFY LINK")
                val textEditor = editorViewModel.documentViewModel.documentData.doc
                // The format at the link's start index supplies the url and the id; if none is
                // found, the fragment opens with empty strings.
                val formatObj = WriterIndexUtils.getFormatAt(textEditor, rangeStartIndex)
                var url = ""
                var linkText = ""
                var linkId = ""
                if (null != formatObj) {
                    url = formatObj.optString("url")
                    // The text excludes the character at rangeStartIndex: with start 4 and end 10,
                    // characters 5 through 9 are used.
                    linkText  = textEditor.contentString.subSequence(rangeStartIndex + 1, rangeEndIndex).toString()
                    linkId = formatObj.optString("id")
                }
                InsertLinkFragment.openModifyLinkFragment(context,linkText, url, linkId)
                mode.finish()
            }

            R.id.link_remove -> {
                Logger.addEvent("REMOVE LINK")
                editorViewModel.contextualEditorsActionAPI.removeLink()
                // sendMessage is called right after removeLink on the same contextual editor API;
                // the stored link indices are not passed to either call.
                editorViewModel.contextualEditorsActionAPI.sendMessage()
                mode.finish()
            }
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }
}
