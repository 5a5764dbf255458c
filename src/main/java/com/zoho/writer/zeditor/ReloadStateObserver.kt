/*
 * Reacts to each EditorState update by comparing it with the last applied snapshot held in the
 * activity's reloadEditorState and acting only on fields that differ. A change of currentView
 * updates the toolbar icons and then switches the bottom panel. Changes to the syncing, loading
 * and image-upload flags start or finish progress dialogs through the shared
 * mCurrentProgressDialog. Entering documentStatus 2, or a new reloadReason while in it, shows a
 * dialog chosen by that reason, and going from 2 to 1 returns home. The snapshot is replaced only
 * when some handled change occurred.
 */
package com.zoho.writer.zeditor

import android.view.View
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.zeditor.model.EditorState

class ReloadStateObserver(private val activity: EditorActivity) : Observer<EditorState> {

    val editorActivity get() = activity

    override fun onChanged(new: EditorState) {
        new!!
        // On the first update there is no snapshot, so the new state is compared with a default
        // EditorState, and any field that differs from its default is handled as a change.
        if (activity.reloadEditorState == null) activity.reloadEditorState = EditorState()

        val current = activity.reloadEditorState!!
        // Becomes true when any handled field differs; only then does the new state replace the
        // stored snapshot at the end.
        var shouldUpdateState = false

        with(activity) {

            if (current.currentView != new.currentView) {
                shouldUpdateState = true
                // View 1 hides the search icon and activates the layout icon, and any other view
                // value reverses both.
                if (new.currentView == 1) {
                    mToolbarSearchIcon.visibility = View.GONE
                    mLayoutIcon.isActivated = true
                } else {
                    mToolbarSearchIcon.visibility = View.VISIBLE
                    mLayoutIcon.isActivated = false
                }

                // The layout icon is hidden only when view 1 is combined with a multi-section
                // document.
                if (new.currentView == 1 && mEditorViewModel.documentViewModel.isMultiSection()) {
                    mLayoutIcon.visibility = View.GONE
                } else {
                    mLayoutIcon.visibility = View.VISIBLE
                }
            }

            if (current.isSyncing != new.isSyncing) {
                shouldUpdateState = true
                if (new.isSyncing) {
                    // All three progress blocks write the same mCurrentProgressDialog field, so
                    // onFinished acts on whichever dialog was started last; if syncing and loading
                    // both turn true in one update, the loading dialog replaces the syncing one in
                    // the field.
                    mCurrentProgressDialog = mProgressDialogAPI.getSyncingDocumentProgressDialog()
                    mCurrentProgressDialog!!.onStarted()
                } else {
                    mCurrentProgressDialog?.onFinished()
                }
            }

            if (current.isDocumentLoading != new.isDocumentLoading) {
                shouldUpdateState = true
                if (new.isDocumentLoading) {
                    mCurrentProgressDialog = mProgressDialogAPI.getProgressBarNotDimmed()
                    mCurrentProgressDialog!!.onStarted()
                } else {
                    mCurrentProgressDialog?.onFinished()
                }
            }

            if (current.isUploadingImage != new.isUploadingImage) {
                shouldUpdateState = true
                if (new.isUploadingImage) {
                    mCurrentProgressDialog = mProgressDialogAPI.getUploadImageProgressbar()
                    mCurrentProgressDialog!!.onStarted()
                } else {
                    mCurrentProgressDialog?.onFinished()
                }
            }

            //Shows the dialog based on the reloadReason
            if (new.documentStatus == 1 && current.documentStatus == 2) {
                // Status 1 reached directly from 2 leaves the editor, whatever the reload reason.
                gotoHome()
                shouldUpdateState = true
            } else if (new.documentStatus == 2 &&
                    (current.documentStatus != 2 || current.reloadReason != new.reloadReason)) {
                // In every listed case a positive answer calls reloadDocument(false); reasons 6
                // and 13 share the same dialog, and a reason not listed shows nothing but still
                // marks the state as updated.
                when (new.reloadReason) {
                    5 -> mAlertDialogAPI.showUpdateFailedOnLockedContent { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    6 -> mAlertDialogAPI.showReloadUnknownDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    13 -> mAlertDialogAPI.showReloadUnknownDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    8 -> mAlertDialogAPI.showNewVersionAvailableDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    7 -> mAlertDialogAPI.showReloadReadOnlyUserDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    9 -> mAlertDialogAPI.showRevertedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    10 -> mAlertDialogAPI.showOpMissingDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    11 -> mAlertDialogAPI.showClientVersionDiffExceedsDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    12 -> mAlertDialogAPI.showSyncFailedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    14 -> mAlertDialogAPI.showUnAuthorizedEditingDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    3 -> mAlertDialogAPI.showOpUpdateFailedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    4 -> mAlertDialogAPI.showPermissionChangedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    1 -> mAlertDialogAPI.showCommentSyncFailedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    2 -> mAlertDialogAPI.showCommentMissingDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    0 -> mAlertDialogAPI.showCommentUpdateFailedDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    28 -> {
                        // Here both answers reload, but the positive one first duplicates the
                        // document and any other answer first discards the backup.
                        mAlertDialogAPI.showUnknownSyncFailureDialog { _, which ->
                            if (which == DialogAction.POSITIVE) duplicateOnSyncFailure() else mEditorViewModel.actionDiscardBackup()
                            mEditorViewModel.reloadDocument(false)
                        }
                    }
                    15 ->  mAlertDialogAPI.showMarkedAsFinalDialog { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    16 -> {
                        // Reason 16 requires checkOutInfo to be set; if it is null, the !! throws
                        // before any dialog is shown.
                        val name = mEditorViewModel.documentViewModel.documentData.docInfo.checkOutInfo!!.name
                        mAlertDialogAPI.showCheckedOutDialog(
                                name
                        ) { _, which -> if (which == DialogAction.POSITIVE) mEditorViewModel.reloadDocument(false) }
                    }
                }
                shouldUpdateState = true
            }

            // current is still the old snapshot at this point, so this block runs exactly when the
            // first currentView block ran, after any progress and reload dialogs have been
            // handled.
            if (current.currentView != new.currentView) {
                if (new.currentView == 1) {
                    bottomPanelAPI.showPageView()
                } else {
                    bottomPanelAPI.showMobileView()
                }
                shouldUpdateState = true
            }

            // This check runs on every update, not only on change, and does not set
            // shouldUpdateState, so the intro appears on each update whose mode is 0 with previous
            // mode 1.
            if (new.mode.currentMode == 0 && new.mode.previousMode == 1) {
                showPageViewIntro()
            }
        }

        if (shouldUpdateState) {
            activity.reloadEditorState = new
        }
    }

}
