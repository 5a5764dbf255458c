/*
 * Declares the contract the comment screens use to filter and open comments, observe comment,
 * author, UI-event and new-comment streams, and keep comments in step with text edits and incoming
 * data.
 */
package com.zoho.writer.zeditor.comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.comments.model.Author
import com.zoho.writer.zeditor.comments.model.CommentDetails
import com.zoho.writer.zeditor.comments.model.CommentFilterData
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.model.TextSelection

import org.json.JSONException
import org.json.JSONObject

interface CommentsAPI {
    val isNewCommentFound: Boolean
    val isUnresolvedFound: Boolean
    val isUnreadFound: Boolean

    fun actionShowAllComments()

    fun actionShowUnresolvedComments()

    fun actionShowUnreadComments()

    fun actionShowResolvedComments()

    fun getAllComments(): List<CommentModel>

    fun getPagerComments(): List<CommentModel>

    fun getCommentIndices(): Map<String, IntArray>

    fun getCommentPanelLiveData(): LiveData<Pair<List<CommentModel>, CommentPanelData>>

    fun getAuthorsListLiveData(): LiveData<List<Author>>

    /**
     * Returns MutableLiveData typed to the implementation's UiEvent, so callers can post events as
     * well as observe them.
     */
    fun getUiEventsLiveData(): MutableLiveData<CommentsAPIImpl.UiEvent>

    fun getNewCommentsLiveData(): MutableLiveData<Boolean>

    @Throws(JSONException::class)
    fun getCommentData(type: Int, commentObject: JSONObject): CommentModel?

    fun getActiveCommentLiveData(): LiveData<Optional<CommentModel>>

    /**
     * Takes Guava's Optional so that having no active comment is an explicit absent value rather
     * than null.
     */
    fun setActiveComment(commentModel: Optional<CommentModel>)

    /**
     * childID defaults to null, so a caller may open a comment thread by its parent ID alone.
     */
    fun actionOpenComment(parentID: String, childID: String? = null)

    fun updateComments(commentsData: JSONObject, fromWms: Boolean)

    fun updateCommentModel()

    fun isCommentActive(commentID: String): Boolean

    fun isCommentActiveAndUnresolved(commentID: String): Boolean

    fun getAddCommentSelection(): TextSelection?

    fun onTextInserted(start: Int, end: Int)

    fun onTextDeleted(commentIds: List<String>)

    fun canProcessComments(): Boolean

    fun applyFilter(filterData: CommentFilterData)

    fun currentFilter(): CommentFilterData

    fun onPagerClose()

    fun getAddCommentSelectionObserver(): PublishRelay<TextSelection>?

    fun filterCommentList(
        filterData: CommentFilterData,
        commentList: List<CommentModel>
    ): List<CommentModel>

    fun setCommentPanel(panelData: CommentPanelData)
    fun setCommentPanel(commentDetails: CommentDetails)
    fun actionMarkReadSent()

    fun actionAddCommentUIInitiated(start: Int, end: Int)

    fun actionAddCommentUIDestroyed()

    fun notifyCurrentComment(currentComment: CommentModel)

    fun notifyNewCommentViewed()
}
