package com.zoho.writer.editor

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.SaveStatus
import com.zoho.writer.editor.model.SnackbarData
import com.zoho.writer.editor.model.TopBandState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** The soft keyboard's state as the editor keeps it. */
internal fun keyboardVisibilityChanged(activity: EditorActivity, isOpen: Boolean) {
    activity.mEditorViewModel.coreData.updateKeyboardStatus(isOpen)
}

/** A previewed document is made the user's own (imported into Writer) and opened for editing. */
internal suspend fun editPreviewDocument(context: EditorActivity) {
    val model = context.mEditorViewModel
    model.editorCallbacksAPI.importDocumentAndOpen(model.fileAPI, model.coreData.docInfo, model.dashboardV8API)
}

/** Opens the title for renaming, when the document may be edited. */
internal suspend fun showDocumentRename(activity: EditorActivity) {
    if (!activity.mEditorViewModel.appSettingsAPI.isDocumentEditable()) return
    with(activity.mToolbarRenameEditText) {
        setText(activity.mEditorViewModel.coreData.docInfo.docName)
        visibility = View.VISIBLE
        requestFocus()
    }
}

/** Ends renaming: a changed, valid name is sent; otherwise (or when the rename fails) the old name comes back. */
internal suspend fun renameDocument(activity: EditorActivity, newName: String) {
    val oldName = activity.mEditorViewModel.coreData.docInfo.docName
    activity.mToolbarRenameEditText.visibility = View.GONE
    val renamed = newName != oldName && EditorViewModel.validateName(newName) &&
            activity.mEditorViewModel.renameDocument(newName)
    if (!renamed) activity.mToolbarRenameEditText.setText(oldName)
}

/** The top band: back, title, progress, undo/redo, search and the page view switch. */
internal fun topBandStateCollector(activity: EditorActivity, state: TopBandState) {
    val toolbar = activity.mToolbarLayout
    activity.backIcon.visibility = if (state.navigation) View.VISIBLE else View.GONE
    activity.mToolbarRenameTextView.visibility = if (state.docName) View.VISIBLE else View.INVISIBLE
    activity.mToolbarRenameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(state.docPermission ?: 0, 0, 0, 0)
    activity.mToolbarProgressView.visibility =
        if (state.renameProgress || state.savedStatus == SaveStatus.SAVING) View.VISIBLE else View.GONE
    toolbar.findViewById<View>(R.id.actionbar_search).visibility = if (state.search) View.VISIBLE else View.GONE
    listOf(R.id.actionbar_undo to state.undo, R.id.actionbar_redo to state.redo).forEach { (id, shown) ->
        val button = toolbar.findViewById<View>(id)
        button.visibility = if (shown.first) View.VISIBLE else View.GONE
        button.isEnabled = shown.second
        button.alpha = if (shown.second) 1f else 0.4f
    }
    activity.changeLayout.visibility = if (state.pageView.first) View.VISIBLE else View.GONE
    activity.changeLayout.isSelected = state.pageView.second
    activity.setChangeViewToolTip(if (state.pageView.second) com.zoho.writer.editor.state.EditorState.RenderingLayout.PageView
        else com.zoho.writer.editor.state.EditorState.RenderingLayout.MobileView)
}

/** Another document took this one's place: the activity compares against it from now on. */
internal fun currentDocInfoCollector(activity: EditorActivity, docInfo: DocInfo) {
    activity.docInfo = docInfo
}

/** The title shows the document's name. */
internal fun docNameCollector(activity: EditorActivity, docInfo: DocInfo) {
    activity.mToolbarRenameEditText.setText(docInfo.docName)
}

/** Once the editor is ready, the title may be tapped for renaming. */
internal fun titleClickableCollector(activity: EditorActivity, isReady: Boolean) {
    activity.mToolbarRenameTextView.isClickable = isReady
}

/** The bottom panel the view state names is shown. */
internal fun bottomPanelCollector(activity: EditorActivity, state: ViewState) {
    val panels = activity.bottomPanelManager
    when (state.bottomPanel) {
        ViewState.BottomPanel.NONE -> panels.removeAllBottomPanels()
        ViewState.BottomPanel.HOME -> panels.showHomeBottomPanel()
        ViewState.BottomPanel.EDITING -> panels.showEditingBottomPanel()
        ViewState.BottomPanel.COMMENT -> panels.showCommentsBottomPanel()
        ViewState.BottomPanel.ADD_COMMENT -> panels.showAddCommentBottomPanel()
        ViewState.BottomPanel.EDIT_COMMENT -> panels.showEditCommentBottomPanel()
        ViewState.BottomPanel.TC -> panels.showTrackChangeBottomPanel()
        ViewState.BottomPanel.FINE_AND_REPLACE -> panels.showReplaceBottomPanel()
        else -> panels.showDocNavBottomPanel()
    }
}

/** The edit button follows the view state, and stays hidden in full screen. */
internal fun fabVisibilityCollector(activity: EditorActivity, state: ViewState) {
    if (state.isFABVisible && !state.isInFullScreen) activity.showFAB() else activity.hideFAB()
}

/** Full screen is entered or left through the activity's handler. */
internal fun fullScreenCollector(activity: EditorActivity, state: ViewState) {
    activity.fullScreenMsg?.let { activity.fullScreenHandler.removeMessages(EditorActivity.FULL_SCREEN_MSG_CODE) }
    activity.fullScreenMsg = Message.obtain(activity.fullScreenHandler, EditorActivity.FULL_SCREEN_MSG_CODE).apply {
        data = Bundle().apply { putBoolean("shouldGoFullScreen", state.isInFullScreen) }
    }
    activity.fullScreenHandler.sendMessage(activity.fullScreenMsg!!)
}

/** The document unloaded: the editor screen closes. */
internal fun unloadStatusCollector(activity: EditorActivity) = FlowCollector<EditorViewModel.UnloadStatus> {
    if (it == EditorViewModel.UnloadStatus.UNLOADED) activity.finish()
}

/** Shows what the view model sends on its UI streams: dialogs, progress, toasts and snackbars. */
internal fun EditorActivity.subscribeEditorStreamUIEvents(editorStreams: EditorStreams) {
    val ui = editorStreams.uiStreams
    lifecycleScope.launch {
        ui.alertDialogStream.collect {
            when (it) {
                is AlertDialogData -> getMAlertDialogAPI().showAlertDialog(it.title, it.content, it.posText, it.negText,
                    it.neutralText, it.priority, it.isCancelable, it.autoDismiss, it.buttonCallback, it.dismissListener, it.customView)
                is DismissDialogData -> getMAlertDialogAPI().dismissDialog()
            }
        }
    }
    lifecycleScope.launch { ui.dismissDialogStream.collect { getMAlertDialogAPI().dismissDialog() } }
    lifecycleScope.launch {
        var progress: NetworkProgressListener? = null
        ui.progressDialogStream.collect {
            progress?.onFinished()
            progress = (it as? ProgressDialogData)?.let { data ->
                getMProgressDialogAPI().getProgressBar(data.isCancellable, data.isCancellable, data.message, data.isDimmed)
                    .also { bar -> bar.onStarted() }
            }
        }
    }
    lifecycleScope.launch { ui.toastStream.collect { handleToastData(it) } }
    lifecycleScope.launch {
        ui.snackbarStream.collect {
            if (it is SnackbarData) snackBarManager.makeSnackBar(it.message, it.infinite, it.actionText, it.actionCallback, it.visibilityCallback)
        }
    }
}
