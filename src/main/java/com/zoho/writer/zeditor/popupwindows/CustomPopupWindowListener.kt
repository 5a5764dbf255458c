/*
 * Handles clicks from the editor's custom popup window, dispatching on the clicked view's id to
 * PopupActionsHandler and usually dismissing the popup. One listener serves the selection, table,
 * link, comment, alignment and track-changes buttons. It also serves the more and back buttons,
 * which switch the popup between its vertical and horizontal layouts. Buttons that act on a
 * specific comment or link carry their data in view tags, which must be set before the click
 * arrives. Select all, review changes and the layout switches leave the popup open.
 */
package com.zoho.writer.zeditor.popupwindows

import android.view.View
import com.zoho.writer.zeditor.R
import com.zoho.writer.zutils.general.Logger

class CustomPopupWindowListener(private val popupWindow: CustomPopupWindow, private var actionHandler: PopupActionsHandler) : View.OnClickListener {

    override fun onClick(v: View) {
        // Branches are checked top to bottom and the first matching id wins; a view whose id has
        // no branch is ignored.
        when {
            v.id == R.id.selection_cut -> {
                Logger.addEvent("CUT")
                actionHandler.cut()
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.selection_copy -> {
                Logger.addEvent("COPY")
                actionHandler.copy()
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.selection_paste -> {
                Logger.addEvent("PASTE")
                actionHandler.paste()
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.selection_select_all -> {
                Logger.addEvent("SELECT ALL")
                actionHandler.selectAll()
                // The popup stays open after select all.
            }

            v.id == R.id.selection_insert_link -> {
                Logger.addEvent("INSERT LINK")
                actionHandler.insertLink()
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.selection_add_comment -> {
                Logger.addEvent("ADD COMMENT")
                actionHandler.addComment()
                popupWindow.dismissPopupWindow()
            }
            v.id == R.id.insertion_delete_row -> {
                Logger.addEvent("DELETE ROW")
                actionHandler.deleteRow()
                popupWindow.dismissPopupWindow()
            }
            v.id == R.id.insertion_delete_table -> {
                Logger.addEvent("DELETE TABLE")
                actionHandler.deleteTable()
                popupWindow.dismissPopupWindow()
            }

            // These only redraw the popup in the other layout; no handler call is made and the
            // popup stays shown.
            v.id == R.id.popupmenu_more -> popupWindow.drawVerticalPopupWindow()

            v.id == R.id.popupmenu_back -> popupWindow.drawHorizontalPopupWindow()
            v.id == R.id.selection_clear_formatting -> {
                Logger.addEvent("CLEAR FORMATTING")
                actionHandler.clearFormat()
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.comment_view -> {
                Logger.addEvent("VIEW COMMENT")
                // The popup is dismissed before the tag is read; the tag must be the comment id as
                // a String, otherwise the cast throws.
                popupWindow.dismissPopupWindow()
                val commentId = v.tag as String
                actionHandler.viewComment(commentId)
            }

            v.id == R.id.link_open -> {
                Logger.addEvent("OPEN LINK")
                popupWindow.dismissPopupWindow()
                // The start index is stored as an Int under the popup_window_startIndex tag key of
                // the clicked view.
                val startIndex = v.getTag(R.id.popup_window_startIndex) as Int
                actionHandler.openLink(startIndex)
            }

            v.id == R.id.link_modify -> {
                Logger.addEvent("MODIFY LINK")
                popupWindow.dismissPopupWindow()
                val startIndex = v.getTag(R.id.popup_window_startIndex) as Int
                // Modify and remove also need the end index from the popup_window_endIndex tag;
                // both indices go to the handler unchanged.
                val endIndex = v.getTag(R.id.popup_window_endIndex) as Int
                actionHandler.modifyLink(startIndex, endIndex)
            }

            v.id == R.id.link_remove -> {
                Logger.addEvent("REMOVE LINK")
                popupWindow.dismissPopupWindow()
                val startIndex = v.getTag(R.id.popup_window_startIndex) as Int
                val endIndex = v.getTag(R.id.popup_window_endIndex) as Int
                actionHandler.removeLink(startIndex, endIndex)
            }

            // The four alignment ids share this branch: align_right gives 10, align_justify 14,
            // and align_center falls through to the final else and gives 9.
            v.id == R.id.align_left || v.id == R.id.align_center || v.id == R.id.align_right || v.id == R.id.align_justify -> {
                Logger.addEvent("CHANGE ALIGNMENT")
                // Alignment codes: 8 left, 9 center, 10 right, 14 justify
                val alignment = if (v.id == R.id.align_left) 8
                else if (v.id == R.id.align_right) 10
                else if (v.id == R.id.align_justify) 14
                else 9
                actionHandler.alignText(alignment)
                popupWindow.dismissPopupWindow()
            }

            v.id == R.id.tc_review_changes -> {
                Logger.addEvent("REVIEW CHANGES")
                actionHandler.openTc()
            }

            // Row insertions call the handler and dismiss the popup like the other table actions,
            // but they log no event.
            R.id.insertion_insert_row_before == v.id -> {
                actionHandler.insertRowBefore()
                popupWindow.dismissPopupWindow()
            }

            R.id.insertion_insert_row_after == v.id -> {
                actionHandler.insertRowAfter()
                popupWindow.dismissPopupWindow()
            }

        }
    }



}
