/*
 * Mirrors the document's comments from a JavaScript editor engine, run in V8, into Kotlin flows
 * and LiveData for the comment UI. Engine events call updateCommentData, which runs on the V8 task
 * queue. It reads all comments, their linked order, their authors and their text ranges, turns
 * them into CommentModel trees, and writes them to state flows. A collector in init then refilters
 * the new list with the current CommentPanelData and posts it to commentPanelLiveData. Panel
 * actions change the filter or the selected comment held in commentPanelState. While the
 * add-comment panel is open, collaborator operations are passed through the engine's
 * transformCursor so the pending selection follows remote edits.
 */
package com.zoho.writer.editor.impl

import android.graphics.RectF
import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.google.common.base.Optional
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.Author
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.editor.model.comment.CommentDetails
import com.zoho.writer.editor.model.comment.CommentFilterData
import com.zoho.writer.editor.model.comment.CommentPanelData
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class CommentsAPIImpl(val coreData: CoreData, val v8Manager: EditorV8ManagerAPI, val resourceAPI: ResourceAPI, val appSettingsAPI: AppSettingsAPI, val authenticatorAPI: EditorAuthenticatorAPI) : CommentsAPI {

	/**
	 * Together with newCommentViewedStatus this decides newCommentStream, which is true only while
	 * this is true and the viewed flag is false.
	 */
	private var newCommentStatus: Boolean = false
	private var newCommentViewedStatus: Boolean = false

	/**
	 * Last panel pair set here; it is read synchronously for the current filter and details,
	 * because commentPanelLiveData is only updated through postValue, which delivers later on the
	 * main thread.
	 */
	internal var commentPanelState: Pair<List<CommentModel>, CommentPanelData>
	val editorStreams : EditorStreams


	/**
	 * First is whether the add-comment panel is open; second is the range the new comment would
	 * cover, moved by cursorTransform as collaborator edits arrive.
	 */
	override val addCommentSelectionStream: MutableStateFlow<Pair<Boolean, TextSelection>> =
		MutableStateFlow(Pair(false, TextSelection()))

	override val commentPanelLiveData: MutableLiveData<Pair<List<CommentModel>, CommentPanelData>>

	/**
	 * Unfiltered top-level comments (type 0), each carrying its replies and activity rows;
	 * replaced as a whole by updateCommentData, and each replacement refilters the panel through
	 * the collector in init.
	 */
	val commentsListStream: MutableStateFlow<List<CommentModel>> = MutableStateFlow(ArrayList())
	/**
	 * Comment ids in the engine's linked order; filter orders its output by this list, so a
	 * comment whose id is missing here drops out of filtered results except under the unread
	 * filter.
	 */
	val sortedListStream: MutableStateFlow<List<String>> = MutableStateFlow(ArrayList())
	/**
	 * Maps each comment id to an IntArray of [start, end] document offsets, as read from
	 * CommentModels.commentIndices.
	 */
	val commentIndicesStream: MutableStateFlow<Map<String, IntArray>> = MutableStateFlow(HashMap())
	override val commentRectStream: MutableStateFlow<List<RectF>> = MutableStateFlow(ArrayList())
	val authorStream: MutableStateFlow<List<Author>> = MutableStateFlow(ArrayList())
	/**
	 * With no replay, one buffered slot and DROP_OLDEST, tryEmit never fails and a collector that
	 * subscribes late sees no earlier value.
	 */
	override val newCommentsFlow: MutableSharedFlow<Boolean> =
		MutableSharedFlow(
			replay = 0,
			extraBufferCapacity = 1,
			onBufferOverflow = BufferOverflow.DROP_OLDEST
		)

	/**
	 * Holds Optional.absent() when no comment is active.
	 */
	internal val activeCommentStream: MutableStateFlow<Optional<CommentModel>> = MutableStateFlow(Optional.absent())

	private val newCommentStream: MutableStateFlow<Boolean> = MutableStateFlow(false)

	override fun getNewCommentStream(): MutableStateFlow<Boolean> = newCommentStream

	var isAddCommentPanelActive: Boolean = false

	override val authorsListLiveData: MutableLiveData<List<Author>> = MutableLiveData()

	override val activeCommentLiveData: MutableLiveData<Optional<CommentModel>> = MutableLiveData()

	override val uiEventsLiveData: MutableLiveData<UiEvent> = MutableLiveData()

	override val newCommentsLiveData: MutableLiveData<Boolean> = MutableLiveData()




   		/**
   		 * The engine calls this with no arguments used; it returns an empty string to JavaScript
   		 * and only schedules a full refresh, as do the next three observers.
   		 */
   		var addCommentObserver = JavaCallback { _: V8Object, _: V8Array ->
		updateCommentData()
		""
	}

   		var deleteCommentObserver = JavaCallback  { _: V8Object, _: V8Array ->
		updateCommentData()
		""
	}

   		var commentListObserver = JavaCallback  { _: V8Object, _: V8Array ->
		updateCommentData()
		""
	}

   		var resolveReopenObserver = JavaCallback  { _: V8Object, _: V8Array ->
		updateCommentData()
		""
	}

   		/**
   		 * Runs for CommentModel/FailedOpsUpdated: instead of refreshing, it emits a reload dialog
   		 * built from string resources on coreData.reloadEventStream.
   		 */
   		var commentUpdateFailureObserver = JavaCallback  { _: V8Object, _: V8Array ->
		val title = resourceAPI.getString(R.string.title_uh_oh)
		val message = resourceAPI.getString(R.string.dialog_content_comment_update_error)
		val buttonText = resourceAPI.getString(R.string.title_reload)
		coreData.reloadEventStream.tryEmit(ReloadDialogData(AlertDialogData(title, message, buttonText)))
		""
	}

   		/**
   		 * The engine calls this itself, so it reads the runtime directly rather than through
   		 * submitTask, and refreshes only the comment ranges, not the list.
   		 */
   		var paginationCompleteObserver = JavaCallback  { _: V8Object, _: V8Array ->
		ZWLogger.d("Pagination complete event received.")
		updateCommentIndices(v8Manager.runtime)
		""
	}




	/**
	 * The flag must be set before registerForCursorTransform, which returns early while it is
	 * false; executeTask suspends until the engine hands back the current selection.
	 */
	override suspend fun notifyAddCommentPanelActive() {
		isAddCommentPanelActive = true
		val selection = v8Manager.executeTask {
			v8Manager.getCurrentSelection()
		}

		// A new TextSelection is created to avoid emission of the same TextSelection object.
		val textSelection = TextSelection(selection.start, selection.end)
		addCommentSelectionStream.tryEmit(
			Pair(
				true,
				TextSelection(textSelection.start, textSelection.end)
			)
		)
		// From here on, collaborator operations shift the emitted selection until
		// notifyAddCommentUIDestroyed runs.
		registerForCursorTransform()
	}

	override fun notifyAddCommentUIDestroyed() {
		// The last selection is kept in the emitted pair; only the open flag changes to false, and
		// the collaborator subscription is dropped.
		isAddCommentPanelActive = false
		val currentData = addCommentSelectionStream.value
		addCommentSelectionStream.tryEmit(Pair(false, currentData.second))
		unregisterFromCursorTransform()
	}

	internal var oneTimePaginationCompleteCallback: V8Function? = null

	/**
	 * Non-null only between registerForCursorTransform's task running and
	 * unregisterFromCursorTransform; kept so the same function can be unsubscribed and released.
	 */
	private var cursorTransform: V8Function? = null

	/**
	 * SupervisorJob keeps one failing collector from cancelling the others; with no dispatcher
	 * given, launches run on Dispatchers.Default.
	 */
	val commentScope: CoroutineScope =
		CoroutineScope(SupervisorJob())

	override fun updateCommentModel() {
	}

	override fun onTextInserted(start: Int, end: Int) {
	}

	override fun onTextDeleted(commentIds: List<String>, ) {
	}

	init {
	  // Must be set first: openCommentPanel reads its editor and view state streams.
	  this.editorStreams = coreData.editorStreams
		val initialCommentData = Pair(ArrayList<CommentModel>(), CommentPanelData())
		commentPanelState = initialCommentData
		commentPanelLiveData = MutableLiveData()
		// The panel starts with an empty list and default CommentPanelData until the first refresh
		// arrives.
		commentPanelLiveData.postValue(initialCommentData)
	v8Manager.launchInV8Scope {
		 // Every emission with INITIALIZATION_SUCCESS triggers a refresh, including repeated ones,
		 // unlike the registration collector below.
		 v8Manager.v8EngineStatus
			 .filter { it.status == V8EngineInfo.INITIALIZATION_SUCCESS }
			 .collect { updateCommentData() }
	 }

		// Each new comment list reaches the panel, filtered as the panel has it.
		commentScope.launch {
			commentsListStream.collect {
				setCommentPanelValue(Pair(filterCommentList(commentPanelState.second.filterData, it), commentPanelState.second))
			}
		}

		// The engine tells of each comment change; the observers above refresh the data. They are
		// registered once with each runtime.
		v8Manager.launchInV8Scope {
			// distinctUntilChanged keeps a repeated success status from subscribing the observers
			// twice; a change to another status and back registers them again.
			v8Manager.v8EngineStatus.map { it.status }.distinctUntilChanged()
				.filter { it == V8EngineInfo.INITIALIZATION_SUCCESS }
				.collect { registerCommentObservers() }
		}

		commentScope.launch {
		   // Each true value from editorReadyStream schedules a fresh read of all comment data;
		   // false is ignored.
		   v8Manager.editorReadyStream.collect { isReady ->
			   if (isReady) {
				   updateCommentData()
			   }
		   }

		}

	}


	/**
	 * Resolved and Reopened share one observer, and Liked, Unliked, Read, Unread and Edited share
	 * commentListObserver; each wrapper's local handle is released once subscribeEvent returns.
	 */
	private fun registerCommentObservers() {
		listOf(
			"CommentModel/Added" to addCommentObserver, "CommentModel/Deleted" to deleteCommentObserver,
			"CommentModel/Resolved" to resolveReopenObserver, "CommentModel/Reopened" to resolveReopenObserver,
			"CommentModel/Liked" to commentListObserver, "CommentModel/Unliked" to commentListObserver,
			"CommentModel/Unread" to commentListObserver, "CommentModel/Read" to commentListObserver,
			"CommentModel/Edited" to commentListObserver, "CommentModel/FailedOpsUpdated" to commentUpdateFailureObserver,
			"Document/Pagination/Complete" to paginationCompleteObserver
		).forEach { (event, observer) ->
			val function = V8Function(v8Manager.runtime, observer)
			v8Manager.subscribeEvent(event, function)
			function.release()
		}
	}

	/**
	 * Setting true also resets the viewed flag, so a fresh arrival is signalled even if earlier
	 * ones were seen; e.g. status true with viewed false emits true.
	 */
	private fun setNewCommentStatus(status: Boolean) {
		newCommentStatus = status

		if (newCommentStatus) {
			setNewCommentViewedStatus(false)
		}

		// Inform UI if there are new comments which user hasn't seen before.
		if (newCommentStatus && !newCommentViewedStatus) {
			newCommentStream.tryEmit(true)
		} else {
			newCommentStream.tryEmit(false)
		}
	}

	/**
	 * Same rule as setNewCommentStatus; newCommentStream is a StateFlow, so emitting an unchanged
	 * value does not notify collectors.
	 */
	private fun setNewCommentViewedStatus(status: Boolean) {
		newCommentViewedStatus = status

		if (newCommentStatus && !newCommentViewedStatus) {
			newCommentStream.tryEmit(true)
		} else {
			newCommentStream.tryEmit(false)
		}
	}

	/**
	 * State is stored before posting so synchronous readers such as currentFilter see the new
	 * value before observers receive it.
	 */
	fun setCommentPanelValue(panelData: Pair<List<CommentModel>, CommentPanelData>) {
		commentPanelState = panelData
		commentPanelLiveData.postValue(panelData)
	}

	/**
	 * Returns a new map each call, so edits to it do not reach the stream, though its IntArray
	 * values are the same objects the stream holds.
	 */
	override val commentIndices: MutableMap<String, IntArray>
	  get() = this.commentIndicesStream.value.toMutableMap()

	override fun filterCommentList(
		filterData: CommentFilterData,
		commentList: List<CommentModel>
	): List<CommentModel> {
		// forList = true: under the unread filter, unread replies are returned as separate entries
		// rather than through their parent.
		return filter(filterData, commentList, true)
	}

	/**
	 * Unread filter: a comment the current user has not read is kept whole. A read comment
	 * authored by the current user contributes its unread replies (type 1), either as separate
	 * rows when forList is true or as the parent once when it is false. Read comments by others
	 * are dropped. The other filters select by resolved state or author zuID, and an unknown
	 * filter code keeps everything. Every case except unread is then reordered by
	 * sortedListStream.
	 */
	private fun filter(
		filterData: CommentFilterData,
		commentList: List<CommentModel>,
		forList: Boolean
	): List<CommentModel> {

		ZWLogger.d("Filtering comment list: FILTER DATA : %s", filterData.filterType)
		val filteredList = ArrayList<CommentModel>()
		val filterType = filterData.filterType

		if (filterType != FILTER_ALL_COMMENTS) {
			// Used only by FILTER_AUTHOR, which compares it with each comment's zuID.
			val currentAuthor = filterData.zuID

			when (filterType) {

				FILTER_UNREAD_COMMENTS -> {
					for (commentModel in commentList) {
						if (commentModel.isRead) {
							if (forList) {
								// Go through child comments list
								if (commentModel.zuID == authenticatorAPI.zuid.toString()) {
									for (childModel in commentModel.replies) {
										// Type 1 is a reply
										if (childModel.type == 1 && !childModel.isRead) {
											filteredList.add(childModel)
										}
									}
								}
							} else {
								// Child comment can be shown in pager if the parent is authored by current user even
								// if it is resolved
								if (commentModel.zuID == authenticatorAPI.zuid.toString()) {
									for (childModel in commentModel.replies) {
										if (childModel.type == 1 && !childModel.isRead) {
											// The parent is added at most once, because the loop
											// breaks on its first unread reply.
											filteredList.add(commentModel)
											break
										}
									}
								}
							}

						} else {
							filteredList.add(commentModel)
						}
					}
					// Unread comments keep the order in which they were collected
					return filteredList
				}

				FILTER_UNRESOLVED_COMMENTS -> {
					for (commentModel in commentList) {
						if (!commentModel.isResolved) {
							filteredList.add(commentModel)
						}
					}
				}

				FILTER_RESOLVED_COMMENTS -> {
					for (commentModel in commentList) {
						if (commentModel.isResolved) {
							filteredList.add(commentModel)
						}
					}
				}

				FILTER_AUTHOR -> {
					for (commentModel in commentList) {
						if (commentModel.zuID == currentAuthor) {
							filteredList.add(commentModel)
						}
					}
				}

				else -> filteredList.addAll(commentList)
			}
		} else {
			filteredList.addAll(commentList)
		}


		// Sort values
		val allComments = ArrayList<CommentModel>()
		// Example: with sort order [b, a, c] and filtered [a, b], the result is [b, a]; a filtered
		// comment whose id is not in the order is dropped, and each lookup is a linear scan.
		val sortedCommentsList = sortedListStream.value
		val size = sortedCommentsList.size
		for (i in 0 until size) {
			val id = sortedCommentsList[i]
			val model = getComment(id, filteredList)
			if (model !=  null) {
				allComments.add(model)
			}
		}



		return allComments
	}

	/**
	 * Returns the first comment with a matching id, or null if none matches; it searches the given
	 * list only, not the replies.
	 */
	private fun getComment(commentID: String, commentList: List<CommentModel>): CommentModel? {
		var model: CommentModel? = null
		val size = commentList.size
		for (i in 0 until size) {
			val commentModel = commentList[i]
			if (commentModel.id == commentID) {
				model = commentModel
				break
			}
		}
		return model
	}

	/**
	 * Recomputed from the full list on every read, with forList = false, so under the unread
	 * filter the pager gets whole parents rather than loose replies.
	 */
	override val pagerComments: MutableList<CommentModel>
		get() {
			val currentCommentPanelData = commentPanelState.second
			val filterData = currentCommentPanelData.filterData
			return filter(filterData, commentsListStream.value, false).toMutableList()
		}

	override fun canProcessComments(): Boolean {
		// Both conditions must hold: network connected and an authorized user.
		return resourceAPI.utilStreams.isNetworkConnected() && authenticatorAPI.isAuthorizedUser
	}

	override fun setActiveComment(commentModel: Optional<CommentModel>) {
		// The StateFlow value changes at once, while the LiveData value reaches observers later on
		// the main thread.
		activeCommentStream.tryEmit(commentModel)
		activeCommentLiveData.postValue(commentModel)
	}

	override fun actionMarkReadSent() {
		invalidateNewComment()
	}

	/**
	 * User has marked all comments as read, so we can remove the new comment indication.
	 */
	private fun invalidateNewComment() {
		// Clears the indicator only when no unread parent or reply remains and an unviewed
		// new-comment flag is set; status is cleared first, then viewed is set, leaving
		// newCommentStream false.
		if (!isUnreadFound && newCommentStatus && !newCommentViewedStatus) {
			setNewCommentStatus(false)
			setNewCommentViewedStatus(true)
		}
	}

	override val isNewCommentFound: Boolean
		get() = newCommentStream.value

	/**
	 * A comment counts as unread if it is a type 0 comment the user has not read, or if any of its
	 * type 1 replies is unread; resolve and reopen rows (types 2 and 3) are ignored.
	 */
	override val isUnreadFound: Boolean get() {

		val list = commentsListStream.value
		var unreadFound = false
		val size = list.size
		for (i in 0 until size) {
			val commentModel = list[i]
			// Type 0 is a parent comment
			if (commentModel.type == 0) {
				if (!commentModel.isRead) {
					unreadFound = true
					break
				}
			}

			// Check if unread replies are present
			val children: List<CommentModel> = commentModel.replies
			val childCount = children.size
			for (j in 0 until childCount) {
				val childModel = children[j]
				if (childModel.type == 1 && !childModel.isRead) {
					unreadFound = true
					break
				}
			}
			if (unreadFound) {
				break
			}
		}
		return unreadFound
	}

	/**
	 * Replies are not checked; only type 0 entries are considered.
	 */
	override val isUnresolvedFound: Boolean get() {
		val list = commentsListStream.value
		var unresolvedFound = false
		val size = list.size
		for (i in 0 until size) {
			val commentModel = list[i]
			// Resolved option only applies to parent comments
			if (commentModel.type == 0) {
				if (!commentModel.isResolved) {
					unresolvedFound = true
					break
				}
			}
		}
		return unresolvedFound
	}

	override fun notifyNewCommentViewed() {
		setNewCommentViewedStatus(true)
	}

	/**
	 * Only top-level ids are compared, so a reply's id returns false.
	 */
	override fun isCommentActive(commentID: String): Boolean {
		var commentFound = false

		for (commentModel in commentsListStream.value) {

			if (commentModel.id == commentID) {
				commentFound = true
				break
			}
		}
		return commentFound
	}

	override val allComments: MutableList<CommentModel>
		get() = commentsListStream.value.toMutableList()

	override fun currentFilter(): CommentFilterData {
	val commentPanelState = commentPanelState.second
	return commentPanelState.filterData
	}

	/**
	 * Only the filter changes; the selected comment details are kept and the list is refiltered.
	 */
	override fun applyFilter(filterData: CommentFilterData) {
		setCommentPanel(commentPanelState.second.copy(filterData = filterData))
	}

	/**
	 * Keeps the current filter and replaces the selected comment details.
	 */
	override fun setCommentPanel(commentDetails: CommentDetails) {
		val data = commentPanelState.second
		setCommentPanel(CommentPanelData(filterData = data.filterData, commentDetails = Optional.of(commentDetails)))
	}

	/**
	 * Recomputes the visible list from the full comment list with the new filter, then stores and
	 * posts both.
	 */
	override fun setCommentPanel(panelData: CommentPanelData) {
		val allCommentValues = commentsListStream.value
		val filterData = panelData.filterData
		val newCommentList: List<CommentModel> = filterCommentList(filterData, allCommentValues)
		setCommentPanelValue(Pair(newCommentList, panelData))
	}

	/**
	 * The subscription is created inside a V8 task. Each collaborator operation's COMPOSEDOP and
	 * the current range go to the engine's transformCursor function, and the returned start and
	 * end are emitted with the panel flag true. Every V8 handle obtained in the callback is
	 * released before it returns.
	 */
	private fun registerForCursorTransform() {
		if (!isAddCommentPanelActive) {
			return
		}
		v8Manager.submitTask {v8 ->
			cursorTransform = V8Function(v8) { _ : V8Object, parameters : V8Array ->
				val currentSelection = addCommentSelectionStream.value.second
				val op = parameters.getObject(0)
				val composedOp = op.getArray("COMPOSEDOP")


				val args = V8Array(v8)
				args.push(currentSelection.start) // start
				args.push(currentSelection.end) // end
				args.push(composedOp) // composedOp

				val transformedObject = v8.executeObjectFunction(
					"transformCursor",
					args
				)
				val start = transformedObject.getInteger("start")
				val end = transformedObject.getInteger("end")
				val selection = TextSelection(start, end)
				addCommentSelectionStream.tryEmit(Pair(true, selection))
				op.release()
				composedOp.release()
				args.release()
				transformedObject.release()
				""
			}
			v8Manager.subscribeEvent("Document/CollaboratorOpReceived", cursorTransform!!)
		}
	}

	/**
	 * The field is cleared right away so a second call does nothing; unsubscribing and releasing
	 * run later on the V8 task queue, using the local copy.
	 */
	private fun unregisterFromCursorTransform() {
		val transform = cursorTransform
		if (transform != null) {
			cursorTransform = null
			v8Manager.submitTask {
				v8Manager.unsubscribeEvent("Document/CollaboratorOpReceived", transform)
				transform.release()
			}
		}
	}

	/**
	 * Only commentPanelState changes; nothing is posted, so LiveData observers see the selection
	 * with the next setCommentPanelValue. A top-level comment passes its own id as parentId,
	 * because getCommentData sets it that way.
	 */
	override fun notifyCurrentComment(currentComment: CommentModel) {
		// Reset comment and set selected comment information.
		val selectedDetails = CommentDetails(currentComment.parentId, currentComment.id)
		val commentPanelState = commentPanelState
		val filterData = commentPanelState.second.filterData
		this.commentPanelState = commentPanelState.copy(second = CommentPanelData(filterData, Optional.of(selectedDetails)))

	}

	/**
	 * Clears the selected comment but keeps the filter; like notifyCurrentComment, it does not
	 * post to commentPanelLiveData.
	 */
	override fun onPagerClose() {
		val currentCommentPanelData = commentPanelState
		val filterData = currentCommentPanelData.second.filterData
		commentPanelState = currentCommentPanelData.copy(second = CommentPanelData(filterData = filterData, commentDetails = Optional.absent()))
	}


	/**
	 * Runs on the V8 task queue. Comments are stringified and parsed as JSON, while the order and
	 * the authors go through V8ObjectUtils. Each V8 handle is released after conversion. The sort
	 * order and authors are written before commentsListStream, so the collector that refilters on
	 * the new list already sees the new order.
	 */
	fun updateCommentData() {
		v8Manager.submitTask {
			val allCommentData = it.executeObjectScript("CommentAPI.getAll()") as V8Array
				val value = v8Manager.viewManager.stringify(allCommentData)
				val commentList = getCommentList(JSONArray(value))
				allCommentData.release()

				val commentSortOrder =
					it.executeArrayScript("CommentModelManager.getLinkedCommentOrder()")
				@Suppress("UNCHECKED_CAST")
				val sortedComments = V8ObjectUtils.getValue(commentSortOrder) as ArrayList<String>
				commentSortOrder.release()

				val authorData = it.executeObjectScript("CommentModels.authors.toJSON()")
				@Suppress("UNCHECKED_CAST")
				val authors = V8ObjectUtils.getValue(authorData) as ArrayList<Map<String, Any>>
				val testAuthor = getAuthors(authors)
				authorData.release()


				updateCommentIndices(it)

				sortedListStream.value = sortedComments
				authorStream.value = testAuthor
				authorsListLiveData.postValue(testAuthor)
				commentsListStream.value = commentList
		}
	}

	/**
	 * Must run on the engine's thread, since it calls the runtime directly; the whole index map is
	 * replaced, not merged.
	 */
	fun updateCommentIndices(v8Runtime: V8) {
		val commentData = v8Runtime.executeObjectScript("CommentModels.commentIndices")

		@Suppress("UNCHECKED_CAST")
		val indicesArray = V8ObjectUtils.getValue(commentData) as ArrayList<Map<String, *>>

		commentData.release()
		val indices = getCommentIndices(indicesArray)

		commentIndicesStream.value = indices
	}

	/**
	 * When canShowAllComments is false the task returns without emitting, so the previous
	 * rectangles stay in commentRectStream. Otherwise only active, unresolved top-level comments
	 * get rectangles, built from their [start, end] range.
	 */
	override fun updateCommentRects(indices: Map<String, IntArray>) {
	v8Manager.submitTask {
			if (!appSettingsAPI.canShowAllComments()) {
				return@submitTask
			}

			val rectList = ArrayList<RectF>()
			for (entry in indices.entries) {
			  if (isCommentActiveAndUnresolved(entry.key)) {
				val rects = v8Manager.viewManager.getRects(entry.value[0], entry.value[1])
				rectList.addAll(v8Manager.viewManager.getSelectionRects(rects, false))
				rects.release()
			  }
			}
			commentRectStream.value = rectList
		}
	}

	/**
	 * Every element becomes a type 0 comment, in array order.
	 */
	private fun getCommentList(commentListJSON: JSONArray): List<CommentModel> {
		val commentModelList = ArrayList<CommentModel>()
		val size = commentListJSON.length()
		for (i in 0 until size) {
		  val `object` = commentListJSON.optJSONObject(i)
		  val commentModel = getCommentData(`object`)
		  commentModelList.add(commentModel)
		}

		return commentModelList
	}

	private fun getCommentData(commentObject: JSONObject): CommentModel {
		return getCommentData(0, commentObject)
	}

	/**
	 * Whether the comment is liked or read is decided by whether the signed-in user's zuid appears
	 * in the likes or reads array. The likes and reads arrays are required, and the non-null
	 * assertions throw if either is missing. The zuid fills two constructor slots, and createdAt
	 * is stored as its decimal string.
	 */
	override fun getCommentData(type: Int, commentObject: JSONObject): CommentModel {

		val id = commentObject.optString("id")
		var parentID = commentObject.optString("parentId")
		val zuid = commentObject.optString("zuid")
		val createdAt = commentObject.optLong("createdAt")
		val likes = commentObject.optJSONArray("likes")!!
		val reads = commentObject.optJSONArray("reads")!!
	  val commentText = commentObject.optString("text")
		val isResolved = commentObject.optBoolean("isResolved")
	  val replies = getReplies(commentObject).toMutableList()
		val authorZUID = authenticatorAPI.zuid
		val isLiked = hasZUID(authorZUID, likes)
		val isRead = hasZUID(authorZUID, reads)
		val richTextObject = commentObject.optJSONObject("richtext")

		// A missing parentId, or the literal string "null", makes the comment its own parent.
		if (parentID.isEmpty() || "null" == parentID) {
			parentID = id
		}

		val commentModel = CommentModel(type,
			id,
			parentID,
			zuid,
			zuid,
			createdAt.toString(),
			isLiked,
			likes,
			commentText,
			isResolved,
			isRead,
			replies)

		commentModel.richText = richTextObject
		return commentModel
	}

	/**
	 * Entries follow activityLog order, so replies and resolve or reopen rows stay interleaved as
	 * logged. Action 1 finds the child in children by commentId and builds it recursively as type
	 * 1; if the id matches no child, nothing is added. Actions 2 and 3 become rows with empty id
	 * and text that carry only the zuid and the time. Any other action is skipped.
	 */
	private fun getReplies(parentObject: JSONObject): List<CommentModel> {
		val replyList = ArrayList<CommentModel>()


		val activityLog = parentObject.optJSONArray("activityLog")!!
		val size = activityLog.length()
		for (i in 0 until size) {
		  val childObject = activityLog.optJSONObject(i)
		  val action = childObject.optInt("action")
		  // Action 1: new reply, 2: resolved, 3: reopened
		  if (1 == action) {
			val childID = childObject.optString("commentId")
			val children = parentObject.optJSONArray("children")!!

			val childCount = children.length()
			for (j in 0 until childCount) {
			  val childData = children.optJSONObject(j)
			  if (childID == childData.optString("id")) {
				replyList.add(getCommentData(1, childData))
				break
			  }
			}
		  } else if (2 == action) {
			val timeStamp = childObject.optLong("time")
			val zuid = childObject.optString("zuid")
			replyList.add(CommentModel(2,
				"",
				"",
				zuid,
				zuid,
				timeStamp.toString(),
				false,
				JSONArray(),
				"",
				false,
				false,
				ArrayList()))
		  } else if (3 == action) {
			val timeStamp = childObject.optLong("time")
			val zuid = childObject.optString("zuid")
			replyList.add(CommentModel(3,
				"",
				"",
				zuid,
				zuid,
				timeStamp.toString(),
				false,
				JSONArray(),
				"",
				false,
				false,
				ArrayList()))
		  }
		}


		return replyList
	}

	/**
	 * Example: {id: "c1", start: 4, end: 9} gives "c1" -> [4, 9]; a repeated id keeps the last
	 * range read.
	 */
	fun getCommentIndices(indicesArray: ArrayList<Map<String, *>>): Map<String, IntArray> {
	val hashMap = HashMap<String, IntArray>()

	indicesArray.forEach { map ->
	val id= map["id"] as String
	  val start= map["start"] as Int
	  val end= map["end"] as Int
	  val array= IntArray(2)
	  array[0] = start
	  array[1] = end
	  hashMap[id] = array
	}
	return hashMap
	}

	/**
	 * Compares each element to the zuID string with equals, so non-string entries never match; an
	 * empty array gives false.
	 */
	fun hasZUID(zuID: String, likesArray: JSONArray): Boolean {

		val txtArrLength = likesArray.length()
		for (i in 0 until txtArrLength) {
		  if (likesArray.get(i) == zuID) {
			return true
		  }
		}

		return false
	}

	/**
	 * The name comes from the entry when it is a String; otherwise it comes from
	 * coreData.collaboratorsInfo, and it is an empty string if that has no entry or no name. Input
	 * order is kept.
	 */
	fun getAuthors(list: ArrayList<Map<String, Any>>): List<Author> {
	  val authorList = ArrayList<Author>()

		list.forEach { author->
			val zuid = author["zuid"] as String
		  var name = ""
		  if (author["name"] is String) {
			name = author["name"] as String
		  } else {

			val info = coreData.collaboratorsInfo[zuid]
			if (info != null) {
			  name = info.name ?: ""
			}
		  }

		  val listAuthor = Author(zuid, name)
		  authorList.add(listAuthor)
		}


		return authorList
	}

	/**
	 * Searches top-level comments only; a reply id or a resolved comment gives false.
	 */
	fun isCommentActiveAndUnresolved(commentID:String): Boolean {
		var active = false
		for (model in commentsListStream.value) {
			if (commentID == model.id && !model.isResolved) {
				active = true
				break
			}
		}
		return active
	}

	/**
	 * The panel data is set first, then REVIEW is added to the result of editorMode.copy() and a
	 * new editor state is emitted from it; finally the bottom panel is switched to COMMENT.
	 */
	private fun openCommentPanel(commentPanelData: CommentPanelData) {
	  setCommentPanel(commentPanelData)

	  val editorState = editorStreams.editorStateStream
		val viewState = editorStreams.viewStateStream

		val currentState = editorState.value
		val editorMode = currentState.editorMode
		val currentList = editorMode.copy()
		currentList.add(EditorState.EditorMode.REVIEW)
		editorState.tryEmit(editorState.value.copy(currentList))

		viewState.tryEmit(viewState.value.copy(bottomPanel = ViewState.BottomPanel.COMMENT))


	}



	override fun actionShowAllComments() {
		val commentPanelData = CommentPanelData(filterData = CommentFilterData(FILTER_ALL_COMMENTS))
		openCommentPanel(commentPanelData)
	}

	override fun actionShowUnreadComments() {
		val commentPanelData = CommentPanelData(filterData = CommentFilterData(FILTER_UNREAD_COMMENTS))
		openCommentPanel(commentPanelData)
	}

	override fun actionShowResolvedComments() {
		val commentPanelData = CommentPanelData(filterData = CommentFilterData(FILTER_RESOLVED_COMMENTS))
		openCommentPanel(commentPanelData)
	}


	override fun actionShowUnresolvedComments() {
		val commentPanelData = CommentPanelData(filterData = CommentFilterData(FILTER_UNRESOLVED_COMMENTS))
		openCommentPanel(commentPanelData)
	}

	/**
	 * Uses the all-comments filter so the target comment cannot be filtered out of the opened
	 * panel.
	 */
	override fun actionOpenComment(parentID: String, childID: String?) {
		val commentPanelData = CommentPanelData(filterData = CommentFilterData(FILTER_ALL_COMMENTS), commentDetails = Optional.of(CommentDetails(parentID, childID)))
		openCommentPanel(commentPanelData)
	}

	override fun updateComments(commentsData: JSONObject, fromWms: Boolean) {

	}

	/**
	 * event is limited by the IntDef to UI_MORE_OPTIONS; the annotation has source retention, so
	 * it serves lint checks only.
	 */
	class UiEvent(@param:UiEvent.Companion.Event @field:UiEvent.Companion.Event val event: Int,
				  val commentModel: CommentModel) {

		companion object {
			const val UI_MORE_OPTIONS = 0
			@IntDef(UI_MORE_OPTIONS)
			@Retention(AnnotationRetention.SOURCE)
			annotation class Event
		}
	}

	companion object {

		/**
		 * Codes read by filter; an unlisted code keeps every comment.
		 */
		const val FILTER_ALL_COMMENTS = 1
		const val FILTER_UNREAD_COMMENTS = 2
		const val FILTER_UNRESOLVED_COMMENTS = 3
		const val FILTER_RESOLVED_COMMENTS = 4
		const val FILTER_AUTHOR = 5

		@IntDef(FILTER_ALL_COMMENTS, FILTER_UNREAD_COMMENTS, FILTER_UNRESOLVED_COMMENTS, FILTER_RESOLVED_COMMENTS, FILTER_AUTHOR)
		@Retention(AnnotationRetention.SOURCE)
		annotation class CommentsFilter
	}

	/**
	 * Returns the first active, unresolved comment whose range contains both ends of the
	 * selection, with both bounds inclusive. For range [4, 9], selection (5, 9) matches while (3,
	 * 6) does not. The map is a HashMap, so when ranges overlap, which match comes first is
	 * unspecified; null when none matches.
	 */
	override fun getComments(selection: TextSelection): String? {
		var commentID:String? = null
		for (entry in commentIndicesStream.value.entries) {
			val indices = entry.value
			val start = indices[0]
			val end = indices[1]

			if (start <= selection.start && selection.start <= end && start <= selection.end && selection.end <= end) {
				val id = entry.key
				if (isCommentActiveAndUnresolved(id)) {
					commentID = id
					break
				}
			}
		}
		return commentID
	}

	override fun hasComments(): Boolean {
		return true
	}
}
