/*
 * Decides what a click opens by checking the selection's end index for comments, then TC, then a
 * link, in that priority. It emits at most one UI event and always returns an empty string.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.google.common.base.Optional
import com.zoho.writer.editor.model.TextSelection

import kotlinx.coroutines.CoroutineScope

internal class CommentOrLinkClickHandler(
    private val selection: Pair<Int, Int>,
    private val pageView: PageViewAPIImpl
) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) : String {
        // Only the end index is used. It becomes a collapsed range for the comment lookup.
        val index = selection.second
        val comments = pageView.commentsAPI.getComments(TextSelection(index, index))
        // Comments win only when settings allow showing all comments. Otherwise a found comment
        // falls through to the TC and link checks.
        if (comments != null && pageView.appSettingsAPI.canShowAllComments()) {
            pageView.uiEvents.tryEmit(Pair(1, Optional.of(comments)))
        } else if (pageView.v8Manager.viewManager.hasTC(index)) {
            pageView.uiEvents.tryEmit(Pair(3, Optional.of(index.toString())))
        } else if (pageView.v8Manager.viewManager.isLinkInSelection(index)) {
            pageView.uiEvents.tryEmit(Pair(2, Optional.of(index.toString())))
        }
        return ""
    }
}
