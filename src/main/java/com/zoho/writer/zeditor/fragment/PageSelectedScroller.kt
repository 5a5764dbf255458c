/*
 * Scrolls the comment pager's reply list to the reply named in the panel's current comment
 * details. When replyFocus is 2, it also flashes that reply's background after a delay. Nothing
 * happens unless the panel is added, the details are present, and modelData's parentId equals the
 * details' commentID. The target is the position found by replyID, or the last list item when
 * replyID is null and replyFocus is 3.
 */
package com.zoho.writer.zeditor.fragment

import android.graphics.drawable.TransitionDrawable
import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter

internal class PageSelectedScroller(private val panel: CommentsBottomPanel, private val modelData: EditorModel?) : Runnable {

    override fun run() {
        // Panel state, the pager and the context are all read below, so a detached panel stops
        // here.
        if (!panel.isAdded) {
            return
        }
        val commentDetails = panel.currentPanelData.commentDetails
        if (!commentDetails.isPresent) {
            return
        }
        val details = commentDetails.get()
        if (modelData!!.parentId == details.commentID) {
            val pagerPosition = panel.getPagerPosition(details.commentID)
            val pagerAdapter = panel.mViewPager.adapter as CommentsPagerAdapter
            val pagerView = pagerAdapter.getViewAtPosition(pagerPosition)
            // The adapter may have no view for that pager position; in that case nothing is
            // scrolled.
            if (pagerView == null) {
                return
            }
            val scrollView = pagerView as RecyclerView?
            var replyPosition = -1
            if (details.replyID != null) {
                replyPosition = panel.getReplyCommentPosition(pagerPosition, details.replyID)
            } else if (details.replyFocus == 3) {
                val pagerViewAdapter = scrollView!!.adapter
                // For a list with 5 items the target is position 4, the last one.
                replyPosition = pagerViewAdapter!!.itemCount - 1
            }
            // A value of -1 means no target was found, either from the reply lookup or because
            // neither rule applied.
            if (replyPosition == -1) {
                return
            }
            scrollView!!.smoothScrollToPosition(replyPosition)
            if (details.replyFocus == 2) {
                val handler = Handler()
                val finalReplyPosition = replyPosition
                // Once scrolling settles, flash the background of the focused reply
                handler.postDelayed({
                    // Checked again because the panel can be detached during the 500 ms delay.
                    if (!panel.isAdded) {
                        return@postDelayed
                    }
                    val lm = scrollView.layoutManager as LinearLayoutManager?
                    val listView = lm!!.findViewByPosition(finalReplyPosition)
                    // The row is null when the layout manager has no view at that position, for
                    // example when the scroll has not brought it on screen; then nothing flashes.
                    if (listView != null) {
                        val resources = panel.context!!.resources
                        val drawable1 = resources.getDrawable(R.drawable.comments_unreadcolor_forward)
                        val drawable2 = resources.getDrawable(R.drawable.comments_unread_reverse)
                        val transitionDrawable = listView.background as TransitionDrawable?
                        if (transitionDrawable != null) {
                            transitionDrawable.startTransition(1500)
                            transitionDrawable.reverseTransition(1500)
                        }
                    }
                }, 500)
            }
        }
    }
}
