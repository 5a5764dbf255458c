package com.zoho.writer.editor.view

import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.EditorModel

class CommentsBottomPanel {

    /**
     * Refreshes labels, icons and enabled state of the pager panel's resolve and reply controls
     * for one comment.
     */
    private suspend fun updatePagerCommentPanelContent(model: EditorModel) {
        // Narrows the model for the comment-specific calls below; any other EditorModel throws
        // ClassCastException here.
        model as CommentModel
        val pagerResolveView  =
            getInflatedCommentPagerPanel().findViewById<LinearLayout>(R.id.comment_pager_resolve_layout)
        val resolveTextView   =
            pagerResolveView.findViewById<TextView>(R.id.comment_pager_resolve_text)
        val resolveIconView  =
            pagerResolveView.findViewById<TextView>(R.id.comment_pager_resolve_icon)

        val pagerReplyView  =
            getInflatedCommentPagerPanel().findViewById<LinearLayout>(R.id.comment_pager_reply_layout)
        val replyTextView   =
            getInflatedCommentPagerPanel().findViewById<TextView>(R.id.comment_pager_reply_text)
        val replyIcon  =
            getInflatedCommentPagerPanel().findViewById<TextView>(R.id.comment_pager_reply_icon)

        val replyText = requireContext().resources.getString(R.string.ui_reply).toUpperCase()
        val replyIconCharacter = requireContext().resources.getString(R.string.reply)

        val parentZuid = model.getParentZUID()
        val canEdit = appSettingsAPI.canResolveOrReOpen(parentZuid)
        var resolveText: String
        val resolveStringCharacter: String
        val isResolved = model.isResolved()
        if (canEdit) {
            if (!isResolved) {
                resolveText = requireContext().resources.getString(R.string.ui_resolve).toUpperCase()
                resolveStringCharacter = requireContext().resources.getString(R.string.tick)
            } else {
                resolveText = requireContext().resources.getString(R.string.ui_reopen).toUpperCase()
                resolveStringCharacter = requireContext().resources.getString(R.string.reopen)
            }
        }
        else {
            // Without resolve permission the label always reads Resolve, even for an already
            // resolved comment. The control is then disabled and dimmed, so it shows the action
            // but not the comment's state.
            resolveText = requireContext().resources.getString(R.string.ui_resolve).toUpperCase()
            resolveStringCharacter = requireContext().resources.getString(R.string.tick)
        }
        val canAddReply = appSettingsAPI.canAddReply()
        // Replying is only offered on unresolved comments
        val canShowReplyOption = canAddReply && !isResolved
        // Disabled controls stay in place but are drawn at 30% opacity; the reply control below
        // uses the same scale.
        val opacityValue = if (canEdit) 1.0f else 0.3f
        pagerResolveView.isEnabled = canEdit
        pagerResolveView.alpha = opacityValue
        resolveTextView.text = resolveText
        resolveIconView.text = resolveStringCharacter

        val replyOpacity = if (canShowReplyOption) 1.0f else 0.3f
        pagerReplyView.isEnabled = canShowReplyOption
        pagerReplyView.alpha = replyOpacity
        replyTextView.text = replyText
        replyIcon.text = replyIconCharacter
    }
}
