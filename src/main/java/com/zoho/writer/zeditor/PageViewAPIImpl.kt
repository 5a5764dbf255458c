/*
 * Connects a page-view editor running in a V8 JavaScript runtime to Android UI observers. JS
 * selection changes become selection rectangles, scaled handle positions, popup menus and a
 * blinking caret, published through RxJava relays and LiveData. An editor-state subscription in
 * the init block starts the page view on entering page view and ends it on moving to mobile view,
 * and it reapplies the selection when the mode changes. Most editing, formatting and comment
 * actions go through v8Manager.coroutineLaunch instead of running on the caller's thread. These
 * paths share state: selectionStream, selectionRectStream, selectionHandleStream, currentZoom,
 * scaleFactor and isCursorBeingDragged.
 */
package com.zoho.writer.zeditor

import android.graphics.RectF
import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import com.eclipsesource.v8.V8Object
import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.model.ConfigData
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWPageInfo
import com.zoho.writer.zeditor.model.ZWSelectionHandle
import com.zoho.writer.zeditor.model.ZWSelectionInfo
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kotlin.annotation.AnnotationRetention
import java.util.concurrent.TimeUnit
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.zoho.writer.zeditor.collaboration.MSGQueue
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.CursorHandle
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.LeftHandle
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.RightHandle
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.utils.ColorUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/*
 * Page view controller: keeps the page view state and streams and wires them
 * to editor state, selection and comment changes.
 */

