/*
 * On a reply click, translates the reply's editable text in place and hides the keyboard. It then
 * posts the remaining work to the edit text: hide the reply view and send the reply for the
 * comment at this pager position. On success the returned pair is passed to actionOpenComment, and
 * on failure 44 goes to uiAlertStream.
 */
package com.zoho.writer.zeditor.fragment

import android.view.View

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.view.CommentAutoCompleteEditText
import com.zoho.writer.zeditor.utils.AndroidUtils

import io.reactivex.functions.Consumer

class ReplyClickListener(private val panel: CommentsBottomPanel, private val replyEditText: CommentAutoCompleteEditText, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val text = replyEditText.editableText
        AddCommentBottomPanel.translateEditText(text)
        AndroidUtils.hideSoftKeyboard(panel.activity!!)
        // The text is read inside the posted runnable, after translateEditText has already
        // rewritten the editable.
        replyEditText.post(Runnable {
            panel.hideReplyView()
            panel.editorActionsAPI
                    .addReply(panel.getPagerItems().get(position) as CommentModel, replyEditText.text.toString())
                    .subscribe(Consumer<Pair<String,String>> { pair ->
                        panel.mEditorViewModel.actionOpenComment(pair.first, pair.second)
                    },Consumer<Throwable> {
                        panel.editorStreams.uiAlertStream.accept(44)
                    })
        })
    }
}
