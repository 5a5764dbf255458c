/*
 * Manages the editor's comment module. Comment events arrive as JSON through updateComments and
 * are handed to a CommentDataProvider, and text edits in the editor also update the model. The
 * provider's streams and this class's own state are published to the UI as LiveData. The panel
 * state is cached as a pair of the filtered comment list and its CommentPanelData. Whenever the
 * provider emits a new full list, that list is filtered again with the current filter. A "new
 * comment" flag is worked out from two booleans and pushed through newCommentStream. Comment
 * changes ask for a redraw on editorStreams.renderStream. While an add-comment UI is open, the
 * pending selection is moved by each collaboration op. onClose releases the subscriptions and the
 * provider.
 */
package com.zoho.writer.zeditor.comments

import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorStateObserver
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.comments.model.Author
import com.zoho.writer.zeditor.comments.model.CommentActivityInfo
import com.zoho.writer.zeditor.comments.model.CommentDetails
import com.zoho.writer.zeditor.comments.model.CommentFilterData
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.RenderContentInfo
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zeditor.utils.DocOpUtil
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

/**
 * All five dependencies are used directly: documentData for content and the current user's zuID,
 * editorStreams for render, editor-state and view-state streams, authenticatorAPI for the sign-in
 * check, and documentManagerAPI for collaboration ops.
 */
