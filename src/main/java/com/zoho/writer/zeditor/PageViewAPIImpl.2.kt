package com.zoho.writer.zeditor

import android.graphics.RectF
import androidx.lifecycle.MutableLiveData
import com.eclipsesource.v8.V8Object
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.EditorPopupMenu
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zutils.general.Logger
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageViewAPIImpl : EditorStateObserver(), PageViewAPI {

  companion object {
    private val TAG = PageViewAPI::class.java.name
  }

  private var isPageViewActive: Boolean = false
  private var wasConnectedBefore = false
  private var isCursorBeingDragged: Boolean = false
  private lateinit var editorStreams: EditorStreams
  private lateinit var v8Manager: V8API
  private lateinit var supportRepository: ResourceAPI
  private lateinit var appSettingsAPI: AppSettingsAPI
  private lateinit var currentEditorState: EditorState

  private var networkSwitchDisposable: Disposable? = null

  internal lateinit var selectionStream: BehaviorRelay<TextSelection>
                private set
  private lateinit var toolbarStream: BehaviorRelay<ToolbarState>
  private lateinit var popupMenuLiveData: MutableLiveData<EditorPopupMenu>

  private lateinit var selectionListener: SelectionListener

  fun updateToolbar() {
    v8Manager.coroutineLaunch { _, _ -> updateToolbar(v8Manager.viewManager.selection) }
  }

  private fun updateToolbar(selection: V8Object) {
    val textFormat: V8Object = selection.getObject("computedTextFormat")
    val paraFormat: V8Object = selection.getObject("paraFormat")
    toolbarStream.accept(v8Manager.viewManager.getToolbarState(textFormat, paraFormat))
  }

  private fun handleMode(newMode: Int?) {
    when (newMode) {
      1 -> {
        if (v8Manager.isDocumentLoaded()) {
          v8Manager.coroutineLaunch { context, v8API ->
            val selection = selectionStream.value!!
            if (selection.isInvalid()) {
              // An invalid selection falls back to a caret at (1, 1).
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
    // Runs for every mode value, including null and unknown ones. postValue is asynchronous, so
    // reading value right after may still return the enabled menu.
    if (popupMenuLiveData.value != null && popupMenuLiveData.value!!.isEnabled) {
      popupMenuLiveData.postValue(popupMenuLiveData.value!!.copy(isEnabled = false))
    }
  }

  override fun initPageView() {
    GlobalScope.launch { pageViewInit() }
  }

  internal fun subscribeSelectionEvents() {
    // Removing first keeps repeated calls from registering the same listener twice.
    unsubscribeSelectionEvents()
    v8Manager.addSelectionListener(selectionListener)
  }

  private fun unsubscribeSelectionEvents() {
    v8Manager.removeSelectionListener(selectionListener)
  }

  internal fun subscribeForNetworkSwitch() {
    // The previous subscription is disposed before it is replaced, so there is never more than one
    // network observer.
    unsubscribeFromNetworkSwitch()
    networkSwitchDisposable = editorStreams.editorStateStream.subscribe({ editorState ->
      if (!editorState.isNetworkConnected && wasConnectedBefore) {
        wasConnectedBefore = false
        editorStreams.uiAlertStream.accept(50)
        if (!appSettingsAPI.shouldAllowOfflineAccess()) editorStreams.uiAlertStream.accept(34)
      } else if (editorState.isNetworkConnected && !wasConnectedBefore) {
        wasConnectedBefore = true
        editorStreams.uiAlertStream.accept(51)
        // When offline access is not allowed, only the alert is sent. A sync after reconnect runs
        // only when offline access is allowed and a document is loaded.
        if (!appSettingsAPI.shouldAllowOfflineAccess()) {
          editorStreams.uiAlertStream.accept(35)
        } else if (v8Manager.isDocumentLoaded()) {
          v8Manager.coroutineLaunch { context, v8API -> syncAfterReconnect() }
        }
      }
    }, { throwable -> throwable.printStackTrace() })
  }

  private fun unsubscribeFromNetworkSwitch() {
    if (networkSwitchDisposable != null && !networkSwitchDisposable!!.isDisposed) {
      networkSwitchDisposable!!.dispose()
    }
  }

  override fun endPageView() {
    Logger.i(TAG, "Ending PageView")
    isPageViewActive = false
    // Reset so that the next session treats its first connected state as a transition again.
    wasConnectedBefore = false
    // Selection listeners are removed before the blocking unload, so no selection callbacks reach
    // this object while the document is torn down.
    unsubscribeSelectionEvents()
    v8Manager.unloadDocument().blockingAwait()
    unsubscribeFromNetworkSwitch()
  }

  internal suspend fun getPopupMenu(selection: TextSelection, rect: List<RectF>): EditorPopupMenu {

    // ** handle the cursor ***/
    val editorPopupMenu = popupMenuLiveData.value ?: EditorPopupMenu()
    // An invalid selection yields a fresh default menu and drops the current one. A cursor drag
    // keeps the current menu but disables it.
    if (selection.isInvalid()) {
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
      popupMenu = EditorPopupMenu(menuItems, getSelectionBoundingRect(rect), true)
      popupMenu.selectionRect = getScaledSelRect(rect)
    } else {
      // With no items, the previous menu is kept but disabled rather than cleared.
      popupMenu = editorPopupMenu.copy(isEnabled = false)
    }
    return popupMenu
  }

  suspend fun getSelectionMenuItems(selection: TextSelection): ArrayList<ZWMenuItem> {

    val menuItems: ArrayList<ZWMenuItem> = ArrayList<ZWMenuItem>()

    // Throws if the editor state stream has no value yet.
    val inEditMode : Boolean = editorStreams.editorStateStream.value!!.isInEditMode
    val inViewMode : Boolean = editorStreams.editorStateStream.value!!.isInViewMode

    if(inEditMode) {
      menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_cut), 4))
    }
    menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_copy), 0))

    if(inEditMode) {
      // Paste is offered only in edit mode and only when the clipboard holds a primary clip.
      if (getClipboardManager().hasPrimaryClip() ) {
        menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_paste), 5))
      }

    }

    menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_select_all), 3))

    if (appSettingsAPI.canShowAddComment() && !selection.isCollapsed) {
      menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_add_comment), 1))
    }

    // Link detection looks only at the selection start.
    val isLinkInSelection = v8Manager.viewManager.isLinkInSelection(selection.start)
    if (inEditMode) {
      if (isLinkInSelection) {
        menuItems.addAll(getLinkMenuItems())
      } else {
        menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_insert_link), 7))
      }
    } else if(inViewMode) {
      if (isLinkInSelection) {
        menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_open_link), 6))
      }
    }

    val commentID = getComments(selection)
    if (commentID != null) {
      menuItems.addAll(getCommentMenuItems(commentID))
    }

    if(inEditMode) {
      menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_clear_formatting),10))
    }

    return menuItems
  }

  internal suspend fun getInsertionMenuItem(selection: TextSelection) : List<ZWMenuItem> {
    val menuItems: ArrayList<ZWMenuItem> = ArrayList<ZWMenuItem>()
    val isLinkInSelection = v8Manager.viewManager.isLinkInSelection(selection.start)
    val isInTable = v8Manager.viewManager.isSelectionInTable()
    if (getClipboardManager().hasPrimaryClip()) {
      menuItems.add(ZWMenuItem(supportRepository.getString(R.string.title_paste), 5))
    }
    if (isLinkInSelection) {
      menuItems.addAll(getLinkMenuItems())
    }
    if (isInTable) {
      menuItems.addAll(getTableMenuItems())
    }
    return menuItems
  }

  private fun getCollapsedMenuItems(selection: TextSelection): List<ZWMenuItem> {
    val menuItems = ArrayList<ZWMenuItem>()

    val commentID = getComments(selection)

    // In view mode this returns an empty list, so a tap there ends with a disabled menu.
    if (commentID != null && currentEditorState.isInEditMode) {
      menuItems.addAll(getCommentMenuItems(commentID))
    }
    if ((v8Manager.viewManager.isLinkInSelection(selection.start) && currentEditorState.isInEditMode)) {
      menuItems.addAll(getLinkMenuItems())
    }
    return menuItems
  }
}
