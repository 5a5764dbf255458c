/*
 * Connects the editor's JavaScript comment model, running in a V8 runtime, to Android UI state.
 * When the runtime's loading observable emits 1, Java callbacks are subscribed to comment and
 * pagination events, and the comment-change callbacks call updateCommentData. That method reads
 * all comments, their linked order, authors and text ranges from V8, converts them to CommentModel
 * lists and stores them in the shared DocumentData comment data. Rx streams from that data, the
 * active-comment relay and the new-comment relay are forwarded into LiveData, and the panel list
 * is re-filtered by the current filter on every list update. commentPanelState and
 * commentPanelLiveData change together through setCommentPanelValue, except pager bookkeeping,
 * which touches only the field.
 */
package com.zoho.writer.zeditor.comments

import android.graphics.RectF

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorStateObserver
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.V8API
import com.zoho.writer.zeditor.V8Manager
import com.zoho.writer.zeditor.comments.model.Author
import com.zoho.writer.zeditor.comments.model.CommentDetails
import com.zoho.writer.zeditor.comments.model.CommentFilterData
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.model.CommentData
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements CommentsAPI on top of the V8 runtime owned by v8Manager, and receives editor
 * lifecycle calls such as onReload and onClose through EditorStateObserver.
 */
class CommentsAPIImplJS(val documentData: DocumentData, val networkAPI: EditorNetworkAPI,
                                 val editorStreams: EditorStreams, val authenticatorAPI: AuthenticatorAPI,
                                 val v8Manager: V8API, val appSettingsAPI: AppSettingsAPI,
                                 val resourceAPI: ResourceAPI) : EditorStateObserver(editorStreams), CommentsAPI {

    /**
     * References taken once from documentData at construction; all comment data written later goes
     * through documentData.commentData.
     */
    val docInfo: DocInfo = documentData.docInfo
    val doc: Doc = documentData.doc
    val commentData: CommentData = documentData.commentData

    /**
     * Emits every change to the range a comment is being added to, including positions moved by
     * collaborators' edits while the add-comment UI is open.
     */
    private val addCommentSelectionObserver = PublishRelay.create<TextSelection>()
    override fun getAddCommentSelectionObserver() = addCommentSelectionObserver

    /**
     * The filtered list shown in the panel, paired with the panel's filter and open-comment
     * details; it starts as an empty list with default panel data.
     */
    private var commentPanelState: Pair<List<CommentModel>, CommentPanelData> =
            Pair(ArrayList(), CommentPanelData())
    /**
     * Posts the initial empty state so observers receive a value before any comments load;
     * postValue delivers asynchronously on the main thread.
     */
    private val commentPanelLiveData = MutableLiveData<Pair<List<CommentModel>, CommentPanelData>>().also {
        @Suppress("RemoveExplicitTypeArguments")
        it.postValue(commentPanelState)
    }
    override fun getCommentPanelLiveData(): LiveData<Pair<List<CommentModel>, CommentPanelData>> = commentPanelLiveData

    /**
     * Has no initial value, so activeCommentLiveData stays unset until setActiveComment is first
     * called.
     */
    private val activeCommentStream = BehaviorRelay.create<Optional<CommentModel>>()
    /**
     * The two flags combine into newCommentStream: it carries true only while newCommentStatus is
     * true and newCommentViewedStatus is false.
     */
    private var newCommentStatus = false
    private var newCommentViewedStatus = false
    private val newCommentStream = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * Kept in a field so the callback can unsubscribe itself by reference after its first run.
     */
    var oneTimePaginationCompleteCallback: V8Function? = null

    override fun onTextInserted(start: Int, end: Int) {}

    override fun onTextDeleted(commentIds: List<String>) {}

    companion object {
        val TAG = CommentsAPIImplJS::class.java.simpleName
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Setting true first resets the viewed flag, which already emits true, and then emits true
     * again; setting false emits false regardless of the viewed flag.
     */
    private fun setNewCommentStatus(value: Boolean) {
        this.newCommentStatus = value
        if (value) {
            setNewCommentViewedStatus(false)
        }
        if (newCommentStatus && !newCommentViewedStatus) {
            newCommentStream.accept(true)
        } else {
            newCommentStream.accept(false)
        }
    }

    /**
     * Recomputes and emits the combined flag every time, even when the value is unchanged.
     */
    private fun setNewCommentViewedStatus(value: Boolean) {
        this.newCommentViewedStatus = value
        if (newCommentStatus && !newCommentViewedStatus) {
            newCommentStream.accept(true)
        } else {
            newCommentStream.accept(false)
        }
    }

    private val authorsListLiveData = MutableLiveData<List<Author>>()
    override fun getAuthorsListLiveData(): LiveData<List<Author>> = authorsListLiveData

    private var activeCommentLiveData = MutableLiveData<Optional<CommentModel>>()
    override fun getActiveCommentLiveData(): MutableLiveData<Optional<CommentModel>> = activeCommentLiveData

    private val uiEventsLiveData = MutableLiveData<CommentsAPIImpl.UiEvent>()
    override fun getUiEventsLiveData(): MutableLiveData<CommentsAPIImpl.UiEvent> = uiEventsLiveData

    private val newCommentsLiveData = MutableLiveData<Boolean>()
    override fun getNewCommentsLiveData(): MutableLiveData<Boolean> = newCommentsLiveData

    /**
     * Clears both flags, so the stream ends at false after emitting false twice.
     */
    override fun onReload() {
        setNewCommentStatus(false)
        setNewCommentViewedStatus(false)
    }

    private var addCommentSelection: TextSelection = TextSelection()
    /**
     * Non-null only between registerForCursorTransform running on the V8 coroutine and
     * unregisterFromCursorTransform.
     */
    private var cursorTransform: V8Function? = null
    /**
     * Each comment-change callback ignores its receiver and arguments, rebuilds all comment data
     * through updateCommentData and returns an empty string to the JavaScript caller.
     */
    private var addCommentObserver: JavaCallback = JavaCallback { _, _ ->
        updateCommentData()
        return@JavaCallback ""
    }

    private var deleteCommentObserver: JavaCallback = JavaCallback { _, _ ->
        updateCommentData()
        return@JavaCallback ""
    }

    private var commentListObserver: JavaCallback = JavaCallback { _, _ ->
        updateCommentData()
        return@JavaCallback ""
    }

    private var resolveReopenObserver: JavaCallback = JavaCallback { _, _ ->
        updateCommentData()
        return@JavaCallback ""
    }

    /**
     * Does not refresh data; it builds a dialog from string resources and pushes it to
     * reloadEventObserver, leaving any reload to whoever handles that dialog.
     */
    private var commentUpdateFailureObserver = JavaCallback { _, _ ->
        val title = resourceAPI.getString(R.string.title_uh_oh)
        val content = resourceAPI.getString(R.string.dialog_content_comment_update_error)
        val buttonText = resourceAPI.getString(R.string.title_reload)
        v8Manager.reloadEventObserver.accept(Optional.of(DialogInfo(title, content, buttonText)))
        return@JavaCallback ""
    }

    private var paginationCompleteObserver = JavaCallback { _, _ ->
        Logger.d(V8Manager.TAG, "Pagination complete event received.")
        updateCommentData()
        return@JavaCallback ""
    }

    /**
     * The Rx subscriptions here are all collected in compositeDisposable, so onClose stops them
     * together.
     */
    init {
        compositeDisposable.add(commentData.commentsListStream.subscribe {
            // Re-filters each new full list with the panel's current filter and keeps the panel
            // data unchanged, so the panel stays consistent with the latest comments.
            val commentList = filterCommentList(commentPanelState.second.filterData, it)
            setCommentPanelValue(Pair(commentList, commentPanelState.second))
        })
        compositeDisposable.add(commentData.authorStream.subscribe {
            authorsListLiveData.postValue(it)
        })
        compositeDisposable.add(activeCommentStream.subscribe {
            activeCommentLiveData.postValue(it)
        })
        compositeDisposable.add(newCommentStream.subscribe {
            newCommentsLiveData.postValue(it)
        })
        // A loading value of 1 registers every V8 event handler, 4 only refreshes the comment
        // data, and other values are ignored; errors are logged.
        compositeDisposable.add(v8Manager.loadingObservable.subscribe({
            if (it == 1) {
                val runtime = v8Manager.runtime
                v8Manager.subscribeEvent("CommentModel/Added",
                        V8Function(runtime, addCommentObserver))
                v8Manager.subscribeEvent("CommentModel/Deleted",
                        V8Function(runtime, deleteCommentObserver))
                // resolveReopenObserver is shared by the Resolved and Reopened events, and
                // commentListObserver by five events, each wrapped in its own V8Function.
                v8Manager.subscribeEvent("CommentModel/Resolved",
                        V8Function(runtime, resolveReopenObserver))
                v8Manager.subscribeEvent("CommentModel/Reopened",
                        V8Function(runtime, resolveReopenObserver))
                v8Manager.subscribeEvent("CommentModel/Liked",
                        V8Function(runtime, commentListObserver))
                v8Manager.subscribeEvent("CommentModel/Unliked",
                        V8Function(runtime, commentListObserver))
                v8Manager.subscribeEvent("CommentModel/Unread",
                        V8Function(runtime, commentListObserver))
                v8Manager.subscribeEvent("CommentModel/Read",
                        V8Function(runtime, commentListObserver))
                v8Manager.subscribeEvent("CommentModel/Edited",
                        V8Function(runtime, commentListObserver))
                v8Manager.subscribeEvent("CommentModel/FailedOpsUpdated",
                        V8Function(runtime, commentUpdateFailureObserver))
                v8Manager.subscribeEvent("Document/Pagination/Complete",
                        V8Function(runtime, paginationCompleteObserver))
                // Subscribed alongside paginationCompleteObserver, so the first pagination
                // completion refreshes from both and this one then removes itself; the field is
                // assigned before subscribing, which keeps the !! inside the callback valid.
                oneTimePaginationCompleteCallback = V8Function(runtime, JavaCallback { _, _ ->
                    updateCommentData()
                    v8Manager.unsubscribeEvent("Document/Pagination/Complete",
                            oneTimePaginationCompleteCallback!!)
                    return@JavaCallback ""
                })
                v8Manager.subscribeEvent("Document/Pagination/Complete",
                        oneTimePaginationCompleteCallback!!)
            } else if (it == 4) {
                updateCommentData()
            }
        }, { Logger.printLog(it) }))
    }

    /**
     * Requires commentIndicesStream to already hold a value; the !! throws otherwise.
     */
    override fun getCommentIndices(): Map<String, IntArray> {
        return commentData.commentIndicesStream.value!!
    }

    override fun filterCommentList(filterData: CommentFilterData, commentList: List<CommentModel>)
            : List<CommentModel> {
        return filter(filterData, commentList, true)
    }

    /**
     * forList chooses how unread replies appear under filter 2: the panel list gets each reply as
     * its own entry, while the pager gets the parent comment instead.
     */
    private fun filter(filterData: CommentFilterData, commentList: List<CommentModel>,
                       forList: Boolean): List<CommentModel> {
        Logger.d(TAG, "Filtering comment list: FILTER DATA :" + filterData.filterType)
        // Every filter except the unread one is reordered by the linked comment order
        var isFilterApplied = false
        val filteredList = ArrayList<CommentModel>()
        when (filterData.filterType) {
            // Filter 2 keeps unread top-level comments, plus unread type-1 replies on comments
            // whose zuID equals the document's zuID; it never sets isFilterApplied, so the input
            // order is kept.
            2 -> {
                commentList.forEach {
                    if (!it.isRead) {
                        filteredList.add(it)
                        return@forEach
                    } else if (forList) {
                        if (it.zuID == docInfo.zuID) {
                            it.replies.forEach { reply ->
                                if (reply.type == 1 && !reply.isRead) {
                                    filteredList.add(reply)
                                }
                            }
                        }
                        return@forEach
                    } else {
                        var added = false
                        if (it.zuID == docInfo.zuID) {
                            it.replies.forEach {
                                if (it.type == 1 && !it.isRead) {
                                    added = true
                                    return@forEach
                                }
                            }
                        }
                        if (added) {
                            filteredList.add(it)
                        }
                    }
                }
            }
            // Filters 3, 4 and 5 keep unresolved comments, resolved comments and comments by
            // filterData.authorZUID respectively; any other value, such as 1, keeps everything.
            3 -> {
                commentList.forEach { if (!it.isResolved) {filteredList.add(it) } }
                isFilterApplied = true
            }
            4 -> {
                commentList.forEach { if (it.isResolved) {filteredList.add(it) } }
                isFilterApplied = true
            }
            5 -> {
                commentList.forEach { if (it.zuID == filterData.authorZUID) {filteredList.add(it) } }
                isFilterApplied = true
            }
            else -> {
                filteredList.addAll(commentList)
                isFilterApplied = true
            }
        }
        // Rebuilds the result in sortedListStream order, dropping filtered comments whose id is
        // not in that order; for order [b, a] and filtered [a, b, c] the result is [b, a].
        if (isFilterApplied) {
            val tempList = ArrayList<CommentModel>()
            commentData.sortedListStream.value!!.forEach { commentID ->
                getComment(commentID, filteredList)?.let {
                    tempList.add(it)
                }
            }
            return tempList
        }
        return filteredList
    }

    /**
     * Linear search returning the first comment with a matching id, or null; replies are not
     * searched.
     */
    private fun getComment(commentID: String, list: List<CommentModel>): CommentModel? {
        list.forEach { comment -> if (comment.id == commentID) return comment }
        return null
    }

    /**
     * Uses the full comment list and the panel's current filter, but with forList false, so pages
     * show parent comments rather than single replies.
     */
    override fun getPagerComments(): List<CommentModel> {
        return filter(commentPanelState.second.filterData, commentData.commentsList, false)
    }

    /**
     * Both conditions must hold; editorStateStream must already have a value or the !! throws.
     */
    override fun canProcessComments(): Boolean {
        return editorStreams.editorStateStream.value!!.isNetworkConnected
                && authenticatorAPI.isUserSignedIn
    }

    /**
     * The relay forwards to activeCommentLiveData through the subscription in init.
     */
    override fun setActiveComment(commentModel: Optional<CommentModel>) {
        activeCommentStream.accept(commentModel)
    }

    override fun actionMarkReadSent() {
        invalidateNewComment()
    }

    /**
     * Clears the pending new-comment flag only once no unread comment or reply remains and the
     * flag is still unviewed; the status is turned off and viewed turned on, so the stream ends at
     * false.
     */
    private fun invalidateNewComment() {
        if (!isUnreadFound && newCommentStatus && !newCommentViewedStatus) {
            setNewCommentStatus(false)
            setNewCommentViewedStatus(true)
        }
    }

    /**
     * newCommentStream is created with a default of false, so its value is always present here.
     */
    override val isNewCommentFound: Boolean get() {
        if (newCommentStream.value!!) {
            return true
        }
        return false
    }

    /**
     * Returns on the first unread type-0 comment or unread type-1 reply; unlike filter 2, it does
     * not check who owns the parent comment.
     */
    override val isUnreadFound: Boolean get() {
        commentData.commentsListStream.value!!.forEach {
            if (it.type == 0) {
                if (!it.isRead) {
                    return true
                }
            }
            it.replies.forEach {
                if (it.type == 1) {
                    if (!it.isRead) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only type-0 entries count; replies are not checked for resolution.
     */
    override val isUnresolvedFound: Boolean get() {
        commentData.commentsListStream.value!!.forEach {
            if (it.type == 0) {
                if (!it.isResolved) {
                    return true
                }
            }
        }
        return false
    }

    override fun notifyNewCommentViewed() {
        setNewCommentViewedStatus(true)
    }

    /**
     * Matches only top-level comment ids, because replies are stored inside their parents.
     */
    override fun isCommentActive(commentID: String): Boolean {
        commentData.commentsList.forEach {
            if (it.id == commentID) {
                return@isCommentActive true
            }
        }
        return false
    }

    override fun isCommentActiveAndUnresolved(commentID: String): Boolean {
        commentData.commentsList.forEach {
            if (it.id == commentID && !it.isResolved) {
                return@isCommentActiveAndUnresolved true
            }
        }
        return false
    }

    override fun getAllComments(): List<CommentModel> = commentData.commentsList

    /**
     * The one place that changes the panel field and posts it together, so LiveData observers
     * always see the same state the field holds.
     */
    fun setCommentPanelValue(panelData: Pair<List<CommentModel>, CommentPanelData>) {
        commentPanelState = panelData
        commentPanelLiveData.postValue(panelData)
    }

    override fun currentFilter(): CommentFilterData {
        return commentPanelState.second.filterData
    }

    /**
     * Keeps the open-comment details and replaces only the filter; the list is re-filtered by
     * setCommentPanel.
     */
    override fun applyFilter(filterData: CommentFilterData) {
        setCommentPanel(commentPanelState.second.copy(filterData = filterData))
    }

    /**
     * Keeps the current filter and records which comment the panel should open.
     */
    override fun setCommentPanel(commentDetails: CommentDetails) {
        setCommentPanel(commentPanelState.second.copy(commentDetails = Optional.of(commentDetails)))
    }

    /**
     * Always filters the full commentsList, so any earlier filtered list is discarded rather than
     * narrowed further.
     */
    override fun setCommentPanel(panelData: CommentPanelData) {
        val commentList = filterCommentList(panelData.filterData, commentData.commentsList)
        setCommentPanelValue(Pair(commentList, panelData))
    }

    /**
     * Posts the panel data first, then adds 2 to a copy of the editor mode and sets the view state
     * from a copy built with 3, so the streams receive new objects instead of mutated ones.
     */
    private fun openCommentPanel(panelData: CommentPanelData) {
        setCommentPanel(panelData)
        val state = editorStreams.editorStateStream
        val viewState = editorStreams.viewStateStream
        val mode = state.value!!.mode.copy()
        mode.add(2)
        state.accept(state.value!!.copy(mode = mode))
        viewState.accept(viewState.value!!.copy(3))
    }

    override fun actionShowAllComments() {
        // Filter 1 falls through to the keep-all branch of filter; 2, 4 and 3 select the unread,
        // resolved and unresolved branches.
        openCommentPanel(CommentPanelData(CommentFilterData(1)))
    }

    override fun actionShowUnreadComments() {
        openCommentPanel(CommentPanelData(CommentFilterData(2)))
    }

    override fun actionShowResolvedComments() {
        val filterData = CommentFilterData(4)
        openCommentPanel(CommentPanelData(filterData))
    }

    override fun actionShowUnresolvedComments() {
        openCommentPanel(CommentPanelData(CommentFilterData(3)))
    }

    /**
     * Opens with the keep-all filter and details holding the parent id and an optional child id.
     */
    override fun actionOpenComment(parentID: String, childID: String?) {
        val panelData = CommentPanelData(CommentFilterData(1),
                Optional.of(CommentDetails(parentID, childID)))
        openCommentPanel(panelData)
    }

    /**
     * Stores the selection and publishes it on the relay, so observers and the cursor transform
     * use the same current range.
     */
    private fun setAddCommentSelection(value: TextSelection) {
        this.addCommentSelection = value
        getAddCommentSelectionObserver().accept(value)
    }

    /**
     * Order matters: the selection is set before the transform is registered, so the first
     * collaborator op transforms the new range.
     */
    override fun actionAddCommentUIInitiated(start: Int, end: Int) {
        setAddCommentSelection(TextSelection(start, end))
        registerForCursorTransform()
    }

    /**
     * Resets to a default TextSelection and removes the transform, so later collaborator ops no
     * longer change the selection.
     */
    override fun actionAddCommentUIDestroyed() {
        setAddCommentSelection(TextSelection())
        unregisterFromCursorTransform()
    }

    override fun getAddCommentSelection(): TextSelection {
        return addCommentSelection
    }

    /**
     * Runs on v8Manager's coroutine with its runtime. On each collaborator op, the current start,
     * end and the op's COMPOSEDOP are passed to the JavaScript transformCursor function, and the
     * returned start and end replace the selection; if it returns 15 and 25, observers receive
     * TextSelection(15, 25).
     */
    private fun registerForCursorTransform() {
        v8Manager.coroutineLaunch { _, v8Runtime ->
            cursorTransform = V8Function(v8Runtime, object : JavaCallback {
                override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
                    val payload = parameters!!.getObject(0)
                    val composedOp = payload.getArray("COMPOSEDOP")
                    val arr = v8Manager.createV8Array()
                    arr.push(addCommentSelection.start)
                    arr.push(addCommentSelection.end)
                    arr.push(composedOp as V8Value)
                    val result = v8Runtime.executeObjectFunction("transformCursor", arr)
                    setAddCommentSelection(
                            TextSelection(result.getInteger("start"), result.getInteger("end")))
                    // Each V8 handle created or received here is released after its values have
                    // been copied out.
                    result.release()
                    arr.release()
                    composedOp.release()
                    payload.release()
                    return ""
                }
            })
            v8Manager.subscribeEvent("Document/CollaboratorOpReceived", cursorTransform!!)
        }
    }

    /**
     * The field is captured and cleared first, so a second call does nothing; unsubscribing and
     * releasing happen on the V8 coroutine, where the function was created.
     */
    private fun unregisterFromCursorTransform() {
        val transform = cursorTransform
        if (transform != null) {
            cursorTransform = null
            v8Manager.coroutineLaunch { _, _ ->
                v8Manager.unsubscribeEvent("Document/CollaboratorOpReceived", transform)
                transform.release()
            }
        }
    }

    override fun updateCommentModel() {}

    override fun updateComments(commentsData: JSONObject, fromWms: Boolean) {}

    /**
     * Updates only the field, not commentPanelLiveData, so observers are not notified; the
     * recorded details travel with the next panel update that copies this state.
     */
    override fun notifyCurrentComment(currentComment: CommentModel) {
        commentPanelState = commentPanelState.copy(second = CommentPanelData(
                commentPanelState.second.filterData,
                Optional.of(CommentDetails(currentComment.parentId, currentComment.id))))
    }


    /**
     * Clears the open-comment details and keeps the filter, again without posting to LiveData.
     */
    override fun onPagerClose() {
        commentPanelState = commentPanelState.copy(second = CommentPanelData(
                commentPanelState.second.filterData, Optional.absent()))
    }

    /**
     * Reads the runtime directly, copying the comments, linked order, authors and text ranges into
     * Java objects and releasing each V8 handle once its data has been copied.
     */
    fun updateCommentData() {
        val runtime = v8Manager.runtime
        val commentAPI = runtime.getObject("CommentAPI")
        val commentsArray = commentAPI.executeObjectFunction("getAll", null) as V8Array
        val commentsJson = v8Manager.viewManager.stringify(commentsArray)
        commentsArray.release()
        commentAPI.release()
        // Comments come back through JSON text, while the order, authors and indices are converted
        // with V8ObjectUtils.
        val commentsList = getCommentList(JSONArray(commentsJson))
        val modelManager = runtime.getObject("CommentModelManager")
        val orderArray = modelManager.executeArrayFunction("getLinkedCommentOrder", null)
        val commentsSortedList = V8ObjectUtils.getValue(orderArray) as ArrayList<String>
        orderArray.release()
        modelManager.release()


        val commentModels = runtime.getObject("CommentModels")
        val authorsObject = commentModels.getObject("authors")
        val authorsArray = authorsObject.executeObjectFunction("toJSON", null)
        val authorsJson = V8ObjectUtils.getValue(authorsArray)
                as ArrayList<Map<String, String>>
        authorsArray.release()
        authorsObject.release()
        val authorsList = getAuthors(authorsJson)

        val indicesObject = commentModels.getObject("commentIndices")
        val commentIndicesArray = V8ObjectUtils.getValue(indicesObject) as ArrayList<Map<String, *>>
        indicesObject.release()
        commentModels.release()
        val commentIndicesList = getCommentIndices(commentIndicesArray)

        // The full comment list is assigned after its order, authors and indices, so if that
        // setter triggers the list stream, filter reads the current sorted order.
        documentData.commentData.commentIndices = commentIndicesList
        documentData.commentData.sortedList = commentsSortedList
        documentData.commentData.authors = authorsList
        documentData.commentData.commentsList = commentsList

        try {
            val rectList = ArrayList<RectF>()
            // Returns inside the try when all comments are not to be shown, leaving commentRect as
            // it was.
            if (!appSettingsAPI.canShowAllComments()) {
                return
            }
            // Only ranges of top-level, unresolved comments get rectangles, each taken from that
            // entry's start and end offsets.
            for (indexSet in documentData.commentData.commentIndices.entries) {
                if (isCommentActiveAndUnresolved(indexSet.key)) {
                    val rect = v8Manager.viewManager.getRects(indexSet.value[0], indexSet.value[1])
                    rectList.addAll(v8Manager.viewManager.getSelectionRects(rect, false))
                }
            }
            documentData.commentData.commentRect = rectList
        } catch (e: Exception) {
            Logger.d(V8Manager.TAG, "Error occurred while getting rect. It may occur please ignore.")
        }
    }

    /**
     * Each array entry becomes a type-0 top-level comment, in array order.
     */
    private fun getCommentList(commentListJSON: JSONArray): List<CommentModel> {
        val commentList = ArrayList<CommentModel>()
        val count = commentListJSON.length()
        for (index in 0 until count) {
            val commentObject = commentListJSON.optJSONObject(index)
            commentList.add(getCommentData(commentObject))
        }
        return commentList
    }

    private fun getCommentData(commentObject: JSONObject): CommentModel =
            getCommentData(0, commentObject)

    /**
     * Missing strings read as empty through optString; the likes, reads and activityLog arrays are
     * required, since the !! throws when they are absent.
     */
    override fun getCommentData(type: Int, commentObject: JSONObject): CommentModel {
        var commentTitleID = commentObject.optString("id")
        var commentParentID = commentObject.optString("parentId")
        val zuid = commentObject.optString("zuid").toString()
        val createdTime = commentObject.optLong("createdAt")
        val likes = commentObject.optJSONArray("likes")!!
        val reads = commentObject.optJSONArray("reads")!!
        val content = commentObject.optString("text").toString()
        val isResolved = commentObject.optBoolean("isResolved")
        val replies = getReplies(commentObject)
        // Liked and read states are computed for the signed-in user's zuid, not the document's.
        val hasLiked = hasZUID(authenticatorAPI.zuid, likes)
        val hasRead = hasZUID(authenticatorAPI.zuid, reads)
        val richTextObj = commentObject.optJSONObject("richtext")
        // Top-level comments become their own parent: an empty or literal "null" parentId, as in
        // {"id":"c1","parentId":"null"}, yields parent c1.
        if (commentParentID.isEmpty() || "null" == commentParentID) {
            commentParentID = commentTitleID
        }
        val commentModel = CommentModel(type, commentTitleID, commentParentID, zuid, zuid,
                createdTime.toString(), hasLiked, likes, content, isResolved, hasRead, replies)
        commentModel.richText = richTextObj
        return commentModel
    }

    /**
     * Builds the thread in activity-log order: action 1 parses the matching child as a type-1
     * reply, actions 2 and 3 add entries of types 2 and 3 holding only zuid and time, and other
     * actions are skipped.
     */
    private fun getReplies(parentObject: JSONObject): MutableList<CommentModel> {
        val replies = ArrayList<CommentModel>()
        val activitylog = parentObject.optJSONArray("activityLog")!!
        val length = activitylog.length()
        for (logIndex in 0 until length) {
            val log = activitylog.optJSONObject(logIndex)
            val action = log.optInt("action")
            if (1 == action) {
                val commentID = log.optString("commentId").toString()
                // children is required only when a log entry has action 1; since each child is
                // parsed through getCommentData, it needs its own likes, reads and activityLog.
                val children = parentObject.optJSONArray("children")!!
                val childrenCount = children.length()
                for (childrenIndex in 0 until childrenCount) {
                    val child = children.optJSONObject(childrenIndex)
                    if (commentID == child.optString("id")) {
                        val reply = getCommentData(1, child)
                        replies.add(reply)
                        break
                    }
                }
            } else if (2 == action) {
                val date = log.optLong("time").toString()
                val ziud = log.optString("zuid").toString()
                val commentLog = CommentModel(2, "", "", ziud, ziud, date,
                        false, JSONArray(), "", false, false, ArrayList())
                replies.add(commentLog)
            } else if (3 == action) {
                val date = log.optLong("time").toString()
                val ziud = log.optString("zuid").toString()
                val commentLog = CommentModel(3, "", "", ziud, ziud, date,
                        false, JSONArray(), "", false, false, ArrayList())
                replies.add(commentLog)
            }
        }
        return replies
    }

    /**
     * Maps each id to [start, end]; if an id repeats, the last entry wins.
     */
    fun getCommentIndices(indicesArray: ArrayList<Map<String, *>>): Map<String, IntArray> {
        val indicesList = HashMap<String, IntArray>()
        for (mapObj in indicesArray) {
            val id = mapObj["id"] as String
            val start = mapObj["start"] as Int
            val end = mapObj["end"] as Int
            indicesList[id] = intArrayOf(start, end)
        }
        return indicesList
    }

    /**
     * Linear scan using equals on each element, so only string elements equal to zuID match.
     */
    fun hasZUID(zuID: String, likesArray: JSONArray): Boolean {
        for (index in 0 until likesArray.length()) {
            if (likesArray.get(index) == zuID) {
                return true
            }
        }
        return false
    }

    /**
     * Each map must hold zuid and name strings; the casts throw otherwise.
     */
    fun getAuthors(list: ArrayList<Map<String, String>>): List<Author> {
        val authorsList = ArrayList<Author>()
        for (authorObj in list) {
            val zuid = authorObj["zuid"] as String
            val username = authorObj["name"] as String
            authorsList.add(Author(zuid, username))
        }
        return authorsList
    }

    /**
     * Disposes only the Rx subscriptions made in init, so later stream emissions no longer reach
     * LiveData.
     */
    override fun onClose() {
        compositeDisposable.dispose()
    }
}