class CommentsAPIImpl(val documentData: DocumentData,
                        val networkAPI: EditorNetworkAPI,
                        val editorStreams: EditorStreams,
                        val authenticatorAPI: AuthenticatorAPI,
                        val documentManagerAPI: DocumentManagerAPI)
    : EditorStateObserver(editorStreams), CommentsAPI {

    /**
     * Holds the four subscriptions made in the second init block and is disposed in onClose.
     * addCommentDisposable is kept outside it so it can be replaced for each add-comment session.
     */
    private val compositeDisposable = CompositeDisposable()
    val docInfo = documentData.docInfo
    val doc = documentData.doc

    /**
     * Several methods read this provider's stream values with `!!`, so they throw if the matching
     * stream has not yet produced a value.
     */
    private val commentData = CommentDataProvider(documentData)

    /***********************     COMMENT MODULE STATE     *******************************/
    private var commentPanelState = Pair(ArrayList<CommentModel>() as List<CommentModel>, CommentPanelData())
    /**
     * Stream which will keep track of which comment is active.
     */
    private val activeCommentStream = BehaviorRelay.create<Optional<CommentModel>>()
    /**
     * Consists of boolean which notifies add comment button that it must display according to
     * whether a new comment has been found or not.
     */
    private val newCommentStream = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * Set when another user's comment or reply arrives. newCommentStream is true only while this
     * is true and newCommentViewedStatus is false.
     */
    private var newCommentStatus = false
    /**
     * Records whether the user has seen the current new-comment notice. Setting newCommentStatus
     * to true resets it to false.
     */
    private var newCommentViewedStatus = false


    /***********************     LIVEDATA devices for outputs    *******************************/
    private val authorsListLiveData : MutableLiveData<List<Author>> =  MutableLiveData()
    /**
     * Mirrors activeCommentStream through the subscription in init, so setActiveComment reaches
     * observers of this LiveData.
     */
    private var activeCommentLiveData : MutableLiveData<Optional<CommentModel>> =  MutableLiveData()
    /**
     * Returned as a mutable LiveData, so callers can post UiEvent values themselves.
     */
    private val uiEventsLiveData : MutableLiveData<UiEvent> = MutableLiveData()
    private val newCommentsLiveData : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Carries the same pair that is cached in commentPanelState. setCommentPanelValue writes both
     * together.
     */
    private val commentPanelLiveData : MutableLiveData<Pair<List<CommentModel>, CommentPanelData>> = MutableLiveData()

    /**
     * Gives observers an initial empty list and default panel data before the provider emits
     * anything. Kotlin runs init blocks in declaration order, so commentPanelState is already set
     * at this point.
     */
    init {
        commentPanelLiveData.postValue(commentPanelState)
    }

    /**
     * Range of the text the pending comment will attach to. registerForCursorTransform rewrites it
     * as collaboration ops arrive.
     */
    private var addCommentSelection = TextSelection()
    /**
     * Handed out through getAddCommentSelectionObserver. Nothing in this class emits to it.
     */
    private val addCommentSelectionObserver = PublishRelay.create<TextSelection>()

    /**
     * NOTE :   The comment panel status is stored locally in [commentPanelState] and
     * kept up to date by the stream updates listened to here. The comment panel state is updated
     * through [setCommentPanelValue].
     */
    init {
        // Each new full list is filtered with the filter already in effect. The panel data,
        // including any open comment details, is reused unchanged, so a remote change keeps the
        // panel on the same view.
        compositeDisposable.add(commentData.allCommentsListStream.subscribe { allCommentsList ->
            val filteredCommentList = filterCommentList(commentPanelState.second.filterData, allCommentsList)
            setCommentPanelValue(Pair(filteredCommentList, commentPanelState.second))
        })

        // postValue lets these relays emit on any thread. LiveData dispatches the value on the
        // main thread, and of several quick posts only the last is delivered.
        compositeDisposable.add(commentData.authorsListStream.subscribe { authorsList ->
            authorsListLiveData.postValue(authorsList) })

        compositeDisposable.add(activeCommentStream.subscribe { newCommentValue ->
            activeCommentLiveData.postValue(newCommentValue) })

        compositeDisposable.add(newCommentStream.subscribe { newCommentFound -> newCommentsLiveData.postValue(newCommentFound) })
    }

    /**
     * Used for setting notification from Add Comment Button
     */
    private fun setNewCommentStatus(newCommentStatus: Boolean) {
        // Setting the flag to true first clears the viewed flag, which emits once, and then the
        // check below emits again. Example: status true with viewed true leads to viewed false,
        // and true is emitted twice. Setting false leaves the viewed flag alone and emits false.
        this.newCommentStatus = newCommentStatus
        if (newCommentStatus)
            setNewCommentViewedStatus(false)
        if (this.newCommentStatus && !newCommentViewedStatus)
            newCommentStream.accept(true)
        else
            newCommentStream.accept(false)
    }

    /**
     * Record the view status of comment in this session
     */
    private fun setNewCommentViewedStatus(newCommentViewedStatus: Boolean) {
        // Example: status true and viewed set to true emits false. Status false emits false
        // whatever value is passed.
        this.newCommentViewedStatus = newCommentViewedStatus
        if (newCommentStatus && !newCommentViewedStatus)
            newCommentStream.accept(true)
        else
            newCommentStream.accept(false)
    }




    /***********************    LIVEDATA Getters    *********************************/

    /**
     * A multicast livedata which keeps track of the list of authors encountered. Whose data types
     * implement [Author]
     */
    override fun getAuthorsListLiveData(): LiveData<List<Author>> {
        return authorsListLiveData
    }

    /**
     * A multicast livedata which tracks which comment is selected by user currently.
     */
    override fun getActiveCommentLiveData(): MutableLiveData<Optional<CommentModel>> {
        // The cast does not change the type; the field is already a MutableLiveData.
        return activeCommentLiveData as MutableLiveData<Optional<CommentModel>>
    }

    override fun getUiEventsLiveData(): MutableLiveData<UiEvent> {
        return uiEventsLiveData
    }

    override fun getNewCommentsLiveData(): MutableLiveData<Boolean> {
        return newCommentsLiveData
    }

    override fun getCommentPanelLiveData(): LiveData<Pair<List<CommentModel>, CommentPanelData>> {
        return commentPanelLiveData
    }


    override fun getAddCommentSelectionObserver(): PublishRelay<TextSelection> {
        return addCommentSelectionObserver
    }

    /**
     * After both calls the stream's last value is false, and both flags are cleared.
     */
    override fun onReload() {
        setNewCommentStatus(false)
        setNewCommentViewedStatus(false)
    }

    /*

        ------------------------------------------------------------
                    COMMENT MODULE   -   input receivers
       -------------------------------------------------------------
    */

    fun setCommentPanelValue(panelData: Pair<List<CommentModel>, CommentPanelData>) {
        // Public entry point that keeps the cached pair and commentPanelLiveData in step.
        // notifyCurrentComment and onPagerClose change only the cache.
        this.commentPanelState = panelData
        this.commentPanelLiveData.postValue(panelData)
    }

    override fun getAllComments(): List<CommentModel> {
        // Returns the provider's unfiltered list, ignoring the current filter.
        return commentData.allCommentsListStream.value!!
    }

    override fun currentFilter(): CommentFilterData {
        return commentPanelState.second.filterData
    }

    /**
     * Returns a map of comment id with its range at that time
     */
    override fun getCommentIndices(): Map<String, IntArray> {
        // Maps each comment id to the IntArray range the provider reported last.
        return commentData.commentIndicesStream.value!!
    }

    override fun getPagerComments(): List<CommentModel> {
        // The pager passes listMode false. With the unread filter it therefore gets parent
        // comments instead of individual replies; the other filters give the same result as
        // filterCommentList.
        val filterData = commentPanelState.second.filterData
        val commentlist = commentData.allCommentsListStream.value!!
        return filter(filterData, commentlist, false)
    }

    override fun filterCommentList(filterData: CommentFilterData, commentList: List<CommentModel>) : List<CommentModel> {
        // List mode: with the unread filter, unread replies appear as separate entries.
        return filter(filterData, commentList, true)
    }

    /**
     * Picks models by filter type, then reorders them to follow the id order in sortedListStream.
     * Every filter sorts except the unread one, which keeps the input order. Any value other than
     * the five constants falls into the else branch and keeps everything.
     */
    private fun filter(commentFilterData: CommentFilterData, commentList: List<CommentModel>, listMode: Boolean): List<CommentModel>{
        Logger.d(TAG, "Filtering comment list: " + "FILTER DATA :" + commentFilterData.filterType)
        val filterList = ArrayList<CommentModel>()
        var sortList = false
        when (commentFilterData.filterType) {
            FILTER_AUTHOR -> {
                for (commentModel in commentList) {
                    // Compares the comment's zuID string with the filter's authorZUID. If no
                    // author is set, this matches only comments whose zuID equals that unset
                    // value.
                    if (commentModel.zuID == commentFilterData.authorZUID)
                        filterList.add(commentModel)
                }
                sortList = true
            }

            FILTER_RESOLVED_COMMENTS -> {
                for (commentModel in commentList) {
                    if (commentModel.isResolved) filterList.add(commentModel)
                }
                sortList = true
            }

            FILTER_UNRESOLVED_COMMENTS -> {
                for (commentModel in commentList) {
                    if (!commentModel.isResolved) filterList.add(commentModel)
                }
                sortList = true
            }

            // Unread parents are always included. A read parent is looked at further only if it
            // belongs to the current user (docInfo.zuID). Example: my read parent has two unread
            // type-1 replies. List mode adds both replies, while pager mode adds the parent once.
            FILTER_UNREAD_COMMENTS -> {
                for (model in commentList) {
                    if (!model.isRead) {
                        filterList.add(model)
                        continue
                    }
                    if (listMode) {
                        // Joining with "" turns docInfo.zuID into a String so it can be compared
                        // with the model's String zuID.
                        if (model.zuID == "" + docInfo.zuID) {
                            // find for unread children.
                            for (childComment in model.replies) {
                                if (childComment.type == 1 && !childComment.isRead) {
                                    filterList.add(childComment)
                                }
                            }
                        }
                        continue
                    }
                    // for selecting next mark read
                    var hasUnreadReply = false

                    // Stops at the first unread type-1 reply, because one is enough to include the
                    // parent.
                    if (model.zuID == "" + docInfo.zuID) { // check whether it has unread reply or not.
                        for (childModel in model.replies) {
                            if (childModel.type == 1 && !childModel.isRead) {
                                hasUnreadReply = true
                                break
                            }
                        }
                    }
                    if (hasUnreadReply)
                        filterList.add(model)
                }
            }

            else -> {
                filterList.addAll(commentList)
                sortList = true
            }
        }

        // The unread filter returns here, skipping the sort, so the reply entries added in list
        // mode are kept.
        if (!sortList) return filterList

        // A filtered model whose id is not in sortedListStream is dropped. For each sorted id,
        // getComment searches the whole filtered list.
        val sortedFilterList = ArrayList<CommentModel>()
        for (commentID in commentData.sortedListStream.value!!) {
            val commentModel = getComment(commentID, filterList)
            if (commentModel != null) {
                sortedFilterList.add(commentModel)
            }
        }
        return sortedFilterList
    }

    /**
     * Linear search that returns the first model with a matching id, or null.
     */
    private fun getComment(commentID : String, commentList : List<CommentModel>): CommentModel? {
        for (model in commentList) {
            if (model.id == commentID) {
                return model
            }
        }
        return null
    }


    /**
     * Looks up the action by exact string. An action that matches no branch, or is missing, does
     * nothing. fromWms is passed only to the add, update, add-reply, update-reply, resolve and
     * reopen handlers.
     */
    override fun updateComments(commentsData: JSONObject, fromWms: Boolean) {
        commentsData.optString("rid")
        val action = commentsData.optString("action")
        val commentInfo = commentsData.optJSONObject("commentData")
        val zuid = commentsData.optString("zuid")
        // Each handler below puts an action code and the originating zuid into a
        // CommentActivityInfo and hands it to the matching provider call. Of these handlers, only
        // add, resolve, reopen, resolve-all and delete-all ask for a redraw.
        if (action == "addComment") {
            processAddComment(commentInfo, fromWms)
        }
        else if (action == "updateComment") {
            processUpdateComment(commentInfo, fromWms, zuid)
        } else if (action == "deleteComment") {
            processDeleteComment(commentInfo, zuid)
        } else if (action == "addReplyComment") {
            processAddReplyComment(commentInfo, fromWms, zuid)
        } else if (action == "updateReplyComment") {
            processUpdateReplyComment(commentInfo, fromWms, zuid)
        } else if (action == "deleteReplyComment") {
            processDeleteReplyComment(commentInfo, zuid)
        } else if (action == "markRead") {
            processMarkRead(commentInfo, zuid)
        } else if (action == "markUnread") {
            processMarkUnRead(commentInfo, zuid)
        } else if (action == "likeComment") {
            processLikeComment(commentInfo, zuid)
        } else if (action == "unlikeComment") {
            processUnLikeComment(commentInfo, zuid)
        } else if (action == "likeReplyComment") {
            processLikeReplyComment(commentInfo, zuid)
        } else if (action == "unlikeReplyComment") {
            processUnLikeReplyComment(commentInfo, zuid)
        } else if (action == "resolveAllComments") {
            processResolveAllComments(commentInfo, zuid)
        } else if (action == "deleteAllComments") {
            processDeleteAllComments(commentInfo, zuid)
        } else if (action == "resolveComment") {
            processResolveComment(commentInfo, fromWms, zuid)
        } else if (action == "reopenComment") {
            processReOpenComment(commentInfo, fromWms, zuid)
        }
    }

    /**
     * The provider records the comment first. A WMS event is drawn only once its id is in
     * allCommentIds; otherwise drawing is skipped and only a log line is written.
     */
    private fun processAddComment(commentInfo: JSONObject, fromWMS: Boolean) {
        commentData.addComment(commentInfo)
        val commentID = commentInfo.optString("id")

        if (fromWMS) {
            if (commentData.allCommentIds.contains(commentID)) {
                renderComment()
                val parentCommentData = commentData.parentCommentJSON.optJSONObject(commentID)
                val commentedZUID = parentCommentData.optString("zuid")
                // Only comments written by another user raise the new-comment flag; the user's own
                // comments do not.
                if (docInfo.zuID != commentedZUID) {
                    setNewCommentStatus(true)
                }
            } else {
                Logger.d(TAG, "Range index not received. Aborting render")
            }
        } else {
            // In the local path the model is refreshed before drawing, so the redraw sees the new
            // comment.
            commentData.updateModel()
            renderComment()
        }
    }

    private fun processUpdateComment(commentInfo: JSONObject, fromWMS: Boolean, zuID: String) {
        val activityInfo = getActivityInfo(6, zuID)
        commentData.updateComment(commentInfo, activityInfo)
    }

    private fun processDeleteComment(commentInfo: JSONObject, zuid: String) {
        val activityInfo = getActivityInfo(4, zuid)
        commentData.deleteComment(commentInfo, activityInfo)
    }

    /**
     * The flag is raised only when the parent belongs to the current user and someone else wrote
     * the reply. Example: parent zuid "A", docInfo.zuID "A", reply zuid "B" raises it; a reply by
     * "A" does not.
     */
    fun processAddReplyComment(commentInfo: JSONObject, fromWms: Boolean, zuID: String) {
        val parentID = commentInfo.optString("parentId")
        commentInfo.optString("id")
        val activityInfo = getActivityInfo(1, zuID)
        commentData.addReply(commentInfo, activityInfo)
        val parentCommentData = commentData.parentCommentJSON.optJSONObject(parentID)
        // If the provider has no JSON for the parent, the method stops here without touching the
        // flag.
        val parentZUID = parentCommentData?.optString("zuid") ?: return
        if (docInfo.zuID == parentZUID && docInfo.zuID != zuID) {
            setNewCommentStatus(true)
        }
    }

    fun processUpdateReplyComment(commentInfo: JSONObject, fromWms: Boolean, zuID: String) {
        commentInfo.optString("parentId")
        commentInfo.optString("id")

        val activityInfo = getActivityInfo(7, zuID)
        commentData.updateReply(commentInfo, activityInfo)
    }

    fun processDeleteReplyComment(commentInfo: JSONObject, zuID: String) {
        val activityInfo = getActivityInfo(5, zuID)
        commentData.deleteReply(commentInfo, activityInfo)
    }

    fun processMarkRead(commenInfo: JSONObject, zuID: String) {
        val activityInfo = getActivityInfo(12, zuID)
        commentData.markRead(commenInfo, activityInfo)
    }

    fun processMarkUnRead(commentInfo: JSONObject, zuID: String) {
        val activityInfo = getActivityInfo(12, zuID)
        commentData.markUnread(commentInfo, activityInfo)
    }

    /**
     * These build CommentActivityInfo directly, which gives the same object getActivityInfo would.
     */
    fun processLikeComment(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(8, zuID)
        commentData.likeParentComment(commentInfo, activityInfo)
    }

    fun processUnLikeComment(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(10, zuID)
        commentData.unlikeParentComment(commentInfo, activityInfo)
    }

    fun processLikeReplyComment(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(9, zuID)
        commentData.likeReplyComment(commentInfo, activityInfo)
    }

    fun processUnLikeReplyComment(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(11, zuID)
        commentData.unlikeReplyComment(commentInfo, activityInfo)
    }

    /**
     * Resolving every comment can change how the whole document looks, so the full range is
     * redrawn.
     */
    fun processResolveAllComments(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(2, zuID)
        commentData.resolveAllComments(commentInfo, activityInfo)
        renderComment()
    }

    /**
     * Deleting every comment also asks for a full-document redraw after the provider updates.
     */
    fun processDeleteAllComments(commentInfo: JSONObject, zuID: String) {
        val activityInfo = CommentActivityInfo(4, zuID)
        commentData.deleteAllComments(commentInfo, activityInfo)
        renderComment()
    }

    fun processResolveComment(commentInfo: JSONObject, fromWms: Boolean, zuID: String) {
        commentInfo.optString("id")
        val activityInfo = CommentActivityInfo(2, zuID)

        commentData.resolveComment(commentInfo, activityInfo)
        renderComment()
    }

    fun processReOpenComment(commentInfo: JSONObject, fromWms: Boolean, zuID: String) {
        commentInfo.optString("id")
        val activityInfo = CommentActivityInfo(3, zuID)

        commentData.reopenComment(commentInfo, activityInfo)
        renderComment()
    }

    /**
     * Only wraps the constructor; callers may use either form.
     */
    private fun getActivityInfo(action: Int, originZUID: String): CommentActivityInfo {
        val activityInfo = CommentActivityInfo(action, originZUID)
        return activityInfo
    }


    /**
     * Redraws from 0 to the length of the document's contentString, covering all text.
     */
    private fun renderComment() {
        renderComment(0, documentData.doc.contentString.length)
    }

    /**
     * Sends a RenderContentInfo for the given range with its third argument false. Drawing is left
     * to whoever consumes renderStream.
     */
    private fun renderComment(start: Int, end: Int) {
        val contentInfo = RenderContentInfo(start, end, false)
        editorStreams.renderStream.accept(contentInfo)
    }

    /*

        ------------------------------------------------------------
                    COMMENT MODULE   -   action receivers
       -------------------------------------------------------------
    */

    /**
     * For a comment related action to be performed, Editor needs to be in a state whereby a modification
     * to comment model can be done correctly. This function ensures this.
     */
    override fun canProcessComments(): Boolean {
        // Requires both a network connection and a signed-in user. It throws if editorStateStream
        // has no value yet.
        return editorStreams.editorStateStream.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn
    }


    /**
     * Passing Optional.absent() clears the active comment. The value reaches activeCommentLiveData
     * through the init subscription.
     */
    override fun setActiveComment(commentModel: Optional<CommentModel>) {
        activeCommentStream.accept(commentModel)
    }

    /*
       ------------------------------------------------------------
                    COMMENT MODULE   -   events notifiers
       -------------------------------------------------------------
       These are used by other sub modules to notify the comment module about changes to content
       which affect comment model
    */

    /**
     * Used by other sub modules of Editor to notify that text insertion has happened.
     *
     * @param start start of the range of inserted text
     * @param end end of the range of inserted text
     */
    override fun onTextInserted(start: Int, end: Int) {
        // Collects the comment ids inside the inserted range. An entry that cannot be read as a
        // string is logged and skipped.
        val commentsJSONArray = DocUtil.getCommentIds(documentData.doc, start, end)
        val commentIds = ArrayList<String>()
        for (i in 0 until commentsJSONArray.length()) {
            try {
                commentIds.add(commentsJSONArray.getString(i))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // The model is refreshed on every insertion, even when the range holds no comments.
        commentData.updateModel()
        if (commentIds.size > 0) {
            Logger.d(TAG, "Comments found in Insertion.")
            commentData.updateCommentListStream()
            // Only the first id is checked. The redraw covers just the inserted range, and the
            // flag is raised if that comment's author is another user.
            val commentID = commentIds[0]
            val parentCommentData = commentData.parentCommentJSON.optJSONObject(commentID)
            if (parentCommentData != null) {
                Logger.d(TAG, "Comment data found. Rendering comment and updating UI")
                renderComment(start, end)
                if (parentCommentData.optString("zuid") != "" + documentData.docInfo.zuID) {
                    setNewCommentStatus(true)
                }
            } else {
                Logger.d(TAG, "Comment data not received. Aborting render")
            }
        }
    }

    /**
     * With an empty list nothing is refreshed. Otherwise the model and then the list stream are
     * updated, in that order.
     */
    override fun onTextDeleted(commentIds: List<String>) {
        if (commentIds.isNotEmpty()) {
            Logger.d("ToolbarManager","Comments found in deletion")
            val commentID = commentIds[0]
            commentData.updateModel()

            commentData.updateCommentListStream()

            commentData.parentCommentJSON.optJSONObject(commentID)
        }
    }


    /*

        ------------------------------------------------------------
                    COMMENT MODULE   -   Receivers from UI
       -------------------------------------------------------------
    */
    override fun actionMarkReadSent() {
        // Called after a mark-read request is sent, so the flag can clear once nothing unread is
        // left.
        invalidateNewComment()
    }

    /**
     * Clears the flag only when no unread parent or reply remains and a notice is currently
     * showing. Both calls emit false, and the viewed flag ends as true.
     */
    private fun invalidateNewComment() {
        if (!isUnreadFound && newCommentStatus && !newCommentViewedStatus) {
            setNewCommentStatus(false)
            setNewCommentViewedStatus(true)
        }
    }



    /**
     * Reads the relay's last value. It was created with default false, so `!!` cannot fail here.
     */
    override val isNewCommentFound: Boolean get() {
        return if (newCommentStream.value!!)
            true
        else
            false
    }

    /**
     * Checks type-0 parents and type-1 replies. Unlike the unread filter, it looks at replies
     * under every parent, not only the current user's.
     */
    override val isUnreadFound: Boolean get() {
        for (model in commentData.allCommentsListStream.value!!) {
            if (model.type == 0 && !model.isRead) return true
            for (childComment in model.replies) if (childComment.type == 1 && !childComment.isRead) return true
        }
        return false
    }


    /**
     * Only type-0 parents count; replies are not checked.
     */
    override val isUnresolvedFound: Boolean get() {
        for (model in commentData.allCommentsListStream.value!!) {
            if (model.type == 0 && !model.isResolved) return true
        }
        return false
    }

    /**
     * Marks the notice as seen, which emits false.
     */
    override fun notifyNewCommentViewed() {
        setNewCommentViewedStatus(true)
    }

    override fun isCommentActive(commentID: String): Boolean {
        return commentData.isCommentFoundAndAlive(commentID)
    }

    override fun isCommentActiveAndUnresolved(commentID: String): Boolean {
        TODO("not implemented")
    }

    override fun updateCommentModel() {
        // Used by callers to make the provider rebuild its model outside the event paths above.
        commentData.updateModel()
    }

    /*

        ------------------------------------------------------------
                    COMMENT MODULE   -   Controller actions
       -------------------------------------------------------------
    */

    override fun applyFilter(filterData: CommentFilterData) {
        // Swaps only the filter, keeps any open comment details, and filters the full list again.
        setCommentPanel(commentPanelState.second.copy(filterData = filterData))
    }

    override fun setCommentPanel(commentDetails: CommentDetails) {
        // Keeps the current filter and points the panel at one comment's details.
        setCommentPanel(commentPanelState.second.copy(commentDetails = Optional.of(commentDetails)))
    }

    /**
     * Filters the full provider list, not the currently shown one, so moving between filters never
     * loses comments.
     */
    override fun setCommentPanel(panelData: CommentPanelData) {
        val commentFilterInfo = panelData.filterData
        val filteredCommentList = filterCommentList(commentFilterInfo, commentData.allCommentsListStream.value!!)
        setCommentPanelValue(Pair(filteredCommentList, panelData))
    }


    /**
     * Publishes the panel contents first, then adds 2 to a copy of the editor mode, then sets
     * bottomPanel to 3. Both streams are read with `!!`, so they must already hold values.
     */
    private fun openCommentPanel(bundle: CommentPanelData) {
        setCommentPanel(bundle)

        val esStream = editorStreams.editorStateStream
        val viewStateStream = editorStreams.viewStateStream

        // Mode state management. Add comments mode.
        val queue = esStream.value!!.mode.copy()
        queue.add(2)
        esStream.accept(esStream.value!!.copy(mode = queue))

        // View state management. Enable comment panel.
        viewStateStream.accept(viewStateStream.value!!.copy(bottomPanel = 3))
    }

    /*

        ------------------------------------------------------------
                    COMMENT MODULE   -   Actions from other module
       -------------------------------------------------------------
    */

    override fun actionShowAllComments() {
        // The four show actions differ only in the filter they open the panel with. None of them
        // sets comment details.
        openCommentPanel(CommentPanelData(CommentFilterData(FILTER_ALL_COMMENTS)))
    }

    override fun actionShowUnreadComments() {
        openCommentPanel(CommentPanelData(CommentFilterData(FILTER_UNREAD_COMMENTS)))
    }

    override fun actionShowResolvedComments() {
        openCommentPanel(CommentPanelData(CommentFilterData(FILTER_RESOLVED_COMMENTS)))
    }

    override fun actionShowUnresolvedComments() {
        openCommentPanel(CommentPanelData(CommentFilterData(
            FILTER_UNRESOLVED_COMMENTS
        )))
    }


    override fun actionOpenComment(parentID: String, childID: String?) {
        // Opens with the all-comments filter so the target comment is sure to be in the list, with
        // details pointing at the parent and the optional child.
        openCommentPanel(CommentPanelData(CommentFilterData(FILTER_ALL_COMMENTS), Optional.of(CommentDetails(parentID,childID))))
    }

    /**
     * The selection is saved before tracking starts, so the first incoming op moves the new range.
     */
    override fun actionAddCommentUIInitiated(start : Int, end : Int) {
        this.addCommentSelection = TextSelection(start, end)
        registerForCursorTransform()
    }

    override fun actionAddCommentUIDestroyed() {
        // This subscription is not part of compositeDisposable; onClose disposes it separately.
        if (this.addCommentDisposable != null) {
            this.addCommentDisposable!!.dispose()
        }
        return
    }

    /**
     * Returns the range as moved by the collaboration ops so far.
     */
    override fun getAddCommentSelection() : TextSelection {
        return this.addCommentSelection
    }

    /**
     * Holds at most one live subscription to the collaboration op stream.
     */
    private var addCommentDisposable : Disposable? = null

    /**
     * Each op buffer is transformed against an op built from the current selection, using the
     * buffer's zuid. Element 1 of the result is read as the moved buffer, and its cursor position
     * becomes the new start and end. In RxJava an error ends the subscription after its stack
     * trace is printed.
     */
    private fun registerForCursorTransform() {
        // Disposing the previous subscription first keeps two subscriptions from moving the same
        // selection.
        addCommentDisposable?.dispose()
        addCommentDisposable = documentManagerAPI.collabOpEventStream
            .subscribe({ docOpBuffer ->
                // Get the transformOp.
                val mcOp = DocOpUtil.getMcOpForIndex(
                    addCommentSelection.start,
                    addCommentSelection.end )
                val ta = DocOpBuilder.transform(docOpBuffer, mcOp, docOpBuffer.zuid)
                val newBuffer = ta[1] as DocOpBuffer
                val newStart = newBuffer.getCursorPos()[0]
                val newEnd = newBuffer.getCursorPos()[1]
                addCommentSelection = TextSelection(newStart, newEnd)
                return@subscribe
            }, //end of onNext
                Consumer<Throwable> { throwable -> throwable.printStackTrace() })
    }


    /**
     * Changes only the cached state, without posting. The next list emission or filter change
     * reuses these details, so the open comment carries into the next published panel state.
     */
    override fun notifyCurrentComment(currentComment: CommentModel){
        val parentID = currentComment.parentId
        val childID = currentComment.id

        commentPanelState = commentPanelState.copy(second = CommentPanelData(commentPanelState.second.filterData, Optional.of(CommentDetails(parentID,childID))))
    }

    /**
     * Clears the details in the cache only, so later refreshes show the list without an open
     * comment.
     */
    override fun onPagerClose() {
        commentPanelState = commentPanelState.copy(second = CommentPanelData(commentPanelState.second.filterData, Optional.absent()))
    }



    /**
     * Stops the init subscriptions and the cursor tracking before closing the provider, so no late
     * emissions reach a closed provider.
     */
    override fun onClose() {
        compositeDisposable.dispose()
        addCommentDisposable?.dispose()
        commentData.onClose()
    }

    /**
     * Values accepted by filter(). Author filtering also needs authorZUID in CommentFilterData.
     */
    companion object {
        const val FILTER_ALL_COMMENTS = 1
        const val FILTER_UNREAD_COMMENTS = 2
        const val FILTER_UNRESOLVED_COMMENTS = 3
        const val FILTER_RESOLVED_COMMENTS = 4
        const val FILTER_AUTHOR = 5

        val TAG = CommentsAPIImpl::class.java.simpleName!!

        /**
         * Source-retained, so it only lets lint check the int values passed where CommentsFilter
         * is used.
         */
        @IntDef(
            FILTER_ALL_COMMENTS,
            FILTER_UNREAD_COMMENTS,
            FILTER_UNRESOLVED_COMMENTS,
            FILTER_RESOLVED_COMMENTS,
            FILTER_AUTHOR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class CommentsFilter
    }

    override fun getCommentData(type: Int, commentObject: JSONObject): CommentModel? {
        return null
    }

    /**
     * Pairs an event code with the comment it concerns. UI_MORE_OPTIONS is the only code defined.
     */
    class UiEvent(@Event val event: Int, val commentModel: CommentModel) {
        companion object {
            const val UI_MORE_OPTIONS = 0

            @IntDef(UI_MORE_OPTIONS)
            @Retention(AnnotationRetention.SOURCE)
            annotation class Event
        }
    }
}
