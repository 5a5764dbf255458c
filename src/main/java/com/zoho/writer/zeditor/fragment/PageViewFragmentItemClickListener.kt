/*
 * Handles taps on the page view's popup menu by choosing an action from the item's numeric id:
 * copy, cut, paste, select all, comment, link, format and table actions. After that it forwards
 * the item to pageViewAPI.onPopupItemClick. Ids outside 0 to 14 only get that forward.
 */
package com.zoho.writer.zeditor.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.popupwindows.ZWPopupMenu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageViewFragmentItemClickListener(private val fragment: PageViewFragment) : ZWPopupMenu.ItemClickListener {
    override fun onItemClick(item: ZWMenuItem, popupMenu: ZWPopupMenu) {
        when (item.id) {
            0 -> {
                // blockingGet makes the calling thread wait for copyText. An empty result leaves
                // the clipboard untouched.
                val text = fragment.pageViewAPI.copyText().blockingGet()
                if (text != "")
                    fragment.setClipBoardText(text)
            }
            1 -> {
                fragment.editorViewModel.actionAddCommentPanel()
            }
            2 -> {
                // Items with id 2 must carry extras, since its string is passed on with !!.
                fragment.editorViewModel.actionOpenComment(item.extras!!, null)
            }
            3 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.selectAll()
            }
            4 -> {
                // cutText runs in a coroutine on the main dispatcher. The clipboard is therefore
                // set only after onItemClick has returned and forwarded the item.
                GlobalScope.launch(context = Dispatchers.Main) {
                    val text = fragment.v8Manager.viewManager.cutText()
                    fragment.setClipBoardText(text)
                }
            }
            5 -> {
                val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // With no primary clip, or a clip of zero items, the method returns here and skips
                // the onPopupItemClick call at the end.
                val clip: ClipData = clipboard.primaryClip ?: return
                if (clip.itemCount == 0) {
                    return
                }
                // Only the first clip item is pasted, converted to a string. Any further items are
                // ignored.
                val item = clip.getItemAt(0)
                val text = item.text.toString()
                fragment.pageViewAPI.focusOnNextIndex()
                fragment.editorViewModel.contextualEditorsActionAPI.paste(text)
            }
            6 -> {
                fragment.openLink()
            }
            7 -> {
                fragment.insertLink()
            }
            8 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.removeLink()
            }
            9 -> {
                fragment.modifyLink()
            }
            10 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.clearFormat()
            }
            11 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.deleteTable()
            }
            12 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.insertRowBefore()
            }
            13 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.insertRowAfter()
            }
            14 -> {
                fragment.editorViewModel.contextualEditorsActionAPI.deleteRow()
            }

        }
        // Reached for every id except a paste that returned early, including ids with no case
        // above.
        fragment.pageViewAPI.onPopupItemClick(item)
    }
}
