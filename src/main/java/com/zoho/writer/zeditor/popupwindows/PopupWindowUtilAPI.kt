/*
 * Decides which items the editor's selection, insertion, link and comment popups may show for a
 * given edit text. canAddOption maps a menu id to true or false. It uses the current mode from the
 * editor state relay, the clipboard, app settings, and whether the edit text sits directly in a
 * table cell. Ids it does not list are rejected.
 */
package com.zoho.writer.zeditor.popupwindows

import android.content.ClipboardManager
import android.content.Context

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.view.TableCellElement
import com.zoho.writer.zeditor.view.WriterEditText

class PopupWindowUtilAPI(
    val context: Context,
    val appSettingsAPI: AppSettingsAPI,
    val editorStateStream: BehaviorRelay<EditorState>
) {

    fun canAddOption(editText: WriterEditText, id: Int): Boolean {

        // The relay must already hold a state; with no value, the !! throws NullPointerException.
        val mode = editorStateStream.value!!.mode.currentMode
        // Only currentMode equal to 1 counts as edit mode; null or any other value makes it false.
        val isEditMode = if (mode != null && mode == 1) {
            true
        } else {
            false
        }
        return when (id) {
            // Cut, insert link and clear formatting need edit mode, while copy and select all are
            // always allowed.
            R.id.selection_cut -> {
                if (isEditMode) {
                    true
                } else {
                    false
                }
            }
            R.id.selection_copy -> {
                true
            }
            R.id.selection_paste -> {
                if (isEditMode) {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // hasPrimaryClip only says a clip exists, not that it holds text. The paste
                    // handler still checks the item count and catches failures.
                    clipboard.hasPrimaryClip()
                } else {
                    false
                }
            }

            R.id.selection_select_all -> {
                true
            }

            R.id.selection_insert_link -> {
                if (isEditMode) {
                    true
                } else {
                    false
                }
            }
            R.id.selection_add_comment -> {
                // Depends only on app settings, so it can be shown outside edit mode.
                appSettingsAPI.canShowAddComment()
            }

            R.id.insertion_insert_row_before -> {
                // The four table items need edit mode and an immediate parent that is a
                // TableCellElement; an edit text nested deeper in a cell does not qualify.
                if (isEditMode && editText.parent is TableCellElement) {
                    true
                } else {
                    false
                }
            }
            R.id.insertion_insert_row_after -> {
                if (isEditMode && editText.parent is TableCellElement) {
                    true
                } else {
                    false
                }
            }
            R.id.insertion_delete_row -> {
                if (isEditMode && editText.parent is TableCellElement) {
                    true
                } else {
                    false
                }
            }
            R.id.insertion_delete_table -> {
                if (isEditMode && editText.parent is TableCellElement) {
                    true
                } else {
                    false
                }
            }

            // Link, comment-view and review-changes items are allowed whatever the mode.
            R.id.link_open -> {
                true
            }
            R.id.link_modify -> {
                true
            }
            R.id.link_remove -> {
                true
            }

            R.id.comment_view -> {
                true
            }
            R.id.selection_clear_formatting -> isEditMode
            R.id.tc_review_changes -> true
            else -> {
                // Any id not listed above is never added.
                false
            }
        }
    }
}
