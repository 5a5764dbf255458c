/*
 * Watches editor state while a document opens: it starts or finishes the loading progress dialog
 * when the loading flag changes, reacts to the load result, and stops observing once the document
 * has loaded. The previous state lives in editorActivity.loadingEditorState, which each call
 * compares against and then overwrites. A failed load picks an alert by reloadReason, and that
 * alert's buttons retry, go back or close the document. A successful load sets up post-load
 * observers, notifies the host callbacks and, on the activity's first creation, runs direct
 * options and the dark-mode warning.
 */
package com.zoho.writer.zeditor

import android.content.DialogInterface
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import com.skyfishjy.library.RippleBackground
import com.zoho.writer.zeditor.dialog.CustomProgressBar
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.utils.AndroidUtils

class DocumentLoadingObserver(private val editorActivity: EditorActivity) : Observer<EditorState> {
    override fun onChanged(editorState: EditorState) {
        // The first call has no earlier state, so a fresh EditorState() becomes the baseline for
        // the loading-flag comparison.
        if (editorActivity.loadingEditorState == null) {
            editorActivity.loadingEditorState = EditorState()
        }
        val loadingEditorState = editorActivity.loadingEditorState!!
        // The progress dialog is touched only when the loading flag flips, so repeated states with
        // the same flag neither create a second dialog nor finish it again.
        if (loadingEditorState.isDocumentLoading != editorState.isDocumentLoading) {
            if (editorState.isDocumentLoading) {
                // The new progress dialog replaces mCurrentProgressDialog; its touch listener lets
                // the toolbar back button cancel it, and its cancel listener closes the document.
                editorActivity.mCurrentProgressDialog = editorActivity.mProgressDialogAPI.getLoadDocumentProgressBar(object : CustomProgressBar.OnTouchListener {
                    override fun onTouchEvent(event: MotionEvent) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            val keyPos = Rect()
                            editorActivity.mToolbarBack.getGlobalVisibleRect(keyPos)
                            // Raw coordinates are tested against the back button's global visible
                            // rect; only a finger lifted inside it cancels, and the type check
                            // limits cancel to a CustomProgressBar.
                            if (keyPos.contains(event.getRawX().toInt(), event.getRawY().toInt())) {
                                if (editorActivity.mCurrentProgressDialog is CustomProgressBar) {
                                    (editorActivity.mCurrentProgressDialog as CustomProgressBar).cancel()
                                }
                            }
                        }
                    }
                }, object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface) {
                        editorActivity.mEditorViewModel.closeDocument()
                    }
                })
                // The !! assumes getLoadDocumentProgressBar never returns null.
                editorActivity.mCurrentProgressDialog!!.onStarted()
            } else if (editorActivity.mCurrentProgressDialog != null) {
                // When loading ends, an existing dialog is finished; if none was ever created,
                // nothing happens.
                editorActivity.mCurrentProgressDialog!!.onFinished()
            }
        }
        val documentStatus = editorState.documentStatus
        // After a successful load, later state changes are not observed here, but this call still
        // finishes, running the loaded branch and storing the state.
        if (documentStatus == 1) {
            editorActivity.mEditorViewModel.editorStateLiveDate.removeObserver(this)
        }
        // 0: loading failed, 1: loaded
        when (documentStatus) {
            // Each reason from 18 to 23 shows its own alert; any other reason shows nothing.
            0 -> when (editorState.reloadReason) {
                18 -> {
                    editorActivity.mAlertDialogAPI.showTrashedDocumentDialogOpening(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.onBackPressed()
                            }
                        }
                    })
                }
                19 -> {
                    // For this reason and for 22 and 23, the positive button retries through
                    // initLoading, and any other button goes back.
                    editorActivity.mAlertDialogAPI.showLoadingFailedNetworkError(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.initLoading()
                            } else {
                                editorActivity.onBackPressed()
                            }
                        }
                    })
                }
                20 -> {
                    // Only the positive button acts: the host is told about this resourceId
                    // through onDocumentRemoveShared before the document is closed.
                    editorActivity.mAlertDialogAPI.showUnsharedDialog(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.editorCallbacksAPI.onDocumentRemoveShared(editorActivity, editorActivity.editorDocInfo.resourceId)
                                editorActivity.mEditorViewModel.closeDocument()
                            }
                        }
                    })
                }
                21 -> {
                    editorActivity.mAlertDialogAPI.showUnAuthorizedLoadingDialog(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.onBackPressed()
                            }
                        }
                    })
                }
                22 -> {
                    // The non-fatal report is sent before the dialog appears, whichever button the
                    // user later presses.
                    editorActivity.mEditorViewModel.editorStreams.nonFatalLogger.sendNonFatal(editorActivity.TAG, Exception("Loading failed. File must be corrupted."))
                    editorActivity.mAlertDialogAPI.showLoadingFailedDialogParseError(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.initLoading()
                            } else {
                                editorActivity.onBackPressed()
                            }
                        }
                    })
                }
                23 -> {
                    editorActivity.mEditorViewModel.editorStreams.nonFatalLogger.sendNonFatal(editorActivity.TAG, Exception("Loading failed."))
                    editorActivity.mAlertDialogAPI.showLoadingFailedDialogUnknown(object : SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which === DialogAction.POSITIVE) {
                                editorActivity.initLoading()
                            } else {
                                editorActivity.onBackPressed()
                            }
                        }
                    })
                }
                else -> {
                }
            }
            1 -> {
                // Post-load LiveData and editor callbacks are set up before onDocumentLoaded, so
                // those observers already exist when the host is notified.
                editorActivity.registerLiveDataAfterLoading()
                editorActivity.observeForEditorCallback()
                val docInfo = editorActivity.mEditorViewModel.documentViewModel.documentData.docInfo
                editorActivity.editorCallbacksAPI.onDocumentLoaded(editorActivity, docInfo)
                // A missing view makes the !! throw; each view is made visible only if it is not
                // visible already.
                val savedStatus: TextView = editorActivity.findViewById(R.id.actionbar_search)!!
                val mTextViewSavedStatus: RippleBackground = editorActivity.findViewById(R.id.actionbar_pageview_ripple)!!
                if (savedStatus.getVisibility() != View.VISIBLE) {
                    savedStatus.setVisibility(View.VISIBLE)
                }
                if (mTextViewSavedStatus.getVisibility() != View.VISIBLE) {
                    mTextViewSavedStatus.setVisibility(View.VISIBLE)
                }
                val doc = editorActivity.mEditorViewModel.documentViewModel.documentData.doc
                // Version 1 with revision 0 marks a new document; for example, version 1 with
                // revision 2 leaves isNewDocument as it was, since nothing here clears it.
                if ((doc.version == 1L) && doc.revision == 0) {
                    editorActivity.isNewDocument = true
                }
                // Direct options and the dark-mode warning run only when
                // isActivityCreatedFirstTime is set.
                if (editorActivity.isActivityCreatedFirstTime) {
                    // Once the main thread has set up the mobile view, which ReloadStateObserver opens on this
                    // same state: a comment opened here has its text highlighted there.
                    editorActivity.window.decorView.post { editorActivity.processDirectOptions() }
                    // The dark-mode warning is skipped for a new document, even in dark mode.
                    if (AndroidUtils.isInDarkMode(editorActivity)
                            && !editorActivity.isNewDocument) {
                        editorActivity.showDarkModeWarning()
                    }
                }
            }
        }
        // Saved for the next call's loading-flag comparison, even after the observer has stopped
        // observing.
        editorActivity.loadingEditorState = editorState
    }
}
