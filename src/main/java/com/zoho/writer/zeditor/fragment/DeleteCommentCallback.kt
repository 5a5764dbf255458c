/*
 * Handles the buttons of the delete-comment confirmation dialog. Only the positive button acts: it
 * records the comment on the panel and asks the editor to delete it, and pushes 44 to
 * uiAlertStream if that request fails.
 */
package com.zoho.writer.zeditor.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.comments.CommentModel

import io.reactivex.functions.Consumer

class DeleteCommentCallback(private val panel: CommentsBottomPanel, private val model: CommentModel?) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which == DialogAction.POSITIVE) {
            // Stored on the panel before deleteComment is called; model must be non-null here or
            // this line throws.
            panel.deletedComment = model!!
            panel.editorActionsAPI
                    .deleteComment(model)
                    .subscribe(io.reactivex.functions.Action{

                    }, Consumer<Throwable> {
                        panel.editorStreams.uiAlertStream.accept(44)
                    })
        }
    }
}