class PageViewAPIImpl constructor (
        val documentData: DocumentData,
        val commentsAPI: CommentsAPI,
        val editorStreams: EditorStreams,
        val v8Manager: V8API,
        val resourceAPI: ResourceAPI,
        val appSettingsAPI: AppSettingsAPI,
        val collaborationManagerAPI: CollaborationManagerAPI,
        val documentFileAPI: DocumentFileAPI,
        val networkAPI: EditorNetworkAPI,
        val authenticatorAPI: AuthenticatorAPI

) : EditorStateObserver(editorStreams), PageViewAPI {

    /**
     * Event codes used as the first element of the uiEvents pair. actionOnClick posts the literal
     * values 1, 2 and 3, which equal these constants, and completeUIEvent posts 0.
     */
    companion object {
        val TAG: String = PageViewAPIImpl::class.java.simpleName
        const val EVENT_NONE = 0
        const val EVENT_OPEN_COMMENT = 1
        const val EVENT_OPEN_LINK = 2
        const val EVENT_OPEN_TC = 3

        /**
         * SOURCE retention keeps UiEvents out of the bytecode, so it only restricts annotated Int
         * values during compile-time lint checks.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(EVENT_NONE, EVENT_OPEN_COMMENT, EVENT_OPEN_LINK, EVENT_OPEN_TC)
        annotation class UiEvents
    }

    /**
     * Subscription that drives the caret blink. startBlinkingCursor replaces it and endPageView
     * disposes it.
     */
    var blinkingCursorDisposable: Disposable? = null
    /**
     * Holds the long-lived subscriptions from the init block and from each invalidateScaleFactor
     * call; onClose clears it.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Set by updateZoom and multiplied with scaleFactor in getScaledValue. With zoom 2 and
     * scaleFactor 1.5, a page coordinate of 10 maps to 30.
     */
    private var currentZoom = 1.0f
    override var scaleFactor = 1.0f
    override val minZoom: Float = 1f
    override val maxZoom: Float = 3f
    override var skipReload: Boolean = false
    /**
     * Local copy of the editor state that is only ever updated for mode and currentView. Comparing
     * it with each incoming state is what detects mode and view transitions.
     */
    var currentEditorState: EditorState = EditorState()
    /**
     * Set to true inside each drag coroutine and back to false on drag completion. While it is
     * true, popup menus are disabled and scrolling recomputes handles instead of hiding them.
     */
    private var isCursorBeingDragged = false

    /**
     * Cold interval: each subscription made in startBlinkingCursor starts its own 500 ms timer
     * from zero.
     */
    private val cursorObservable = Observable.interval(500, TimeUnit.MILLISECONDS)
    var pageDisposable: Disposable? = null
    /**
     * Pairs an event code with an optional payload, which is a comment id or a document index as a
     * string. It starts at EVENT_NONE and completeUIEvent resets it to that.
     */
    private var uiEvents: MutableLiveData<Pair<Int, Optional<String>>> = MutableLiveData(Pair(EVENT_NONE, Optional.absent()))

    /**
     * postValue sets the initial value asynchronously on the main thread, so value reads return
     * null until that post runs.
     */
    override var collabCursorsLiveData: MutableLiveData<HashMap<String, CollabCursorInfo>> = MutableLiveData<HashMap<String, CollabCursorInfo>>().apply {
        postValue(HashMap())
    }
    override val pageInfoLiveData: MutableLiveData<ZWPageInfo> = MutableLiveData<ZWPageInfo>().apply {
        postValue(ZWPageInfo(false))
    }

    /**
     * Created with a default TextSelection, so the many selectionStream.value!! reads have a value
     * from construction on. resetSelection pushes a fresh default.
     */
    internal val selectionStream = BehaviorRelay.createDefault(TextSelection())
    /**
     * Has no default, so its value stays null until the first valid selection. The
     * invalid-selection branch of the init block checks for that null.
     */
    internal val selectionRectStream = BehaviorRelay.create<ZWSelectionInfo>()
    /**
     * Has no default either. Methods that read its value with !! therefore expect at least one
     * handle to have been emitted already.
     */
    private val selectionHandleStream: BehaviorRelay<ZWSelectionHandle> = BehaviorRelay.create()
    override val toolbarStream: BehaviorRelay<ToolbarState> = BehaviorRelay.create()
    /**
     * LATEST keeps only the newest selection info when the flowable-backed LiveData observer falls
     * behind.
     */
    override val selectionRectLiveData: LiveData<ZWSelectionInfo> = selectionRectStream.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    override val selectionHandleLiveData: LiveData<ZWSelectionHandle> = selectionHandleStream.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    /**
     * Set by focusOnNextIndex; this class only writes it.
     */
    var focusableSelection: FocusableSelection? = null
    override val popupMenuLiveData = MutableLiveData<EditorPopupMenu>()
    override val commentHighlightRectLiveData = MutableLiveData<Optional<List<RectF>>>()
    override val configurationObservable: BehaviorRelay<ConfigData> = BehaviorRelay.create()
    /**
     * endPageView sets this to false, and onReload does nothing unless it is true.
     */
    var isPageViewActive = false

    override val blockingLoaderLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var networkSwitchDisposable: Disposable? = null
    var cursorHandleDisposable: Disposable? = null
    /**
     * Remembers the last seen connectivity, so network alerts fire only on a change between
     * connected and disconnected and not on every editor-state emission.
     */
    private var wasConnectedBefore: Boolean = false
    /**
     * Registered with v8Manager by subscribeSelectionEvents and removed by
     * unsubscribeSelectionEvents and endPageView.
     */
    private val selectionListener = PageViewAPIImplSelectionListener(this)

    init {
        // Watches editor state for mode and view changes. A new mode is handled only while in page
        // view. A view change goes into page view from the -1 view or from mobile view, and out of
        // it when going to mobile view.
        compositeDisposable.add(
                editorStreams.editorStateStream.subscribe { state ->
                    val oldMode = currentEditorState.mode.currentMode
                    val newMode = state.mode.currentMode
                    // Only the mode is copied here, so the view comparison below still sees the
                    // previously stored currentView.
                    if (state.isInPageView() && newMode != oldMode) {
                        currentEditorState = currentEditorState.copy(mode = state.mode)
                        handleMode(newMode)
                    }
                    if (currentEditorState.currentView != state.currentView) {
                        // Returning from the lambda keeps the subscription alive but leaves
                        // currentEditorState.currentView unchanged, so the next state with a
                        // different view is compared again.
                        if (skipReload) return@subscribe

                        // first switch into page view, or back from mobile view
                        if (currentEditorState.currentView == -1 && state.isInPageView()
                                || currentEditorState.isInMobileView() && state.isInPageView()) {
                            // The stored view is updated before initPageView, so a repeated
                            // emission of the same view does not start the page view a second
                            // time.
                            currentEditorState = currentEditorState.copy(currentView = state.currentView)
                            initPageView()
                        }
                        if (currentEditorState.isInPageView() && state.isInMobileView()) {
                            currentEditorState = currentEditorState.copy(currentView = state.currentView)
                            endPageView()
                        }
                    }
                }
        )
        // Turns each JS selection into UI state. An invalid selection hides the last rect and
        // handle. A valid selection, once the document is loaded, gets new rects, a restarted
        // blink and a handle computed from those rects.
        compositeDisposable.add(
                selectionStream.subscribe({ selection ->
                    Logger.d(TAG, "Current JS selection: $selection")
                    if (selection.isInvalid) {
                        if (selectionRectStream.value != null) {
                            // Copying the last value keeps its rect geometry while only flipping
                            // visibility, so the UI hides the caret in place.
                            selectionRectStream.accept(selectionRectStream.value!!.copy(isVisible = false))
                        }
                        if (selectionHandleStream.value != null) {
                            selectionHandleStream.accept(selectionHandleStream.value!!.copy(shouldShow = false))
                        }
                        return@subscribe
                    }
                    if (v8Manager.isDocumentLoaded()) {
                        // The rect must be accepted first, because the handle computation below
                        // reads selectionRectStream.value for its rectangles.
                        selectionRectStream.accept(getSelectionRectInfo(selection))
                        // Restarting the blink gives the caret at its new position a fresh 500 ms
                        // rhythm.
                        startBlinkingCursor()
                        selectionHandleStream.accept(getCursorHandle(selectionStream.value!!, selectionRectStream.value!!.rect))
                    }

                }, { it.printStackTrace() }))

        compositeDisposable.add(selectionHandleStream.subscribe(SelectionHandleConsumer(this), SelectionErrorLogger))
        compositeDisposable.add(selectionStream.subscribe(SelectionLogger, SelectionStreamClosedLogger))
        // Each selection emitted for adding a comment is highlighted through highlightComment with
        // that selection's start and end.
        compositeDisposable.add(commentsAPI.getAddCommentSelectionObserver()!!.subscribe({ selection ->
            highlightComment(selection.start, selection.end)
        }, { it.printStackTrace() }))

    }

    override val uiEventsLiveData: MutableLiveData<Pair<Int, Optional<String>>>
        get() = uiEvents

    /**
     * Each call builds a new LiveData over the relay, so callers should observe one instance
     * rather than call this repeatedly.
     */
    override fun reloadEventLiveData(): LiveData<Optional<DialogInfo>> = v8Manager.reloadEventObserver.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    override fun loadingErrorLiveData(): LiveData<Boolean> = v8Manager.loadingErrorRelay.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    override fun commentRectLiveData(): LiveData<List<RectF>> = documentData.commentData.commentRectStream.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Draws another collaborator's cursor from a JS range object. An undefined ZUID comes back
     * from V8 as an undefined V8Object, and the method returns without drawing; otherwise the
     * value is cast to String.
     */
    internal fun drawCollabCursor(range: V8Object, start: Int, end: Int) {
        val userId = range.get("ZUID")
        if (userId is V8Object && userId.isUndefined) {
            return
        }
        userId as String
        val colorCode = range.getString("color")
        val sessionId = range.getString("SID")
        // Drawing runs in the V8 coroutine with the runtime handed to DrawCollabCursorCoroutine,
        // together with the color, session id and range bounds read above.
        v8Manager.coroutineLaunch { _, v8Runtime ->
            DrawCollabCursorCoroutine(this, userId, start, end, colorCode, sessionId).run(v8Runtime)
        }
    }


  /**
   * Schedules a toolbar refresh on the V8 coroutine, reading the selection there because V8
   * objects are used only inside these coroutine blocks.
   */
  fun updateToolbar() {
    v8Manager.coroutineLaunch { _, _ -> updateToolbar(v8Manager.viewManager.getSelection()) }
  }

  /**
   * Builds the toolbar state from the selection's computed text format and paragraph format. It
   * then releases all three native V8 handles, including the selection passed in, so callers must
   * not use that selection afterwards.
   */
  private fun updateToolbar(selection: V8Object) {
    val textFormat: V8Object = selection.getObject("computedTextFormat")
    val paraFormat: V8Object = selection.getObject("paraFormat")
    // The formats are released only after getToolbarState, which still reads them.
    toolbarStream.accept(v8Manager.viewManager.getToolbarState(textFormat, paraFormat))
    textFormat.release()
    paraFormat.release()
    selection.release()
  }

  /**
   * Reapplies the JS selection after a mode change. In mode 1 an invalid selection becomes a caret
   * at 1..1, and a valid one is set again. In mode 0 a selection of 5..12 collapses to 12..12.
   * Both branches need a loaded document.
   */
  private fun handleMode(newMode: Int?) {
    when (newMode) {
      1 -> {
        if (v8Manager.isDocumentLoaded()) {
          v8Manager.coroutineLaunch { context, v8API ->
            val selection = selectionStream.value!!
            if (selection.isInvalid) {
              setSelection(TextSelection(1, 1))
            } else {
              setSelection(selection)
            }
          }
        }
      }
      0 -> {
        if (v8Manager.isDocumentLoaded()) {
          v8Manager.coroutineLaunch { context, v8API ->
            val end = selectionStream.value!!.end
            setSelection(TextSelection(end, end))
          }
        }
      }
    }
    // Any enabled popup menu is disabled after a mode change, whether or not the selection was
    // touched.
    if (popupMenuLiveData.value != null && popupMenuLiveData.value!!.isEnabled) {
      popupMenuLiveData.postValue(popupMenuLiveData.value!!.copy(isEnabled = false))
    }
  }

  override fun initPageView() {
    // GlobalScope.launch returns at once; InitPageViewTask runs on the default dispatcher and is
    // not tied to this object's lifetime.
    GlobalScope.launch { InitPageViewTask(this@PageViewAPIImpl).invoke() }
  }

  internal fun subscribeSelectionEvents() {
    // Removing the listener first keeps repeated calls from registering the same listener twice.
    unsubscribeSelectionEvents()
    v8Manager.addSelectionListener(selectionListener)
  }

  private fun unsubscribeSelectionEvents() {
    v8Manager.removeSelectionListener(selectionListener)
  }

  /**
   * Emits UI alerts on connectivity changes. Going offline emits 50, plus 34 when offline access
   * is off. Coming online emits 51, plus 35 when offline access is off, or else starts a sync of
   * local changes if the document is loaded.
   */
  internal fun subscribeForNetworkSwitch() {
    // Drops any earlier subscription, so only one network watcher exists at a time.
    unsubscribeFromNetworkSwitch()
    networkSwitchDisposable = editorStreams.editorStateStream.subscribe({ editorState ->
      if (!editorState.isNetworkConnected && wasConnectedBefore) {
        wasConnectedBefore = false
        editorStreams.uiAlertStream.accept(50)
        if (!appSettingsAPI.shouldAllowOfflineAccess()) editorStreams.uiAlertStream.accept(34)
      } else if (editorState.isNetworkConnected && !wasConnectedBefore) {
        wasConnectedBefore = true
        editorStreams.uiAlertStream.accept(51)
        if (!appSettingsAPI.shouldAllowOfflineAccess()) {
          editorStreams.uiAlertStream.accept(35)
        } else if (v8Manager.isDocumentLoaded()) {
          // The sync Completable is subscribed inside the V8 coroutine; its errors go to
          // NetworkSwitchErrorConsumer and completion is ignored.
          v8Manager.coroutineLaunch { context, v8API -> syncLocalChangesIfAny().subscribe({}, NetworkSwitchErrorConsumer) }
        }
      }
    }, { throwable -> throwable.printStackTrace() })
  }

  private fun unsubscribeFromNetworkSwitch() {
    if (networkSwitchDisposable != null && !networkSwitchDisposable!!.isDisposed) {
      networkSwitchDisposable!!.dispose()
    }
  }

  /**
   * Tears down the page view. The selection listener goes first, so no selection callbacks arrive
   * during unload. blockingAwait then holds the calling thread until the document has unloaded,
   * before the network watcher and caret blink are stopped.
   */
  override fun endPageView() {
    Logger.i(TAG, "Ending PageView")
    isPageViewActive = false
    wasConnectedBefore = false
    unsubscribeSelectionEvents()
    v8Manager.unloadDocument().blockingAwait()
    unsubscribeFromNetworkSwitch()
    blinkingCursorDisposable?.dispose()
  }

  /**
   * Chooses the popup menu for a selection. An invalid selection gives an empty menu, a drag in
   * progress disables the current one, a caret gets link or comment items, and a range gets edit
   * items. A non-empty item list is anchored at the unscaled bounding rect and carries the scaled
   * rects.
   */
  internal suspend fun getPopupMenu(selection: TextSelection, rect: List<RectF>): EditorPopupMenu {

    // ** handle the cursor ***/
    val editorPopupMenu = popupMenuLiveData.value ?: EditorPopupMenu()
    if (selection.isInvalid) {
      return EditorPopupMenu()
    }
    if (isCursorBeingDragged) {
      return editorPopupMenu.copy(isEnabled = false)
    }

    val menuItems : List<ZWMenuItem>
    if (selection.isCollapsed) {
      /** PART 1 : find out if user has  tapped in a **link** or **comment** or **both**
       * if yes, then get collapsed menu items */
      menuItems = getCollapsedMenuItems(selection)
    } else {

      /** PART 2 : Default selection action menu items (copy/cut/paste)
       * if paste is included, check for data in clipboard */
      menuItems = getSelectionMenuItems(selection)
    }

    val popupMenu: EditorPopupMenu
    if (menuItems.isNotEmpty()) {
      // getSelectionBoundingRect reads rect[0], so this path needs at least one rectangle whenever
      // items exist.
      popupMenu = EditorPopupMenu(menuItems, getSelectionBoundingRect(rect), true)
      popupMenu.selectionRect = getScaledSelRect(rect)
    } else {
      popupMenu = editorPopupMenu.copy(isEnabled = false)
    }
    return popupMenu
  }

  /**
   * Builds the menu for a range selection in a fixed order: cut, copy, paste, select all, add
   * comment, link items, comment items, clear formatting. In view mode with no link or comment
   * this yields copy and select all, plus add comment when allowed.
   */
  suspend fun getSelectionMenuItems(selection: TextSelection): ArrayList<ZWMenuItem> {

    val menuItems: ArrayList<ZWMenuItem> = ArrayList<ZWMenuItem>()

    // Mode is read from the shared editor-state stream here, while getCollapsedMenuItems reads
    // currentEditorState.
    val inEditMode : Boolean = editorStreams.editorStateStream.value!!.isInEditMode()
    val inViewMode : Boolean = editorStreams.editorStateStream.value!!.isInViewMode()

    if(inEditMode) {
      menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_cut), 4))
    }
    menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_copy), 0))

    if(inEditMode) {
      // Paste is offered only when the clipboard holds a primary clip. Getting the manager may
      // suspend to the main thread below API 28.
      if (getClipboardManager().hasPrimaryClip() ) {
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_paste), 5))
      }

    }

    menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_select_all), 3))

    if (appSettingsAPI.canShowAddComment() && !selection.isCollapsed) {
      menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_add_comment), 1))
    }

    // Only selection.start is checked for a link, so a link that begins later inside the range
    // does not count.
    val isLinkInSelection = v8Manager.viewManager.isLinkInSelection(selection.start)
    if (inEditMode) {
      if (isLinkInSelection) {
        menuItems.addAll(getLinkMenuItems())
      } else {
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_insert_link), 7))
      }
    } else if(inViewMode) {
      if (isLinkInSelection) {
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_open_link), 6))
      }
    }

    // A comment matches only if it contains both selection ends; see getComments.
    val commentID = getComments(selection)
    if (commentID != null) {
      menuItems.addAll(getCommentMenuItems(commentID))
    }

    if(inEditMode) {
      menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_clear_formatting),10))
    }

    return menuItems
  }

  /**
   * Items for tapping the caret handle: paste when the clipboard has content, then link items at
   * the caret, then table row and table items when the selection is in a table.
   */
  internal suspend fun getInsertionMenuItem(selection: TextSelection) : List<ZWMenuItem> {
    val menuItems: ArrayList<ZWMenuItem> = ArrayList<ZWMenuItem>()
    val isLinkInSelection = v8Manager.viewManager.isLinkInSelection(selection.start)
    val isInTable = v8Manager.viewManager.isSelectionInTable()
    if (getClipboardManager().hasPrimaryClip()) {
      menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_paste), 5))
    }
    if (isLinkInSelection) {
      menuItems.addAll(getLinkMenuItems())
    }
    if (isInTable) {
      menuItems.addAll(getTableMenuItems())
    }
    return menuItems
  }

  /**
   * Caret menu: comment items first, then link items. Both are added only in edit mode, so view
   * mode always yields an empty list and getPopupMenu disables the menu.
   */
  private fun getCollapsedMenuItems(selection: TextSelection): List<ZWMenuItem> {
    val menuItems = ArrayList<ZWMenuItem>()

    val commentID = getComments(selection)

    if (commentID != null && currentEditorState.isInEditMode()) {
      menuItems.addAll(getCommentMenuItems(commentID))
    }
    if ((v8Manager.viewManager.isLinkInSelection(selection.start) && currentEditorState.isInEditMode())) {
      menuItems.addAll(getLinkMenuItems())
    }
    return menuItems
  }

    // Below API 28 the clipboard service is looked up on the main thread.
    suspend fun getClipboardManager(): ClipboardManager {
        // From API 28 on the lookup runs on the current thread. Below that it goes through
        // coroutineAsync on Dispatchers.Main and is awaited.
        return if (Build.VERSION.SDK_INT >= 28) {
            resourceAPI.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        } else {
            val deferred = v8Manager.coroutineAsync(Dispatchers.Main) { _, _ ->
                resourceAPI.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }
            deferred.await()
        }
    }

    /**
     * Each item carries an id that identifies the action when the item is clicked.
     */
    private fun getTableMenuItems(): List<ZWMenuItem> {
        val menuItems: MutableList<ZWMenuItem> = ArrayList()
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_insert_row_before), 12))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_insert_row_after), 13))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_delete_row), 14))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_delete_table), 11))
        return menuItems
    }

    private fun getLinkMenuItems(): List<ZWMenuItem> {
        val menuItems:MutableList<ZWMenuItem> = ArrayList()
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_open_link), id = 6))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_modify_link), id = 9))
        menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_remove_link), id = 8))
        return menuItems
    }

    /**
     * Returns a single view-comment item only when all comments may be shown; extras carries the
     * comment id for the click handler.
     */
    private fun getCommentMenuItems(commentID:String):List<ZWMenuItem>{
        val menuItems:MutableList<ZWMenuItem> = ArrayList()
        if (appSettingsAPI.canShowAllComments()) {
            menuItems.add(ZWMenuItem(resourceAPI.getString(R.string.title_view_comment), id = 2).apply { extras = commentID })
        }
        return menuItems
    }

    override fun onCursorHandleTap() {
        createInsertionMenu()
    }

    /**
     * Posts an insertion menu at the current selection rects. It needs selectionRectStream to hold
     * a value with at least one rect.
     */
    private fun createInsertionMenu() {
        v8Manager.coroutineLaunch { _, _ ->
            val selection = selectionStream.value!!
            popupMenuLiveData.postValue(EditorPopupMenu(getInsertionMenuItem(selection), getSelectionBoundingRect(selectionRectStream.value!!.rect), true).apply {
                this.selectionRect = getScaledSelRect(selectionRectStream.value!!.rect)
            })
        }
    }

    /**
     * Bounding box of the selection rects: top from the first rect, bottom from the last, left and
     * right as min and max over all. Rects (10,0,50,20) and (0,20,30,40) give left 0, top 0, right
     * 50, bottom 40. toInt truncates fractions, and the list must not be empty.
     */
    private fun getSelectionBoundingRect(selectionRects: List<RectF>): Rect {
        val rectFinal = Rect()
        val rectFirst = selectionRects[0]
        val rectLast = selectionRects[selectionRects.lastIndex]

        var left = rectFirst.left
        var right = rectFirst.right

        for (rect in selectionRects) {
            if (rect.left < left) {
                left = rect.left
            }

            if (rect.right > right) {
                right = rect.right
            }
        }

        rectFinal.top = rectFirst.top.toInt()
        rectFinal.left = left.toInt()
        rectFinal.right = right.toInt()
        rectFinal.bottom = rectLast.bottom.toInt()

        return rectFinal
    }


    /**
     * While scrolling, visible handles are hidden unless a drag is in progress; a drag recomputes
     * the handles from the current rects so they follow. The vertical delta is always forwarded to
     * processScroll.
     */
    override fun actionOnScroll(dx: Int, dy: Int) {

        if(selectionHandleStream.value==null)return
        val currentSelectionHandle=selectionHandleStream.value!!

        if (currentSelectionHandle.shouldShow) {
            if (!isCursorBeingDragged) {
                redrawSelectionHandle(currentSelectionHandle.copy(shouldShow = false))
            } else {
                val selection=selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection, selectionRectStream.value!!.rect))
            }
        }
        editorStreams.processScroll(dy.toFloat())
    }

    /**
     * Shows handles again only if scrolling hid them. During a drag they are recomputed instead of
     * unhidden.
     */
    override fun actionOnScrollEnd() {
        if (selectionHandleStream.value != null && !selectionHandleStream.value!!.shouldShow) {

            val currentSelectionHandle = selectionHandleStream.value!!

            if (!isCursorBeingDragged) {
                redrawSelectionHandle(currentSelectionHandle.copy(shouldShow = true))
            } else {
                val selection = selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection, selectionRectStream.value!!.rect))
            }
        }
    }


    /**
     * Hides handles for the pinch gesture; the handle stream must already hold a value.
     */
    override fun onScaleStart() {
        if(selectionHandleStream.value!!.shouldShow)redrawSelectionHandle(selectionHandleStream.value!!.copy(shouldShow = false))
    }

    /**
     * After a pinch, the rects are recomputed on the V8 coroutine under the new zoom, then the
     * rect stream and the handle are updated from them, but only when the handle was hidden.
     */
    override fun onScaleEnd() {
        val selectionHandle=selectionHandleStream.value!!
        if(!selectionHandle.shouldShow)
            v8Manager.coroutineLaunch { _, _ ->
                val selectionRect=getSelectionRect()
                selectionRectStream.accept(selectionRectStream.value!!.copy(rect = selectionRect))
                val selection = selectionStream.value!!
                redrawSelectionHandle(getCursorHandle(selection,selectionRect))
            }
    }


    private fun redrawSelectionHandle(cursorHandle: ZWSelectionHandle){
        selectionHandleStream.accept(cursorHandle)
    }

    /**
     * Routes a single tap by mode. Mode 1 forwards the tap only while the selection is valid.
     */
    override fun actionOnClick(coords: Pair<Float, Float>) {
        when (editorStreams.editorStateStream.value!!.mode.currentMode) {
            1 -> {
                v8Manager.coroutineLaunch { _, _ ->
                    //Forward the tap only while the current selection is valid
                    if (!selectionStream.value!!.isInvalid) {
                        v8Manager.viewManager.onTouchEvents(coords, "mousedown")
                    }
                }
            }
            // Modes 0 and 2 forward the tap and read the resulting index. Priority is: open
            // comment, open track-change, open link, collapse a range selection to its end, toggle
            // full screen. A tap inside a visible comment posts (1, id) even if a link is also
            // there.
            0, 2 -> {
                v8Manager.coroutineLaunch { _, _ ->
                    v8Manager.viewManager.onTouchEvents(coords, "mousedown")
                    // The second value of the selection indices is used as the tapped position.
                    val selectedIndex = v8Manager.viewManager.getSelectionIndices().second
                    val cid = getComments(TextSelection(selectedIndex, selectedIndex))
                    if (cid != null && appSettingsAPI.canShowAllComments()) {
                        uiEvents.postValue(Pair(1, Optional.of(cid)))
                    } else if (v8Manager.viewManager.hasTC(selectedIndex)) {
                        uiEvents.postValue(Pair(3, Optional.of(selectedIndex.toString())))
                    } else if (v8Manager.viewManager.isLinkInSelection(selectedIndex)) {
                        uiEvents.postValue(Pair(2, Optional.of(selectedIndex.toString())))
                    } else if (!selectionStream.value!!.isCollapsed) {
                        selectionStream.value!!.end.also { setSelection(TextSelection(it, it)) }
                    } else editorStreams.toggleFullScreen()
                }
            }
            else -> return
        }
    }

    override fun actionDoubleTap(coordinates: Pair<Float, Float>) {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.onTouchEvents(coordinates, "doubleclick")
        }
    }

    /**
     * Returns the first active, unresolved comment whose inclusive range holds both selection
     * ends. For a comment at 10..20, selection 12..15 matches but 8..15 does not. With overlapping
     * comments, the map's iteration order decides which id is returned.
     */
    private fun getComments(selection: TextSelection): String? {
        for ((key, value) in documentData.commentData.commentIndices) {
                if (value[0] <= selection.start && value[1] >= selection.start &&
                    value[0] <= selection.end && value[1] >= selection.end &&
                    commentsAPI.isCommentActiveAndUnresolved(key)) {
                    return key
                }
            }
        return null
    }

    /**
     * A long press sends the same doubleclick event as a double tap.
     */
    override fun actionOnLongPress(coordinates: Pair<Float, Float>) {
        actionDoubleTap(coordinates)
    }

    override fun copyText(): Single<String> {
        return Single.create(CopyTextSubscriber(this))
    }

    override fun isLink(index: Int): Single<Boolean> {
        return Single.create(IsLinkSubscriber(this, index))
    }

    /**
     * Moves selection ends from a handle drag. Type 1 moves the start and keeps the end, type 0
     * moves the caret, and any other type moves the end. A move that would cross the other end is
     * dropped: with end 20, a type 1 drag to 25 changes nothing.
     */
    override fun onCursorHandleDrag(coords: Pair<Float, Float>, type: Int) {
        v8Manager.coroutineLaunch { _, _ ->
            isCursorBeingDragged = true
            val index = v8Manager.viewManager.getIndex(coords.first, coords.second)
            val currentSelection = selectionStream.value!!
            val selection = when (type) {
                1 -> {
                    if (index < currentSelection.end) TextSelection(index, currentSelection.end) else null
                }
                0 -> {
                    TextSelection(index, index)
                }
                else ->
                    if (index > currentSelection.start) TextSelection(currentSelection.start, index) else null
            }
            if (selection != null) setSelection(selection)
        }
    }

    /**
     * Clears the drag flag inside the V8 coroutine and sets the current selection again, so the
     * selection is applied once more with the flag off.
     */
    override fun onCursorHandleDragComplete() {
        if (!isCursorBeingDragged) return
        v8Manager.coroutineLaunch { _, _ ->
            isCursorBeingDragged = false
            val currentSelection = selectionStream.value!!
            setSelection(currentSelection)
        }
    }

    /**
     * A caret is marked visible only in edit mode, while a range is always visible; the rects come
     * from getSelectionRect.
     */
    private fun getSelectionRectInfo(selection: TextSelection): ZWSelectionInfo {
        return ZWSelectionInfo(if (selection.isCollapsed) (editorStreams.editorStateStream.value
            as EditorState).isInEditMode() else true, getSelectionRect(), selection, false)
    }

    /**
     * Places handles from the rects. For a range, the left handle sits at the bottom-left of the
     * first rect and the right handle at the bottom-right of the last. For a caret, one handle is
     * centred on its rect: left 100, width 4, bottom 40, zoom 1 and scaleFactor 2 give x 204 and y
     * 80. No rects gives a default handle with shouldShow true.
     */
    private fun getCursorHandle(selection: TextSelection, selectionRect: List<RectF>): ZWSelectionHandle {
        var selectionHandle = ZWSelectionHandle()
        selectionHandle.shouldShow = true
        if (!selectionRect.isEmpty()) {
            val leftHandleStartPosition = getCoordinateFromRect(selectionRect[0])
            val rightHandleEndPosition = getCoordinateFromeRectEnd(selectionRect[selectionRect.size - 1])
            if (!selection.isCollapsed) {
                selectionHandle = selectionHandle.copy(leftHandle = LeftHandle(
                        getScaledValue(leftHandleStartPosition[0]),
                        getScaledValue(leftHandleStartPosition[1]),
                        isEnabled = true))
                selectionHandle = selectionHandle.copy(rightHandle = RightHandle(
                        getScaledValue(rightHandleEndPosition[0]),
                        getScaledValue(rightHandleEndPosition[1]),
                        isEnabled = true))
            } else {
                //Show cursor handle for a while if selected by mouse in edit mode.
                var shouldHide = selection.type == TextSelection.SEL_MOUSE
                // The timed hide applies only to mouse-type selections in edit mode; that flag is
                // passed on as the handle's third value.
                if (shouldHide) shouldHide = (editorStreams.editorStateStream.value as EditorState).isInEditMode()
                if (shouldHide) disableHandleAfterTimeout(selection)
                selectionHandle = selectionHandle.copy(cursorHandle = CursorHandle(
                        getScaledValue(leftHandleStartPosition[0] + selectionRect[0].width() / 2),
                        getScaledValue(leftHandleStartPosition[1]),
                        shouldHide
                ))
            }
        }
        return selectionHandle
    }

    /**
     * Every page coordinate shown on screen is multiplied by both the zoom and the scale factor.
     */
    private fun getScaledValue(value: Float): Float {
        return value * currentZoom * scaleFactor
    }

    private fun getScaledSelRect(selectionRect: List<RectF>): List<RectF> {
        val scaledList =  mutableListOf<RectF>()
        for (rect in selectionRect) {
            scaledList.add(getScaledRect(rect))
        }
        return scaledList
    }

    private fun getScaledRect(rect: RectF): RectF {
        val scaledRect = RectF()
        scaledRect.left = getScaledValue(rect.left)
        scaledRect.top = getScaledValue(rect.top)
        scaledRect.right = getScaledValue(rect.right)
        scaledRect.bottom = getScaledValue(rect.bottom)
        return scaledRect
    }

    /**
     * Reads the current stream selection, not a parameter. An invalid selection gives an empty
     * list. For a caret, scale = currentZoom / maxZoom + scaleFactor; when it is below 1 the caret
     * rect is widened. Zoom 1, maxZoom 3 and scaleFactor 0.5 give 0.833, so a width of 2 adds
     * about 2.4 to the right edge.
     */
    private fun getSelectionRect(): List<RectF> {
        val selection = selectionStream.value!!
        if (!selection.isInvalid) {
            val v8Array = v8Manager.viewManager.getRects(selection.start, selection.end)
                var rectList = v8Manager.viewManager.getSelectionRects(v8Array, selection.isCollapsed)

                if (selection.isCollapsed) {
                    val modifiedRectList = ArrayList<RectF>()
                    val rect = rectList.first()
                    val scale = currentZoom / maxZoom + scaleFactor
                    // With scaleFactor 1 or more and a positive zoom the scale is never below 1,
                    // so the caret rect is used unchanged.
                    if (scale < 1) {
                        val factor = 2 * rect.width() / scale
                        val scaledRect = RectF()
                        scaledRect.top = rect.top
                        scaledRect.bottom = rect.bottom
                        scaledRect.left = rect.left
                        scaledRect.right = rect.right + factor / 2
                        modifiedRectList.add(scaledRect)
                    } else {
                        modifiedRectList.add(rect)
                    }
                    rectList = modifiedRectList
                }
            return rectList
        }
        return listOf()
    }

    /**
     * Bottom-left corner of the rect, used for the left handle and the caret.
     */
    private fun getCoordinateFromRect(rect: RectF): FloatArray {
        return floatArrayOf(rect.left, rect.top + rect.height())
    }

    /**
     * Bottom-right corner of the rect, used for the right handle.
     */
    private fun getCoordinateFromeRectEnd(rect: RectF): FloatArray {
        return floatArrayOf(rect.left + rect.width(), rect.top + rect.height())
    }

    /**
     * Restarts the page view only while in page view, while active and while skipReload is off.
     * endPageView blocks until unload finishes before initPageView launches.
     */
    override fun onReload() {
        if ((editorStreams.editorStateStream.value!! as EditorState).isInPageView().not()) return
        if (!isPageViewActive) return
        if (skipReload) return
        endPageView()
        initPageView()
    }

    /**
     * Negative bounds clear the highlight instead. Otherwise the rects are fetched on the V8
     * coroutine as a range, not a caret, and posted unscaled.
     */
    override fun highlightComment(start: Int, end: Int) {
        if (start >= 0 && end >= 0) {
            v8Manager.coroutineLaunch(worker = { _, _ ->
                commentHighlightRectLiveData.postValue(Optional.of(v8Manager.viewManager.getSelectionRects(v8Manager.viewManager.getRects(start, end), false)))
            })
        } else {
            removeHighlight(start, end)
        }

    }

    /**
     * Both arguments are ignored; any highlight is cleared by posting an absent value.
     */
    override fun removeHighlight(start: Int, end: Int) {
        commentHighlightRectLiveData.postValue(Optional.absent())
    }

    /**
     * Ends the page view before clearing subscriptions. clear disposes them but leaves the
     * container usable, so later adds still register.
     */
    override fun onClose() {
        endPageView()
        compositeDisposable.clear()
    }

    override fun getCurrentSelection(): TextSelection {
        return selectionStream.value!!
    }

    override fun completeUIEvent() {
        uiEvents.postValue(Pair(0, Optional.absent()))
    }

    /**
     * Item id 1, the add-comment item, also collapses the selection to its end. Any click disables
     * the menu, which needs popupMenuLiveData to hold a value.
     */
    override fun onPopupItemClick(item: ZWMenuItem) {
        // collapse the selection to its end
        if (item.id == 1)
            v8Manager.coroutineLaunch(worker = { _, _ -> setSelection(TextSelection(selectionStream.value!!.end, selectionStream.value!!.end)) })
        popupMenuLiveData.postValue(popupMenuLiveData.value!!.copy(isEnabled = false))
    }

    /**
     * Only stores the zoom; it takes effect at the next rect or handle computation.
     */
    override fun updateZoom(zoomValue: Float) {
        currentZoom = zoomValue
    }

    /**
     * runBlocking holds the calling thread until the insert handler finishes.
     */
    override fun onInsert(insertCommand: InsertCommand) = runBlocking {
        PageViewAPIImplOnInsert(this@PageViewAPIImpl, insertCommand)()
    }

    override fun onDelete(deleteCommand: DeleteCommand) = runBlocking {
        OnDeleteAction(this@PageViewAPIImpl, deleteCommand).run()
    }

    internal fun deleteText() {
        v8Manager.viewManager.execCMD("delete", "prevchar")
    }

    override fun onReplace(replaceCommand: ReplaceCommand) = runBlocking {
        PageViewAPIImplOnReplace(this@PageViewAPIImpl, replaceCommand)()
    }

    /**
     * Only forwards the bounds to the JS view manager.
     */
    internal fun setSelection(selection: TextSelection) {
        v8Manager.viewManager.setSelection(selection.start, selection.end)
    }

    // hides the cursor handle after 5 seconds if the selection is still collapsed
    private fun disableHandleAfterTimeout(selection: TextSelection) {
        // Only a caret gets the timed hide. Any earlier timer is disposed, so only the newest
        // caret's timer runs.
        if (!selection.isCollapsed) {
            return
        }
        if (cursorHandleDisposable?.isDisposed == false) {
            cursorHandleDisposable!!.dispose()
        }
        // The timer runs on RxJava's computation scheduler. When it fires, it checks the current
        // selection rather than the captured one and re-emits the last handle position with its
        // third value false.
        cursorHandleDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe({
            if (selectionStream.value!!.isCollapsed) {
                val lastHandle = selectionHandleStream.value!!.cursorHandle
                selectionHandleStream.accept(
                    selectionHandleStream.value!!.copy(
                        cursorHandle = CursorHandle(lastHandle.x, lastHandle.y, false)
                    )
                )
            }
        }, { error: Throwable ->
            error.printStackTrace()
        })
    }

    // toggles the caret's visibility on each tick while a loaded document is being edited
    private fun startBlinkingCursor() {
        // Each call restarts the blink, so only one blink subscription is active.
        if (blinkingCursorDisposable?.isDisposed == false) {
            blinkingCursorDisposable!!.dispose()
        }

        // Ticks pass only while view 1 and mode 1 are current and the document is loaded. Each
        // passing tick flips the caret's visibility, so it shows for 500 ms and hides for 500 ms.
        // A range selection is left untouched.
        blinkingCursorDisposable = cursorObservable.filter {
            editorStreams.editorStateStream.value!!.currentView == 1
                    && v8Manager.isDocumentLoaded()
                    && editorStreams.editorStateStream.value!!.mode.currentMode == 1
        }.subscribe {
            val selection = selectionStream.value ?: return@subscribe
            val selectionInfo = selectionRectStream.value ?: return@subscribe
            if (selection.isCollapsed) {
                selectionRectStream.accept(
                    ZWSelectionInfo(
                        !selectionInfo.isVisible,
                        selectionInfo.rect,
                        selection
                    )
                )
            }
        }

    }

    /**
     * In edit mode this marks the handle stream unfocused, while requestFocus marks the rect
     * stream focused; both read values with !!.
     */
    override fun clearFocus() {
        if (currentEditorState.isInEditMode()) {
            selectionHandleStream.accept(selectionHandleStream.value!!.copy(focused = false))
        }
    }

    override fun requestFocus() {
        if (currentEditorState.isInEditMode()) {
            selectionRectStream.accept(selectionRectStream.value!!.copy(focused = true))
        }
    }

    override fun onConfigurationChange() {
        invalidateScaleFactor()
    }

    /**
     * Each call subscribes one more InvalidateScaleFactorObserver to pageStreams and keeps it in
     * compositeDisposable until onClose.
     */
    override fun invalidateScaleFactor() {
        compositeDisposable.add(
            v8Manager.pageStreams.subscribeWith(
                InvalidateScaleFactorObserver(
                    this
                )
            )
        )
    }


    override fun canDeleteIndex(index: Int): Boolean {
        // Blocks the caller until CanDeleteIndexBlock has answered.
        return runBlocking { CanDeleteIndexBlock(this@PageViewAPIImpl, index)(this) }
    }

    override fun focusOnNextIndex() {
        // Only records the request; this class does not act on it.
        focusableSelection = FocusableSelection(focusOnNextCall = true)
    }

    override fun getParaStartBlocking(): Int {
        // Blocking wrapper around the suspend version for callers outside coroutines.
        return runBlocking { getParaStartSuspended() }
    }

    override suspend fun getParaStartSuspended(): Int {
        return ParaStartBlockingTask(this).invoke()
    }

    override fun getLinkText(): Single<String> = Single.create(GetLinkTextSubscriber(this))

    override fun cut() {
        TODO("not implemented")
    }

    override fun copy() {
        TODO("not implemented")
    }

    /**
     * Uses the first selection index as the paragraph index, builds ops for the content with empty
     * attribute objects, and sends them as a JSON array string.
     */
    override fun paste(content: String) {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            val index = v8Manager.viewManager.getSelectionIndices().first as Int
            val paraIndex = index
            val obj = JSONObject()
            val attrs = JSONObject()
            val ops = OpUtils.getOpsForParaInVal(paraIndex, content, obj, attrs)
            v8Manager.viewManager.sendsOps(JSONArray(ops.toString()).toString())
        })
    }

    override fun selectAll() {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            v8Manager.viewManager.selectAll()
        })
    }

    /**
     * updateToolbar schedules its own V8 job right after the command is scheduled, to read the new
     * formatting.
     */
    override fun applyBold() {
        v8Manager.coroutineLaunch(worker = { _, _ ->
            v8Manager.viewManager.execCMD("Bold")
        })
        updateToolbar()
    }

    // Formatting actions: each one sends a command to the editor view through
    // the V8 manager. Character formatting also refreshes the toolbar.
	override fun applyItalic() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("Italic")
		}
		updateToolbar()
	}

	override fun applyUnderline() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("Underline")
		}
		updateToolbar()
	}

	override fun applyStrikeThrough() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("Strikethrough")
		}
		updateToolbar()
	}

	override fun applyFontColor(color: Int) {

		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("ForeColor", ColorUtils.getRGB(color))
		}
		updateToolbar()
	}

	override fun applyBackgroundColor(color: Int) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("BackColor", ColorUtils.getRGB(color))
		}
	updateToolbar()
	}

	override fun applyFont(fontName: String) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.applyFont(fontName)
		}
		updateToolbar()
	}

	override fun applyFontSize(size: String) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("FontSize", size)
		}
		updateToolbar()
	}

	override fun applyHeading(headingName: String) {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("FormatBlock", headingName)
		}
	}

	override fun clearFormat() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("RemoveFormat")
		}
	}

	override fun alignLeft() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("JustifyLeft")
		}
	}

	override fun alignRight() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("JustifyRight")
		}
	}

	override fun alignCenter() {
		v8Manager.coroutineLaunch { _,_ ->
			v8Manager.viewManager.execCMD("JustifyCenter")
		}
	}

    // Editing actions that forward list, indent, link, image and table commands to the
    // view manager.

    override fun alignJustify() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("JustifyFull")
        }
    }

    override fun applyOrderedList() {
        // The integer passed to insertList selects the list kind; the unordered variant below
        // passes 2.
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.insertList(1)
        }
    }

    override fun applyUnOrderedList() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.insertList(2)
        }
    }

    override fun applyIndent() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("indent", "ID")
        }
    }

    override fun applyOutdent() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("outdent")
        }
    }

    override fun insertLink(link: String) {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.insertLink(link)
        }
    }

    /**
     * The view manager receives the content before the link; the id parameter is not passed on.
     */
    override fun modifyLink(link: String, content: String, id: String) {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.modifyLink(content, link)
        }
    }

    override fun removeLink() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("Unlink")
        }
    }

    /**
     * Uploads only when connected and signed in, and otherwise does nothing. The image file is
     * resolved next to the document file, and the callback gets the state relay and the bitmap.
     */
    override fun insertImage(bitmap: Bitmap, imageName: String) {
        val state = editorStreams.editorStateStream
        val listener = InsertImageUploadCallback(this, state, bitmap)
        if (state.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn) {
            val parent = File(documentFileAPI.documentFilePath).parentFile
            val imageFile = File(parent, imageName)
            networkAPI.uploadImage(null, imageFile, null, listener)
            // Mark the upload as in progress until the callback reports back
            state.accept(state.value!!.copy(isUploadingImage = true))
        }
    }

    override fun insertTable(rows: Int, columns: Int) {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.insertTable(rows, columns)
        }
    }

    /**
     * Table row commands use sdkExecCMD with named commands instead of execCMD.
     */
    override fun insertRowBefore() {
        v8Manager.coroutineLaunch { _, _ -> v8Manager.viewManager.sdkExecCMD("table_insert_row_before") }
    }

    override fun insertRowAfter() {
        v8Manager.coroutineLaunch { _, _ -> v8Manager.viewManager.sdkExecCMD("table_insert_row_after") }
    }


    override fun deleteRow() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.sdkExecCMD("table_delete_row")
        }
    }

    override fun deleteTable() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.sdkExecCMD("table_delete")
        }
    }

    override fun insertText(text: String) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun applyFilterInput(inputFilterOp: DocOpBuffer) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun processMessage(opBuffer: DocOpBuffer) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun performUndo() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("undo")
        }
    }

    override fun performRedo() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("redo")
        }
    }

    /**
     * The Single emits the new comment's id once AddCommentOnSubscribe runs.
     */
    override fun addNewComment(commentText: String): Single<String> {
        return Single.create(AddCommentOnSubscribe(this, commentText))
    }

    /**
     * Adds a comment on the range held by commentsAPI by calling CommentAPI.add(text, start, end)
     * in JS. The result is converted to a Java map, and the native handles are released before the
     * id is emitted.
     */
    internal fun addCommentInternal(
        commentText: String,
        emitter: SingleEmitter<String>
    ) {
        v8Manager.coroutineLaunch { _, v8Runtime ->
            val commentsSelection = commentsAPI.getAddCommentSelection()!!
            val commentAPIObject = v8Runtime.getObject("CommentAPI")
            val addArgs = arrayOf<Any>(commentText,commentsSelection.start,commentsSelection.end).toV8Array(v8Runtime)
            val remoteID = commentAPIObject.executeObjectFunction("add", addArgs)
            val remoteIDJava=V8ObjectUtils.getValue(remoteID) as Map<String,Any>
            remoteID.release()
            addArgs.release()
            commentAPIObject.release()
            emitter.onSuccess(remoteIDJava.get("id") as String)
        }
    }

    override fun likeComment(commentModel: CommentModel): Completable {
        return Completable.create(LikeCommentSubscriber(this, commentModel))
    }

    override fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>> {
        // The pair's values are cast to String, so a non-string value fails the Single with a
        // ClassCastException.
        return Single.create(UpdateCommentOnSubscribe(this, commentModel, richText, commentText)).map { Pair(it.first as String, it.second as String) }
    }

    override fun deleteComment(commentModel: CommentModel): Completable {
        return Completable.create(DeleteCommentSubscriber(this, commentModel))
    }

    override fun resolveComment(commentModel: CommentModel): Single<String> {
        return Single.create(PageViewAPIImplResolveComment(this, commentModel))
    }

    override fun reopenComment(commentModel: CommentModel): Single<String> {
        return Single.create(PageViewAPIImplReopenComment(this, commentModel))
    }

    override fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>> {
        return Single.create(AddReplyOnSubscribe(this, commentModel, replyComment))
    }

    override fun markCommentsRead(commentIDs: List<String>): Completable {
        return Completable.create(MarkCommentsReadSubscriber(this, commentIDs))
    }

    /**
     * Comment operations need both a network connection and a signed-in user.
     */
    override fun canProcessComments(): Boolean {
        return editorStreams.editorStateStream.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn
    }

    override fun replaceText(findNode: FindNode, replaceText: String) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun replaceAllText(findNodes: List<FindNode>, replaceText: String) {
        Logger.d("", "unsupported action in pageview")

    }

    /**
     * Blocks the caller until the V8 coroutine has answered.
     */
    @Throws(InterruptedException::class)
    override fun isTcEnabled(): Boolean {
        return runBlocking {
            isTCEnabledSuspend()
        }
    }

    @Throws(InterruptedException::class)
    override fun isLockContentFound(): Boolean {
        return runBlocking {
            isLockFoundContentSuspended()
        }
    }

    override fun isCheckedOut(): Boolean {
        return appSettingsAPI.isDocumentCheckedOut()
    }

    override fun isDocumentFinal(): Boolean {
        return appSettingsAPI.isDocumentFinal()
    }

    /**
     * Blocks the caller until IsDocumentEditableTask has finished.
     */
    override fun isDocumentEditable(): Boolean {
        return runBlocking {
            IsDocumentEditableTask(this@PageViewAPIImpl).invoke()
        }
    }

    private suspend fun isTCEnabledSuspend(): Boolean {
        // The answer is computed in the V8 coroutine and awaited.
        return v8Manager.coroutineAsync { scope, v8Runtime -> IsTCEnabledSuspend()(scope, v8Runtime) }.await()
    }

    internal suspend fun isLockFoundContentSuspended(): Boolean {
        return v8Manager.coroutineAsync { scope, v8Runtime -> IsLockFoundContentSuspended()(scope, v8Runtime) }.await()
    }

    /**
     * Subscribing starts SyncLocalChangesOnSubscribe; the network watcher uses this after
     * reconnecting.
     */
    override fun syncLocalChangesIfAny(): Completable {
        return Completable.create(SyncLocalChangesOnSubscribe(this))

    }

    override fun applyJSOps(messageQueue: MSGQueue) {
        //unsupported for page view apis
    }

    /**
     * Page view never reports a paragraph split, and the setter ignores its argument.
     */
    override var isParaSplit: Boolean
       get() = false
       set(value) {
        //unsupported for page view apis
       }

    override fun onActionHandled() {
       //unsupported for page view apis
    }

    override fun sendMessage() {
        //unsupported for page view apis
    }

    /**
     * Pushing a new default selection runs the selection subscribers in the init block again.
     */
    override fun resetSelection() {
        selectionStream.accept(TextSelection())
    }
}
