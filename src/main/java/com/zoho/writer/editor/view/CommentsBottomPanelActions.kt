package com.zoho.writer.editor.view

import com.google.common.base.Optional
import com.zoho.writer.editor.R
import com.zoho.writer.editor.fragments.DocNavAnimationData
import com.zoho.writer.editor.impl.CommentsAPIImpl
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.model.comment.CommentDetails
import com.zoho.writer.zutils.ZWLogger
import io.reactivex.functions.Consumer
import kotlinx.coroutines.flow.FlowCollector

/** A comment's "more" button: its options (edit, delete, get link) as the user may use them. */
internal suspend fun onUiEvent(panel: CommentsBottomPanel, event: CommentsAPIImpl.UiEvent) {
    if (event.event == CommentsAPIImpl.UiEvent.UI_MORE_OPTIONS) {
        panel.showCommentOptions(event.commentModel, panel.getCommentOptions(event.commentModel))
    }
}

/** New comments from others light the red dot on the filter. */
internal fun newCommentCollector(panel: CommentsBottomPanel) = FlowCollector<Boolean> { panel.updateRedDotIndicatorIcon(it) }

/** The panel slides as the document navigation asks. */
internal fun docNavAnimationCollector(panel: ReviewBottomPanel) = FlowCollector<Optional<DocNavAnimationData>> {
    if (it.isPresent && it.get().canAnimate) {
        val data = it.get()
        panel.mInflatedLayout.slideLayout(data.slidePercent, data.isSlideDown, data.animationListener)
    }
}

/** A comment change the server refused is told to the user. */
internal fun commentErrorHandler(panel: CommentsBottomPanel) = Consumer<Throwable> {
    ZWLogger.printLog(it)
    panel.editorStreams.uiStreams.toastStream.tryEmit(
        ToastData(panel.resources.getString(R.string.dialog_content_comment_update_error), ToastData.Duration.LONG))
}

internal fun deleteErrorHandler(panel: CommentsBottomPanel) = commentErrorHandler(panel)

internal fun replyErrorHandler(panel: CommentsBottomPanel) = commentErrorHandler(panel)

/** Marking comments read is retried with the next flush, so a failure is only logged. */
internal val commentPostOpErrorHandler = Consumer<Throwable> { ZWLogger.printLog(it) }

/** The pager's left button resolves an open comment or reopens a resolved one, then shows it again. */
internal class ResolveCommentHandler {
    suspend fun handleLeftOption(model: CommentModel, panel: CommentsBottomPanel) {
        try {
            val id = if (model.isResolved) panel.pageViewAPI.reopenComment(model) else panel.pageViewAPI.resolveComment(model)
            panel.commentsAPI.setCommentPanel(CommentDetails(id, null, CommentDetails.FOCUS_SCROLL_TO_BOTTOM))
        } catch (e: Exception) {
            commentErrorHandler(panel).accept(e)
        }
    }
}
