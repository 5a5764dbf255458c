/*
 * Carries out the actions picked from the editor's popup menus. These cover clipboard cut, copy
 * and paste on the current edit text, opening, inserting, modifying and removing links, comments,
 * clearing formatting, table rows and text alignment. The lateinit dependencies are injected from
 * the editor component during construction, and the action methods read them afterwards.
 * Formatting and table commands call one EditorActionsAPI method and then sendMessage on the same
 * handler. Link methods read the format stored at a document index through
 * WriterIndexUtils.getFormatAt.
 */
package com.zoho.writer.zeditor.popupwindows

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.fragment.InsertLinkFragment
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger

import javax.inject.Inject
import javax.inject.Named

class PopupActionsHandler(
    val activity: EditorActivity,
    val editorViewModel: EditorViewModel
) {

    /**
     * The named qualifier picks which EditorActionsAPI binding is injected; reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var actionHandler: EditorActionsAPI

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var documentData: DocumentData

    init {
        // Must run in init, because every action using actionHandler, selectionAPI or documentData
        // relies on these lateinit fields being set.
        editorViewModel.documentViewModel.editorComponent.inject(this)
    }

    fun cut() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val view = activity.currentEditText
        // With no current edit text, or one without focus, cut does nothing and the clipboard
        // stays as it was.
        if (view != null && view.isFocused) {
            // The selected text is captured before replace, because replace removes it from the
            // editor. An empty selection gives an empty string and leaves the text unchanged.
            val selection = view.text!!.subSequence(
                view.selectionStart,
                view.selectionEnd
            ).toString()
            view.editableText.replace(
                view.selectionStart,
                view.selectionEnd,
                ""
            )
            // Only the clipboard copy is filtered: characters matched by neither \p{Print} nor
            // newline are dropped, while the editor loses the full unfiltered selection.
            val filteredText = selection.replace("[^[\\p{Print}\\n]]".toRegex(), "")
            val clip = ClipData.newPlainText("plain_text", filteredText)
            clipboard.setPrimaryClip(clip)
        }
    }

    fun copy() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val view = activity.currentEditText
        if (view != null && view.isFocused) {
            val selection = view.text!!.subSequence(
                view.selectionStart,
                view.selectionEnd
            ).toString()

            // Same filtering as cut, but the editor text is left untouched.
            val filteredText = selection.replace("[^[\\p{Print}\\n]]".toRegex(), "")
            val clip = ClipData.newPlainText("plain_text", filteredText)
            clipboard.setPrimaryClip(clip)
        }
    }

    fun paste() {
        // Recorded before any clipboard check, so the last operation reads "paste" even when
        // nothing gets pasted.
        selectionAPI.setLastOperation("paste")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboard.primaryClip
        // If it does contain data, decide if you can handle the data.
        if (clipData != null && clipData.itemCount != 0) {
            try {
                // Get the text data from the item.
                val item = clipData.getItemAt(0)
                // Only the first clip item is used.
                val text = item.text.toString()
                val view = activity.currentEditText
                if (view != null) {
                    val start = view.selectionStart
                    val end = view.selectionEnd
                    // A -1 position means there is no selection, so nothing is pasted. With start
                    // equal to end the text is inserted at the cursor; otherwise it replaces the
                    // selection.
                    if (start != -1 && end != -1) {
                        view.text!!.replace(start, end, text)
                    }
                }
            } catch (e: Exception) {
                // Any failure is printed and swallowed, so the paste is simply dropped.
                e.printStackTrace()
            }
        }
    }

    fun selectAll() {
        val view = activity.currentEditText
        if (view != null) {
            view.selectAll()
        }
    }

    fun openLink(linkStartIndex: Int) {
        openLink(activity, editorViewModel, linkStartIndex)
    }

    fun insertLink() {
        val start = selectionAPI.getCursorStart()
        val end = selectionAPI.getCursorEnd()
        // The text between the cursor start and end becomes the initial text of the insert-link
        // fragment.
        val content = documentData.doc.getContent(start, end)
        InsertLinkFragment.openInsertLinkFragment(activity as AppCompatActivity, content)
    }

    fun modifyLink(rangeStartIndex: Int, rangeEndIndex: Int) {
        var urlString = ""
        var textString = ""
        var linkId = ""
        // The url and id come from the format at rangeStartIndex. If there is none, the modify
        // fragment opens with three empty strings.
        val data = WriterIndexUtils.getFormatAt(documentData.doc, rangeStartIndex)
        if (data != null) {
            urlString = data.optString("url")
            // The text starts one past rangeStartIndex and runs up to rangeEndIndex, exclusive.
            // For example, start 4 and end 10 take characters 5 through 9.
            textString = documentData.doc.contentString.subSequence(rangeStartIndex + 1, rangeEndIndex).toString()
            linkId = data.optString("id")
        }
        InsertLinkFragment.openModifyLinkFragment(
            activity as AppCompatActivity,
            textString,
            urlString,
            linkId
        )
    }

    fun removeLink(start: Int, end: Int) {
        actionHandler.removeLink()
        actionHandler.sendMessage()
    }

    fun addComment() {
        editorViewModel.actionAddCommentPanel()
    }

    fun clearFormat() {
        actionHandler.clearFormat()
        actionHandler.sendMessage()
    }

    fun insertRowBefore() {
        actionHandler.insertRowBefore()
        actionHandler.sendMessage()
    }

    fun insertRowAfter() {
        actionHandler.insertRowAfter()
        actionHandler.sendMessage()
    }


    fun deleteRow() {
        actionHandler.deleteRow()
        actionHandler.sendMessage()
    }

    fun deleteTable() {
        actionHandler.deleteTable()
        actionHandler.sendMessage()
    }


    fun viewComment(commentID: String) {
        Logger.addEvent("VIEW COMMENT")
        editorViewModel.actionOpenComment(commentID, null)
    }

    fun alignText(alignmentType: Int) {
        val actions = editorViewModel.contextualEditorsActionAPI
        // Codes are mapped as 14 justify, 8 left, 9 center and 10 right, each followed by
        // sendMessage; any other value is ignored. This uses the view model's contextual action
        // API, not actionHandler.
        when (alignmentType) {
            14 -> {
                actions.alignJustify()
                actions.sendMessage()
            }

            8 -> {
                actions.alignLeft()
                actions.sendMessage()
            }

            9 -> {
                actions.alignCenter()
                actions.sendMessage()
            }

            10 -> {
                actions.alignRight()
                actions.sendMessage()
            }
            else -> {}
        }
    }


    fun openTc() {
        // The cursor start is read from the document view model's selectionAPI and passed as the
        // position for the changes view.
        val pos = editorViewModel.documentViewModel.selectionAPI.getCursorStart()
        editorViewModel.actionOpenChanges(pos)
    }

    companion object {
        /**
         * Works from any Context. A missing format or an empty url leaves the method without
         * opening anything.
         */
        fun openLink(context: Context, editorViewModel: EditorViewModel, rangeStartIndex: Int) {
            val data = WriterIndexUtils.getFormatAt(
                editorViewModel.documentViewModel.documentData.doc,
                rangeStartIndex
            )
            if (data != null) {
                val url = StringBuilder(data.optString("url"))
                if (url.toString() != "") {
                    if (!url.contains("://") && !url.startsWith("mailto:", true) && !url.startsWith("tel:", true)) {
                        val urlStart = "http://"
                        url.insert(0, urlStart)
                    }
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                    try {
                        context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        // If no app can handle the view intent, the exception is printed and
                        // nothing else happens.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
