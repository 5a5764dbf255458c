/*
 * Declares the comment-handling contract for the editor. Implementations take comment JSON in,
 * keep full and pager comment lists, filter them, and publish results through coroutine flows and
 * AndroidX LiveData. Callers push state in through the notify, action and set methods, and views
 * read the streams. Several members expose mutable lists, maps, flows and MutableLiveData
 * directly, so any holder of this interface can change shared comment state.
 */
package com.zoho.writer.editor.delegates

import android.graphics.RectF

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.common.base.Optional
import com.zoho.writer.editor.impl.CommentsAPIImpl
import com.zoho.writer.editor.model.Author
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.comment.CommentDetails
import com.zoho.writer.editor.model.comment.CommentFilterData
import com.zoho.writer.editor.model.comment.CommentPanelData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONException
import org.json.JSONObject

interface CommentsAPI {
    fun updateComments(commentsData: JSONObject,fromWms:Boolean)
    /**
     * childID defaults to null, so callers may open a comment by its parent ID alone.
     */
    fun actionOpenComment(parentID: String, childID: String?=null)
    fun notifyCurrentComment(currentComment:CommentModel)
    fun hasComments(): Boolean
    fun getComments(selection: TextSelection):String?
    fun applyFilter(filterData: CommentFilterData)
    fun actionShowAllComments()
    fun actionShowUnresolvedComments()
    fun actionShowResolvedComments()

    fun onTextInserted(start: Int, end: Int)
    fun onTextDeleted(commentIds: List<String>)

    fun notifyNewCommentViewed()

    fun notifyAddCommentUIDestroyed()
    /**
     * Takes a Guava Optional rather than a nullable, so clearing the active comment means passing
     * an absent Optional; activeCommentLiveData carries the same Optional type.
     */
    fun setActiveComment(commentModel: Optional<CommentModel>)
    fun onPagerClose()
    /**
     * Declared suspend, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun notifyAddCommentPanelActive()
    fun getNewCommentStream(): MutableStateFlow<Boolean>
    /**
     * One of two setCommentPanel overloads; this one takes CommentDetails, the other takes
     * CommentPanelData, and Kotlin picks one by argument type.
     */
    fun setCommentPanel(commentDetails:CommentDetails)
    fun actionShowUnreadComments()
    fun actionMarkReadSent()
    fun isCommentActive(commentID: String): Boolean

    val commentRectStream: MutableStateFlow<List<RectF>>
    val newCommentsFlow: MutableSharedFlow<Boolean>
    val addCommentSelectionStream :MutableStateFlow<Pair<Boolean,TextSelection>>
    /**
     * Its map has the same key and value types as commentIndices.
     */
    fun updateCommentRects(indices: Map<String,IntArray>)

    fun currentFilter(): CommentFilterData
    fun canProcessComments(): Boolean

    @Throws(JSONException::class)
    fun getCommentData(type: Int, commentObject: JSONObject): CommentModel

    fun filterCommentList(
        filterData: CommentFilterData,
        commentList: List<CommentModel>
    ): List<CommentModel>

    val commentPanelLiveData:LiveData<Pair<List<CommentModel>,CommentPanelData>>
    val activeCommentLiveData :LiveData<Optional<CommentModel>>
    /**
     * Typed with the nested UiEvent of CommentsAPIImpl, so this interface depends on that class,
     * and as MutableLiveData any caller can post events to it.
     */
    val uiEventsLiveData: MutableLiveData<CommentsAPIImpl.UiEvent>
    val newCommentsLiveData: MutableLiveData<Boolean>
    val authorsListLiveData :LiveData<List<Author>>
    val allComments:MutableList<CommentModel>
    val pagerComments:MutableList<CommentModel>
    fun updateCommentModel()
    fun setCommentPanel(panelData: CommentPanelData)
    val isNewCommentFound:Boolean
    val isUnresolvedFound:Boolean
    val isUnreadFound:Boolean
    val commentIndices:MutableMap<String,IntArray>
}
